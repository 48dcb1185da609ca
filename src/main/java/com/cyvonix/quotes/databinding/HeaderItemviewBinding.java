/*
 * Binds the header_itemview layout into one object with final typed fields. The layout is a
 * RelativeLayout root holding two images, a nested RelativeLayout and an EditText. inflate builds
 * the view tree and hands its root to bind. bind resolves each child by id and either returns a
 * complete binding or throws, so callers never see a partly filled one.
 */
package com.cyvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.quotes.R;

public final class HeaderItemviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout search;

  @NonNull
  public final EditText searchText;

  private HeaderItemviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancelIcon,
      @NonNull ImageView icon, @NonNull RelativeLayout search, @NonNull EditText searchText) {
    this.rootView = rootView;
    this.cancelIcon = cancelIcon;
    this.icon = icon;
    this.search = search;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; it returns the inflated root so that bind can run on it,
    // and the optional addView afterwards puts it under parent. With attachToParent true and a
    // null parent, addView fails.
    View root = inflater.inflate(R.layout.header_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderItemviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cancel_icon;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Assigning the lookup result to a typed local casts the view it finds. A child with this id
      // but another widget type therefore throws ClassCastException instead of the missing-view
      // error.
      id = R.id.search;
      RelativeLayout search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchText;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      return new HeaderItemviewBinding((RelativeLayout) rootView, cancelIcon, icon, search,
          searchText);
    }
    // This line is reached only through a break. For example, if cancel_icon and icon exist but
    // search does not, id still holds R.id.search when the break happens, and getResourceName
    // turns that int into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
