/*
 * Shows a web page inside the app, with the page address and the toolbar title both taken from the
 * launching intent's "urlStr" and "title" extras. If the address has no query string, it first
 * appends the package name, the platform, the CHANNEL value from the manifest meta-data and the
 * app version code as query parameters. It then turns on JavaScript, zoom, file access, database
 * and DOM storage on the SDK WebView and loads the page. Pressing back in the toolbar closes the
 * activity.
 */
package com.lormetix.voicecalculator.activity.base

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.lormetix.voicecalculator.common.BaseActivity
import com.lormetix.voicecalculator.databinding.ActivityBaseWebBinding

class BaseWebActivity : BaseActivity() {

    private lateinit var binding: ActivityBaseWebBinding

    private var title: String = ""
    private var urlStr: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar's back action ends this activity without going back through the WebView's
        // page history.
        binding.customToolbar.setOnBackClickListener {
            finish()
        }

        title = intent.getStringExtra("title").toString()
        urlStr = intent.getStringExtra("urlStr").toString()
        // Append app info query parameters unless the URL already carries a query
        if (!urlStr.contains("?")) {
            val packageManager: PackageManager = packageManager
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            // From API 28 on, the long version code is cut to an Int so that both branches give
            // the same type. Older releases read the deprecated int field.
            val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode.toInt()
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode
            }
            //CHANNEL
            val applicationInfo: ApplicationInfo = packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
            val bundle: Bundle = applicationInfo.metaData
            val channel: String = bundle.getString("CHANNEL").toString()
            // For example, an address ending in /help becomes
            // /help?packageName=<package>&terminal=Android&channel=<CHANNEL>&versionBuild=<code>,
            // with the values inserted as they are.
            urlStr = "${urlStr}?packageName=${packageName}&terminal=Android&channel=${channel}&versionBuild=${versionCode}"
        }
        binding.customToolbar.setTitle(title)
        val webSettings: WebSettings = binding.webView.settings
        //设置支持javascript
        webSettings.javaScriptEnabled = true
        //设置可以访问文件
        webSettings.allowFileAccess = true
        //设置支持缩放
        webSettings.setSupportZoom(true)
        webSettings.databaseEnabled = true
        //启用或禁止WebView访问文件数据
        webSettings.allowFileAccess = true
        webSettings.domStorageEnabled = true
        binding.webView.loadUrl(urlStr)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(p0: WebView?, url: String?) {
                super.onPageFinished(p0, url)
            }
        }

    }
}
