/*
 * Shows one cashback offer from the activity-scoped CashbackDetailsViewModel and lets the user act
 * on it. onCreateView fills the layout from mCashBack, starts an image carousel driven by a Timer
 * that posts to a main-thread Handler, and, when the offer has a map, requests the map
 * asynchronously. onMapReady then asks for fine location; the first location fix is sent with the
 * cashback id to reload the offer through getCashback, after which showPins draws its shops. The
 * request and check buttons pass through login, participation and account-status checks before
 * requestCashback picks a sample, game, barcode or scanner path by cashback type. The three
 * account flags are read from AccountViewModel in onCreateView and read again after a successful
 * login.
 */
package fr.mivaro.quoty.ui.cashback.details;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.C;
import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.data.model.account.User;
import fr.mivaro.quoty.data.model.cashback.Shop;
import fr.mivaro.quoty.data.remoting.request.cashback.CashBackRequest;
import fr.mivaro.quoty.data.remoting.request.cashback.ReceiptRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.AddArticle2ListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetListsRequest;
import fr.mivaro.quoty.data.remoting.response.BaseResponse;
import fr.mivaro.quoty.data.remoting.response.RestResponse;
import fr.mivaro.quoty.databinding.FragmentCasbackDetailsBinding;
import fr.mivaro.quoty.ui.account.AccountActivity;
import fr.mivaro.quoty.ui.account.AccountViewModel;
import fr.mivaro.quoty.ui.base.BaseFragment;
import fr.mivaro.quoty.ui.base.ImagePagerAdapter;
import fr.mivaro.quoty.ui.base.TextFragment;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.ui.cashback.details.howitworks.HowItWorksFragment;
import fr.mivaro.quoty.ui.cashback.receipt.ConfirmationFragment;
import fr.mivaro.quoty.ui.cashback.scanner.ScannerActivity;
import fr.mivaro.quoty.utils.EventsHelper;
import fr.mivaro.quoty.utils.LocationHelper;
import fr.mivaro.quoty.utils.PrefUtils;
import fr.mivaro.quoty.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.alexbykov.nopermission.PermissionHelper;

/**
 * Acts as its own map callback and click listener, so every button wired in onCreateView lands in
 * onClick, which switches on the view id.
 */
public class CashbackDetailsFragment extends BaseFragment implements OnMapReadyCallback, View.OnClickListener {

    /**
     * Markers placed by showPins; nothing in this class removes entries, so the camera framing
     * covers every marker added so far.
     */
    private final List<Marker> markers = new ArrayList<>();

    private FragmentCasbackDetailsBinding mBinding;
    private GoogleMap googleMap;
    private CashbackDetailsViewModel mViewModel;
    private AccountViewModel viewModel;

    /**
     * Carousel state: swipeTimer ticks on its own thread and posts update to handler, so the page
     * change runs on the thread that created the handler, the main thread inside onCreateView.
     * currentPage is the page the carousel last moved to, not the page the user swiped to.
     */
    private Timer swipeTimer;
    private Handler handler;
    private int currentPage = 0;
    private Runnable update;

    /**
     * Copied from AccountViewModel.mUser; they keep the default false when no user was loaded, and
     * onClick checks them in the order active, suspicious, blocked. A logged-in user whose profile
     * is not loaded therefore gets the not-active alert.
     */
    private boolean userActive;
    private boolean userSuspicious;
    private boolean userBlocked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TAG = CashbackDetailsFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // Both view models are scoped to the activity, so mCashBack must already be set on the
        // shared CashbackDetailsViewModel before this fragment is created, since it is read here
        // and throughout onCreateView.
        mViewModel = new ViewModelProvider(requireActivity()).get(CashbackDetailsViewModel.class);
        viewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
        permissionHelper = new PermissionHelper(this);

        if (mViewModel != null) {
            title = mViewModel.mCashBack.getTitle();
        } else {
            title = returnTitle();
        }
        showBackArrow = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding variable id is passed as a raw number; executePendingBindings applies the
        // view model at once, so bound values are in place before the code below changes the same
        // views.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_casback_details, container, false);
        mBinding.setVariable(5, mViewModel);
        mBinding.executePendingBindings();

