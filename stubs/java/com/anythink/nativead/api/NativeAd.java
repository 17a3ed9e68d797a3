/*
 * Stand-in for the AnyThink SDK: one loaded native ad. renderAdContainer puts the "广告" placeholder
 * into the ad view and reports the impression; a tap on it closes it and is a click.
 */
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class NativeAd {
    private final ATAdInfo info;
    private ATNativeEventExListener eventListener;
    private View shown;
    /** Rendered once; a rendered ad is no longer ready. */
    boolean rendered;

    public NativeAd(String placementId) {
        info = new ATAdInfo(placementId);
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }

    public void renderAdContainer(ATNativeAdView view, View customView) {
        rendered = true;
        view.removeAllViews();
        shown = ATSDK.placeholder(view.getContext(), () -> {
            view.removeView(shown);
            if (eventListener != null) eventListener.onAdClicked(view, info);
        });
        view.addView(shown, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        ATSDK.post(() -> {
            if (eventListener != null) eventListener.onAdImpressed(view, info);
        });
    }

    public void destory() {
        if (shown != null && shown.getParent() instanceof ViewGroup) {
            ((ViewGroup) shown.getParent()).removeView(shown);
        }
        eventListener = null;
    }
}
