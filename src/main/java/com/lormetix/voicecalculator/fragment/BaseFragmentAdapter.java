/*
 * Serves pages to a ViewPager2 from a list of fragments held by the adapter. The page count is the
 * list size, and page i is element i.
 */
package com.lormetix.voicecalculator.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 的页面适配器，页面按列表顺序
 */
public class BaseFragmentAdapter extends FragmentStateAdapter {
    private final List<Fragment> mFragmentList;

    public BaseFragmentAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragmentList) {
        super(fragmentActivity);
        // The list itself is stored, not copied, so later changes the caller makes to it change
        // the pages.
        mFragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragmentList.size();
    }
}
