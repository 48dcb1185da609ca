// Stand-in for the AppLovin SDK, which no registry here serves. Only the member this app calls;
// it does nothing.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    public static void initializeSdk(Context context) {
    }
}
