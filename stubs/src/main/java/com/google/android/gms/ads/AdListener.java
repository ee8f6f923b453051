/*
 * Stand-in for the Google Mobile Ads SDK, which is not served by the registries here. Only the
 * members this project calls are here; no ad is ever fetched or shown.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
