/*
 * Gives typed access to the views of the reward_lock_dialog layout, whose root is a
 * RelativeLayout. The inflate methods inflate the layout and pass its root to bind, which finds
 * three child views by ID in order and throws a NullPointerException naming the first one missing.
 * The returned holder keeps final references to those views and the root.
 */
package com.cyvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.quotes.R;

public final class RewardLockDialogBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot and cast in bind to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final LinearLayout removeAd;

  @NonNull
  public final LinearLayout watchAd;

  /**
   * Only bind calls this, after confirming none of the three views is null.
   */
  private RewardLockDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cross,
      @NonNull LinearLayout removeAd, @NonNull LinearLayout watchAd) {
    this.rootView = rootView;
    this.cross = cross;
    this.removeAd = removeAd;
    this.watchAd = watchAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardLockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView runs on the parent only when attachToParent is true, so a null parent is allowed only
   * with false.
   */
  @NonNull
  public static RewardLockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params; attachToRoot is false so inflate returns
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.reward_lock_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view given must be the RelativeLayout root, because it is cast to that type once all
   * lookups succeed.
   */
  @NonNull
  public static RewardLockDialogBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break, with id set to the failed lookup, leads to the exception below.
    missingId: {
      // Lookups run cross, removeAd, watchAd; if both cross and watchAd are absent, the error
      // names cross.
      id = R.id.cross;
      ImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.removeAd;
      LinearLayout removeAd = ViewBindings.findChildViewById(rootView, id);
      if (removeAd == null) {
        break missingId;
      }

      id = R.id.watchAd;
      LinearLayout watchAd = ViewBindings.findChildViewById(rootView, id);
      if (watchAd == null) {
        break missingId;
      }

      return new RewardLockDialogBinding((RelativeLayout) rootView, cross, removeAd, watchAd);
    }
    // Uses the resource name rather than the raw integer so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
