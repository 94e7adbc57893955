package com.garrilix.common.bean.qcjb

/** 底部广告参数：是否显示、位置名、附加信息 */
data class BottomADParam(val show: Boolean, val title: String, val extra: String)
