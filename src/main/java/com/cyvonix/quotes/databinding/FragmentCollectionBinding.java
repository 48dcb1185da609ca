/*
 * Binds the fragment_collection layout, a RelativeLayout root with a heading, a ScrollView, and
 * four pairs of a text view and a RecyclerView named affirm, inspire, life and love. inflate
 * creates the view tree and hands it to bind. bind finds all ten children before constructing the
 * binding, so every public field is non-null once an instance exists. Each field keeps the view
 * found at bind time and cannot be reassigned.
 */
package com.cyvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.quotes.R;

@SuppressWarnings("unused")
public final class FragmentCollectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView affirm;

  @NonNull
  public final RecyclerView affirmRecycler;

  @NonNull
  public final TextView collectionHeadingTextview;

  @NonNull
  public final TextView inspire;

  @NonNull
  public final RecyclerView inspireRecycler;

  @NonNull
  public final TextView life;

  @NonNull
  public final RecyclerView lifeRecycler;

  @NonNull
  public final TextView love;

  @NonNull
  public final RecyclerView loveRecycler;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Parameter order matches the field order, which is alphabetical by id, and bind passes
   * arguments in the same order. Swapping two RecyclerViews or two TextViews in the call would
   * still compile, so the order must be kept by hand.
   */
  private FragmentCollectionBinding(@NonNull RelativeLayout rootView, @NonNull TextView affirm,
      @NonNull RecyclerView affirmRecycler,
      @NonNull TextView collectionHeadingTextview, @NonNull TextView inspire,
      @NonNull RecyclerView inspireRecycler, @NonNull TextView life,
      @NonNull RecyclerView lifeRecycler, @NonNull TextView love,
      @NonNull RecyclerView loveRecycler, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.affirm = affirm;
    this.affirmRecycler = affirmRecycler;
    this.collectionHeadingTextview = collectionHeadingTextview;
    this.inspire = inspire;
    this.inspireRecycler = inspireRecycler;
    this.life = life;
    this.lifeRecycler = lifeRecycler;
    this.love = love;
    this.loveRecycler = loveRecycler;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters for the root here. Adding happens
    // afterwards, so the returned binding wraps the layout's own root.
    View root = inflater.inflate(R.layout.fragment_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionBinding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below, which names its id.
    int id;
    // Ids are checked in the same alphabetical order as the fields. If the layout lacks
    // scroll_view, all nine earlier lookups succeed first, id ends as R.id.scroll_view, and the
    // exception names it.
    missingId: {
      id = R.id.affirm;
      TextView affirm = ViewBindings.findChildViewById(rootView, id);
      if (affirm == null) {
        break missingId;
      }

      id = R.id.affirm_recycler;
      RecyclerView affirmRecycler = ViewBindings.findChildViewById(rootView, id);
      if (affirmRecycler == null) {
        break missingId;
      }

      id = R.id.collection_heading_textview;
      TextView collectionHeadingTextview = ViewBindings.findChildViewById(rootView, id);
      if (collectionHeadingTextview == null) {
        break missingId;
      }

      id = R.id.inspire;
      TextView inspire = ViewBindings.findChildViewById(rootView, id);
      if (inspire == null) {
        break missingId;
      }

      id = R.id.inspire_recycler;
      RecyclerView inspireRecycler = ViewBindings.findChildViewById(rootView, id);
      if (inspireRecycler == null) {
        break missingId;
      }

      id = R.id.life;
      TextView life = ViewBindings.findChildViewById(rootView, id);
      if (life == null) {
        break missingId;
      }

      id = R.id.life_recycler;
      RecyclerView lifeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (lifeRecycler == null) {
        break missingId;
      }

      id = R.id.love;
      TextView love = ViewBindings.findChildViewById(rootView, id);
      if (love == null) {
        break missingId;
      }

      id = R.id.love_recycler;
      RecyclerView loveRecycler = ViewBindings.findChildViewById(rootView, id);
      if (loveRecycler == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new FragmentCollectionBinding((RelativeLayout) rootView, affirm, affirmRecycler,
          collectionHeadingTextview, inspire, inspireRecycler, life, lifeRecycler, love,
          loveRecycler, scrollView);
    }
    // Reached only by a break, so id always holds the id whose lookup returned null. The result is
    // thrown as a NullPointerException, not returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
