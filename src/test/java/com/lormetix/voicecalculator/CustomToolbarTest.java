package com.lormetix.voicecalculator;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lormetix.voicecalculator.activity.set.SettingActivity;
import com.lormetix.voicecalculator.common.CustomToolbar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The toolbar view. */
public class CustomToolbarTest extends AppTest {

    private static int visibility(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    @Test
    public void attributesSetTitleAndVisibilities() {
        Activity activity = device.open(SettingActivity.class);
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.titleText, "设置")
                .addAttribute(R.attr.showBackButton, "true")
                .addAttribute(R.attr.showRightImage, "true")
                .build();
        CustomToolbar toolbar = new CustomToolbar(activity, attrs);
        assertEquals("设置", ((TextView) toolbar.findViewById(R.id.navTitle)).getText().toString());
        assertEquals(View.VISIBLE, visibility(toolbar, R.id.navBack));
        assertEquals(View.VISIBLE, visibility(toolbar, R.id.navRightImage));
        assertEquals(View.VISIBLE, visibility(toolbar, R.id.navRightImagell));
        assertEquals(View.GONE, visibility(toolbar, R.id.navRightButton));

        CustomToolbar untitled = new CustomToolbar(activity, Robolectric.buildAttributeSet().build());
        assertEquals("标题", ((TextView) untitled.findViewById(R.id.navTitle)).getText().toString());
        assertEquals(View.GONE, visibility(untitled, R.id.navBack));
    }

    @Test
    public void settersKeepImageAndButtonApartAndListenersFire() {
        CustomToolbar toolbar = new CustomToolbar(device.open(SettingActivity.class));
        List<String> clicks = new ArrayList<>();
        toolbar.setOnBackClickListener(() -> { clicks.add("back"); return null; });
        toolbar.setOnRightImageClickListener(() -> { clicks.add("image"); return null; });
        toolbar.setOnRightButtonClickListener(() -> { clicks.add("button"); return null; });

        toolbar.setTitle("标题一");
        toolbar.setRightButtonText("保存");
        toolbar.showRightImage(true);
        toolbar.showRightButton(true);
        assertEquals(View.VISIBLE, visibility(toolbar, R.id.navRightButton));
        assertEquals(View.GONE, visibility(toolbar, R.id.navRightImage));
        assertEquals(View.GONE, visibility(toolbar, R.id.navRightImagell));
        toolbar.showRightImage(true);
        assertEquals(View.GONE, visibility(toolbar, R.id.navRightButton));
        toolbar.showBackButton(false);
        assertEquals(View.GONE, visibility(toolbar, R.id.navBack));
        assertEquals("标题一", ((TextView) toolbar.findViewById(R.id.navTitle)).getText().toString());
        assertEquals("保存", ((TextView) toolbar.findViewById(R.id.navRightButton)).getText().toString());

        toolbar.findViewById(R.id.navBack).performClick();
        toolbar.findViewById(R.id.navRightImagell).performClick();
        toolbar.findViewById(R.id.navRightButton).performClick();
        assertEquals(List.of("back", "image", "button"), clicks);
    }
}
