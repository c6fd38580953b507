// Stand-in for Adflex's ad type, what an AdsListener is told about (the ad SDK can't be had here).
package vn.adflex.ads;

public interface Ads {
}
