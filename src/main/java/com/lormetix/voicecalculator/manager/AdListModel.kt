package com.lormetix.voicecalculator.manager

/**
 * One ad slot: status 1 is on; adType is "interstitial" or "message"; adPosition names the slot
 * ("splash_ad", "index_ad", "enter_ad", "sure_ad", "message_ad").
 */
data class AdListModel(
    val id: Int = 0,
    val adId: String = "",
    val status: Int = 0,
    val adType: String = "",
    val adPosition: String = ""
)
