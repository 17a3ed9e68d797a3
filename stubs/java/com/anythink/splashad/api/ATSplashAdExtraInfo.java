/* Stand-in for the AnyThink SDK: how a splash ad left the screen. */
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
    /** The user tapped the placeholder away. */
    public static final int DISMISS_TYPE_CLOSE = 1;

    private final int dismissType;

    public ATSplashAdExtraInfo(int dismissType) {
        this.dismissType = dismissType;
    }

    public int getDismissType() {
        return dismissType;
    }
}
