/*
 * Lets Java code get the same lazily built Retrofit that NetworkManager holds.
 */
package com.lormetix.voicecalculator.netWork.request;

import com.lormetix.voicecalculator.manager.NetworkManager;

import retrofit2.Retrofit;

/**
 * 共用的 Retrofit
 */
public class RetrofitClient {

    public static Retrofit getInstance() {
        return NetworkManager.INSTANCE.getRetrofit();
    }
}
