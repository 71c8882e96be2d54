/*
 * Inflates card_scanner_layout or attaches to a view already inflated from it, and exposes the
 * scanner view as a typed field. Each overload without a component passes DataBindingUtil's
 * default component to its deprecated counterpart, which does the work through ViewDataBinding.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fr.mivaro.quoty.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Typed handle on the card_scanner_layout layout: a full-screen scanner view and no variables.
 * CardScannerActivity builds the same screen in code, so nothing inflates this layout today.
 */
public abstract class CardScannerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ZXingScannerView scanView;

  /**
   * The subclass passes the scanner view it found while mapping the layout; the count of observed
   * fields goes to ViewDataBinding unchanged.
   */
  protected CardScannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZXingScannerView scanView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scanView = scanView;
  }

  @NonNull
  public static CardScannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardScannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the returned view is left
    // unattached.
    return ViewDataBinding.<CardScannerLayoutBinding>inflateInternal(inflater, R.layout.card_scanner_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CardScannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardScannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root gets no layout params from a container.
    return ViewDataBinding.<CardScannerLayoutBinding>inflateInternal(inflater, R.layout.card_scanner_layout, null, false, component);
  }

  public static CardScannerLayoutBinding bind(@NonNull View view) {
    // The default component is null unless the app has set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardScannerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from card_scanner_layout.
    return (CardScannerLayoutBinding)bind(component, view, R.layout.card_scanner_layout);
  }
}