        // Any touch on the pager stops the auto-swipe until onCreateView runs again; returning
        // false lets the pager still handle the swipe itself.
        mBinding.pager.setOnTouchListener((v, event) -> {
            stopTimer();
            return false;
        });

        // Analytics
        HashMap<String, String> map = new HashMap<>();
        // Each analytics event in this class carries the cashback id as its only parameter.
        map.put("CashbackID", String.valueOf(mViewModel.mCashBack.getCashbackId()));
        EventsHelper.myEvent("ShowDetails CashbackDetails", map);

        // -------------------------حالة _الحساب ----------------------------------
        User user = viewModel.mUser;
        // When no user is loaded, for example while logged out, the flags are left untouched.
        if (user != null) {
            userActive = user.getActive();
            userSuspicious = user.getSuspicious();
            userBlocked = user.getBlocked();
        }
        // ------------------------- حالة _الحساب ----------------------------------

        // set participation text here
        if (mViewModel.mCashBack.getCappingType().equals("participations") && mViewModel.mCashBack.getRemainingPDT() >= 0) {

            // Reached only for participation-capped offers whose remaining count is 0 or more; a
            // negative count falls to the else and hides the line. The translated text is a format
            // pattern filled with that count, then rendered as HTML.
            String text = String.format(mViewModel.getRemainingText(), mViewModel.mCashBack.getRemainingPDT());
            mBinding.participationsLeft.setText(Html.fromHtml(text));

        } else {
            mBinding.participationsLeft.setVisibility(View.GONE);
        }

        setupActionBar(mBinding.getRoot());

        // An offer the user cannot join reports its reason as soon as the view is built; the
        // buttons stay wired and onClick repeats the same check on each tap.
        if (!mViewModel.mCashBack.getCanParticipate()) {
            onFailed(mViewModel.mCashBack.cantParticipateReason);
        }

        // setup map
        if (mViewModel.mCashBack.showMap()) {
            // The MapView only gets onCreate when showMap is true, and every lifecycle forwarder
            // below tests the same flag so a hidden map receives none of them. getMapAsync later
            // calls onMapReady on this fragment.
            mBinding.mapView.onCreate(savedInstanceState);
            mBinding.mapView.getMapAsync(this);
        } else {
            mBinding.mapHolder.setVisibility(View.GONE);
            mBinding.mapDescription.setVisibility(View.GONE);
        }

