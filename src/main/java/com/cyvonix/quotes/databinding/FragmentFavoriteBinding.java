/*
 * Binds the fragment_favorite layout's five required children, two CardViews and three TextViews,
 * to final fields. inflate creates the tree and optionally adds it to a parent before calling
 * bind. bind can also be used on a tree inflated elsewhere, provided its root is a RelativeLayout.
 * bind either returns a complete binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.cyvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.quotes.R;

public final class FragmentFavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final CardView card2;

  @NonNull
  public final TextView collectionHeadingTextview;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text2;

  /**
   * Private and unchecked: it relies on bind having already verified that every argument is
   * non-null.
   */
  private FragmentFavoriteBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
      @NonNull CardView card2, @NonNull TextView collectionHeadingTextview, @NonNull TextView text,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.card = card;
    this.card2 = card2;
    this.collectionHeadingTextview = collectionHeadingTextview;
    this.text = text;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params for
    // that parent without adding it. The add below happens only on request.
    View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Checks run in the order card, card2, collection_heading_textview, text, text2. The first
    // null breaks out with id still set to that entry, and the resource lookup after the block
    // turns it into a name.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card2;
      CardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.collection_heading_textview;
      TextView collectionHeadingTextview = ViewBindings.findChildViewById(rootView, id);
      if (collectionHeadingTextview == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new FragmentFavoriteBinding((RelativeLayout) rootView, card, card2,
          collectionHeadingTextview, text, text2);
    }
    // The thrown message is the fixed prefix followed by the name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
