/*
 * Shows the people a shopping list can be shared with as a RecyclerView list with three row kinds:
 * section headers, invited collaborators with a delete button, and plain contacts. Each Person's
 * type selects the row layout in onCreateViewHolder, and every holder then fills itself through
 * the ShareHolder setup call. Row taps go to the item click listener held by the base ListAdapter,
 * while delete taps report a collaborator id to the listener given to the constructor.
 */
package fr.mivaro.quoty.ui.shoppinglist.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.shoppinglist.Person;
import fr.mivaro.quoty.ui.base.ListAdapter;
import fr.mivaro.quoty.utils.Utils;

import java.util.ArrayList;

public class ShareAdapter extends ListAdapter<ArrayList<Person>> {

	/**
	 * Receives the collaborator id when an invited row's delete button is tapped; when it is null,
	 * those taps are ignored.
	 */
	private DeleteButtonClickListener mDeleteButtonClickListener;


	public ShareAdapter(DeleteButtonClickListener deleteButtonClickListener) {
		// Starts with no dataset, so getItemCount reports zero rows until the fragment supplies a
		// list through swapDataset.
		super(null);
		mDeleteButtonClickListener = deleteButtonClickListener;
	}

	@Override
	public int getItemCount() {
		return (mDataset == null) ? 0 : mDataset.size();
	}

	@Override
	public long getItemId(int position) {
		// Uses the Person id as the row id; the fragment numbers every row, headers included, with
		// one running counter, so ids are unique within one list.
		return mDataset.get(position).getId();
	}

	@Override
	public int getItemViewType(int position) {
		// The Person type doubles as the view type that onCreateViewHolder switches on.
		return mDataset.get(position).getType();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		// 0 = section header, 1 = invited collaborator, anything else = contact
		switch (viewType) {
			case Person.INVITED:
				holder = new InvitedHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_contacts_invited, parent, false));
				break;
			case Person.HEADER:
				holder = new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_header, parent, false));
				break;
			default:
				holder = new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_contacts, parent, false));
				break;
		}
		return holder;
	}

	/**
	 * Every holder made in onCreateViewHolder implements ShareHolder, so this cast holds and each
	 * row binds itself from its Person.
	 */
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		((ShareHolder) holder).setup(mDataset.get(position));
	}

	/**
	 * Common binding entry, so onBindViewHolder need not know which of the three holders it has.
	 */
	private interface ShareHolder {
		void setup(Person datum);
	}

	/**
	 * Static because a header only shows text and needs nothing from the adapter, unlike the other
	 * two holders.
	 */
	private static final class HeaderHolder extends RecyclerView.ViewHolder implements ShareHolder {

		private final TextView name_tv;

		HeaderHolder(View view) {
			super(view);
			name_tv = view.findViewById(R.id.text);
		}

		@Override
		public void setup(Person datum) {
			name_tv.setText(datum.name);
		}
	}

	/**
	 * Inner class so the click handler can reach the item click listener held by the adapter.
	 */
	private final class ContactHolder extends RecyclerView.ViewHolder implements ShareHolder, View.OnClickListener {

		private final ImageView image;
		private final TextView name_tv;
		private final TextView email_tv;

		ContactHolder(View v) {
			super(v);
			image = v.findViewById(R.id.image);
			name_tv = v.findViewById(R.id.name);
			email_tv = v.findViewById(R.id.email);
			v.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// With no listener set, row taps do nothing.
			if (mItemClickListener == null)
				return;
			// Reports the current adapter position with no shared elements; the fragment uses it
			// to copy that row's email into its input field.
			mItemClickListener.onItemClick(view, getAdapterPosition(), null);
		}

		@Override
		public void setup(Person datum) {
			// Rows are recycled, so the name must be made visible again here after an earlier
			// Person without a name has hidden it.
			if (datum.name != null) {
				name_tv.setText(datum.name);
				name_tv.setVisibility(View.VISIBLE);
			} else {
				name_tv.setVisibility(View.GONE);
			}
			email_tv.setText(datum.email);

			Utils.loadCircleImage(datum.image, image, null);
		}
	}

	/**
	 * Only the delete button listens for clicks, so tapping anywhere else on an invited row does
	 * nothing.
	 */
	private final class InvitedHolder extends RecyclerView.ViewHolder implements ShareHolder, View.OnClickListener {

		private final ImageButton del_bt;
		private final TextView name_tv;
		private final TextView email_tv;

		InvitedHolder(View v) {
			super(v);
			del_bt = v.findViewById(R.id.delete_bt);
			name_tv = v.findViewById(R.id.name);
			email_tv = v.findViewById(R.id.email);

			del_bt.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			if (mDeleteButtonClickListener == null)
				return;
			// Looks the Person up again by its current position instead of keeping it from setup,
			// and passes the collaborator id, not the row id.
			mDeleteButtonClickListener.onClick(mDataset.get(getAdapterPosition()).getColaboratorID());
		}

		@Override
		public void setup(Person datum) {
			if (datum.name != null) {
				name_tv.setText(datum.name);
				name_tv.setVisibility(View.VISIBLE);
			} else {
				name_tv.setVisibility(View.GONE);
			}
			email_tv.setText(datum.email);
		}
	}

	public interface DeleteButtonClickListener {
		void onClick(int colaboratorId);
	}
}
