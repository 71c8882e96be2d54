/*
 * Hosts the home screen. On a fresh creation it may show an activation alert and puts a
 * HomeFragment in the container; on recreation the fragment manager restores that fragment
 * instead. It unpauses in-app automation and registers a message listener, which it keeps in a
 * field so onDestroy can remove the same instance. Back presses close the drawer first, then pop
 * the fragment back stack, and only then exit on a second press within two seconds.
 */
package fr.mivaro.quoty.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.urbanairship.automation.InAppAutomation;
import com.urbanairship.iam.InAppMessage;
import com.urbanairship.iam.InAppMessageListener;
import com.urbanairship.iam.ResolutionInfo;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.ui.base.BaseActivity;

public class MainActivity
        extends BaseActivity {

    /**
     * Intent extra key; when it is true on a fresh launch, onCreate shows the activation
     * confirmation.
     */
    public static final String USER_ACTIVATED = "userActivated";
    /**
     * Time in milliseconds of the last back press that reached the exit check. It is static, so
     * every instance shares it and it survives recreation within the same process.
     */
    private static long back_pressed;

    private InAppMessageListener inAppMessageListener;

    // lifecycle methods
    // -------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the tag is already set while the base class's
        // onCreate runs.
        TAG = getLocalClassName();
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // savedInstanceState is null only on a fresh creation, so the alert is not shown again
        // after a rotation even though the intent still carries the extra.
        if (savedInstanceState == null && intent != null && intent.getBooleanExtra(USER_ACTIVATED, false)) {
            userAlert(TranslationsRepository.getTranslation("User.activateAction.OK"), this);
        }

        if (savedInstanceState == null) {
            showSection();
        }

        InAppAutomation.shared().setPaused(false);
        inAppMessageListener = new InAppMessageListener() {
            @Override
            public void onMessageDisplayed(@NonNull String scheduleId, @NonNull InAppMessage message) {

            }

            @Override
            public void onMessageFinished(@NonNull String scheduleId, @NonNull InAppMessage message, @NonNull ResolutionInfo resolutionInfo) {

            }
        };
        // Paired with removeListener in onDestroy, which uses this same stored reference.
        InAppAutomation.shared().getInAppMessageManager().addListener(inAppMessageListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        setupNavigation(R.id.nav_home, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        InAppAutomation.shared().getInAppMessageManager().removeListener(inAppMessageListener);
        super.onDestroy();
    }

    // activity handling methods
    // -------------------------------------------------------------------------

    @Override
    protected void showSection() {
        HomeFragment content = new HomeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, content).commit();
    }

    //--------------------------------------------------------------------------

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Log.i(TAG, "onOptionsItemSelected");

        // Hides the soft keyboard for the focused view before any menu item is handled; with no
        // focused view there is nothing to hide.
        View v = getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }

        // The toolbar home button toggles the drawer instead of doing up navigation, and the event
        // is consumed.
        if (item.getItemId() == android.R.id.home) {
            navDrawerHelper.toggleDrawer();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (navDrawerHelper.isDrawerOpen()) {
            navDrawerHelper.toggleDrawer();
        } else {
            // pop from backstack when available
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                super.onBackPressed();
            } else {
                // exit app on double back press
                if (back_pressed + 2000 > System.currentTimeMillis()) {
                    super.onBackPressed();
                } else {
                    Toast.makeText(getBaseContext(), R.string.press_to_exit, Toast.LENGTH_SHORT).show();
                }
                back_pressed = System.currentTimeMillis();
            }
        }
    }


    public void userAlert(String message, Context context) {
        // The title is empty and the OK button has no listener, so tapping OK only dismisses the
        // dialog.
        new AlertDialog.Builder(context).setTitle("").setMessage(message).setPositiveButton(R.string.ok, null).show();
    }

    //--------------------------------------------------------------------------
}
