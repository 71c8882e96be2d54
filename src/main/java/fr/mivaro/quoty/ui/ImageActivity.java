/*
 * Shows one image full screen with pinch zoom, loading it with Glide from the "image_path" intent
 * extra. The shared-element enter transition is postponed until Glide reports either success or
 * failure, so the image is in place when the animation runs. A single tap toggles the system UI
 * through SystemUiHelper, and the UI is first hidden shortly after creation.
 */
package fr.mivaro.quoty.ui;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import fr.mivaro.quoty.R;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import wfx.system.SystemUiHelper;

public class ImageActivity extends AppCompatActivity {
    private static final String TAG = ImageActivity.class.getSimpleName();

    /**
     * Transition name set on the image view; shared-element transitions pair views by this name.
     */
    public final static String VIEW_NAME_IMAGE = "detail:image";
    private SystemUiHelper helper;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both Glide callbacks below restart the transition; without them the postponed enter
        // transition would never start.
        supportPostponeEnterTransition();

        // Created before the layout is set; onPostCreate and the tap listener both use it later.
        helper = new SystemUiHelper(this, 3, 0);
        setContentView(R.layout.activity_image);

        final ImageViewTouch image = findViewById(R.id.fullscreen_content);
        final ProgressBar progressBar = findViewById(R.id.progressBar);
        // View.setTransitionName exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image.setTransitionName(VIEW_NAME_IMAGE);
        }

        // Zoomable
        image.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

        // Load image
        final String path = getIntent().getStringExtra("image_path");
        // DiskCacheStrategy.SOURCE keeps the original downloaded data in Glide's disk cache.
        Glide.with(this)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener() {

                    @Override
                    public boolean onResourceReady(final Object resource,
                                                   final Object model,
                                                   final Target target,
                                                   final boolean isFromMemoryCache,
                                                   final boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        ImageActivity.this.supportStartPostponedEnterTransition();
                        // Returning false lets Glide go on and put the resource into the target as
                        // usual.
                        return false;
                    }

                    @Override
                    public boolean onException(final Exception e,
                                               final Object model,
                                               final Target target,
                                               final boolean isFirstResource) {
                        // A failed load must also hide the spinner and start the transition, or
                        // the screen would stay frozen before its enter animation.
                        progressBar.setVisibility(View.GONE);
                        ImageActivity.this.supportStartPostponedEnterTransition();
                        return false;
                    }
                })
                .into(image);
        // Taps show or hide the system bars so the image can be seen unobstructed.
        image.setSingleTapListener(() -> {
            Log.i(TAG, "image tap");
            helper.toggle();
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Trigger the initial hide() shortly after the activity has been
        // created.
        helper.delayHide(200);
    }
}
