/*
 * Drives the launcher's splash activity against the test backend. It covers the consent dialog and
 * its links, what start-up requests and stores, and the splash ad with its view reports and repeat
 * count. It also covers moving on to the main screen when the slot is off or unfilled, or the
 * backend fails in several ways, and the splash shown again on return from the background. Tests
 * set the starting state with consented, adsOn and replaceBackend, launch, then step time past the
 * OAID wait before checking requests and the top activity.
 */
package com.lormetix.voicecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.lormetix.voicecalculator.activity.base.BaseWebActivity;
import com.lormetix.voicecalculator.activity.base.MainActivity;
import com.lormetix.voicecalculator.common.constants.UrlConstants;
import com.lormetix.voicecalculator.common.utils.dialog.PrivacyDialog;
import com.lormetix.voicecalculator.manager.AdListModel;
import com.lormetix.voicecalculator.manager.AdSdkManager;
import com.lormetix.voicecalculator.manager.UserManager;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/** Consent, start-up, the splash ad and the splash on return, from the launcher. */
public class SplashActivityTest extends AppTest {

    /**
     * How often the exact request line, method and path, appears in the backend's log; 0 when it
     * was never sent.
     */
    private long requests(String request) {
        return backend.requests.stream().filter(request::equals).count();
    }

    /** Waits out the three OAID tries, after which init goes on. */
    private void pastOaid() {
        // Just over two seconds of simulated time covers the three tries.
        device.advance(2100);
    }

    @Test
    public void firstLaunchAsksConsentAndItsLinksOpenThePages() {
        device.launch();
        // No consent is stored on a first launch, so the privacy dialog opens over the splash.
        assertTrue(device.dialog() instanceof PrivacyDialog);

        device.tap("《用户协议》");
        Activity web = device.top();
        assertTrue(web instanceof BaseWebActivity);
        assertEquals("用户协议", web.getIntent().getStringExtra("title"));
        assertEquals(UrlConstants.INSTANCE.getUser_XieYi(), web.getIntent().getStringExtra("urlStr"));
        device.back();

        device.tap("《隐私政策》");
        // The policy link passes its own title, worded differently from the link text, so the
        // title and address are both checked.
        assertEquals("隐私协议", device.top().getIntent().getStringExtra("title"));
        assertEquals(UrlConstants.INSTANCE.getPrivaty_XieYi(), device.top().getIntent().getStringExtra("urlStr"));
        device.back();

        assertTrue(device.top() instanceof SplashActivity);
        device.tap("tv_agree");
        // Agreeing stores the string true under privacyStatus; disagreeing stores nothing, as the
        // next test shows.
        assertEquals("true", prefs("appStatus").getString("privacyStatus", null));
        pastOaid();
        // The ad list is asked for only after consent and the OAID wait.
        assertTrue(backend.requests.contains("GET /api/ad_list_app"));
    }

    @Test
    public void disagreeClosesTheAppWithoutInit() {
        device.launch();
        device.tap("tv_disagree");
        // Disagree finishes the splash and starts nothing else.
        assertNull(device.top());
        assertNull(prefs("appStatus").getString("privacyStatus", null));
        device.advance(3000);
        // Three seconds is past the OAID wait, so an empty log shows start-up never began.
        assertTrue(backend.requests.isEmpty());
    }

    @Test
    public void startUpKeepsKeysListAndUserThenShowsTheSplashAd() {
        device.launch();
        device.tap("tv_agree");
        pastOaid();

        // The keys come from the backend; the app id is held in memory and the key is also written
        // to user_prefs, which a later launch reads back.
        assertEquals("standin-app-id", UserManager.INSTANCE.getTopOnAppId());
        assertEquals("standin-app-key", prefs("user_prefs").getString("topon_key", null));
        assertEquals(1, UserManager.INSTANCE.getBf_status());
        assertEquals("standin_index", AdSdkManager.INSTANCE.getAdModel("index_ad").getAdId());
        // Exactly one user registration was made, and the current user's account id matches it.
        assertEquals(1, backend.users.size());
        assertEquals(backend.users.get(0).get("account_id"), UserManager.INSTANCE.getCurrentUser().getAccount_id());
        assertEquals("ICP备案号：示例ICP备00000000号-1A", UserManager.INSTANCE.getConfigModel().getIcpApp());
        // The splash ad is on, so the SDK fills and its block shows in the splash container.
        View container = device.find("splash_ad_show");
        // The SDK's ad block is the single child of the container.
        assertEquals(1, ((android.view.ViewGroup) container).getChildCount());
        assertNotNull(device.find("广告"));
    }

