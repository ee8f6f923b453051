/*
 * Stand-in for the Google Mobile Ads SDK's banner view: an empty view of the banner's size that
 * keeps the last request it was given and loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private AdSize adSize;
    private String adUnitId;
    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        setMinimumWidth(adSize.width);
        setMinimumHeight(adSize.height);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Only keeps the request, unlike the SDK, which fetches an ad.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
