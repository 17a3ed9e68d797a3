/*
 * Stand-in for the AnyThink SDK's interstitial ad: a load fills as ATSDK.fills says, and show() lays
 * the "广告" placeholder over the activity; a tap on it closes the ad.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialExListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is dropped, so no per-source bidding or load events reach it, whereas the
     * AnyThink SDK reports them.
     */
    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    public void load() {
        ATSDK.post(() -> {
            ready = ready || ATSDK.fills(placementId);
            if (listener == null) return;
            if (ready) {
                listener.onInterstitialAdLoaded();
            } else {
                listener.onInterstitialAdLoadFail(new AdError("4001", "no fill for placement " + placementId));
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View[] shown = new View[1];
        shown[0] = ATSDK.placeholder(activity, () -> {
            decor.removeView(shown[0]);
            if (listener != null) listener.onInterstitialAdClose(info);
        });
        decor.addView(shown[0], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ATSDK.post(() -> {
            if (listener != null) listener.onInterstitialAdShow(info);
        });
    }
}
