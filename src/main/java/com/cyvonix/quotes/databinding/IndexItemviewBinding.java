/*
 * Wraps the index_itemview layout with two TextViews found beneath its ConstraintLayout root; the
 * root also serves as the indexLayout field. inflate creates the tree and passes its root to bind.
 * bind casts the root first, then requires both text views, and throws with the resource name of
 * the first one it cannot find.
 */
package com.cyvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.quotes.R;

public final class IndexItemviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; both constructor arguments come from the one cast in
   * bind.
   */
  @NonNull
  public final ConstraintLayout indexLayout;

  @NonNull
  public final TextView indexTextview;

  @NonNull
  public final TextView indexcountTextview;

  private IndexItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout indexLayout, @NonNull TextView indexTextview,
      @NonNull TextView indexcountTextview) {
    this.rootView = rootView;
    this.indexLayout = indexLayout;
    this.indexTextview = indexTextview;
    this.indexcountTextview = indexcountTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the root is what gets bound. parent, when given, supplies layout
    // params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.index_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexItemviewBinding bind(@NonNull View rootView) {
    ConstraintLayout indexLayout = (ConstraintLayout) rootView;

    // index_layout is the root itself, and findChildViewById searches only below the root, so that
    // field comes from the cast above. A root that is not a ConstraintLayout fails there before
    // any child lookup.
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // index_textview is checked before indexcount_textview, so if both are absent the error
      // names index_textview.
      id = R.id.index_textview;
      TextView indexTextview = ViewBindings.findChildViewById(rootView, id);
      if (indexTextview == null) {
        break missingId;
      }

      id = R.id.indexcount_textview;
      TextView indexcountTextview = ViewBindings.findChildViewById(rootView, id);
      if (indexcountTextview == null) {
        break missingId;
      }

      // Passing indexLayout twice makes getRoot() and indexLayout return the same view, so changes
      // made through either one affect a single ConstraintLayout.
      return new IndexItemviewBinding(indexLayout, indexLayout, indexTextview, indexcountTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
