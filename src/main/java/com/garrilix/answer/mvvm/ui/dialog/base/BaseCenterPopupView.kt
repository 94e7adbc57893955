package com.garrilix.answer.mvvm.ui.dialog.base

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView

/**
 * 居中弹窗基类：内容为 getImplLayoutId()，在 onCreate() 中查找视图
 */
open class BaseCenterPopupView(context: Context) : CenterPopupView(context)
