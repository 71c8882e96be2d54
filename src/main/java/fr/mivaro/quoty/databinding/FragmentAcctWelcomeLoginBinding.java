/*
 * Holds the five child views of the fragment_acct_welcome_login layout for direct access, with no
 * model, dirty flags or rebinding. inflate always inflates without attaching, attaches by hand
 * when asked and then calls bind. bind looks up each view by id and fails on the first one that is
 * absent.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fr.mivaro.quoty.R;

public final class FragmentAcctWelcomeLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so a root of another
   * type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button loginBt;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final Button registerBt;

  @NonNull
  public final TextView skipBt;

  @NonNull
  public final TextView titleTv;

  private FragmentAcctWelcomeLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button loginBt, @NonNull ImageView logoIv, @NonNull Button registerBt,
      @NonNull TextView skipBt, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.loginBt = loginBt;
    this.logoIv = logoIv;
    this.registerBt = registerBt;
    this.skipBt = skipBt;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcctWelcomeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentAcctWelcomeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind needs; with true it
    // would return parent.
    View root = inflater.inflate(R.layout.fragment_acct_welcome_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcctWelcomeLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this block with id still holding the lookup that returned null. The return
    // inside the block runs only when all five views are found.
    missingId: {
      id = R.id.login_bt;
      Button loginBt = rootView.findViewById(id);
      if (loginBt == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = rootView.findViewById(id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.register_bt;
      Button registerBt = rootView.findViewById(id);
      if (registerBt == null) {
        break missingId;
      }

      id = R.id.skip_bt;
      TextView skipBt = rootView.findViewById(id);
      if (skipBt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new FragmentAcctWelcomeLoginBinding((ConstraintLayout) rootView, loginBt, logoIv,
          registerBt, skipBt, titleTv);
    }
    // The message gives the resource name of the missing id instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
