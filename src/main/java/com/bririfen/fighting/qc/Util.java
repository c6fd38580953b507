/*
 * Opens the running app's Play Store page, or a Facebook share page for its store link, by
 * starting a VIEW intent for the built URL on the given activity.
 */
package com.bririfen.fighting.qc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Util {

    public static void rateGooglePlay(Activity activity) {
        openLink(activity, "market://details?id=" + activity.getPackageName());
    }

    public static void shareFacebook(Activity activity) {
        String link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // Percent-encoding keeps the store link's colon, slashes, ? and = inside the single u
        // parameter of the share URL.
        openLink(activity, "https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(link));
    }

    static void openLink(Activity activity, String link) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link));
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
