/*
 * Stand-in for the AnyThink/TopOn ad SDK (not served by any registry here): it keeps the app id and
 * key, fills a load when both are set and the placement id is not empty, and shows a plain "广告"
 * block instead of a real ad. No network, no real ads.
 */
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class ATSDK {
    private static String appId = "";
    private static String appKey = "";

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId == null ? "" : appId;
        ATSDK.appKey = appKey == null ? "" : appKey;
    }

    /** Stand-in plumbing: whether a load for this placement fills. */
    public static boolean fills(String placementId) {
        return !appId.isEmpty() && !appKey.isEmpty() && placementId != null && !placementId.isEmpty();
    }

    /** Stand-in plumbing: SDK callbacks come on the main thread. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** Stand-in plumbing: the placeholder shown for every ad; a tap on it calls onTap. */
    public static View placeholder(Context context, Runnable onTap) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextSize(32);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(0xFF, 0xC1, 0x07));
        view.setGravity(Gravity.CENTER);
        view.setClickable(true);
        view.setOnClickListener(v -> onTap.run());
        return view;
    }
}
