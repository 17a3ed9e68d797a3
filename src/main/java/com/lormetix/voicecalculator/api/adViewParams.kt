/*
 * Request body for AdApi.getAdView, holding the ad id along with its pricing and network fields.
 */
package com.lormetix.voicecalculator.api

data class adViewParams(
    val id: Int,
    val price: String,
    val showCount: Int,
    val isHeaderBidding: Int,
    val networkName: String,
    val eCpm: String
)
