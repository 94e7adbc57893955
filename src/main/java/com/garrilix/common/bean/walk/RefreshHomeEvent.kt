/*
 * Codes for the source of a home refresh; only the nine-grid lottery code, 9, is defined.
 */
package com.garrilix.common.bean.walk

/** 首页刷新事件的来源位置 */
class RefreshHomeEvent {
    companion object {
        const val POSITION_NINE_LOTTERY = 9
    }
}
