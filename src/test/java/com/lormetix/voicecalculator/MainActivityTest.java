/*
 * Opens the main activity and checks that the bottom bar swaps which of its two page fragments is
 * hidden and which icons are shown. It also checks that the entry interstitial runs and has its
 * view reported only when ads are on. The helpers look up fragments and icons on whatever activity
 * is on top, so they must run after an AppCompatActivity is open.
 */
package com.lormetix.voicecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lormetix.voicecalculator.activity.base.MainActivity;
import com.lormetix.voicecalculator.fragment.MainFragment;
import com.lormetix.voicecalculator.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's bottom bar and the "index_ad" interstitial on entry. */
public class MainActivityTest extends AppTest {

    /**
     * Returns the first fragment of the given type in the top activity's fragment manager, or null
     * when there is none.
     */
    private Fragment page(Class<? extends Fragment> type) {
        for (Fragment f : ((AppCompatActivity) device.top()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    /**
     * Reads the resource id that a bar item's icon drawable was created from, through
     * Robolectric's shadow; item is the child index in the bar, 0 for home and 1 for the my page
     * in these tests.
     */
    private int icon(int item) {
        ImageView icon = (ImageView) ((android.view.ViewGroup) device.find("ll")).getChildAt(item).findViewById(R.id.iv_icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bottomBarSwitchesBetweenHomeAndMyPage() {
        device.open(MainActivity.class);
        assertFalse(page(MainFragment.class).isHidden());
        assertTrue(page(MyFragment.class).isHidden());
        // Home is selected on entry, so its item shows home1 next to my1; after the switch they
        // become home2 and my.
        assertEquals(R.mipmap.home1, icon(0));
        assertEquals(R.mipmap.my1, icon(1));

        device.tap("我的");
        assertTrue(page(MainFragment.class).isHidden());
        assertFalse(page(MyFragment.class).isHidden());
        assertEquals(R.mipmap.home2, icon(0));
        assertEquals(R.mipmap.my, icon(1));
        assertNotNull(device.find("ll_fk"));

        device.tap("首页");
        assertFalse(page(MainFragment.class).isHidden());
        assertNotNull(device.find("btn_equal"));
    }

    @Test
    public void theIndexInterstitialRunsOnEntry() {
        adsOn();
        device.open(MainActivity.class);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        // By the time the ad is found, the loading dialog has been created and dismissed.
        assertFalse(loading.isShowing());
        assertNotNull(device.find("广告"));
        // One view is recorded under id 2 in the backend's view counts.
        assertEquals(Integer.valueOf(1), backend.recordedViews.get(2));
    }

    @Test
    public void withoutTheIndexSlotNoAdRuns() {
        device.open(MainActivity.class);
        assertNull(device.find("广告"));
        // Without adsOn no ad appears and no view reaches the backend.
        assertTrue(backend.recordedViews.isEmpty());
    }
}
