package com.cyvonix.quotes.ump

import android.app.Activity
import android.content.SharedPreferences
import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

private const val TAG = "Consent"

/** The status posted when consent could not be resolved; the splash still shows Start. */
private const val UNRESOLVED = 111

/**
 * Updates the consent information, shows the UMP consent form if it is required, then posts the
 * privacy-options flag and the consent status to [manager]: NOT_REQUIRED (1) or OBTAINED (3), or
 * 111 after an error or a form left without consent. The splash screens wait for that status.
 * The consent keys in [prefs] are written by the splash's own observers.
 */
fun gatherConsent(activity: Activity, manager: GoogleMobileAdsConsentManager, prefs: SharedPreferences) {
    val info = manager.consentInformation
    info.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(), {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
            if (formError != null) {
                Log.w(TAG, formError.message)
            }
            manager.privacyOptionRequired.value = info.privacyOptionsRequirementStatus ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
            val consentStatus = info.consentStatus
            manager.status.value = if (formError == null &&
                (consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED ||
                    consentStatus == ConsentInformation.ConsentStatus.OBTAINED)
            ) consentStatus else UNRESOLVED
        }
    }, { requestError ->
        Log.w(TAG, requestError.message)
        manager.status.value = UNRESOLVED
    })
}

/** Shows the UMP privacy-options form, from which the user can change their choice. */
fun showprivacyform(activity: Activity, manager: GoogleMobileAdsConsentManager) {
    UserMessagingPlatform.showPrivacyOptionsForm(activity) { formError ->
        if (formError != null) {
            Log.w(TAG, formError.message)
        }
    }
}
