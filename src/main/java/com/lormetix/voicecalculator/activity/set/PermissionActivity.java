/*
 * Shows which runtime permissions the app holds as on/off switch images, and sends the user to the
 * system's app-details screen to change them. Tapping a switch never requests a permission
 * directly. onResume calls setState, so the switch images are recomputed each time the screen
 * comes back to the foreground, including after the user returns from system settings. The text
 * links all open the same privacy-policy page through jumpWebPage.
 */
package com.lormetix.voicecalculator.activity.set;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormetix.voicecalculator.R;
import com.lormetix.voicecalculator.activity.base.BaseWebActivity;
import com.lormetix.voicecalculator.common.BaseActivity;
import com.lormetix.voicecalculator.common.constants.UrlConstants;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 权限
 */
public class PermissionActivity extends BaseActivity {

    /**
     * setState paints these switch images from permission checks, and each click leads to the
     * app-details settings screen.
     */
    private ImageView img_switch, img_switch2, img_switch3, img_switch4, img_switch5, img_switch6;
    /**
     * Text links that all open the privacy-policy page.
     */
    private TextView t6, t9, t12, t15, t18;
    private ImageView backImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_setting);
        initView();
    }

    /**
     * Binds views and listeners only. The switch images are painted later by setState in onResume,
     * which runs after onCreate, so the views found here exist by then.
     */
    private void initView() {
        img_switch = findViewById(R.id.img_switch);
        img_switch2 = findViewById(R.id.img_switch2);
        img_switch3 = findViewById(R.id.img_switch3);
        img_switch4 = findViewById(R.id.img_switch4);
        img_switch5 = findViewById(R.id.img_switch5);
        img_switch6 = findViewById(R.id.img_switch6);
        t6 = findViewById(R.id.t6);
        t9 = findViewById(R.id.t9);
        t12 = findViewById(R.id.t12);
        t15 = findViewById(R.id.t15);
        t18 = findViewById(R.id.t18);
        img_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToApp();
            }
        });
        img_switch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToApp();
            }
        });
        img_switch3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToApp();
            }
        });
        img_switch4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToApp();
            }
        });
        img_switch5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToApp();
            }
        });
        img_switch6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToApp();
            }
        });
        t6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpWep();
            }
        });
        t9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpWep();
            }
        });
        t12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpWep();
            }
        });
        t15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpWep();
            }
        });
        t18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpWep();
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

    /**
     * 跳转到详情
     */
    private void jumpWep() {
        // The title and URL are fixed, so every text link shows the same page. An empty URL from
        // UrlConstants makes the tap do nothing.
        jumpWebPage("隐私政策", UrlConstants.INSTANCE.getPrivaty_XieYi());
    }

    /**
     * 跳转到应用程序详情页
     */
    private void jumpToApp() {
        jumpToAppPermissionSettings();
    }

    /**
     * 跳转详情页
     *
     * @param title 标题
     * @param url   地址
     */
    private void jumpWebPage(String title, String url) {
        // A null or empty URL returns silently instead of opening a blank web screen.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(this, BaseWebActivity.class);
        // The address travels to BaseWebActivity under the key "urlStr" and the heading under
        // "title".
        intent.putExtra("urlStr", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permissions are read again on every resume, not once in onCreate. This keeps the
        // switches current when the user grants or revokes access in system settings and then
        // returns.
        setState();
    }

    /**
     * Each checked switch shows swi_open when all permissions in its array are granted and
     * swi_close otherwise. EasyPermissions.hasPermissions needs every listed permission, so the
     * storage switch opens only when both read and write storage are granted.
     */
    private void setState() {
        if (!EasyPermissions.hasPermissions(this, permissionRecording)) {
            img_switch.setBackgroundResource(R.mipmap.swi_close);
        } else {
            img_switch.setBackgroundResource(R.mipmap.swi_open);
        }
        if (!EasyPermissions.hasPermissions(this, permissionLOCATION)) {
            img_switch2.setBackgroundResource(R.mipmap.swi_close);
        } else {
            img_switch2.setBackgroundResource(R.mipmap.swi_open);
        }

        if (!EasyPermissions.hasPermissions(this, permissionSTORAGE)) {
            img_switch3.setBackgroundResource(R.mipmap.swi_close);
        } else {
            img_switch3.setBackgroundResource(R.mipmap.swi_open);
        }

        if (!EasyPermissions.hasPermissions(this, permissionCAMERA)) {
            img_switch4.setBackgroundResource(R.mipmap.swi_close);
        } else {
            img_switch4.setBackgroundResource(R.mipmap.swi_open);
        }

        if (!EasyPermissions.hasPermissions(this, permissionLPHONE)) {
            img_switch6.setBackgroundResource(R.mipmap.swi_close);
        } else {
            img_switch6.setBackgroundResource(R.mipmap.swi_open);
        }
    }


    //权限数组
    private final String[] permissionINSTALL = {Manifest.permission.REQUEST_INSTALL_PACKAGES};
    /**
     * These arrays are instance fields, set up when the activity object is built. They are ready
     * before onResume calls setState, even though they are declared below it.
     */
    private final String[] permissionCAMERA = {Manifest.permission.CAMERA};
    private final String[] permissionSTORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private final String[] permissionRecording = {Manifest.permission.RECORD_AUDIO};
    private final String[] permissionLOCATION = {Manifest.permission.ACCESS_FINE_LOCATION};
    private final String[] permissionLPHONE = {Manifest.permission.READ_PHONE_STATE};

    /**
     * 跳转到权限
     */
    public void jumpToAppPermissionSettings() {
        // Opens the system's details page for this app, using a "package:" URI built from this
        // app's package name. The user changes permissions there.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // With FLAG_ACTIVITY_NEW_TASK, the settings screen is launched into a task separate from
        // this app's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
