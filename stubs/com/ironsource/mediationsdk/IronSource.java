// Stand-in for the IronSource mediation SDK, which no registry here serves. Only the members this
// app calls; they do nothing.
package com.ironsource.mediationsdk;

public class IronSource {
    public static void setConsent(boolean consent) {
    }

    public static void setMetaData(String key, String value) {
    }
}
