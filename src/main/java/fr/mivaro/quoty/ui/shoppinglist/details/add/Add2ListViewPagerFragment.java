/*
 * Shows a three-tab pager (products, favourites, cashback) for picking items to add to an existing
 * shopping list, with a submit button and a custom-product entry point. Selected items are read
 * from the activity-scoped ShoppingListDetailsViewModel. Submit tracks an analytics event, builds
 * an AddArticle2ListRequest and sends it; on success it flags ShoppingListsViewModel for a refresh
 * and shows a confirmation dialog. The custom-product button opens AddpProductActivity for a
 * result, and the products are reloaded when it returns. onCreate must run before onCreateView
 * because the views read their texts from the view model obtained there.
 */
package fr.mivaro.quoty.ui.shoppinglist.details.add;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.facebook.FacebookSdk;
import com.google.android.material.tabs.TabLayout;
import com.urbanairship.analytics.CustomEvent;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.shoppinglist.Selected;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.AddArticle2ListRequest;
import fr.mivaro.quoty.data.remoting.request.shoppinglist.GetProducts2Request;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.ui.base.ViewPagerAdapter;
import fr.mivaro.quoty.ui.shoppinglist.ShoppingListsViewModel;
import fr.mivaro.quoty.ui.shoppinglist.details.ShoppingListDetailsViewModel;
import fr.mivaro.quoty.ui.shoppinglist.details.add.cashback.CashbackFragment;
import fr.mivaro.quoty.ui.shoppinglist.details.add.favourite.FavouriteFragment;
import fr.mivaro.quoty.ui.shoppinglist.details.add.products.Products2Fragment;
import fr.mivaro.quoty.ui.shoppinglist.search.SearchProductsActivity;
import fr.mivaro.quoty.utils.PrefUtils;
import fr.mivaro.quoty.utils.Utils;

public class Add2ListViewPagerFragment extends Fragment implements View.OnClickListener {

    /**
     * Extra key for the list id sent to AddpProductActivity. It differs from LIST_ID, which is the
     * key used for the search screen.
     */
    public static final String IDLISTA = "IDLISTA";
    protected static String TAG = Add2ListViewPagerFragment.class.getSimpleName();
    /**
     * Argument keys written by newInstance. LIST_ID is also the extra key used when starting
     * SearchProductsActivity.
     */
    private static final String LIST_ID = "list_id";
    private static final String LIST_NAME = "list_name";
    private ViewPager viewPager;
    private TabLayout tabs;
    public ViewPagerAdapter adapter;
    private ShoppingListsViewModel listsViewModel;
    private ShoppingListDetailsViewModel mViewModel;
    protected Button submit;
    private String title;
    public boolean rezultat;
    /**
     * Matches the custom-product launch in onClick with its result in onActivityResult.
     */
    public static final int REQUEST_CODE = 31;
    private TextView add_custom_product_text;
    private View add_custom_product;

    public static Add2ListViewPagerFragment newInstance(int list_id_column, String title) {

        Add2ListViewPagerFragment pagerFragment = new Add2ListViewPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(LIST_ID, list_id_column);
        bundle.putString(LIST_NAME, title);
        pagerFragment.setArguments(bundle);
        return pagerFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // Both view models are scoped to the activity, so this fragment shares their state with
        // the activity's other fragments. requireActivity throws if the fragment is not attached.
        // The title is read only once here, so a later rename is not shown until the fragment is
        // recreated.
        mViewModel = new ViewModelProvider(requireActivity()).get(ShoppingListDetailsViewModel.class);
        listsViewModel = new ViewModelProvider(requireActivity()).get(ShoppingListsViewModel.class);
        title = mViewModel.getListInfo().getName();

        rezultat=true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_to_shopping_list, container, false);

