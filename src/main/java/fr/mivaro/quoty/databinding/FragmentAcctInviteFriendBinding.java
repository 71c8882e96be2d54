/*
 * Abstract binding for fragment_acct_invite_friend. It holds ten view references, the profileModel
 * variable, and static factories that inflate the layout or bind a view already inflated. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_acct_invite_friend. The concrete subclass implements setProfileModel.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.account.AccountViewModel;

/**
 * Base binding for fragment_acct_invite_friend. It exposes the invite texts, the friend email field
 * and the share buttons, and holds an AccountViewModel as profileModel.
 */
public abstract class FragmentAcctInviteFriendBinding extends ViewDataBinding {
  @NonNull
  public final Button HelpButton;

  @NonNull
  public final TextView OR;

  @NonNull
  public final Button OpwnHIW;

  @NonNull
  public final Button byEmail;

  @NonNull
  public final Button byExternal;

  /**
   * The only editable text field among the views held here.
   */
  @NonNull
  public final TextInputEditText friendEmail;

  @NonNull
  public final TextView inviteCode;

  @NonNull
  public final TextView inviteDescription;

  @NonNull
  public final TextView shareByMail;

  /**
   * A TextInputLayout, unlike the other views, which are buttons and text views.
   */
  @NonNull
  public final TextInputLayout surnameTil;

  /**
   * Only the texts of byEmail and byExternal are read from it.
   */
  @Bindable
  protected AccountViewModel mProfileModel;

  /**
   * Stores the ten references in argument order; the local field count tells the base class how
   * many observable objects to track.
   */
  protected FragmentAcctInviteFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button HelpButton, TextView OR, Button OpwnHIW, Button byEmail,
      Button byExternal, TextInputEditText friendEmail, TextView inviteCode,
      TextView inviteDescription, TextView shareByMail, TextInputLayout surnameTil) {
    super(_bindingComponent, _root, _localFieldCount);
    this.HelpButton = HelpButton;
    this.OR = OR;
    this.OpwnHIW = OpwnHIW;
    this.byEmail = byEmail;
    this.byExternal = byExternal;
    this.friendEmail = friendEmail;
    this.inviteCode = inviteCode;
    this.inviteDescription = inviteDescription;
    this.shareByMail = shareByMail;
    this.surnameTil = surnameTil;
  }

  /**
   * Implemented by the concrete subclass, which stores the model in mProfileModel.
   */
  public abstract void setProfileModel(@Nullable AccountViewModel profileModel);

  /**
   * Null until setProfileModel has been called.
   */
  @Nullable
  public AccountViewModel getProfileModel() {
    return mProfileModel;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false the view is returned
   * unattached.
   */
  @NonNull
  public static FragmentAcctInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAcctInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAcctInviteFriendBinding>inflateInternal(inflater, R.layout.fragment_acct_invite_friend, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container supplies layout params and nothing is attached.
   */
  @NonNull
  public static FragmentAcctInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAcctInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAcctInviteFriendBinding>inflateInternal(inflater, R.layout.fragment_acct_invite_friend, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_acct_invite_friend, with the default component.
   */
  public static FragmentAcctInviteFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAcctInviteFriendBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAcctInviteFriendBinding)bind(component, view, R.layout.fragment_acct_invite_friend);
  }
}
