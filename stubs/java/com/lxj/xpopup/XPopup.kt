// Stand-in for XPopup's builder (the library is not served): carries the options the app sets
// onto the popup it builds.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

class XPopup {
    class Builder(private val context: Context) {
        private var touchOutside = true
        private var backPressed = true
        private var maxWidth = 0

        fun dismissOnTouchOutside(value: Boolean) = apply { touchOutside = value }
        fun dismissOnBackPressed(value: Boolean) = apply { backPressed = value }
        fun maxWidth(value: Int) = apply { maxWidth = value }

        /**
         * Only these three options are copied onto the popup; the library's Builder offers many
         * more, such as shadow background and popup position, which this stub lacks.
         */
        fun asCustom(popup: BasePopupView): BasePopupView = popup.also {
            it.dismissOnTouchOutside = touchOutside
            it.dismissOnBackPressed = backPressed
            it.maxWidth = maxWidth
        }

        fun asConfirm(
            title: CharSequence?, content: CharSequence?, cancelBtnText: CharSequence?,
            confirmBtnText: CharSequence?, confirmListener: OnConfirmListener?,
            cancelListener: OnCancelListener?, isHideCancel: Boolean, bindLayoutId: Int
        ): ConfirmPopupView = ConfirmPopupView(
            context, bindLayoutId, title, content, cancelBtnText, confirmBtnText,
            confirmListener, cancelListener, isHideCancel
        ).also { asCustom(it) }
    }
}
