/*
 * Binds the moreapps_unit layout into final typed fields. The layout is a CardView root with two
 * LinearLayouts, three ImageViews, two TextViews and a Button beneath it, and the root also fills
 * moreappsCardview. inflate builds the tree and delegates to bind. bind checks the children by id
 * in a fixed order and throws with the resource name of the first missing one, so a binding is
 * only built when all of them are present.
 */
package com.cyvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.quotes.R;

public final class MoreappsUnitBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout adUnit;

  @NonNull
  public final LinearLayout fillcolorLayout;

  @NonNull
  public final ImageView moreAppsAdImg;

  @NonNull
  public final ImageView moreAppsIcon;

  @NonNull
  public final TextView moreAppsName;

  @NonNull
  public final TextView moreAppsShortDesc;

  @NonNull
  public final Button moreappsBtn;

  /**
   * Holds the root CardView itself, the same object that getRoot() returns.
   */
  @NonNull
  public final CardView moreappsCardview;

  @NonNull
  public final ImageView moreappsImage;

  private MoreappsUnitBinding(@NonNull CardView rootView, @NonNull LinearLayout adUnit,
      @NonNull LinearLayout fillcolorLayout, @NonNull ImageView moreAppsAdImg,
      @NonNull ImageView moreAppsIcon, @NonNull TextView moreAppsName,
      @NonNull TextView moreAppsShortDesc, @NonNull Button moreappsBtn,
      @NonNull CardView moreappsCardview, @NonNull ImageView moreappsImage) {
    this.rootView = rootView;
    this.adUnit = adUnit;
    this.fillcolorLayout = fillcolorLayout;
    this.moreAppsAdImg = moreAppsAdImg;
    this.moreAppsIcon = moreAppsIcon;
    this.moreAppsName = moreAppsName;
    this.moreAppsShortDesc = moreAppsShortDesc;
    this.moreappsBtn = moreappsBtn;
    this.moreappsCardview = moreappsCardview;
    this.moreappsImage = moreappsImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreappsUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreappsUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false here, the inflater returns the layout root, not parent. addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.moreapps_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreappsUnitBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // For example, with moreAppsIcon and moreappsBtn both missing, id holds R.id.moreAppsIcon at
      // the break, so only that name appears in the error.
      id = R.id.adUnit;
      LinearLayout adUnit = ViewBindings.findChildViewById(rootView, id);
      if (adUnit == null) {
        break missingId;
      }

      // Each typed local casts whatever view carries the id. A child of the wrong widget class
      // therefore throws ClassCastException instead of the missing-view error.
      id = R.id.fillcolor_layout;
      LinearLayout fillcolorLayout = ViewBindings.findChildViewById(rootView, id);
      if (fillcolorLayout == null) {
        break missingId;
      }

      id = R.id.moreAppsAdImg;
      ImageView moreAppsAdImg = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsAdImg == null) {
        break missingId;
      }

      id = R.id.moreAppsIcon;
      ImageView moreAppsIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsIcon == null) {
        break missingId;
      }

      id = R.id.moreAppsName;
      TextView moreAppsName = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsName == null) {
        break missingId;
      }

      id = R.id.moreAppsShortDesc;
      TextView moreAppsShortDesc = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsShortDesc == null) {
        break missingId;
      }

      id = R.id.moreappsBtn;
      Button moreappsBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreappsBtn == null) {
        break missingId;
      }

      // The root cast sits between the seventh and eighth lookups. Once the first seven children
      // exist, a root that is not a CardView throws ClassCastException here, before moreappsImage
      // is checked. If one of those seven is missing, the missing-view error comes first.
      CardView moreappsCardview = (CardView) rootView;

      id = R.id.moreappsImage;
      ImageView moreappsImage = ViewBindings.findChildViewById(rootView, id);
      if (moreappsImage == null) {
        break missingId;
      }

      // This repeated cast is of the same object and cannot fail after the cast above.
      return new MoreappsUnitBinding((CardView) rootView, adUnit, fillcolorLayout, moreAppsAdImg,
          moreAppsIcon, moreAppsName, moreAppsShortDesc, moreappsBtn, moreappsCardview,
          moreappsImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
