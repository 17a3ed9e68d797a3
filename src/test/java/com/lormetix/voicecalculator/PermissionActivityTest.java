/*
 * Checks the permission screen. Its five switches show closed until permissions are granted,
 * tapping one opens the app's system details page, and the switches refresh when the screen comes
 * back to the front. It also checks that each explanation text opens the privacy policy page and
 * that the back image closes the screen. Switch states are read from the resource each background
 * drawable was made from.
 */
package com.lormetix.voicecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lormetix.voicecalculator.activity.base.BaseWebActivity;
import com.lormetix.voicecalculator.activity.set.PermissionActivity;
import com.lormetix.voicecalculator.common.constants.UrlConstants;

import org.junit.Test;

/** The permission switches show what is granted, and lead to the app's system settings. */
public class PermissionActivityTest extends AppTest {

    /**
     * Resource id of the view's background drawable, through Robolectric's shadow; swi_open or
     * swi_close gives the switch state.
     */
    private int state(String name) {
        return shadowOf(device.find(name).getBackground()).getCreatedFromResId();
    }

    @Test
    public void switchesShowGrantsAfterTheSystemSettingsPage() {
        device.open(PermissionActivity.class);
        for (String name : new String[] {"img_switch", "img_switch2", "img_switch3", "img_switch4", "img_switch6"}) {
            assertEquals(name, R.mipmap.swi_close, state(name));
        }

        device.tap("img_switch4");
        // The first intent sent outside the app, here the one the switch tap sent.
        Intent settings = device.otherApps.get(0);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // A package URI naming this app, so the details page opens on this app's own entry.
        assertEquals(Uri.fromParts("package", device.app.getPackageName(), null), settings.getData());

        // Granted there; storage needs both of its permissions.
        shadowOf(device.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Granting alone does not redraw: the switch keeps its old state until the screen resumes
        // after back.
        assertEquals(R.mipmap.swi_close, state("img_switch4"));
        device.back();
        // Four grants open three switches; the storage switch still lacks its second permission,
        // so only three change.
        assertEquals(R.mipmap.swi_open, state("img_switch"));
        assertEquals(R.mipmap.swi_close, state("img_switch2"));
        assertEquals(R.mipmap.swi_close, state("img_switch3"));
        assertEquals(R.mipmap.swi_open, state("img_switch4"));
        assertEquals(R.mipmap.swi_open, state("img_switch6"));
    }

    @Test
    public void theTextsOpenThePrivacyPolicyAndBackCloses() {
        device.open(PermissionActivity.class);
        // Each of the five texts opens the same policy address under the same title.
        for (String name : new String[] {"t6", "t9", "t12", "t15", "t18"}) {
            device.tap(name);
            assertTrue(device.top() instanceof BaseWebActivity);
            assertEquals(UrlConstants.INSTANCE.getPrivaty_XieYi(), device.top().getIntent().getStringExtra("urlStr"));
            assertEquals("隐私政策", device.top().getIntent().getStringExtra("title"));
            device.back();
        }
        // The back image finishes the screen, the only activity, leaving none on top.
        device.tap("image_edit_back");
        assertEquals(null, device.top());
    }
}
