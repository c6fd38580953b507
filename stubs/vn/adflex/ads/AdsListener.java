// Stand-in for Adflex's ad callbacks (the ad SDK can't be had here).
package vn.adflex.ads;

public interface AdsListener {

    void onAdsOpened(Ads ads);

    void onAdsLoaded(Ads ads);

    void onAdsFailedToLoad(Ads ads, ErrorCode errorCode);

    void onAdsClosed(Ads ads);

    void onLeaveApplication(Ads ads);
}
