/*
 * Abstract data-binding holder for the receipt fragment layout, with final references to a linear
 * container, a recycler view and four buttons. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_receipt, and each bind overload ends in
 * ViewDataBinding.bind with the same layout id. The data binding library picks the concrete
 * subclass for that layout, and that subclass does the view lookup. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fr.mivaro.quoty.R;

public abstract class FragmentReceiptBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button prevReceiptBt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button submitBt;

  @NonNull
  public final Button takePictureBt;

  @NonNull
  public final Button useGalleryBt;

  /**
   * Receives views already found and cast by the concrete subclass, in this fixed parameter order.
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected FragmentReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, Button prevReceiptBt, RecyclerView recyclerView, Button submitBt,
      Button takePictureBt, Button useGalleryBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.prevReceiptBt = prevReceiptBt;
    this.recyclerView = recyclerView;
    this.submitBt = submitBt;
    this.takePictureBt = takePictureBt;
    this.useGalleryBt = useGalleryBt;
  }

  @NonNull
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers without a custom component need nothing
    // extra.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root still supplies layout parameters for the inflated tree but
    // does not receive it as a child.
    return ViewDataBinding.<FragmentReceiptBinding>inflateInternal(inflater, R.layout.fragment_receipt, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach leave the inflated tree detached from any view group.
    return ViewDataBinding.<FragmentReceiptBinding>inflateInternal(inflater, R.layout.fragment_receipt, null, false, component);
  }

  public static FragmentReceiptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReceiptBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_receipt, so the library returns this
    // layout's binding type.
    return (FragmentReceiptBinding)bind(component, view, R.layout.fragment_receipt);
  }
}
