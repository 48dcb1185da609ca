// Stand-in for Google's User Messaging Platform SDK (UMP), which no registry here serves.
// Only the members this app calls: consent info always updates and consent is not required.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** formError is null when the form was shown and dismissed normally. */
        void onConsentFormDismissed(FormError formError);
    }
}
