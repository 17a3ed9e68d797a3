/*
 * Holds one static, mutable time value shared across the process.
 */
package com.lormetix.voicecalculator.netWork.request.utils;

public class HostUtil {
    /**
     * Starts at zero and is public and non-final, so any caller can overwrite it.
     */
    public static long serverTime = 0;
}
