/*
 * Reads the current display width in pixels from the given context's resources.
 */
package com.lormetix.voicecalculator.common.constants

import android.content.Context

object NormalConstants {
    /**
     * 屏幕宽度（px）
     */
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }
}
