/*
 * The top-level settings screen links to the privacy policy and user agreement pages, to the
 * privacy hub and to the feedback form. It also shows the app version and the getIcpApp value from
 * the user manager's config model. Web pages go through jumpWebPage, which hands a title and URL
 * to BaseWebActivity and does nothing when the URL is empty.
 */
package com.lormetix.voicecalculator.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormetix.voicecalculator.R;
import com.lormetix.voicecalculator.activity.base.BaseWebActivity;
import com.lormetix.voicecalculator.common.BaseActivity;
import com.lormetix.voicecalculator.common.constants.UrlConstants;
import com.lormetix.voicecalculator.manager.UserManager;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    private LinearLayout ll_zc, ll_yh, ll_zx, ll_fk, ll_bb;
    private TextView tv_build, ip_name;
    /**
     * Read once when the activity object is constructed, which is before onCreate, so the config
     * model must already be available then. A later change to it is not shown until a new instance
     * is created.
     */
    private String IPName = UserManager.INSTANCE.getConfigModel().getIcpApp();
    private ImageView backImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
    }

    private void initView() {
        ll_zc = findViewById(R.id.ll_zc);
        ll_yh = findViewById(R.id.ll_yh);
        ll_zx = findViewById(R.id.ll_zx);
        ll_fk = findViewById(R.id.ll_fk);
        ll_bb = findViewById(R.id.ll_bb);
        tv_build = findViewById(R.id.tv_build);
        ip_name = findViewById(R.id.ip_name);
        ll_zc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetching the URL inside the click handler picks up whatever UrlConstants holds
                // at tap time.
                jumpWebPage("隐私政策", UrlConstants.INSTANCE.getPrivaty_XieYi());
            }
        });
        ll_yh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpWebPage("用户协议", UrlConstants.INSTANCE.getUser_XieYi());
            }
        });

        ll_zx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, PrivacyActivity.class));
            }
        });
        ll_fk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, FeedBackActivity.class));
            }
        });

        //版本
        tv_build.setText("V" + UserManager.INSTANCE.getVersionName());
        // The version row above adds a "V" in front of the name, so a version name of 1.2.0 shows
        // as V1.2.0. This row shows IPName as it was read at construction.
        ip_name.setText(IPName);
        backImg = findViewById(R.id.image_edit_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void jumpWebPage(String title, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(this, BaseWebActivity.class);
        intent.putExtra("urlStr", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
