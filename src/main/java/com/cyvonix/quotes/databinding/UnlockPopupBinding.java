/*
 * Gives typed access to the views of the unlock_popup layout, whose root is a CardView. Each
 * inflate method inflates the layout and hands its root to bind, which looks up four child views
 * by ID in order. The first missing one causes a NullPointerException naming its ID; if all are
 * present a holder with final fields is built through the private constructor.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.quotes.R;

public final class UnlockPopupBinding implements ViewBinding {
  /**
   * The CardView root, returned by getRoot; bind obtains it by casting the view it was passed.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final RelativeLayout followBtn;

  @NonNull
  public final TextView textBtn;

  @NonNull
  public final TextView textView;

  /**
   * Private, so the only path to an instance runs through the null checks in bind.
   */
  private UnlockPopupBinding(@NonNull CardView rootView, @NonNull ImageView cancel,
      @NonNull RelativeLayout followBtn, @NonNull TextView textBtn, @NonNull TextView textView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.followBtn = followBtn;
    this.textBtn = textBtn;
    this.textView = textView;
  }

  /**
   * Declared as CardView so callers can use card methods on the root without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is needed when attachToParent is true, because the root is added to it with
   * addView.
   */
  @NonNull
  public static UnlockPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout root; the parent is passed only for
    // layout params.
    View root = inflater.inflate(R.layout.unlock_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the CardView root of this layout, otherwise the cast in the return throws
   * ClassCastException.
   */
  @NonNull
  public static UnlockPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its ID first, so a break leaves id naming the missing view; with cancel
      // and textView both absent, cancel is reported.
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.followBtn;
      RelativeLayout followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.textBtn;
      TextView textBtn = ViewBindings.findChildViewById(rootView, id);
      if (textBtn == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Runs only when cancel, followBtn, textBtn and textView were all found.
      return new UnlockPopupBinding((CardView) rootView, cancel, followBtn, textBtn, textView);
    }
    // getResourceName gives the package:type/entry form of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
