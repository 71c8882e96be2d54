/*
 * Wraps the list_shoppinglist_empty_button_item layout: a FrameLayout root holding one Button
 * found by R.id.deleted_bt. Both inflate overloads inflate the layout and then call bind, and
 * callers that already have the inflated view can call bind directly.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

public final class ListShoppinglistEmptyButtonItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button deletedBt;

  private ListShoppinglistEmptyButtonItemBinding(@NonNull FrameLayout rootView,
      @NonNull Button deletedBt) {
    this.rootView = rootView;
    this.deletedBt = deletedBt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListShoppinglistEmptyButtonItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListShoppinglistEmptyButtonItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params, and the attaching
    // is done separately below. Because addView is called on parent, passing attachToParent as
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_shoppinglist_empty_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListShoppinglistEmptyButtonItemBinding bind(@NonNull View rootView) {
    // Look up each required view; on a miss, report the ID that was not found.
    int id;
    // The labeled block lets a failed lookup jump to the shared error path, with id still holding
    // the ID that missed.
    missingId: {
      id = R.id.deleted_bt;
      Button deletedBt = rootView.findViewById(id);
      if (deletedBt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new ListShoppinglistEmptyButtonItemBinding((FrameLayout) rootView, deletedBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
