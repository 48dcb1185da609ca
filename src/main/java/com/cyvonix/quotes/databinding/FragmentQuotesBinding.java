/*
 * Binds the nineteen required children of the fragment_quotes layout, whose root is a
 * LinearLayout, to typed public fields. Both inflate overloads end in bind, which is also the
 * entry point for a view tree that was inflated elsewhere. bind looks up each child by id, in the
 * order the fields are declared, and stops at the first one that is absent. The binding is built
 * only after every lookup succeeds, so no field is ever null. A missing view ends in an exception
 * that carries its resource name, and no binding is produced.
 */
package com.cyvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvonix.quotes.R;

public final class FragmentQuotesBinding implements ViewBinding {
    /**
     * Private; callers reach the root only through getRoot, whose return type is LinearLayout to
     * match this layout's top-level element.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field is final and set only in the private constructor. Once bind returns, each
     * field names a view found under the root, and none of them changes for the life of the
     * binding.
     */
    @NonNull
    public final ImageView backImagebutton;

    @NonNull
    public final ImageView backImagebutton1;

    @NonNull
    public final ImageView backImagebutton2;

    @NonNull
    public final TextView collectionHeadingTextview;

    @NonNull
    public final RelativeLayout favlayout;

    @NonNull
    public final RadioButton landscape;

    @NonNull
    public final RadioButton landscape1;

    @NonNull
    public final RadioButton portrait;

    @NonNull
    public final RadioButton portrait1;

    @NonNull
    public final TextView quotesHeadingTextview;

    @NonNull
    public final TextView quotesHeadingTextview1;

    @NonNull
    public final RecyclerView quotesRecyclerview;

    /**
     * Field names are the layout ids with underscores turned into camel case: back_imagebutton1
     * becomes backImagebutton1. Ids already written in camel case, such as recyclerViewLayout and
     * viewPager, keep their spelling.
     */
    @NonNull
    public final LinearLayout recyclerViewLayout;

    @NonNull
    public final RelativeLayout selectgrp;

