/*
 * Builds the home screen's two pages and a bottom bar with one tab per page, then switches pages
 * by showing one fragment and hiding the other. The lists fragments, tabTitles, tabIcons and
 * tabItems are all read with the same index, so entry i of each belongs to tab i. onCreate adds
 * every fragment and tab once. After that, selectTab only changes visibility and tab styling.
 */
package com.lormetix.voicecalculator.activity.base

import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.lormetix.voicecalculator.R
import com.lormetix.voicecalculator.common.BaseActivity
import com.lormetix.voicecalculator.databinding.LayoutBottomTabItemViewBinding
import com.lormetix.voicecalculator.fragment.MainFragment
import com.lormetix.voicecalculator.fragment.MyFragment

/**
 * 主页：底部栏切换首页（计算器、房贷计算器）和我的
 */
class MainActivity : BaseActivity() {

    private val fragments = listOf<Fragment>(MainFragment(), MyFragment())
    private val tabTitles = listOf("首页", "我的")
    /** 每个底部项的选中图标和未选中图标 */
    private val tabIcons = listOf(R.mipmap.home1 to R.mipmap.home2, R.mipmap.my to R.mipmap.my1)
    private val tabItems = ArrayList<LayoutBottomTabItemViewBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val bottomBar = findViewById<LinearLayout>(R.id.ll)
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { index, fragment ->
            transaction.add(R.id.fl_bg, fragment)
            val item = LayoutBottomTabItemViewBinding.inflate(layoutInflater, bottomBar, true)
            item.title.text = tabTitles[index]
            item.root.setOnClickListener { selectTab(index) }
            tabItems.add(item)
        }
        // commitNow adds the fragments right away, so the show and hide calls in selectTab(0) find
        // them already added.
        transaction.commitNow()
        selectTab(0)
    }

    private fun selectTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (i == index) transaction.show(fragment) else transaction.hide(fragment)
            val selected = i == index
            // Example: selectTab(1) gives tab 1 the icon R.mipmap.my with blue text, and tab 0 the
            // icon R.mipmap.home2 with grey text.
            tabItems[i].ivIcon.setImageResource(if (selected) tabIcons[i].first else tabIcons[i].second)
            tabItems[i].title.setTextColor(if (selected) Color.parseColor("#2D7CF6") else Color.parseColor("#999999"))
        }
        transaction.commit()
    }
}