        // set images
        if (mViewModel.mCashBack.getImages() != null) {

            // The image frame takes the full screen width and 55% of it as height; on a
            // 1080-pixel-wide screen that is 1080 by 594.
            int width = getResources().getDisplayMetrics().widthPixels;
            double ratio = 0.55;
            int height = (int) (width * ratio);
            mBinding.frameLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));

            ImagePagerAdapter adapter = new ImagePagerAdapter(mViewModel.mCashBack.getImages());
            mBinding.pager.setAdapter(adapter);
            mBinding.indicator.setViewPager(mBinding.pager);

            // Auto start of viewpager
            if (handler != null) {
                // A handler left from an earlier onCreateView on this instance means a timer may
                // still be running; stopping it first keeps two timers from advancing the pager
                // together.
                stopTimer();
            }
            // To make sure that at least two images are presented
            if (mViewModel.mCashBack.getImages().size() > 1) {
                // Auto-swipe starts only with two or more images; a single image stays still.
                handler = new Handler();
                // With three images, ticks move currentPage to 1, 2 and 3 with animation; the tick
                // that finds 3, equal to the image count, sets it back to 0 and jumps there
                // without animation.
                update = () -> {
                    if (currentPage == mViewModel.mCashBack.getImages().size()) {
                        currentPage = 0;
                        mBinding.pager.setCurrentItem(currentPage, false);
                    } else {
                        currentPage++;
                        mBinding.pager.setCurrentItem(currentPage, true);
                    }
                };

                // First tick after 3 s, then every 3 s. The TimerTask runs on the timer thread, so
                // it only posts update to the handler instead of touching the pager directly.
                swipeTimer = new Timer();
                swipeTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(update);
                    }
                }, 3000, 3000);
            }

        } else {
            // Only a null image list hides the frame; an empty list still gets the full-size frame
            // and an empty adapter.
            mBinding.frameLayout.setVisibility(View.GONE);
        }

        // set buttons
        if (mViewModel.mCashBack.getCashbackType().equals("barcode")) {
            // Barcode offers hide the rounded buttons and relabel the request button with the
            // translated barcode request text.
            mBinding.roundedButtons.setVisibility(View.GONE);
            mBinding.requestBt.setText(TranslationsRepository.getTranslation("cashback.details.bt.request_barcode"));
        }

        // Game offers drop the how-it-works and add buttons, and the request button shows the
        // offer's own participation game text.
        if (mViewModel.mCashBack.getCashbackType().equals("game")) {
            mBinding.howitworksBt.setVisibility(View.GONE);
            mBinding.addBt.setVisibility(View.GONE);
            mBinding.requestBt.setText(mViewModel.mCashBack.getParticipationGame());
        }

        // Sample offers hide the rounded buttons and never get listeners on add and check; every
        // other type wires both.
        if (mViewModel.mCashBack.getCashbackType().equals("sample")) {
            mBinding.roundedButtons.setVisibility(View.GONE);
        } else {
            mBinding.addBt.setOnClickListener(this);
            mBinding.checkBt.setOnClickListener(this);
        }

        // This will hide Scan barcode button if scan unavailable
        if (mViewModel.mCashBack.getCashbackType().equals("simple_without_eans") || mViewModel.mCashBack.getCashbackType().equals("game")) {
            // Offers without EANs and game offers cannot be scanned, so the check button is hidden
            // for them and shown for all other types.
            mBinding.checkBt.setVisibility(View.GONE);
        } else {
            mBinding.checkBt.setVisibility(View.VISIBLE);
        }

        // These four get the listener for every offer type.
        mBinding.requestBt.setOnClickListener(this);
        mBinding.engagementBt.setOnClickListener(this);
        mBinding.howitworksBt.setOnClickListener(this);
        mBinding.requestPermissionBt.setOnClickListener(this);

        // Terms and website buttons appear only when the offer has a non-empty value to show.
        if (!TextUtils.isEmpty(mViewModel.mCashBack.getTerms())) {
            mBinding.termsBt.setVisibility(View.VISIBLE);
            mBinding.termsBt.setOnClickListener(this);
        }

        if (!TextUtils.isEmpty(mViewModel.mCashBack.getWebsite())) {
            mBinding.websiteBt.setVisibility(View.VISIBLE);
            mBinding.websiteBt.setOnClickListener(this);
        }

        // expired is compared directly, so it must be non-null here. The grace text is filled with
        // three values in order: grace date, start date, end date.
        if (mViewModel.mCashBack.expired.equals("grace")) {
            mBinding.graceView.setVisibility(View.VISIBLE);
            mBinding.graceView.setText(String.format(TranslationsRepository.getTranslation("cashback.details.grace_time"), mViewModel.mCashBack.getGraceDate(), mViewModel.mCashBack.getStartDate(), mViewModel.mCashBack.getEndDate()));
        }

        return mBinding.getRoot();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Lets the user start the location permission check again after a denial.
            case R.id.request_permission_bt:
                askForLocationPermission();
                break;

            case R.id.check_bt:
            case R.id.request_bt:

                // Without a token the user is sent to login for a result; onActivityResult reloads
                // the profile so the account flags are current, but the tapped action is not
                // resumed and needs another tap.
                if (PrefUtils.getUserToken(getContext()) == null) {
                    // go to login screen
                    Intent intent = new Intent(getLifecycleActivity(), AccountActivity.class);
                    intent.putExtra(C.REDIRECT, C.REDIRECT_PREVIOUS);
                    startActivityForResult(intent, C.REQUEST_LOGIN);
                } else {

                    // Checks run in a fixed order: participation first, then active, suspicious
                    // and blocked; the first failing check shows its message and nothing is
                    // requested.
                    if (!mViewModel.mCashBack.getCanParticipate()) {
                        onFailed(mViewModel.mCashBack.cantParticipateReason);

                    } else {
                        if (!userActive) {
                            userAlert(TranslationsRepository.getTranslation("cashback.request.user_not_active"));
                            return;
                        }

                        if (userSuspicious) {
                            userAlert(TranslationsRepository.getTranslation("cashback.request.user_is_suspicious"));
                            return;
                        }

                        if (userBlocked) {
                            userAlert(TranslationsRepository.getTranslation("cashback.request.user_is_blocked"));
                            return;
                        }

                        requestCashback();
                    }
                }

                break;

            case R.id.add_bt:
                // Loads the shopping lists on first use, then offers them for selection.
                showShoppingLists();
                break;

            case R.id.howitworks_bt:
                openFragment(new HowItWorksFragment());
                break;

            case R.id.terms_bt:
                // Terms are shown as plain text in a TextFragment under the localized terms title.
                openFragment(TextFragment.newInstance(getString(R.string.terms_title), mViewModel.mCashBack.getTerms()));
                break;

            case R.id.website_bt:
                // The website string is opened as-is with ACTION_VIEW, so the system picks the app
                // that handles its scheme.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mViewModel.mCashBack.getWebsite())));
                break;
        }
    }

    /**
     * Back from the login (112) with the user logged in: the profile read while logged out is read
     * again, so the account checks know the user.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == C.REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            viewModel.getProfile(new QuotyToken(PrefUtils.getUserToken(getContext())), new TranslationViewModel.OnRequestComplete() {
                @Override
                public void onSucces() {
                    // Flags are refreshed only on success; on failure they keep the values from
                    // onCreateView, which are false when no user was loaded then.
                    userActive = viewModel.mUser.getActive();
                    userSuspicious = viewModel.mUser.getSuspicious();
                    userBlocked = viewModel.mUser.getBlocked();
                }

                @Override
                public void onFailed(String error) {
                    CashbackDetailsFragment.this.onFailed(error);
                }
            });
        }
    }

    /**
     * One-button error dialog used for the account-status refusals in onClick; dismissing it does
     * nothing else.
     */
    public void userAlert(String text) {
        new AlertDialog.Builder(getLifecycleActivity())
                .setTitle(TranslationsRepository.getTranslation("alert.title.error")).setMessage(text)
                .setPositiveButton(R.string.ok, null).show();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Runs once getMapAsync finishes. Location permission is requested right away, and a tap
        // anywhere on the map opens CashbackMapFragment.
        Log.i(TAG, "map is ready");
        this.googleMap = googleMap;
        askForLocationPermission();
        this.googleMap.setOnMapClickListener(latLng -> openFragment(new CashbackMapFragment()));

    }

    /**
     * Adds one marker per shop and moves the camera: several markers are framed together with no
     * padding, a single one is centred at zoom 19. It returns early while the map is not ready,
     * and the permission button is hidden before the shop check, so it goes away even for an offer
     * without shops.
     */
    private void showPins() {

        if (googleMap == null) {
            return;
        }

        // hide permission request in case it was showing
        mBinding.requestPermissionBt.setVisibility(View.GONE);

        if (mViewModel.mCashBack.getShops().length == 0) {
            return;
        }

        for (Shop shop : mViewModel.mCashBack.getShops()) {
            Marker m = googleMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1.0f)
                    .position(new LatLng(shop.getLatitude(), shop.getLongitude()))
                    .title(shop.getName()));
            markers.add(m);
        }

        // More than one marker gets a bounds box; the else branch is reached with exactly one,
        // because an empty shop array returned above and each shop added a marker.
        if (markers.size() > 1) {

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Marker marker: markers) {
                builder.include(marker.getPosition());
            }

            LatLngBounds bounds = builder.build();
            int padding = 0;

            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
            googleMap.animateCamera(cu);

        } else {

            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(markers.get(0).getPosition(), 19);
            googleMap.animateCamera(cu);

        }
    }

    /**
     * Checks ACCESS_FINE_LOCATION through PermissionHelper; only a grant continues to
     * onLocationPermission, while denial and never-ask-again are only logged, leaving
     * request_permission_bt able to start the check again.
     */
    private void askForLocationPermission() {

        permissionHelper.check(Manifest.permission.ACCESS_FINE_LOCATION)
                .onSuccess(() -> {
                    Log.i(TAG, "onSuccess");
                    onLocationPermission();

                })
                .onDenied(() -> Log.i(TAG, "onDenied"))
                .onNeverAskAgain(() -> Log.i(TAG, "onNeverAskAgain"))
                .run();

    }

    /**
     * Runs only after the permission was granted, which is why the missing-permission lint warning
     * is suppressed. It logs an analytics event, then requests high-accuracy updates every 2 s
     * with no minimum displacement; the callback removes itself on its first result.
     */
    @SuppressWarnings("MissingPermission")
    private void onLocationPermission() {

        new CashBackRequest(getContext()).setCashbackId(mViewModel.mCashBack.getCashbackId());

        HashMap<String, String> map = new HashMap<>();
        map.put("CashbackID", String.valueOf(mViewModel.mCashBack.getCashbackId()));
        EventsHelper.myEvent("Requested CashbackDetails", map);

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(2000);
        locationRequest.setFastestInterval(2000);
        locationRequest.setSmallestDisplacement(0);

        // Kept in a field so onDestroy can remove the callback when no fix arrived before the
        // fragment went away.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext());
        mFusedLocationClient.requestLocationUpdates(locationRequest, mLocationCallback, null);

    }

    /**
     * Takes the last location of the batch, stops further updates and reloads the cashback with
     * that position. lat and lon live on the callback object, so a batch with no locations would
     * send the previous values, 0 on first use.
     */
    LocationCallback mLocationCallback = new LocationCallback() {

        float lat, lon;

        @Override
        public void onLocationResult(LocationResult locationResult) {

            // A detached fragment has no context, so the result is dropped without a request.
            if (getContext() == null) return;

            CashBackRequest request = new CashBackRequest(getContext());
            request.setCashbackId(mViewModel.mCashBack.getCashbackId());
            for (Location location : locationResult.getLocations()) {

                lat = LocationHelper.getLat(location);
                lon = LocationHelper.getLon(location);
                // The removal is repeated for every location in the batch; later calls remove the
                // same callback again.
                mFusedLocationClient.removeLocationUpdates(mLocationCallback);
            }

            request.setLat(lat);
            request.setLng(lon);
            getCashback(request);
        }
    };

    private FusedLocationProviderClient mFusedLocationClient;

    /**
     * The provider returns the same activity-scoped instance as mViewModel, so this yields the
     * same title.
     */
    private String returnTitle()
    {
        CashbackDetailsViewModel mVm = new ViewModelProvider(requireActivity()).get(CashbackDetailsViewModel.class);

        return mVm.mCashBack.getTitle();
    }

    /**
     * Shows the progress dialog and asks the view model to reload the offer for the given
     * position; on success it draws the shop pins and hides the dialog. On failure the reason goes
     * to the base class onFailed, and this callback does not hide the dialog itself.
     */
    private void getCashback(CashBackRequest request) {

        mProgressDialog = Utils.showProgressDialog(getLifecycleActivity(), mProgressDialog);

        mViewModel.getCashback(request, new TranslationViewModel.OnRequestComplete() {

            @Override
            public void onSucces() {

                showPins();

                // hide progress dialog
                Utils.hideProgressDialog(mProgressDialog);
            }

            @Override
            public void onFailed(String reason) {
                CashbackDetailsFragment.super.onFailed(reason);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewModel.mCashBack.showMap())
            mBinding.mapView.onResume();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mViewModel.mCashBack.showMap())
            mBinding.mapView.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mViewModel.mCashBack.showMap())
            mBinding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to PermissionHelper, which then runs the onSuccess, onDenied or
        // onNeverAskAgain action set in askForLocationPermission.
        Log.d(TAG, "onRequestPermissionsResult");
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mViewModel.mCashBack.showMap())
            mBinding.mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The carousel timer and any pending location updates are stopped before the map is
        // destroyed, so neither keeps running after the fragment.
        stopTimer();
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        if (mViewModel.mCashBack.showMap())
            mBinding.mapView.onDestroy();
    }

    private void showShoppingLists() {

        // The lists are fetched once; on success this method calls itself, now finding
        // mViewModel.shoppingLists set, and shows the choice dialog. Later taps use that cached
        // list.
        if (mViewModel.shoppingLists == null) {

            showProgressDialog();
            GetListsRequest request = new GetListsRequest(PrefUtils.getUserToken(getContext()), false);
            mViewModel.getLists(request, new TranslationViewModel.OnRequestComplete() {
                @Override
                public void onSucces() {
                    hideProgressDialog();
                    showShoppingLists();
                }

                @Override
                public void onFailed(String error) {
                    CashbackDetailsFragment.this.onFailed(error);
                }
            });

        } else {

            // The load may finish after the fragment left its activity; no dialog is shown then.
            if (getLifecycleActivity() == null) return;

            final int mSize = mViewModel.shoppingLists.size();

            // The multi-choice dialog starts with nothing checked; mAdded follows the boxes and OK
            // sends the ids of checked lists in list order. With lists A (id 7), B (id 9) and C
            // (id 12), checking A and C sends [7, 12]; OK with nothing checked still sends an
            // empty list.
            if (mSize > 0) {

                String mLists[] = new String[mSize];
                boolean mAdded[] = new boolean[mSize];
                // full array of lists
                for (int i = 0; i < mSize; i++) {
                    mLists[i] = mViewModel.shoppingLists.get(i).getName();
                }

                // select specific lists
                AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
                builder.setTitle(mViewModel.getChooseShoppingListTitle());
                builder.setMultiChoiceItems(mLists, mAdded, (dialog1, selected, isChecked) -> mAdded[selected] = isChecked)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {

                            ArrayList<Integer> mIds = new ArrayList<>();
                            for (int i = 0; i < mSize; i++) {
                                if (mAdded[i]) {
                                    mIds.add(mViewModel.shoppingLists.get(i).getId());
                                }
                            }

                            add2ShoppingList(mIds);

                        }).show();

            } else {

                // Ask user to create a shopping list first
                new AlertDialog.Builder(getLifecycleActivity())
                        .setTitle(mViewModel.getNoShoppingListTitle())
                        .setMessage(mViewModel.getNoShoppingListMessage())
                        .setPositiveButton(R.string.ok, null)
                        .show();
            }
        }
    }

    /**
     * handler and swipeTimer are created together, so a non-null handler means there is a timer to
     * cancel. Removing update also drops a page change already posted but not yet run; a second
     * call only repeats the cancel, which Timer ignores.
     */
    public void stopTimer() {
        // Stop slider from going
        if (handler != null) {
            handler.removeCallbacks(update);
            swipeTimer.cancel();
        }
    }

    /**
     * Sends one request that adds this cashback to every selected list id, logs an analytics event
     * and confirms with a dialog on success; errors go to onFailed.
     */
    private void add2ShoppingList(ArrayList<Integer> ids) {

        showProgressDialog();
        AddArticle2ListRequest request = AddArticle2ListRequest.createFromCashback(PrefUtils.getUserToken(getContext()), ids, mViewModel.mCashBack.getCashbackId());

        // Analytics
        HashMap<String, String> map = new HashMap<>();
        map.put("CashbackID", String.valueOf(mViewModel.mCashBack.getCashbackId()));
        EventsHelper.myEvent("AddedToShoppingList CashbackDetails", map);

        mViewModel.addArticle2List(request, new TranslationViewModel.OnRequestComplete() {

            @Override
            public void onSucces() {
                hideProgressDialog();
                new AlertDialog.Builder(getContext())
                        .setMessage(mViewModel.getAdded2List())
                        .setPositiveButton(R.string.ok, null)
                        .show();
            }

            @Override
            public void onFailed(String error) {
                CashbackDetailsFragment.this.onFailed(error);
            }
        });
    }

    /**
     * Picks the participation path by cashback type. Sample and game offers need the stored
     * address confirmed once, remembered through PrefUtils, then send a receipt request at once;
     * prime offers need the same confirmation before the scanner opens. Every other type either
     * asks the server for a barcode or opens the scanner, adding the club id when the offer has
     * one.
     */
    private void requestCashback() {

        if (mViewModel.mCashBack.getCashbackType().equals("sample")) {

            if (PrefUtils.getAddressConfirmed(getContext())) {
                requestSample();

            } else {
                // The prompt shows the stored address; yes records the confirmation and continues,
                // no closes the dialog with nothing sent.
                String text = String.format(mViewModel.getTranslation("cashback.details.alert.confirm_address"), PrefUtils.getUserAddress(getContext()));
                new AlertDialog.Builder(getContext()).setTitle(mViewModel.getTranslation("alert.title.error")).setMessage(text)
                        .setPositiveButton(mViewModel.getTranslation("bt.yes"), (dialog, which) -> {
                            PrefUtils.setAddressConfirmed(getContext());
                            requestSample();
                        })
                        .setNegativeButton(mViewModel.getTranslation("bt.no"), null)
                        .show();
            }

        }

        else if (mViewModel.mCashBack.getCashbackType().equals("game")) {

            if (PrefUtils.getAddressConfirmed(getContext())) {
                requestGame();

            } else {
                String text = String.format(mViewModel.getTranslation("cashback.details.alert.confirm_address"), PrefUtils.getUserAddress(getContext()));
                new AlertDialog.Builder(getContext()).setTitle(mViewModel.getTranslation("alert.title.error")).setMessage(text)
                        .setPositiveButton(mViewModel.getTranslation("bt.yes"), (dialog, which) -> {
                            PrefUtils.setAddressConfirmed(getContext());
                            requestGame();
                        })
                        .setNegativeButton(mViewModel.getTranslation("bt.no"), null)
                        .show();
            }

        } else if (mViewModel.mCashBack.getCashbackType().equals("prime")) {

            // Prime offers confirm the address before the scanner; once confirmed, later taps go
            // straight to the scanner.
            if (!PrefUtils.getAddressConfirmed(getContext())) {
                String text = String.format(mViewModel.getTranslation("cashback.details.alert.confirm_address"), PrefUtils.getUserAddress(getContext()));
                new AlertDialog.Builder(getContext()).setTitle(mViewModel.getTranslation("alert.title.error")).setMessage(text)
                        .setPositiveButton(mViewModel.getTranslation("bt.yes"), (dialog, which) -> {
                            PrefUtils.setAddressConfirmed(getContext());
                            if (mViewModel.mCashBack.getClubID() != null) {
                                openScannerClub(mViewModel.mCashBack.getClubID());
                            } else {
                                openScanner();
                            }
                        })
                        .setNegativeButton(mViewModel.getTranslation("bt.no"), null)
                        .show();
            } else {
                if (mViewModel.mCashBack.getCashbackType().equals("barcode")) {

                    showProgressDialog();

                    ReceiptRequest receiptRequest = new ReceiptRequest(PrefUtils.getUserToken(getContext()), mViewModel.mCashBack.getCashbackId());
                    requestBarCode(receiptRequest, new TranslationViewModel.OnRequestComplete() {

                        @Override
                        public void onSucces() {

                        }

                        @Override
                        public void onFailed(String error) {
                            hideProgressDialog();
                            CashbackDetailsFragment.this.onFailed(error);
                        }
                    });
                } else {
                    if (mViewModel.mCashBack.getClubID() != null) {
                        openScannerClub(mViewModel.mCashBack.getClubID());
                    } else {
                        openScanner();
                    }
                }
            }

        }
        else {
            // Here the type is none of sample, game or prime. Barcode offers post a receipt and
            // leave the confirmation page to requestBarCode; the callback passed here hides the
            // dialog and reports the error on failure.
            if (mViewModel.mCashBack.getCashbackType().equals("barcode")) {

                showProgressDialog();

                ReceiptRequest receiptRequest = new ReceiptRequest(PrefUtils.getUserToken(getContext()), mViewModel.mCashBack.getCashbackId());
                requestBarCode(receiptRequest, new TranslationViewModel.OnRequestComplete() {

                    @Override
                    public void onSucces() {

                    }

                    @Override
                    public void onFailed(String error) {
                        hideProgressDialog();
                        CashbackDetailsFragment.this.onFailed(error);
                    }
                });
            } else {
                if (mViewModel.mCashBack.getClubID() != null) {
                    openScannerClub(mViewModel.mCashBack.getClubID());
                } else {
                    openScanner();
                }
            }
        }
    }

    /**
     * Sends a receipt request for this cashback and, on success, replaces this screen with the
     * confirmation page built from the view model's confirmation texts, with no barcode URL.
     */
    private void requestSample() {

        // send the request
        showProgressDialog();

        // build request
        ReceiptRequest receiptRequest = new ReceiptRequest(PrefUtils.getUserToken(getContext()), mViewModel.mCashBack.getCashbackId());

        mViewModel.send(receiptRequest, new TranslationViewModel.OnRequestComplete() {
            @Override
            public void onSucces() {
                hideProgressDialog();
                // move to confirmation page
                changeFragment(ConfirmationFragment.createInstance(mViewModel.getConfirmationTitle(), mViewModel.getConfirmationSubtitle(), mViewModel.getConfirmationText(), mViewModel.mCashBack.getCashbackType(), null, mViewModel.mCashBack.getCashbackId()));
            }

            @Override
            public void onFailed(String error) {
                hideProgressDialog();
                CashbackDetailsFragment.this.onFailed(error);
            }
        });
    }

    /**
     * Same flow as requestSample, except the confirmation body is the game confirmation text from
     * the view model.
     */
    private void requestGame() {

        // send the request
        showProgressDialog();

        // build request
        ReceiptRequest request = new ReceiptRequest(PrefUtils.getUserToken(getContext()), mViewModel.mCashBack.getCashbackId());

        mViewModel.send(request, new TranslationViewModel.OnRequestComplete() {
            @Override
            public void onSucces() {
                hideProgressDialog();
                // move to confirmation page
                changeFragment(ConfirmationFragment.createInstance(mViewModel.getConfirmationTitle(), mViewModel.getConfirmationSubtitle(), mViewModel.getGameConfirm(), mViewModel.mCashBack.getCashbackType(), null, mViewModel.mCashBack.getCashbackId()));
            }

            @Override
            public void onFailed(String error) {
                hideProgressDialog();
                CashbackDetailsFragment.this.onFailed(error);
            }
        });

    }

    /**
     * Posts the receipt through the base class client. On a successful body, cb.onSucces runs
     * first, then the barcode URL from the response data goes to the confirmation page. An HTTP
     * error status sends the raw response text to cb.onFailed, a network failure or cancellation
     * sends null, and a 2xx response with no body calls neither callback.
     */
    private void requestBarCode(ReceiptRequest request, TranslationViewModel.OnRequestComplete cb) {

        client.cashbackInsertReceipt(request).enqueue(new Callback<RestResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<RestResponse<BaseResponse>> call, Response<RestResponse<BaseResponse>> response) {

                if (response.isSuccessful()) {

                    RestResponse<BaseResponse> barcodeResponse = response.body();
                    if (barcodeResponse != null) {
                        if (barcodeResponse.isSuccess()) {

                            cb.onSucces();
                            String url = barcodeResponse.getData().getBarcodeUrl();

                            // move to confirmation page
                            hideProgressDialog();
                            changeFragment(ConfirmationFragment.createInstance(mViewModel.getConfirmationTitle(), mViewModel.getConfirmationSubtitle(), mViewModel.getConfirmationText(), mViewModel.mCashBack.getCashbackType(), url, mViewModel.mCashBack.getCashbackId()));

                        } else {
                            Log.e(TAG, "validate error: " + response.body().getError());
                            cb.onFailed(barcodeResponse.getError());
                        }
                    }
                } else {
                    // server answered with an error status
                    Log.e(TAG, "server error: " + response.raw().toString());

                    cb.onFailed(response.raw().toString());
                }
            }

            @Override
            public void onFailure(Call<RestResponse<BaseResponse>> call, Throwable t) {
                if (call.isCanceled()) {
                    Log.d(TAG, "request was cancelled");
                } else {
                    Log.e(TAG, "request failed: " + t.toString());
                }
                cb.onFailed(null);
            }
        });
    }

    /**
     * Starts ScannerActivity with the cashback id through Utils.openIntent.
     */
    private void openScanner() {
        Intent intent = new Intent(getLifecycleActivity(), ScannerActivity.class);
        intent.putExtra(ScannerActivity.CASHBACK_ID, mViewModel.mCashBack.getCashbackId());
        Utils.openIntent(getLifecycleActivity(), intent);
    }
    /**
     * Same as openScanner plus CLUB_ID; requestCashback uses it whenever getClubID is not null.
     */
    private void openScannerClub(Integer clubID) {
        Intent intent = new Intent(getLifecycleActivity(), ScannerActivity.class);
        intent.putExtra(ScannerActivity.CASHBACK_ID, mViewModel.mCashBack.getCashbackId());
        intent.putExtra(ScannerActivity.CLUB_ID, clubID);
        Utils.openIntent(getLifecycleActivity(), intent);
    }

}
