/*
 * Gives typed access to the fragment_participation_pending layout: the name, requestDate and
 * status TextViews and a RecyclerView, under a CoordinatorLayout root. inflate produces the view
 * tree and passes its root to bind. bind resolves the four ids in order and constructs the binding
 * only if none is missing; otherwise it throws, naming the first missing id.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

public final class FragmentParticipationPendingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView requestDate;

  @NonNull
  public final TextView status;

  private FragmentParticipationPendingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView name, @NonNull RecyclerView recyclerView, @NonNull TextView requestDate,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.name = name;
    this.recyclerView = recyclerView;
    this.requestDate = requestDate;
    this.status = status;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParticipationPendingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means nothing is attached and no parent layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParticipationPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_participation_pending, parent, false);
    // Needs a non-null parent; with a null parent and true this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParticipationPendingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Assigned as a RecyclerView, so a view of another type under this id fails with
      // ClassCastException rather than the null check.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.request_date;
      TextView requestDate = rootView.findViewById(id);
      if (requestDate == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // Only reached after all four views were found; the cast requires the layout root to be a
      // CoordinatorLayout.
      return new FragmentParticipationPendingBinding((CoordinatorLayout) rootView, name,
          recyclerView, requestDate, status);
    }
    // If name and recyclerView are found but requestDate is not, id is R.id.request_date and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
