// Stand-in for AdMob's banner view (the ad SDK can't be had here): an empty view that logs its calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Ignored here; AdMob sizes the banner by it.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
        Log.d("AdView", "loadAd " + adUnitId);
    }

    public void destroy() {
        Log.d("AdView", "destroy " + adUnitId);
    }
}
