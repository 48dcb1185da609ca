/*
 * Binds the activity_remove_ads layout to typed fields for a back button, a heading, price and
 * message texts, a progress bar, an action button, two LinearLayouts and a ViewPager2. Both
 * inflate methods route into bind. bind looks up each of the ten children under a RelativeLayout
 * root in a fixed order and, if any is absent, throws an exception naming the first missing id.
 * The binding keeps only these references, and only bind creates it, through the private
 * constructor.
 */
package com.cyvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvonix.quotes.R;

public final class ActivityRemoveAdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backRemoveadsImagebutton;

  /**
   * Uses the same id name as the heading in the choose-language binding; each binding searches
   * only its own root, so the two lookups do not interfere.
   */
  @NonNull
  public final TextView languageActivityHeading;

  @NonNull
  public final LinearLayout lnr;

  @NonNull
  public final LinearLayout myLL;

  @NonNull
  public final TextView price;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button removeadsButton;

  @NonNull
  public final TextView removeadsDescriptionTextview;

  @NonNull
  public final TextView removeadsMessageTextview;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityRemoveAdsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backRemoveadsImagebutton, @NonNull TextView languageActivityHeading,
      @NonNull LinearLayout lnr, @NonNull LinearLayout myLL, @NonNull TextView price,
      @NonNull ProgressBar progressBar, @NonNull Button removeadsButton,
      @NonNull TextView removeadsDescriptionTextview, @NonNull TextView removeadsMessageTextview,
      @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.backRemoveadsImagebutton = backRemoveadsImagebutton;
    this.languageActivityHeading = languageActivityHeading;
    this.lnr = lnr;
    this.myLL = myLL;
    this.price = price;
    this.progressBar = progressBar;
    this.removeadsButton = removeadsButton;
    this.removeadsDescriptionTextview = removeadsDescriptionTextview;
    this.removeadsMessageTextview = removeadsMessageTextview;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoveAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must place getRoot() in the view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_remove_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveAdsBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before looking it up, so when a lookup returns null and breaks out,
    // id names exactly the view that was missing; views later in the order are never checked once
    // one fails.
    missingId: {
      id = R.id.back_removeads_imagebutton;
      ImageButton backRemoveadsImagebutton = ViewBindings.findChildViewById(rootView, id);
      if (backRemoveadsImagebutton == null) {
        break missingId;
      }

      id = R.id.language_activity_heading;
      TextView languageActivityHeading = ViewBindings.findChildViewById(rootView, id);
      if (languageActivityHeading == null) {
        break missingId;
      }

      id = R.id.lnr;
      LinearLayout lnr = ViewBindings.findChildViewById(rootView, id);
      if (lnr == null) {
        break missingId;
      }

      id = R.id.myLL;
      LinearLayout myLL = ViewBindings.findChildViewById(rootView, id);
      if (myLL == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.removeads_button;
      Button removeadsButton = ViewBindings.findChildViewById(rootView, id);
      if (removeadsButton == null) {
        break missingId;
      }

      id = R.id.removeads_description_textview;
      TextView removeadsDescriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (removeadsDescriptionTextview == null) {
        break missingId;
      }

      id = R.id.removeads_message_textview;
      TextView removeadsMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (removeadsMessageTextview == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root is cast to RelativeLayout, which throws
      // ClassCastException if the layout's top view is another type.
      return new ActivityRemoveAdsBinding((RelativeLayout) rootView, backRemoveadsImagebutton,
          languageActivityHeading, lnr, myLL, price, progressBar, removeadsButton,
          removeadsDescriptionTextview, removeadsMessageTextview, viewpager2);
    }
    // Reached only through a break; for example, with viewpager2 absent but the nine earlier views
    // found, id equals R.id.viewpager2 and the exception message ends with that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
