/*
 * Drives interstitial and native ads from server-side ad settings looked up by position. showAd
 * fetches the position's model and creates or reloads an InterstitialAdUtils. Its listener
 * callbacks form a small state machine over adShowing, isAdFirstFail and nowAdViewModel. Each
 * shown ad is reported through showAgain on an IO coroutine, and the reply's count decides whether
 * another ad is preloaded and shown when the current one closes. When no ad applies, loading fails
 * twice or the chain ends, the registered AdListener gets onAdEnded. showMessageAd separately
 * fills nativeAdView, which must be assigned first.
 */
package com.lormetix.voicecalculator.common

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.nativead.api.ATNativeView
import com.google.gson.Gson
import com.lormetix.voicecalculator.api.AdApi
import com.lormetix.voicecalculator.api.adViewModel
import com.lormetix.voicecalculator.api.adViewParams
import com.lormetix.voicecalculator.common.ad.InterstitialAdUtils
import com.lormetix.voicecalculator.common.ad.MessageAdUtils
import com.lormetix.voicecalculator.common.constants.NormalConstants
import com.lormetix.voicecalculator.common.utils.MyLoading
import com.lormetix.voicecalculator.manager.AdListModel
import com.lormetix.voicecalculator.manager.AdSdkManager
import com.lormetix.voicecalculator.manager.ServiceResponse
import com.lormetix.voicecalculator.manager.UserManager
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

open class BaseActivity: AppCompatActivity() {
    /**
     * 广告相关
     */
    var interstitialAdUtils: InterstitialAdUtils? = null
    /**
     * Allows one reload after a not-ready or failed load, and the second such event in a row calls
     * onAdEnded. It is cleared when an ad is shown or closed.
     */
    private var isAdFirstFail = false
    private var adListener: AdListener? = null
    /**
     * Is 0 while no interstitial is on screen and 1 from showAd() until the close callback. A load
     * that finishes while it is 1 shows nothing.
     */
    private var adShowing:Int = 0
    /**
     * Model of the position last passed to showAd; its id is sent in every revenue report.
     */
    private var adListModel:AdListModel? = null
    /**
     * Number of interstitials shown by this activity, sent with each report.
     */
    private var adShowCount = 0
    private var messageAdUtils: MessageAdUtils? = null
    /**
     * Must be set before showMessageAd is called.
     */
    lateinit var nativeAdView: ATNativeView
    /**
     * Written on the IO thread by showAgain and read by the ad callbacks, hence volatile. It stays
     * null until a report succeeds, and a null value when the ad closes ends the chain.
     */
    @Volatile
    private var nowAdViewModel:adViewModel? = null

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setAdListener(listener: AdListener) {
        adListener = listener

    }
    interface AdListener {
        fun onAdEnded()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any activity other than MainActivity passes an empty position instead of the default
        // one. MainActivity also stores the device OAID when it is non-empty.
        if (this.javaClass.simpleName != "MainActivity"){
            showAd("")
        }else{
            UMConfigure.getOaid(this) { oaid ->
                println("onGetOaid4: $oaid")
                // 设备oaid
                if (!oaid.isNullOrEmpty()) {
                    // 若oaid不为空时存入本地
                    UserManager.saveOaid(oaid)
                }
            }
            showAd("index_ad")
        }
    }
    /**
     * Shows an ad only when the model's status is 1 and its type is interstitial; otherwise, or
     * with no model, onAdEnded is called at once. A later call reuses the existing
     * InterstitialAdUtils and just reloads it, keeping the listener attached the first time.
     */
    fun showAd(adPosition:String = "enter_ad"){
        // 在Activity中调用
        adListModel = AdSdkManager.getAdModel(adPosition)
        adListModel?.let {
            if (it.status == 1 && it.adType == "interstitial") {
                //首页广告要添加加载弹窗
                if (adPosition == "index_ad" || adPosition == "sure_ad"){
                    // The loading dialog appears only for these two positions; the load-finished
                    // and failure callbacks close it.
                    MyLoading.showLoadingDialog(this)
                }
                if (interstitialAdUtils == null){
                    interstitialAdUtils = InterstitialAdUtils(adListModel?.adId!!, this, this)
                    interstitialAdUtils?.loadAd()
                    interstitialAdUtils?.setAdEventListener(object :
                        InterstitialAdUtils.AdEventListener {
                        // Example: if the first finished load is not ready, it reloads and sets
                        // the flag; if the second is also not ready, onAdEnded is called.
                        override fun interstitialFinishLoadingAD() {
                            MyLoading.closeDialog()
                            if (adShowing == 0) {
                                //表示广告没有加载和没有显示
                                if (interstitialAdUtils!!.isAdReady()) {
                                    adShowing = 1
                                    interstitialAdUtils!!.showAd()
                                } else {
                                    if (!isAdFirstFail) {
                                        //广告还没有初次失败,加载下一家广告：
                                        interstitialAdUtils?.loadAd()
                                    } else {
                                        adListener?.onAdEnded()
                                    }
                                    isAdFirstFail = true
                                }
                            }
                        }

                        // Clearing nowAdViewModel here means the close callback continues only if
                        // this show's own report succeeds before the ad is closed.
                        override fun interstitialFinishLoadingShow(adInfo: ATAdInfo?) {
                            isAdFirstFail = false
                            nowAdViewModel = null
                            adInfo?.run {
                                adShowCount++
                                showAgain(publisherRevenue,isHeaderBiddingAdsource(),networkName,ecpm)
                            }
                        }

                        // Runs when the ad closes. If the latest report gave count > 0, it shows
                        // the preloaded ad when ready. Because the flag was just cleared, a
                        // not-ready ad gets one reload, and its finish callback then shows it
                        // because adShowing is 0 again.
                        override fun interstitialFinishExtra(adInfo: ATAdInfo?) {
                            adShowing = 0
                            isAdFirstFail = false
                            nowAdViewModel?.run {
                                if (this.count > 0){
                                    if (interstitialAdUtils!!.isAdReady()) {
                                        adShowing = 1
                                        interstitialAdUtils!!.showAd()
                                    } else {
                                        if (!isAdFirstFail) {
                                            //广告还没有初次失败,加载下一家广告：
                                            interstitialAdUtils!!.loadAd()
                                        }else{
                                            adListener?.onAdEnded()
                                        }
                                        isAdFirstFail = true
                                    }
                                }else{
                                    adListener?.onAdEnded()
                                }
                            }?:run {
                                adListener?.onAdEnded()
                            }
                        }

                        // Follows the same one-retry rule as a not-ready load: the first failure
                        // reloads and the second calls onAdEnded.
                        override fun interstitialFailed(error: String?, adInfo: ATAdInfo?) {
                            adShowing = 0
                            if (!isAdFirstFail) {
                                //广告还没有初次失败,加载下一家广告：
                                interstitialAdUtils?.loadAd()
                            }else{
                                adListener?.onAdEnded()
                            }
                            MyLoading.closeDialog()
                            isAdFirstFail = true
                        }

                    })
                }else{
                    interstitialAdUtils?.loadAd()
                }
            }else{
                adListener?.onAdEnded()
            }
        }?: run{
            adListener?.onAdEnded()
        }

    }

