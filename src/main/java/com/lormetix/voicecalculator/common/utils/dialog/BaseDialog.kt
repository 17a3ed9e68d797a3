/*
 * Builds and shows an AlertDialog around a caller-supplied layout view, either centred with a size
 * given as fractions of the screen or full-width at the bottom. A caller reads the companion's
 * instance, calls setLayoutView, which also takes the context from that view, then the size,
 * cancel and listener setters, and finally showCenter or showBottom, which create the dialog and
 * apply the stored settings. Most setters return the companion's shared reference rather than
 * this. Dismissing or cancelling a centred dialog clears the stored context, so showing it again
 * needs setLayoutView again.
 */
package com.lormetix.voicecalculator.common.utils.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.lormetix.voicecalculator.R
import com.lormetix.voicecalculator.common.utils.dialog.animator.AnimatorUtil

class BaseDialog {

    /**
     * The AlertDialog made by the latest show call; it is null before either show call, and click
     * handlers read it at click time rather than when they were attached.
     */
    var dialog: AlertDialog? = null
        private set
    private var mContext: Context? = null
    private var mLayoutView: View? = null
    private var onSureClickListener: OnSureClickListener? = null
    private var onCancelClickListener: OnCancelClickListener? = null
    private var onDismissListener: OnDismissListener? = null
    /**
     * Window width as a fraction of screen width for showCenter, where 0.0 means WRAP_CONTENT; 0.8
     * on a 1080-pixel-wide screen gives 864 pixels.
     */
    private var width = 0.0
    /**
     * Window height fraction for showCenter, where 0.0 means WRAP_CONTENT; the default 0.4 on a
     * 2000-pixel-tall screen gives 800 pixels.
     */
    private var height = 0.4
    private var isCancelable = true
    /**
     * The content height, such as WRAP_CONTENT or MATCH_PARENT.
     */
    private var contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    interface OnClickListener {
        fun onClick(view: View, dialog: Dialog?)
    }

    interface OnSureClickListener {
        fun onClick(dialog: Dialog?)
    }

    interface OnCancelClickListener {
        fun onClick(dialog: Dialog?)
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    interface OnAdapterChangeListener {
        fun onClick(position: Int, `object`: Any?, dialog: Dialog?)
    }

    fun setDismissListener(onDismissListener: OnDismissListener): BaseDialog {
        this.onDismissListener = onDismissListener
        return this
    }

    fun setDialogHeight(height: Int): BaseDialog {
        contentHeight = height
        return this
    }

    fun isCancelable(flag: Boolean): BaseDialog {
        isCancelable = flag
        return this
    }

    /**
     * The listener receives the clicked view and the dialog current at click time, which is null
     * before a show call.
     */
    fun setOnClickListener(view: View, onClickListener: OnClickListener?): BaseDialog? {
        view.setOnClickListener { onClickListener?.onClick(view, dialog) }
        return mDialog
    }

    fun setOnCancelClickListener(view: View): BaseDialog? {
        // Only valid once a show call has created the dialog, since dialog is dereferenced with
        // !!.
        view.setOnClickListener { dialog!!.dismiss() }
        return mDialog
    }

    fun setOnCancelClickListener(view: View, onCancelClickListener: OnCancelClickListener?): BaseDialog? {
        view.setOnClickListener { onCancelClickListener?.onClick(dialog) }
        return mDialog
    }

    fun setOnSureClickListener(view: View, onSureClickListener: OnSureClickListener?): BaseDialog? {
        view.setOnClickListener { onSureClickListener?.onClick(dialog) }
        return mDialog
    }

    fun setWindow(width: Double, height: Double): BaseDialog {
        this.width = width
        this.height = height
        return this
    }

    fun setLayoutView(layoutView: View?): BaseDialog? {
        mLayoutView = layoutView
        // With a null view the context is also null; showCenter then returns without showing, and
        // showBottom needs both to be set.
        mContext = layoutView?.context
        return mDialog
    }

