/*
 * Stand-in for the AnyThink SDK's splash ad: a load fills as ATSDK.fills says, and show() puts the
 * "广告" placeholder into the container; a tap on it dismisses the ad.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATSplashAd {
    private final String placementId;
    private ATSplashAdListener listener;
    private boolean ready;

    /**
     * The context and fetchAdTimeout are ignored in this stub, so a load never times out, unlike
     * the SDK.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        ATSDK.post(() -> {
            ready = ATSDK.fills(placementId);
            if (listener == null) return;
            if (ready) {
                listener.onAdLoaded(false);
            } else {
                listener.onNoAdError(new AdError("4001", "no fill for placement " + placementId));
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready || container == null) return;
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        View[] shown = new View[1];
        shown[0] = ATSDK.placeholder(activity, () -> {
            container.removeView(shown[0]);
            if (listener != null) {
                listener.onAdDismiss(info, new ATSplashAdExtraInfo(ATSplashAdExtraInfo.DISMISS_TYPE_CLOSE));
            }
        });
        container.addView(shown[0], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ATSDK.post(() -> {
            if (listener != null) listener.onAdShow(info);
        });
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void setAdDownloadListener(Object listener) {
    }

    /**
     * Ignored here, so no per-source bidding or load events are sent, unlike the SDK.
     */
    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }
}
