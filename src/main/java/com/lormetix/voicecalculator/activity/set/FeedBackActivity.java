/*
 * Collects free-text feedback and an optional phone number, hands both to
 * UserManager.postFeedBack, then shows a loading dialog for a fixed two seconds before confirming
 * and closing the screen. initView wires the back button, the submit button and a live character
 * counter, and submitData does the check and the delayed finish.
 */
package com.lormetix.voicecalculator.activity.set;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormetix.voicecalculator.R;
import com.lormetix.voicecalculator.common.BaseActivity;
import com.lormetix.voicecalculator.common.utils.MyLoading;
import com.lormetix.voicecalculator.common.utils.ToastUtils;
import com.lormetix.voicecalculator.manager.UserManager;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    private EditText editText;
    private TextView num_text;
    private Button submitBtn;
    private EditText ed_phone;
    private ImageView backImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedbacks);
        initView();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        editText = findViewById(R.id.feedback_text);
        num_text = findViewById(R.id.num_text);
        submitBtn = findViewById(R.id.submit_btn);
        ed_phone = findViewById(R.id.ed_phone);
        backImg = findViewById(R.id.image_edit_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        });
        // Updates the counter on every edit, so a 15-character entry reads "15/200". This listener
        // only shows the count and does not trim or block longer text.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence str, int start, int before, int count) {
                num_text.setText(String.format("%d/200", str.length()));
                Log.d("str===", str.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 提交数据
     */
    private void submitData() {
        String str = editText.getText().toString();
        String phoneStr = ed_phone.getText().toString();
        // Empty feedback text stops here with a tip and nothing is sent. The phone field alone
        // never blocks a submission.
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showTip(this, "反馈信息不能为空");
        } else {
            if (TextUtils.isEmpty(phoneStr)) {
                phoneStr = "";
            }
            // The feedback is sent before the dialog appears, and the delayed block below does not
            // look at any outcome of this call.
            UserManager.INSTANCE.postFeedBack(str, phoneStr);
            MyLoading.showLoadingDialog(this);
            // Posting on the button's view queues the closing steps on the UI thread 2000 ms
            // later. That thread is where the dialog can be dismissed, the toast shown and the
            // fields cleared.
            submitBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyLoading.closeDialog();
                    ToastUtils.showTip(FeedBackActivity.this, "提交成功，感谢您的反馈");
                    editText.setText("");
                    ed_phone.setText("");
                    finish();
                }
            }, 2000);
        }
    }
}
