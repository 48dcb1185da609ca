// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves.
// Only the members this app calls; ads never fill here.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
