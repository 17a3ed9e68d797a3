/*
 * Checks the mortgage tab of the home page on one known loan, first with equal monthly payments
 * and then with equal principal. It also checks that editing a field recalculates, while input
 * that cannot be read leaves the last result in place. The setup opens the tab and fills the
 * amount, years and rate before each test.
 */
package com.lormetix.voicecalculator;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lormetix.voicecalculator.activity.base.MainActivity;

import org.junit.Before;
import org.junit.Test;

/** The mortgage tab of the home page. 100 (ten thousand) at 4.9 % over 30 years. */
public class MortgageLoanFragmentTest extends AppTest {

    @Before
    public void openMortgageTab() {
        device.open(MainActivity.class);
        device.tap("房贷计算器");
        // The amount is in units of ten thousand, so 100 gives the 1,000,000 shown as the total
        // loan.
        device.type("et_loan_amount", "100");
        device.type("et_loan_years", "30");
        device.type("et_interest_rate", "4.9");
    }

    @Test
    public void bothMethodsOnKnownFigures() {
        assertEquals(View.VISIBLE, device.find("result_card").getVisibility());
        assertEquals("¥5,307.27", text("tv_monthly_payment"));
        assertEquals("¥1,000,000.00", text("tv_total_loan"));
        // The total is 360 times the unrounded monthly payment, so it differs a little from 360 ×
        // 5,307.27.
        assertEquals("¥910,616.19", text("tv_total_interest"));
        assertEquals("¥1,910,616.19", text("tv_total_payment"));
        assertEquals(null, device.find("ll_first_month_info"));

        device.tap("等额本金");
        // First month: 1,000,000 / 360 = 2,777.78 principal plus 1,000,000 × 4.9 % / 12 = 4,083.33
        // interest, giving 6,861.11. Each month's interest then falls by 2,777.78 × 4.9 % / 12 =
        // 11.34, and the interest totals 4,083.33 × 361 / 2 = 737,041.67.
        assertEquals("¥6,861.11 (首月)", text("tv_monthly_payment"));
        assertEquals("¥737,041.67", text("tv_total_interest"));
        assertEquals("¥1,737,041.67", text("tv_total_payment"));
        assertEquals("¥6,861.11", text("tv_first_month_payment"));
        assertEquals("¥11.34/月", text("tv_monthly_decrease"));
    }

    @Test
    public void editsRecalculateAndInvalidInputIsIgnored() {
        device.type("et_loan_years", "20");
        // Twenty years at the same rate and amount gives 6,544.44 a month.
        assertEquals("¥6,544.44", text("tv_monthly_payment"));
        // A fractional year count, a lone dot and an empty amount are each ignored, so the
        // twenty-year result stays.
        device.type("et_loan_years", "2.5");
        device.type("et_interest_rate", ".");
        device.type("et_loan_amount", "");
        assertEquals("¥6,544.44", text("tv_monthly_payment"));

        // The button calculates even so, and hides the result it cannot give.
        device.tap("btn_calculate");
        assertEquals(null, device.find("result_card"));
    }
}
