/*
 * Moves a dialog's layout vertically through translationY. It either slides up into place from one
 * view height below, or slides down out of place and then dismisses the dialog.
 */
package com.lormetix.voicecalculator.common.utils.dialog.animator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Dialog
import android.view.View

/**
 * 底部弹窗的上滑进入和下滑退出动画
 */
object AnimatorUtil {
    private const val DURATION = 300L

    /**
     * 布局从自身高度处滑到原位
     */
    fun startVerticalUp(view: View?) {
        if (view == null) return
        // Posting waits for layout, so the height is measured. Before layout it would be 0 and
        // nothing would move.
        view.post {
            ObjectAnimator.ofFloat(view, "translationY", view.height.toFloat(), 0f)
                .setDuration(DURATION)
                .start()
        }
    }

    /**
     * 布局滑出到自身高度以下，结束后关闭弹窗
     */
    fun startVerticalDown(view: View?, dialog: Dialog?) {
        if (view == null) {
            // There is no view to move, so the dialog closes at once.
            dialog?.dismiss()
            return
        }
        val animator = ObjectAnimator.ofFloat(view, "translationY", 0f, view.height.toFloat()).setDuration(DURATION)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                dialog?.dismiss()
            }
        })
        animator.start()
    }
}
