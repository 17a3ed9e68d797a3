/*
 * Holds the ad slot list in memory, keeps a copy in shared preferences, and starts the ad SDK.
 * initSDK has to run first: it stores the application context that saveAdListArr needs and fills
 * the list from the saved copy. getAdList later replaces both the list and the saved copy with
 * data from the backend. getAdModel reads whichever list is current.
 */
package com.lormetix.voicecalculator.manager

import android.annotation.SuppressLint
import android.content.Context
import com.anythink.core.api.ATSDK
import com.google.gson.Gson
import com.lormetix.voicecalculator.api.AdApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AdSdkManager {
    /** 广告位列表，启动时从后端或本地缓存读取 */
    var adModelList: Array<AdListModel>? = null

    @SuppressLint("StaticFieldLeak")
    private var appContext: Context? = null

    private const val PREFS_NAME = "ad_prefs"
    private const val KEY_AD_LIST = "ad_list"

    /**
     * Starts the ad SDK with the stored TopOn keys. A list saved by an earlier launch is read back
     * here, so the splash can use it without asking the backend.
     */
    fun initSDK(context: Context) {
        appContext = context.applicationContext
        ATSDK.init(appContext, UserManager.topOnAppId, UserManager.topOnKey)
        // The saved copy is read only while nothing is in memory, so a list that is already set is
        // kept.
        if (adModelList == null) {
            val json = appContext!!.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_AD_LIST, null)
            if (json != null) {
                adModelList = Gson().fromJson(json, Array<AdListModel>::class.java)
            }
        }
    }

    fun getAdModel(adPosition: String): AdListModel? {
        // Returns the first slot with that position. Returns null when the list is not loaded or
        // has no such slot.
        return adModelList?.firstOrNull { it.adPosition == adPosition }
    }

    fun saveAdListArr(list: Array<AdListModel>) {
        // Does nothing until initSDK sets appContext; apply writes in the background.
        appContext?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            ?.edit()
            ?.putString(KEY_AD_LIST, Gson().toJson(list))
            ?.apply()
    }

    /**
     * 刷新广告位列表（每次上报展示后调用）
     */
    fun getAdList() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = AdApi.instance.getAdList()
                if (response.isSuccessful && response.body()?.status == 200) {
                    // data is typed Any?, so it is turned back into JSON and then parsed as
                    // AdDataModel.
                    val adData = Gson().fromJson(Gson().toJson(response.body()?.data), AdDataModel::class.java)
                    // An empty list keeps the previous slots both in memory and on disk.
                    if (adData.list.isNotEmpty()) {
                        adModelList = adData.list.toTypedArray()
                        saveAdListArr(adData.list.toTypedArray())
                    }
                }
            } catch (e: Exception) {
                // Any failure is only printed, and the current list stays as it was.
                println("广告列表刷新失败: ${e.message}")
            }
        }
    }
}
