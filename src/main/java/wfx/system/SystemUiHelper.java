package wfx.system;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Shows and hides the system bars of an activity. Levels: 0 low profile, 1 hide the status bar,
 * 2 also hide the navigation bar, 3 immersive (bars come back on a swipe and hide again).
 */
public class SystemUiHelper {

    private final View decorView;
    private final int hiddenFlags;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = this::hide;
    private boolean showing = true;

    public SystemUiHelper(Activity activity, int level, int flags) {
        decorView = activity.getWindow().getDecorView();
        int hidden = View.SYSTEM_UI_FLAG_LOW_PROFILE | flags;
        if (level >= 1) {
            hidden |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (level >= 2) {
            hidden |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (level >= 3) {
            hidden |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        hiddenFlags = hidden;
    }

    private void show() {
        handler.removeCallbacks(hideRunnable);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        showing = true;
    }

    private void hide() {
        handler.removeCallbacks(hideRunnable);
        decorView.setSystemUiVisibility(hiddenFlags);
        showing = false;
    }

    public void toggle() {
        if (showing) {
            hide();
        } else {
            show();
        }
    }

    public void delayHide(long delayMillis) {
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, delayMillis);
    }
}
