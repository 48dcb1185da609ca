/*
 * Binds the fragment_home layout, rooted at a NestedScrollView, to seventeen typed fields, one of
 * which is a nested binding for an included quotes item view. inflate builds the tree, optionally
 * adds it to the parent and hands it to bind. bind looks up each id in a fixed order. For
 * quotes_itemview it finds the included view and passes it to QuotesItemviewBinding.bind before
 * going on to the remaining home ids. Any failed lookup ends bind with a NullPointerException
 * naming that id, and nothing is returned.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.quotes.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * A NestedScrollView rather than a RelativeLayout, so bind's cast and getRoot's return type both
   * use that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout bottomSection;

  @NonNull
  public final TextView categoryMostPickHeadingTextview;

  @NonNull
  public final TextView greetingTextview;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ImageView moreappsViewHome;

  @NonNull
  public final TextView popularTextview;

  /**
   * Holds the QuotesItemviewBinding built from the included view, not the view itself.
   */
  @NonNull
  public final QuotesItemviewBinding quotesItemview;

  @NonNull
  public final RecyclerView recyclerViewCategoryMostPick;

  @NonNull
  public final RecyclerView recyclerviewPopular;

  @NonNull
  public final Button removeadsButton;

  @NonNull
  public final TextView textHome;

  @NonNull
  public final Button top100Button;

  @NonNull
  public final LinearLayout topSection;

  @NonNull
  public final Button trendingquotesButton;

  @NonNull
  public final Button tutorialNextButton;

  @NonNull
  public final TextView tutorialTextview;

  /**
   * Receives the nested binding rather than the raw included view, so the item view is wrapped
   * once, during bind.
   */
  private FragmentHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout bottomSection, @NonNull TextView categoryMostPickHeadingTextview,
      @NonNull TextView greetingTextview, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull ImageView moreappsViewHome,
      @NonNull TextView popularTextview, @NonNull QuotesItemviewBinding quotesItemview,
      @NonNull RecyclerView recyclerViewCategoryMostPick,
      @NonNull RecyclerView recyclerviewPopular, @NonNull Button removeadsButton,
      @NonNull TextView textHome, @NonNull Button top100Button, @NonNull LinearLayout topSection,
      @NonNull Button trendingquotesButton, @NonNull Button tutorialNextButton,
      @NonNull TextView tutorialTextview) {
    this.rootView = rootView;
    this.bottomSection = bottomSection;
    this.categoryMostPickHeadingTextview = categoryMostPickHeadingTextview;
    this.greetingTextview = greetingTextview;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.moreappsViewHome = moreappsViewHome;
    this.popularTextview = popularTextview;
    this.quotesItemview = quotesItemview;
    this.recyclerViewCategoryMostPick = recyclerViewCategoryMostPick;
    this.recyclerviewPopular = recyclerviewPopular;
    this.removeadsButton = removeadsButton;
    this.textHome = textHome;
    this.top100Button = top100Button;
    this.topSection = topSection;
    this.trendingquotesButton = trendingquotesButton;
    this.tutorialNextButton = tutorialNextButton;
    this.tutorialTextview = tutorialTextview;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false even when attachToParent is true; here the parent, if any,
    // only informs the root's layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true. The view is added before bind
      // validates it, so a bind failure leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is set before every lookup and read only after a break, so it always names the lookup
    // that failed. bottom_section is checked first and tutorial_textview last.
    missingId: {
      id = R.id.bottom_section;
      LinearLayout bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = R.id.category_most_pick_heading_textview;
      TextView categoryMostPickHeadingTextview = ViewBindings.findChildViewById(rootView, id);
      if (categoryMostPickHeadingTextview == null) {
        break missingId;
      }

      id = R.id.greeting_textview;
      TextView greetingTextview = ViewBindings.findChildViewById(rootView, id);
      if (greetingTextview == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.moreappsView_home;
      ImageView moreappsViewHome = ViewBindings.findChildViewById(rootView, id);
      if (moreappsViewHome == null) {
        break missingId;
      }

      id = R.id.popular_textview;
      TextView popularTextview = ViewBindings.findChildViewById(rootView, id);
      if (popularTextview == null) {
        break missingId;
      }

      id = R.id.quotes_itemview;
      // Looked up as a plain View because its type matters only to the nested binding. Its absence
      // is reported like any other missing id.
      View quotesItemview = ViewBindings.findChildViewById(rootView, id);
      if (quotesItemview == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if the nested bind throws, that exception propagates
      // and the ids after quotes_itemview are never checked.
      QuotesItemviewBinding binding_quotesItemview = QuotesItemviewBinding.bind(quotesItemview);

      id = R.id.recyclerView_category_most_pick;
      RecyclerView recyclerViewCategoryMostPick = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategoryMostPick == null) {
        break missingId;
      }

      id = R.id.recyclerview_popular;
      RecyclerView recyclerviewPopular = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPopular == null) {
        break missingId;
      }

      id = R.id.removeads_button;
      Button removeadsButton = ViewBindings.findChildViewById(rootView, id);
      if (removeadsButton == null) {
        break missingId;
      }

      id = R.id.text_home;
      TextView textHome = ViewBindings.findChildViewById(rootView, id);
      if (textHome == null) {
        break missingId;
      }

      id = R.id.top100_button;
      Button top100Button = ViewBindings.findChildViewById(rootView, id);
      if (top100Button == null) {
        break missingId;
      }

      id = R.id.top_section;
      LinearLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      id = R.id.trendingquotes_button;
      Button trendingquotesButton = ViewBindings.findChildViewById(rootView, id);
      if (trendingquotesButton == null) {
        break missingId;
      }

      id = R.id.tutorial_next_button;
      Button tutorialNextButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialNextButton == null) {
        break missingId;
      }

      id = R.id.tutorial_textview;
      TextView tutorialTextview = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTextview == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups and the nested bind succeed; the NestedScrollView
      // cast throws ClassCastException for any other root type.
      return new FragmentHomeBinding((NestedScrollView) rootView, bottomSection,
          categoryMostPickHeadingTextview, greetingTextview, linearLayout, linearLayout2,
          moreappsViewHome, popularTextview, binding_quotesItemview, recyclerViewCategoryMostPick,
          recyclerviewPopular, removeadsButton, textHome, top100Button, topSection,
          trendingquotesButton, tutorialNextButton, tutorialTextview);
    }
    // Converts the failing id to its package:type/entry name so the message identifies the view,
    // for example ending in id/text_home if that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
