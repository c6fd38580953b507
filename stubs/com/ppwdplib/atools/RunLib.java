// Stand-in for the ad-settings library, whose values come from the publisher's server:
// it reads them from the SharedPreferences named in setup(), where the server's answer would be kept.
package com.ppwdplib.atools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class RunLib {

    private static SharedPreferences settings;

    public static void setup(Activity activity, String appId, String preferencesName, String market, String channel) {
        settings = activity.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    public static int getAdStatus() {
        return settings.getInt("adStatus", 0);
    }

    public static String getAdPos1() {
        return settings.getString("adPos1", "");
    }

    public static String getAdFull() {
        return settings.getString("adFull", "");
    }

    public static String getAdExit() {
        return settings.getString("adExit", "");
    }

    public static int getExitStatus() {
        return settings.getInt("exitStatus", 0);
    }

    public static String getExitMsg() {
        return settings.getString("exitMsg", "");
    }

    public static String getExitLink() {
        return settings.getString("exitLink", "");
    }
}
