/*
 * Binds the popularcategory_itemview layout, a ConstraintLayout root with a CircleImageView and a
 * TextView beneath it, into final typed fields. inflate creates the view tree and passes its root
 * to bind. bind finds both children by id and either builds the binding or throws naming the first
 * absent one.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class PopularcategoryItemviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the CircleImageView library class, so the view under popular_imageview must be that
   * class or a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView popularImageview;

  @NonNull
  public final TextView popularTextview;

  private PopularcategoryItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView popularImageview, @NonNull TextView popularTextview) {
    this.rootView = rootView;
    this.popularImageview = popularImageview;
    this.popularTextview = popularTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopularcategoryItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopularcategoryItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout root; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.popularcategory_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopularcategoryItemviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.popular_imageview;
      CircleImageView popularImageview = ViewBindings.findChildViewById(rootView, id);
      if (popularImageview == null) {
        break missingId;
      }

      id = R.id.popular_textview;
      TextView popularTextview = ViewBindings.findChildViewById(rootView, id);
      if (popularTextview == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // any mismatch in the root's type.
      return new PopularcategoryItemviewBinding((ConstraintLayout) rootView, popularImageview,
          popularTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
