/*
 * Fragment that shows the activity_calculator layout and adds no view setup or listeners of its
 * own.
 */
package com.lormetix.voicecalculator.fragment;

import android.view.View;

import com.lormetix.voicecalculator.R;
import com.lormetix.voicecalculator.common.BaseFragment;

public class OtherFragment extends BaseFragment {
    @Override
    protected int getLayout() {
        return R.layout.activity_calculator;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected String getLogTag() {
        return "";
    }
}
