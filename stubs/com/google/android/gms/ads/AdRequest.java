// Stand-in for the AdMob SDK (no network here): an ad request carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {

    /** The ad never loads: AdView reports this code to its listener. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
