/*
 * Provides the backend base URL and one shared Retrofit with a Gson converter, built on first use.
 */
package com.lormetix.voicecalculator.manager

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkManager {
    /**
     * 后端地址：系统属性 backend.url，未设置时指向本机的后端（127.0.0.1:8080）。
     */
    val baseUrl: String = System.getProperty("backend.url") ?: "http://127.0.0.1:8080"

    val retrofit: Retrofit by lazy {
        // Retrofit requires the base URL to end in a slash.
        Retrofit.Builder()
            .baseUrl("$baseUrl/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
