/*
 * Shows every shop of the current cashback as a marker on an embedded MapView and frames the
 * camera so that all of them fit. The cashback comes from the details view model shared through
 * the activity, so it must already be set when this fragment is created. onCreateView starts the
 * map asynchronously, and onMapReady then places the markers. The remaining overrides pass the
 * fragment's lifecycle events to the MapView, which needs them to run.
 */
package fr.mivaro.quoty.ui.cashback.details;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.cashback.Shop;
import fr.mivaro.quoty.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CashbackMapFragment extends BaseFragment implements OnMapReadyCallback {
    /**
     * The markers placed for the current shops; they are collected so their positions can build
     * the camera bounds.
     */
    private final List<Marker> markers = new ArrayList<>();
    private CashbackDetailsViewModel mViewModel;
    private MapView mapView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The tag is assigned before super.onCreate, so it is already set while the base class
        // runs.
        TAG = CashbackMapFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this is the same instance the other cashback screens filled,
        // not a new, empty one.
        mViewModel = new ViewModelProvider(requireActivity()).get(CashbackDetailsViewModel.class);
        // Dereferences mCashBack without a check, so this screen must only be opened after a
        // cashback has been set.
        title = mViewModel.mCashBack.getTitle();
        showBackArrow = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_harta, container, false);

        mapView = v.findViewById(R.id.map_view);
        // MapView needs its own onCreate, with the saved state, before getMapAsync; onMapReady is
        // then called once the map is available.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        setupActionBar(v);
        return v;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.i(TAG, "map is ready");

        // With no shops, no markers are added and the camera stays at the map's default position.
        if (mViewModel.mCashBack.getShops().length > 0) {
            Shop firstShop = mViewModel.mCashBack.getShops()[0];
            // Moves the camera straight to the first shop at zoom 5, so something sensible shows
            // before the fit-to-bounds step below can run.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(firstShop.getLatitude(), firstShop.getLongitude()), 5));
            Marker marker;
            // Clears markers from an earlier onMapReady call so that they do not widen the bounds
            // of this one.
            markers.clear();
            for (Shop shop : mViewModel.mCashBack.getShops()) {
                // An anchor of (0.5, 1) puts the bottom centre of the marker icon on the shop's
                // coordinate.
                marker = googleMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 1)
                        .position(new LatLng(shop.getLatitude(), shop.getLongitude()))
                        .title(shop.getName()));
                markers.add(marker);
            }
            // fit the camera so that every shop marker is visible
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Marker marker1 : markers)
                builder.include(marker1.getPosition());
            final LatLngBounds bounds = builder.build();
            // newLatLngBounds needs the map to be laid out with a known size, so the fit is
            // deferred until the map reports that it has loaded. With a single shop the bounds
            // shrink to one point, and the camera centres on it.
            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
                }
            });
        }
    }

    /**
     * Each of these overrides passes its lifecycle event on to the MapView; without them the map
     * would not resume, pause, release memory or save its camera state.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView belongs to this view, so it is destroyed along with the view rather than
        // with the fragment; onCreateView builds a new one.
        mapView.onDestroy();
    }
}
