/*
 * Holds typed references to the close image, button, image and text of the fullpage_dialog layout,
 * all taken from one inflated LinearLayout root. Both inflate overloads end in bind. bind looks up
 * each child by id in a fixed order, then either builds the binding or throws with the first id it
 * could not find. The fields are final and set only by the private constructor, so a binding
 * always carries all four children.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.quotes.R;

public final class FullpageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closebtn;

  @NonNull
  public final Button displayadsBtn;

  @NonNull
  public final ImageView displayadsImg;

  @NonNull
  public final TextView displayadsText;

  private FullpageDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closebtn,
      @NonNull Button displayadsBtn, @NonNull ImageView displayadsImg,
      @NonNull TextView displayadsText) {
    this.rootView = rootView;
    this.closebtn = closebtn;
    this.displayadsBtn = displayadsBtn;
    this.displayadsImg = displayadsImg;
    this.displayadsText = displayadsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullpageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullpageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, and bind
    // needs that root; attaching is the separate addView step below. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fullpage_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullpageDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.closebtn;
      // The lookup order decides which id is reported. If several children are missing, only the
      // first one in this sequence appears in the message.
      ImageView closebtn = ViewBindings.findChildViewById(rootView, id);
      if (closebtn == null) {
        break missingId;
      }

      id = R.id.displayads_btn;
      Button displayadsBtn = ViewBindings.findChildViewById(rootView, id);
      if (displayadsBtn == null) {
        break missingId;
      }

      id = R.id.displayads_img;
      ImageView displayadsImg = ViewBindings.findChildViewById(rootView, id);
      if (displayadsImg == null) {
        break missingId;
      }

      id = R.id.displayads_text;
      TextView displayadsText = ViewBindings.findChildViewById(rootView, id);
      if (displayadsText == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view error.
      return new FullpageDialogBinding((LinearLayout) rootView, closebtn, displayadsBtn,
          displayadsImg, displayadsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
