/*
 * Binds the item_app_icon_change layout, a CardView root with two ImageViews beneath it, into
 * final typed fields. inflate produces the tree and delegates to bind. bind casts the root, then
 * finds checkImageView and imageView in that order. It either builds the binding or throws naming
 * the first absent id.
 */
package com.cyvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.quotes.R;

public final class ItemAppIconChangeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView, since bind fills both from the root.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final ImageView imageView;

  private ItemAppIconChangeBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView checkImageView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.checkImageView = checkImageView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppIconChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppIconChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so bind receives the layout's own root. attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_app_icon_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppIconChangeBinding bind(@NonNull View rootView) {
    CardView cardView = (CardView) rootView;

    // cardView is taken by casting the root because findChildViewById looks only at descendants. A
    // root of another type throws ClassCastException before any child is checked.
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // If both images are missing, checkImageView is reported because it is looked up first.
      id = R.id.checkImageView;
      ImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This second cast is of the same object already cast at the top of bind, so it cannot fail
      // here; rootView and cardView end up identical.
      return new ItemAppIconChangeBinding((CardView) rootView, cardView, checkImageView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
