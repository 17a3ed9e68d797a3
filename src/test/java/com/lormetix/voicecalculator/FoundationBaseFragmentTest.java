/*
 * Adds one OtherFragment to a settings screen and a second as its child, then flips the parent's
 * user-visible hint. The test checks that the visible state spreads down to the child and back. It
 * also checks that a child whose own hint is off stays hidden when the parent shows again.
 */
package com.lormetix.voicecalculator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.lormetix.voicecalculator.activity.set.SettingActivity;
import com.lormetix.voicecalculator.fragment.OtherFragment;

import org.junit.Test;

/** The user-visible state passes down to child fragments and back. */
public class FoundationBaseFragmentTest extends AppTest {

    @Test
    public void visibilityPassesToChildrenAndBack() {
        AppCompatActivity activity = (AppCompatActivity) device.open(SettingActivity.class);
        OtherFragment parent = new OtherFragment();
        OtherFragment child = new OtherFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, parent).commitNow();
        // The child is added with a tag and no container, so only its visibility state is
        // exercised, not its layout.
        parent.getChildFragmentManager().beginTransaction().add(child, "child").commitNow();
        // Frames run before the first checks so both fragments have reached their resumed, visible
        // state.
        device.frames();
        assertTrue(parent.isUserVisible());
        assertTrue(child.isUserVisible());
        assertTrue(parent.isRealVisible());

        parent.setUserVisibleHint(false);
        assertFalse(parent.isUserVisible());
        assertFalse(child.isUserVisible());
        assertFalse(parent.isRealVisible());

        parent.setUserVisibleHint(true);
        assertTrue(parent.isUserVisible());
        assertTrue(child.isUserVisible());

        // A child whose own hint is off stays hidden when its parent shows again.
        parent.setUserVisibleHint(false);
        child.setUserVisibleHint(false);
        parent.setUserVisibleHint(true);
        assertFalse(child.isUserVisible());
    }
}
