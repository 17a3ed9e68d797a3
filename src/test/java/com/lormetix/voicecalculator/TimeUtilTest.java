/*
 * Checks TimeUtil's formatting and parsing helpers against fixed values. Durations in milliseconds
 * or seconds become clock text and Chinese text, clock strings become seconds again, and date
 * strings are compared. Dates are also checked against a range, the current month and today. The
 * month and today checks read the device clock, so they compare against Calendar values taken at
 * run time rather than fixed dates.
 */
package com.lormetix.voicecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lormetix.voicecalculator.common.utils.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

/** The date and time helpers give their documented results. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    @Test
    public void durationsAsText() {
        // time2String takes milliseconds: 125000 ms is 2 min 5 s, giving 02:05. At 3725000 ms (1 h
        // 2 min 5 s) an unpadded hour field goes in front.
        assertEquals("02:05", TimeUtil.time2String(125000));
        assertEquals("1:02:05", TimeUtil.time2String(3725000));
        // With false, the same 125000 ms gets an hour field even below an hour.
        assertEquals("0:02:05", TimeUtil.time2String(125000, false));
        assertEquals("00:00", TimeUtil.time2String(0));
        assertEquals("共1小时2分钟5秒", TimeUtil.time2StringLive(3725000));
        assertEquals("共2分钟5秒", TimeUtil.time2StringLive(125000));
        // Hours fold into minutes here: 3725 s is 62 min 5 s.
        assertEquals("62:05", TimeUtil.convertLongToMinutesSeconds(3725000));
        // getTime takes seconds, not milliseconds, and always pads three fields.
        assertEquals("01:02:05", TimeUtil.getTime(3725));
        assertEquals("00:00:59", TimeUtil.getTime(59));
        // Only whole minutes are kept: the 30 leftover seconds of 90 are dropped.
        assertEquals("1分", TimeUtil.parseSecond(90));
    }

    @Test
    public void textAsSecondsAndDates() {
        // Both mm:ss and hh:mm:ss are read: 3*60+21 = 201 and 21*60+42 = 1302.
        assertEquals(201, TimeUtil.formatTurnSecond("03:21"));
        assertEquals(1302, TimeUtil.formatTurnSecond("00:21:42"));
        // A one-digit minute field is expected to give 0, not 201.
        assertEquals(0, TimeUtil.formatTurnSecond("3:21"));
        // Minutes past 59 are accepted here: 125*60+30 = 7530.
        assertEquals(7530, TimeUtil.formatTurnSecond2("125:30"));
        assertEquals(-1, TimeUtil.compareDate("2024-01-01 10:00:00", "2024-01-02 10:00:00"));
        assertEquals(1, TimeUtil.compareDate("2024-01-01 12:30:00", "2024-01-01 09:00:00"));
        // A string that does not parse as a date is expected to compare as equal (0).
        assertEquals(0, TimeUtil.compareDate("not a date", "2024-01-02 10:00:00"));
    }

    @Test
    public void datesAgainstTodayAndTheMonth() {
        Date start = new Date(1_000_000L);
        Date end = new Date(3_000_000L);
        assertTrue(TimeUtil.between(new Date(2_000_000L), start, end));
        assertFalse(TimeUtil.between(new Date(4_000_000L), start, end));

        Calendar now = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        // The last day of the month must fall in the current month, on its last day, at hour 23.
        last.setTime(TimeUtil.lastDayOfMonth());
        assertEquals(now.get(Calendar.MONTH), last.get(Calendar.MONTH));
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), last.get(Calendar.DAY_OF_MONTH));
        assertEquals(23, last.get(Calendar.HOUR_OF_DAY));

        // isToday takes epoch milliseconds.
        assertTrue(TimeUtil.isToday(now.getTimeInMillis()));
        // Four years back the same date falls on the same day of the year.
        now.add(Calendar.YEAR, -4);
        assertFalse(TimeUtil.isToday(now.getTimeInMillis()));
    }
}
