/*
 * Keeps app-wide session state in one singleton: the cached user, device and package details, ad
 * values and a server config, all saved in a single private SharedPreferences file under separate
 * keys. init must run first, because every other method reads appContext. init fills the fields in
 * order: stored user, then device info, then stored ad values, then a config request. That request
 * finishes later on an IO thread, so configModel holds its default until a good response arrives.
 * deleteUser and navigateToHome clear the activity stack and open a new start screen.
 */
package com.lormetix.voicecalculator.manager

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.google.gson.Gson
import com.lormetix.voicecalculator.SplashActivity
import com.lormetix.voicecalculator.activity.base.MainActivity
import com.lormetix.voicecalculator.api.LoginApi
import com.lormetix.voicecalculator.api.feedbackParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object UserManager {

    /** 当前缓存的用户信息模型，如果未登录则为 null */
    private var _currentUser: UserInfoModel? = null
    /**
     * Only init assigns appContext, so any method that reads preferences or starts an activity
     * throws UninitializedPropertyAccessException if it runs before init.
     */
    @SuppressLint("StaticFieldLeak")
    private lateinit var  appContext : Context
    /**
     * These fields hold empty or zero defaults until init fills them; saveAdToPrefs can also
     * change the ad fields later.
     */
    var versionName = ""
    var versionCode = 0
    var packageName = ""
    var networkName = ""
    var chanelType = ""
    var topOnAppId = ""
    var topOnKey = ""
    var bf_status = 0
    var configModel: ConfigModel = ConfigModel()

    /**
     * Every key below shares this one file, so clearUserFromPrefs removes only KEY_USER and keeps
     * the oaid and ad values.
     */
    private const val PREFS_NAME = "user_prefs"
    private const val KEY_USER = "user_data"

    private const val KEY_TopOnId = "topon_appId"
    private const val KEY_TopOnKey = "topon_key"
    private const val Key_Bf = "bf_status"
    private const val Key_Oaid = "oaid"

    /**
     * The lookup order is the memory cache, then the stored JSON, then a new default model, so
     * this getter never returns null, even after deleteUser.
     */
    val currentUser: UserInfoModel
        get() = _currentUser ?: loadUserFromPrefs() ?: UserInfoModel()
    /**
     * appContext must be set before the loaders run, since each of them reads it; getConfig
     * returns at once and writes configModel later.
     */
    fun init(context: Context){
        appContext = context
        _currentUser = loadUserFromPrefs()
        getDeviceInfo()
        getTopOn()
        getConfig()
    }
    /**
     * 更新用户数据并同步到本地存储
     * @param user 新的用户信息模型
     */
    fun updateUser(user: UserInfoModel) {
        // The memory cache changes at once, while apply() writes to disk in the background, so
        // currentUser sees the new user right away.
        _currentUser = user
        saveUserToPrefs(user)
    }

    /**
     * 清除用户信息：
     * 1. 清空内存缓存
     * 2. 清除 SharedPreferences 存储
     * 3. 跳转至启动页并清除 Activity 栈
     */
    fun deleteUser() {
        _currentUser = null
        clearUserFromPrefs()
        val intent = Intent(appContext, SplashActivity::class.java).apply {
            // CLEAR_TASK: 清除任务栈中已有的所有 Activity; NEW_TASK: 开启新任务栈
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, which the flags above include.
        appContext.startActivity(intent)
    }

    /**
     * This uses the same flags as deleteUser, so MainActivity becomes the only activity, but the
     * stored user data stays in place.
     */
    fun navigateToHome() {
        val intent = Intent(appContext, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        appContext.startActivity(intent)
    }

    /**
     * 保存 Oaid
     * @param oaid 广告追踪 ID
     */
    fun saveOaid(oaid: String) {
        appContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(Key_Oaid, oaid)
            .apply()
    }

    fun getOaid(): String {
        val oaid = appContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(Key_Oaid, null)
        // A missing entry becomes "", so callers cannot tell a value that was never saved from an
        // empty one that was saved.
        return oaid ?: ""
    }
    // --- 持久化存储辅助方法 ---

    private fun saveUserToPrefs(user: UserInfoModel) {
        val sharedPreferences = appContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        sharedPreferences
            .edit()
            .putString(KEY_USER, Gson().toJson(user))
            .apply()
    }

    private fun loadUserFromPrefs(): UserInfoModel? {
        val jsonString =  appContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY_USER, null)
        return try {
            // Gson returns null when jsonString is null, so a missing entry gives null here;
            // malformed JSON throws and is caught below, which also gives null.
            Gson().fromJson(jsonString, UserInfoModel::class.java)
        } catch (e: Exception) {
            null
        }
    }

    private fun clearUserFromPrefs() {
        val sharedPreferences = appContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        sharedPreferences
            .edit()
            .remove(KEY_USER)
            .apply()
    }

    private fun getDeviceInfo(){
        packageName = appContext.packageName
        val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
        versionName = packageInfo.versionName.toString()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // toInt keeps only the low 32 bits, so a longVersionCode of 0x1_00000005 becomes 5.
            versionCode = packageInfo.longVersionCode.toInt()
        } else {
            @Suppress("DEPRECATION")
            versionCode = packageInfo.versionCode
        }

        val connectivityManager =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val netWorkCapabilities = connectivityManager.getNetworkCapabilities(network)
        // Wi-Fi is checked before cellular, so a network that has both transports reports "Wi-Fi";
        // any other transport, such as Ethernet, reports "else"; no active network gives "".
        if(netWorkCapabilities == null){
            networkName = ""
        }else if(netWorkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)){
            networkName = "Wi-Fi"
        }else if(netWorkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)){
            networkName = "4G/5G"
        }else{
            networkName = "else"
        }
        val ai: ApplicationInfo = appContext.packageManager
            .getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
        // The value is read from the manifest's application meta-data entry named CHANNEL.
        chanelType = "${ai.metaData.getString("CHANNEL")}"
    }

    /**
     * The in-memory fields change at once, and all three values go into one edit, so they are
     * saved together.
     */
    fun saveAdToPrefs(appId: String,appKey:String,bfStatus:Int) {
        topOnAppId = appId
        topOnKey = appKey
        bf_status = bfStatus
        val sharedPreferences = appContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        sharedPreferences
            .edit()
            .putString(KEY_TopOnId, appId)
            .putString(KEY_TopOnKey, appKey)
            .putInt(Key_Bf, bfStatus).apply()
    }
    private fun getTopOn(){
        val sharedPreferences = appContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val topOnAppIdata = sharedPreferences.getString(KEY_TopOnId, "")
        val topOnKeyData = sharedPreferences.getString(KEY_TopOnKey, "")
        val bfStatusData = sharedPreferences.getInt(Key_Bf, 0)

        // A stored value replaces a field only if it is non-empty, or greater than zero for
        // bf_status; for example, a stored bf_status of 0 or -1 leaves the field at its current
        // value, which is 0 right after startup.
        if(!topOnAppIdata.isNullOrEmpty()){
            topOnAppId = topOnAppIdata
        }
        if(!topOnKeyData.isNullOrEmpty()){
            topOnKey = topOnKeyData
        }
        if(bfStatusData >0){
            bf_status = bfStatusData
        }
    }
    private fun getConfig(){
        // Runs detached from any lifecycle. A failed request, a non-200 status, null data or a
        // mapping error leaves the previous configModel in place.
        CoroutineScope(Dispatchers.IO).launch {
            val response = try {
                LoginApi.instance.getConfig()
            } catch (e: Exception) {
                println("网络请求异常: ${e.message}")
                return@launch
            }
            if (response.isSuccessful) {
                val serviceResponse = response.body()
                if (serviceResponse != null) {
                    if (serviceResponse.status == 200) {
                        val data = serviceResponse.data
                        if (data == null) { return@launch }
                        // Only a payload that is not a Collection is mapped; if the server sends a
                        // JSON array, configModel stays as it is.
                        when (data) {
                            !is Collection<*> -> {
                                try {
                                    // 通过 JSON 中转把返回数据转换为配置模型
                                    configModel = Gson().fromJson(Gson().toJson(data), ConfigModel::class.java)
                                } catch (e: Exception) {
                                    return@launch
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun postFeedBack(feedback: String,phone: String){
        // The request runs in the background and this call returns before it ends, so the caller
        // gets no result; an exception is only printed.
        CoroutineScope(Dispatchers.IO).launch {
            val response = try {
                LoginApi.instance.feedbackAPI(feedbackParams(feedback,phone))
            } catch (e: Exception) {
                println("网络请求异常: ${e.message}")
                return@launch
            }
            response.isSuccessful
        }
    }
}
