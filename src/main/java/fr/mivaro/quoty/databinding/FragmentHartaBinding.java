/*
 * Binds the layout for R.layout.fragment_harta, a LinearLayout whose one required child is a
 * Google Maps MapView. inflate creates the view tree and defers to bind, which looks up
 * R.id.map_view and throws if it is absent.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

import fr.mivaro.quoty.R;

/**
 * A view binding class for the layout resource R.layout.fragment_harta
 */
public final class FragmentHartaBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MapView mapView;

    private FragmentHartaBinding(@NonNull LinearLayout rootView, @NonNull MapView mapView) {
        this.rootView = rootView;
        this.mapView = mapView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHartaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHartaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Added to parent only after inflation and only when attachToParent is true. A null parent
        // in that case fails on addView.
        View root = inflater.inflate(R.layout.fragment_harta, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentHartaBinding.bind(root);
    }

    @NonNull
    public static FragmentHartaBinding bind(@NonNull View rootView) {
        // Holds the looked-up ID for the error message. Only one view is required here.
        int id;
        missingId: {
            id = R.id.map_view;
            // The field is named mapView but the resource ID is R.id.map_view.
            MapView mapView = rootView.findViewById(id);
            if (mapView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new FragmentHartaBinding((LinearLayout) rootView, mapView);
        }
        // Reports the missing view by resource name rather than by its integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
