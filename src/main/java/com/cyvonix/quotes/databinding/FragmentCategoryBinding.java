/*
 * Binds the fragment_category layout, a LinearLayout root with three heading text views, a margin
 * text view, two header containers, two RecyclerViews and a SearchView. inflate builds the tree
 * and delegates to bind. bind resolves all nine children in a fixed order and constructs the
 * binding only if every one is present; otherwise it throws, naming the first missing id. getRoot
 * returns the root as a LinearLayout, so callers need no cast when adding it to a screen.
 */
package com.cyvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.quotes.R;

@SuppressWarnings("unused")
public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryCategoryMHeading;

  @NonNull
  public final TextView categoryHeadingTextview;

  @NonNull
  public final TextView categoryMostPickHeadingTextview;

  /**
   * The header is a RelativeLayout here, while the most-pick header below is a ConstraintLayout.
   * The declared field type must match the view in the layout, or the assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final RelativeLayout headerLinearlayout;

  @NonNull
  public final ConstraintLayout headerLinearlayoutMostPick;

  @NonNull
  public final TextView marginTextview;

  @NonNull
  public final RecyclerView recyclerViewCategory;

  @NonNull
  public final RecyclerView recyclerViewCategoryMostPick;

  @NonNull
  public final SearchView searchview;

  private FragmentCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryCategoryMHeading, @NonNull TextView categoryHeadingTextview,
      @NonNull TextView categoryMostPickHeadingTextview,
      @NonNull RelativeLayout headerLinearlayout,
      @NonNull ConstraintLayout headerLinearlayoutMostPick, @NonNull TextView marginTextview,
      @NonNull RecyclerView recyclerViewCategory,
      @NonNull RecyclerView recyclerViewCategoryMostPick, @NonNull SearchView searchview) {
    this.rootView = rootView;
    this.categoryCategoryMHeading = categoryCategoryMHeading;
    this.categoryHeadingTextview = categoryHeadingTextview;
    this.categoryMostPickHeadingTextview = categoryMostPickHeadingTextview;
    this.headerLinearlayout = headerLinearlayout;
    this.headerLinearlayoutMostPick = headerLinearlayoutMostPick;
    this.marginTextview = marginTextview;
    this.recyclerViewCategory = recyclerViewCategory;
    this.recyclerViewCategoryMostPick = recyclerViewCategoryMostPick;
    this.searchview = searchview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater regardless of the argument, so the returned root is always
    // the inflated layout itself and never the parent. The manual addView keeps that return value
    // the same in both cases.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent when attachToParent is true, since addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below, which names its id.
    int id;
    // Nine checks run top to bottom, and the binding is built only after the ninth, searchview, is
    // found. If only recyclerView_category_most_pick is missing, the first seven succeed, id
    // becomes R.id.recyclerView_category_most_pick, the break fires, and searchview is never
    // looked up.
    missingId: {
      id = R.id.category_category_MHeading;
      TextView categoryCategoryMHeading = ViewBindings.findChildViewById(rootView, id);
      if (categoryCategoryMHeading == null) {
        break missingId;
      }

      id = R.id.category_heading_textview;
      TextView categoryHeadingTextview = ViewBindings.findChildViewById(rootView, id);
      if (categoryHeadingTextview == null) {
        break missingId;
      }

      id = R.id.category_most_pick_heading_textview;
      TextView categoryMostPickHeadingTextview = ViewBindings.findChildViewById(rootView, id);
      if (categoryMostPickHeadingTextview == null) {
        break missingId;
      }

      id = R.id.header_linearlayout;
      RelativeLayout headerLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLinearlayout == null) {
        break missingId;
      }

      id = R.id.header_linearlayout_most_pick;
      ConstraintLayout headerLinearlayoutMostPick = ViewBindings.findChildViewById(rootView, id);
      if (headerLinearlayoutMostPick == null) {
        break missingId;
      }

      id = R.id.margin_textview;
      TextView marginTextview = ViewBindings.findChildViewById(rootView, id);
      if (marginTextview == null) {
        break missingId;
      }

      id = R.id.recyclerView_category;
      RecyclerView recyclerViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategory == null) {
        break missingId;
      }

      id = R.id.recyclerView_category_most_pick;
      RecyclerView recyclerViewCategoryMostPick = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategoryMostPick == null) {
        break missingId;
      }

      id = R.id.searchview;
      SearchView searchview = ViewBindings.findChildViewById(rootView, id);
      if (searchview == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all children are found, so a root of
      // another type fails here with ClassCastException.
      return new FragmentCategoryBinding((LinearLayout) rootView, categoryCategoryMHeading,
          categoryHeadingTextview, categoryMostPickHeadingTextview, headerLinearlayout,
          headerLinearlayoutMostPick, marginTextview, recyclerViewCategory,
          recyclerViewCategoryMostPick, searchview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
