/*
 * Binds the fragment_explore layout's nine required children to typed final fields, including two
 * radio buttons and an IndexFastScrollRecyclerView. inflate builds the tree without letting the
 * inflater attach it, optionally adds it to the parent, then calls bind. bind checks the ids in
 * declaration order, casts the root to RelativeLayout and builds the object. The first missing id
 * ends the check with a NullPointerException that carries its resource name.
 */
package com.cyvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.quotes.R;
import com.cyvonix.quotes.indexer.IndexFastScrollRecyclerView;

public final class FragmentExploreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton author;

  @NonNull
  public final RadioButton categories;

  @NonNull
  public final TextView exploreHeadingTextview;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout noresult;

  @NonNull
  public final RelativeLayout radiorel;

  /**
   * Typed as IndexFastScrollRecyclerView, so the view under this id must be that class or a
   * subclass. Otherwise bind fails at the assignment with ClassCastException instead of reporting
   * a missing view.
   */
  @NonNull
  public final IndexFastScrollRecyclerView recyclerCat;

  @NonNull
  public final RelativeLayout relRecycler;

  /**
   * Typed as plain View, so any widget under the view id satisfies it; only its absence fails
   * bind.
   */
  @NonNull
  public final View view;

  private FragmentExploreBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton author,
      @NonNull RadioButton categories, @NonNull TextView exploreHeadingTextview,
      @NonNull ImageView img, @NonNull RelativeLayout noresult, @NonNull RelativeLayout radiorel,
      @NonNull IndexFastScrollRecyclerView recyclerCat, @NonNull RelativeLayout relRecycler,
      @NonNull View view) {
    this.rootView = rootView;
    this.author = author;
    this.categories = categories;
    this.exploreHeadingTextview = exploreHeadingTextview;
    this.img = img;
    this.noresult = noresult;
    this.radiorel = radiorel;
    this.recyclerCat = recyclerCat;
    this.relRecycler = relRecycler;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so layout attributes on the root cannot be
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    // The inflater never attaches the root, so this manual add needs a non-null parent when the
    // flag is true. bind still runs afterwards.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each id assignment comes before its lookup, so after a break id names the view that was
    // absent. With author present but categories missing, the message names categories even if
    // later ids are missing too.
    missingId: {
      id = R.id.author;
      RadioButton author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.categories;
      RadioButton categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.explore_heading_textview;
      TextView exploreHeadingTextview = ViewBindings.findChildViewById(rootView, id);
      if (exploreHeadingTextview == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.noresult;
      RelativeLayout noresult = ViewBindings.findChildViewById(rootView, id);
      if (noresult == null) {
        break missingId;
      }

      id = R.id.radiorel;
      RelativeLayout radiorel = ViewBindings.findChildViewById(rootView, id);
      if (radiorel == null) {
        break missingId;
      }

      id = R.id.recyclerCat;
      IndexFastScrollRecyclerView recyclerCat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCat == null) {
        break missingId;
      }

      id = R.id.rel_recycler;
      RelativeLayout relRecycler = ViewBindings.findChildViewById(rootView, id);
      if (relRecycler == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all nine views were found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new FragmentExploreBinding((RelativeLayout) rootView, author, categories,
          exploreHeadingTextview, img, noresult, radiorel, recyclerCat, relRecycler, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
