// Stand-in for Adflex's interstitial (the ad SDK can't be had here): loading makes it ready at once,
// showing logs it and then closes it as the user would.
package vn.adflex.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAds implements Ads {

    private AdsListener listener;
    private boolean ready;

    public InterstitialAds(Context context) {
    }

    public void setAdsListener(AdsListener listener) {
        this.listener = listener;
    }

    public void loadAds(AdsRequest request) {
        Log.d("InterstitialAds", "loadAds");
        ready = true;
        listener.onAdsLoaded(this);
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        Log.d("InterstitialAds", "show");
        ready = false;
        listener.onAdsClosed(this);
    }

    public void stopLoading() {
        Log.d("InterstitialAds", "stopLoading");
    }
}
