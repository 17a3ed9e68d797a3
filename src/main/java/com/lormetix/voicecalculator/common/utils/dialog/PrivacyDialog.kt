/*
 * Builds a dialog that can't be cancelled. Two phrases in its body text call the listener, and its
 * two buttons close the dialog and report exit or enter. While no listener is set, the phrases do
 * nothing and the buttons only close the dialog. onCreate wires everything, and linkText marks one
 * phrase.
 */
package com.lormetix.voicecalculator.common.utils.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.lormetix.voicecalculator.R

/**
 * 隐私政策弹窗：正文中的《用户协议》《隐私政策》可点击，不同意退出，同意后进入
 */
class PrivacyDialog(context: Context) : Dialog(context, R.style.PrivacyThemeDialog) {

    private var onPrivacyActionListener: OnPrivacyActionListener? = null

    interface OnPrivacyActionListener {
        fun onUserAgreementClicked()
        fun onPrivacyPolicyClicked()
        fun onExitClicked()
        fun onEnterClicked()
    }

    fun setOnPrivacyActionListener(listener: OnPrivacyActionListener) {
        onPrivacyActionListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_privacy)
        // The back key and taps outside can't close it, so the user has to pick a button.
        setCancelable(false)

        val content = context.getString(R.string.privacy_tips)
        val spannable = SpannableString(content)
        linkText(spannable, content, "《用户协议》") { onPrivacyActionListener?.onUserAgreementClicked() }
        linkText(spannable, content, "《隐私政策》") { onPrivacyActionListener?.onPrivacyPolicyClicked() }
        val tvContent = findViewById<TextView>(R.id.tv_content)
        tvContent.text = spannable
        // Without LinkMovementMethod, the ClickableSpans would receive no touch events.
        tvContent.movementMethod = LinkMovementMethod.getInstance()

        findViewById<TextView>(R.id.tv_disagree).setOnClickListener {
            // The dialog is dismissed before the callback, so the callback runs with it already
            // closed.
            dismiss()
            onPrivacyActionListener?.onExitClicked()
        }
        findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            dismiss()
            onPrivacyActionListener?.onEnterClicked()
        }
    }

    private fun linkText(spannable: SpannableString, content: String, link: String, onClick: () -> Unit) {
        // Only the first match is linked. Example: in "请阅读《用户协议》", start is 3 and the span covers
        // 3 to 9. A phrase that is missing leaves the text plain.
        val start = content.indexOf(link)
        if (start < 0) return
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#2D7CF6")
                ds.isUnderlineText = false
            }
        }, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
