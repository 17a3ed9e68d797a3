/*
 * Shows a launch screen that waits for privacy consent, runs a progress bar, looks up a device
 * identifier, loads ad settings and then either shows a full-screen ad or moves on. onCreate
 * either opens PrivacyDialog or calls begainInit. begainInit starts the bar and retries the OAID
 * lookup before calling continueInit, which takes the "splash_ad" entry from cached or freshly
 * fetched settings and calls showAd or jumpActivity. From then on the ATSplashAdListener callbacks
 * drive the flow: onAdLoaded shows the ad, onAdShow reports revenue through showAgain, and
 * onAdDismiss either relaunches this activity with its counters or leaves. Whichever finishes
 * first, the bar or the ad, ends in jumpActivity.
 */
package com.lormetix.voicecalculator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.LinearInterpolator

import androidx.appcompat.app.AppCompatActivity

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.google.gson.Gson
import com.lormetix.voicecalculator.activity.base.BaseWebActivity
import com.lormetix.voicecalculator.activity.base.MainActivity
import com.lormetix.voicecalculator.api.AdApi
import com.lormetix.voicecalculator.api.LoginApi
import com.lormetix.voicecalculator.api.adViewModel
import com.lormetix.voicecalculator.api.adViewParams
import com.lormetix.voicecalculator.common.constants.UrlConstants
import com.lormetix.voicecalculator.common.utils.dialog.PrivacyDialog
import com.lormetix.voicecalculator.databinding.SplashActivityBinding
import com.lormetix.voicecalculator.manager.AdDataModel
import com.lormetix.voicecalculator.manager.AdListModel
import com.lormetix.voicecalculator.manager.AdSdkManager
import com.lormetix.voicecalculator.manager.UserInfoModel
import com.lormetix.voicecalculator.manager.UserManager
import com.umeng.commonsdk.UMConfigure

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class SplashActivity : AppCompatActivity(), ATSplashAdListener {
    private lateinit var binding: SplashActivityBinding

    /**
     * Set only in showAd. onResume and onDestroy null-check it, while onAdLoaded dereferences it
     * directly because that callback only arrives from this instance.
     */
    private var splashAd: ATSplashAd? = null
    /**
     * Set when an ad finishes loading while the screen is paused. onResume consumes it once and
     * clears it.
     */
    private var needShowSplashAd = false
    /**
     * True between onResume and onPause. onAdLoaded only shows the ad while this is true.
     */
    private var inForeBackground = false
    /**
     * Taken from the launch intent. A nonzero value makes jumpActivity just finish, without
     * opening MainActivity, and makes continueInit skip its first SDK init.
     */
    private var backInForeground = 0
    /**
     * Ads shown so far in a chain of splash screens, carried across relaunches as an intent extra.
     * onAdShow increments it and showAgain reports it. When it is positive, the bar starts half
     * full and runs for a shorter time.
     */
    private var adShowCount = 0
    /**
     * The "splash_ad" entry picked in continueInit or againRequestAd. showAd reads its adId and
     * showAgain reads its id.
     */
    private var adListModel: AdListModel? = null
    /**
     * Written by showAgain's IO coroutine and read by onAdDismiss on the main thread. onAdShow
     * clears it, so a response about an earlier ad cannot trigger a relaunch.
     */
    @Volatile
    private var nowAdViewModel: adViewModel? = null
    private var animator: ValueAnimator? = null
    /**
     * Set when the bar is cancelled, so that onAnimationEnd, which Android also calls after a
     * cancel, does not navigate away.
     */
    var isCancelled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras default to 0 on a fresh launch. A relaunch from onAdDismiss passes in the
        // current values.
        backInForeground = intent.getIntExtra("backInForeground" , 0)
        adShowCount = intent.getIntExtra("adShowCount" , 0)

        binding = SplashActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val sharedPreferences = getSharedPreferences("appStatus", Context.MODE_PRIVATE)
        val privacyString = sharedPreferences.getString("privacyStatus", null)
        // A null or empty value means consent was never given. onEnterClicked stores "true" here,
        // so later launches skip the dialog.
        if (privacyString == null || privacyString.isEmpty()){
            showPrivacy()
        }else{
            begainInit()
        }
    }

    private fun begainAnimator(){
        // post defers the work until after layout, so splashLoadingLlBg has a measured width.
        // Before layout that width would read as 0.
        binding.splashLoadingBg.post {
            val backgroundWidth = binding.splashLoadingLlBg.width
            // Example: with an 800 px background and adShowCount 1, the line grows from 400 to 800
            // px over 7000 ms. On a first screen it grows from 0 to 800 over 10000 ms.
            val startWidth = if (adShowCount>0){backgroundWidth/2}else{0}

            val time = if (adShowCount>0){7000L}else{10000L}
            // 定义动画
            animator = ValueAnimator.ofInt(startWidth, backgroundWidth)
            animator?.duration = time // 动画持续时间
            animator?.interpolator = LinearInterpolator() // 匀速插值器

            // 设置动画更新监听器
            animator?.addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Int
                // Changing the width in layoutParams has no visible effect until requestLayout
                // runs.
                binding.splashLoadingLlLine.layoutParams.width = animatedValue
                binding.splashLoadingLlLine.requestLayout()
            }

            animator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    // 在动画取消时执行操作

                    isCancelled = true

                    println("动画取消时执行的操作")
                }

                // onAnimationCancel runs before this callback, so the flag it sets is already true
                // by the time a cancelled bar gets here.
                override fun onAnimationEnd(animation: Animator) {
                    // 在动画结束时执行操作
                    if(!isCancelled){
                        println("动画结束时执行的操作")
                        jumpActivity()
                    }
                }
            })
            // 开始动画
            animator?.start()
        }
    }

    private fun begainInit(){
        // The bar starts before any network work, so its end caps how long the screen waits for an
        // ad.
        begainAnimator()
        UserManager.init(this)
        // UserManager.init runs first because chanelType is read from it here.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", UserManager.chanelType, UMConfigure.DEVICE_TYPE_PHONE, "")
        // The lookup is tried up to three times, 1000 ms apart. The first non-empty id is saved,
        // and continueInit runs once at whichever attempt ends the chain, even when all three come
        // back empty.
        UMConfigure.getOaid(this,  { id ->
            println("onGetOaid1: $id" )
            if (id.isNullOrEmpty()){
                Handler(Looper.getMainLooper()).postDelayed({
                    UMConfigure.getOaid(this,  { id2 ->
                        println("onGetOaid2: $id2" )
                        if (id2.isNullOrEmpty()){
                            Handler(Looper.getMainLooper()).postDelayed({
                                UMConfigure.getOaid(this,  { id3 ->
                                    println("onGetOaid3: $id3" )
                                    if (!id3.isNullOrEmpty()){
                                        UserManager.saveOaid(id3)
                                    }
                                    continueInit()
                                })
                            }, 1_000)
                        }else{
                            UserManager.saveOaid(id2)
                            continueInit()
                        }
                    })
                }, 1_000)
            }else{
                UserManager.saveOaid(id)
                continueInit()
            }
        });
    }

    private fun continueInit(){
        // Only the first screen of a chain, where neither carried counter is set, initializes the
        // SDK here, and only when a key is already stored.
        if (adShowCount == 0 && backInForeground == 0){
            if (UserManager.topOnKey.isNotEmpty()){
                AdSdkManager.initSDK(this)
            }
        }

        val adList = AdSdkManager.adModelList
        // An ad list cached in AdSdkManager is used directly. Otherwise the list is fetched from
        // the server.
        if (adList != null && adList.isNotEmpty()) {
            adListModel = AdSdkManager.getAdModel("splash_ad")
            // Only an entry with status 1 leads to showAd. A missing entry or any other status
            // goes straight on.
            if (adListModel != null && adListModel?.status==1){
                showAd()
            }else{
                jumpActivity()
            }
        }else{
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val response = AdApi.instance.getAdList()
                    // A non-2xx response or an exception gets one retry through againRequestAd. A
                    // body status other than 200, or incomplete settings, goes straight to
                    // jumpActivity.
                    if (response.isSuccessful) {
                        if (response.body()?.status == 200) {
                            val gsonA = Gson()
                            // The untyped data is serialized to JSON and then parsed again to map
                            // it onto AdDataModel.
                            val jsonStringA = gsonA.toJson(response.body()?.data)
                            val adData = Gson().fromJson(jsonStringA, AdDataModel::class.java)
                            // The app id, the key and the ad list must all be non-empty before
                            // anything is stored or initialized.
                            if (adData.toponAppid.isNotEmpty() && adData.toponAppKey.isNotEmpty() && adData.list.isNotEmpty()) {
                                // The settings are stored and the SDK is initialized before
                                // getAdModel is called, so the lookup sees the new list.
                                UserManager.saveAdToPrefs(adData.toponAppid , adData.toponAppKey , adData.backInForeground)
                                AdSdkManager.initSDK(this@SplashActivity)
                                AdSdkManager.adModelList = adData.list.toTypedArray()
                                AdSdkManager.saveAdListArr(adData.list.toTypedArray())

                                adListModel = AdSdkManager.getAdModel("splash_ad")
                                if (adListModel != null && adListModel?.status==1){
                                    showAd()
                                }else{
                                    jumpActivity()
                                }
                            }else{
                                jumpActivity()
                            }
                        }else{
                            jumpActivity()
                            println("广告列表: $response.body()")
                        }
                    } else {
                        againRequestAd()
                        println("请求失败: ${response.errorBody()?.string()}")
                    }
                } catch (e: Exception) {
                    againRequestAd()
                    println("网络请求异常: ${e.message}")
                }
            }
        }

        // User creation runs alongside the ad flow and never holds up navigation. If it fails,
        // account_id stays empty and the next launch tries again.
        if (UserManager.currentUser.account_id.isEmpty()) {
            createUser()
        }
    }

    /**
     * Asks the server to create a user and passes the parsed UserInfoModel to
     * UserManager.updateUser when the status is 200. Any other outcome is only printed.
     */
    private fun createUser(){
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = LoginApi.instance.createUserAPI()
                if (response.isSuccessful) {
                    if (response.body()?.status == 200){
                        val gsonA = Gson()
                        val jsonStringA = gsonA.toJson(response.body()?.data)
                        val user = Gson().fromJson(jsonStringA, UserInfoModel::class.java)
                        UserManager.updateUser(user)
                    }else{
                        println(" 创建账号: $response.body()")
                    }
                } else {
                    println("请求失败: ${response.errorBody()?.string()}")
                }
            } catch (e: Exception) {
                println("网络请求异常: ${e.message}")
            }
        }
    }

    /**
     * Loads a splash ad for the configured adId with this activity as the listener. The 8000
     * passed in is the SDK's fetch timeout in milliseconds. Load success, timeout or no-fill come
     * back through onAdLoaded, onAdLoadTimeout or onNoAdError.
     */
    private fun showAd(){
        // 构建开屏广告实例
        val atSplashAd = ATSplashAd(this, adListModel?.adId ?: "", this, 8000)
        splashAd = atSplashAd
        atSplashAd.loadAd()

        println("开屏广告：开始加载")

        // 设置开屏广告素材状态监听器
        atSplashAd.setAdSourceStatusListener(object : ATAdSourceStatusListener {
            override fun onAdSourceBiddingAttempt(atAdInfo: ATAdInfo) {
                println("开屏广告：onAdSourceBiddingAttempt Info: $atAdInfo")
            }

            override fun onAdSourceBiddingFilled(atAdInfo: ATAdInfo) {
                println("开屏广告：onAdSourceBiddingFilled Info: $atAdInfo")
            }

            override fun onAdSourceBiddingFail(atAdInfo: ATAdInfo, adError: AdError) {
                println("开屏广告：onAdSourceBiddingFail Info: $atAdInfo")
                println("开屏广告：onAdSourceBiddingFail error:" + adError.fullErrorInfo)
            }

            override fun onAdSourceAttempt(atAdInfo: ATAdInfo) {
                println("开屏广告：onAdSourceAttempt Info: $atAdInfo")
            }

            override fun onAdSourceLoadFilled(atAdInfo: ATAdInfo) {
                println("开屏广告：onAdSourceLoadFilled Info: $atAdInfo")
            }

            override fun onAdSourceLoadFail(atAdInfo: ATAdInfo, adError: AdError) {
                println("开屏广告：onAdSourceLoadFail Info: $atAdInfo")
                println("开屏广告：onAdSourceLoadFail error: " + adError.fullErrorInfo)
            }
        })
    }

    /**
     * Repeats the fetch branch of continueInit, but every failure here goes to jumpActivity, so
     * the ad list is requested at most twice per screen.
     */
    private fun againRequestAd(){
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = AdApi.instance.getAdList()
                if (response.isSuccessful) {
                    if (response.body()?.status == 200) {
                        val gsonA = Gson()
                        val jsonStringA = gsonA.toJson(response.body()?.data)
                        val adData = Gson().fromJson(jsonStringA, AdDataModel::class.java)
                        if (adData.toponAppid.isNotEmpty() && adData.toponAppKey.isNotEmpty() && adData.list.isNotEmpty()) {
                            UserManager.saveAdToPrefs(adData.toponAppid , adData.toponAppKey , adData.backInForeground)
                            AdSdkManager.initSDK(this@SplashActivity)
                            AdSdkManager.adModelList = adData.list.toTypedArray()
                            AdSdkManager.saveAdListArr(adData.list.toTypedArray())
                            adListModel = AdSdkManager.getAdModel("splash_ad")
                            if (adListModel != null && adListModel?.status==1){
                                showAd()
                            }else{
                                jumpActivity()
                            }
                        }else{
                            jumpActivity()
                        }
                    }else{
                        jumpActivity()
                        println("广告列表: $response.body()")
                    }
                } else {
                    jumpActivity()
                    println("请求失败: ${response.errorBody()?.string()}")
                }
            } catch (e: Exception) {
                jumpActivity()
                println("网络请求异常: ${e.message}")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 处理开屏界面和可点击区域展示逻辑
        inForeBackground = true
        // An ad that loaded while the screen was paused was not shown. It is shown now if still
        // ready; otherwise leave.
        if (needShowSplashAd) {
            needShowSplashAd = false
            // A loaded ad that has since expired is dropped. Otherwise the load callback is
            // replayed now that the screen is in the foreground.
            if (splashAd != null && !splashAd!!.isAdReady()) {
                jumpActivity()
            } else {
                onAdLoaded(false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        inForeBackground = false
    }

    /**
     * Listeners are detached so SDK callbacks no longer reach the destroyed activity. stopAnimator
     * cancels the bar, which sets isCancelled, so its end cannot start another activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        splashAd?.setAdListener(null)
        splashAd?.setAdDownloadListener(null)
        splashAd?.setAdSourceStatusListener(null)

        stopAnimator()
    }

    private fun stopAnimator(){
        animator?.cancel()
        animator = null

    }

    /**
     * Either opens MainActivity and finishes, or just finishes, depending on backInForeground.
     * overridePendingTransition(0, 0) turns off the transition animation in both cases.
     */
    fun jumpActivity(){
        if (backInForeground == 0){
            val intent = Intent(this@SplashActivity , MainActivity::class.java)
            startActivity(intent)
            overridePendingTransition(0, 0)
            finish()
        }else{
            finish()
            overridePendingTransition(0, 0)
        }
    }

    // 加载广告成功的回调
    override fun onAdLoaded(isTimeout: Boolean) {
        println("开屏广告：onAdLoaded---------isTimeout:$isTimeout")
        // If the ad loaded but is not ready, it is skipped. A ready ad waits in needShowSplashAd
        // while the screen is paused.
        if (splashAd!!.isAdReady) {
            if (!inForeBackground) {
                needShowSplashAd = true
                return
            }
            // The bar is cancelled before the ad is shown, so its end cannot navigate away while
            // the ad is on screen.
            animator?.cancel()
            animator  = null
            splashAd!!.show(this, binding.splashAdShow)
            stopAnimator()
        } else {
            jumpActivity()
        }
    }

    // 广告加载超时的回调
    override fun onAdLoadTimeout() {
        println("开屏广告：onAdLoadTimeout---------")
        jumpActivity()
    }

    // 加载广告失败的回调
    override fun onNoAdError(adError: AdError?) {
        println("开屏广告：onNoAdError---------:" + adError?.fullErrorInfo)
        jumpActivity()
    }

    // 广告展示的回调
    override fun onAdShow(entity: ATAdInfo?) {
        println("开屏广告：onAdShow:\n$entity")
        // The previous report is cleared first. Only a non-null entity increments the counter and
        // sends a new report.
        nowAdViewModel = null
        if (entity != null){
            adShowCount += 1
            showAgain(entity.publisherRevenue.toDouble() , entity.isHeaderBiddingAdsource() , entity.networkName , entity.ecpm)
        }
    }

    // 广告点击的回调
    override fun onAdClick(entity: ATAdInfo?) {
        println("开屏广告：onAdClick:\n$entity")
    }

    // 广告从布局中移除的回调
    override fun onAdDismiss(entity: ATAdInfo?, splashAdExtraInfo: ATSplashAdExtraInfo?) {
        println("开屏广告：onAdDismiss type:" + splashAdExtraInfo?.dismissType +'\n'+ entity)
        // A positive count in the latest report relaunches this activity with the carried counters
        // so another ad can run, and the new screen's bar starts half full. Otherwise the flow
        // leaves normally.
        if (nowAdViewModel != null && nowAdViewModel?.count!! >0){
            val intent = Intent(this , SplashActivity::class.java)
            intent.putExtra("backInForeground", backInForeground)
            intent.putExtra("adShowCount", adShowCount)
            startActivity(intent)
            overridePendingTransition(0, 0)
            finish()
        }else{
            jumpActivity()
        }
    }

    /**
     * Reports one shown ad (revenue, bidding flag, network name and eCPM) together with the entry
     * id and adShowCount. On status 200 it calls AdSdkManager.getAdList and stores the parsed
     * reply in nowAdViewModel for onAdDismiss.
     */
    private fun showAgain(revenues : Double , isBid : Int , networkName : String , eCPM : Double){
        CoroutineScope(Dispatchers.IO).launch {
            // Revenue is sent with 6 decimals and eCPM with 2, e.g. 0.0123456 → "0.012346" and
            // 12.3 → "12.30", with a dot whatever the locale. A failed request leaves no report, so
            // onAdDismiss moves on.
            val response = try {
                // adListModel is always set here, because showAd, and so onAdShow, only runs after
                // an entry was picked.
                AdApi.instance.getAdView(adViewParams(adListModel!!.id,String.format(Locale.US,"%.6f", revenues), adShowCount , isBid ,networkName , String.format(Locale.US,"%.2f", eCPM)))
            } catch (e: Exception) {
                println("网络请求异常: ${e.message}")
                return@launch
            }
            if (response.isSuccessful) {
                if (response.body()?.status == 200) {
                    AdSdkManager.getAdList()
                    val gsonA = Gson()
                    val jsonStringA = gsonA.toJson(response.body()?.data)
                    nowAdViewModel = Gson().fromJson(jsonStringA, adViewModel::class.java)
                }
            }
        }
    }

    /**
     * Builds the consent dialog. The two link callbacks open BaseWebActivity with a title and URL,
     * exit finishes the activity, and enter stores consent before calling begainInit, so all setup
     * waits for consent.
     */
    private fun showPrivacy(){
        val privacyDialog = PrivacyDialog(this)
        privacyDialog.setOnPrivacyActionListener(object : PrivacyDialog.OnPrivacyActionListener {
            override fun onUserAgreementClicked() {
                // 处理点击用户协议的操作
                val intent = Intent(this@SplashActivity , BaseWebActivity::class.java)
                intent.putExtra("title" , "用户协议")
                intent.putExtra("urlStr" , UrlConstants.user_XieYi)
                startActivity(intent)
            }

            override fun onPrivacyPolicyClicked() {
                // 处理点击隐私政策的操作
                val intent = Intent(this@SplashActivity , BaseWebActivity::class.java)
                intent.putExtra("title" , "隐私协议")
                intent.putExtra("urlStr" , UrlConstants.privaty_XieYi)
                startActivity(intent)
            }

            override fun onExitClicked() {
                // 处理点击退出的操作
                finish()
            }

            override fun onEnterClicked() {
                // 处理点击进入的操作
                val sharedPreferences = getSharedPreferences("appStatus", Context.MODE_PRIVATE)
                // apply writes asynchronously. The value is only read again on the next launch, in
                // onCreate.
                val editor = sharedPreferences.edit()
                editor.putString("privacyStatus", "true")
                editor.apply()
                begainInit()
            }
        })
        privacyDialog.show()
    }
}