    @Test
    public void laterLaunchSkipsConsentAndUsesTheKeptListAndUser() {
        device.launch();
        device.tap("tv_agree");
        pastOaid();
        // The first tap dismisses an ad the backend lets show again, so a second splash follows;
        // the second tap ends on the main screen.
        device.tap("广告");
        pastOaid();
        device.tap("广告");
        assertTrue(device.top() instanceof MainActivity);

        // A new process: what memory held is gone, what was stored stays.
        AdSdkManager.INSTANCE.setAdModelList(null);
        UserManager.INSTANCE.setTopOnAppId("");
        UserManager.INSTANCE.setTopOnKey("");
        backend.requests.clear();
        device = new Device();
        device.launch();
        // Consent is stored, so this launch opens no dialog.
        assertNull(device.dialog());
        pastOaid();
        // The key cleared from memory comes back from user_prefs.
        assertEquals("standin-app-key", UserManager.INSTANCE.getTopOnKey());
        assertNotNull(device.find("广告"));
        // Asked again only to refresh after the view report.
        assertTrue(backend.requests.indexOf("POST /api/ad_view") < backend.requests.indexOf("GET /api/ad_list_app"));
        // The stored user is reused, so no registration request is made.
        assertEquals(0, requests("POST /api/Index/setUser"));
    }

    @Test
    public void splashAdViewsAreReportedAndAPositiveCountShowsAnother() {
        consented();
        device.launch();
        pastOaid();
        // The first splash view is reported under id 1.
        assertEquals(Integer.valueOf(1), backend.recordedViews.get(1));

        // The backend allows two views of the splash ad, so the first answers count 1.
        Activity first = device.top();
        device.tap("广告");
        Activity second = device.top();
        assertTrue(second instanceof SplashActivity);
        // The first splash is destroyed, not left under the second.
        assertTrue(first.isDestroyed());
        // adShowCount carries the count the backend answered, 1, and backInForeground 0 marks a
        // launch, not a return.
        assertEquals(1, second.getIntent().getIntExtra("adShowCount", 0));
        assertEquals(0, second.getIntent().getIntExtra("backInForeground", -1));
        // One short step of time, yet the loading line already spans at least half the bar and
        // less than all of it.
        device.advance(16);
        View line = device.find("splash_loading_ll_line");
        int bar = device.find("splash_loading_ll_bg").getWidth();
        assertTrue(bar > 0);
        assertTrue(line.getLayoutParams().width >= bar / 2 && line.getLayoutParams().width < bar);

        pastOaid();
        // The second view makes the count 2; with the allowed views used up, the next tap goes to
        // the main screen.
        assertEquals(Integer.valueOf(2), backend.recordedViews.get(1));
        device.tap("广告");
        assertTrue(device.top() instanceof MainActivity);
    }

    @Test
    public void slotOffOrNoFillMovesOnWithTheCachedList() {
        consented();
        // The third argument 0 switches the splash slot off; with a list cached, start-up neither
        // fetches the list nor reports a view.
        AdSdkManager.INSTANCE.setAdModelList(new AdListModel[] {new AdListModel(1, "standin_splash", 0, "interstitial", "splash_ad")});
        device.launch();
        pastOaid();
        assertTrue(device.top() instanceof MainActivity);
        assertEquals(0, requests("GET /api/ad_list_app"));
        assertEquals(0, requests("POST /api/ad_view"));

        // On, but the SDK was never started with keys: no fill.
        AdSdkManager.INSTANCE.setAdModelList(new AdListModel[] {new AdListModel(1, "standin_splash", 1, "interstitial", "splash_ad")});
        device = new Device();
        device.launch();
        pastOaid();
        assertTrue(device.top() instanceof MainActivity);
        // With no fill there is no view to report.
        assertEquals(0, requests("POST /api/ad_view"));
    }

