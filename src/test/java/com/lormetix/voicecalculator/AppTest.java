package com.lormetix.voicecalculator;

import com.anythink.core.api.ATSDK;
import com.lormetix.voicecalculator.common.utils.MyLoading;
import com.lormetix.voicecalculator.manager.AdListModel;
import com.lormetix.voicecalculator.manager.AdSdkManager;
import com.lormetix.voicecalculator.manager.ConfigModel;
import com.lormetix.voicecalculator.manager.UserManager;

import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Paths;

import backend.BackendServer;

/**
 * Base of the app's tests: the backend stand-in on a free port (its state reloaded for each test),
 * the app's process-wide state as a new process has it, and a device to drive the app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer backend;
    private static HttpServer replacement;
    private static int replacedPort;
    protected Device device;

    @Before
    public void newProcess() throws IOException {
        if (backend == null) {
            backend = new BackendServer(Paths.get("stubs/backend-data.json"), 0);
            backend.start();
            System.setProperty("backend.url", "http://127.0.0.1:" + backend.port());
        } else {
            backend.load();
        }
        device = new Device();
        AdSdkManager.INSTANCE.setAdModelList(null);
        UserManager.INSTANCE.setTopOnAppId("");
        UserManager.INSTANCE.setTopOnKey("");
        UserManager.INSTANCE.setBf_status(0);
        UserManager.INSTANCE.setConfigModel(new ConfigModel(""));
        ATSDK.init(device.app, "", "");
    }

    /** Puts a server with this handler (or, with null, nothing) on the backend's port for this test. */
    protected void replaceBackend(HttpHandler handler) throws IOException {
        replacedPort = backend.port();
        backend.stop();
        if (handler != null) {
            replacement = HttpServer.create(new InetSocketAddress("127.0.0.1", replacedPort), 0);
            replacement.createContext("/", handler);
            replacement.start();
        }
    }

    /** The loading dialog is process-wide; it goes with the test's screens. */
    @After
    public void closeLoading() {
        MyLoading.closeDialog();
    }

    /** A backend that answers every request with HTTP 500. */
    protected void failingBackend() throws IOException {
        replaceBackend(exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
    }

    @After
    public void restoreBackend() throws IOException {
        if (replacedPort == 0) return;
        if (replacement != null) replacement.stop(0);
        replacement = null;
        backend = new BackendServer(Paths.get("stubs/backend-data.json"), replacedPort);
        backend.start();
        replacedPort = 0;
    }

    protected SharedPreferences prefs(String name) {
        return device.app.getSharedPreferences(name, 0);
    }

    /** The consent of an earlier launch. */
    protected void consented() {
        prefs("appStatus").edit().putString("privacyStatus", "true").commit();
    }

    /** The ad list and keys that the backend stand-in serves, as start-up keeps them, and the SDK started. */
    protected void adsOn() {
        UserManager.INSTANCE.init(device.app);
        UserManager.INSTANCE.saveAdToPrefs("standin-app-id", "standin-app-key", 0);
        AdSdkManager.INSTANCE.initSDK(device.app);
        AdSdkManager.INSTANCE.setAdModelList(new AdListModel[] {
                new AdListModel(1, "standin_splash", 1, "interstitial", "splash_ad"),
                new AdListModel(2, "standin_index", 1, "interstitial", "index_ad"),
                new AdListModel(3, "standin_enter", 1, "interstitial", "enter_ad"),
                new AdListModel(4, "standin_sure", 1, "interstitial", "sure_ad"),
                new AdListModel(5, "standin_message", 1, "message", "message_ad")});
    }

    protected String text(String name) {
        return ((android.widget.TextView) device.find(name)).getText().toString();
    }
}
