// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves.
// Only the members this app calls; ads never fill here.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Base of the full-screen load callbacks; here every load ends in onAdFailedToLoad. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** Reports a failed load on the main looper, as the SDK calls back there. */
    public static void failLater(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(
                new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.")));
    }
}
