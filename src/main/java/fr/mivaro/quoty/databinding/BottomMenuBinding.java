/*
 * Binds the bottom_menu layout's account and sponsorship buttons, menu button, menu container,
 * RecyclerView and a plain View. inflate needs a parent, inflates the layout straight into it, and
 * binds parent, so getRoot returns that parent. bind looks up the six views in a fixed order and
 * stops at the first one missing. It then throws a NullPointerException naming that view's id.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.mivaro.quoty.R;

import java.util.Objects;

public final class BottomMenuBinding implements ViewBinding {
  /**
   * When made through inflate, this is the caller's parent, not the layout's own top view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button accountBt;

  @NonNull
  public final FloatingActionButton menuBt;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final RecyclerView recyclerMenu;

  @NonNull
  public final Button sponsorshipBt;

  /**
   * Looked up by R.id.view and typed only as View, so callers get no subclass methods without a
   * cast.
   */
  @NonNull
  public final View view;

  private BottomMenuBinding(@NonNull View rootView, @NonNull Button accountBt,
      @NonNull FloatingActionButton menuBt, @NonNull ConstraintLayout menuLayout,
      @NonNull RecyclerView recyclerMenu, @NonNull Button sponsorshipBt, @NonNull View view) {
    this.rootView = rootView;
    this.accountBt = accountBt;
    this.menuBt = menuBt;
    this.menuLayout = menuLayout;
    this.recyclerMenu = recyclerMenu;
    this.sponsorshipBt = sponsorshipBt;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent; bind then searches parent for them.
    inflater.inflate(R.layout.bottom_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static BottomMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order: account_bt, menu_bt, menu_layout, recyclerMenu, sponsorship_bt,
      // view. For example, if menu_bt and view are both missing, only menu_bt is reported.
      id = R.id.account_bt;
      Button accountBt = rootView.findViewById(id);
      if (accountBt == null) {
        break missingId;
      }

      id = R.id.menu_bt;
      FloatingActionButton menuBt = rootView.findViewById(id);
      if (menuBt == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      ConstraintLayout menuLayout = rootView.findViewById(id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.recyclerMenu;
      RecyclerView recyclerMenu = rootView.findViewById(id);
      if (recyclerMenu == null) {
        break missingId;
      }

      id = R.id.sponsorship_bt;
      Button sponsorshipBt = rootView.findViewById(id);
      if (sponsorshipBt == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only once all six views have been found.
      return new BottomMenuBinding(rootView, accountBt, menuBt, menuLayout, recyclerMenu,
          sponsorshipBt, view);
    }
    // The id left by the failed lookup is converted to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
