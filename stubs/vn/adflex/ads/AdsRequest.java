// Stand-in for Adflex's ad request (the ad SDK can't be had here).
package vn.adflex.ads;

public class AdsRequest {
}
