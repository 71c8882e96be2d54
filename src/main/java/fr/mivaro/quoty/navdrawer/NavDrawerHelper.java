/*
 * Sets up an activity's navigation drawer. It looks up the drawer layout and navigation view,
 * inflates the menu template from the app's init data, sends item selection to a listener, and
 * fills the header with the stored user's name, email and avatar. It also builds the
 * ActionBarDrawerToggle whose arrow icon is tinted and set through showArrow or the animator. The
 * constructor runs setupDrawer once, and every other method works on the fields it stores. The
 * header views are bound only when a navigation view exists, which is why refreshHeader returns
 * early without one.
 */
package fr.mivaro.quoty.navdrawer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.ui.account.AccountActivity;
import fr.mivaro.quoty.utils.PrefUtils;
import fr.mivaro.quoty.utils.Utils;

/**
 * Helper class to setup navigation drawer
 */
public class NavDrawerHelper {
    private static final String TAG = "NavDrawerHelper";

    /**
     * ARGB color given to the toggle's arrow drawable at the end of setupDrawer.
     */
    private static final int TOGGLE_COLOR = 0xffd30076;
    private DrawerLayout mDrawerLayout;
    private NavigationView navigationView;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Drives the arrow drawable's progress from 0 (hamburger) to 1 (arrow) over 350 ms through the
     * update listener set in setupDrawer.
     */
    private ValueAnimator animator;

    // Header
    private ImageView avatar;
    private TextView name;
    private TextView email;

    /**
     * The activity itself must implement OnNavigationItemSelectedListener; otherwise this cast
     * throws ClassCastException.
     */
    public NavDrawerHelper(final AppCompatActivity activity) {
        this.setupDrawer(activity, (NavigationView.OnNavigationItemSelectedListener) activity);
    }

    public NavDrawerHelper(final AppCompatActivity activity,
                           final NavigationView.OnNavigationItemSelectedListener listener) {
        this.setupDrawer(activity, listener);
    }

    /**
     * Load drawer layout and navigation view
     *
     * @param activity The calling activity
     * @param listener The listener when a menu item is selected
     */
    private void setupDrawer(final AppCompatActivity activity,
                             final NavigationView.OnNavigationItemSelectedListener listener) {
        // Later steps such as addDrawerListener dereference this without a null check, so the
        // activity layout must contain drawer_layout.
        mDrawerLayout = activity.findViewById(R.id.drawer_layout);
        navigationView = activity.findViewById(R.id.nav_view);
        if (navigationView != null) {
            navigationView.inflateMenu(QuotyApp.initData.getNavMenuTemplate());
            navigationView.setNavigationItemSelectedListener(listener);

            // Get the header info
            final View header = navigationView.getHeaderView(0);
            // Tapping the header opens the account screen and closes the drawer so it is not left
            // open behind the new activity.
            header.setOnClickListener(v -> {
                Utils.openActivityAtTop(activity, AccountActivity.class);
                mDrawerLayout.closeDrawer(navigationView);
            });
            avatar = header.findViewById(R.id.imageView);
            name = header.findViewById(R.id.text_name);
            email = header.findViewById(R.id.text_email);
            // Runs only after avatar, name and email are assigned, because refreshHeader writes
            // into all three.
            refreshHeader();
        }

        // Animation back arrow
        animator = ValueAnimator.ofFloat(0.f, 1.f);
        animator.setDuration(350);
        // The listener reads the toggle through getDrawerToggle(), which is assigned only a few
        // lines below; this works because the listener runs only while the animation plays, after
        // setup is done.
        animator.addUpdateListener(valueAnimator -> getDrawerToggle().getDrawerArrowDrawable().setProgress((Float) valueAnimator.getAnimatedValue()));

        // Drawer
        mDrawerToggle = new ActionBarDrawerToggle(activity, mDrawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            // These overrides do not call super, so sliding, opening or closing the drawer no
            // longer moves the arrow icon; it changes only through showArrow or the animator.
            public void onDrawerSlide(final View drawerView, final float slideOffset) {
            }

            public void onDrawerClosed(final View view) {
                Log.d(TAG, "onDrawerClosed");
            }

            public void onDrawerOpened(final View drawerView) {
                Log.d(TAG, "onDrawerOpened");
            }

            @Override
            public void onDrawerStateChanged(final int newState) {
                super.onDrawerStateChanged(newState);
            }
        };
        // Set back color of arrow
        getDrawerToggle().getDrawerArrowDrawable().setColor(TOGGLE_COLOR);

        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.addDrawerListener(mDrawerToggle);
    }

    public ActionBarDrawerToggle getDrawerToggle() {
        return mDrawerToggle;
    }

    public boolean isDrawerOpen() {
        // Returns false instead of throwing when the activity has no drawer layout.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(navigationView);
    }

    public void toggleDrawer() {
        // Unlike isDrawerOpen, this assumes a drawer layout was found.
        if (mDrawerLayout.isDrawerOpen(navigationView)) {
            mDrawerLayout.closeDrawer(navigationView);
        } else {
            mDrawerLayout.openDrawer(navigationView);
        }
    }

    public void showArrow(final boolean show) {
        // Jumps straight to the end state with no animation: 1 shows the back arrow and 0 shows
        // the hamburger.
        getDrawerToggle().getDrawerArrowDrawable().setProgress(show ? 1f : 0);
    }

    public void setItemChecked(final int id) {
        navigationView.setCheckedItem(id);
    }

    /**
     * Reads the preferences again on every call, so callers should invoke it after login or logout
     * to keep the header current.
     */
    public void refreshHeader() {
        if (navigationView == null) return;

        // Update the user's name & email texts
        final Context context = navigationView.getContext();
        // With no stored token, the name is blanked and the email line shows a translated welcome
        // text instead.
        if (PrefUtils.getUserToken(context) == null) {
            name.setText(null);
            email.setText(TranslationsRepository.getTranslation("account.navdrawer.welcome"));
        } else {
            name.setText(PrefUtils.getUserName(context));
            email.setText(PrefUtils.getUserEmail(context));
        }

        final String url = PrefUtils.getUserAvatar(context);
        // A null avatar URL falls back to the app logo drawable.
        if (url != null) Utils.loadCircleImage(url, avatar, null);
        else avatar.setImageResource(R.drawable.vector_logo_quoty);
    }
}
