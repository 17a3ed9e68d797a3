package com.lormetix.voicecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lormetix.voicecalculator.activity.set.SettingActivity;
import com.lormetix.voicecalculator.common.utils.dialog.BaseDialog;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The dialog helper, centred and at the bottom. */
public class BaseDialogTest extends AppTest {

    @Test
    public void aCentreDialogIsSizedByScreenFractionsAndItsListenersFire() {
        Activity activity = device.open(SettingActivity.class);
        LinearLayout layout = new LinearLayout(activity);
        Button sure = new Button(activity);
        Button cancel = new Button(activity);
        layout.addView(sure);
        layout.addView(cancel);
        List<String> events = new ArrayList<>();

        BaseDialog helper = BaseDialog.Companion.getInstance();
        helper.setWindow(0.8, 0.5).setLayoutView(layout);
        helper.setOnSureClickListener(sure, dialog -> events.add("sure " + (dialog != null)));
        helper.setOnCancelClickListener(cancel);
        helper.setDismissListener(() -> events.add("dismissed"));
        helper.showCenter();
        Dialog dialog = helper.getDialog();
        assertTrue(dialog.isShowing());
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        assertEquals((int) (dm.widthPixels * 0.8), attributes.width);
        assertEquals((int) (dm.heightPixels * 0.5), attributes.height);
        assertEquals(Gravity.CENTER, attributes.gravity);

        sure.performClick();
        cancel.performClick();
        device.settle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("sure true", "dismissed"), events);
    }

    @Test
    public void aBottomDialogSlidesUpAndDownAndDismissCloses() {
        Activity activity = device.open(SettingActivity.class);
        LinearLayout layout = new LinearLayout(activity);
        layout.setMinimumHeight(300);
        List<String> events = new ArrayList<>();
        BaseDialog helper = BaseDialog.Companion.getInstance();
        helper.setLayoutView(layout);
        helper.setDismissListener(() -> events.add("dismissed"));
        helper.showBottom();
        Dialog dialog = helper.getDialog();
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
        device.frames();
        assertTrue(layout.getTranslationY() > 0);
        device.advance(400);
        assertEquals(0f, layout.getTranslationY(), 0.01f);

        helper.dismiss();
        assertFalse(dialog.isShowing());
        device.advance(100);
        assertTrue(layout.getTranslationY() > 0);
        assertEquals(List.of("dismissed"), events);
    }

    @Test
    public void aLayoutFromAThemedContextStillDismisses() {
        Activity activity = device.open(SettingActivity.class);
        LinearLayout layout = new LinearLayout(new ContextThemeWrapper(activity, R.style.AppTheme));
        BaseDialog helper = BaseDialog.Companion.getInstance();
        helper.setLayoutView(layout);
        helper.showCenter();
        helper.dismiss();
        assertFalse(helper.getDialog().isShowing());
    }
}
