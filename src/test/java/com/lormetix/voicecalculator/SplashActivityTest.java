package com.lormetix.voicecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class SplashActivityTest extends AppTest {
    @Test
    public void firstLaunchShowsPrivacyDialog() {
        device.launch();
        System.out.println(device.describe());
        assertNotNull(device.dialog());
        device.tap("tv_agree");
        device.advance(3000);
        System.out.println(device.describe());
        device.tap("广告");
        device.advance(1000);
        System.out.println(device.describe());
    }
}
