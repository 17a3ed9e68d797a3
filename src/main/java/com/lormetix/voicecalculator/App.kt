/*
 * Counts started activities across the whole app and, when that count rises from 0 to 1, starts
 * SplashActivity on top of the activity that just started. The callback object registered in
 * onCreate owns the counter. Only onActivityStarted and onActivityStopped change it; the other
 * callbacks do nothing.
 */
package com.lormetix.voicecalculator

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.lormetix.voicecalculator.manager.UserManager

/**
 * 应用从后台回到前台且 bf_status 为 1 时显示开屏页；从桌面启动不算
 */
class App : Application() {
    /**
     * Zero means no activity is started. Each start adds one and each stop removes one.
     */
    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
                if (startedActivities == 1 && activity !is SplashActivity && UserManager.bf_status == 1) {
                    val intent = Intent(activity, SplashActivity::class.java)
                    intent.putExtra("backInForeground", 1)
                    activity.startActivity(intent)
                    // Passing 0 for both animations shows the splash with no transition.
                    activity.overridePendingTransition(0, 0)
                }
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivities--
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
