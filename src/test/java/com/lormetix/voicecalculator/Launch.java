/*
 * Runs the app as an interactive session rather than a test: it launches from the launcher, then
 * reads commands from standard input one line at a time and applies each through Device. After the
 * launch and after each applied command it prints the device's description, any new toast and the
 * path of a screenshot. A failed command prints its message and still reports the screen, so the
 * session goes on after an error.
 */
package com.lormetix.voicecalculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The app on a device: launched from the launcher activity with native graphics, then one command a
 * line from standard input (tap NAME, type NAME TEXT, back, wait SECONDS). Time moves only as the
 * commands say. Not a test: Start runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    /**
     * The toast last printed, so a toast is printed once and stays quiet on later steps until a
     * new one replaces it.
     */
    private Toast lastToast;

    @Test
    public void run() throws Exception {
        Device device = new Device();
        device.launch();
        show(device, 0, "launch");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        int step = 0;
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            // Split once only: the first word is the command and the rest stays whole, so a tapped
            // name or typed text may hold spaces.
            String[] words = line.split(" ", 2);
            String rest = words.length > 1 ? words[1].trim() : "";
            try {
                switch (words[0]) {
                    case "tap":
                        device.tap(rest);
                        break;
                    case "type":
                        // The view name runs up to the first space and the text follows it; with
                        // no text an empty string is typed, e.g. "type ed_phone" empties that
                        // field.
                        String[] nameText = rest.split(" ", 2);
                        device.type(nameText[0], nameText.length > 1 ? nameText[1] : "");
                        break;
                    case "back":
                        device.back();
                        break;
                    case "wait":
                        // Seconds become milliseconds, so "wait 1.5" advances 1500 ms; a
                        // non-number throws NumberFormatException, which the catch below reports.
                        device.advance((long) (Double.parseDouble(rest) * 1000));
                        break;
                    default:
                        System.out.println("unknown command: " + line + " (tap NAME, type NAME TEXT, back, wait SECONDS)");
                        // An unknown command prints no screen and leaves the step number
                        // unchanged.
                        continue;
                }
            } catch (AssertionError | RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            show(device, ++step, line);
        }
    }

    private void show(Device device, int step, String command) throws Exception {
        System.out.println("== " + step + ": " + command);
        System.out.print(device.describe());
        Toast toast = ShadowToast.getLatestToast();
        // Object identity, not the text, tells a new toast from the one already printed.
        if (toast != null && toast != lastToast) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            lastToast = toast;
        }
        // Screens are named by step in two digits, so the launch writes 00.png and the third
        // command 03.png, under a path relative to the working directory.
        File png = new File(String.format("target/screens/%02d.png", step));
        device.screenshot(png);
        System.out.println("  screen: " + png.getPath());
    }
}
