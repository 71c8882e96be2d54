/*
 * Declares the data-binding class for the cashback previews layout: a card, an image, a progress
 * bar and a request button, plus a bindable CashbackDetailsViewModel. Instances come from the
 * inflate or bind overloads, all of which resolve fragment_casback_previews. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.cashback.details.CashbackDetailsViewModel;

public abstract class FragmentCasbackPreviewsBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button requestBt;

  /**
   * Holds the last value passed to setViewModel and is null until one is set; getViewModel returns
   * it directly.
   */
  @Bindable
  protected CashbackDetailsViewModel mViewModel;

  /**
   * _localFieldCount is forwarded so the base class can size its observable-field tracking.
   */
  protected FragmentCasbackPreviewsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, ImageView image, ProgressBar progressBar,
      Button requestBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.progressBar = progressBar;
    this.requestBt = requestBt;
  }

  /**
   * Left to the subclass, which decides whether storing the model also marks views dirty and
   * requests a rebind.
   */
  public abstract void setViewModel(@Nullable CashbackDetailsViewModel viewModel);

  @Nullable
  public CashbackDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCasbackPreviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCasbackPreviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCasbackPreviewsBinding>inflateInternal(inflater, R.layout.fragment_casback_previews, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCasbackPreviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCasbackPreviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCasbackPreviewsBinding>inflateInternal(inflater, R.layout.fragment_casback_previews, null, false, component);
  }

  @NonNull
  public static FragmentCasbackPreviewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCasbackPreviewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_casback_previews; that layout id is what
    // selects the binding class to create.
    return (FragmentCasbackPreviewsBinding)bind(component, view, R.layout.fragment_casback_previews);
  }
}
