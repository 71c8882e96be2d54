/*
 * Stand-in for the lapism SearchView library (not served by any registry here), written from the
 * app's calls: a small search bar that can be inflated from XML. Typed text reaches the query
 * listener (change, and submit on the keyboard action), the logo reaches its click listener.
 */
package com.lapism.searchview.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lapism.searchview.Search;

public class SearchView extends FrameLayout {

    private final TextView logo;
    private final EditText input;
    private Search.OnQueryTextListener queryTextListener;
    private Search.OnLogoClickListener logoClickListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        logo = new TextView(context);
        logo.setText("\u2190");
        logo.setTextSize(22);
        logo.setPadding(24, 0, 24, 0);
        logo.setOnClickListener(v -> {
            if (logoClickListener != null) {
                logoClickListener.onLogoClick();
            }
        });
        input = new EditText(context);
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (queryTextListener != null) {
                    queryTextListener.onQueryTextChange(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        input.setOnEditorActionListener((v, actionId, event) ->
                queryTextListener != null && queryTextListener.onQueryTextSubmit(input.getText()));
        bar.addView(logo, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bar.addView(input, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setFocusable(true);
    }

    public void setOnQueryTextListener(Search.OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    public void setOnLogoClickListener(Search.OnLogoClickListener listener) {
        logoClickListener = listener;
    }

    /** Shows the bar and puts the cursor in its text field. */
    public void open(MenuItem menuItem) {
        setVisibility(View.VISIBLE);
        input.requestFocus();
    }

    /** The bar's text field (what a user types into). */
    public EditText getSearchEditText() {
        return input;
    }
}
