/*
 * Adds pull-to-refresh on top of the recycler base: it switches to a swipe layout and routes each
 * swipe gesture to the subclass's refresh method.
 */
package fr.mivaro.quoty.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fr.mivaro.quoty.R;

public abstract class SwipeRefreshRecyclerFragment extends RecyclerFragment {

	protected SwipeRefreshLayout swipeContainer;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		// Inflation uses getLayoutId as overridden here or further down, so the swipe container
		// may be absent and the field then stays null.
		View layout = super.onCreateView(inflater, container, savedInstanceState);
		swipeContainer = layout.findViewById(R.id.swipeContainer);
		if (swipeContainer != null) {
			swipeContainer.setOnRefreshListener(this::refresh);
		}
		return layout;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_recycler_list_swipe_refresh;
	}

	protected abstract void refresh();
}
