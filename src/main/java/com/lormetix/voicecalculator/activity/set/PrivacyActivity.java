/*
 * A hub for privacy screens: one row opens the permission status screen, and two rows open web
 * pages for the personal information collection list and the SDK sharing list. jumpWebPage passes
 * a title and URL to BaseWebActivity and skips the launch when the URL from UrlConstants is empty.
 */
package com.lormetix.voicecalculator.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lormetix.voicecalculator.R;
import com.lormetix.voicecalculator.activity.base.BaseWebActivity;
import com.lormetix.voicecalculator.common.BaseActivity;
import com.lormetix.voicecalculator.common.constants.UrlConstants;

/**
 * 隐私设置
 */
public class PrivacyActivity extends BaseActivity {

    /**
     * btn1 leads to PermissionActivity, while btn2 and btn3 lead to web pages.
     */
    private LinearLayout btn1, btn2, btn3;
    private ImageView backImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_setting);
        initView();
    }


    private void initView() {
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PrivacyActivity.this, PermissionActivity.class));
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read from UrlConstants at tap time, so a value filled in after this
                // screen opens is still used.
                jumpWebPage("个人信息收集清单", UrlConstants.INSTANCE.getUser_Info());
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                jumpWebPage("SDK共享清单", UrlConstants.INSTANCE.getSdk_Share());
            }
        });
        backImg = findViewById(R.id.image_edit_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void jumpWebPage(String title, String url) {
        // A null or empty URL leaves the user on this screen with no feedback.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(this, BaseWebActivity.class);
        intent.putExtra("urlStr", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

}
