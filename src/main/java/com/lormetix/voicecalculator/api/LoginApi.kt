/*
 * Retrofit interface for the user, login, feedback and config endpoints, built lazily from
 * NetworkManager's shared Retrofit. Every call except getUser returns a raw Response wrapping
 * ServiceResponse.
 */
package com.lormetix.voicecalculator.api

import com.lormetix.voicecalculator.manager.NetworkManager
import com.lormetix.voicecalculator.manager.ServiceResponse
import com.lormetix.voicecalculator.manager.UserInfoModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface LoginApi {
    /**
     * 构建retrofit
     */
    companion object {
        val instance: LoginApi by lazy {
            NetworkManager.retrofit.create(LoginApi::class.java)
        }
    }

    /**
     * The path has no leading slash, so it resolves against the base URL's path, while the other
     * paths start at the host root. Because the return type is the parsed body, a failed status is
     * thrown as an exception rather than returned.
     */
    @GET("users/{id}")
    suspend fun getUser(@Path("id") id: Int): UserInfoModel

    @POST("/testLogin")
    suspend fun loginPhoneAPI(@Body user: loginPhoneParams): Response<ServiceResponse>

    /**
     * Sends a POST with no request body.
     */
    @POST("/api/Index/setUser")
    suspend fun createUserAPI(): Response<ServiceResponse>

    @POST("/api/feedback")
    suspend fun feedbackAPI(@Body fb: feedbackParams): Response<ServiceResponse>

    @GET("/api/getConfig")
    suspend fun getConfig(): Response<ServiceResponse>
}