        add_custom_product = view.findViewById(R.id.add_custom_product);
        add_custom_product.setOnClickListener(this);
        add_custom_product_text = view.findViewById(R.id.add_custom_product_text);
        add_custom_product_text.setText(mViewModel.getCustomProductText());

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            Toolbar toolbar = view.findViewById(R.id.toolbar);
            // Makes this layout's toolbar the activity's action bar each time the view is built.
            // Its title is cleared so the list name appears in title2 instead.
            activity.setSupportActionBar(toolbar);

            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(null);
            }
        }

        TextView textView = view.findViewById(R.id.title2);
        // title2 is made visible only when a non-empty name exists; otherwise it keeps the
        // visibility set in the layout.
        if(textView != null && !TextUtils.isEmpty(title)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(title);
        }

        // Uses the child fragment manager so the tab fragments follow this fragment's lifecycle.
        adapter = new ViewPagerAdapter(getChildFragmentManager());

        // The order of these calls fixes the tab positions. The page listener depends on products
        // being at position 0.
        adapter.addFragment(new Products2Fragment(), mViewModel.getTranslation("shopping_list.tab.products"));
        adapter.addFragment(new FavouriteFragment(), mViewModel.getTranslation("shopping_list.tab.fav"));
        adapter.addFragment(new CashbackFragment(), mViewModel.getTranslation("shopping_list.tab.cashback"));

        submit = view.findViewById(R.id.submit_bt);
        submit.setOnClickListener(this);
        submit.setText(mViewModel.getAddItem2ShoppinglistBt());

        viewPager = view.findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        // The listener fires only on page changes, so the custom-product button's first visibility
        // comes from the layout.
        viewPager.addOnPageChangeListener(listener);

        tabs = view.findViewById(R.id.tabs);
        // The tab labels come from the translated titles given to addFragment.
        tabs.setupWithViewPager(viewPager);
        adapter.notifyDataSetChanged();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_search:
                Intent intent = new Intent(getActivity(), SearchProductsActivity.class);
                // Passes the current list id so the search screen knows which list to add to.
                intent.putExtra(LIST_ID, mViewModel.getListInfo().getId());
                startActivity(intent);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_custom_product:
                // The result still returns to this fragment, because the fragment's own
                // startActivityForResult is used even though the intent is built from the SDK's
                // application context.
                Intent intent = new Intent(FacebookSdk.getApplicationContext(), AddpProductActivity.class);
                intent.putExtra(IDLISTA, mViewModel.getListInfo().getId());
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.submit_bt:
                Selected selected = mViewModel.getSelectedProducts();

                // With nothing selected, no event is tracked and no request is sent.
                if (selected.isEmpty())
                    return;

                // Tracks an analytics event with value 0, tagged with the country code and
                // customer id stored in the customer shared preferences.
                CustomEvent.Builder eventBuilder = CustomEvent.newBuilder("selected Product ShoppingList")
                        .setEventValue(0.0)
                        .addProperty("Country", Utils.getCountryCode(FacebookSdk.getApplicationContext(), Utils.customerSharedPref))
                        .addProperty("CustomerID", Utils.getCustomerId(FacebookSdk.getApplicationContext(), Utils.customerSharedPref));
                CustomEvent event = eventBuilder.build();
                event.track();

                AddArticle2ListRequest addArticle2ListRequest =
                        AddArticle2ListRequest.createArticleList(PrefUtils.getUserToken(getContext()), mViewModel.getListId(), selected);

                mViewModel.addArticle2List(addArticle2ListRequest, new TranslationViewModel.OnRequestComplete() {
                    @Override
                    public void onSucces() {
                        // The refresh flag is set before the context check, so the lists screen
                        // still refreshes if this fragment has already detached. The dialog is
                        // shown only while the fragment is attached.
                        listsViewModel.needRefresh=true;
                        if (getContext() == null)
                            return;
                        new AlertDialog.Builder(getContext())
                                .setMessage(mViewModel.getAdded2List()).setPositiveButton(R.string.ok, null).show();
                    }

                    @Override
                    public void onFailed(String reason) {
                        // A failure is only logged; the user sees no message.
                        Log.e(TAG, "failed to add to list: " + reason);
                    }
                });
                break;
        }
    }

    // The custom product button is only shown on the products tab
    private final ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

        @Override
        public void onPageSelected(int position) {
            // Position 0 (products) shows the button. Positions 1 and 2 use GONE, which also frees
            // the button's space in the layout.
            if (position == 0) {
                add_custom_product.setVisibility(View.VISIBLE);
            } else {
                add_custom_product.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) { }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // reload the products after returning from the custom product screen
        if(requestCode == REQUEST_CODE)
        {
            // Only the request code is checked, not resultCode, so the products reload even when
            // the user backs out without adding anything.
            Log.e("Rezultat activitate", String.valueOf(REQUEST_CODE));

            // Fetches the list's products again with the user token and current list id, passing
            // no completion callback.
            mViewModel.getProductsV2(new GetProducts2Request(PrefUtils.getUserToken(getContext()), mViewModel.getListId()), null);

        }
    }

}
