/*
 * Binds the slide_menu_shopping_list_item layout inside a caller's parent and exposes a
 * LinearLayout found by bottom_wrapper and two ImageButtons found by del_bt and edit_bt. It has
 * the same structure as SlideMenuShoppingListBinding without share_bt. The parent becomes the
 * root, and bind resolves each view in turn.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

import java.util.Objects;

public final class SlideMenuShoppingListItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final ImageButton delBt;

  @NonNull
  public final ImageButton editBt;

  private SlideMenuShoppingListItemBinding(@NonNull View rootView,
      @NonNull LinearLayout bottomWrapper, @NonNull ImageButton delBt,
      @NonNull ImageButton editBt) {
    this.rootView = rootView;
    this.bottomWrapper = bottomWrapper;
    this.delBt = delBt;
    this.editBt = editBt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideMenuShoppingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because inflating into a parent is the only way this class
    // builds a root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.slide_menu_shopping_list_item, parent);
    return bind(parent);
  }

  @NonNull
  public static SlideMenuShoppingListItemBinding bind(@NonNull View rootView) {
    // Look up each required view; on a miss, report the ID that was not found.
    int id;
    // Three lookups run in order. After a break, id holds the first of bottom_wrapper, del_bt or
    // edit_bt that was not found.
    missingId: {
      id = R.id.bottom_wrapper;
      LinearLayout bottomWrapper = rootView.findViewById(id);
      if (bottomWrapper == null) {
        break missingId;
      }

      id = R.id.del_bt;
      ImageButton delBt = rootView.findViewById(id);
      if (delBt == null) {
        break missingId;
      }

      id = R.id.edit_bt;
      ImageButton editBt = rootView.findViewById(id);
      if (editBt == null) {
        break missingId;
      }

      return new SlideMenuShoppingListItemBinding(rootView, bottomWrapper, delBt, editBt);
    }
    // getResourceName gives the full package:type/entry name for the missing ID, which is used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
