/*
 * Base list screen that keeps its RecyclerView hidden at first and calls showList whenever the
 * shared observer sees a new item list. Both request callbacks stop the pull-to-refresh spinner
 * and hide the progress bar.
 */
package fr.mivaro.quoty.ui.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import java.util.ArrayList;

public abstract class ListFragment extends SwipeRefreshRecyclerFragment
	implements TranslationViewModel.OnRequestComplete {

	/**
	 * The lambda ignores the list it receives; subclasses read their own data in showList.
	 */
	protected final Observer<ArrayList<ItemType>> observer = (items) -> {
		Log.i(TAG, "observer: onChanged");
		showList();
	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		mRecyclerView.setVisibility(View.GONE);
		return view;
	}

	protected abstract void showList();

	@Override
	public void onSucces() {
		// Null when the inflated layout has no swipe container.
		if (swipeContainer != null) {
			swipeContainer.setRefreshing(false);
		}
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onFailed(String message) {
		if (swipeContainer != null) {
			swipeContainer.setRefreshing(false);
		}
		progressBar.setVisibility(View.GONE);
		super.onFailed(message);
	}
}
