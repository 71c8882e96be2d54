/*
 * Drives the home screen. It loads slider and list items through a shared HomeViewModel and feeds
 * them to a HomeAdapter, whose carousel timer is paused and resumed with the fragment. Taps on
 * items are routed to cashback, catalog, web or in-app deep-link screens. Cashback taps are
 * resolved against an array fetched once in onCreate, so they do nothing until that request has
 * succeeded. When the view is built, the fragment also loads or reuses the user profile to set
 * push tags, may show a terms dialog whose answers go back through the view model, and ties the
 * push named user to the id claim of the stored JWT.
 */
package fr.mivaro.quoty.ui.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.auth0.android.jwt.JWT;
import com.facebook.FacebookSdk;
import com.urbanairship.UAirship;

import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.Agreement;
import fr.mivaro.quoty.data.model.account.QuotyToken;
import fr.mivaro.quoty.data.model.account.User;
import fr.mivaro.quoty.data.model.cashback.CashBack;
import fr.mivaro.quoty.data.model.homescreen.HomeItem;
import fr.mivaro.quoty.data.remoting.request.account.AgreementsRequest;
import fr.mivaro.quoty.data.remoting.request.cashback.CashBackRequest;
import fr.mivaro.quoty.data.remoting.response.RestResponse;
import fr.mivaro.quoty.ui.account.AccountActivity;
import fr.mivaro.quoty.ui.account.AccountViewModel;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.ui.base.ListFragment;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.ui.cashback.CashbackActivity;
import fr.mivaro.quoty.ui.cashback.details.CashbackDetailsActivity;
import fr.mivaro.quoty.ui.home.search.SearchActivity;
import fr.mivaro.quoty.ui.leaflets.LeafletsActivity;
import fr.mivaro.quoty.ui.leaflets.catalog.CatalogActivity;
import fr.mivaro.quoty.utils.EventsHelper;
import fr.mivaro.quoty.utils.PrefUtils;
import fr.mivaro.quoty.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*** This fragment shows the home slider and home items.
 *
 */
@SuppressWarnings("FieldCanBeLocal")
public class HomeFragment extends ListFragment implements TranslationViewModel.OnRequestComplete {
    /**
     * Scoped to the host activity, so downloaded items outlive a re-created fragment; onCreateView
     * downloads only when this model holds no data yet.
     */
    private HomeViewModel mViewModel;
    /**
     * Activity-scoped account model; its cached mUser lets onCreateView skip the profile request
     * when a user is already loaded.
     */
    private AccountViewModel viewModel;
    /**
     * Filled once by getCashbacks and stays null until that request succeeds; cashback taps are
     * ignored while it is null.
     */
    private CashBack[] mCashBacks;
    /**
     * Rebinds the adapter on every LiveData change by reading the current value back in showList
     * rather than using the passed list.
     */
    private final Observer<ArrayList<HomeItem>> observer = it -> {

        Log.i(TAG, "observer: onChanged");
        showList();
    };

    /**
     * Row taps look the item up in the adapter's own data set by position, dispatch it, then log
     * an analytics event with the item id as CampaignID.
     */
    final ListAdapter.OnItemClickListener clickListener = (view, position, data) -> {

        HomeItem item = ((HomeAdapter) mAdapter).getDataSet().get(position);
        Log.i(TAG, ">" + item.getItemType());
        onHomeitemClick(item);
        HashMap<String, String> ht = new HashMap<>();
        ht.put("CampaignID", String.valueOf(item.getId()));
        EventsHelper.myEvent("sliders Landing", ht);
    };

