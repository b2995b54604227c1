package com.google.ads.consent;

import android.content.Context;

/** Stand-in for the consent SDK. There is no consent server here: the status is unknown. */
public class ConsentInformation {
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation();
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // Answers UNKNOWN at once; the SDK asks a server.
        listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
    }
}
