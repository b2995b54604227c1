package com.google.android.gms.ads;

/** Stand-in for an ad request of Google Mobile Ads; there is no ad network here. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
