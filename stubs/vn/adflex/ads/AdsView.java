// Stand-in for Adflex's banner view (the ad SDK can't be had here): an empty view that logs its load.
package vn.adflex.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdsView extends View implements Ads {

    public AdsView(Context context) {
        super(context);
    }

    public void loadAds(AdsRequest request) {
        Log.d("AdsView", "loadAds");
    }
}
