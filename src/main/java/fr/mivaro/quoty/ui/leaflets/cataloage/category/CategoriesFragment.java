/*
 * Shows catalog categories in the list that BaseCatalogFilterFragment provides and opens a
 * leaflets screen for the tapped category. refresh asks CategoriesViewModel to load, and the
 * fragment passes itself as the completion listener; the loaded list sits in the ViewModel's
 * LiveData, which the base class's observer watches. An optional category id in the arguments
 * opens that category's leaflets once, over the list.
 */
package fr.mivaro.quoty.ui.leaflets.cataloage.category;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import fr.mivaro.quoty.data.model.catalog.CCategory;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.ui.leaflets.cataloage.BaseCatalogFilterFragment;
import fr.mivaro.quoty.ui.leaflets.cataloage.LeafletsFragment;

public class CategoriesFragment extends BaseCatalogFilterFragment {
    /**
     * Argument key holding an int category id; it is read in onCreate.
     */
    public static final String CATEGORY_ID = "categoryID";

    private CategoriesViewModel mViewModel;
    private Integer categoryId;

    /**
     * The item is taken from the adapter's current dataset at the tapped position and cast to
     * CCategory.
     */
    final ListAdapter.OnItemClickListener clickListener = (v, position, pair) -> {
        if (position < 0) {
            return;
        }
        CCategory category = (CCategory) ((CategoriesAdapter) mAdapter).getDataSet().get(position);
        openFragment(LeafletsFragment.categoryInstance(category.getId()));
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // TAG is assigned before super.onCreate, so it is already set if the base class uses it
        // there.
        TAG = CategoriesFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);

        // The provider is scoped to this fragment, so the ViewModel and its loaded list outlive
        // configuration changes, while the adapter is rebuilt on every onCreate.
        mViewModel = new ViewModelProvider(this).get(CategoriesViewModel.class);
        mAdapter = new CategoriesAdapter();
        mAdapter.setOnItemClickListener(clickListener);

        if (getArguments() != null) {
            // getInt returns 0 when the key is absent, and onCreateView treats 0 as no category.
            categoryId = getArguments().getInt(CATEGORY_ID);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Observing with the view lifecycle owner ends the observation when the view is destroyed,
        // so a recreated view does not stack up observers.
        mViewModel.getData().observe(getViewLifecycleOwner(), observer);

        // A null value means nothing has been loaded yet, or the last load came back empty,
        // because the ViewModel drops its LiveData in that case. Either way a new request is made.
        if (mViewModel.getData().getValue() == null) {
            refresh();
        } else {
            showList();
        }
        // When a category id was passed in, its leaflets open once, straight away over the list.
        // Null and 0 both mean none.
        if (categoryId != null && categoryId != 0) {
            openFragment(LeafletsFragment.categoryInstance(categoryId));
            categoryId = null;
            // Removing the argument as well as the field keeps the category from reopening when
            // the fragment is recreated from its arguments. getArguments is non-null here because
            // categoryId is only set from it.
            getArguments().remove(CATEGORY_ID);
        }
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void showList() {
        ((CategoriesAdapter) mAdapter).swapDataset(mViewModel.getData().getValue());
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    protected void refresh() {
        // The ViewModel reports the outcome through this fragment's onSucces or onFailed.
        mViewModel.getCategories(getContext(), this);
    }
}
