/*
 * Builds a five-tab pager with translated titles: recommended, near-me and favourite leaflet
 * lists, a by-retailer tab and a by-category tab. A category id received in the arguments is
 * forwarded to the category tab. When that id is non-zero, the category tab is selected at start.
 * The title and back arrow are set in onCreate, before onCreateView calls setupActionBar.
 */
package fr.mivaro.quoty.ui.leaflets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.ui.base.BaseFragment;
import fr.mivaro.quoty.ui.base.ViewPagerAdapter;
import fr.mivaro.quoty.ui.leaflets.cataloage.LeafletsFragment;
import fr.mivaro.quoty.ui.leaflets.cataloage.category.CategoriesFragment;
import fr.mivaro.quoty.ui.leaflets.cataloage.retailer.RetailersFragment;

public class LeafletsViewPagerFragment extends BaseFragment {

    protected static String TAG = "LeafletsViewPagerFragment";
    public static final String CATEGORY_ID = "categoryID";

    private Bundle bundle;
    private ViewPager viewPager;
    private TabLayout tabs;
    private Integer categoryID;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = TranslationsRepository.getTranslation("leaflets.title");
        showBackArrow = true;
        // The default of 0 stands for no category and leaves the pager on its first tab.
        categoryID = 0;

        // Without arguments, bundle stays null, so the categories tab is created with no
        // arguments.
        if (getArguments() != null) {
            categoryID = getArguments().getInt(CATEGORY_ID);
            bundle = new Bundle();
            bundle.putInt(CATEGORY_ID, categoryID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_leaflets_tabs, container, false);

        setupActionBar(rootView);

        final Fragment categoriesFragment = new CategoriesFragment();
        categoriesFragment.setArguments(bundle);

        // The pages are nested in this fragment, so they use the child fragment manager. Tabs are
        // indexed in insertion order, from 0 for recommended to 4 for by category, and
        // setCurrentItem(4) below depends on this order.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(LeafletsFragment.recomandedInstance(), TranslationsRepository.getTranslation("leaflets.tab.title.recommended"));
        adapter.addFragment(LeafletsFragment.nearMeInstance(), TranslationsRepository.getTranslation("leaflets.tab.title.near_me"));
        adapter.addFragment(LeafletsFragment.favInstance(), TranslationsRepository.getTranslation("leaflets.tab.title.fav"));
        adapter.addFragment(new RetailersFragment(), TranslationsRepository.getTranslation("leaflets.tab.title.by_retailer"));
        adapter.addFragment(categoriesFragment, TranslationsRepository.getTranslation("leaflets.tab.title.by_category"));

        viewPager = rootView.findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);

        // open the "by category" tab when a category was passed in
        if(categoryID != 0) {
            // Index 4 is the by-category tab added last above.
            viewPager.setCurrentItem(4);
        }

        tabs = rootView.findViewById(R.id.tabs);
        // setupWithViewPager builds the tabs from the adapter's page titles. Scrollable mode lets
        // the five tabs extend past the screen width.
        tabs.setupWithViewPager(viewPager);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        adapter.notifyDataSetChanged();

        return rootView;
    }

}
