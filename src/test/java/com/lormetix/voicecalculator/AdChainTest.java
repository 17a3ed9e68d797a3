/*
 * Drives the ad flow of BaseActivity and MainFragment through AppTest's device and backend
 * helpers. Each test opens a screen, calls showAd or showMessageAd, renders frames and taps the
 * "广告" view. It then checks what stayed on screen, how often the ad listener fired and what the
 * backend recorded. The ad listener marks the end of a chain, so ended counts chain ends. slot()
 * rewrites one entry of AdSdkManager's list to set up slots that are off, missing, have an empty
 * id or have the wrong type.
 */
package com.lormetix.voicecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.nativead.api.ATNativeView;
import com.lormetix.voicecalculator.activity.base.MainActivity;
import com.lormetix.voicecalculator.activity.set.SettingActivity;
import com.lormetix.voicecalculator.common.BaseActivity;
import com.lormetix.voicecalculator.fragment.MainFragment;
import com.lormetix.voicecalculator.manager.AdListModel;
import com.lormetix.voicecalculator.manager.AdSdkManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/** The interstitial chains and the native ad of BaseActivity and BaseFragment. */
public class AdChainTest extends AppTest {
    /**
     * Incremented by each ad listener call, so it counts finished chains.
     */
    private final AtomicInteger ended = new AtomicInteger();

    private BaseActivity screen() {
        adsOn();
        BaseActivity activity = (BaseActivity) device.open(SettingActivity.class);
        // Each chain end that the activity reports adds one to ended.
        activity.setAdListener(ended::incrementAndGet);
        return activity;
    }

    /** The slot at this position replaced, as if the backend had served it so. */
    private void slot(String position, String adId, int status, String type) {
        // Copied into an ArrayList because Arrays.asList is fixed-size and removeIf on it would
        // throw. The list must already be loaded, since a null array throws here.
        List<AdListModel> list = new ArrayList<>(Arrays.asList(AdSdkManager.INSTANCE.getAdModelList()));
        list.removeIf(m -> m.getAdPosition().equals(position));
        // Every replaced slot gets id 9.
        list.add(new AdListModel(9, adId, status, type, position));
        AdSdkManager.INSTANCE.setAdModelList(list.toArray(new AdListModel[0]));
    }

    @Test
    public void aPositiveCountShowsTheNextAdUntilTheBackendSaysNoMore() {
        BaseActivity activity = screen();
        activity.showAd("index_ad");
        device.frames();
        assertNotNull(device.find("广告"));
        // The latest dialog is closed once the ad is up.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Integer.valueOf(1), backend.recordedViews.get(2));
        // Time is moved forward before each tap on the ad.
        device.advance(600);

        device.tap("广告");
        assertNotNull(device.find("广告"));
        // Second ad: one more view is recorded under the same key, and the chain is still open.
        assertEquals(Integer.valueOf(2), backend.recordedViews.get(2));
        assertEquals(0, ended.get());
        device.advance(600);

        device.tap("广告");
        // Third tap: no ad follows, and the chain ends exactly once.
        assertNull(device.find("广告"));
        assertEquals(1, ended.get());
    }

    @Test
    public void aFailedLoadIsTriedOnceMoreThenTheChainEnds() {
        BaseActivity activity = screen();
        // An empty adId makes the enter_ad load fail.
        slot("enter_ad", "", 1, "interstitial");
        activity.showAd("enter_ad");
        device.frames();
        assertNull(device.find("广告"));
        assertEquals(1, ended.get());
    }

    @Test
    public void aClosedAdWithoutAReportEndsTheChain() throws Exception {
        // The backend is set up with failingBackend() before the screen opens; closing the ad then
        // ends the chain.
        failingBackend();
        BaseActivity activity = screen();
        activity.showAd("enter_ad");
        device.frames();
        device.tap("广告");
        assertEquals(1, ended.get());
        assertNull(device.find("广告"));
    }

