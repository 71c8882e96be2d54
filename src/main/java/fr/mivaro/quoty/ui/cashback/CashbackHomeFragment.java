/*
 * Drives the cashback landing list. Two toolbar spinners, one for category and one for sort, feed
 * filter and sort calls into a view model shared at activity scope. That view model's live data
 * for categories, sorts and cashback items flows back through observers into the spinners and the
 * list adapter. Item and banner clicks log an event and may load a club section, tracked by a flag
 * that the back press checks before refreshing. A sort that needs location first asks for fine
 * location permission, then requests location updates and re-sorts once coordinates arrive;
 * spinner positions survive recreation and also stop selections from being re-applied.
 */
package fr.mivaro.quoty.ui.cashback;

import android.Manifest;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.cashback.CashBack;
import fr.mivaro.quoty.data.model.cashback.Savings;
import fr.mivaro.quoty.data.model.cashback.Sort;
import fr.mivaro.quoty.data.model.cashback.SortCategory;
import fr.mivaro.quoty.data.remoting.request.InstanceRequest;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.ui.base.RecyclerFragment;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.ui.cashback.cashbackutils.CashbackUtils;
import fr.mivaro.quoty.ui.cashback.scanner.EligibilityScannerActivity;
import fr.mivaro.quoty.utils.EventsHelper;
import fr.mivaro.quoty.utils.LocationHelper;
import fr.mivaro.quoty.utils.PrefUtils;
import fr.mivaro.quoty.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import ru.alexbykov.nopermission.PermissionHelper;

/**
 * Cashback landing screen
 */

public class CashbackHomeFragment extends RecyclerFragment implements IOnBackPressed {

    /**
     * Argument keys read in onCreate; a missing key reads as 0, which the code treats as no
     * category or no club.
     */
    public static final String CLUB_ID = "clubID";
    public static final String CAT_ID = "categoryID";
    protected static final String SPINNER_CAT_POSITION = "SPINNER_CAT_POSITION";
    protected static final String SPINNER_SORT_POSITION = "SPINNER_SORT_POSITION";
    /**
     * Last applied spinner indexes, saved in onSaveInstanceState; a value of -1 makes the
     * observers skip restoring a selection.
     */
    private int spinner_position_cat, spinner_position_sort;
    private Spinner toolbar_spinner_categ, toolbar_spinner_sort;
    private CashbackHomeViewModel mViewModel;
    private int categoryID, clubID;
    private PermissionHelper permissionHelper;
    // Handler for the delayed item click action
    private Handler handler;

    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Sort waiting for coordinates; it is set in onLocationPermission before updates are
     * requested, and the location callback reads it.
     */
    private Sort location_callback_item;
    private SwipeRefreshLayout swipeContainer;
    /**
     * True while a club section is shown; onBackPressed uses it to decide whether to refresh
     * instead of leaving.
     */
    private boolean isclub ;

    // Listener for the list items, runs the click action after a short delay
    final ListAdapter.OnItemClickListener clickListener = (view, position, pairs) -> {
        // All clicks share one handler, so onPause cancels every pending click action.
        if (handler == null) handler = new Handler();

        // The item is looked up only when the delayed action runs, 100 ms later, against the
        // adapter's data set at that moment.
        handler.postDelayed(() -> {
            CashBack displayedCashBack = ((CashbackAdapter) mAdapter).getDataSet().get(position);
            HashMap<String, String> dynamicParams = new HashMap<>();
            dynamicParams.put("CashbackID", String.valueOf(displayedCashBack.getCashbackId()));
            EventsHelper.myEvent("SelectCarousselOffer CashbackLanding", dynamicParams);
            // The club section loads only when isClubDisplay returns true for the item's type and
            // IDs.
            if (CashbackUtils.isClubDisplay(displayedCashBack.getCashbackType(), requireActivity(),displayedCashBack.getClubID(), displayedCashBack.getCashbackId())) {
                ShowClubSection(displayedCashBack.getClubID());
            }
        }, 100);

    };

