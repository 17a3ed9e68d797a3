/*
 * Drives the feedback screen on a simulated device and checks three outcomes of the submit tap. A
 * filled form is posted to the test backend with a dialog shown, and the screen closes with a
 * thank-you toast about two seconds later. A backend that cannot be reached still lets the screen
 * close. Empty feedback only shows a tip and sends nothing.
 */
package com.lormetix.voicecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lormetix.voicecalculator.activity.set.FeedBackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Feedback reaches the backend, and the screen closes two seconds later. */
public class FeedBackActivityTest extends AppTest {

    @Test
    public void feedbackIsPostedThenThankedAndClosed() {
        device.open(FeedBackActivity.class);
        device.type("feedback_text", "按键很好用");
        // Five typed characters against a limit of 200 give the counter 5/200.
        assertEquals("5/200", text("num_text"));
        device.type("ed_phone", "13800000000");
        device.tap("提交");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Map.of("feedback", "按键很好用", "phone", "13800000000"), backend.feedback.get(0));

        // 1900 ms is short of the two-second close, so the screen must still be on top; the
        // further 200 ms passes the close.
        device.advance(1900);
        assertTrue(device.top() instanceof FeedBackActivity);
        device.advance(200);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertNull(device.top());
    }

    @Test
    public void feedbackThatCannotReachTheBackendStillClosesTheScreen() throws Exception {
        // With null no backend answers, so the screen must close whether or not the post succeeds.
        replaceBackend(null);
        device.open(FeedBackActivity.class);
        device.type("feedback_text", "按键很好用");
        device.tap("提交");
        device.advance(2100);
        assertNull(device.top());
    }

    @Test
    public void emptyFeedbackOnlyShowsItsTip() {
        device.open(FeedBackActivity.class);
        device.type("ed_phone", "13800000000");
        device.tap("提交");
        assertEquals("反馈信息不能为空", ShadowToast.getTextOfLatestToast());
        // 2500 ms is past the delay that closes the screen after a good submit, so still being on
        // top shows no close was scheduled.
        device.advance(2500);
        assertTrue(device.top() instanceof FeedBackActivity);
        assertTrue(backend.feedback.isEmpty());
        // Zero requests shows the empty check stops the submit before any call is made, not only
        // before the feedback is stored.
        assertEquals(0, backend.requests.size());
    }
}
