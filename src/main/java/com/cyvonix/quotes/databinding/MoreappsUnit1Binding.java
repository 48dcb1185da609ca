/*
 * Binds the moreapps_unit_1 layout into final typed fields. The layout is a RelativeLayout root
 * holding two LinearLayouts, three ImageViews, two TextViews and a Button. inflate builds the view
 * tree and passes its root to bind, which resolves all eight children by id in a fixed order. An
 * absent child stops the search and throws with that child's resource name. Only a complete set
 * reaches the constructor, and the root is cast last.
 */
package com.cyvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.quotes.R;

public final class MoreappsUnit1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and set once by the private constructor. The fields keep pointing
   * at the views found during bind even if the tree is changed later.
   */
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

  @NonNull
  public final ImageView moreappsImage;

  private MoreappsUnit1Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adUnit,
      @NonNull LinearLayout fillcolorLayout, @NonNull ImageView moreAppsAdImg,
      @NonNull ImageView moreAppsIcon, @NonNull TextView moreAppsName,
      @NonNull TextView moreAppsShortDesc, @NonNull Button moreappsBtn,
      @NonNull ImageView moreappsImage) {
    this.rootView = rootView;
    this.adUnit = adUnit;
    this.fillcolorLayout = fillcolorLayout;
    this.moreAppsAdImg = moreAppsAdImg;
    this.moreAppsIcon = moreAppsIcon;
    this.moreAppsName = moreAppsName;
    this.moreAppsShortDesc = moreAppsShortDesc;
    this.moreappsBtn = moreappsBtn;
    this.moreappsImage = moreappsImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreappsUnit1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreappsUnit1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflater.inflate gets false so that it returns the layout root, which bind needs. Attaching
    // is the separate addView step, and attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.moreapps_unit_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreappsUnit1Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order sets the reported id. For example, if adUnit exists but fillcolor_layout
      // and moreappsImage are both gone, the chain stops at fillcolor_layout and that name is
      // reported.
      id = R.id.adUnit;
      LinearLayout adUnit = ViewBindings.findChildViewById(rootView, id);
      if (adUnit == null) {
        break missingId;
      }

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

      id = R.id.moreappsImage;
      ImageView moreappsImage = ViewBindings.findChildViewById(rootView, id);
      if (moreappsImage == null) {
        break missingId;
      }

      // The cast happens only after all eight lookups succeed. A non-RelativeLayout root with
      // every child present throws ClassCastException, while one missing a child still gets the
      // missing-view error.
      return new MoreappsUnit1Binding((RelativeLayout) rootView, adUnit, fillcolorLayout,
          moreAppsAdImg, moreAppsIcon, moreAppsName, moreAppsShortDesc, moreappsBtn, moreappsImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
