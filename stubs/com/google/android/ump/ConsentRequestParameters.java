// Stand-in for Google's User Messaging Platform SDK (UMP), which no registry here serves.
// Only the members this app calls: consent info always updates and consent is not required.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
