/*
 * Binds the views of the activity_choose_language layout to typed final fields, so callers reach
 * each child without their own lookups. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated root to bind. Both paths end in bind, which finds
 * every required child under the root and hands them to the private constructor. The binding holds
 * no state beyond these view references. A layout that lacks any listed id fails when bind runs,
 * not later when the view is first used.
 */
package com.cyvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.quotes.R;

public final class ActivityChooseLanguageBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind casts the passed view to RelativeLayout, so a layout
   * with another root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backLanguageImagebutton;

  @NonNull
  public final RelativeLayout feedback;

  @NonNull
  public final EditText laguagenotfoundtexto;

  @NonNull
  public final TextView languageActivityHeading;

  @NonNull
  public final TextView marginTextview;

  @NonNull
  public final RecyclerView recyclerviewLanguage;

  @NonNull
  public final Button sendbtno;

  @NonNull
  public final TextView textviewfeedback;

  private ActivityChooseLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backLanguageImagebutton, @NonNull RelativeLayout feedback,
      @NonNull EditText laguagenotfoundtexto, @NonNull TextView languageActivityHeading,
      @NonNull TextView marginTextview, @NonNull RecyclerView recyclerviewLanguage,
      @NonNull Button sendbtno, @NonNull TextView textviewfeedback) {
    this.rootView = rootView;
    this.backLanguageImagebutton = backLanguageImagebutton;
    this.feedback = feedback;
    this.laguagenotfoundtexto = laguagenotfoundtexto;
    this.languageActivityHeading = languageActivityHeading;
    this.marginTextview = marginTextview;
    this.recyclerviewLanguage = recyclerviewLanguage;
    this.sendbtno = sendbtno;
    this.textviewfeedback = textviewfeedback;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching fixed at false, so the parent only supplies layout params; attaching
    // happens below and needs a non-null parent whenever attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_choose_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // this block, id still names the view that was not found; lookups run in field order, so only
    // the first missing view is reported.
    missingId: {
      id = R.id.back_language_imagebutton;
      ImageButton backLanguageImagebutton = ViewBindings.findChildViewById(rootView, id);
      if (backLanguageImagebutton == null) {
        break missingId;
      }

      id = R.id.feedback;
      RelativeLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.laguagenotfoundtexto;
      EditText laguagenotfoundtexto = ViewBindings.findChildViewById(rootView, id);
      if (laguagenotfoundtexto == null) {
        break missingId;
      }

      id = R.id.language_activity_heading;
      TextView languageActivityHeading = ViewBindings.findChildViewById(rootView, id);
      if (languageActivityHeading == null) {
        break missingId;
      }

      id = R.id.margin_textview;
      TextView marginTextview = ViewBindings.findChildViewById(rootView, id);
      if (marginTextview == null) {
        break missingId;
      }

      id = R.id.recyclerview_language;
      RecyclerView recyclerviewLanguage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewLanguage == null) {
        break missingId;
      }

      id = R.id.sendbtno;
      Button sendbtno = ViewBindings.findChildViewById(rootView, id);
      if (sendbtno == null) {
        break missingId;
      }

      id = R.id.textviewfeedback;
      TextView textviewfeedback = ViewBindings.findChildViewById(rootView, id);
      if (textviewfeedback == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast rather than searched for, since it is the
      // layout's top view itself.
      return new ActivityChooseLanguageBinding((RelativeLayout) rootView, backLanguageImagebutton,
          feedback, laguagenotfoundtexto, languageActivityHeading, marginTextview,
          recyclerviewLanguage, sendbtno, textviewfeedback);
    }
    // Reached only through a break; for example, if the back button and feedback views are found
    // but laguagenotfoundtexto is not, id holds R.id.laguagenotfoundtexto and getResourceName
    // turns it into its package:id/laguagenotfoundtexto form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
