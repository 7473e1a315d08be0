package com.evveza.sea.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveza.common.util.Util;
import com.evveza.sea.ad.base.config.AdConfigList;
import com.evveza.sea.ad.base.config.AdSlotConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The ad config of the server replacement and the AdMob stand-in: a reward slot's ad unit comes
 * from the server, its ad loads, shows as a full-screen page and reports its reward once watched
 * to its end; a splash (app-open) ad shows and closes; a banner fills with its "Ad" view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdStandInTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static AdConfigList newList(int siteId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "/api/ad/conf/new_list").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("siteId=" + siteId + "&bookId=10004&chapterId=1").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject envelope = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(0, envelope.get("code").getAsInt());
            return Util.Gson.fromJson(envelope.get("data").toString(), AdConfigList.class);
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void rewardSlotLoadsShowsAndRewardsWhenWatchedToTheEnd() throws Exception {
        AdConfigList config = newList(48);
        assertFalse(config.isEmpty());
        AdSlotConfig slot = config.list.get(0);
        assertTrue(slot.isVideo());
        assertNotNull(slot.config.placementId);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<RewardedAd> loaded = new ArrayList<>();
        RewardedAd.load(activity, slot.config.placementId, new com.google.android.gms.ads.AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        loaded.add(ad);
                    }
                });
        idle(10);
        assertEquals(1, loaded.size());

        List<String> events = new ArrayList<>();
        loaded.get(0).setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                events.add("shown");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                events.add("closed");
            }
        });
        loaded.get(0).show(activity, item -> events.add("reward"));
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        assertNotNull(findText(page.getWindow().getDecorView(), "Ad"));
        idle(2000);
        assertFalse("no reward before the end", events.contains("reward"));
        idle(4000);
        assertTrue(events.contains("reward"));
        findText(page.getWindow().getDecorView(), "Close").performClick();
        idle(10);
        assertEquals(List.of("shown", "reward", "closed"), events);
    }

    @Test
    public void rewardClosedEarlyGivesNoReward() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<RewardedAd> loaded = new ArrayList<>();
        RewardedAd.load(activity, "unit", new com.google.android.gms.ads.AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        loaded.add(ad);
                    }
                });
        idle(10);
        List<String> events = new ArrayList<>();
        loaded.get(0).show(activity, item -> events.add("reward"));
        idle(1000);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Close").performClick();
        idle(6000);
        assertTrue(events.isEmpty());
    }

    @Test
    public void splashAdShowsThenCloses() throws Exception {
        AdSlotConfig slot = newList(1).list.get(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<AppOpenAd> loaded = new ArrayList<>();
        AppOpenAd.load(activity, slot.config.placementId, new com.google.android.gms.ads.AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        loaded.add(ad);
                    }
                });
        idle(10);
        List<String> events = new ArrayList<>();
        loaded.get(0).setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                events.add("closed");
            }
        });
        loaded.get(0).show(activity);
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        findText(page.getWindow().getDecorView(), "Close").performClick();
        idle(10);
        assertEquals(List.of("closed"), events);
    }

    @Test
    public void bannerFillsWithItsAdViewAndMissingUnitFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        AdView banner = new AdView(activity);
        banner.setAdUnitId("unit");
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }
        });
        banner.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        idle(10);
        assertEquals(List.of("loaded"), events);
        assertNotNull(findText(banner, "Ad"));

        AdView noUnit = new AdView(activity);
        noUnit.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                events.add("failed " + error.getCode());
            }
        });
        noUnit.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        idle(10);
        assertEquals(List.of("loaded", "failed 1"), events);
    }
}
