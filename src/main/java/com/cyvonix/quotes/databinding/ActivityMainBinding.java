/*
 * Binds the activity_main layout to typed fields: a ConstraintLayout root holding the navigation
 * host, the bottom navigation bar and the layouts named adsrelative, bannerlayout and
 * nativebannerlayout. Both inflate methods end in bind, which looks up each required child under
 * the root in a fixed order and builds the binding through the private constructor. If any child
 * is absent, bind throws and names the first id it could not find.
 */
package com.cyvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cyvonix.quotes.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adsrelative;

  @NonNull
  public final FrameLayout bannerlayout;

  /**
   * Always the same instance as rootView, because bind assigns it from the root rather than by
   * lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout nativebannerlayout;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final BottomNavigationView navView;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adsrelative, @NonNull FrameLayout bannerlayout,
      @NonNull ConstraintLayout container, @NonNull FrameLayout nativebannerlayout,
      @NonNull FragmentContainerView navHostFragment, @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.adsrelative = adsrelative;
    this.bannerlayout = bannerlayout;
    this.container = container;
    this.nativebannerlayout = nativebannerlayout;
    this.navHostFragment = navHostFragment;
    this.navView = navView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching fixed at false so the parent only supplies layout params; when
    // attachToParent is true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed, and every
    // failure shares the single error path after the block.
    missingId: {
      id = R.id.adsrelative;
      RelativeLayout adsrelative = ViewBindings.findChildViewById(rootView, id);
      if (adsrelative == null) {
        break missingId;
      }

      id = R.id.bannerlayout;
      FrameLayout bannerlayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerlayout == null) {
        break missingId;
      }

      // The container is the root view itself, so it is not searched for, cannot be missing and
      // sets no id; a root that is not a ConstraintLayout throws ClassCastException here before
      // the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.nativebannerlayout;
      FrameLayout nativebannerlayout = ViewBindings.findChildViewById(rootView, id);
      if (nativebannerlayout == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, adsrelative, bannerlayout,
          container, nativebannerlayout, navHostFragment, navView);
    }
    // Reached only through a break; for example, if nav_view is absent while all earlier views are
    // found, id holds R.id.nav_view and the message ends with that id's resource name in
    // package:id/nav_view form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
