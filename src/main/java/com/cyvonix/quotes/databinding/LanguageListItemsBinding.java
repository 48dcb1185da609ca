/*
 * Binds the language_list_items layout into final typed fields. The layout is a RelativeLayout
 * root with an image, a text view and a second image beneath it, and the root also fills
 * languageItemlistLinearlayout. inflate creates the tree and delegates to bind. bind looks up
 * children in a fixed order and throws with the resource name of the first one missing.
 */
package com.cyvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.quotes.R;

public final class LanguageListItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView languageImageview;

  /**
   * Same object as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final RelativeLayout languageItemlistLinearlayout;

  @NonNull
  public final TextView languageTextview;

  @NonNull
  public final ImageView selected;

  private LanguageListItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView languageImageview,
      @NonNull RelativeLayout languageItemlistLinearlayout, @NonNull TextView languageTextview,
      @NonNull ImageView selected) {
    this.rootView = rootView;
    this.languageImageview = languageImageview;
    this.languageItemlistLinearlayout = languageItemlistLinearlayout;
    this.languageTextview = languageTextview;
    this.selected = selected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind sees the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.language_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageListItemsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.language_imageview;
      ImageView languageImageview = ViewBindings.findChildViewById(rootView, id);
      if (languageImageview == null) {
        break missingId;
      }

      // The root is cast only after language_imageview is found. If that child is missing, the
      // missing-view error is thrown even when the root is not a RelativeLayout. Otherwise a wrong
      // root type throws ClassCastException here, before language_textview and selected are
      // checked.
      RelativeLayout languageItemlistLinearlayout = (RelativeLayout) rootView;

      id = R.id.language_textview;
      TextView languageTextview = ViewBindings.findChildViewById(rootView, id);
      if (languageTextview == null) {
        break missingId;
      }

      id = R.id.selected;
      ImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      return new LanguageListItemsBinding((RelativeLayout) rootView, languageImageview,
          languageItemlistLinearlayout, languageTextview, selected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
