/*
 * Drives MainActivity under Robolectric with ad settings written to the dp_srStickmanFighting
 * shared preferences. It then checks what the activity builds: banner wrappers in the content
 * view, lines the stub ad classes log, the exit dialog and the intents it starts. Every test goes
 * through start(), which commits the settings before the activity is built, so that what it reads
 * while starting sees them. start() also clears the log, so log() holds only calls from that start
 * onward.
 */
package com.bririfen.fighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bririfen.fighting.qc.TimeAdsClass;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import vn.adflex.ads.AdsView;
import vn.clevernet.android.sdk.ClevernetView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The settings that the ad-settings server would send, as RunLib keeps them. */
    private static SharedPreferences.Editor settings() {
        // clear() makes each start see only the keys put on this editor, and nothing is saved
        // until start() commits it.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("dp_srStickmanFighting", Context.MODE_PRIVATE).edit().clear();
    }

    private static ActivityController<MainActivity> start(SharedPreferences.Editor settings) {
        settings.commit();
        ShadowLog.reset();
        // setup() takes the activity through create, start and resume to a visible activity before
        // any of its methods is called.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * A banner is a RelativeLayout wrapper whose first child is the ad view; getRules() is indexed
     * by rule verb and holds RelativeLayout.TRUE where a rule is set, so ALIGN_PARENT_BOTTOM plus
     * CENTER_HORIZONTAL means bottom centre.
     */
    private static void assertBanner(View banner, float alpha, Class<?> type, int vertical, int horizontal) {
        View ad = ((ViewGroup) banner).getChildAt(0);
        int[] rules = ((RelativeLayout.LayoutParams) ad.getLayoutParams()).getRules();
        assertTrue(banner instanceof RelativeLayout);
        assertEquals(alpha, banner.getAlpha(), 0.001f);
        assertEquals(type, ad.getClass());
        assertEquals(RelativeLayout.TRUE, rules[vertical]);
        assertEquals(RelativeLayout.TRUE, rules[horizontal]);
    }

    private static void assertStartBanner(int adStatus, String adPos1, Class<?> type, int vertical, int horizontal) {
        ViewGroup content = content(start(settings().putInt("adStatus", adStatus).putString("adPos1", adPos1)).get());
        // The banner is expected to be the content view's only child, shown at 0.8 alpha.
        assertEquals(1, content.getChildCount());
        assertBanner(content.getChildAt(0), 0.8f, type, vertical, horizontal);
    }

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static AlertDialog exitDialog(MainActivity activity) {
        activity.showDialogGame();
        // The newest dialog Robolectric recorded is taken, so a call made after a button press
        // gets the new dialog rather than the dismissed one.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Work the click posts to the main looper, such as the dialog's dismiss, runs only when
        // the looper is idled, so idling comes before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startAddsTheAdStatusBannerWhereAdPos1Says() {
        // adStatus picks the ad view (2 gives AdView, 1 ClevernetView, 10 AdsView) and adPos1 its
        // place: "3" top right, "6" bottom right, "9" bottom centre, and a non-number such as
        // "top" gives top centre.
        assertStartBanner(2, "3", AdView.class, RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT);
        assertStartBanner(1, "6", ClevernetView.class, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT);
        assertStartBanner(10, "9", AdsView.class, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
        assertStartBanner(2, "top", AdView.class, RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.CENTER_HORIZONTAL);
    }

    @Test
    public void hiddeAndShowToggleTheBanner() {
        MainActivity activity = start(settings().putInt("adStatus", 2).putString("adPos1", "1")).get();
        View banner = content(activity).getChildAt(0);
        activity.Hidde();
        assertEquals(View.GONE, banner.getVisibility());
        activity.Show();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void showFullAdsNormalShowsTheAdFullInterstitial() {
        MainActivity activity = start(settings().putString("adFull", "2")).get();
        activity.showFullAdsNormal();
        String unit = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        // The stub closes the ad inside show(), so the second loadAd, after show, is the reload
        // that follows the close.
        assertEquals(Arrays.asList("loadAd " + unit, "show " + unit, "loadAd " + unit), log("InterstitialAd"));

        activity = start(settings().putString("adFull", "10")).get();
        activity.showFullAdsNormal();
        // Two calls log only one show: after it the stub's isReady() is false, and stopLoading is
        // expected last.
        activity.showFullAdsNormal();
        assertEquals(Arrays.asList("loadAds", "show", "stopLoading"), log("InterstitialAds"));

        activity = start(settings().putString("adFull", "none")).get();
        activity.showFullAdsNormal();
        assertTrue(log("InterstitialAd").isEmpty());
        assertTrue(log("InterstitialAds").isEmpty());
    }

    @Test
    public void exitDialogAsksToExitTheGame() {
        MainActivity activity = start(settings().putString("adExit", "10").putString("exitMsg", "Leave now?")).get();
        AlertDialog dialog = exitDialog(activity);
        // Opening the exit dialog with adExit 10 already shows the InterstitialAds once.
        assertEquals(Arrays.asList("loadAds", "show"), log("InterstitialAds"));
        assertEquals("Exit game", shadowOf(dialog).getTitle().toString());
        assertEquals("Leave now?", shadowOf(dialog).getMessage().toString());
        // No dismisses the dialog and leaves the activity running; a fresh dialog is then opened
        // to press Yes.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        press(exitDialog(activity), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogOffersTheDownloadLink() {
        // exitStatus 1 turns the dialog into a download offer with a fixed title, whose message
        // and link come from exitMsg and exitLink.
        SharedPreferences.Editor download = settings().putInt("exitStatus", 1)
                .putString("exitMsg", "Try our new game").putString("exitLink", "market://details?id=game.next");
        MainActivity activity = start(download).get();
        AlertDialog dialog = exitDialog(activity);
        assertEquals("Download game", shadowOf(dialog).getTitle().toString());
        assertEquals("Try our new game", shadowOf(dialog).getMessage().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // Yes starts an intent whose data is exitLink, and it finishes the activity.
        assertEquals("market://details?id=game.next", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        // A new activity is started because the first is finishing; here No also finishes it but
        // starts nothing.
        activity = start(download).get();
        press(exitDialog(activity), DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateInGooglePlayOpensTheGamesStorePage() {
        MainActivity activity = start(settings()).get();
        activity.rateInGooglePlay();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.bririfen.fighting", intent.getDataString());
    }

    @Test
    public void shareFaceBookSharesTheGamesStoreLink() {
        MainActivity activity = start(settings()).get();
        activity.shareFaceBook();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.facebook.com/sharer/sharer.php?u="
                + "https%3A%2F%2Fplay.google.com%2Fstore%2Fapps%2Fdetails%3Fid%3Dcom.bririfen.fighting",
                intent.getDataString());
    }

    @Test
    public void showToastShowsTheText() {
        // showToast is static, so an activity is started first and no reference to it is kept.
        start(settings());
        MainActivity.showToast("Level up!");
        assertEquals("Level up!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timeAdsClassAddsOneBannerWhenItsTimerFires() throws InterruptedException {
        MainActivity activity = start(settings().putInt("adStatus", 10).putString("adPos1", "1")).get();
        ViewGroup content = content(activity);
        new TimeAdsClass(activity);
        // The timer fires off the main thread, so the loop sleeps 20 ms and idles the main looper
        // until a second child appears or 100 rounds, about two seconds, pass.
        for (int i = 0; i < 100 && content.getChildCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, content.getChildCount());
        // The timed banner is the second child: an AdsView at bottom centre with alpha 0, unlike
        // the 0.8 of the start banner.
        assertBanner(content.getChildAt(1), 0f, AdsView.class,
                RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
        // After firing, the static timer field is expected to be cleared to null.
        assertNull(TimeAdsClass.timer);
    }

    @Test
    public void destroyingTheActivityDestroysTheAdmobBanner() {
        start(settings().putInt("adStatus", 2)).destroy();
        // Index 1 is checked because index 0 holds the loadAd logged while starting, since the log
        // was reset just before setup.
        assertEquals("destroy ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", log("AdView").get(1));
    }
}
