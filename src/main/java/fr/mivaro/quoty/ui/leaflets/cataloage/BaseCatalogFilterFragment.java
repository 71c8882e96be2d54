/*
 * Base for catalog list tabs. It inflates a layout holding a progress bar and a RecyclerView and
 * attaches the adapter a subclass has already created. Subclasses may replace the layout and the
 * layout manager. A shared LiveData observer redraws through the subclass's showList, and request
 * callbacks hide the progress bar. While resumed, the root view takes focus and listens for the
 * back key, which pops this fragment's own child back stack, where openFragment places nested
 * screens.
 */
package fr.mivaro.quoty.ui.leaflets.cataloage;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.base.BaseFragment;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.ui.base.TranslationViewModel;

import java.util.ArrayList;

public abstract class BaseCatalogFilterFragment extends BaseFragment implements TranslationViewModel.OnRequestComplete {

    /**
     * A subclass must assign this before onCreateView runs, because it is attached to the
     * RecyclerView there.
     */
    protected ListAdapter mAdapter;
    protected RecyclerView mRecyclerView;
    protected ProgressBar progressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(getLayoutId(), container, false);

        progressBar = rootView.findViewById(R.id.progressBar);

        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(getLayoutManger());

        mRecyclerView.setAdapter(mAdapter);

        return rootView;
    }

    /**
     * By default the grid has three staggered columns; subclasses may override this, as they may
     * the layout below.
     */
    protected RecyclerView.LayoutManager getLayoutManger() {
        return new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
    }

    protected int getLayoutId() {
        return R.layout.tab_fragment;
    }

    /**
     * Any change only triggers a redraw from the subclass's current data; the emitted value itself
     * is not used here.
     */
    protected final Observer<ArrayList<ItemType>> observer = catalog -> {
        Log.i(TAG, "observer: onChanged");
        showList();
    };

    protected abstract void showList();

    /**
     * Nested screens go into this fragment's child manager and back stack, which the key listener
     * below pops.
     */
    @Override
    protected void openFragment(final Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Consumes the back key only on release and only when the child back stack has an entry.
     * Otherwise it returns false, so the event is handled normally.
     */
    View.OnKeyListener keyListener = (v, keyCode, event) -> {
        Log.i(TAG, "onBackKey");
        if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK) && getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            Log.i(TAG, "pop");
            return true;
        }
        return false;
    };

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        View v = getView();
        if (v != null) {
            // The view has to be focusable in touch mode and focused to receive key events for
            // this listener.
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            v.setOnKeyListener(keyListener);
        } else {
            Log.e(TAG, "rootView is null");
        }
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
        View v = getView();
        if (v != null) {
            // Removing the listener on pause leaves back presses to normal handling while this tab
            // is not resumed.
            v.setOnKeyListener(null);
        } else {
            Log.e(TAG, "rootView is null");
        }
    }

    @Override
    public void onSucces() {
        // progressBar is found in onCreateView, so these callbacks rely on the view having been
        // created.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailed(String message) {
        super.onFailed(message);
        progressBar.setVisibility(View.GONE);
    }
}
