/* Stand-in for the AnyThink SDK: what a shown ad reports (the stand-in's own network, no revenue). */
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getNetworkName() {
        return "StandIn";
    }

    public double getPublisherRevenue() {
        return 0.0;
    }

    public double getEcpm() {
        return 0.0;
    }

    /** 1 for a header-bidding source; the stand-in has none. */
    public int isHeaderBiddingAdsource() {
        return 0;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", networkName=" + getNetworkName() + ", ecpm=0.0}";
    }
}
