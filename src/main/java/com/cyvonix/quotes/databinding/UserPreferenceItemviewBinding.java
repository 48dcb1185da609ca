/*
 * Gives typed access to the views of the user_preference_itemview layout, whose root is a
 * RelativeLayout. The inflate methods inflate the layout and pass its root to bind, which can also
 * take an existing tree. bind uses the root itself for indexRelativelayout and looks up four child
 * views by ID in a fixed order. A missing view ends with a NullPointerException naming its ID;
 * otherwise bind returns a holder whose fields are final.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.quotes.R;

public final class UserPreferenceItemviewBinding implements ViewBinding {
  /**
   * The RelativeLayout root, also stored in indexRelativelayout by bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by ID: bind fills it with the root view, so it and getRoot() return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout indexRelativelayout;

  @NonNull
  public final ImageView userprefbg;

  @NonNull
  public final CardView userprefcard;

  @NonNull
  public final TextView userprefcatname;

  @NonNull
  public final TextView userpreftextview;

  /**
   * Only bind constructs instances, after each looked-up view has passed its null check.
   */
  private UserPreferenceItemviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout indexRelativelayout, @NonNull ImageView userprefbg,
      @NonNull CardView userprefcard, @NonNull TextView userprefcatname,
      @NonNull TextView userpreftextview) {
    this.rootView = rootView;
    this.indexRelativelayout = indexRelativelayout;
    this.userprefbg = userprefbg;
    this.userprefcard = userprefcard;
    this.userprefcatname = userprefcatname;
    this.userpreftextview = userpreftextview;
  }

  /**
   * Typed as RelativeLayout so callers can use the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPreferenceItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static UserPreferenceItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the returned view is the layout root that bind needs; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.user_preference_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's RelativeLayout root; bind casts it before doing any lookup.
   */
  @NonNull
  public static UserPreferenceItemviewBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it holds the ID that was not found.
    int id;
    missingId: {
      // Cast first and never null-checked; a root of another type throws ClassCastException here,
      // before any lookup.
      RelativeLayout indexRelativelayout = (RelativeLayout) rootView;

      // Lookups run userprefbg, userprefcard, userprefcatname, userpreftextview; if both
      // userprefcard and userpreftextview are missing, only userprefcard is reported.
      id = R.id.userprefbg;
      ImageView userprefbg = ViewBindings.findChildViewById(rootView, id);
      if (userprefbg == null) {
        break missingId;
      }

      id = R.id.userprefcard;
      CardView userprefcard = ViewBindings.findChildViewById(rootView, id);
      if (userprefcard == null) {
        break missingId;
      }

      id = R.id.userprefcatname;
      TextView userprefcatname = ViewBindings.findChildViewById(rootView, id);
      if (userprefcatname == null) {
        break missingId;
      }

      id = R.id.userpreftextview;
      TextView userpreftextview = ViewBindings.findChildViewById(rootView, id);
      if (userpreftextview == null) {
        break missingId;
      }

      // The root appears twice, as the root field and as indexRelativelayout.
      return new UserPreferenceItemviewBinding((RelativeLayout) rootView, indexRelativelayout,
          userprefbg, userprefcard, userprefcatname, userpreftextview);
    }
    // Gives the readable package:type/entry name of the missing view's ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
