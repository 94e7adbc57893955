// Stand-in for XPopup's CenterPopupView: a BasePopupView whose content sits in the middle.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

open class CenterPopupView(context: Context) : BasePopupView(context) {
    override val contentGravity: Int get() = Gravity.CENTER
}
