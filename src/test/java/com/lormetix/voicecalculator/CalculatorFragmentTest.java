package com.lormetix.voicecalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.widget.ImageView;

import com.lormetix.voicecalculator.activity.base.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;

/** The calculator tab of the home page, key by key as a user presses them. */
public class CalculatorFragmentTest extends AppTest {

    @Before
    public void openCalculator() {
        device.open(MainActivity.class);
    }

    private void keys(String... labels) {
        for (String label : labels) device.tap(label);
    }

    private String input() {
        return text("current_input");
    }

    private List<String> spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return shadowOf(tts).getSpokenTextList();
    }

    @Test
    public void multipliesAndShowsSpeaksAndKeepsTheResult() {
        keys("6", "x", "7", "=");
        assertEquals("6x7=42", input());
        assertEquals("42", text("result_display"));
        assertEquals("6x7=42\n", text("history_display"));
        assertEquals("42", spoken().get(spoken().size() - 1));
        assertEquals("6", spoken().get(0));
    }

    @Test
    public void timesAndDivideGoBeforePlusAndMinus() {
        keys("2", "+", "3", "x", "4", "=");
        assertEquals("14", text("result_display"));
        keys("8", "-", "6", "÷", "3", "=");
        assertEquals("6", text("result_display"));
        keys("7", "÷", "2", "=");
        assertEquals("3.5", text("result_display"));
        assertEquals("2+3x4=14\n8-6÷3=6\n7÷2=3.5\n", text("history_display"));
    }

    @Test
    public void wholeResultsShowNoFraction() {
        keys(".", "5", "+", "0", ".", "5", "=");
        assertEquals("0.5+0.5=1", input());
    }

    @Test
    public void aChainOfMinusesGoesThroughANegativeResult() {
        keys("1", "-", "2", "-", "3", "=");
        assertEquals("1-2-3=-4", input());
    }

    @Test
    public void largeAndSmallResultsStayExactAndGoOn() {
        keys("2", "0", "0", "0", "0", "0", "0", "0", "0", "0", "+", "2", "0", "0", "0", "0", "0", "0", "0", "0", "0", "=");
        assertEquals("4000000000", text("result_display"));
        assertEquals("4000000000", spoken().get(spoken().size() - 1));
        keys("+", "1", "=");
        assertEquals("4000000000+1=4000000001", input());
        device.tap("AC");
        keys("1", "+", "0", ".", "5", "x", "0", ".", "0", "0", "1", "=");
        assertEquals("1.0005", text("result_display"));
    }

    @Test
    public void anOperatorAfterAResultGoesOnFromItAndASecondEqualsRepeatsIt() {
        keys("2", "+", "3", "=", "+", "4", "=");
        assertEquals("5+4=9", input());
        keys("=");
        assertEquals("9=9", input());
    }

    @Test
    public void anOperatorReplacesTheLastOneAndAnEmptyInputStartsFromZero() {
        keys("5", "+", "x", "2", "=");
        assertEquals("5x2=10", input());
        device.tap("AC");
        keys("÷");
        assertEquals("0÷", input());
    }

    @Test
    public void dotRules() {
        keys(".");
        assertEquals("0.", input());
        keys("5", ".");
        assertEquals("0.5", input());
        keys("x");
        keys(".");
        assertEquals("0.5x", input());
        keys("2", ".");
        assertEquals("0.5x2.", input());
    }

    @Test
    public void percentAppliesToTheLastNumber() {
        keys("5", "0", "%");
        assertEquals("0.5", input());
        device.tap("AC");
        keys("3", "x", "5", "0", "%");
        assertEquals("3x0.5", input());
        keys("+", "%");
        assertEquals("3x0.5+", input());
    }

    @Test
    public void deleteAndAc() {
        keys("1", "2", "+", "删除");
        assertEquals("12", input());
        keys("删除", "删除");
        assertEquals("", input());
        assertEquals("", text("result_display"));
        keys("9", "AC");
        assertEquals("", input());
    }

    @Test
    public void theMuteKeyStopsSpeechAndSwapsItsIcon() {
        ImageView mute = (ImageView) device.find("img_sp");
        device.tap("img_sp");
        assertEquals(R.drawable.jingyin, shadowOf(mute.getDrawable()).getCreatedFromResId());
        keys("4", "=");
        assertEquals(0, spoken().size());
        device.tap("img_sp");
        assertEquals(R.drawable.shuohua, shadowOf(mute.getDrawable()).getCreatedFromResId());
        keys("8");
        assertEquals("8", spoken().get(spoken().size() - 1));
    }
}
