/*
 * Callback pair for a target check: either an error message or a RtaIsTargetBean result.
 */
package unnamed

import com.garrilix.common.bean.RtaIsTargetBean

interface RtaTargetListener {
    fun onTargetError(error: String)
    fun onTargetResult(result: RtaIsTargetBean)
}
