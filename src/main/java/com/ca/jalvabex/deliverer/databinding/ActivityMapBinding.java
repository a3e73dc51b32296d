/*
 * Abstract data binding for the activity_map layout. It exposes fourteen typed child views and a
 * bindable MapModel; the concrete subclass implements setModel. All inflate overloads end in
 * ViewDataBinding.inflateInternal with the activity_map layout, and both bind overloads end in
 * ViewDataBinding.bind. The overloads without a component argument substitute DataBindingUtil's
 * default component. The view fields are fixed at construction, and only the model can change
 * afterwards.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.pathplan.map.mapview.MapboxView;
import com.ca.jalvabex.delivery.pathplan.map.model.MapModel;
import com.ca.jalvabex.delivery.widget.LoadingView;

public abstract class ActivityMapBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomMenuLl;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIconHint;

  @NonNull
  public final ImageView ivNavigate;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final LoadingView loadingLayout;

  @NonNull
  public final ExpandableListView lvGroup;

  @NonNull
  public final ListView lvTalkOut;

  @NonNull
  public final MapboxView mapboxview;

  @NonNull
  public final LinearLayout tabLl;

  @NonNull
  public final TextView tvOrderdetail;

  /**
   * Starts null because the constructor leaves it unset; getModel returns it unchanged, so callers
   * must handle null.
   */
  @Bindable
  protected MapModel mModel;

  protected ActivityMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomMenuLl, ImageView ivClose, ImageView ivIconHint, ImageView ivNavigate,
      ImageView ivReset, ImageView ivSwitch, LinearLayout llBottom, LinearLayout llMenu,
      LoadingView loadingLayout, ExpandableListView lvGroup, ListView lvTalkOut,
      MapboxView mapboxview, LinearLayout tabLl, TextView tvOrderdetail) {
    // The binding component, root and local field count go straight to ViewDataBinding; each view
    // argument is then stored unchanged in its final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMenuLl = bottomMenuLl;
    this.ivClose = ivClose;
    this.ivIconHint = ivIconHint;
    this.ivNavigate = ivNavigate;
    this.ivReset = ivReset;
    this.ivSwitch = ivSwitch;
    this.llBottom = llBottom;
    this.llMenu = llMenu;
    this.loadingLayout = loadingLayout;
    this.lvGroup = lvGroup;
    this.lvTalkOut = lvTalkOut;
    this.mapboxview = mapboxview;
    this.tabLl = tabLl;
    this.tvOrderdetail = tvOrderdetail;
  }

  public abstract void setModel(@Nullable MapModel model);

  @Nullable
  public MapModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_map into root, attaching it only when attachToRoot is
    // true, and returns the binding typed by the explicit type argument.
    return ViewDataBinding.<ActivityMapBinding>inflateInternal(inflater, R.layout.activity_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the view gets no container layout params and is
    // not attached anywhere.
    return ViewDataBinding.<ActivityMapBinding>inflateInternal(inflater, R.layout.activity_map, null, false, component);
  }

  public static ActivityMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, passing activity_map as the layout id so the matching
    // binding is created, and casts the result to this type.
    return (ActivityMapBinding)bind(component, view, R.layout.activity_map);
  }
}
