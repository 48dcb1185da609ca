/*
 * Binds the views of the fragment_language layout to typed fields, so callers reach each child
 * without their own lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up all seven required children by id, in a fixed order, and builds the binding
 * only when every one is found. Once built, a binding never changes: the root and every child
 * reference stay fixed. When a child is missing, bind throws an exception naming that child's
 * resource entry instead of returning a partial binding.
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

public final class FragmentLanguageBinding implements ViewBinding {
    /**
     * Kept private and handed out only through getRoot, which is the view a fragment would return
     * as its content.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton backLanguageImagebutton;

    @NonNull
    public final RelativeLayout feedback;

    /**
     * All seven public fields are final and set only by the private constructor, so after bind
     * returns each one points at a view found under this root.
     */
    @NonNull
    public final EditText laguagenotfoundtext;

    @NonNull
    public final TextView marginTextview;

    @NonNull
    public final RecyclerView recyclerviewLanguage;

    @NonNull
    public final Button sendbtn;

    @NonNull
    public final TextView textviewfeedback;

    private FragmentLanguageBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton backLanguageImagebutton, @NonNull RelativeLayout feedback,
            @NonNull EditText laguagenotfoundtext, @NonNull TextView marginTextview,
            @NonNull RecyclerView recyclerviewLanguage, @NonNull Button sendbtn,
            @NonNull TextView textviewfeedback) {
        this.rootView = rootView;
        this.backLanguageImagebutton = backLanguageImagebutton;
        this.feedback = feedback;
        this.laguagenotfoundtext = laguagenotfoundtext;
        this.marginTextview = marginTextview;
        this.recyclerviewLanguage = recyclerviewLanguage;
        this.sendbtn = sendbtn;
        this.textviewfeedback = textviewfeedback;
    }

    /**
     * Returns the same RelativeLayout that bind received; the narrower return type lets callers
     * use it as a RelativeLayout without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params for the root, and
        // nothing is attached; the caller adds getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because inflating with attach returns the
        // parent rather than the new root. Passing parent still lets it build layout params for
        // the root. The attach is then done by hand, so a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLanguageBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // The reported id is the first one missing in this order: with both feedback and sendbtn
        // absent, id still holds R.id.feedback when the block is left, and sendbtn is never looked
        // up.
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

            id = R.id.laguagenotfoundtext;
            EditText laguagenotfoundtext = ViewBindings.findChildViewById(rootView, id);
            if (laguagenotfoundtext == null) {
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

            id = R.id.sendbtn;
            Button sendbtn = ViewBindings.findChildViewById(rootView, id);
            if (sendbtn == null) {
                break missingId;
            }

            id = R.id.textviewfeedback;
            TextView textviewfeedback = ViewBindings.findChildViewById(rootView, id);
            if (textviewfeedback == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the cast expects the layout's root to
            // be a RelativeLayout and throws ClassCastException otherwise.
            return new FragmentLanguageBinding((RelativeLayout) rootView, backLanguageImagebutton,
                    feedback, laguagenotfoundtext, marginTextview, recyclerviewLanguage, sendbtn,
                    textviewfeedback);
        }
        // getResourceName turns the numeric id back into its package:type/entry name, so a layout
        // that lost or renamed a view fails here when it is bound, not later at first use of a
        // field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
