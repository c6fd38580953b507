// Stand-in for Clevernet's banner view (the ad SDK can't be had here): an empty view that logs its load.
package vn.clevernet.android.sdk;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class ClevernetView extends View {

    private ClevernetViewCallbackListener listener;

    public ClevernetView(Context context) {
        super(context);
    }

    public static void setAge(String age) {
    }

    public static void setGender(String gender) {
    }

    public static void setRefreshTime(int seconds) {
    }

    public void setCleverNetViewCallbackListener(ClevernetViewCallbackListener listener) {
        this.listener = listener;
    }

    public void LoadAd(boolean show) {
        Log.d("ClevernetView", "LoadAd for " + listener.getAdvertisingId());
        listener.onLoaded(true, this);
    }

    public interface ClevernetViewCallbackListener {

        String getAdvertisingId();

        void onApplicationResume();

        void onApplicationPause();

        void onAdClicked();

        void onIllegalHttpStatusCode(int statusCode, String message);

        void onError(Exception error);

        void onLoaded(boolean loaded, ClevernetView view);
    }
}
