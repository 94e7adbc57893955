// Stand-in for XPopup's ConfirmPopupView: a centre popup over a layout that holds tv_title,
// tv_content, tv_cancel and tv_confirm; a button runs its listener, then the popup closes.
package com.lxj.xpopup.core

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

class ConfirmPopupView(
    context: Context,
    private val layoutId: Int,
    private val title: CharSequence?,
    private val content: CharSequence?,
    private val cancelText: CharSequence?,
    private val confirmText: CharSequence?,
    private val confirmListener: OnConfirmListener?,
    private val cancelListener: OnCancelListener?,
    private val isHideCancel: Boolean
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = layoutId

    private fun text(name: String): TextView? =
        findViewById(resources.getIdentifier(name, "id", context.packageName))

    override fun onCreate() {
        super.onCreate()
        text("tv_title")?.let { if (title.isNullOrEmpty()) it.visibility = View.GONE else it.text = title }
        text("tv_content")?.let { if (content.isNullOrEmpty()) it.visibility = View.GONE else it.text = content }
        text("tv_cancel")?.let {
            if (!cancelText.isNullOrEmpty()) it.text = cancelText
            if (isHideCancel) it.visibility = View.GONE
            it.setOnClickListener { cancelListener?.onCancel(); dismiss() }
        }
        text("tv_confirm")?.let {
            if (!confirmText.isNullOrEmpty()) it.text = confirmText
            // Confirm always closes the popup here, while XPopup closes a confirm popup after its
            // confirm click only when the builder's autoDismiss option is on.
            it.setOnClickListener { confirmListener?.onConfirm(); dismiss() }
        }
    }
}
