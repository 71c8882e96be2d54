package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.mivaro.quoty.R;

/**
 * A view Binding object that holds references to the layout views
 * marked with an ID.
 */
@SuppressWarnings("unused")
public final class FragmentShoppingListBinding implements ViewBinding {
    /**
     * bind casts the layout root to this type, so the root of fragment_shopping_list must be a
     * CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FloatingActionButton addFab;

    private FragmentShoppingListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FloatingActionButton addFab) {
        this.rootView = rootView;
        this.addFab = addFab;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view and binds the layout views to the returned FragmentShoppingListBinding object.
     * <p>
     * The shortcut for <pre>
     *     inflater.inflate(R.layout.fragment_shopping_list, parent, false);
     * </pre>
     *
     * @param inflater The layout inflater to use to obtain the root view.
     * @param parent  The parent onto which the views will be attached if attachToParent is set to true.
     * @param attachToParent Whether or not the views should be attached to the provided parent.
     * @return an instance of FragmentShoppingListBinding for the inflated views.
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static FragmentShoppingListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and then added by hand. If attachToParent is
        // true, parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_shopping_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the layout views in the provided root to a FragmentShoppingListBinding object.
     *
     * @param rootView The root view to bind to
     * @return an instance of FragmentShoppingListBinding for the provided root.
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static FragmentShoppingListBinding bind(@NonNull View rootView) {
        FloatingActionButton addFab = rootView.findViewById(R.id.add_fab);
        // add_fab is required. If the layout lacks it, binding fails at once with an exception
        // naming the resource id, so the field is never left null.
        if (addFab == null) {
            String packageName = rootView.getResources().getResourceName(R.id.add_fab);
            throw new NullPointerException("Missing required view with ID: ".concat(packageName));
        }
        // A root that is not a CoordinatorLayout throws a ClassCastException here.
        return new FragmentShoppingListBinding((CoordinatorLayout) rootView, addFab);
    }
}
