/*
 * Stand-in for the lapism SearchView library (not served by any registry here), written from the
 * app's calls: a small search bar that can be inflated from XML. Typed text reaches the query
 * listener (change, and submit on the keyboard action), the logo reaches its click listener.
 */
package com.lapism.searchview;

public final class Search {

    private Search() {
    }

    public interface OnQueryTextListener {

        boolean onQueryTextSubmit(CharSequence query);

        void onQueryTextChange(CharSequence newText);
    }

    public interface OnLogoClickListener {

        void onLogoClick();
    }
}
