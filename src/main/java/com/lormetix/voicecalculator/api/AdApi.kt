/*
 * Retrofit interface for the ad endpoints, created once, lazily, from NetworkManager's shared
 * Retrofit. Both calls suspend and return the raw Response wrapping ServiceResponse, so callers
 * must check the status themselves.
 */
package com.lormetix.voicecalculator.api

import com.lormetix.voicecalculator.manager.NetworkManager
import com.lormetix.voicecalculator.manager.ServiceResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AdApi {
    /**
     * 构建retrofit
     */
    companion object {
        val instance: AdApi by lazy {
            NetworkManager.retrofit.create(AdApi::class.java)
        }
    }

    @GET("/api/ad_list_app")
    suspend fun getAdList(): Response<ServiceResponse>

    @POST("/api/ad_view")
    suspend fun getAdView(@Body adView: adViewParams): Response<ServiceResponse>

}