    @NonNull
    public final RelativeLayout selectgrp2;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    /**
     * Comes from the androidx ViewPager2 library, so the layout must declare that class under this
     * id; a view of another class would make the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final RelativeLayout viewPagerLayout;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private FragmentQuotesBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImagebutton,
            @NonNull ImageView backImagebutton1, @NonNull ImageView backImagebutton2,
            @NonNull TextView collectionHeadingTextview, @NonNull RelativeLayout favlayout,
            @NonNull RadioButton landscape, @NonNull RadioButton landscape1,
            @NonNull RadioButton portrait, @NonNull RadioButton portrait1,
            @NonNull TextView quotesHeadingTextview, @NonNull TextView quotesHeadingTextview1,
            @NonNull RecyclerView quotesRecyclerview, @NonNull LinearLayout recyclerViewLayout,
            @NonNull RelativeLayout selectgrp, @NonNull RelativeLayout selectgrp2,
            @NonNull TextView text1, @NonNull TextView text2, @NonNull ViewPager2 viewPager,
            @NonNull RelativeLayout viewPagerLayout) {
        this.rootView = rootView;
        this.backImagebutton = backImagebutton;
        this.backImagebutton1 = backImagebutton1;
        this.backImagebutton2 = backImagebutton2;
        this.collectionHeadingTextview = collectionHeadingTextview;
        this.favlayout = favlayout;
        this.landscape = landscape;
        this.landscape1 = landscape1;
        this.portrait = portrait;
        this.portrait1 = portrait1;
        this.quotesHeadingTextview = quotesHeadingTextview;
        this.quotesHeadingTextview1 = quotesHeadingTextview1;
        this.quotesRecyclerview = quotesRecyclerview;
        this.recyclerViewLayout = recyclerViewLayout;
        this.selectgrp = selectgrp;
        this.selectgrp2 = selectgrp2;
        this.text1 = text1;
        this.text2 = text2;
        this.viewPager = viewPager;
        this.viewPagerLayout = viewPagerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuotesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root gets no layout params from a container and is attached to
        // nothing; the caller must place getRoot() in a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuotesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater, because attaching there would make
        // inflate return the parent instead of the new root that bind needs. parent is still
        // passed so the root's layout params can be built for it.
        View root = inflater.inflate(R.layout.fragment_quotes, parent, false);
        if (attachToParent) {
            // addView runs only on request, so a true attachToParent with a null parent fails here
            // before bind is reached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuotesBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Lookups run from back_imagebutton to viewPagerLayout. If landscape1 and text2 were both
        // missing, the first six lookups would succeed, landscape1 would break the block, and the
        // message would name landscape1 alone.
        missingId: {
            id = R.id.back_imagebutton;
            // The result type is inferred from the local variable, so a view of the wrong class
            // under this id fails with ClassCastException here rather than as a missing view.
            ImageView backImagebutton = ViewBindings.findChildViewById(rootView, id);
            if (backImagebutton == null) {
                break missingId;
            }

            id = R.id.back_imagebutton1;
            ImageView backImagebutton1 = ViewBindings.findChildViewById(rootView, id);
            if (backImagebutton1 == null) {
                break missingId;
            }

            id = R.id.back_imagebutton2;
            ImageView backImagebutton2 = ViewBindings.findChildViewById(rootView, id);
            if (backImagebutton2 == null) {
                break missingId;
            }

            id = R.id.collection_heading_textview;
            TextView collectionHeadingTextview = ViewBindings.findChildViewById(rootView, id);
            if (collectionHeadingTextview == null) {
                break missingId;
            }

            id = R.id.favlayout;
            RelativeLayout favlayout = ViewBindings.findChildViewById(rootView, id);
            if (favlayout == null) {
                break missingId;
            }

            id = R.id.landscape;
            RadioButton landscape = ViewBindings.findChildViewById(rootView, id);
            if (landscape == null) {
                break missingId;
            }

            id = R.id.landscape1;
            RadioButton landscape1 = ViewBindings.findChildViewById(rootView, id);
            if (landscape1 == null) {
                break missingId;
            }

            id = R.id.portrait;
            RadioButton portrait = ViewBindings.findChildViewById(rootView, id);
            if (portrait == null) {
                break missingId;
            }

            id = R.id.portrait1;
            RadioButton portrait1 = ViewBindings.findChildViewById(rootView, id);
            if (portrait1 == null) {
                break missingId;
            }

            id = R.id.quotes_heading_textview;
            TextView quotesHeadingTextview = ViewBindings.findChildViewById(rootView, id);
            if (quotesHeadingTextview == null) {
                break missingId;
            }

            id = R.id.quotes_heading_textview1;
            TextView quotesHeadingTextview1 = ViewBindings.findChildViewById(rootView, id);
            if (quotesHeadingTextview1 == null) {
                break missingId;
            }

            id = R.id.quotes_recyclerview;
            RecyclerView quotesRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (quotesRecyclerview == null) {
                break missingId;
            }

            id = R.id.recyclerViewLayout;
            LinearLayout recyclerViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewLayout == null) {
                break missingId;
            }

            id = R.id.selectgrp;
            RelativeLayout selectgrp = ViewBindings.findChildViewById(rootView, id);
            if (selectgrp == null) {
                break missingId;
            }

            id = R.id.selectgrp2;
            RelativeLayout selectgrp2 = ViewBindings.findChildViewById(rootView, id);
            if (selectgrp2 == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.viewPagerLayout;
            RelativeLayout viewPagerLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerLayout == null) {
                break missingId;
            }

            // Reached only after all nineteen checks pass; the cast expects the inflated root to
            // be a LinearLayout.
            return new FragmentQuotesBinding((LinearLayout) rootView, backImagebutton, backImagebutton1,
                    backImagebutton2, collectionHeadingTextview, favlayout, landscape, landscape1,
                    portrait, portrait1, quotesHeadingTextview, quotesHeadingTextview1,
                    quotesRecyclerview, recyclerViewLayout, selectgrp, selectgrp2, text1, text2,
                    viewPager, viewPagerLayout);
        }
        // Maps the id held at the break back to its package:type/entry name, so the error names
        // the exact layout entry that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