    // Featured banner onClickListener
    final CashbackAdapter.OnFeaturedClickListener featuredClickListener = cashBack ->{
        // Same flow as the list click but runs at once, with no handler delay, and logs a
        // different event name.
        HashMap<String, String> dynamicParams = new HashMap<>();
        dynamicParams.put("CashbackID", String.valueOf(cashBack.getCashbackId()));
        EventsHelper.myEvent("sliders Landing", dynamicParams);
        if (CashbackUtils.isClubDisplay(cashBack.getCashbackType(), requireActivity(),cashBack.getClubID(), cashBack.getCashbackId())) {
            ShowClubSection(cashBack.getClubID());
        }

    };


    @Override
    public void onCreate(Bundle savedInstanceState) {

        TAG = CashbackHomeFragment.class.getSimpleName();
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        // Scoping to the activity keeps one view model across fragment recreation and shares it
        // with other fragments of the same activity.
        mViewModel = new ViewModelProvider(requireActivity()).get(CashbackHomeViewModel.class);
        permissionHelper = new PermissionHelper(this);
        isclub = false;
        // Defaults of 0 apply to a key that was never saved.
        if (savedInstanceState != null){
            spinner_position_cat = savedInstanceState.getInt(SPINNER_CAT_POSITION, 0);
            spinner_position_sort = savedInstanceState.getInt(SPINNER_SORT_POSITION, 0);
        }

        if (getArguments() != null)  {
            categoryID = getArguments().getInt(CAT_ID);
            clubID = getArguments().getInt(CLUB_ID);
        }

        // The translated value for this key is handed to the adapter for expired cashback entries.
        String key_expired_icon = mViewModel.getTranslation("cashback.listing.expired.image");
        mAdapter = new CashbackAdapter(key_expired_icon, getContext());

        // The listener fields are already set here, because field initializers run when the
        // fragment is constructed.
        mAdapter.setOnItemClickListener(clickListener);
        ((CashbackAdapter) mAdapter).setOnFeaturedClickListener(featuredClickListener);
        title = mViewModel.getCashbackTitle();
        showBackArrow = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = super.onCreateView(inflater,container,savedInstanceState);
        setupActionBar(v);

        // Both spinners must be found before setupObservers and setupSpinner run, since both
        // dereference them.
        toolbar_spinner_categ = v.findViewById(R.id.toolbar_spinner_1);
        toolbar_spinner_sort = v.findViewById(R.id.toolbar_spinner_2);
        swipeContainer = v.findViewById(R.id.swipeContainer);
        // Pull-to-refresh reloads through the view model; showList turns the spinner off when the
        // new list arrives.
        swipeContainer.setOnRefreshListener(() -> { mViewModel.refresh(getContext());
        });
        setupObservers();
        setupSpinner();

        // Loads the club given in the arguments; this path leaves isclub false.
        if (clubID!= 0) mViewModel.getClub(getContext(), clubID);

        // The savings callback may arrive after the view or context is gone, hence the null
        // checks; on failure the third title stays as it was.
        mViewModel.getCashbackSavings(new InstanceRequest(getContext()), new TranslationViewModel.OnRequestComplete2<Savings>(){
            @Override
            public void onSucces(Savings savings) {
                if (mTitle3 != null && getContext() != null) {
                    mTitle3.setVisibility(View.VISIBLE);
                    mTitle3.setText(mViewModel.getTodayDiscount(savings.getSaving(),
                            PrefUtils.getCurrency(getContext())));
                }
            }

            @Override
            public void onFailed(String status) {

            }
        });

        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the barcode menu, whose scan action is handled below.
        inflater.inflate(R.menu.barcode, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The scan action opens the eligibility scanner; any other item goes to the base class.
        if (item.getItemId() == R.id.action_scan) {
            Utils.openActivity(getLifecycleActivity(), EligibilityScannerActivity.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cashback;
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves both spinner indexes so onCreate can restore them and the observers can reselect
        // them.
        outState.putInt(SPINNER_CAT_POSITION, spinner_position_cat);
        outState.putInt(SPINNER_SORT_POSITION, spinner_position_sort);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the adapter's timer, which onPause stops again.
        if (mAdapter != null)
            ((CashbackAdapter)mAdapter).resumeTimer();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears any pending delayed click so it cannot run against a paused fragment; nulling the
        // handler makes the next click create a fresh one.
        if (handler != null) {
            //stop the handler from running the pending delayed click action
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        ((CashbackAdapter)mAdapter).stopTimer();
    }

    @Override
    public void onDestroy() {
        // Stops location updates so the callback cannot fire after the fragment is destroyed.
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        super.onDestroy();
    }


    /**
     * setup all observers
     */
    private void setupObservers() {
        /** set up categories spinner*/
        final Observer<SortCategory[]> categoriesObserver = categories -> {
            // Live data can deliver while the fragment has no context; the adapter then is not
            // built.
            if (getContext() == null) return;
            ArrayAdapter<SortCategory> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.list_item_spinner_dropdown, categories);
            toolbar_spinner_categ.setAdapter(arrayAdapter);

            // With -1, the list is shown without forcing a selection.
            if (spinner_position_cat == -1) return;

            // Only categories with a non-null ID are counted, and the count is raised before
            // comparing. Example: [all(null), 5, 7] with categoryID 7 skips the null entry, counts
            // 5 as 1 and 7 as 2, then selects index 2.
            if (categoryID != 0) {
                int i = 0;
                for (SortCategory cat : categories) {
                    if (cat.getCategoryId() == null) continue;
                    i++;
                    if (cat.getCategoryId() == categoryID) {
                        toolbar_spinner_categ.setSelection(i);
                        break;
                    }
                }

            } else toolbar_spinner_categ.setSelection(spinner_position_cat);
        };

        /** set up sorts spinner*/
        final Observer<Sort[]> sortObserver = sorts -> {
            if (getContext() == null) {
                return;
            }
            // Same pattern as the category observer, restoring the saved sort index unless it is
            // -1.
            ArrayAdapter<Sort> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.list_item_spinner_dropdown, sorts);
            toolbar_spinner_sort.setAdapter(arrayAdapter);
            if (spinner_position_sort == -1) return;
            toolbar_spinner_sort.setSelection(spinner_position_sort);
        };

        /** Show the cashback list*/
        final Observer<ArrayList> cashBackObserver = cashBackList -> {
            showList(cashBackList);
        };

        //subscribe to the categories and update the adapter data
        mViewModel.getCategoryLiveData(getContext())
                .observe(getViewLifecycleOwner(), categoriesObserver);

        mViewModel.getSortLiveData()
                .observe(getViewLifecycleOwner(), sortObserver);
        mViewModel.getCashBackLiveData(getContext())
                .observe(getViewLifecycleOwner(), cashBackObserver);
    }

    /**
     * Set up the listeners for the spinners which are in the actionBar of the landing screen
     */
    private void setupSpinner() {
        /* category spinner */
        toolbar_spinner_categ.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //prevent calling unnecessary code on rotation
                if (spinner_position_cat != i) {
                    spinner_position_cat = i;
                    SortCategory item = (SortCategory) toolbar_spinner_categ.getSelectedItem();
                    HashMap<String, String> dynamicParams = new HashMap<>();
                    dynamicParams.put("CategoryID", String.valueOf(item.getCategoryId()));
                    EventsHelper.myEvent("ChoiceCategory CashbackLanding", dynamicParams);
                    // Filtering goes through the view model; the result reaches the list through
                    // cashBackObserver.
                    mViewModel.filter(getContext(), item);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        /* sort spinner */
        toolbar_spinner_sort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //prevent calling unnecessary code on rotation
                if (spinner_position_sort == i) return;

                // spinner_position_sort is not updated for location sorts until permission is
                // granted.
                Sort item = (Sort) toolbar_spinner_sort.getSelectedItem();
                HashMap<String, String> dynamicParams = new HashMap<>();
                dynamicParams.put("CategoryID", String.valueOf(item.getOrder()));
                EventsHelper.myEvent("ChoiceFilter Cashback Landing", dynamicParams);
                // On denial the spinner is set back to the stored index; that reselection then
                // matches the stored value and returns early.
                if (item.requiresLocation()) {
                    Log.i(TAG, "check permission");
                    // request GPS permission
                    permissionHelper.check(Manifest.permission.ACCESS_FINE_LOCATION)
                            .onSuccess(() -> {
                                onLocationPermission(item, i);

                            })
                            .onDenied(() -> {
                                Log.i(TAG, "onDenied");
                                toolbar_spinner_sort.setSelection(spinner_position_sort);
                            })
                            .onNeverAskAgain(() -> {
                                Log.i(TAG, "onNeverAskAgain");
                                toolbar_spinner_sort.setSelection(spinner_position_sort);
                            })
                            .run();
                } else {
                    // Sorts that need no location apply at once and record the new index.
                    spinner_position_sort = i;
                    mViewModel.sort(getContext(), item);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Update the view with the sorted data
     *
     * @param cashBackList List of the cashback objects to display
     * */
    protected void showList(final ArrayList<CashBack> cashBackList) {
        // Stops the refresh indicator, hides the progress bar and shows the list before swapping
        // in the new data.
        swipeContainer.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        ((CashbackAdapter) mAdapter).swapDataset(cashBackList);
    }


    /**
     * Show Club Section.
     *
     * @param clubID ID of the club
     */
    public void ShowClubSection(int clubID) {
        // Loads the club's data through the view model and marks the club section as shown, so the
        // next back press refreshes.
        mViewModel.getClub(getContext(),clubID);
        isclub = true ;
    }

    /**
     * Back From Club Section.
     *
     * @param isClubSection true if fragment is a club
     */
    public boolean BackFromClubSection(boolean isClubSection) {
        // A true result tells the caller the back press was consumed by reloading the full list.
        if (isClubSection) {
            mViewModel.refresh(getContext());
            isclub = false;
            return true ;
        }
        return false ;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Forwards the result so the helper can run the onSuccess, onDenied or onNeverAskAgain
        // callback registered in setupSpinner.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs only after permission is granted; it records the index and the sort item before any
     * location can arrive.
     */
    private void onLocationPermission(Sort item, int i) {
        spinner_position_sort = i;
        location_callback_item = item;
        mViewModel.empty(getContext());
        //Location request configuration.
        LocationRequest mLocationRequest = LocationRequest.create();
        // High accuracy, a 2000 ms interval and zero minimum displacement. Updates continue until
        // the callback or onDestroy removes them.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(2000);
        mLocationRequest.setFastestInterval(2000);
        mLocationRequest.setSmallestDisplacement(0);


        // The client is kept in a field so the callback and onDestroy can remove updates; the null
        // looper delivers results on the calling thread's looper, here the main thread.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
    }

    @Override
    public boolean onBackPressed() {
        // Returning false lets the host handle the back press as usual.
        return BackFromClubSection(isclub);

    }

    /**
     * Location callback, triggers when the realtime position data is fetched
     * @see #onLocationPermission(Sort, int)
     * */
    LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // Updates are removed on the first location, but the sort runs once for every location
            // in this result.
            for (Location location : locationResult.getLocations()) {
                Log.i(TAG, "location received");
                Log.i(TAG, location.toString());


                mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                // data received, update sort object with location and sort again
                location_callback_item.setLat(LocationHelper.getLat(location));
                location_callback_item.setLng(LocationHelper.getLon(location));
                mViewModel.sort(getContext(), location_callback_item);
            }
        }

    };

}
