/*
 * Gives typed access to the views of the review_pop_up layout, whose root is a RelativeLayout.
 * Either inflate method inflates the layout and passes its root to bind, which finds five child
 * views by ID in a fixed order. A missing view ends binding with a NullPointerException naming its
 * ID; otherwise a holder with final fields is returned.
 */
package com.cyvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.quotes.R;

public final class ReviewPopUpBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView askMeLater;

  @NonNull
  public final Button continuebtn;

  @NonNull
  public final TextView lovingThisAppText;

  @NonNull
  public final TextView rateustext;

  @NonNull
  public final ImageView stars;

  /**
   * Private, so the only instances are those bind creates after checking every view.
   */
  private ReviewPopUpBinding(@NonNull RelativeLayout rootView, @NonNull TextView askMeLater,
      @NonNull Button continuebtn, @NonNull TextView lovingThisAppText,
      @NonNull TextView rateustext, @NonNull ImageView stars) {
    this.rootView = rootView;
    this.askMeLater = askMeLater;
    this.continuebtn = continuebtn;
    this.lovingThisAppText = lovingThisAppText;
    this.rateustext = rateustext;
    this.stars = stars;
  }

  /**
   * Typed as RelativeLayout so callers need no cast on the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers that pass attachToParent as true must also pass a non-null parent, since addView is
   * called on it.
   */
  @NonNull
  public static ReviewPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.review_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's RelativeLayout root, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static ReviewPopUpBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failing ID survives the break.
    int id;
    missingId: {
      // Checked in a fixed order, so only the first absent view is named; if ask_me_later and
      // stars are both missing, the message names ask_me_later.
      id = R.id.ask_me_later;
      TextView askMeLater = ViewBindings.findChildViewById(rootView, id);
      if (askMeLater == null) {
        break missingId;
      }

      id = R.id.continuebtn;
      Button continuebtn = ViewBindings.findChildViewById(rootView, id);
      if (continuebtn == null) {
        break missingId;
      }

      id = R.id.loving_this_app_text;
      TextView lovingThisAppText = ViewBindings.findChildViewById(rootView, id);
      if (lovingThisAppText == null) {
        break missingId;
      }

      id = R.id.rateustext;
      TextView rateustext = ViewBindings.findChildViewById(rootView, id);
      if (rateustext == null) {
        break missingId;
      }

      id = R.id.stars;
      ImageView stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      return new ReviewPopUpBinding((RelativeLayout) rootView, askMeLater, continuebtn,
          lovingThisAppText, rateustext, stars);
    }
    // Turns the ID into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
