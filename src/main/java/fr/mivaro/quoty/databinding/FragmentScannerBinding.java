/*
 * Abstract data-binding holder for the scanner layout. It keeps final references to eleven views,
 * among them a ZXing scanner view, a steps view and a recycler view, plus a bindable
 * ScannerViewModel slot. Every inflate and bind overload routes to ViewDataBinding with
 * R.layout.fragment_scanner, and overloads without a component pass the default one. setViewModel
 * is abstract, so the concrete subclass decides how a new model marks bindings dirty. getViewModel
 * only reads the protected field.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.anton46.stepsview.StepsView;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.cashback.scanner.ScannerViewModel;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public abstract class FragmentScannerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageButton editBt;

  @NonNull
  public final ImageButton flashBt;

  @NonNull
  public final ImageView invalid;

  @NonNull
  public final Button nextBt;

  @NonNull
  public final TextView numeGrupa;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ZXingScannerView scanView;

  @NonNull
  public final StepsView statusSv;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView valid;

  /**
   * Written by the subclass's setViewModel and null until that is called. It is read when bindings
   * execute.
   */
  @Bindable
  protected ScannerViewModel mViewModel;

  /**
   * The concrete subclass supplies each view already cast, in this exact order. A swapped argument
   * of the same type, such as the two ImageButtons, would bind the wrong view without any error.
   */
  protected FragmentScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageButton editBt, ImageButton flashBt, ImageView invalid,
      Button nextBt, TextView numeGrupa, RecyclerView recyclerView, ZXingScannerView scanView,
      StepsView statusSv, TextView textView, ImageView valid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.editBt = editBt;
    this.flashBt = flashBt;
    this.invalid = invalid;
    this.nextBt = nextBt;
    this.numeGrupa = numeGrupa;
    this.recyclerView = recyclerView;
    this.scanView = scanView;
    this.statusSv = statusSv;
    this.textView = textView;
    this.valid = valid;
  }

  /**
   * Implementations store the model and schedule a rebind so expressions that read it are
   * refreshed.
   */
  public abstract void setViewModel(@Nullable ScannerViewModel viewModel);

  @Nullable
  public ScannerViewModel getViewModel() {
    // Returns the last model assigned, which may be null.
    return mViewModel;
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root still supplies layout parameters for the inflated tree but
    // does not receive it as a child.
    return ViewDataBinding.<FragmentScannerBinding>inflateInternal(inflater, R.layout.fragment_scanner, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach.
    return ViewDataBinding.<FragmentScannerBinding>inflateInternal(inflater, R.layout.fragment_scanner, null, false, component);
  }

  public static FragmentScannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_scanner.
    return (FragmentScannerBinding)bind(component, view, R.layout.fragment_scanner);
  }
}
