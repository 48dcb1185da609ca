/*
 * Binds the thirty-one required children of the fragment_settings layout to typed fields, with a
 * LinearLayout as the root. The inflate overloads build the tree from that layout and pass its
 * root to bind; bind also accepts a tree that was inflated elsewhere. bind looks up each id in a
 * fixed order, returns a binding only when all thirty-one are found, and otherwise throws for the
 * first absent one. A binding never changes once built: the root and every child reference stay
 * the same for its whole life. Callers can therefore read any field without a null check.
 */
package com.cyvonix.quotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvonix.quotes.R;

public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot, which returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * All public fields are final and assigned once, in the private constructor, so each one is
     * non-null and fixed once bind has returned.
     */
    @NonNull
    public final TextView appIcon;

    @NonNull
    public final TextView consent;

    /**
     * img1 to img9 are nine separate ids, each looked up on its own; adding or removing one means
     * changing the field, the constructor parameter and the lookup in bind together.
     */
    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView img2;

    @NonNull
    public final ImageView img3;

    @NonNull
    public final ImageView img4;

    @NonNull
    public final ImageView img5;

    @NonNull
    public final ImageView img6;

    @NonNull
    public final ImageView img7;

    @NonNull
    public final ImageView img8;

    @NonNull
    public final ImageView img9;

    @NonNull
    public final TextView lang;

    /**
     * margin_textview is also required by the fragment_language binding; sharing the id is
     * harmless, because each lookup only searches below the root it is given.
     */
    @NonNull
    public final TextView marginTextview;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final TextView privacyText;

    @NonNull
    public final TextView rateText;

    @NonNull
    public final TextView removeadsText;

    @NonNull
    public final RelativeLayout settingChangeappiconButton;

    @NonNull
    public final RelativeLayout settingConsentButton;

    /**
     * This id is written in camel case in the layout, unlike the other setting_ ids, so its R.id
     * constant keeps that spelling while the field name ends up shaped like its neighbours.
     */
    @NonNull
    public final RelativeLayout settingDaynightButton;

    @NonNull
    public final RelativeLayout settingLanguageButton;

    @NonNull
    public final RelativeLayout settingMoreappsButton;

    @NonNull
    public final RelativeLayout settingPrivacypolicyButton;

    @NonNull
    public final RelativeLayout settingRateusButton;

    @NonNull
    public final RelativeLayout settingRemoveadsButton;

    @NonNull
    public final RelativeLayout settingShareButton;

    @NonNull
    public final TextView settingsHeadingTextview;

    @NonNull
    public final LinearLayout settingsLinearlayout;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final TextView themeText;

    /**
     * SwitchCompat comes from androidx.appcompat, so the layout must declare that class (or a
     * subclass) under this id, or the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SwitchCompat toggle;

    /**
     * Private, so the only way in is through bind, where every argument has already passed its
     * null check.
     */
    private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView appIcon,
            @NonNull TextView consent, @NonNull ImageView img1, @NonNull ImageView img2,
            @NonNull ImageView img3, @NonNull ImageView img4, @NonNull ImageView img5,
            @NonNull ImageView img6, @NonNull ImageView img7, @NonNull ImageView img8,
            @NonNull ImageView img9, @NonNull TextView lang, @NonNull TextView marginTextview,
            @NonNull TextView moreText, @NonNull TextView privacyText, @NonNull TextView rateText,
            @NonNull TextView removeadsText, @NonNull RelativeLayout settingChangeappiconButton,
            @NonNull RelativeLayout settingConsentButton, @NonNull RelativeLayout settingDaynightButton,
            @NonNull RelativeLayout settingLanguageButton, @NonNull RelativeLayout settingMoreappsButton,
            @NonNull RelativeLayout settingPrivacypolicyButton, @NonNull RelativeLayout settingRateusButton,
            @NonNull RelativeLayout settingRemoveadsButton, @NonNull RelativeLayout settingShareButton,
            @NonNull TextView settingsHeadingTextview, @NonNull LinearLayout settingsLinearlayout,
            @NonNull TextView shareText, @NonNull TextView themeText, @NonNull SwitchCompat toggle) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.consent = consent;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.img4 = img4;
        this.img5 = img5;
        this.img6 = img6;
        this.img7 = img7;
        this.img8 = img8;
        this.img9 = img9;
        this.lang = lang;
        this.marginTextview = marginTextview;
        this.moreText = moreText;
        this.privacyText = privacyText;
        this.rateText = rateText;
        this.removeadsText = removeadsText;
        this.settingChangeappiconButton = settingChangeappiconButton;
        this.settingConsentButton = settingConsentButton;
        this.settingDaynightButton = settingDaynightButton;
        this.settingLanguageButton = settingLanguageButton;
        this.settingMoreappsButton = settingMoreappsButton;
        this.settingPrivacypolicyButton = settingPrivacypolicyButton;
        this.settingRateusButton = settingRateusButton;
        this.settingRemoveadsButton = settingRemoveadsButton;
        this.settingShareButton = settingShareButton;
        this.settingsHeadingTextview = settingsHeadingTextview;
        this.settingsLinearlayout = settingsLinearlayout;
        this.shareText = shareText;
        this.themeText = themeText;
        this.toggle = toggle;
    }

    /**
     * Always returns the same LinearLayout that bind received and cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root has no container-derived layout
        // params until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater, since that would make inflate return parent
        // instead of the new root. parent is passed only to shape the root's layout params.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            // Attaches only when asked, so passing true with a null parent fails at this call.
            parent.addView(root);
        }
        // Whichever path was taken, the returned binding wraps the root inflated above, never the
        // parent.
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Each lookup searches the tree below rootView on its own, so thirty-one ids mean
        // thirty-one searches; order matters only for which missing id is reported.
        missingId: {
            id = R.id.appIcon;
            // The generic lookup takes its type from this variable, so a layout that puts some
            // other view class under this id throws ClassCastException here instead of breaking
            // out as missing.
            TextView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.consent;
            TextView consent = ViewBindings.findChildViewById(rootView, id);
            if (consent == null) {
                break missingId;
            }

            id = R.id.img1;
            ImageView img1 = ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.img2;
            ImageView img2 = ViewBindings.findChildViewById(rootView, id);
            if (img2 == null) {
                break missingId;
            }

            id = R.id.img3;
            ImageView img3 = ViewBindings.findChildViewById(rootView, id);
            if (img3 == null) {
                break missingId;
            }

            id = R.id.img4;
            ImageView img4 = ViewBindings.findChildViewById(rootView, id);
            if (img4 == null) {
                break missingId;
            }

            id = R.id.img5;
            ImageView img5 = ViewBindings.findChildViewById(rootView, id);
            if (img5 == null) {
                break missingId;
            }

            id = R.id.img6;
            ImageView img6 = ViewBindings.findChildViewById(rootView, id);
            if (img6 == null) {
                break missingId;
            }

            id = R.id.img7;
            ImageView img7 = ViewBindings.findChildViewById(rootView, id);
            if (img7 == null) {
                break missingId;
            }

            id = R.id.img8;
            ImageView img8 = ViewBindings.findChildViewById(rootView, id);
            if (img8 == null) {
                break missingId;
            }

            // Example: if img4 and toggle are both absent, the lookups from appIcon to img3
            // succeed and img4 breaks the block, so the message names img4 and the lookups after
            // it never run.
            id = R.id.img9;
            ImageView img9 = ViewBindings.findChildViewById(rootView, id);
            if (img9 == null) {
                break missingId;
            }

            id = R.id.lang;
            TextView lang = ViewBindings.findChildViewById(rootView, id);
            if (lang == null) {
                break missingId;
            }

            id = R.id.margin_textview;
            TextView marginTextview = ViewBindings.findChildViewById(rootView, id);
            if (marginTextview == null) {
                break missingId;
            }

            id = R.id.moreText;
            TextView moreText = ViewBindings.findChildViewById(rootView, id);
            if (moreText == null) {
                break missingId;
            }

            id = R.id.privacyText;
            TextView privacyText = ViewBindings.findChildViewById(rootView, id);
            if (privacyText == null) {
                break missingId;
            }

            id = R.id.rateText;
            TextView rateText = ViewBindings.findChildViewById(rootView, id);
            if (rateText == null) {
                break missingId;
            }

            id = R.id.removeadsText;
            TextView removeadsText = ViewBindings.findChildViewById(rootView, id);
            if (removeadsText == null) {
                break missingId;
            }

            id = R.id.setting_changeappicon_button;
            RelativeLayout settingChangeappiconButton = ViewBindings.findChildViewById(rootView, id);
            if (settingChangeappiconButton == null) {
                break missingId;
            }

            id = R.id.setting_consent_button;
            RelativeLayout settingConsentButton = ViewBindings.findChildViewById(rootView, id);
            if (settingConsentButton == null) {
                break missingId;
            }

            // Uses the camel-case id constant, matching how the layout declares it.
            id = R.id.settingDaynightButton;
            RelativeLayout settingDaynightButton = ViewBindings.findChildViewById(rootView, id);
            if (settingDaynightButton == null) {
                break missingId;
            }

            id = R.id.setting_language_button;
            RelativeLayout settingLanguageButton = ViewBindings.findChildViewById(rootView, id);
            if (settingLanguageButton == null) {
                break missingId;
            }

            id = R.id.setting_moreapps_button;
            RelativeLayout settingMoreappsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingMoreappsButton == null) {
                break missingId;
            }

            id = R.id.setting_privacypolicy_button;
            RelativeLayout settingPrivacypolicyButton = ViewBindings.findChildViewById(rootView, id);
            if (settingPrivacypolicyButton == null) {
                break missingId;
            }

            id = R.id.setting_rateus_button;
            RelativeLayout settingRateusButton = ViewBindings.findChildViewById(rootView, id);
            if (settingRateusButton == null) {
                break missingId;
            }

            id = R.id.setting_removeads_button;
            RelativeLayout settingRemoveadsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingRemoveadsButton == null) {
                break missingId;
            }

            id = R.id.setting_share_button;
            RelativeLayout settingShareButton = ViewBindings.findChildViewById(rootView, id);
            if (settingShareButton == null) {
                break missingId;
            }

            id = R.id.settings_heading_textview;
            TextView settingsHeadingTextview = ViewBindings.findChildViewById(rootView, id);
            if (settingsHeadingTextview == null) {
                break missingId;
            }

            id = R.id.settings_linearlayout;
            LinearLayout settingsLinearlayout = ViewBindings.findChildViewById(rootView, id);
            if (settingsLinearlayout == null) {
                break missingId;
            }

            id = R.id.shareText;
            TextView shareText = ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            id = R.id.themeText;
            TextView themeText = ViewBindings.findChildViewById(rootView, id);
            if (themeText == null) {
                break missingId;
            }

            // Last lookup; only after it passes is every local known to be non-null.
            id = R.id.toggle;
            SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            // The cast expects the layout's top-level element to be a LinearLayout, and it runs
            // only after all thirty-one children have been found.
            return new FragmentSettingsBinding((LinearLayout) rootView, appIcon, consent, img1, img2,
                    img3, img4, img5, img6, img7, img8, img9, lang, marginTextview, moreText,
                    privacyText, rateText, removeadsText, settingChangeappiconButton,
                    settingConsentButton, settingDaynightButton, settingLanguageButton,
                    settingMoreappsButton, settingPrivacypolicyButton, settingRateusButton,
                    settingRemoveadsButton, settingShareButton, settingsHeadingTextview,
                    settingsLinearlayout, shareText, themeText, toggle);
        }
        // getResourceName resolves the id held at the break into its package:type/entry form. A
        // layout that drops or renames a required view therefore fails at bind time, naming that
        // view, rather than later when a field is first used.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
