package com.lormetix.voicecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lormetix.voicecalculator.activity.base.MainActivity;
import com.lormetix.voicecalculator.activity.set.SettingActivity;
import com.lormetix.voicecalculator.manager.AdSdkManager;
import com.lormetix.voicecalculator.manager.UserInfoModel;
import com.lormetix.voicecalculator.manager.UserManager;

import org.junit.Before;
import org.junit.Test;

import java.util.Map;

/** The user store, and AdSdkManager keeping the slots. */
public class UserManagerTest extends AppTest {
    private final UserManager users = UserManager.INSTANCE;

    @Before
    public void init() {
        users.init(device.app);
        device.settle();
    }

    @Test
    public void keepsTheUserKeysAndOaidAcrossARestartAndReadsDeviceAndConfig() {
        users.updateUser(new UserInfoModel("user-1"));
        users.saveOaid("oaid-1");
        users.saveAdToPrefs("app-1", "key-1", 1);
        // These blanks make the asserts after the second init pass only if init reads back what
        // saveAdToPrefs stored.
        users.setTopOnAppId("");
        users.setTopOnKey("");
        users.setBf_status(0);

        users.init(device.app);
        device.settle();
        assertEquals("user-1", users.getCurrentUser().getAccount_id());
        assertEquals("oaid-1", users.getOaid());
        assertEquals("app-1", users.getTopOnAppId());
        assertEquals("key-1", users.getTopOnKey());
        assertEquals(1, users.getBf_status());
        assertEquals("1.0.0", users.getVersionName());
        assertEquals(100, users.getVersionCode());
        assertEquals("official", users.getChanelType());
        assertEquals("ICP备案号：示例ICP备00000000号-1A", users.getConfigModel().getIcpApp());
    }

    @Test
    public void emptyStoredKeysAndAZeroFlagKeepWhatMemoryHolds() {
        users.setTopOnKey("in-memory");
        users.setBf_status(1);
        users.saveAdToPrefs("", "", 0);
        // Set again after the save, so what is checked is init's handling of the empty stored
        // values, whatever the save did in memory.
        users.setTopOnKey("in-memory");
        users.setBf_status(1);
        users.init(device.app);
        assertEquals("in-memory", users.getTopOnKey());
        assertEquals(1, users.getBf_status());
        assertEquals("", users.getOaid());
    }

    @Test
    public void deleteUserClearsItAndGoesBackToTheSplash() {
        users.updateUser(new UserInfoModel("user-2"));
        device.open(SettingActivity.class);
        users.deleteUser();
        device.settle();
        // After deletion the account id is expected to read as an empty string, not null.
        assertEquals("", users.getCurrentUser().getAccount_id());
        // A settings screen open at deletion must be gone: the splash screen, started with
        // FLAG_ACTIVITY_CLEAR_TASK, is the only activity left.
        assertEquals(1, device.activities().size());
        assertTrue(device.top() instanceof SplashActivity);
        assertTrue((device.top().getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // navigateToHome then replaces the splash screen with MainActivity as the only activity.
        users.navigateToHome();
        device.settle();
        assertEquals(1, device.activities().size());
        assertTrue(device.top() instanceof MainActivity);
    }

    @Test
    public void feedbackIsPosted() {
        users.postFeedBack("好用", "");
        device.settle();
        assertEquals(Map.of("feedback", "好用", "phone", ""), backend.feedback.get(0));
    }

    @Test
    public void theKeptAdListIsFoundAfterARestart() {
        adsOn();
        AdSdkManager.INSTANCE.saveAdListArr(AdSdkManager.INSTANCE.getAdModelList());
        // With the in-memory list nulled, initSDK can only find sure_ad by reading the list saved
        // just before.
        AdSdkManager.INSTANCE.setAdModelList(null);
        AdSdkManager.INSTANCE.initSDK(device.app);
        assertEquals("standin_sure", AdSdkManager.INSTANCE.getAdModel("sure_ad").getAdId());
        // A slot missing from the list gives null rather than throwing.
        assertEquals(null, AdSdkManager.INSTANCE.getAdModel("no_such_ad"));
    }
}
