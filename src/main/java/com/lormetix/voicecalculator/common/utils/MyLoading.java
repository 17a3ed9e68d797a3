/*
 * Keeps at most one loading dialog in a static field. showLoadingDialog closes any earlier dialog
 * before building a new one, and closeDialog dismisses the dialog and forgets it.
 */
package com.lormetix.voicecalculator.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;

import com.lormetix.voicecalculator.R;
import com.lormetix.voicecalculator.databinding.LoadingLayoutNewBinding;

/**
 * 加载弹窗：同一时间只显示一个
 */
public class MyLoading {

    private static Dialog loadingDialog;

    public static void showLoadingDialog(Context context) {
        closeDialog();
        // A finishing activity gets no new dialog, so after this return no dialog is shown at all.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        LoadingLayoutNewBinding binding = LoadingLayoutNewBinding.inflate(LayoutInflater.from(context));
        loadingDialog = new Dialog(context, R.style.LoadingDialog);
        loadingDialog.setContentView(binding.getRoot());
        // Back presses can't close it; only closeDialog does.
        loadingDialog.setCancelable(false);
        binding.loadingShow.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading));
        loadingDialog.show();
    }

    public static void closeDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Cleared so that a second closeDialog call does nothing.
            loadingDialog = null;
        }
    }
}
