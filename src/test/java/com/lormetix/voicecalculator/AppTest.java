package com.lormetix.voicecalculator;

import com.anythink.core.api.ATSDK;
import com.lormetix.voicecalculator.manager.AdSdkManager;
import com.lormetix.voicecalculator.manager.ConfigModel;
import com.lormetix.voicecalculator.manager.UserManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Paths;

import backend.BackendServer;

/**
 * Base of the app's tests: the backend stand-in on a free port (its state reloaded for each test),
 * the app's process-wide state as a new process has it, and a device to drive the app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer backend;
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
}
