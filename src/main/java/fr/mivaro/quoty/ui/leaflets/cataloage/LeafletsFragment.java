/*
 * Shows one leaflet catalog list whose contents depend on a type chosen by the factory methods:
 * recommended, near me, favourites, or filtered by a category or retailer id. onCreate reads the
 * type and id from the arguments and creates the view model and adapter. onCreateView observes the
 * view model's list and either requests it or shows the list already held. For the near-me type, a
 * granted location permission starts location updates, and a fix sends a request ordered "near_me"
 * with its coordinates; a denied permission sends the plain request. Card clicks open the catalog
 * screen, and star clicks send an add or remove favourite request.
 */
package fr.mivaro.quoty.ui.leaflets.cataloage;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.catalog.Catalog;
import fr.mivaro.quoty.data.remoting.request.catalog.CatalogRequest;
import fr.mivaro.quoty.data.remoting.request.catalog.FavCatalogRequest;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.ui.base.ListFragment;
import fr.mivaro.quoty.ui.leaflets.catalog.CatalogActivity;
import fr.mivaro.quoty.utils.EventsHelper;
import fr.mivaro.quoty.utils.LocationHelper;
import fr.mivaro.quoty.utils.PrefUtils;

import java.util.HashMap;

import ru.alexbykov.nopermission.PermissionHelper;

public class LeafletsFragment extends ListFragment {
    /**
     * The list type picks the request built in refresh; 0 or an unknown value falls through to the
     * default unfiltered request.
     */
    private static final String LIST_TYPE = "list_type";
    private static final int TYPE_RECOMANDED = 1;
    private static final int TYPE_FAVOURITE = 2;
    private static final int TYPE_NEAR_ME = 3;
    private static final int TYPE_CATEGORY = 4;
    private static final int TYPE_RETAILER = 5;
    private static final String EXTRA_ID = "extra_id";

    private int type;
    /**
     * The category or retailer id for those two types, or 0 when the arguments carry none.
     */
    private int extraId;

    /**
     * Scoped to this fragment, so its list outlives view recreation and onCreateView can reuse it.
     */
    private LeafletsViewModel mViewModel;

    private FusedLocationProviderClient mFusedLocationClient;

    /**
     * Each factory stores the list type in the arguments, plus the id where one is needed, so the
     * choice is kept when the fragment is recreated.
     */
    public static LeafletsFragment recomandedInstance() {
        LeafletsFragment fragment = new LeafletsFragment();
        Bundle args = new Bundle();
        args.putInt(LIST_TYPE, TYPE_RECOMANDED);
        fragment.setArguments(args);
        return fragment;
    }

    public static LeafletsFragment nearMeInstance() {
        LeafletsFragment fragment = new LeafletsFragment();
        Bundle args = new Bundle();
        args.putInt(LIST_TYPE, TYPE_NEAR_ME);
        fragment.setArguments(args);
        return fragment;
    }

    public static LeafletsFragment favInstance() {
        LeafletsFragment fragment = new LeafletsFragment();
        Bundle args = new Bundle();
        args.putInt(LIST_TYPE, TYPE_FAVOURITE);
        fragment.setArguments(args);
        return fragment;
    }

    public static LeafletsFragment categoryInstance(int categoryID) {
        LeafletsFragment fragment = new LeafletsFragment();
        Bundle args = new Bundle();
        args.putInt(LIST_TYPE, TYPE_CATEGORY);
        args.putInt(EXTRA_ID, categoryID);
        fragment.setArguments(args);
        return fragment;
    }

