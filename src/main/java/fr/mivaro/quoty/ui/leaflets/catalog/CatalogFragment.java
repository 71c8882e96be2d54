/*
 * Shows one catalog's pages in a swipeable pager and lets the user mark it as a favourite from the
 * action bar. The id and name from the arguments go into a CatalogViewModel scoped to this
 * fragment, which keeps the loaded Catalog when the view is recreated. onCreateView observes that
 * data and requests the catalog only when none is held yet. Each change rebuilds the pager adapter
 * and redraws the menu, so the star follows isFavourite. The view model reports back through
 * onSucces and onFailed, which hide the progress bar.
 */
package fr.mivaro.quoty.ui.leaflets.catalog;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.catalog.CPage;
import fr.mivaro.quoty.data.model.catalog.Catalog;
import fr.mivaro.quoty.data.remoting.request.catalog.CatalogRequest;
import fr.mivaro.quoty.data.remoting.request.catalog.FavCatalogRequest;
import fr.mivaro.quoty.ui.base.BaseFragment;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.ui.leaflets.cataloage.LeafletsViewModel;
import fr.mivaro.quoty.utils.PrefUtils;

import java.util.ArrayList;

public class CatalogFragment extends BaseFragment implements TranslationViewModel.OnRequestComplete {

    private static final String CATALOG_ID = "catalog_id";
    private static final String CATALOG_NAME = "catalog_name";
    private ProgressBar progressBar;
    private CatalogViewModel mViewModel;
    private ViewPager viewPager;

    public CatalogFragment() {
    }

    public static CatalogFragment newInstance(int catalogId, String name) {
        CatalogFragment fragment = new CatalogFragment();
        Bundle args = new Bundle();
        args.putInt(CATALOG_ID, catalogId);
        args.putString(CATALOG_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TAG = CatalogFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the loaded catalog outlives the view but is not shared with
        // other screens.
        mViewModel = new ViewModelProvider(this).get(CatalogViewModel.class);
        if (getArguments() != null) {
            // Stored in the view model so the request built in onCreateView uses it; without
            // arguments the id keeps the int default of 0.
            mViewModel.catalogId = getArguments().getInt(CATALOG_ID);
            title = getArguments().getString(CATALOG_NAME);
        }
        showBackArrow = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_catalog_viewpager, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        viewPager = view.findViewById(R.id.viewpager);
        setupActionBar(view);

        // Observing with the view's lifecycle detaches the observer when the view is destroyed, so
        // a recreated view does not get a second live observer.
        mViewModel.getData().observe(getViewLifecycleOwner(), observer);
        // Only a view with no catalog held fetches one. A recreated view shows the held catalog at
        // once and hides the bar itself, because no request callback will come to do it.
        if (mViewModel.getData().getValue() == null) {
            CatalogRequest catalogRequest = new CatalogRequest(getContext()).setCatalogId(mViewModel.catalogId);
            mViewModel.getCatalog(catalogRequest, this);
        } else {
            progressBar.setVisibility(View.GONE);
            showList();
        }
        return view;
    }

    protected final Observer<Catalog> observer = catalog -> {
        Log.i(TAG, "observer: onChanged");
        showList();
        // Redrawing the menu makes onPrepareOptionsMenu run again, which sets the star from the
        // newly loaded flag.
        getLifecycleActivity().invalidateOptionsMenu();
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.favourite, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Catalog catalog = mViewModel.getData().getValue();
        // Before the catalog loads, the item keeps the icon inflated from the menu resource.
        if (catalog != null) {
            menu.findItem(R.id.action_fav).setIcon(catalog.isFavourite ? R.drawable.vector_ic_star : R.drawable.vector_ic_star_border);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_fav) {
            onFavClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sent as the leaflets list's star sends it; does nothing before the catalog has loaded.
     */
    private void onFavClick() {
        Catalog catalog = mViewModel.getData().getValue();
        if (catalog == null) {
            return;
        }
        // The flag is flipped locally first, so the icon changes at once, and the new value
        // decides whether to add or remove.
        catalog.isFavourite = !catalog.isFavourite;
        LeafletsViewModel favourites = new ViewModelProvider(this).get(LeafletsViewModel.class);
        favourites.getData();
        FavCatalogRequest request = new FavCatalogRequest(PrefUtils.getUserToken(getContext()), catalog.getId());
        if (catalog.isFavourite) {
            // A null callback means the outcome of the favourite request is not reported back to
            // this fragment.
            favourites.add2Fav(request, null);
        } else {
            favourites.delFav(request, null);
        }
        getLifecycleActivity().invalidateOptionsMenu();
    }

    private void showList() {
        Catalog catalog = mViewModel.getData().getValue();
        if (catalog != null) {
            setImages(catalog.getPages());
        }
    }

    public void setImages(ArrayList<CPage> catalogPages) {
        // Each call builds a fresh adapter over the given pages rather than updating the old one.
        viewPager.setAdapter(new CatalogPageAdapter(getContext(), catalogPages));
    }

    @Override
    public void onSucces() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailed(String message) {
        progressBar.setVisibility(View.GONE);
        // The bar is hidden before the base class handles the message, which may be null after a
        // network failure.
        super.onFailed(message);
    }
}