    /**
     * Reports the shown ad's revenue. Revenue is sent with 6 decimals (0.0012345 becomes
     * "0.001235") and ecpm with 2 (3.456 becomes "3.46"), with a dot whatever the locale. A failed
     * request sends no report, so the chain ends when this ad closes.
     */
    private fun showAgain(publisherRevenue: Double, isHeaderBiddingAdsource: Int, networkName: String, ecpm: Double) {
        CoroutineScope(Dispatchers.IO).launch {
            val res = try {
                AdApi.instance.getAdView(
                    adViewParams(
                        adListModel!!.id,
                        String.format(Locale.US,"%.6f",publisherRevenue),
                        adShowCount,
                        isHeaderBiddingAdsource,
                        networkName,
                        String.format(Locale.US,"%.2f",ecpm)
                    )
                )
            } catch (e: Exception) {
                println("网络请求异常: ${e.message}")
                return@launch
            }
            if (res.isSuccessful){
                val data = res.body()
                if (data != null && data.status == 200){
                    //更新广告数据
                    AdSdkManager.getAdList()
                    val gson = Gson()
                    // Round-trips the body's data through JSON to read it as adViewModel.
                    val json = gson.toJson(res.body()?.data)
                    json?.run {
                        nowAdViewModel =  Gson().fromJson(json, adViewModel::class.java)
                        nowAdViewModel?.run {
                            if (count > 0){
                                // Preloads the next ad half a second later. It is shown when the
                                // current one closes, or at once if none is showing by then.
                                GlobalScope.launch {
                                    delay(500)
                                    interstitialAdUtils!!.loadAd()
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Requires nativeAdView to be assigned. Without an enabled message model nothing happens and
     * no AdListener is notified.
     */
    fun showMessageAd(){
        // 在Activity中调用
        val nowAdListModel = AdSdkManager.getAdModel("message_ad")
        nowAdListModel?.let {
            if (it.status == 1 && it.adType == "message") {
                messageAdUtils = MessageAdUtils(
                    nowAdListModel.adId,
                    this,
                    nativeAdView,
                    NormalConstants.getScreenWidth(this)
                )
                messageAdUtils?.loadAd()
                messageAdUtils?.setAdEventListener(object :
                    MessageAdUtils.AdEventListener {
                    override fun messageFinishLoadingAD() {
                        if (messageAdUtils!!.isAdReady()) {
                            nativeAdView.visibility = View.VISIBLE
                            // The view is made visible before the ad is shown; it is hidden again
                            // on refresh or failure.
                            messageAdUtils!!.showAd(nowAdListModel.id)

                        }
                    }

                    // Reloads and hides the view; the next finished load shows it again.
                    override fun messageChangeExtra() {
                        messageAdUtils!!.loadAd()
                        nativeAdView.visibility = View.GONE
                    }

                    override fun messageFailed(error: String?, adInfo: ATAdInfo?) {
                        nativeAdView.visibility = View.GONE
                    }

                })
            }
        }


    }

}
