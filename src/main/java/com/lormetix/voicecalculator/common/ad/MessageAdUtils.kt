/*
 * Loads native ads for one placement through ATNative and renders each one into the ATNativeAdView
 * supplied at construction. Load results come back through the network listener attached when
 * atNative is created and are forwarded to AdEventListener, while source-level events from the
 * init block are only printed. showAd takes the loaded ad, destroys the one shown before, attaches
 * event and close listeners, and renders it, so a load must have finished first. Each impression
 * also sends revenue and eCPM for the given id to AdApi on a background coroutine.
 */
package com.lormetix.voicecalculator.common.ad

import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventExListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.lormetix.voicecalculator.api.AdApi
import com.lormetix.voicecalculator.api.adViewParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class MessageAdUtils(
    mPlacementId: String,
    private val mContext: Context,
    private val mAdView: ATNativeAdView,
    adViewWidth: Int
) {

    /**
     * Null until setAdEventListener is called, and every forward uses a null-safe call, so events
     * that arrive before that are only printed.
     */
    private var adEventListener: AdEventListener? = null

    /**
     * messageChangeExtra fires both on a click and on the close button, and messageFailed fires
     * only on load failure, always with null adInfo.
     */
    interface AdEventListener {
        fun messageFailed(error: String?, adInfo: ATAdInfo?)
        fun messageChangeExtra()
        fun messageFinishLoadingAD()
    }

    /**
     * The ad currently rendered in mAdView, kept so the next showAd can destroy it before
     * rendering another; it is null until the first showAd.
     */
    private var mNativeAd: NativeAd? = null

    /**
     * The network listener given here reports only overall load success or failure for each
     * makeAdRequest call.
     */
    private var atNative = ATNative(mContext, mPlacementId, object : ATNativeNetworkListener {
        override fun onNativeAdLoaded() {
            println("信息流广告：加载成功")
            adEventListener?.messageFinishLoadingAD()

        }

        override fun onNativeAdLoadFail(adError: AdError?) {
            println("信息流广告：加载失败: ${adError?.fullErrorInfo}")
            adEventListener?.messageFailed(adError?.fullErrorInfo, null)
        }
    })

    init {

        atNative.setAdSourceStatusListener(object : ATAdSourceStatusListener {
            override fun onAdSourceBiddingAttempt(placementAdInfo: ATAdInfo) {
                println("信息流广告：onAdSourceBiddingAttempt Info: $placementAdInfo")
            }

            override fun onAdSourceBiddingFilled(placementAdInfo: ATAdInfo) {
                println("信息流广告：onAdSourceBiddingFilled Info: $placementAdInfo")
            }

            override fun onAdSourceBiddingFail(placementAdInfo: ATAdInfo, adError: AdError) {
                println("信息流广告：onAdSourceBiddingFail Info: $placementAdInfo")
                println("信息流广告：onAdSourceBiddingFail error:${adError.fullErrorInfo}")
            }

            override fun onAdSourceAttempt(placementAdInfo: ATAdInfo) {
                println("信息流广告：onAdSourceAttempt Info: $placementAdInfo")
            }

            override fun onAdSourceLoadFilled(placementAdInfo: ATAdInfo) {
                println("信息流广告：onAdSourceLoadFilled Info: $placementAdInfo")
            }

            override fun onAdSourceLoadFail(placementAdInfo: ATAdInfo, adError: AdError) {
                println("信息流广告：onAdSourceLoadFail Info: $placementAdInfo")
                println("信息流广告：onAdSourceLoadFail error: ${adError.fullErrorInfo}")
            }
        })
    }

    /**
     * 设置广告事件监听器
     */
    fun setAdEventListener(listener: AdEventListener) {
        adEventListener = listener
    }

    /**
     * 加载广告
     */
    fun loadAd() {
        // The result arrives later through the network listener on atNative, as
        // messageFinishLoadingAD or messageFailed.
        atNative.makeAdRequest()
    }

    /**
     * 广告是否准备好
     */
    fun isAdReady(): Boolean {
        // Asks the SDK for the placement's status instead of tracking load state locally.
        return atNative.checkAdStatus().isReady
    }

    fun showAd(id: Int) {
        // Precondition: an ad has loaded. If the SDK returns null here, assigning it to the
        // non-null NativeAd type throws NullPointerException before anything else in this method
        // runs.
        val nativeAd: NativeAd = atNative.nativeAd
        // The previous ad is destroyed before the field is replaced, so at most one ad held here
        // stays alive; on the first call mNativeAd is null and nothing is destroyed.
        mNativeAd?.destory()
        mNativeAd = nativeAd

        nativeAd.setNativeEventListener(object : ATNativeEventExListener {
            override fun onAdImpressed(view: ATNativeAdView?, adInfo: ATAdInfo?) {
                println("信息流广告：广告显示: ${adInfo?.toString()}")
                // Reporting runs in a new coroutine on Dispatchers.IO, separate from the callback
                // itself, and nothing is sent when adInfo is null.
                CoroutineScope(Dispatchers.IO).launch {
                    if (adInfo != null) {
                        // Revenue is sent with six decimals and eCPM with two, e.g. 0.0012 becomes
                        // "0.001200" and 3.456 becomes "3.46", with a dot whatever the locale. id is
                        // passed through from showAd. A failed request is only logged.
                        try {
                            // The third argument is the constant 1, and the network name and
                            // header-bidding flag come from the same ATAdInfo as the two amounts.
                            AdApi.instance.getAdView(
                                adViewParams(id, "%.6f".format(Locale.US, adInfo.publisherRevenue), 1, adInfo.isHeaderBiddingAdsource(), adInfo.networkName, "%.2f".format(Locale.US, adInfo.ecpm))
                            )
                        } catch (e: Exception) {
                            println("网络请求异常: ${e.message}")
                        }
                    }
                }
            }

            override fun onAdClicked(view: ATNativeAdView?, adInfo: ATAdInfo?) {
                println("信息流广告：点击 ${adInfo?.toString()}")
                // A click is forwarded exactly like the close button below, with no arguments, so
                // the listener cannot tell the two apart.
                adEventListener?.messageChangeExtra()
            }

            override fun onAdVideoStart(view: ATNativeAdView?) {
                println("信息流广告：开始播放")
            }

            override fun onAdVideoEnd(view: ATNativeAdView?) {
                println("信息流广告：播放结束")
            }

            override fun onAdVideoProgress(view: ATNativeAdView?, progress: Int) {
                println("信息流广告：播放进度")
            }

            override fun onDeeplinkCallback(
                view: ATNativeAdView?,
                adInfo: ATAdInfo?,
                isSuccess: Boolean
            ) {
                println("信息流广告：DeeplinkCallback")
            }
        })
        // mNativeAd was just set to nativeAd, so the null-safe calls here always act on the new
        // ad.
        mNativeAd?.setDislikeCallbackListener(object : ATNativeDislikeListener() {
            override fun onAdCloseButtonClick(view: ATNativeAdView, entity: ATAdInfo) {
                println("信息流广告：点击移除")
                adEventListener?.messageChangeExtra()
            }
        })
        // Rendering happens last, after both listeners are attached, and draws the new ad into the
        // view given to the constructor.
        mNativeAd?.renderAdContainer(mAdView, null)
    }
}