    /**
     * Slider taps go straight to the shared dispatcher, without the CampaignID event that row taps
     * send.
     */
    final HomeAdapter.OnFeaturedClickListener featuredClickListener = this::onHomeitemClick;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TAG is assigned before super.onCreate so the value is already in place while the base
        // class's onCreate runs.
        TAG = HomeFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);

        // Both models come from the activity's provider, so any fragment of the same activity
        // shares their state.
        mViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        viewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);

        title = "";
        // The adapter starts with no data; showList swaps in the view model's list once it exists.
        mAdapter = new HomeAdapter(null);
        mAdapter.setOnItemClickListener(clickListener);
        ((HomeAdapter) mAdapter).setOnFeaturedClickListener(featuredClickListener);

        // Fetch cashbacks
        getCashbacks();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        setupActionBar(root);

        root.findViewById(R.id.search).setOnClickListener(view -> {
            Intent intent = new Intent(getLifecycleActivity(), SearchActivity.class);
            startActivity(intent);
        });

        TextView label = root.findViewById(R.id.label);
        // The hint text is read from the view model's translation table by key, not from string
        // resources.
        label.setText(mViewModel.getTranslation("homepage.search.hint"));

        // Reactivation Campaign
        EventsHelper.myEvent("reactivation Open App",null);

        // create LiveData observer, fetch data or show them.
        mViewModel.getData().observe(getViewLifecycleOwner(), observer);
        // Only the first creation downloads; later creations reuse the list already held by the
        // activity-scoped LiveData.
        if (mViewModel.getData().getValue() == null) {
            // This fragment is the completion listener, so the base class's onSucces and onFailed
            // handle the outcome.
            mViewModel.download(getContext(), this);
        } else {
            showList();
        }

        // get profile or set its payment tag.
        user = viewModel.mUser;
        // With no cached user, the profile is requested with the stored token, and the payment tag
        // is set in that request's success callback instead.
        if (user == null) {
            getProfile(new QuotyToken(PrefUtils.getUserToken(FacebookSdk.getApplicationContext())));
        }
        else {
            setPaymentTag(user);
        }
        // show terms dialog
        if (PrefUtils.getShowTerms(getContext())) showTermsDialog();


        // A stored token is decoded with the JWT library to read its id claim, which becomes the
        // push service's named user and links this device to the account.
        if (PrefUtils.getUserToken(FacebookSdk.getApplicationContext())!=null){
            String jwtToken = PrefUtils.getUserToken(FacebookSdk.getApplicationContext());
            JWT jwt = new JWT(jwtToken);
            String id = jwt.getClaim("id").asString();

            UAirship.shared().getNamedUser().setId(id);
        }
        return root;
    }

    @Override
    protected void showList() {
        // Both setting and reusing data end here: the adapter gets the current LiveData list and
        // the recycler view is made visible.
        HomeAdapter adapter = (HomeAdapter) mAdapter;
        adapter.swapDataset(mViewModel.getData().getValue());
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.account, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the account action is handled here; any other item falls through to the base class.
        if (item.getItemId() == R.id.action_account) {
            Utils.openActivity(getLifecycleActivity(), AccountActivity.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pull-to-refresh re-runs the full two-step download, and the observer rebinds the list when
     * the LiveData is updated.
     */
    @Override
    protected void refresh() {
        // download the home items
        mViewModel.download(getContext(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        HomeAdapter adapter = (HomeAdapter) mAdapter;
        // Restarts the slider's auto-advance timer that onPause stopped.
        if (adapter != null) {
            adapter.resumeTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        HomeAdapter adapter = (HomeAdapter) mAdapter;
        // Stops the slider timer so it does not keep running while the screen is hidden.
        adapter.stopTimer();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Dispatches on item type: cashback, catalog or URL. A null or other type only logs the
     * banner-click event. Cashback items are matched by id against mCashBacks. URL items either go
     * through urlDeeplink when they contain the app's custom scheme, or open in an external
     * viewer.
     */
    private void onHomeitemClick(HomeItem item) {
        EventsHelper.myEvent("homepage banner click",null);
        if (item.getItemType() == null)
            return;
        if (item.getItemType().equals(HomeItem.TYPE_CASHBACK)) {
            // The tracking event is sent before the loaded check, so it is counted even when the
            // tap then does nothing.
            Adjust.trackEvent(new AdjustEvent("b4bme1"));
            // cashbacks not loaded yet
            if (mCashBacks == null)
                return;
            // send activity show only one cashback
            for (CashBack c : mCashBacks) {
                // The first cashback whose id matches wins; the break stops the scan there.
                if (c.getCashbackId() == item.getId()) {
                    // Club cashbacks open the club's cashback list with both the club id and the
                    // cashback's own id; any other type opens the details screen directly.
                    if(c.getCashbackType().equals("club")){
                        Intent intent = new Intent(FacebookSdk.getApplicationContext(), CashbackActivity.class).putExtra("clubID", c.getClubID());
                        intent.putExtra(CashbackDetailsActivity.CASHBACK_ID, c.getId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getLifecycleActivity(), CashbackDetailsActivity.class);
                        intent.putExtra(CashbackDetailsActivity.CASHBACK_ID, item.getId());
                        startActivity(intent);
                    }

                    break;
                }

            }

        } else if (item.getItemType().equals(HomeItem.TYPE_CATALOG)) {

            Intent intent = new Intent(getLifecycleActivity(), CatalogActivity.class);
            intent.putExtra(CatalogActivity.CATALOG_ID, item.getId());
            intent.putExtra(CatalogActivity.CATALOG_NAME, item.getName());
            startActivity(intent);

        }
        else if (item.getItemType().equals(HomeItem.TYPE_URL)) {
            if (TextUtils.isEmpty(item.url))
                return;
            Uri uri = Uri.parse(item.url);
            Uri uriQuoty =  Uri.parse("quoty://");
            // This is a substring test, so the scheme is matched anywhere in the link, not only at
            // its start.
            if (uri.toString().contains(uriQuoty.toString())){

                // divide the uri string
                String newUrl = uri.toString().replace("quoty://","quoty.app/");
                Log.d("NEWURL", newUrl);
                Uri uri2 = Uri.parse(newUrl);
                StringBuilder segmentURL = new StringBuilder();
                // The segments are rejoined with "/" and no trailing slash, giving the exact key
                // that urlDeeplink's switch compares against; a single segment is used as is.
                if (uri2.getPathSegments().size() > 1){
                    for (int i = 0; i < uri2.getPathSegments().size(); i++) {
                        if (i == uri2.getPathSegments().size()-1){
                            segmentURL.append(uri2.getPathSegments().get(i));
                        } else {
                            segmentURL.append(uri2.getPathSegments().get(i)).append("/");
                        }
                    }
                } else {
                    segmentURL.append(uri2.getPathSegments().get(0));
                }

                // collect the query parameters from the uri string.
                HashMap<String, String> ht = new HashMap<>();
                ht.put("id", uri2.getQueryParameter("id"));
                ht.put("category", uri2.getQueryParameter("category"));
                ht.put("club_id", uri2.getQueryParameter("club_id"));

                // send info deeplink
                urlDeeplink(segmentURL.toString(),ht);
            } else {
                // Check that the url is a valid uri
                Uri targetUri;
                if (item.url.startsWith("http://") || item.url.startsWith("https://")) {
                    targetUri = uri;
                } else {
                    targetUri = Uri.parse("http://" + item.url);
                }
                // ACTION_VIEW leaves the choice of app to the system, usually a browser for web
                // links.
                Intent i = new Intent(Intent.ACTION_VIEW, targetUri);
                startActivity(i);
            }
        }

    }

    // region accepter les termes
    private void showTermsDialog() {

        // Shows a non-cancelable multi-choice dialog built from the app-wide agreement list, with
        // every box unchecked at the start; nothing is shown when the init data or its agreement
        // list is missing.
        if (QuotyApp.initData == null) return;
        ArrayList<Agreement> agreements = QuotyApp.initData.getAgreements();
        if (agreements == null) return;

        final int count = agreements.size();
        final String[] items = new String[count];
        final boolean[] values = new boolean[count];

        for (int i = 0; i < count; i++)
            items[i] = agreements.get(i).description;

        AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
        builder.setTitle(mViewModel.getAgreemenstTitle());
        // The dialog does not return its selections, so each toggle is mirrored into values by
        // index for the OK handler to read.
        builder.setMultiChoiceItems(items, values, (dialogInterface, which, isChecked) -> values[which] = isChecked).
                setCancelable(false).
                setPositiveButton(R.string.ok, (dialogInterface, which) -> {
                    // Every agreement is sent, as 1 when checked and 0 otherwise, and its value is
                    // written straight into the shared init-data objects; the list is empty only
                    // when there are no agreements, and then no request is made.
                    ArrayList<Agreement> list = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        agreements.get(i).value = values[i] ? 1 : 0;
                        list.add(agreements.get(i));
                    }
                    if (list.size() > 0) {
                        AgreementsRequest request = new AgreementsRequest(PrefUtils.getUserToken(getContext()), list);
                        // A null callback means the save result is neither awaited nor reported.
                        mViewModel.saveUserAgreements(request, null);
                    }

                }).show();
    }
    // endregion

    // region Deeplink
    public void urlDeeplink(String url, HashMap<String, String> parameters){
        // Maps a rejoined deep-link path to a screen and passes query values as int extras;
        // unknown paths do nothing. Each value starts as an empty string and takes whatever the
        // map holds for its key, including null for parameters missing from the link.
        String id = "";
        String category = "";
        String clubID = "";
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            if (entry.getKey().equals("id")){
                id = entry.getValue();
            }
            if (entry.getKey().equals("category")){
                category = entry.getValue();
            }
            if (entry.getKey().equals("club_id")){
                clubID = entry.getValue();
            }
        }
        switch (url){
            case "quoty.app/account/sponsorship":
                startActivity(new Intent(FacebookSdk.getApplicationContext(), AccountActivity.class).putExtra("isDeepLink", true));
                break;
            // Each non-null parameter starts its own activity in turn, so a link carrying both
            // category and id opens two screens.
            case "quoty.app/cashback":
                if (category != null){
                    startActivity(new Intent(FacebookSdk.getApplicationContext(), CashbackActivity.class).putExtra("categoryID", Integer.parseInt(category)));
                }
                if (clubID != null){
                    startActivity(new Intent(FacebookSdk.getApplicationContext(), CashbackActivity.class).putExtra("clubID", Integer.parseInt(clubID)));
                }
                if (id != null){
                    startActivity(new Intent(FacebookSdk.getApplicationContext(), CashbackDetailsActivity.class).putExtra(CashbackDetailsActivity.CASHBACK_ID, Integer.parseInt(id)));
                }
                break;
            // On the leaflet path, a category opens the filtered leaflet list and an id opens that
            // catalog.
            case "quoty.app/leaflet":
                if (category != null){
                    startActivity(new Intent(FacebookSdk.getApplicationContext(), LeafletsActivity.class).putExtra("categoryID", Integer.parseInt(category)));
                }
                if (id != null){
                    startActivity(new Intent(FacebookSdk.getApplicationContext(), CatalogActivity.class).putExtra(CatalogActivity.CATALOG_ID, Integer.parseInt(id)));
                }
                break;
        }
    }
    // endregion

    // region get profil from viewModel

    private User user;

    /**
     * get proprial information of user.
     * @param token These token is user unique.
     */
    private void getProfile(QuotyToken token) {
        // On success the loaded user is cached in the field and its payment tag is set; failures
        // go to the fragment's own onFailed handler.
        viewModel.getProfile(token, new TranslationViewModel.OnRequestComplete(){
            @Override
            public void onSucces() {
                user = viewModel.mUser;
                setPaymentTag(user);
            }

            @Override
            public void onFailed(String message) {
                HomeFragment.this.onFailed(message);
            }
        });
    }

    /**
     * set paymentTag for notif
     * @param user user Data Object
     */
    private void setPaymentTag(User user) {
        // Keeps exactly one of the two payment tags on the push channel: the true tag when the
        // cashback method is non-empty, the false tag otherwise; the add and the remove are
        // applied in a single edit.
        if (user != null){
            if (!user.getCashbackMethod().equals("") ) {
                UAirship.shared().getChannel().editTags().addTag("paymentMethodSet_true").removeTag("paymentMethodSet_false").apply();
            } else {
                UAirship.shared().getChannel().editTags().addTag("paymentMethodSet_false").removeTag("paymentMethodSet_true").apply();
            }
        }

    }


    // endregion

    // region Cashbacks
    /**
     * Get quoty cashbacks used to resolve clicked cashback banners
     */
    private void getCashbacks() {
        // The result only fills mCashBacks; failures are ignored, which leaves it null so cashback
        // taps stay inert.
        CashBackRequest request = new CashBackRequest(getContext(), false);
        getCashback(request, new TranslationViewModel.OnRequestComplete2<CashBack[]>() {
            @Override
            public void onSucces(CashBack[] data) {
                mCashBacks = data;
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

    /**
     * Request to get cashbacks from the server
     *
     * @param request  request
     * @param complete callback
     */
    public void getCashback(CashBackRequest request, TranslationViewModel.OnRequestComplete2<CashBack[]> complete) {
        // The outcome splits the same way as the view model's request helpers. Success passes the
        // data. A server-reported error passes its message. An HTTP failure or empty body passes
        // the raw response text. A transport failure or cancellation passes null.
        client.cashbackGet(request).enqueue(new Callback<RestResponse<CashBack[]>>() {

            @Override
            public void onResponse(@NonNull Call<RestResponse<CashBack[]>> call, @NonNull Response<RestResponse<CashBack[]>> response) {
                RestResponse<CashBack[]> reponse = response.body();
                if (response.isSuccessful() && reponse != null) {
                    if (reponse.isSuccess()) {
                        if (complete != null)
                            complete.onSucces(reponse.getData());
                    } else {
                        Log.e(TAG, reponse.getError());
                        if (complete != null)
                            complete.onFailed(response.body().getError());
                    }
                } else {
                    Log.e(TAG, "request failed or returned null");
                    if (complete != null)
                        complete.onFailed(response.raw().toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<RestResponse<CashBack[]>> call, @NonNull Throwable t) {
                if (call.isCanceled())
                    Log.d(TAG, "request was cancelled");
                else
                    Log.e(TAG, "request failed: " + t.toString());
                if (complete != null)
                    complete.onFailed(null);
            }
        });
    }
    // endregion

}
