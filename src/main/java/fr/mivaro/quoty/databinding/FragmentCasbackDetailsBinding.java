/*
 * Declares the data-binding class for the cashback details layout: twenty view references and a
 * bindable CashbackDetailsViewModel. Callers get an instance through the inflate or bind
 * overloads, all of which resolve fragment_casback_details. Overloads without a component argument
 * use DataBindingUtil.getDefaultComponent(). Setting the view model goes through the abstract
 * setViewModel, and the implementation in this package then rebinds the views' text.
 */
package fr.mivaro.quoty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.MapView;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.cashback.details.CashbackDetailsViewModel;

import me.relex.circleindicator.CircleIndicator;

public abstract class FragmentCasbackDetailsBinding extends ViewDataBinding {
  /**
   * This button receives its text from the view model whenever a rebind runs, as do checkBt,
   * description, engagementBt, howitworksBt, mapDescription, requestBt, shortDescription, termsBt,
   * title and websiteBt. Text set directly on them is replaced at the next rebind.
   */
  @NonNull
  public final Button addBt;

  @NonNull
  public final Button checkBt;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button engagementBt;

  /**
   * This view has no text binding and is only resolved by id, as are graceView, indicator,
   * mapHolder, mapView, pager, participationsLeft, requestPermissionBt and roundedButtons. Nothing
   * in the binding writes to them.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView graceView;

  @NonNull
  public final Button howitworksBt;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final TextView mapDescription;

  @NonNull
  public final FrameLayout mapHolder;

  /**
   * A MapView draws its map only after the host forwards onCreate and the later lifecycle calls to
   * it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView participationsLeft;

  @NonNull
  public final Button requestBt;

  @NonNull
  public final FrameLayout requestPermissionBt;

  @NonNull
  public final LinearLayout roundedButtons;

  @NonNull
  public final TextView shortDescription;

  @NonNull
  public final Button termsBt;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button websiteBt;

  /**
   * Holds the last value passed to setViewModel. If it is null, the implementation binds null text
   * to every bound view.
   */
  @Bindable
  protected CashbackDetailsViewModel mViewModel;

  /**
   * _localFieldCount is forwarded so the base class can size its observable-field tracking; the
   * implementation passes 0.
   */
  protected FragmentCasbackDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addBt, Button checkBt, TextView description, Button engagementBt,
      FrameLayout frameLayout, TextView graceView, Button howitworksBt, CircleIndicator indicator,
      TextView mapDescription, FrameLayout mapHolder, MapView mapView, ViewPager pager,
      TextView participationsLeft, Button requestBt, FrameLayout requestPermissionBt,
      LinearLayout roundedButtons, TextView shortDescription, Button termsBt, TextView title,
      Button websiteBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBt = addBt;
    this.checkBt = checkBt;
    this.description = description;
    this.engagementBt = engagementBt;
    this.frameLayout = frameLayout;
    this.graceView = graceView;
    this.howitworksBt = howitworksBt;
    this.indicator = indicator;
    this.mapDescription = mapDescription;
    this.mapHolder = mapHolder;
    this.mapView = mapView;
    this.pager = pager;
    this.participationsLeft = participationsLeft;
    this.requestBt = requestBt;
    this.requestPermissionBt = requestPermissionBt;
    this.roundedButtons = roundedButtons;
    this.shortDescription = shortDescription;
    this.termsBt = termsBt;
    this.title = title;
    this.websiteBt = websiteBt;
  }

  public abstract void setViewModel(@Nullable CashbackDetailsViewModel viewModel);

  @Nullable
  public CashbackDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCasbackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCasbackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCasbackDetailsBinding>inflateInternal(inflater, R.layout.fragment_casback_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCasbackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCasbackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCasbackDetailsBinding>inflateInternal(inflater, R.layout.fragment_casback_details, null, false, component);
  }

  @NonNull
  public static FragmentCasbackDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCasbackDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_casback_details, whose layout
    // id selects the binding class.
    return (FragmentCasbackDetailsBinding)bind(component, view, R.layout.fragment_casback_details);
  }
}