    public static LeafletsFragment retailerInstance(int retailerID) {
        LeafletsFragment fragment = new LeafletsFragment();
        Bundle args = new Bundle();
        args.putInt(LIST_TYPE, TYPE_RETAILER);
        args.putInt(EXTRA_ID, retailerID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        TAG = LeafletsFragment.class.getSimpleName();
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);

        mViewModel = new ViewModelProvider(this).get(LeafletsViewModel.class);
        permissionHelper = new PermissionHelper(this);

        if (getArguments() != null) {
            type = getArguments().getInt(LIST_TYPE);
            extraId = getArguments().getInt(EXTRA_ID);
        }

        // The adapter must exist before the base onCreateView attaches it to the RecyclerView.
        mAdapter = new LeafletsAdapter(mViewModel.getEmptyLeaflets());
        mAdapter.setOnItemClickListener(clickListener);
        title = mViewModel.getLeafletsTitle();
        showBackArrow = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Observing with the view lifecycle owner ends the observation when the view is destroyed.
        mViewModel.getData().observe(getViewLifecycleOwner(), observer);

        // A null value means nothing is held yet, so a request is sent. An empty result is also
        // stored as null, so it is requested again the next time the view is created.
        if (mViewModel.getData().getValue() == null) {
            refresh();
        } else {
            showList();
        }

        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab_fragment_leaflets;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManger() {
        // Two staggered columns of catalog cards instead of the base three.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected void showList() {
        ((LeafletsAdapter) mAdapter).swapDataset(mViewModel.getData().getValue());
        // A null list from the view model becomes the placeholder item in swapDataset. After that
        // the progress bar is hidden and the list revealed.
        progressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void refresh() {
        final CatalogRequest request = new CatalogRequest(getContext());

        switch (type) {
            // The permission helper reports its outcome asynchronously, after the result is
            // forwarded through onRequestPermissionsResult below.
            case TYPE_NEAR_ME:
                // without location permission the unsorted list is requested
                permissionHelper.check(Manifest.permission.ACCESS_FINE_LOCATION)
                        .onSuccess(() -> {
                            Log.i(TAG, "onSuccess");
                            onLocationPermission(request);
                        })
                        .onDenied(() -> {
                            Log.i(TAG, "onDenied");
                            mViewModel.getCataloage(request, this);
                        })
                        .onNeverAskAgain(() -> {
                            Log.i(TAG, "onNeverAskAgain");
                            mViewModel.getCataloage(request, this);
                        })
                        .run();
                break;
            case TYPE_RECOMANDED:
                request.isRecommended = true;
                mViewModel.getCataloage(request, this);
                break;
            case TYPE_FAVOURITE:
                request.isFavourite = true;
                mViewModel.getCataloage(request, this);
                break;
            case TYPE_CATEGORY:
                // extraId is sent as it is, and it is 0 when no id argument was given.
                request.setCategoryId(extraId);
                mViewModel.getCataloage(request, this);
                break;
            case TYPE_RETAILER:
                request.setRetailerId(extraId);
                mViewModel.getCataloage(request, this);
                break;
            default:
                mViewModel.getCataloage(request, this);

        }
    }

    /**
     * Each location in a delivered batch triggers its own request, even though updates are removed
     * at the first one.
     */
    LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // The fragment may already be detached when a fix arrives. Without a context no
            // request can be built, so the result is dropped.
            if (getContext() == null) return;

            for (Location location : locationResult.getLocations()) {
                Log.i(TAG, "location received");
                Log.i(TAG, location.toString());
                mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                // A new request is built here, so only the order and coordinates are sent and
                // nothing from the request passed to onLocationPermission is reused.
                final CatalogRequest request = new CatalogRequest(getContext());
                request.setOrder("near_me");
                request.setLat(LocationHelper.getLat(location));
                request.setLng(LocationHelper.getLon(location));
                // The response goes to catalogRequestCallback, which onLocationPermission sets to
                // this fragment.
                mViewModel.getCataloage(request, catalogRequestCallback);
            }
        }
    };

    /**
     * Completion callback for location-based requests, assigned in onLocationPermission before
     * updates start.
     */
    private LeafletsFragment catalogRequestCallback;

    private void onLocationPermission(final CatalogRequest request) {
        // High accuracy at a 2000 ms interval with no minimum distance. Because the callback
        // removes updates on its first fix, normally a single delivery is handled.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(2000);
        locationRequest.setFastestInterval(2000);
        locationRequest.setSmallestDisplacement(0);

        // Assigned before updates are requested, so the location callback never reads it as null.
        catalogRequestCallback = this;
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext());
        mFusedLocationClient.requestLocationUpdates(locationRequest, mLocationCallback, null /* Looper */);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult");
        // Forwards the result so the helper can run the onSuccess, onDenied or onNeverAskAgain
        // branch set up in refresh.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        // The client exists only once permission was granted. Stopping updates here keeps fixes
        // from arriving after the view is gone.
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        super.onDestroyView();
    }

    /**
     * On a star click the adapter has already flipped isFavourite, so the flag holds the wanted
     * state: true means add, false means remove.
     */
    final ListAdapter.OnItemClickListener clickListener = (view, position, object) -> {
        // In the adapter, only catalog card holders call this listener, which is why the item is
        // cast to Catalog.
        Catalog catalog = (Catalog) ((LeafletsAdapter) mAdapter).getDataSet().get(position);
        if (view.getId() == R.id.fav_bt) {
            Log.i(TAG, (catalog.isFavourite ? "add " : " remove") + catalog.getName() + " to fav");
            toggleFavourite(catalog);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("LeafletID", String.valueOf(catalog.getId()));
            EventsHelper.myEvent("ViewedLeaflet", params);
            // Opens the catalog screen with the leaflet's id and name.
            Intent intent = new Intent(getLifecycleActivity(), CatalogActivity.class);
            intent.putExtra(CatalogActivity.CATALOG_ID, catalog.getId());
            intent.putExtra(CatalogActivity.CATALOG_NAME, catalog.getName());
            startActivity(intent);
        }
    };

    private void toggleFavourite(final Catalog catalog) {
        // One request, built from the stored user token and the catalog id, serves both add and
        // remove.
        FavCatalogRequest request = new FavCatalogRequest(PrefUtils.getUserToken(getContext()), catalog.getId());
        if (catalog.isFavourite) {
            HashMap<String, String> params = new HashMap<>();
            params.put("LeafletID", String.valueOf(catalog.getId()));
            // extraId is the retailer id only for the retailer type; for other types it is the
            // category id or 0.
            params.put("RetailerID", String.valueOf(extraId));
            EventsHelper.myEvent("FavorizedCatalogue Leaflet", params);
            // No completion callback is passed, so a failure leaves the star flipped without
            // notice. A successful response still replaces the observed list with the catalogs it
            // returns, or with null when it returns none.
            mViewModel.add2Fav(request, null);
        } else {
            mViewModel.delFav(request, null);
        }
    }
}
