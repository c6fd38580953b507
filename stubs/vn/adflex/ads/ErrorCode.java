// Stand-in for Adflex's load error codes (the ad SDK can't be had here).
package vn.adflex.ads;

public enum ErrorCode {
}