    @Test
    public void aDismissedSplashAdWithoutAReportMovesOn() throws Exception {
        // Even when the view report gets no usable answer, dismissing the ad leads to the main
        // screen.
        failingBackend();
        consented();
        adsOn();
        device.launch();
        pastOaid();
        device.tap("广告");
        assertTrue(device.top() instanceof MainActivity);
    }

    @Test
    public void aSplashAdWhoseReportCannotReachTheBackendMovesOn() throws Exception {
        consented();
        adsOn();
        // With no backend reachable the view report fails, and the dismissal still moves on.
        replaceBackend(null);
        device.launch();
        pastOaid();
        device.tap("广告");
        assertTrue(device.top() instanceof MainActivity);
    }

    @Test
    public void theBarEndingMovesOnWhenTheAdWaitsForAPausedScreen() {
        consented();
        device.launch();
        // The splash is paused, so the ad cannot show and only the end of the loading bar can move
        // on.
        device.home();
        // At 9 s the splash is still on top; by 10.2 s the bar has ended and the main screen is
        // first in the activity list.
        device.advance(9000);
        assertTrue(device.top() instanceof SplashActivity);
        device.advance(1200);
        assertTrue(device.activities().get(0) instanceof MainActivity);
    }

    @Test
    public void anHttpFailureIsTriedOnceMoreThenMovesOn() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        replaceBackend(exchange -> {
            if (exchange.getRequestURI().getPath().equals("/api/ad_list_app")) calls.incrementAndGet();
            // Every request gets HTTP 500 with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        consented();
        device.launch();
        pastOaid();
        // The list request is sent twice, the first try and one retry, and then start-up moves on.
        assertEquals(2, calls.get());
        assertTrue(device.top() instanceof MainActivity);
    }

    @Test
    public void aBodyStatusOtherThan200MovesOnAtOnce() throws Exception {
        AtomicInteger listCalls = new AtomicInteger();
        replaceBackend(exchange -> {
            if (exchange.getRequestURI().getPath().equals("/api/ad_list_app")) listCalls.incrementAndGet();
            // HTTP 200, but status 500 inside the body.
            byte[] body = "{\"status\":500,\"data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        consented();
        device.launch();
        pastOaid();
        // A failing body status is not retried, so the list is asked for only once.
        assertEquals(1, listCalls.get());
        assertTrue(device.top() instanceof MainActivity);
    }

    @Test
    public void aBackendThatIsDownMovesOn() throws Exception {
        replaceBackend(null);
        consented();
        device.launch();
        pastOaid();
        assertTrue(device.top() instanceof MainActivity);
        // With no user from the backend, the account id is the empty string rather than null.
        assertEquals("", UserManager.INSTANCE.getCurrentUser().getAccount_id());
    }

    @Test
    public void comingBackFromTheBackgroundShowsTheSplashOverTheScreen() {
        consented();
        device.launch();
        pastOaid();
        device.tap("广告");
        pastOaid();
        device.tap("广告");
        Activity main = device.top();
        assertTrue(main instanceof MainActivity);
        assertEquals(1, device.activities().size()); // the launch started no second splash

        device.home();
        // Reopening from the background starts a splash with backInForeground 1 over the main
        // screen.
        device.reopen();
        Activity splash = device.top();
        assertTrue(splash instanceof SplashActivity);
        assertEquals(1, splash.getIntent().getIntExtra("backInForeground", 0));
        pastOaid();
        device.tap("广告");
        // Dismissing the ad finishes that splash and returns to the same main activity, still
        // alive, not a new one.
        assertSame(main, device.top());
        assertFalse(main.isFinishing());
    }

    @Test
    public void withTheFlagOffComingBackShowsNoSplash() {
        consented();
        // With the splash slot off, bf_status reads 0 after start-up, and a return from the
        // background shows no splash.
        AdSdkManager.INSTANCE.setAdModelList(new AdListModel[] {new AdListModel(1, "standin_splash", 0, "interstitial", "splash_ad")});
        device.launch();
        pastOaid();
        assertEquals(0, UserManager.INSTANCE.getBf_status());
        device.home();
        device.reopen();
        assertTrue(device.top() instanceof MainActivity);
    }
}
