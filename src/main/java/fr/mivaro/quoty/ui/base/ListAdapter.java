/*
 * Base RecyclerView adapter that holds a dataset of any type D and an optional click listener, and
 * by default inflates a full-width placeholder row with an image and a text. Subclasses supply
 * item counts and binding, and each holder that implements ListHolder fills itself from an
 * ItemType through setup.
 */
package fr.mivaro.quoty.ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.EmptyItem;

public abstract class ListAdapter<D> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	protected static String TAG = "ListAdapter";

	protected D mDataset;
	protected OnItemClickListener mItemClickListener;

	public interface OnItemClickListener {
		void onItemClick(View item, int position, Pair[] sharedViews);
	}
	
	public interface ListHolder {
		void setup(ItemType item);
	}

	public ListAdapter(D dataset) {
		mDataset = dataset;
	}

	public D getDataSet() {
		return mDataset;
	}

	/**
	 * Replaces the reference and rebinds every row, since no per-item change is known.
	 */
	public void swapDataset(D dataset) {
		mDataset = dataset;
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new EmptyViewHolder(LayoutInflater.from(parent.getContext())
			.inflate(R.layout.list_item_empty, parent, false));
	}

	public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}

	public final class EmptyViewHolder extends RecyclerView.ViewHolder
		implements ListHolder {

		private final ImageView imageView;
		private final TextView textView;

		EmptyViewHolder(View view) {
			super(view);
			imageView = view.findViewById(R.id.image);
			textView = view.findViewById(R.id.info);
			// Full span makes the placeholder cross all columns of a staggered grid and match the
			// parent in both directions.
			StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
				StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT);
			layoutParams.setFullSpan(true);
			itemView.setLayoutParams(layoutParams);
		}

		public void setup(ItemType item) {
			EmptyItem empltItem = (EmptyItem) item;
			// Only positive resource ids are applied; zero or less leaves the image view as it
			// was.
			if (empltItem.getImageRessId() > 0) {
				imageView.setImageResource(empltItem.getImageRessId());
			}
			textView.setText(empltItem.getEmptyText());
		}
	}
}
