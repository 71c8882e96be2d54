/*
 * View-binding holder for the share-shopping-list layout. bind finds an info TextView and an input
 * EditText by id under a CoordinatorLayout root and throws a NullPointerException naming the first
 * id it cannot find. inflate never attaches during inflation and adds the root itself only when
 * asked.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

public final class FragmentShareShoppinglistBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final EditText inputTv;

  private FragmentShareShoppinglistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView infoTv, @NonNull EditText inputTv) {
    this.rootView = rootView;
    this.infoTv = infoTv;
    this.inputTv = inputTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareShoppinglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareShoppinglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_share_shoppinglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareShoppinglistBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so the throw below can name the missing view.
    int id;
    missingId: {
      id = R.id.info_tv;
      TextView infoTv = (TextView) rootView.findViewById(id);
      // info_tv is checked first, so when both views are missing the message names info_tv.
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.input_tv;
      EditText inputTv = (EditText) rootView.findViewById(id);
      if (inputTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new FragmentShareShoppinglistBinding((CoordinatorLayout) rootView, infoTv, inputTv);
    }
    // Example: if info_tv is found but input_tv is not, id is R.id.input_tv, and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
