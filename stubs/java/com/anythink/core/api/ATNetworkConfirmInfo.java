/* Stand-in for the AnyThink SDK: a download confirmation (the stand-in asks for none). */
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
