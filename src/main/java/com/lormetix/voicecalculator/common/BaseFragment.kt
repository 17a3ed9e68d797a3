/*
 * Drives interstitial and native ads for fragments built on it. showAd takes a server ad entry,
 * creates one interstitial helper on first use and then reacts to its load, show, close and fail
 * callbacks. Each shown ad is reported through showAgain, whose server reply may allow a further
 * ad; that ad is preloaded and then shown when the current one closes. When the chain stops, the
 * listener set by setAdListener hears onAdEnded, while showMessageAd separately fills
 * nativeAdView, which must be assigned before it runs.
 */
package com.lormetix.voicecalculator.common

import android.view.View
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
import com.lormetix.voicecalculator.fragment.FoundationBaseFragment
import com.lormetix.voicecalculator.manager.AdListModel
import com.lormetix.voicecalculator.manager.AdSdkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

abstract class BaseFragment : FoundationBaseFragment() {
    /**
     * Told once no further interstitial will follow, whether the chain ran out, loading missed
     * twice or the entry was not an interstitial.
     */
    private var adListener: AdListener?=null

    /**
     * Allows one reload after a failed or not-ready load; once it is true, the next miss ends the
     * chain instead of retrying.
     */
    private var isAdFirstFail=false
    fun setAdListener(listener: AdListener) {
        this.adListener = listener
    }
    interface AdListener {
        fun onAdEnded()
    }
    private lateinit var interstitialAdUtils: InterstitialAdUtils
    private lateinit var messageAdUtils:MessageAdUtils
    /**
     * 1 while an interstitial is on screen, 0 otherwise; a load that finishes while one is showing
     * is not shown then.
     */
    private var adShowing=0

    /**
     * Counts ads shown by this fragment and goes with each report, so the first shown ad reports 1
     * and the second 2.
     */
    private var adShowCount=0
    private var adListModel:AdListModel?=null

    /**
     * Written by the IO coroutine in showAgain and read in the ad callbacks; null means no reply
     * allows another ad.
     */
    @Volatile
    private var nowAdViewModel:adViewModel?=null

    /**
     * Must be set by the subclass before showMessageAd reads it.
     */
    lateinit var nativeAdView:ATNativeView
    /**
     * Only entries of type "interstitial" start an ad, and any other type ends at once. The helper
     * is built with the first entry's adId, so later calls load with that id, while adListModel
     * still changes for the report.
     */
    fun showAd(model:AdListModel){
        adListModel=model
        if(model.adType=="interstitial") {
            // The loading dialog appears only for this position and is closed when loading
            // finishes or fails.
            if(model.adPosition=="sure_ad"){
                MyLoading.showLoadingDialog(requireContext())
            }
            if(!::interstitialAdUtils.isInitialized){
                interstitialAdUtils=InterstitialAdUtils(adListModel!!.adId,this.requireContext(),this.requireActivity())
                interstitialAdUtils.loadAd()
                interstitialAdUtils.setAdEventListener(object : InterstitialAdUtils.AdEventListener {
                    // If nothing is showing, a ready ad is shown; otherwise the first miss reloads
                    // and a second ends the chain.
                    override fun interstitialFinishLoadingAD() {
                        MyLoading.closeDialog()
                        if(adShowing==0){
                            if(interstitialAdUtils.isAdReady()){
                                adShowing=1
                                interstitialAdUtils.showAd()
                            }else{
                                if(!isAdFirstFail){
                                    interstitialAdUtils.loadAd()
                                }else{
                                    adListener?.onAdEnded()
                                }
                                isAdFirstFail=true
                            }
                        }
                    }

                    // Clears the previous reply, so a close that comes before the new report
                    // returns ends the chain, then reports this ad.
                    override fun interstitialFinishLoadingShow(adInfo: ATAdInfo?) {
                        isAdFirstFail=false
                        nowAdViewModel=null
                        if(adInfo!=null){
                            adShowCount=adShowCount+1
                            showAgain(adInfo.publisherRevenue,adInfo.isHeaderBiddingAdsource(),adInfo.networkName, adInfo.ecpm)
                        }
                    }

                    // On close, another ad is shown only if the last report allowed a count above
                    // 0; otherwise the chain ends.
                    override fun interstitialFinishExtra(adInfo: ATAdInfo?) {
                        adShowing=0
                        isAdFirstFail=false
                        if(nowAdViewModel!=null){
                            if(nowAdViewModel!!.count>0){
                                if(interstitialAdUtils.isAdReady()){
                                    adShowing=1
                                    interstitialAdUtils.showAd()
                                }else{
                                    if(!isAdFirstFail){
                                        interstitialAdUtils.loadAd()
                                    }else{
                                        adListener?.onAdEnded()
                                    }
                                    isAdFirstFail=true
                                }
                            }else{
                                adListener?.onAdEnded()
                            }
                        }else{
                            adListener?.onAdEnded()
                        }

                    }

                    // One reload is tried; a second failure in a row ends the chain.
                    override fun interstitialFailed(error: String?, adInfo: ATAdInfo?) {
                        adShowing=0
                        if(!isAdFirstFail){
                            interstitialAdUtils.loadAd()
                        }else{
                            adListener?.onAdEnded()
                        }
                        MyLoading.closeDialog()
                        isAdFirstFail=true
                    }

                })
            }else{
                // Later calls reuse the helper and the listener set above.
                interstitialAdUtils.loadAd()
            }
        }else{
            adListener?.onAdEnded()
        }
    }