    fun showCenter(): BaseDialog? {
        if (mContext == null) {
            return mDialog
        }
        // A view can have only one parent, so a view still attached from an earlier dialog is
        // detached before setContentView adds it again.
        if (mLayoutView?.parent != null) {
            (mLayoutView?.parent as ViewGroup).removeAllViews()
        }
        dialog = AlertDialog.Builder(
            mContext!!,
            R.style.custom_dialog2
        ).create()
        dialog?.setCancelable(isCancelable)
        dialog?.show()
        dialog?.setContentView(mLayoutView!!, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight))
        // The attribute edits below take effect only when the attributes are assigned back to the
        // window at the end.
        val window: Window? = dialog?.window
        window?.setGravity(Gravity.CENTER)
        //设置弹出框的属性
        val attributes: WindowManager.LayoutParams? = window?.attributes
        val dm = mContext?.resources?.displayMetrics
        if (width == 0.0)
            attributes?.width = WindowManager.LayoutParams.WRAP_CONTENT
        else
            attributes?.width = (dm!!.widthPixels * width).toInt()//设置宽度
        if (height == 0.0)
            attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        else
            attributes?.height = (dm!!.heightPixels * height).toInt()//设置高度

        // Clearing the context makes a later showCenter on this object return early until
        // setLayoutView runs again. A cancel also reaches this listener, and release only nulls
        // the context, so running it twice has the same result.
        dialog?.setOnDismissListener {
            onDismissListener?.onDismiss()
            dialog?.dismiss()
            release()
        }
        dialog?.setOnCancelListener {
            dialog?.dismiss()
            release()
        }
        // AlertDialog sets this flag when its content has no text field, which keeps the soft
        // keyboard away; clearing it lets an EditText in the custom layout show the keyboard.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)

        window?.attributes = attributes
        return mDialog
    }

    /**
     * Needs setLayoutView with a non-null view first, because the context and view are
     * dereferenced directly with !!.
     */
    fun showBottom(): BaseDialog? {
        dialog = AlertDialog.Builder(
            mContext!!,
            R.style.custom_dialog2
        ).create()
        dialog?.setCancelable(isCancelable)
        dialog?.show()
        dialog?.setContentView(mLayoutView!!, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight))
        val window: Window? = dialog?.window
        window?.setGravity(Gravity.BOTTOM)
        val params: WindowManager.LayoutParams? = window?.attributes
        // The bottom dialog spans the full screen width.
        params?.width = WindowManager.LayoutParams.MATCH_PARENT//设置宽度
        // With BOTTOM gravity, y is the offset from the bottom edge, so 0 places the window flush
        // against it.
        params?.y = 0
        window?.attributes = params

        dialog?.setOnDismissListener {
            onDismissListener?.onDismiss()
            AnimatorUtil.startVerticalDown(mLayoutView, dialog)
        }
        dialog?.setOnCancelListener {
            AnimatorUtil.startVerticalDown(mLayoutView, dialog)
        }
        AnimatorUtil.startVerticalUp(mLayoutView)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        // This replaces the cancel listener set just above. A cancel also dismisses, so the
        // dismiss listener calls onDismissListener, once, as in the center variant.
        dialog?.setOnCancelListener {
        }

        return mDialog
    }

    fun dismiss(): BaseDialog? {
        if (mDialog != null) {
            if (dialog != null && dialog?.isShowing == true) {
                // 宿主 Activity 已销毁或正在结束时不再关闭 dialog
                var host = mContext
                // A themed wrapper around the Activity is unwrapped to reach the host itself.
                while (host is ContextWrapper && host !is Activity) host = host.baseContext
                if (host is Activity) {
                    // Only a context that is or wraps an Activity leads to dismissal here. With any
                    // other context the dialog stays showing.
                    if (!host.isDestroyed && !host.isFinishing) {
                        dialog?.dismiss()
                    }
                }
            }
        }
        return mDialog
    }

    /**
     * Only the context is cleared; the dialog and the layout view stay referenced.
     */
    fun release() {
        if (mContext != null) {
            mContext = null
        }
    }

    companion object {
        private var mDialog: BaseDialog? = null
        /**
         * Each read creates a new BaseDialog and overwrites the shared reference, so after a
         * second read the chained setters of the first object return the newer one.
         */
        val instance: BaseDialog?
            get() {
                mDialog = BaseDialog()
                return mDialog
            }
    }
}
