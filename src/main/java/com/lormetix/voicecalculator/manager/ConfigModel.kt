package com.lormetix.voicecalculator.manager

/**
 * App config from /api/getConfig: the ICP filing text.
 */
data class ConfigModel(
    val icpApp: String = ""
)
