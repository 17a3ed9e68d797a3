/*
 * Builds the main screen as two pages, CalculatorFragment and MortgageLoanFragment, in a
 * ViewPager2 driven by a TabLayout. initView fills the tab titles and page list and wires them
 * through TabLayoutMediator. It disables swiping so pages change only through the tabs, then
 * selects defaultTabIndex. A tab listener bolds the selected tab's label and unbolds the one left.
 */
package com.lormetix.voicecalculator.fragment;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lormetix.voicecalculator.R;
import com.lormetix.voicecalculator.common.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */
public class MainFragment extends BaseFragment {
    private TabLayout tab;
    private List<String> mTabList = new ArrayList<>();
    private List<Fragment> mFragmentList;
    private BaseFragmentAdapter mFragmentAdapter;
    private ViewPager2 mainViewPager;
    private int defaultTabIndex = 0;
    @Override
    protected int getLayout() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView(View rootView) {
        tab = rootView.findViewById(R.id.tab);
        mainViewPager = rootView.findViewById(R.id.vp_main);
        // Titles and fragments are added in matching order, before initViewPager runs. The
        // mediator labels the tab at position i with mTabList.get(i) for the page showing
        // mFragmentList.get(i).
        mTabList.add("计算器");
        mTabList.add("房贷计算器");
        mFragmentList = new ArrayList<>();
        calculatorFragment = new CalculatorFragment();
        mortgageLoanFragment = new MortgageLoanFragment();
        mFragmentList.add(calculatorFragment);
        mFragmentList.add(mortgageLoanFragment);
        initViewPager();
        mainViewPager.setUserInputEnabled(false);
        setDefaultTab(defaultTabIndex);
    }

    @Override
    protected String getLogTag() {
        return "";
    }

    private void initViewPager(){
        mFragmentAdapter = new BaseFragmentAdapter(getActivity(), mFragmentList);
        mainViewPager.setAdapter(mFragmentAdapter);
        new TabLayoutMediator(tab, mainViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tabs, int position) {
                tabs.setText(mTabList.get(position));
            }
        }).attach();
        tab.addOnTabSelectedListener(mTabListener);
        // The listener is registered after attach has already created and selected the first tab,
        // so that tab is bolded here directly.
        setTabBold(tab.getTabAt(0), true);
    }
    private void setDefaultTab(int index){
        // With index 0 the tab is already selected, so select() only reaches onTabReselected. With
        // index 1 the listener unbolds tab 0 and bolds tab 1. An index outside 0..1 gives a null
        // tab, and nothing happens.
        TabLayout.Tab tabAt = tab.getTabAt(index);
        if (tabAt!=null)
            tabAt.select();
    }
    private CalculatorFragment calculatorFragment;
    private MortgageLoanFragment mortgageLoanFragment;
    private final TabLayout.OnTabSelectedListener mTabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            Log.d("onTabSelected==","onTabSelected"+tab.getPosition());
            setTabBold(tab, true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            setTabBold(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            Log.d("onTabSelected==","onTabReselected"+tab.getPosition());
        }
    };
    public static void setTabBold(TabLayout.Tab tab, boolean bold) {
        // Only direct children of the tab's view are examined; a TextView nested deeper keeps its
        // typeface.
        if (tab == null || tab.view == null) {
            return;
        }

        for (int i = 0; i < tab.view.getChildCount(); i++) {
            View child = tab.view.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                textView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
    }
}
