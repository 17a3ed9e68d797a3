package com.lormetix.voicecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lormetix.voicecalculator.activity.base.BaseWebActivity;
import com.lormetix.voicecalculator.common.constants.UrlConstants;

import org.junit.Test;

/** The web page screen. */
public class BaseWebActivityTest extends AppTest {

    private void open(String title, String url) {
        Intent intent = new Intent(device.app, BaseWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("urlStr", url);
        device.app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        device.settle();
    }

    private static WebView systemWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = systemWebView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private String loaded() {
        return shadowOf(systemWebView(device.find("webView"))).getLastLoadedUrl();
    }

    @Test
    public void showsTheTitleAndLoadsTheAddressWithTheAppInfo() {
        open("用户协议", UrlConstants.INSTANCE.getUser_XieYi());
        assertEquals("用户协议", text("navTitle"));
        assertEquals(UrlConstants.INSTANCE.getUser_XieYi()
                + "?packageName=com.lormetix.voicecalculator&terminal=Android&channel=official&versionBuild=100", loaded());
        device.tap("navBack");
        assertNull(device.top());
    }

    @Test
    public void anAddressWithAQueryIsLoadedAsItIs() {
        open("隐私政策", UrlConstants.INSTANCE.getPrivaty_XieYi() + "?lang=zh");
        assertEquals(UrlConstants.INSTANCE.getPrivaty_XieYi() + "?lang=zh", loaded());
    }
}
