/*
 * Fragment base that inflates a layout holding a progress bar and a RecyclerView, then wires the
 * list's layout manager and the adapter kept in mAdapter. Subclasses change the layout or the
 * layout manager by overriding the two hooks.
 */
package fr.mivaro.quoty.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.mivaro.quoty.R;

public abstract class RecyclerFragment extends BaseFragment {

	protected RecyclerView mRecyclerView;
	protected ProgressBar progressBar;
	protected ListAdapter mAdapter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		// The layout must contain both the progressBar and recyclerView ids, because the list is
		// configured right after lookup.
		View layout = inflater.inflate(getLayoutId(), container, false);
		progressBar = layout.findViewById(R.id.progressBar);
		mRecyclerView = layout.findViewById(R.id.recyclerView);
		mRecyclerView.setHasFixedSize(true);
		RecyclerView.LayoutManager layoutManger = getLayoutManger();
		mRecyclerView.setLayoutManager(layoutManger);
		// mAdapter must be assigned before this runs, or the list starts with no adapter.
		mRecyclerView.setAdapter(mAdapter);
		return layout;
	}

	protected RecyclerView.LayoutManager getLayoutManger() {
		return new LinearLayoutManager(getContext());
	}

	protected int getLayoutId() {
		return R.layout.fragment_recycler_list;
	}
}
