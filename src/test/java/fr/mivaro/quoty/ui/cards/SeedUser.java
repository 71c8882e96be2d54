package fr.mivaro.quoty.ui.cards;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import fr.mivaro.quoty.AppDriver;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.base.BaseActivity;

/**
 * A seed user (password quoty123) logged in as a login stores it, then the app from its launcher
 * to Home, and from there a drawer item.
 */
public final class SeedUser {

    private SeedUser() {
    }

    /** The app started from its launcher by the logged-in user, settled on Home. */
    public static Activity home(String email) throws Exception {
        AppDriver.logIn(email);
        return AppDriver.launch();
    }

    /** Home, then the drawer's item; returns the screen the app settles on. */
    public static Activity section(String email, int navItemId) throws Exception {
        Activity home = home(email);
        MenuItem item = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(navItemId);
        ((BaseActivity) home).onNavigationItemSelected(item);
        return AppDriver.follow(home, 1500, 20000);
    }

    /** Taps what shows the text as a user does: the nearest clickable view holding it. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The shown view with exactly this text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // A list shows only some of its items: it is scrolled to each in turn.
        int positions = view instanceof RecyclerView ? ((RecyclerView) view).getAdapter().getItemCount() : 1;
        for (int position = 0; position < positions; position++) {
            if (view instanceof RecyclerView) {
                ((RecyclerView) view).scrollToPosition(position);
                AppDriver.run(50);
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
