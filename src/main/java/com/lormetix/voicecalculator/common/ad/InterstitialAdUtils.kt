/*
 * Wraps one ATInterstitial for a placement and turns its SDK callbacks into the four methods of
 * AdEventListener. The constructor registers both SDK listeners up front. A caller then sets a
 * listener, calls loadAd, waits for interstitialFinishLoadingAD, and calls showAd, which presents
 * the ad in the Activity passed in. Events that arrive before a listener is set are only printed,
 * since every forward goes through a null-safe call on adEventListener.
 */
package com.lormetix.voicecalculator.common.ad

import android.app.Activity
import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialExListener

class InterstitialAdUtils(mPlacementId: String, private val mContext: Context, private val mActivity: Activity) {

    /**
     * Holds at most one listener, and a later setAdEventListener call replaces the earlier one; it
     * stays null until set.
     */
    private var adEventListener: AdEventListener? = null

    /**
     * Created once per instance for the placement passed to the constructor, so loading, the
     * readiness check and showing all act on this same object.
     */
    private val mInterstitialAd = ATInterstitial(mContext, mPlacementId)

    /**
     * Callbacks for the host: load success, ad closed (interstitialFinishExtra), ad shown, and
     * failure of either loading or video playback.
     */
    interface AdEventListener {
        fun interstitialFinishLoadingAD()
        fun interstitialFinishExtra(adInfo: ATAdInfo?)
        fun interstitialFinishLoadingShow(adInfo: ATAdInfo?)
        fun interstitialFailed(error: String?, adInfo: ATAdInfo?)
    }

    init {
        mInterstitialAd.setAdListener(object : ATInterstitialExListener {
            override fun onInterstitialAdLoaded() {
                println("插屏广告：加载成功")
                adEventListener?.interstitialFinishLoadingAD()
            }

            override fun onInterstitialAdLoadFail(adError: AdError?) {
                println("插屏广告：加载失败: ${adError?.fullErrorInfo}")
                // Load failures carry no ATAdInfo, so the listener always gets null for adInfo
                // here; the message is the SDK's full error text, which may itself be null.
                adEventListener?.interstitialFailed(adError?.fullErrorInfo, null)
            }

            override fun onInterstitialAdShow(entity: ATAdInfo?) {
                println("插屏广告：广告显示: ${entity?.toString()}")
                adEventListener?.interstitialFinishLoadingShow(entity)
            }

            override fun onInterstitialAdClicked(entity: ATAdInfo?) {
                println("插屏广告：广告点击: ${entity?.toString()}")
            }

            override fun onInterstitialAdClose(entity: ATAdInfo?) {
                println("插屏广告：广告关闭: ${entity?.toString()}")
                // Closing the ad is the event forwarded as interstitialFinishExtra, and it carries
                // the info of the closed ad.
                adEventListener?.interstitialFinishExtra(entity)
            }

            override fun onInterstitialAdVideoStart(entity: ATAdInfo?) {
                println("插屏广告：广告播放开始: ${entity?.toString()}")
            }

            override fun onInterstitialAdVideoEnd(entity: ATAdInfo?) {
                println("插屏广告：广告播放结束: ${entity?.toString()}")
            }

            override fun onInterstitialAdVideoError(adError: AdError?) {
                println("插屏广告：广告播放错误: ${adError?.fullErrorInfo}")
                // A playback error goes to the same interstitialFailed callback as a load failure,
                // also with null adInfo, so both reach the listener in the same form.
                adEventListener?.interstitialFailed(adError?.fullErrorInfo, null)
            }

            override fun onDeeplinkCallback(entity: ATAdInfo?, isSuccess: Boolean) {
                println("插屏广告：Deeplink: ${entity?.toString()}-$isSuccess")
            }

            override fun onDownloadConfirm(
                activity: Context?,
                entity: ATAdInfo?,
                model: ATNetworkConfirmInfo?
            ) {
                println("插屏广告：下载确认: ${activity?.toString()}--${entity}--${model}")
            }
        })

        // Source-level bidding and load events are only printed, and none of them reaches
        // adEventListener.
        mInterstitialAd.setAdSourceStatusListener(object : ATAdSourceStatusListener {
            override fun onAdSourceBiddingAttempt(entity: ATAdInfo) {
                println("插屏广告：onAdSourceBiddingAttempt Info: $entity")
            }

            override fun onAdSourceBiddingFilled(entity: ATAdInfo) {
                println("插屏广告：onAdSourceBiddingFilled Info: $entity")
            }

            override fun onAdSourceBiddingFail(entity: ATAdInfo, adError: AdError) {
                println("插屏广告：onAdSourceBiddingFail Info: $entity")
                println("插屏广告：onAdSourceBiddingFail error:${adError.fullErrorInfo}")
            }

            override fun onAdSourceAttempt(entity: ATAdInfo) {
                println("插屏广告：onAdSourceAttempt Info: $entity")
            }

            override fun onAdSourceLoadFilled(entity: ATAdInfo) {
                println("插屏广告：onAdSourceLoadFilled Info: $entity")
            }

            override fun onAdSourceLoadFail(entity: ATAdInfo, adError: AdError) {
                println("插屏广告：onAdSourceLoadFail Info: $entity")
                println("插屏广告：onAdSourceLoadFail error: ${adError.fullErrorInfo}")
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
        // The result arrives later: success comes as interstitialFinishLoadingAD and failure as
        // interstitialFailed.
        mInterstitialAd.load()
    }

    /**
     * 广告是否准备好
     */
    fun isAdReady(): Boolean {
        return mInterstitialAd.isAdReady
    }

    /**
     * 显示广告
     */
    fun showAd() {
        // Shows in the Activity given to the constructor rather than mContext, and the display is
        // then reported through onInterstitialAdShow.
        mInterstitialAd.show(mActivity)
    }
}
