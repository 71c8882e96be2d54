package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

/**
 * A view Binding object that holds references to the layout views
 * marked with an ID.
 */
@SuppressWarnings("unused")
public final class FragmentWebviewBinding implements ViewBinding {
    /**
     * bind casts the layout root to this type, so the root of fragment_webview must be a
     * CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final WebView webview;

    private FragmentWebviewBinding(@NonNull CoordinatorLayout rootView,
            @NonNull WebView webview) {
        this.rootView = rootView;
        this.webview = webview;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view and binds the layout views to the returned FragmentWebviewBinding object.
     * <p>
     * The shortcut for <pre>
     *     inflater.inflate(R.layout.fragment_webview, parent, false);
     * </pre>
     *
     * @param inflater The layout inflater to use to obtain the root view.
     * @param parent  The parent onto which the views will be attached if attachToParent is set to true.
     * @param attachToParent Whether or not the views should be attached to the provided parent.
     * @return an instance of FragmentWebviewBinding for the inflated views.
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand. attachToParent set to true with a
        // null parent throws a NullPointerException in addView.
        View root = inflater.inflate(R.layout.fragment_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the layout views in the provided root to a FragmentWebviewBinding object.
     *
     * @param rootView The root view to bind to
     * @return an instance of FragmentWebviewBinding for the provided root.
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static FragmentWebviewBinding bind(@NonNull View rootView) {
        WebView webview = rootView.findViewById(R.id.webview);
        // The WebView is required. Without it, binding throws and names the resource instead of
        // returning a binding with a null field.
        if (webview == null) {
            String packageName = rootView.getResources().getResourceName(R.id.webview);
            throw new NullPointerException("Missing required view with ID: ".concat(packageName));
        }
        // A root that is not a CoordinatorLayout throws a ClassCastException here.
        return new FragmentWebviewBinding((CoordinatorLayout) rootView, webview);
    }
}
