/*
 * Binds the views of the fragment_collection_quotes layout to typed final fields, so callers reach
 * them through one object instead of looking each one up. Control enters through either inflate
 * overload, which builds the view tree and hands its root to bind; bind can also be called
 * directly on a tree that already exists. bind looks up eighteen child ids in a fixed order and
 * builds the object only when every one is found; otherwise it throws, naming the first absent id.
 * The root passed in must be a RelativeLayout, because bind casts it without checking.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvonix.quotes.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is final, so a
 * binding keeps the same view references for its whole life.
 */
public final class FragmentCollectionQuotesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, already cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImagebutton1;

  @NonNull
  public final ImageView backImagebutton2;

  @NonNull
  public final RelativeLayout bottomOptions;

  @NonNull
  public final TextView collectionHeadingTextview;

  @NonNull
  public final ImageView copytxt;

  @NonNull
  public final ImageView favimg;

  @NonNull
  public final RelativeLayout favlayout;

  @NonNull
  public final LinearLayout lnrCopy;

  @NonNull
  public final LinearLayout lnrFav;

  @NonNull
  public final LinearLayout lnrSave;

  @NonNull
  public final LinearLayout lnrShare;

  @NonNull
  public final TextView quotesHeadingTextview1;

  @NonNull
  public final ImageView saveimg;

  @NonNull
  public final ImageView shareimg;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * Typed as ViewPager2, so the view under this id must be of that class; another class fails at
   * the assignment in bind with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final RelativeLayout viewPagerLayout;

  private FragmentCollectionQuotesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImagebutton1, @NonNull ImageView backImagebutton2,
      @NonNull RelativeLayout bottomOptions, @NonNull TextView collectionHeadingTextview,
      @NonNull ImageView copytxt, @NonNull ImageView favimg, @NonNull RelativeLayout favlayout,
      @NonNull LinearLayout lnrCopy, @NonNull LinearLayout lnrFav, @NonNull LinearLayout lnrSave,
      @NonNull LinearLayout lnrShare, @NonNull TextView quotesHeadingTextview1,
      @NonNull ImageView saveimg, @NonNull ImageView shareimg, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull ViewPager2 viewPager,
      @NonNull RelativeLayout viewPagerLayout) {
    this.rootView = rootView;
    this.backImagebutton1 = backImagebutton1;
    this.backImagebutton2 = backImagebutton2;
    this.bottomOptions = bottomOptions;
    this.collectionHeadingTextview = collectionHeadingTextview;
    this.copytxt = copytxt;
    this.favimg = favimg;
    this.favlayout = favlayout;
    this.lnrCopy = lnrCopy;
    this.lnrFav = lnrFav;
    this.lnrSave = lnrSave;
    this.lnrShare = lnrShare;
    this.quotesHeadingTextview1 = quotesHeadingTextview1;
    this.saveimg = saveimg;
    this.shareimg = shareimg;
    this.text1 = text1;
    this.text2 = text2;
    this.viewPager = viewPager;
    this.viewPagerLayout = viewPagerLayout;
  }

  /**
   * The return type narrows the interface's View to RelativeLayout, so callers get the layout type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionQuotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionQuotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent is still passed so the inflater can build layout
    // params for the root from it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_collection_quotes, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view throws after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionQuotesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it still holds the id
    // that failed. For example, if both copytxt and text1 are absent, the block breaks at copytxt
    // and only that id is reported.
    missingId: {
      id = R.id.back_imagebutton1;
      ImageView backImagebutton1 = ViewBindings.findChildViewById(rootView, id);
      if (backImagebutton1 == null) {
        break missingId;
      }

      id = R.id.back_imagebutton2;
      ImageView backImagebutton2 = ViewBindings.findChildViewById(rootView, id);
      if (backImagebutton2 == null) {
        break missingId;
      }

      id = R.id.bottomOptions;
      RelativeLayout bottomOptions = ViewBindings.findChildViewById(rootView, id);
      if (bottomOptions == null) {
        break missingId;
      }

      id = R.id.collection_heading_textview;
      TextView collectionHeadingTextview = ViewBindings.findChildViewById(rootView, id);
      if (collectionHeadingTextview == null) {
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

      id = R.id.favlayout;
      RelativeLayout favlayout = ViewBindings.findChildViewById(rootView, id);
      if (favlayout == null) {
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

      id = R.id.quotes_heading_textview1;
      TextView quotesHeadingTextview1 = ViewBindings.findChildViewById(rootView, id);
      if (quotesHeadingTextview1 == null) {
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

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPagerLayout;
      RelativeLayout viewPagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLayout == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed, and returning here skips the throw below.
      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new FragmentCollectionQuotesBinding((RelativeLayout) rootView, backImagebutton1,
          backImagebutton2, bottomOptions, collectionHeadingTextview, copytxt, favimg, favlayout,
          lnrCopy, lnrFav, lnrSave, lnrShare, quotesHeadingTextview1, saveimg, shareimg, text1,
          text2, viewPager, viewPagerLayout);
    }
    // getResourceName gives the full name in package:type/entry form, so the message ends in
    // something like id/viewPager rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
