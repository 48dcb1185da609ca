/*
 * Gives typed access to the consent_iagree1 layout, whose root is a LinearLayout holding an agree
 * button and a text view. The inflate methods create the view tree and hand it to bind. bind
 * checks both children in order and only then calls the private constructor, so every instance
 * holds non-null fields.
 */
package com.cyvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.quotes.R;

@SuppressWarnings("unused")
public final class ConsentIagree1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final TextView displayadsText1;

  private ConsentIagree1Binding(@NonNull LinearLayout rootView, @NonNull Button btnAgree,
      @NonNull TextView displayadsText1) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.displayadsText1 = displayadsText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentIagree1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsentIagree1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.consent_iagree1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsentIagree1Binding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below, which names its id.
    int id;
    // Lookups run in order, btn_agree then displayads_text1. If both are missing, id still holds
    // R.id.btn_agree at the break, so only that one is reported.
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.displayads_text1;
      TextView displayadsText1 = ViewBindings.findChildViewById(rootView, id);
      if (displayadsText1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a LinearLayout, even when
      // both children were found.
      return new ConsentIagree1Binding((LinearLayout) rootView, btnAgree, displayadsText1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
