/*
 * Gives typed access to the views of the quotes_itemview_1 layout, whose root is a RelativeLayout.
 * Callers either create the views through one of the two inflate methods, both of which end in
 * bind, or pass an existing view tree straight to bind. bind looks up sixteen child views by
 * resource ID in a fixed order and builds the holder only when every one is found. The first
 * missing view stops the lookup with a NullPointerException naming its ID. All fields are final
 * and set once in the private constructor, so a binding keeps the same view references for its
 * whole life.
 */
package com.cyvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.quotes.R;

public final class QuotesItemview1Binding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot; it is the very view that bind was given or that
   * inflate created, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomOptions;

  @NonNull
  public final ImageView copytxt;

  @NonNull
  public final ImageView favimg;

  @NonNull
  public final LinearLayout lnrCopy;

  @NonNull
  public final LinearLayout lnrFav;

  @NonNull
  public final LinearLayout lnrSave;

  @NonNull
  public final LinearLayout lnrShare;

  @NonNull
  public final ConstraintLayout quotesConstraintLayout;

  @NonNull
  public final ImageView quotesImageview;

  @NonNull
  public final TextView quotesTextview;

  @NonNull
  public final LinearLayout quotesalphaLinearlayout;

  @NonNull
  public final ImageView quoteslockImageview;

  @NonNull
  public final LinearLayout quoteslockLinearlayout;

  @NonNull
  public final ImageView saveimg;

  @NonNull
  public final ImageView shareimg;

  @NonNull
  public final ImageView tutorialImageview;

  private QuotesItemview1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomOptions, @NonNull ImageView copytxt, @NonNull ImageView favimg,
      @NonNull LinearLayout lnrCopy, @NonNull LinearLayout lnrFav, @NonNull LinearLayout lnrSave,
      @NonNull LinearLayout lnrShare, @NonNull ConstraintLayout quotesConstraintLayout,
      @NonNull ImageView quotesImageview, @NonNull TextView quotesTextview,
      @NonNull LinearLayout quotesalphaLinearlayout, @NonNull ImageView quoteslockImageview,
      @NonNull LinearLayout quoteslockLinearlayout, @NonNull ImageView saveimg,
      @NonNull ImageView shareimg, @NonNull ImageView tutorialImageview) {
    this.rootView = rootView;
    this.bottomOptions = bottomOptions;
    this.copytxt = copytxt;
    this.favimg = favimg;
    this.lnrCopy = lnrCopy;
    this.lnrFav = lnrFav;
    this.lnrSave = lnrSave;
    this.lnrShare = lnrShare;
    this.quotesConstraintLayout = quotesConstraintLayout;
    this.quotesImageview = quotesImageview;
    this.quotesTextview = quotesTextview;
    this.quotesalphaLinearlayout = quotesalphaLinearlayout;
    this.quoteslockImageview = quoteslockImageview;
    this.quoteslockLinearlayout = quoteslockLinearlayout;
    this.saveimg = saveimg;
    this.shareimg = shareimg;
    this.tutorialImageview = tutorialImageview;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to RelativeLayout, so callers need
   * no cast to use layout-specific methods on the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build layout params from, so layout_ attributes
   * declared on the root in XML are not applied.
   */
  @NonNull
  public static QuotesItemview1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must not be null, because addView is called on it
   * directly.
   */
  @NonNull
  public static QuotesItemview1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply the root's layout params
    // while inflate still returns the inflated root; with attachToRoot true it would return the
    // parent, which bind could not use as the root.
    View root = inflater.inflate(R.layout.quotes_itemview_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind path serves freshly inflated and existing trees, so both get the same
    // missing-view check.
    return bind(root);
  }

  /**
   * The passed view must be this layout's RelativeLayout root; any other type makes the cast
   * before the constructor call throw ClassCastException once all lookups succeed.
   */
  @NonNull
  public static QuotesItemview1Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // just failed.
    int id;
    // Control reaches the code after this block only through a break, because a full pass returns
    // from inside it.
    missingId: {
      // Each step sets id before the lookup, and the lookups run in a fixed order, so only the
      // first missing view is reported. Example: if favimg and saveimg are both absent, id is
      // R.id.favimg at the break and the message names favimg.
      id = R.id.bottomOptions;
      RelativeLayout bottomOptions = ViewBindings.findChildViewById(rootView, id);
      if (bottomOptions == null) {
        break missingId;
      }

      id = R.id.copytxt;
      ImageView copytxt = ViewBindings.findChildViewById(rootView, id);
      if (copytxt == null) {
        break missingId;
      }

      id = R.id.favimg;
      ImageView favimg = ViewBindings.findChildViewById(rootView, id);
      if (favimg == null) {
        break missingId;
      }

      id = R.id.lnr_copy;
      LinearLayout lnrCopy = ViewBindings.findChildViewById(rootView, id);
      if (lnrCopy == null) {
        break missingId;
      }

      id = R.id.lnr_fav;
      LinearLayout lnrFav = ViewBindings.findChildViewById(rootView, id);
      if (lnrFav == null) {
        break missingId;
      }

      id = R.id.lnr_save;
      LinearLayout lnrSave = ViewBindings.findChildViewById(rootView, id);
      if (lnrSave == null) {
        break missingId;
      }

      id = R.id.lnr_share;
      LinearLayout lnrShare = ViewBindings.findChildViewById(rootView, id);
      if (lnrShare == null) {
        break missingId;
      }

      id = R.id.quotes_constraintLayout;
      ConstraintLayout quotesConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (quotesConstraintLayout == null) {
        break missingId;
      }

      id = R.id.quotes_imageview;
      ImageView quotesImageview = ViewBindings.findChildViewById(rootView, id);
      if (quotesImageview == null) {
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

      id = R.id.saveimg;
      ImageView saveimg = ViewBindings.findChildViewById(rootView, id);
      if (saveimg == null) {
        break missingId;
      }

      id = R.id.shareimg;
      ImageView shareimg = ViewBindings.findChildViewById(rootView, id);
      if (shareimg == null) {
        break missingId;
      }

      id = R.id.tutorial_imageview;
      ImageView tutorialImageview = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImageview == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null views.
      return new QuotesItemview1Binding((RelativeLayout) rootView, bottomOptions, copytxt, favimg,
          lnrCopy, lnrFav, lnrSave, lnrShare, quotesConstraintLayout, quotesImageview,
          quotesTextview, quotesalphaLinearlayout, quoteslockImageview, quoteslockLinearlayout,
          saveimg, shareimg, tutorialImageview);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets either a complete binding or this exception, never a partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