    // Reports the shown ad to the server; if it allows more views, another ad is loaded shortly after.
    private fun showAgain(price: Double,isHeaderBidding:Int,networkName:String,eCpm:Double){
        // Runs off the main thread and reads adListModel, so that field must still hold the entry
        // given to showAd.
        CoroutineScope(Dispatchers.IO).launch {
            // The price is sent with six decimals and the eCPM with two, e.g. 0.0123456 becomes
            // "0.012346" and 12.3 becomes "12.30", with a dot whatever the device's locale.
            val resData = try {
                AdApi.instance.getAdView(adViewParams(adListModel!!.id,String.format(Locale.US,"%.6f",price),adShowCount,isHeaderBidding, networkName,String.format(Locale.US,"%.2f",eCpm)))
            } catch (e: Exception) {
                // Offline or timed out: no report, so the chain ends when this ad closes.
                println("网络请求异常: ${e.message}")
                return@launch
            }
            if (resData.isSuccessful) {
                if (resData.body()?.status == 200) {
                    // A successful report refreshes the ad list held by AdSdkManager.
                    AdSdkManager.getAdList()
                    val gson = Gson()
                    // Round-trips the reply's data through JSON to read it as adViewModel.
                    val json = gson.toJson(resData.body()?.data)
                    nowAdViewModel=Gson().fromJson(json, adViewModel::class.java)
                    if(nowAdViewModel!=null){
                        if(nowAdViewModel!!.count>0){
                            // Preloads the next ad half a second later; the load callback shows it
                            // only if nothing is on screen, otherwise the close callback does.
                            GlobalScope.launch {
                                delay(500)
                                interstitialAdUtils.loadAd()
                            }

                        }
                    }

                }
            }
        }
    }

    /**
     * Builds a fresh helper on each call, and only for a "message_ad" entry with status 1 and type
     * "message"; otherwise nothing happens and nativeAdView keeps its visibility.
     */
    fun showMessageAd(){
        val nowAdListModel= AdSdkManager.getAdModel("message_ad")
        if(nowAdListModel!=null&&nowAdListModel.status==1&&nowAdListModel.adType=="message"){
            messageAdUtils=MessageAdUtils(nowAdListModel.adId,this.requireContext(),nativeAdView,
                NormalConstants.getScreenWidth(requireContext()))
            messageAdUtils.loadAd()
            messageAdUtils.setAdEventListener(object : MessageAdUtils.AdEventListener {
                override fun messageFinishLoadingAD() {
                    if(messageAdUtils.isAdReady()){
                        nativeAdView.visibility=View.VISIBLE
                        messageAdUtils.showAd(nowAdListModel.id)
                    }
                }

                // The view is hidden and a new ad is loaded, which shows it again once ready.
                override fun messageChangeExtra() {
                    messageAdUtils.loadAd()
                    nativeAdView.visibility=View.GONE
                }

                override fun messageFailed(error: String?, adInfo: ATAdInfo?) {
                    nativeAdView.visibility=View.GONE
                }

            })
        }
    }
}
