/*
 * Plays a scripted session against MainActivity. One fixed set of ad settings is committed and the
 * activity is built. Each call a game script would make is followed by print(), which shows its
 * result and any activity it started. Setting ShadowLog.stream first makes the stub ad classes'
 * log lines appear on standard output between these prints. The test asserts nothing; the printed
 * output is its result.
 */
package com.bririfen.fighting;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bririfen.fighting.qc.TimeAdsClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: does the Unity game's part, which can't run here. It launches MainActivity as the
 * game's launcher would and makes the calls that the game's scripts make, printing what came of each.
 * Run it with: mvn -B test -Dtest=UnityGameExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    /**
     * Set in play() before the first print(), which reads it.
     */
    private MainActivity activity;

    private void print(String call, String result) {
        System.out.println(call + " -> " + result);
        // getNextStartedActivity() takes the intent off Robolectric's queue, so each started
        // activity is printed once, under the call that started it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent != null) {
            System.out.println("    started " + intent.getAction() + " " + intent.getDataString());
        }
    }

    private String banners() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < content.getChildCount(); i++) {
            // Each child of the content view is taken as a banner wrapper whose first child is the
            // ad view.
            View banner = ((ViewGroup) content.getChildAt(i)).getChildAt(0);
            result.append(banner.getClass().getSimpleName()).append(' ')
                    .append(content.getChildAt(i).getVisibility() == View.VISIBLE ? "visible" : "gone").append("; ");
        }
        return "banners: " + result;
    }

    @Test
    public void play() throws InterruptedException {
        ShadowLog.stream = System.out;
        // What the ad-settings server would send, where the RunLib stand-in reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("dp_srStickmanFighting", Context.MODE_PRIVATE).edit()
                .putInt("adStatus", 2).putString("adPos1", "3").putString("adFull", "2").putString("adExit", "10")
                .putInt("exitStatus", 1).putString("exitMsg", "Try our new fighting game!")
                .putString("exitLink", "market://details?id=com.bririfen.fighting2").commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print("start", banners());
        activity.Hidde();
        print("Hidde()", banners());
        activity.Show();
        print("Show()", banners());
        activity.showFullAdsNormal();
        print("showFullAdsNormal()", "see the ad log above");
        activity.rateInGooglePlay();
        print("rateInGooglePlay()", "");
        activity.shareFaceBook();
        print("shareFaceBook()", "");
        MainActivity.showToast("Welcome, fighter!");
        print("showToast(...)", "toast: " + ShadowToast.getTextOfLatestToast());
        new TimeAdsClass(activity);
        // Unlike the test's polling loop, this gives one 500 ms wait and one idle; if the timer
        // has not fired by then, only the start banner is listed.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        print("new TimeAdsClass(activity)", banners());
        activity.showDialogGame();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        print("showDialogGame()", "dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's posted work runs only once the main looper is idled; with exitStatus 1, Yes
        // starts the exitLink intent, which print() then shows.
        shadowOf(Looper.getMainLooper()).idle();
        print("Yes", "finishing: " + activity.isFinishing());
    }
}
