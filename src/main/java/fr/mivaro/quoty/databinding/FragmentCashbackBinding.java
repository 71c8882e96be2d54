/*
 * Wraps the cashback fragment layout, whose root is a CoordinatorLayout, and exposes that root as
 * its only view. The inflate overloads build the view tree and pass it to bind, which only checks
 * it for null and casts it.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

import java.util.Objects;

/**
 * A view binding class for the layout resource R.layout.fragment_cashback
 */
public final class FragmentCashbackBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    private FragmentCashbackBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCashbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCashbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the binding can be built first, then adds the root when
        // attachToParent is true. parent must therefore be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_cashback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentCashbackBinding.bind(root);
    }

    @NonNull
    public static FragmentCashbackBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // The cast throws ClassCastException if the view passed in is not a CoordinatorLayout.
        return new FragmentCashbackBinding((CoordinatorLayout) rootView);
    }
}
