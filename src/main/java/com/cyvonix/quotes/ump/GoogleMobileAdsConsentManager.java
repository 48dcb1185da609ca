package com.cyvonix.quotes.ump;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * One per process. Holds the UMP consent information and the two values the splash screens
 * observe: whether a privacy-options entry must be offered, and the consent status that lets
 * Start appear (1 not required, 3 obtained, 111 unresolved). gatherConsent sets both.
 *
 * Java, so Kotlin reads both members either as methods or as properties.
 */
public final class GoogleMobileAdsConsentManager {
    private static GoogleMobileAdsConsentManager instance;

    final ConsentInformation consentInformation;
    final MutableLiveData<Boolean> privacyOptionRequired = new MutableLiveData<>();
    final MutableLiveData<Integer> status = new MutableLiveData<>();

    private GoogleMobileAdsConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static synchronized GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleMobileAdsConsentManager(context.getApplicationContext());
        }
        return instance;
    }

    public LiveData<Boolean> isPrivacyOptionRequiredLiveData() {
        return privacyOptionRequired;
    }

    public LiveData<Integer> getConsentStatus() {
        return status;
    }
}
