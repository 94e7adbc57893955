// Stand-in for XPopup's cancel listener.
package com.lxj.xpopup.interfaces

fun interface OnCancelListener {
    fun onCancel()
}
