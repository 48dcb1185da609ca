/*
 * Wraps the fragment_author layout, a LinearLayout root holding two text views, a ConstraintLayout
 * header, a RecyclerView and a SearchView. inflate creates the tree, using the parent only for
 * layout parameters, optionally attaches it, and passes it to bind. bind looks up each child by id
 * and returns a binding only when all five exist. The public final fields are set once by the
 * private constructor, so callers read views directly instead of calling findViewById.
 */
package com.cyvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
public final class FragmentAuthorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authorHeadingTextview;

  /**
   * Typed as ConstraintLayout to match this layout. The same header_linearlayout id is a
   * RelativeLayout in the category binding, so each binding's field type follows its own layout.
   */
  @NonNull
  public final ConstraintLayout headerLinearlayout;

  @NonNull
  public final TextView marginTextview;

  @NonNull
  public final RecyclerView recyclerViewAuthor;

  @NonNull
  public final SearchView searchview;

  private FragmentAuthorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authorHeadingTextview, @NonNull ConstraintLayout headerLinearlayout,
      @NonNull TextView marginTextview, @NonNull RecyclerView recyclerViewAuthor,
      @NonNull SearchView searchview) {
    this.rootView = rootView;
    this.authorHeadingTextview = authorHeadingTextview;
    this.headerLinearlayout = headerLinearlayout;
    this.marginTextview = marginTextview;
    this.recyclerViewAuthor = recyclerViewAuthor;
    this.searchview = searchview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false means the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorBinding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below, which names its id.
    int id;
    // With five lookups, a layout missing both margin_textview and searchview fails at
    // margin_textview. id is R.id.margin_textview when the break runs, so the message names it,
    // and recyclerView_author and searchview are not searched.
    missingId: {
      id = R.id.author_heading_textview;
      TextView authorHeadingTextview = ViewBindings.findChildViewById(rootView, id);
      if (authorHeadingTextview == null) {
        break missingId;
      }

      id = R.id.header_linearlayout;
      ConstraintLayout headerLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLinearlayout == null) {
        break missingId;
      }

      id = R.id.margin_textview;
      TextView marginTextview = ViewBindings.findChildViewById(rootView, id);
      if (marginTextview == null) {
        break missingId;
      }

      id = R.id.recyclerView_author;
      RecyclerView recyclerViewAuthor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAuthor == null) {
        break missingId;
      }

      id = R.id.searchview;
      SearchView searchview = ViewBindings.findChildViewById(rootView, id);
      if (searchview == null) {
        break missingId;
      }

      return new FragmentAuthorBinding((LinearLayout) rootView, authorHeadingTextview,
          headerLinearlayout, marginTextview, recyclerViewAuthor, searchview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
