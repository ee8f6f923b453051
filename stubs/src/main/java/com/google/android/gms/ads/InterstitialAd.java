/*
 * Stand-in for the Google Mobile Ads SDK's full-screen ad: it keeps its unit id and listener and
 * loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Never called here, unlike the SDK, which reports ad events.
     */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