    @Test
    public void reportsThatCannotReachTheBackendEndTheChainAndKeepTheNativeAd() throws Exception {
        BaseActivity activity = screen();
        // The backend is replaced after the screen is open.
        replaceBackend(null);
        activity.showAd("enter_ad");
        device.frames();
        device.tap("广告");
        assertEquals(1, ended.get());

        // After that chain ends, a native ad still renders visibly.
        ATNativeView view = nativeView(activity);
        activity.nativeAdView = view;
        activity.showMessageAd();
        device.frames();
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void aSlotThatIsOffMissingOrNotInterstitialEndsAtOnce() {
        BaseActivity activity = screen();
        // Three cases, each ending at once: a slot with status 0, an unknown position, and a
        // message-type slot. Nothing is shown or recorded in any of them.
        slot("sure_ad", "standin_sure", 0, "interstitial");
        activity.showAd("sure_ad");
        device.frames();
        assertEquals(1, ended.get());
        activity.showAd("no_such_ad");
        device.frames();
        assertEquals(2, ended.get());
        activity.showAd("message_ad");
        device.frames();
        assertEquals(3, ended.get());
        assertNull(device.find("广告"));
        assertTrue(backend.recordedViews.isEmpty());
    }

    private MainFragment homePage() {
        adsOn();
        // index_ad is switched off before the home page opens.
        slot("index_ad", "standin_index", 0, "interstitial");
        device.open(MainActivity.class);
        // Returns the first MainFragment among the top activity's fragments, and fails the test if
        // there is none.
        for (androidx.fragment.app.Fragment f : ((AppCompatActivity) device.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) return (MainFragment) f;
        }
        throw new AssertionError("no home page");
    }

    @Test
    public void aFragmentsChainShowsTheSureAdAndEndsAtCountZero() {
        MainFragment page = homePage();
        page.setAdListener(ended::incrementAndGet);
        page.showAd(AdSdkManager.INSTANCE.getAdModel("sure_ad"));
        device.frames();
        // The sure_ad is shown with the latest dialog closed and one view recorded under 4.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(device.find("广告"));
        assertEquals(Integer.valueOf(1), backend.recordedViews.get(4));
        device.tap("广告");
        assertEquals(1, ended.get());

        // A message-type slot passed to the fragment's showAd ends its chain without a tap.
        page.showAd(new AdListModel(3, "standin_enter", 1, "message", "enter_ad"));

        device.frames();
        assertEquals(2, ended.get());
    }

    @Test
    public void aFragmentsReportThatCannotReachTheBackendEndsItsChain() throws Exception {
        MainFragment page = homePage();
        page.setAdListener(ended::incrementAndGet);
        replaceBackend(null);
        page.showAd(AdSdkManager.INSTANCE.getAdModel("sure_ad"));
        device.frames();
        device.tap("广告");
        assertEquals(1, ended.get());
    }

    @Test
    public void pricesAreSentWithADotWhateverTheLocale() throws Exception {
        MainFragment page = homePage();
        List<String> views = Collections.synchronizedList(new ArrayList<>());
        // Every request gets status 200 with count 0, and only the bodies sent to /api/ad_view are
        // kept.
        replaceBackend(exchange -> {
            if (exchange.getRequestURI().getPath().equals("/api/ad_view")) {
                views.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] body = "{\"status\":200,\"data\":{\"count\":0}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma, so a dot in the bodies shows that
        // formatting ignores the default locale. The finally block restores the locale for later
        // tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            page.showAd(AdSdkManager.INSTANCE.getAdModel("sure_ad"));
            page.nativeAdView = nativeView((AppCompatActivity) device.top());
            page.showMessageAd();
            device.frames();
        } finally {
            Locale.setDefault(locale);
        }
        // One body comes from the sure_ad and one from the native ad.
        assertEquals(2, views.size());
        for (String view : views) {
            assertTrue(view, view.contains("\"price\":\"0.000000\"") && view.contains("\"eCpm\":\"0.00\""));
        }
    }

    private ATNativeView nativeView(AppCompatActivity activity) {
        ATNativeView view = new ATNativeView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        return view;
    }

    @Test
    public void theNativeAdRendersIsReportedAndReloadsAfterAClick() {
        BaseActivity activity = screen();
        ATNativeView view = nativeView(activity);
        activity.nativeAdView = view;
        activity.showMessageAd();
        device.frames();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(1, view.getChildCount());
        assertEquals(Integer.valueOf(1), backend.recordedViews.get(5));

        // After a tap the view stays visible and a second view is recorded under the same key, so
        // another ad was loaded.
        device.tap("广告");
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(Integer.valueOf(2), backend.recordedViews.get(5));
    }

    @Test
    public void aNativeAdThatFailsIsHidden() {
        MainFragment page = homePage();
        slot("message_ad", "", 1, "message");
        ATNativeView view = nativeView((AppCompatActivity) device.top());
        page.nativeAdView = view;
        page.showMessageAd();
        device.frames();
        // An empty adId hides the native view. 9 is the id that slot() gave the replaced
        // message_ad, and nothing is recorded under it.
        assertEquals(View.GONE, view.getVisibility());
        assertNull(backend.recordedViews.get(9));
    }
}
