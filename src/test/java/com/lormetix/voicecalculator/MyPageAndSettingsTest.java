/*
 * Walks the my page, the settings screen and the privacy settings screen. It checks the version
 * and ICP lines filled from the config read at start-up. It also checks that each row opens either
 * the web page activity with the expected title and urlStr extras or a given activity, going back
 * each time. Leaving settings or privacy settings by the back image leaves no activity on top.
 */
package com.lormetix.voicecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lormetix.voicecalculator.activity.base.BaseWebActivity;
import com.lormetix.voicecalculator.activity.base.MainActivity;
import com.lormetix.voicecalculator.activity.set.FeedBackActivity;
import com.lormetix.voicecalculator.activity.set.PermissionActivity;
import com.lormetix.voicecalculator.activity.set.PrivacyActivity;
import com.lormetix.voicecalculator.activity.set.SettingActivity;
import com.lormetix.voicecalculator.common.constants.UrlConstants;
import com.lormetix.voicecalculator.manager.UserManager;

import org.junit.Test;

/** The my page, the settings screen and the privacy settings. */
public class MyPageAndSettingsTest extends AppTest {

    /** Start-up has read the config from the backend. */
    private void configRead() {
        // Starts the user manager with the app, then lets pending work settle so the config is in
        // place before a screen reads it.
        UserManager.INSTANCE.init(device.app);
        device.settle();
    }

    /**
     * Taps a row, checks that the top activity is the web page with the given title and urlStr
     * extras, then goes back so the next row is tapped on the same screen.
     */
    private void opensPage(String row, String title, String url) {
        device.tap(row);
        Activity web = device.top();
        assertTrue(web instanceof BaseWebActivity);
        assertEquals(title, web.getIntent().getStringExtra("title"));
        assertEquals(url, web.getIntent().getStringExtra("urlStr"));
        device.back();
    }

    /**
     * Taps a row, checks that an activity of the given type is on top, and goes back.
     */
    private void opens(String row, Class<? extends Activity> type) {
        device.tap(row);
        assertTrue(type.isInstance(device.top()));
        device.back();
    }

    @Test
    public void myPageShowsVersionCodeAndIcpAndOpensItsLinks() {
        configRead();
        device.open(MainActivity.class);
        device.tap("我的");
        // The my page shows the version code after a V, while settings shows the version name, so
        // one build reads V100 here and V1.0.0 there.
        assertEquals("V100", text("tv_build"));
        assertEquals("ICP备案号：示例ICP备00000000号-1A", text("ip_name"));
        opensPage("隐私政策", "隐私政策", UrlConstants.INSTANCE.getPrivaty_XieYi());
        opensPage("用户协议", "用户协议", UrlConstants.INSTANCE.getUser_XieYi());
        opens("隐私设置", PrivacyActivity.class);
        opens("意见反馈", FeedBackActivity.class);
        // After all the round trips the main screen is on top again, so back from each page
        // returned to it.
        assertTrue(device.top() instanceof MainActivity);
    }

    @Test
    public void settingsShowVersionNameAndIcpAndOpenTheSameLinks() {
        configRead();
        device.open(SettingActivity.class);
        assertEquals("V1.0.0", text("tv_build"));
        assertEquals("ICP备案号：示例ICP备00000000号-1A", text("ip_name"));
        opensPage("隐私政策", "隐私政策", UrlConstants.INSTANCE.getPrivaty_XieYi());
        opensPage("用户协议", "用户协议", UrlConstants.INSTANCE.getUser_XieYi());
        opens("隐私设置", PrivacyActivity.class);
        opens("意见反馈", FeedBackActivity.class);
        device.tap("image_edit_back");
        // The back image finishes settings, the only activity opened, so nothing is left on top.
        assertEquals(null, device.top());
    }

    @Test
    public void privacySettingsOpenPermissionsAndTheTwoLists() {
        device.open(PrivacyActivity.class);
        opens("权限设置", PermissionActivity.class);
        opensPage("个人信息收集清单", "个人信息收集清单", UrlConstants.INSTANCE.getUser_Info());
        opensPage("SDK共享清单", "SDK共享清单", UrlConstants.INSTANCE.getSdk_Share());
        device.tap("image_edit_back");
        // As with settings, the back image finishes the only activity, leaving none.
        assertEquals(null, device.top());
    }
}
