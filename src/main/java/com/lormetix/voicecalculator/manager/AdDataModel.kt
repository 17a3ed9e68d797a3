package com.lormetix.voicecalculator.manager

/**
 * The data of /api/ad_list_app: the TopOn keys, the return-to-foreground splash flag and the slots.
 */
data class AdDataModel(
    val toponAppid: String = "",
    val toponAppKey: String = "",
    val backInForeground: Int = 0,
    val list: List<AdListModel> = emptyList()
)
