/*
 * Holds the views of the customdialogalert layout, a RelativeLayout root with two image views and
 * two image buttons. Callers get a binding from inflate, which builds the tree and delegates to
 * bind, or they call bind directly on a tree they inflated themselves. bind resolves all four
 * children before constructing, so a half-built binding is never returned.
 */
package com.cyvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.quotes.R;

@SuppressWarnings("unused")
public final class CustomdialogalertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView content;

  @NonNull
  public final ImageButton crossbtn;

  /**
   * Field names come from the layout ids with underscores dropped and the next letter capitalised,
   * so dialog_button_gotosetting becomes dialogButtonGotosetting.
   */
  @NonNull
  public final ImageButton dialogButtonGotosetting;

  @NonNull
  public final ImageView text;

  private CustomdialogalertBinding(@NonNull RelativeLayout rootView, @NonNull ImageView content,
      @NonNull ImageButton crossbtn, @NonNull ImageButton dialogButtonGotosetting,
      @NonNull ImageView text) {
    this.rootView = rootView;
    this.content = content;
    this.crossbtn = crossbtn;
    this.dialogButtonGotosetting = dialogButtonGotosetting;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomdialogalertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomdialogalertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customdialogalert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomdialogalertBinding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below, which names its id.
    int id;
    // The four ids are checked in declaration order: content, crossbtn, dialog_button_gotosetting,
    // text. If crossbtn and text are both absent, the break happens at crossbtn and text is never
    // looked up.
    missingId: {
      id = R.id.content;
      ImageView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.crossbtn;
      ImageButton crossbtn = ViewBindings.findChildViewById(rootView, id);
      if (crossbtn == null) {
        break missingId;
      }

      id = R.id.dialog_button_gotosetting;
      ImageButton dialogButtonGotosetting = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonGotosetting == null) {
        break missingId;
      }

      id = R.id.text;
      ImageView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CustomdialogalertBinding((RelativeLayout) rootView, content, crossbtn,
          dialogButtonGotosetting, text);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException instead if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
