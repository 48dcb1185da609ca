/*
 * Gives typed access to the views of the quotes_itemview layout, whose root is a CardView. Both
 * inflate methods inflate the layout and hand the root to bind, which can also be called on an
 * existing tree. bind looks up twelve child views by ID in a fixed order and takes the card itself
 * from the root by a cast rather than a lookup. If any lookup returns null it stops and throws a
 * NullPointerException naming that ID; otherwise it builds an immutable holder through the private
 * constructor.
 */
package com.cyvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.quotes.R;

public final class QuotesItemviewBinding implements ViewBinding {
  /**
   * The CardView root, returned by getRoot; the same object is also stored in quotesCardview.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout optionQuotesLinearlayout;

  /**
   * Not found by ID: bind fills it with the root view itself, so quotesCardview and getRoot()
   * refer to one CardView.
   */
  @NonNull
  public final CardView quotesCardview;

  @NonNull
  public final ConstraintLayout quotesConstraintLayout;

  @NonNull
  public final ImageButton quotesCopyImagebutton;

  @NonNull
  public final ImageButton quotesDownloadImagebutton;

  @NonNull
  public final ImageButton quotesFavoriteImagebutton;

  @NonNull
  public final ImageView quotesImageview;

  @NonNull
  public final ImageButton quotesShareImagebutton;

  @NonNull
  public final TextView quotesTextview;

  @NonNull
  public final LinearLayout quotesalphaLinearlayout;

  @NonNull
  public final ImageView quoteslockImageview;

  @NonNull
  public final LinearLayout quoteslockLinearlayout;

  @NonNull
  public final ImageView tutorialImageview;

  /**
   * Reachable only from bind, after every looked-up view has been checked for null.
   */
  private QuotesItemviewBinding(@NonNull CardView rootView,
      @NonNull LinearLayout optionQuotesLinearlayout, @NonNull CardView quotesCardview,
      @NonNull ConstraintLayout quotesConstraintLayout,
      @NonNull ImageButton quotesCopyImagebutton, @NonNull ImageButton quotesDownloadImagebutton,
      @NonNull ImageButton quotesFavoriteImagebutton, @NonNull ImageView quotesImageview,
      @NonNull ImageButton quotesShareImagebutton, @NonNull TextView quotesTextview,
      @NonNull LinearLayout quotesalphaLinearlayout, @NonNull ImageView quoteslockImageview,
      @NonNull LinearLayout quoteslockLinearlayout, @NonNull ImageView tutorialImageview) {
    this.rootView = rootView;
    this.optionQuotesLinearlayout = optionQuotesLinearlayout;
    this.quotesCardview = quotesCardview;
    this.quotesConstraintLayout = quotesConstraintLayout;
    this.quotesCopyImagebutton = quotesCopyImagebutton;
    this.quotesDownloadImagebutton = quotesDownloadImagebutton;
    this.quotesFavoriteImagebutton = quotesFavoriteImagebutton;
    this.quotesImageview = quotesImageview;
    this.quotesShareImagebutton = quotesShareImagebutton;
    this.quotesTextview = quotesTextview;
    this.quotesalphaLinearlayout = quotesalphaLinearlayout;
    this.quoteslockImageview = quoteslockImageview;
    this.quoteslockLinearlayout = quoteslockLinearlayout;
    this.tutorialImageview = tutorialImageview;
  }

  /**
   * Returns the root typed as CardView, so card-specific methods need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so no layout params from the root's XML are applied.
   */
  @NonNull
  public static QuotesItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails on the addView call, so callers that attach
   * must pass a parent.
   */
  @NonNull
  public static QuotesItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind needs; the parent is
    // still passed so it can create matching layout params.
    View root = inflater.inflate(R.layout.quotes_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The passed view must be the CardView root of this layout, because it is cast to CardView
   * twice, once for quotesCardview and once for the root field.
   */
  @NonNull
  public static QuotesItemviewBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that, after a break, it names the view that was not
    // found.
    int id;
    // A break skips the return inside this block, so the code after it runs only when a view is
    // missing.
    missingId: {
      // Lookups run in the constructor's argument order; when several views are missing, only the
      // first in this order appears in the message. Example: without both quotes_copy_imagebutton
      // and quotes_share_imagebutton, the error names the copy button.
      id = R.id.option_quotes_linearlayout;
      LinearLayout optionQuotesLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (optionQuotesLinearlayout == null) {
        break missingId;
      }

      // No null check is needed since rootView is non-null; a root that is not a CardView throws
      // ClassCastException here instead of a NullPointerException.
      CardView quotesCardview = (CardView) rootView;

      id = R.id.quotes_constraintLayout;
      ConstraintLayout quotesConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (quotesConstraintLayout == null) {
        break missingId;
      }

      id = R.id.quotes_copy_imagebutton;
      ImageButton quotesCopyImagebutton = ViewBindings.findChildViewById(rootView, id);
      if (quotesCopyImagebutton == null) {
        break missingId;
      }

      id = R.id.quotes_download_imagebutton;
      ImageButton quotesDownloadImagebutton = ViewBindings.findChildViewById(rootView, id);
      if (quotesDownloadImagebutton == null) {
        break missingId;
      }

      id = R.id.quotes_favorite_imagebutton;
      ImageButton quotesFavoriteImagebutton = ViewBindings.findChildViewById(rootView, id);
      if (quotesFavoriteImagebutton == null) {
        break missingId;
      }

      id = R.id.quotes_imageview;
      ImageView quotesImageview = ViewBindings.findChildViewById(rootView, id);
      if (quotesImageview == null) {
        break missingId;
      }

      id = R.id.quotes_share_imagebutton;
      ImageButton quotesShareImagebutton = ViewBindings.findChildViewById(rootView, id);
      if (quotesShareImagebutton == null) {
        break missingId;
      }

      id = R.id.quotes_textview;
      TextView quotesTextview = ViewBindings.findChildViewById(rootView, id);
      if (quotesTextview == null) {
        break missingId;
      }

      id = R.id.quotesalpha_linearlayout;
      LinearLayout quotesalphaLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (quotesalphaLinearlayout == null) {
        break missingId;
      }

      id = R.id.quoteslock_imageview;
      ImageView quoteslockImageview = ViewBindings.findChildViewById(rootView, id);
      if (quoteslockImageview == null) {
        break missingId;
      }

      id = R.id.quoteslock_linearlayout;
      LinearLayout quoteslockLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (quoteslockLinearlayout == null) {
        break missingId;
      }

      id = R.id.tutorial_imageview;
      ImageView tutorialImageview = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImageview == null) {
        break missingId;
      }

      // The first two CardView arguments are the same object, the cast root.
      return new QuotesItemviewBinding((CardView) rootView, optionQuotesLinearlayout, quotesCardview,
          quotesConstraintLayout, quotesCopyImagebutton, quotesDownloadImagebutton,
          quotesFavoriteImagebutton, quotesImageview, quotesShareImagebutton, quotesTextview,
          quotesalphaLinearlayout, quoteslockImageview, quoteslockLinearlayout, tutorialImageview);
    }
    // Converts the numeric ID into its package:type/entry resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a required view the inflated layout does not contain, instead of returning a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
