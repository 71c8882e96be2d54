/*
 * Binds the single step page of the cashback how-it-works layout, a LinearLayout holding an image,
 * a title and a body text. inflate builds the tree and calls bind, which resolves the three views
 * by ID in a fixed order and throws on the first one it cannot find.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

/**
 * A view binding class for the layout resource R.layout.fragment_cashback_howitworks_step
 */
public final class FragmentCashbackHowitworksStepBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView titleView;

    private FragmentCashbackHowitworksStepBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCashbackHowitworksStepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCashbackHowitworksStepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to parent only after inflation and only when attachToParent is true. A
        // null parent with attachToParent true fails on addView.
        View root = inflater.inflate(R.layout.fragment_cashback_howitworks_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentCashbackHowitworksStepBinding.bind(root);
    }

    @NonNull
    public static FragmentCashbackHowitworksStepBinding bind(@NonNull View rootView) {
        // Tracks the ID of the current lookup, so the exception reports exactly the view that was
        // not found.
        int id;
        // Lookups run in the order imageView, textView, titleView, and the first miss jumps past
        // the return. For example, if both text views are absent, only R.id.textView is named,
        // because titleView is never looked up.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.textView;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }
            // Throws ClassCastException if the root view is not a LinearLayout.
            return new FragmentCashbackHowitworksStepBinding((LinearLayout) rootView, imageView,
                    textView, titleView);
        }
        // Resolves the ID to its resource name for a readable message. getResourceName itself
        // throws if the ID is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
