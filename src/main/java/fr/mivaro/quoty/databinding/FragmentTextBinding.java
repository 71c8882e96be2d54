package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

/**
 * A view Binding object that holds references to the layout views
 * marked with an ID.
 */
@SuppressWarnings("unused")
public final class FragmentTextBinding implements ViewBinding {
    /**
     * bind casts the layout root to this type, so the root of fragment_text must be a
     * CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView textContainer;

    private FragmentTextBinding(@NonNull CoordinatorLayout rootView,
            @NonNull NestedScrollView scrollView, @NonNull TextView textContainer) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.textContainer = textContainer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view and binds the layout views to the returned FragmentTextBinding object.
     * <p>
     * The shortcut for <pre>
     *     inflater.inflate(R.layout.fragment_text, parent, false);
     * </pre>
     *
     * @param inflater The layout inflater to use to obtain the root view.
     * @param parent  The parent onto which the views will be attached if attachToParent is set to true.
     * @param attachToParent Whether or not the views should be attached to the provided parent.
     * @return an instance of FragmentTextBinding for the inflated views.
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand. If attachToParent is true with a null
        // parent, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the layout views in the provided root to a FragmentTextBinding object.
     *
     * @param rootView The root view to bind to
     * @return an instance of FragmentTextBinding for the provided root.
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static FragmentTextBinding bind(@NonNull View rootView) {
        // Both views are required and are searched anywhere under the root. scroll_view is checked
        // first, so if both are missing only it is reported.
        NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
        if (scrollView == null) {
            String packageName = rootView.getResources().getResourceName(R.id.scroll_view);
            throw new NullPointerException("Missing required view with ID: ".concat(packageName));
        }
        TextView textContainer = rootView.findViewById(R.id.text_container);
        if (textContainer == null) {
            // getResourceName puts the full resource name into the message, which makes the
            // missing view easy to find.
            String packageName = rootView.getResources().getResourceName(R.id.text_container);
            throw new NullPointerException("Missing required view with ID: ".concat(packageName));
        }
        // A root that is not a CoordinatorLayout throws a ClassCastException here.
        return new FragmentTextBinding((CoordinatorLayout) rootView, scrollView, textContainer);
    }
}
