/*
 * Binds the item_recycler_view_layout layout, a LinearLayout root that also serves as lnr, plus
 * one TextView. inflate creates the tree and passes its root to bind, which either returns a
 * binding with both references set or throws.
 */
package com.cyvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.quotes.R;

public final class ItemRecyclerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, set from the root cast in bind.
   */
  @NonNull
  public final LinearLayout lnr;

  @NonNull
  public final TextView tvAlphabet;

  private ItemRecyclerViewLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lnr,
      @NonNull TextView tvAlphabet) {
    this.rootView = rootView;
    this.lnr = lnr;
    this.tvAlphabet = tvAlphabet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the returned view is the layout root. When attachToParent is true
    // the root is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_recycler_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerViewLayoutBinding bind(@NonNull View rootView) {
    LinearLayout lnr = (LinearLayout) rootView;

    // lnr comes from the root cast above, not from a lookup, since findChildViewById searches only
    // descendants. tv_alphabet is the one required child.
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_alphabet;
      TextView tvAlphabet = ViewBindings.findChildViewById(rootView, id);
      if (tvAlphabet == null) {
        break missingId;
      }

      return new ItemRecyclerViewLayoutBinding((LinearLayout) rootView, lnr, tvAlphabet);
    }
    // Reached only when tv_alphabet is absent, since that is the sole lookup; the message then
    // carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
