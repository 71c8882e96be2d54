/*
 * Binds the slide_menu_shopping_list layout, which is inflated straight into a caller's parent. It
 * exposes a LinearLayout found by bottom_wrapper and three ImageButtons found by del_bt, edit_bt
 * and share_bt. The parent is the root, and bind resolves all four views under it in a fixed
 * order, stopping at the first one missing.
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

public final class SlideMenuShoppingListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final ImageButton delBt;

  @NonNull
  public final ImageButton editBt;

  @NonNull
  public final ImageButton shareBt;

  private SlideMenuShoppingListBinding(@NonNull View rootView,
      @NonNull LinearLayout bottomWrapper, @NonNull ImageButton delBt,
      @NonNull ImageButton editBt, @NonNull ImageButton shareBt) {
    this.rootView = rootView;
    this.bottomWrapper = bottomWrapper;
    this.delBt = delBt;
    this.editBt = editBt;
    this.shareBt = shareBt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideMenuShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Inflates into parent and attaches in one step. parent, not the layout's own top view, is
    // then handed to bind as the root.
    inflater.inflate(R.layout.slide_menu_shopping_list, parent);
    return bind(parent);
  }

  @NonNull
  public static SlideMenuShoppingListBinding bind(@NonNull View rootView) {
    // Look up each required view; on a miss, report the ID that was not found.
    int id;
    // The order only affects the message: bottom_wrapper, del_bt, edit_bt, share_bt. For example,
    // with del_bt and share_bt both absent, the exception names del_bt.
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

      id = R.id.share_bt;
      ImageButton shareBt = rootView.findViewById(id);
      if (shareBt == null) {
        break missingId;
      }

      // All four fields refer to views inside rootView, and rootView is kept as given, with no
      // cast.
      return new SlideMenuShoppingListBinding(rootView, bottomWrapper, delBt, editBt, shareBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
