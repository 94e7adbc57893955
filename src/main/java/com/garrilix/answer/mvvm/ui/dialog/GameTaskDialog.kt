/*
 * Shows a bottom popup listing game tasks under two tabs, where the binding's type (1 or 2) marks
 * the selected tab. The popup asks the view model for each tab's tasks and keeps each tab's list
 * in mVm.taskCache. onCreate binds the layout, sets up the list and the observers, then starts the
 * first fetch. Observed results fill the adapter from taskListResult, or mark a claimed task from
 * takeResult. A task's button either dismisses the popup and calls a navigation callback, or
 * claims the reward. Dismissing may reload data and flag the other tab to be fetched again.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogGameTaskBinding
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.Retryable
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.lxj.xpopup.core.BottomPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.DpUtils
import unnamed.EventTracker
import unnamed.NoArgFunction
import unnamed.OneArgFunction

@SuppressLint("ViewConstructor")
class GameTaskDialog(
    mContext: Context,
    private val mVm: AnswerHomeViewModel,
    private val goAnswerListener: NoArgFunction<Unit>,
    private val goAnswerWithdraw: NoArgFunction<Unit>,
    private val takeSuccessListener: OneArgFunction<Boolean, Unit>,
    private val goSignInListener: NoArgFunction<Unit>
) : BottomPopupView(mContext), Retryable {
    private val gameTaskAdapter by lazy { GameTaskAdapter() }
    private var binding: DialogGameTaskBinding? = null
    /**
     * Set when a claimable task is clicked and read by handleTakeResult, so a claim result is
     * applied to the last clicked row; the position stays -1 until then.
     */
    private var selectedTask: GameTaskBean.Result.TaskItemBean? = null
    private var selectedPosition = -1
    /**
     * Set in onDismiss and read by selectTab, which makes the next switch to that tab fetch data
     * instead of using the cache.
     */
    private var pendingRefreshTab1: Boolean = false
    private var pendingRefreshTab2: Boolean = false
    /** 跳转页面回来后标记需要刷新数据 */
    private var needsDataReload: Boolean = true

    override fun getImplLayoutId(): Int = R.layout.dialog_game_task

    override fun onCreate() {
        super.onCreate()
        // binding stays null until this point, which is why every later access uses a safe call.
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            it.lifecycleOwner = this
            // Tab 1 is selected first, so the first fetch sends "1" as the task type.
            it.type = 1
            it.viewModel = mVm
            it.tabClick = TabClickHandler()
            it.refreshLayout.setOnRefreshListener {
                onRefresh()
            }
        }
        initRecyclerView()
        observeViewModel()
        getData()
    }

    override fun retry() {
        getData()
    }

    /**
     * 获取答题任务任务
     */
    private fun getData() {
        // The current tab number becomes the request's type string, so tab 2 fetches with "2".
        mVm.fetchTaskList(binding?.type.toString())
    }

    /**
     * 下拉刷新
     */
    private fun onRefresh() {
        getData()
        // 4秒后自动停止刷新
        binding?.root?.postDelayed({ stopRefreshing() }, 4000)
    }

    private fun stopRefreshing() {
        binding?.refreshLayout?.isRefreshing = false
    }

    inner class TabClickHandler {
        fun onClickTab1() {
            selectTab(1)
        }

        fun onClickTab2() {
            selectTab(2)
        }
    }

    /** ================= Tab 切换逻辑 ================= */

    private fun selectTab(index: Int) {
        // Tapping the tab that is already selected does nothing.
        if (binding?.type == index) return

        binding?.type = index

        // 需要强制刷新
        if ((index == 1 && pendingRefreshTab1) ||
            (index == 2 && pendingRefreshTab2)
        ) {
            // Both flags are cleared together, so a flag set for the other tab is dropped as well.
            pendingRefreshTab1 = false
            pendingRefreshTab2 = false
            getData()
            return
        }

        // 切换 Tab时的缓存逻辑, 优先使用缓存数据
        val cached = mVm.taskCache[index]
        if (!cached.isNullOrEmpty()) {
            // 直接通知 View 层，模拟数据请求成功
            mVm.taskListResult.value =
                ApiResponse.success(GameTaskBean.Result(cached))
            return
        }

        // 无缓存时隐藏列表并重新请求
        binding?.recyclerView?.gone()
        getData()
    }

    /** ================= RecyclerView ================= */

    private fun initRecyclerView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LinearSpacingItemDecoration(DpUtils.dp(8), 0, false))
            adapter = gameTaskAdapter
        }
        // Only clicks on this button view reach onTaskItemClick.
        gameTaskAdapter.addChildClickViewIds(R.id.stv_btn)
        gameTaskAdapter.setOnItemChildClickListener(onTaskItemClick)
    }

    /** ================= ViewModel 数据观察 ================= */

    private fun observeViewModel() {
        // Both observers use the popup as their lifecycle owner.
        mVm.taskListResult.observe(this) { response ->
            handleTaskListResult(response)
        }

        mVm.takeResult.observe(this) { result ->
            handleTakeResult(result)
        }
    }

    private fun handleTaskListResult(response: ApiResponse<GameTaskBean.Result>) {
        binding?.apply {
            refreshLayout.isRefreshing = false
            this.response = response
        }

        when (response.status) {
            Status.SUCCESS -> {
                binding?.recyclerView?.visible()
                val list = response.data?.taskList
                // The list is stored under whichever tab is selected when the response arrives.
                mVm.taskCache[binding?.type] = list
                gameTaskAdapter.setNewData(list)
            }

            Status.EMPTY -> {
                val cache =
                    mVm.taskCache[binding?.type]
                // An empty response keeps showing the tab's earlier list, if one was cached.
                if (!cache.isNullOrEmpty()) {
                    gameTaskAdapter.setNewData(
                        mVm.taskCache[binding?.type]
                    )
                    binding?.recyclerView?.visible()
                }
            }

            else -> {}
        }
    }

    private fun handleTakeResult(result: GameTaskResultBean.Result?) {
        // A null value is ignored; this includes the reset made further down.
        result ?: return
        selectedTask?.status = 2
        // The cached entry is also marked claimed (2), so a later replay of the cache shows the
        // claimed state.
        mVm.taskCache[binding?.type]?.get(selectedPosition)?.status = 2
        gameTaskAdapter.setData(selectedPosition, selectedTask!!)
        // 重置领取结果
        mVm.takeResult.value = null
        ToastHelper.showToast("恭喜您领了${result.red}元")
        // If any task is still claimable (status 1), the popup stays open and reports false;
        // otherwise it closes and reports true.
        if (gameTaskAdapter.data.any { it.status == 1 }) {
            takeSuccessListener.invoke(false)
            return
        }
        dismiss()
        takeSuccessListener.invoke(true)
    }

    /** ================= Item 点击 ================= */

    private val onTaskItemClick = OnItemChildClickListener { _, view, position ->
        if (!ClickUtils.canClick()) return@OnItemChildClickListener
        val item = gameTaskAdapter.getItem(position)
        if (view.id != R.id.stv_btn) return@OnItemChildClickListener
        // Status 0 means the task is still to do, 1 means it can be claimed, and anything else is
        // treated as already claimed.
        when (item.status) {
            // 去做任务
            0 -> {
                when (item.type) {
                    // Types 7, 4 and 2 lead to answering, 8 to withdrawal and 1 to sign-in; any
                    // other type does nothing.
                    7, 4, 2 -> {
                        dismiss()
                        goAnswerListener()
                    }

                    8 -> {
                        dismiss()
                        goAnswerWithdraw()
                    }

                    1 -> {
                        dismiss()
                        // Marks the data for a reload, which happens when onDismiss runs.
                        needsDataReload = true
                        goSignInListener()
                    }

                    else -> {}
                }
            }

            // 待领取
            1 -> {
                selectedTask = gameTaskAdapter.getItem(position)
                selectedPosition = position
                EventTracker.getInstance().track(AppContext.application, "cgtasklist_dlqbutton_click")
                // The result arrives through takeResult and is handled by handleTakeResult.
                mVm.takeTask(
                    selectedTask?.id.toString()
                )
            }

            // 已领取
            else -> {}
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Any task still to do makes the popup reload when it closes.
        if (gameTaskAdapter.data.any { it.status == 0 }) {
            needsDataReload = true;
        }
        // 从跳转页面返回则刷新数据
        if (needsDataReload) {
            needsDataReload = false
            getData()
        }
        // Picks the tab that is not selected, for example 2 when tab 1 is shown.
        val otherType = if (binding?.type == 1) 2 else 1
        if (mVm.taskCache.isEmpty()) return
        val hasTodoTasks = mVm.taskCache[otherType]
            ?.any { it.status == 0 } == true

        // If the unselected tab's cache still has tasks to do, its next selection refetches
        // instead of showing the cached list.
        if (hasTodoTasks) {
            if (otherType == 1) {
                pendingRefreshTab1 = true
            } else {
                pendingRefreshTab2 = true
            }
        }
    }
}
