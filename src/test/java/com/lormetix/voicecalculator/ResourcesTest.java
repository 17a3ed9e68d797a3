/*
 * Checks the generated view bindings and the screens against the packaged resources. One test
 * inflates each binding's layout and reads one view from it. It checks that inflating with attach
 * true adds the root to the parent, and that binding a layout without a required view fails with
 * that view's id in the message. The other test starts every activity in turn with the same title
 * and address extras and checks that each is on top, not finishing and has content. It then adds
 * an OtherFragment to the last one and finds the equals button in it.
 */
package com.lormetix.voicecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lormetix.voicecalculator.activity.base.BaseWebActivity;
import com.lormetix.voicecalculator.activity.base.MainActivity;
import com.lormetix.voicecalculator.activity.set.FeedBackActivity;
import com.lormetix.voicecalculator.activity.set.PermissionActivity;
import com.lormetix.voicecalculator.activity.set.PrivacyActivity;
import com.lormetix.voicecalculator.activity.set.SettingActivity;
import com.lormetix.voicecalculator.common.constants.UrlConstants;
import com.lormetix.voicecalculator.databinding.ActivityBaseWebBinding;
import com.lormetix.voicecalculator.databinding.ActivityCalculatorBinding;
import com.lormetix.voicecalculator.databinding.FragmentLedBinding;
import com.lormetix.voicecalculator.databinding.FragmentMainBinding;
import com.lormetix.voicecalculator.databinding.FragmentMortgageLoanBinding;
import com.lormetix.voicecalculator.databinding.FragmentMyBinding;
import com.lormetix.voicecalculator.databinding.LayoutBottomTabItemViewBinding;
import com.lormetix.voicecalculator.databinding.LoadingLayoutNewBinding;
import com.lormetix.voicecalculator.databinding.SplashActivityBinding;
import com.lormetix.voicecalculator.fragment.OtherFragment;

import org.junit.Test;

/** The view bindings and the resources: every binding finds all its views, and every screen opens. */
public class ResourcesTest extends AppTest {

    @Test
    public void everyBindingInflatesItsLayoutAndFindsEveryView() {
        // Any open activity gives a themed inflater; the settings screen is opened only for that.
        LayoutInflater inflater = device.open(SettingActivity.class).getLayoutInflater();
        // An empty parent, so attach false and attach true can be told apart by its child count.
        ViewGroup parent = new FrameLayout(device.top());
        assertNotNull(ActivityBaseWebBinding.inflate(inflater).webView);
        assertNotNull(ActivityCalculatorBinding.inflate(inflater, parent, false).btnPercent);
        assertNotNull(FragmentLedBinding.inflate(inflater).zi3);
        assertNotNull(FragmentMainBinding.inflate(inflater).vpMain);
        assertNotNull(FragmentMortgageLoanBinding.inflate(inflater).tvMonthlyDecrease);
        assertNotNull(FragmentMyBinding.inflate(inflater).tvBuild);
        // Attach true is the only call that adds its root to the parent, so the parent ends with
        // one child.
        assertNotNull(LayoutBottomTabItemViewBinding.inflate(inflater, parent, true).ivIcon);
        assertEquals(1, parent.getChildCount());
        assertNotNull(LoadingLayoutNewBinding.inflate(inflater).loadingTxt);
        assertNotNull(SplashActivityBinding.inflate(inflater).splashLoadingLlLine);

        try {
            // An empty FrameLayout has none of the layout's views, so bind throws at the first
            // required view it looks up, here tab.
            FragmentMainBinding.bind(new FrameLayout(device.top()));
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.lormetix.voicecalculator:id/tab", e.getMessage());
        }
    }

    @Test
    public void everyScreenOpensAndOtherFragmentShowsTheCalculator() {
        // SplashActivity is in this test's own package, so it needs no import.
        Class<?>[] screens = {SplashActivity.class, MainActivity.class, BaseWebActivity.class, SettingActivity.class,
                PrivacyActivity.class, PermissionActivity.class, FeedBackActivity.class};
        for (Class<?> screen : screens) {
            // Every screen that opens the web page names its title and address.
            device.app.startActivity(new Intent(device.app, screen).putExtra("title", "用户协议")
                    .putExtra("urlStr", UrlConstants.INSTANCE.getUser_XieYi()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            // Frames run so the started activity is created and shown before it is checked.
            device.frames();
            Activity activity = device.top();
            assertEquals(screen, activity.getClass());
            // A screen that finishes itself during creation fails here; the class name labels
            // which one.
            assertFalse(screen.getSimpleName(), activity.isFinishing());
            ViewGroup content = activity.findViewById(android.R.id.content);
            // An empty content view would mean the screen set no layout.
            assertFalse(screen.getSimpleName(), content.getChildCount() == 0);
        }
        OtherFragment other = new OtherFragment();
        ((AppCompatActivity) device.top()).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, other).commitNow();
        // commitNow created the fragment's view at once, so getView is not null; the host is the
        // last screen started, the feedback screen.
        assertNotNull(other.getView().findViewById(R.id.btn_equal));
    }
}
