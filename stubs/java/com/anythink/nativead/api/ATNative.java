/* Stand-in for the AnyThink SDK's native ad loader: a request fills as ATSDK.fills says. */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * The listener is dropped, so no per-source events are sent, unlike the AnyThink SDK.
     */
    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    public void makeAdRequest() {
        ATSDK.post(() -> {
            if (ATSDK.fills(placementId)) {
                loaded = new NativeAd(placementId);
                listener.onNativeAdLoaded();
            } else {
                listener.onNativeAdLoadFail(new AdError("4001", "no fill for placement " + placementId));
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loaded != null && !loaded.rendered);
    }

    public NativeAd getNativeAd() {
        return loaded;
    }
}
