/*
 * Binds the fragment_collection_quotes1 layout. Its RelativeLayout root holds two back image
 * views, heading and text views, a RelativeLayout named favlayout, and a ViewPager2 inside its own
 * RelativeLayout container. inflate builds and optionally attaches the tree, then bind resolves
 * all nine children by id and constructs the binding only when each is found. The binding sets no
 * adapter or listeners; it only holds the views it found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvonix.quotes.R;

@SuppressWarnings("unused")
public final class FragmentCollectionQuotes1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImagebutton1;

  @NonNull
  public final ImageView backImagebutton2;

  @NonNull
  public final TextView collectionHeadingTextview;

  @NonNull
  public final RelativeLayout favlayout;

  @NonNull
  public final TextView quotesHeadingTextview1;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * Held as the androidx ViewPager2 widget. The view with id viewPager in the layout must be that
   * class, or bind fails with ClassCastException at the assignment.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final RelativeLayout viewPagerLayout;

  private FragmentCollectionQuotes1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImagebutton1, @NonNull ImageView backImagebutton2,
      @NonNull TextView collectionHeadingTextview, @NonNull RelativeLayout favlayout,
      @NonNull TextView quotesHeadingTextview1, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull ViewPager2 viewPager, @NonNull RelativeLayout viewPagerLayout) {
    this.rootView = rootView;
    this.backImagebutton1 = backImagebutton1;
    this.backImagebutton2 = backImagebutton2;
    this.collectionHeadingTextview = collectionHeadingTextview;
    this.favlayout = favlayout;
    this.quotesHeadingTextview1 = quotesHeadingTextview1;
    this.text1 = text1;
    this.text2 = text2;
    this.viewPager = viewPager;
    this.viewPagerLayout = viewPagerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionQuotes1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionQuotes1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so LayoutInflater returns the new root rather than the parent. bind needs
    // that root, since it casts it to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_collection_quotes1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionQuotes1Binding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below, which names its id.
    int id;
    // Lookups go in the order of the fields. For a layout without both text2 and viewPager, the
    // seventh lookup fails, id is R.id.text2, and viewPager is never searched.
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

      id = R.id.collection_heading_textview;
      TextView collectionHeadingTextview = ViewBindings.findChildViewById(rootView, id);
      if (collectionHeadingTextview == null) {
        break missingId;
      }

      id = R.id.favlayout;
      RelativeLayout favlayout = ViewBindings.findChildViewById(rootView, id);
      if (favlayout == null) {
        break missingId;
      }

      id = R.id.quotes_heading_textview1;
      TextView quotesHeadingTextview1 = ViewBindings.findChildViewById(rootView, id);
      if (quotesHeadingTextview1 == null) {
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

      // The ids viewPager and viewPagerLayout are already camelCase, so the field names match them
      // exactly, unlike the underscore ids above.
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

      return new FragmentCollectionQuotes1Binding((RelativeLayout) rootView, backImagebutton1,
          backImagebutton2, collectionHeadingTextview, favlayout, quotesHeadingTextview1, text1,
          text2, viewPager, viewPagerLayout);
    }
    // The message joins the fixed prefix with the resource name, so the report shows which of the
    // nine ids was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
