// Stand-in for the ad SDK's reward-video presenter (an ad service; not served): there is no video,
// showRewardVideo grants the reward at once through the main looper, to the reward listener when
// one is set, and as an EventBus EventMessage carrying the task code given to setTaskParams for
// this show (the wallet waits for it).
package com.garrilix.ad.msdk.presenter

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.event.EventMessage
import org.greenrobot.eventbus.EventBus

class AdPresenter private constructor() {

    fun interface RewardListener {
        fun onReward(taskCode: Int)
    }

    private var taskCode = 0
    private var rewardListener: RewardListener? = null

    fun setTaskParams(taskCode: Int, taskId: String, extra: String) {
        this.taskCode = taskCode
    }

    fun setRewardListener(listener: RewardListener?) {
        rewardListener = listener
    }

    fun showRewardVideo(adPos: Int, activity: FragmentActivity?) {
        if (activity == null || activity.isFinishing) return
        val code = taskCode
        val listener = rewardListener
        taskCode = 0
        Handler(Looper.getMainLooper()).post {
            listener?.onReward(code)
            if (code != 0) EventBus.getDefault().post(EventMessage(code))
        }
    }

    companion object {
        private val instance = AdPresenter()

        @JvmStatic
        fun getInstance(activity: FragmentActivity?): AdPresenter = instance
    }
}
