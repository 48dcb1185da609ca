/*
 * Inflates activity_splash and ties its required child views to public fields. inflate always
 * inflates unattached and hands the root to bind. bind looks up each view by id in a fixed order
 * and fails on the first one absent, so an instance exists only with every field non-null. Screens
 * use the fields directly; for example, ExitNativeAd fills layoutNative with its ad.
 */
package com.cyvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.quotes.R;

/**
 * Binds activity_splash, shared by both splash screens. The more-apps icons img1..img6 and
 * text1..text6 are not fields; the activities look them up by id.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backbtn;

  @NonNull
  public final LinearLayout exitlayout;

  @NonNull
  public final FrameLayout layoutNative;

  @NonNull
  public final LinearLayout moreappsview;

  @NonNull
  public final Button nobtn;

  /**
   * Declared as an ImageView, so code using it gets no ProgressBar methods.
   */
  @NonNull
  public final ImageView progressBar;

  @NonNull
  public final Button ratebtn;

  @NonNull
  public final Button startbtn;

  @NonNull
  public final TextView titleSplashTextview;

  @NonNull
  public final Button yesbtn;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backbtn,
      @NonNull LinearLayout exitlayout, @NonNull FrameLayout layoutNative,
      @NonNull LinearLayout moreappsview, @NonNull Button nobtn, @NonNull ImageView progressBar,
      @NonNull Button ratebtn, @NonNull Button startbtn, @NonNull TextView titleSplashTextview,
      @NonNull Button yesbtn) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.exitlayout = exitlayout;
    this.layoutNative = layoutNative;
    this.moreappsview = moreappsview;
    this.nobtn = nobtn;
    this.progressBar = progressBar;
    this.ratebtn = ratebtn;
    this.startbtn = startbtn;
    this.titleSplashTextview = titleSplashTextview;
    this.yesbtn = yesbtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller adds getRoot to its window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the layout's own root as the result,
    // where attaching in inflate would return parent; the parent still supplies layout params.
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so after a break it names the view that was not found.
    int id;
    // Each break leaves this labeled block and skips the return, falling through to the throw
    // below.
    missingId: {
      id = R.id.backbtn;
      // findChildViewById searches rootView's children, so a view with this id must sit inside the
      // layout rather than be the root itself.
      ImageView backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.exitlayout;
      LinearLayout exitlayout = ViewBindings.findChildViewById(rootView, id);
      if (exitlayout == null) {
        break missingId;
      }

      id = R.id.layoutNative;
      FrameLayout layoutNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutNative == null) {
        break missingId;
      }

      id = R.id.moreappsview;
      LinearLayout moreappsview = ViewBindings.findChildViewById(rootView, id);
      if (moreappsview == null) {
        break missingId;
      }

      id = R.id.nobtn;
      Button nobtn = ViewBindings.findChildViewById(rootView, id);
      if (nobtn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ImageView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ratebtn;
      Button ratebtn = ViewBindings.findChildViewById(rootView, id);
      if (ratebtn == null) {
        break missingId;
      }

      id = R.id.startbtn;
      Button startbtn = ViewBindings.findChildViewById(rootView, id);
      if (startbtn == null) {
        break missingId;
      }

      id = R.id.title_splash_textview;
      TextView titleSplashTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleSplashTextview == null) {
        break missingId;
      }

      id = R.id.yesbtn;
      Button yesbtn = ViewBindings.findChildViewById(rootView, id);
      if (yesbtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySplashBinding((RelativeLayout) rootView, backbtn, exitlayout,
          layoutNative, moreappsview, nobtn, progressBar, ratebtn, startbtn, titleSplashTextview,
          yesbtn);
    }
    // getResourceName gives the full package:type/entry name, so the message shows which view id
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
