/*
 * Profile screen that binds a column of rows and shows the app version and an ICP string from the
 * user config. It routes every tap through its single onClick. Two rows open the web activity with
 * a title and a URL from UrlConstants. Two more start the privacy and feedback activities
 * directly. Taps from any other id fall through without action.
 */
package com.lormetix.voicecalculator.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormetix.voicecalculator.R;
import com.lormetix.voicecalculator.activity.base.BaseWebActivity;
import com.lormetix.voicecalculator.activity.set.FeedBackActivity;
import com.lormetix.voicecalculator.activity.set.PrivacyActivity;
import com.lormetix.voicecalculator.common.BaseFragment;
import com.lormetix.voicecalculator.common.constants.UrlConstants;
import com.lormetix.voicecalculator.common.utils.Utils;
import com.lormetix.voicecalculator.manager.UserManager;

public class MyFragment extends BaseFragment implements View.OnClickListener{

    private LinearLayout ll_zc,ll_yh,ll_zx,ll_fk,ll_bb;

    private TextView tv_build,ip_name;

    private ImageView backImg,img_switch;

    private boolean isClick=false;

    /**
     * Inflates fragment_my and runs initView itself without calling the superclass, so the 0 from
     * getLayout plays no part in building this screen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_my, container,false);
        initView(view);


        return view;
    }

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        ll_zc=view.findViewById(R.id.ll_zc);
        ll_yh=view.findViewById(R.id.ll_yh);
        ll_zx=view.findViewById(R.id.ll_zx);
        ll_fk=view.findViewById(R.id.ll_fk);
        ll_bb=view.findViewById(R.id.ll_bb);


        tv_build=view.findViewById(R.id.tv_build);
        ip_name=view.findViewById(R.id.ip_name);


        ll_zc.setOnClickListener(this);
        ll_yh.setOnClickListener(this);
        ll_zx.setOnClickListener(this);
        ll_fk.setOnClickListener(this);
        ll_bb.setOnClickListener(this);


        // Shows "V" followed by the version code; for example, code 12 displays V12.
        tv_build.setText("V"+ Utils.getVersionCode(getContext()));



        // Set once when the view is built, from the config model held by UserManager.
        ip_name.setText(UserManager.INSTANCE.getConfigModel().getIcpApp());

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.ll_zc) {//隐私政策
            jumpWebPage("隐私政策",
                    UrlConstants.INSTANCE.getPrivaty_XieYi());
        }else if (vId == R.id.ll_yh) {//用户协议
            jumpWebPage("用户协议",
                    UrlConstants.INSTANCE.getUser_XieYi());
        }else if (vId == R.id.ll_zx) {
            Intent intent=new Intent(getContext(), PrivacyActivity.class);
            startActivity(intent);
        }else if (vId == R.id.ll_fk) {//意见反馈
            Intent intent=new Intent(getContext(), FeedBackActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected String getLogTag() {
        return "";
    }
    /**
     * A null or empty URL is dropped silently, so such a row does nothing; otherwise the URL and
     * title travel as the urlStr and title extras.
     */
    private void jumpWebPage(String title, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(getContext(), BaseWebActivity.class);
        intent.putExtra("urlStr", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
