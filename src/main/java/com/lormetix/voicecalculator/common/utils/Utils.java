/*
 * Reads this app's version code from the package manager.
 */
package com.lormetix.voicecalculator.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 通用工具
 */
public class Utils {

    /**
     * 版本号，读取失败时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 the long code is cast to int. The cast keeps its low 32 bits, which
                // hold the plain versionCode.
                return (int) packageInfo.getLongVersionCode();
            }
            // Older releases only have the int field.
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
