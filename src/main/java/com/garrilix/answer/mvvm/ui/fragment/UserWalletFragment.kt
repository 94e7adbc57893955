/*
 * Shows the wallet balance and a list of withdrawal rules, and runs a multi-step withdrawal when a
 * rule's status button is tapped. The view model returns wallet info, withdraw responses and
 * verification results through LiveData, and the observers in createObserver, the EventBus
 * subscribers and the ZfbBindListener callbacks each move the flow one step forward. A withdrawal
 * goes through a balance check, account binding (Alipay or WeChat, chosen by amount), an optional
 * phone check, a first withdraw request, then either a reward video or a captcha, and a second
 * request whose response opens the result dialog. Mutable fields (selectedRule, rule_index, type,
 * isShowSettleDialog, walletResult) carry the chosen rule and the current phase between these
 * asynchronous callbacks.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentUserWalletBinding
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.adapter.WithdrawTaskAdapter
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog
import com.garrilix.answer.mvvm.viewmodel.UserWalletViewModel
import com.garrilix.common.app.AppContext
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.EventMessage
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RetryListener
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.RouterUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener

import me.hgj.jetpackmvvm.ext.view.gone

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.DensityUtil
import unnamed.LogUtil
import unnamed.StatusBarUtil
import unnamed.ViewHeightUtil
import unnamed.ZfbBindHelper
import unnamed.ZfbBindListener
import unnamed.onSingleClick

class UserWalletFragment : BaseVmDbFragment<UserWalletViewModel, FragmentUserWalletBinding>(),
    RetryListener, ZfbBindListener {

    companion object {
        val TAG: String = UserWalletFragment::class.java.simpleName
    }

    /**
     * Created on first use and reused afterwards; it is dismissed when takeLivesResult arrives.
     */
    private var energyOverPopup: BasePopupView? = null

    /**
     * Built in initView with this fragment as its listener, so bind results come back through
     * onZfbBindSuccess and onZfbBindFail.
     */
    private var zfbBindHelper: ZfbBindHelper? = null

    /**
     * The rule tapped with withdraw_status 2. Later steps read its money and verify flags, and a
     * successful phone or captcha check clears the matching flag here and on the adapter item at
     * rule_index, so a repeat attempt skips that step.
     */
    private var selectedRule: AnswerWithdrawBean.Result.Rule_list? = null
    private var limitedActivityPopup: BasePopupView? = null

    //提现后直接刷新页面
    private var isNeedRefresh = false
    /**
     * Phase flag: false means the next withdraw request is the first ("1"), true means it is the
     * settling one ("2"). It is reset on every new rule tap.
     */
    private var isShowSettleDialog = false  //是否弹提现页面的提现弹窗

    //激励广告
    private var adPresenter: AdPresenter? = null

    private val withdrawTaskAdapter by lazy { WithdrawTaskAdapter() }
    /**
     * Adapter position of selectedRule; stays -1 until a rule with status 2 is tapped.
     */
    private var rule_index = -1
    /**
     * Set by checkWithdraw to 1 for the WeChat path or 2 for the Alipay path, then sent with each
     * withdraw request and passed to the result dialog.
     */
    private var type = -1

    /**
     * Makes the status bar translucent and sizes the flStatusBar placeholder to the status bar
     * height, so the layout starts below the bar.
     */
    private fun setupStatusBar() {
        StatusBarUtil.setTranslucent(activity)
        StatusBarUtil.setLightMode(activity)
        ViewHeightUtil.setHeight(
            mDatabind.flStatusBar,
            StatusBarUtil.getStatusBarHeight(activity)
        )
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        if (activity == null) return
        if (energyOverPopup == null) {
            val builder = popupBuilder()
                .maxWidth(ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(40))
            val energyDialog = EnergyOverDialog(activity!!, mOnCheckAdListener = {
                mViewModel.takeLives()
            })
            builder.asCustom(energyDialog)
            energyOverPopup = energyDialog
        }
        energyOverPopup?.show()
    }

    /**
     * Ignores the call when the fragment state is invalid or when it repeats within ClickUtils'
     * fast-click window.
     */
    private fun checkPhonePermission() {
        if (isStateInvalid()) return
        if (!ClickUtils.isNotFastClick()) {
            return
        }
        requestPhonePermissions()
    }

    /**
     * The presenter is reused across calls, and the task is tagged with WITHDRAW_EVENT. The flow
     * resumes in onUserWalletWithdrawEvent when an EventMessage with that code arrives.
     */
    private fun showRewardAd() {
        if (adPresenter == null) {
            adPresenter = AdPresenter.getInstance(activity)
        }
        adPresenter?.let {
            it.setTaskParams(EventCodes.WITHDRAW_EVENT, "", "")
            it.setRewardListener(null)
            it.showRewardVideo(1014, activity)
        }
    }

    // 提交提现
    private fun submitWithdraw(isVerify: Boolean) {
        // The captcha is offered only when isVerify is true and the rule asks for it. Callers that
        // have already passed a verification pass false so the captcha is not entered again.
        if (isVerify && selectedRule?.is_verify_captcha == true) {
            startCaptcha()
            return
        }
        // The withdrawResult observer branches on the same flag. For example, a fresh tap sends
        // "1", a non-null response sets the flag, and the next submission sends "2".
        var showDialogType = if (!isShowSettleDialog) "1" else "2"
        mViewModel.withdraw(showDialogType, selectedRule?.withdraw_id.toString(), type.toString())
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawAccountDialog(
        money: String,
        title: String,
        tips: String,
    ) {
        if (activity == null) return
        val builder = popupBuilder().maxWidth(ScreenUtils.getScreenWidth(context))
        val dlg = WithdrawAccountDialog(
            activity!!, money, title, tips, type,
            mOnClickTypeListener = {
                isNeedRefresh = true
                handleWithdrawAction()
            },
        )
        builder.asCustom(dlg)
        dlg.show()
    }

    private var captchaListener: CaptchaListener? = null
    /**
     * The EventBus registration here pairs with the unregister in onDestroyView. zfbBindHelper is
     * created before the click listeners, because checkWithdraw can use it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        mDatabind.includeTitle.root.setBackgroundColor(Color.WHITE)
        zfbBindHelper = ZfbBindHelper(
            activity,
            this@UserWalletFragment
        )
        setupStatusBar()
        initYiDunAuth()
        initRecyclerView()
        initClickListeners()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun createObserver() {
        // The bound resource is set and the refresh spinner stopped before the state check. The
        // data goes into walletResult, which checkWithdraw and handleWithdrawAction read later.
        mViewModel.withdrawInfoResult.observe(this) { resp ->
            mDatabind.setResource(resp)
            mDatabind.refreshLayout.setRefreshing(false)

            if (isStateInvalid()) return@observe
            resp?.let {
                walletResult = it.data
                mDatabind.tvMoney.text = walletResult?.money

                when (it.status) {
                    Status.SUCCESS -> {
                        val walletInfo = walletResult?.level_withdraw
                        with(mDatabind) {
                            tvLevelTitle.text = walletInfo?.title
                            tvLevelDesc.text = walletInfo?.desc
                            // Both visibilities come from the same empty-or-null test, so the
                            // rules block and the no-data label are never shown together.
                            rulesLayout.visibility =
                                if (walletInfo?.rule_list.isNullOrEmpty()) View.GONE else View.VISIBLE
                            withdrawTaskAdapter.setList(walletInfo?.rule_list)
                            tvNoData.visibility =
                                if (walletInfo?.rule_list.isNullOrEmpty()) View.VISIBLE else View.GONE
                        }
                    }
                    else -> mDatabind.tvNoData.gone()
                }
            }
        }

        // Two-phase handler: the first response decides between the reward video and the captcha
        // or second submit, and the second response shows the result dialog.
        mViewModel.withdrawResult.observe(this) {
            if (isStateInvalid()) return@observe
            if (!isShowSettleDialog) {
                // 第一步：看视频或验证后提交
                isShowSettleDialog = it != null
                if (it != null) {
                    // When jlsp_num is 1, the reward video runs first. Otherwise
                    // submitWithdraw(true) either starts the captcha or sends the "2" request.
                    if (selectedRule?.jlsp_num == 1) {
                        showRewardAd()
                    } else {
                        submitWithdraw(true)
                    }
                }
            } else {
                // 第二步：弹出提现结果弹窗
                if (it != null) {
                    // The page reloads now and again on the next resume, so the balance reflects
                    // the withdrawal.
                    isNeedRefresh = true
                    showWithdrawAccountDialog(it.money ?: "", it.withdraw_tips_title ?: "", it.withdraw_tips ?: "")
                    refreshData()
                } else if (!TextUtils.isEmpty(null)) {
                    ToastHelper.show("")
                }
            }
        }
        // "1" is treated as joined. Setting bmCgStatus to 2 locally makes handleWithdrawAction
        // skip the limited-activity dialog and open AnswerQYActivity.
        mViewModel.joinActivityResult.observe(this) {
            if (!isStateInvalid() && TextUtils.equals(it, "1")) {
                limitedActivityPopup?.dismiss()
                walletResult?.bmCgStatus = 2
                handleWithdrawAction()
            }
        }
        // The energy dialog closes whatever the result is, and the toast shows only for a non-null
        // result.
        mViewModel.takeLivesResult.observe(this) {
            energyOverPopup?.dismiss()
            it?.let {
                ToastHelper.show("免费领能量成功")
            }
        }
        // After a WeChat bind the flow goes on to the phone check or a submit without the captcha.
        // The local bind_wx flag is updated so a re-tap does not bind again.
        mViewModel.bindWxResult.observe(this) {
            if (it) {
                ToastHelper.show("绑定微信成功")
                walletResult?.bind_wx = true
                if (selectedRule?.is_verify_phone == 1) {
                    checkPhonePermission()
                } else {
                    submitWithdraw(false)
                }
            } else {
                ToastHelper.show("绑定微信失败")
            }
        }

        // On success the phone flag is cleared on both the adapter item and selectedRule. On
        // failure, the same prefetch fallback as initYiDunAuth can open the message auth screen,
        // and a successful UserVerityEvent resumes the flow.
        mViewModel.phoneVerifyResult.observe(this) {
            if (isStateInvalid()) return@observe
            if (it) {
                withdrawTaskAdapter.getItem(rule_index).is_verify_phone = 0
                selectedRule?.is_verify_phone = 0

                ToastHelper.show("手机号认证成功")
                submitWithdraw(false)
            } else {
                YiDunAuthUtil.getInstance()
                    .prefetch(activity!!, {
                        if (!isStateInvalid()) {
                            openMessageAuthActivity()
                        }
                    })
            }
        }

        // Only a true result acts here, clearing the captcha flag and then running the phone check
        // or submitting. Errors arrive through captchaVerifyErrorResult instead.
        mViewModel.captchaVerifyResult.observe(this) {
            if (isStateInvalid()) return@observe
            if (it.result == true) {
                withdrawTaskAdapter.getItem(rule_index).is_verify_captcha = false
                selectedRule?.is_verify_captcha = false

                if (selectedRule?.is_verify_phone == 1) {
                    checkPhonePermission()
                } else {
                    //提交
                    submitWithdraw(false)
                }
            }
        }
        // When captcha_verify_out is true, the Captcha instance is destroyed. Any exception is
        // printed and swallowed so the toast still shows.
        mViewModel.captchaVerifyErrorResult.observe(this) {
            if (isStateInvalid()) return@observe
            it?.let { bean ->
                if (bean.captcha_verify_out == true) {
                    try {
                        Captcha.getInstance().destroy()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (!TextUtils.isEmpty(bean.captcha_verify_out_text)) {
                    ToastHelper.show(bean.captcha_verify_out_text.toString())
                }
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_user_wallet
    }

    /**
     * Items are spaced 13dp apart, and only taps on stv_status_btn are delivered.
     */
    private fun initRecyclerView() {
        with(mDatabind.rvWithdrawTask) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                LinearSpacingItemDecoration(
                    DensityUtil.dp2px(13), 0, false
                )
            )
            this.adapter = withdrawTaskAdapter

            withdrawTaskAdapter.addChildClickViewIds(R.id.stv_status_btn)

            withdrawTaskAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int,
                ) {
                    val item = withdrawTaskAdapter.getItem(position)
                    when (view.id) {
                        R.id.stv_status_btn -> {
                            // Status 1 sends the user to the answering flow, status 2 starts a
                            // withdrawal, and any other status is ignored.
                            when (item.withdraw_status) {
                                1 -> {
                                    isNeedRefresh = true
                                    handleWithdrawAction()
                                }

                                2 -> {
                                    // Resetting the phase flag makes the first request send "1"
                                    // even after an earlier withdrawal left it true.
                                    isShowSettleDialog = false
                                    selectedRule = item
                                    rule_index = position
                                    checkWithdraw()
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        if (activity == null) return
        YiDunAuthUtil.getInstance()
            .prefetch(activity!!, {
                if (!isStateInvalid()) {
                    openMessageAuthActivity()
                }
            })
    }

    /**
     * The activity class is loaded by name. If it cannot be found or started, the exception is
     * printed and nothing opens. WX_BIND_POSITION is passed as "position", the same value
     * onBindWxEvent checks.
     */
    private fun openMessageAuthActivity() {
        try {
            val intent = Intent(
                activity,
                Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity")
            )
            intent.putExtra("position", EventCodes.WX_BIND_POSITION.toString())
            activity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 检查余额和绑定状态后提现
    @SuppressLint("UseRequireInsteadOfGet")
    private fun checkWithdraw() {
        // A null rule amount or balance counts as 0. For example, a rule of 1.0 against a balance
        // of 0.5 shows the toast and stops.
        val selectMoney = selectedRule?.money?.toFloat() ?: 0.0F
        val accountMoney = walletResult?.money?.toFloat() ?: 0.0F
        if (selectMoney > accountMoney) {
            ToastHelper.show("账户余额不足\n无法提现")
            return
        }
        val isWXBind = walletResult?.bind_wx
        val isZFBBind = walletResult?.bind_zfb
        val withdrawMoney = selectedRule?.money?.toFloat() ?: 0.0f
        if (activity == null) return

        // With neither account bound, amounts under 0.3 go to the Alipay bind (type 2) and larger
        // ones to the WeChat bind (type 1). For example, 0.2 starts the Alipay bind and 0.5
        // starts the WeChat bind.
        if (isZFBBind == false && isWXBind == false
        ) {
            // Marks the app as left before handing off to the external bind flow.
            AppContext.setLeaveApp(true)
            if (withdrawMoney < 0.3) {
                type = 2
                zfbBindHelper?.startBind()
            } else {
                type = 1
                mViewModel.bindWx(activity!!)
            }
            return
        }
        // Only Alipay is unbound here. Under 0.3 the flow binds Alipay. Otherwise it uses type 1,
        // binding WeChat first if WeChat is unbound, or falling through to verification if it is
        // bound.
        if (isZFBBind == false) {
            if (withdrawMoney < 0.3) {
                // 提现小于0.3
                type = 2
                AppContext.setLeaveApp(true)
                zfbBindHelper?.startBind()
                return
            }
            type = 1
            if (isWXBind == false) {
                AppContext.setLeaveApp(true)
                mViewModel.bindWx(activity!!)
                return
            }
        } else {
            // Alipay is bound or its flag is null (null is not == false), so type 2 is used at any
            // amount. For example, 5.0 with Alipay bound goes as type 2.
            type = 2
        }
        // With an account settled, the flow moves to the phone check or a submit that skips the
        // captcha.
        if (selectedRule?.is_verify_phone == 1) {
            checkPhonePermission()
        } else {
            submitWithdraw(false)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun requestPhonePermissions() {
        val permissionList = mutableListOf<String>()
        if (context == null) return
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Manifest.permission.READ_PHONE_NUMBERS
        } else {
            Manifest.permission.READ_PHONE_STATE
        }
        try {
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionList.add(permission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A token with both parts non-empty is sent to verifyPhone. An empty part falls back to
        // the message auth screen.
        if (permissionList.isEmpty()) {
            // 权限已授予，直接获取手机号
            YiDunAuthUtil.getInstance()
                .getToken { appId, secretKey ->
                    if (appId.isNotEmpty() && secretKey.isNotEmpty()) {
                        if (!isStateInvalid()) {
                            // 提交后台
                            mViewModel.verifyPhone(appId, secretKey)
                        }
                    } else {
                        if (!isStateInvalid())
                            openMessageAuthActivity()
                    }
                }
        } else {
            // 请求权限
            try {
                // Request code 1000 is matched in onRequestPermissionsResult. If the request
                // itself throws, the message auth screen opens instead.
                requestPermissions(permissionList.toTypedArray(), 1000)
            } catch (e: Exception) {
                e.printStackTrace()
                openMessageAuthActivity()
            }
        }
    }

    /**
     * bmCgStatus 1 shows the limited-activity dialog and stops. Status 2 opens AnswerQYActivity
     * whatever the energy is. Otherwise energy above 0 opens AnswerIdiomNewFragment. With lives 0
     * and video_day_num 3 the energy dialog appears, and with both at 0 only the toast shows.
     */
    private fun handleWithdrawAction() {
        if (tryShowLimitedActivity()) return

        val hasJoinedActivity = walletResult?.bmCgStatus == 2
        val currentEnergy = walletResult?.lives ?: 0
        val adChances = walletResult?.video_day_num ?: 0

        if (!hasJoinedActivity && currentEnergy <= 0) {
            if (adChances > 0) {
                showEnergyOverDialog()
            } else {
                ToastHelper.show("可领取的体力值已领取完毕！")
            }
        } else {
            if (hasJoinedActivity) {
                startActivity(Intent(activity, AnswerQYActivity::class.java))
                return
            }
            BaseReplaceFragmentActivity.startFragment(
                AnswerIdiomNewFragment(),
                activity
            )
        }
    }

    private fun initClickListeners() {
        mDatabind.ivBack.onSingleClick {
            activity?.finish()
        }

        mDatabind.tvWithdrawDetail.onSingleClick {
            RouterUtils.navigation("/b_walk_feed/NewWithDrawDataActivity")
        }
        mDatabind.tvBtnWithdraw.onSingleClick {
            RouterUtils.navigation("/b_walk_feed/AtmWithDrawActivity")
        }

        // Pull-to-refresh goes through refreshWithDelay, so the spinner always ends, at the latest
        // after the delay.
        mDatabind.refreshLayout.setOnRefreshListener { refreshWithDelay() }
    }

    /**
     * Returns true only for bmCgStatus 1, after the dialog is shown. A null status counts as 0.
     */
    private fun tryShowLimitedActivity(): Boolean {
        val bmCgStatus = walletResult?.bmCgStatus ?: 0
        return if (bmCgStatus == 1) {
            showLimitedActivityDialog()
            true
        } else false
    }

    /**
     * The latest wallet data from withdrawInfoResult. Local edits to the bind flags and bmCgStatus
     * live here until the next load replaces the object.
     */
    private var walletResult: AnswerWithdrawBean.Result? = null

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLimitedActivityDialog() {
        if (limitedActivityPopup == null && activity != null) {
            val builder = popupBuilder().maxWidth(ScreenUtils.getScreenWidth(context))
            val dlg = LimitedActivityDialog(
                activity!!, object : LimitedActivityDialog.OnActivityClickListener {
                    override fun onCloseClick() {
                    }

                    override fun onJoinClick() {
                        mViewModel.joinLimitedActivity()
                    }

                    override fun onRulesClick() {
                        val link = walletResult?.ctivity_rules_link
                        if (!TextUtils.isEmpty(link)) {
                            val intent = Intent(context, WebActivity::class.java)
                            intent.putExtras(
                                bundleOf(
                                    "web_url" to link,
                                    "web_titlebar_bg_is_alpha" to true
                                )
                            )
                            activity?.startActivity(intent)
                        } else {
                            ToastHelper.show("暂无链接")
                        }
                    }
                }
            )
            builder.asCustom(dlg)
            limitedActivityPopup = dlg
        }
        limitedActivityPopup?.show()
    }

    /**
     * The listener is created once and reused. A non-empty validate value is sent to verifyCaptcha
     * with the rule's captcha_id, and an empty one reports captchaVerifyFail.
     */
    private fun startCaptcha() {
        AppContext.setLeaveApp(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        LogUtil.log(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        LogUtil.log(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        LogUtil.log(TAG, "YiDunVerify onClose loading关闭")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    LogUtil.log(TAG, "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    LogUtil.log(TAG, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtil.log(TAG, "YiDunVerify result = $result validate = $validate msg = $msg")
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtil.log(TAG, "YiDunVerify 验证成功 ")
                        // 提交验证到后台
                        if (selectedRule != null) {
                            mViewModel.verifyCaptcha(
                                validate,
                                selectedRule?.captcha_id ?: ""
                            )
                        }
                    } else {
                        LogUtil.log(TAG, "YiDunVerify 验证失败 ")
                        mViewModel.captchaVerifyFail()
                    }
                }
            }
        }
        // With no selected rule or an empty captcha_id, nothing is started.
        if (selectedRule != null) {
            if (!TextUtils.isEmpty(selectedRule?.captcha_id)) {
                val captchaId = selectedRule?.captcha_id
                // MODE_CAPTCHA is chosen only when verify_mode equals that enum's string form; any
                // other value uses MODE_INTELLIGENT_NO_SENSE.
                val isModeCaptcha =
                    CaptchaConfiguration.ModeType.MODE_CAPTCHA
                        .toString() == selectedRule?.verify_mode
                LogUtil.log(
                    TAG,
                    "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha"
                )
                val configuration: CaptchaConfiguration =
                    CaptchaConfiguration.Builder()
                        .captchaId(captchaId)
                        .size("small")
                        .mode(
                            if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
                        )
                        .listener(captchaListener)
                        .timeout(10000L) // 有效期，单位是毫秒
                        .debug(AppContext.isDebug())
                        .build(activity)
                Captcha.getInstance()
                    .init(configuration)
                    .validate()
            }
        }
    }

    /**
     * The spinner stops when the response arrives or after 4000 ms, whichever comes first.
     */
    private fun refreshWithDelay() {
        refreshData()
        mDatabind.root.postDelayed({
            stopRefreshing()
        }, 4000)
    }

    private fun stopRefreshing() {
        // The posted runnable can run after the view is gone, so the state is checked first.
        if (isStateInvalid()) return
        mDatabind.refreshLayout.setRefreshing(false)
    }

    private fun refreshData() {
        mViewModel.getWithdrawInfo()
    }


    /**
     * Binds the fragment into the layout before the first load.
     */
    override fun initData() {
        mDatabind.setFragment(this)
        refreshData()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * grantResults is not read. For code 1000 a token is requested either way, and an empty token
     * falls back to the message auth screen.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1000) {
            YiDunAuthUtil.getInstance()
                .getToken { appId, secretKey ->
                    if (appId.isNotEmpty() && secretKey.isNotEmpty()) {
                        if (!isStateInvalid()) {
                            // 提交后台
                            mViewModel.verifyPhone(appId, secretKey)
                        }
                    } else {
                        if (!isStateInvalid())
                            openMessageAuthActivity()
                    }
                }
        }
    }

    /**
     * isNeedRefresh is set by the dialog, the rule taps and the second withdraw response. The page
     * reloads once, then the flag is cleared.
     */
    override fun onResume() {
        super.onResume()
        if (isNeedRefresh) {
            refreshData()
            isNeedRefresh = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserWalletWithdrawEvent(event: EventMessage?) {
        if (event?.code == EventCodes.WITHDRAW_EVENT) {
            selectedRule?.apply {
                jlsp_num = 0
            }
            withdrawTaskAdapter.getItem(rule_index).apply {
                jlsp_num = 0
            }
            submitWithdraw(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent?) {
        if (isStateInvalid())
            return
        if (event == null || TextUtils.isEmpty(event.code)) {
        } else if (TextUtils.equals(event.position, "${EventCodes.WX_BIND_POSITION}")) {
            // 绑定微信回调
            mViewModel.bindWxByCode(event.code)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (isStateInvalid())
            return
        if (event != null) {
            if (event.isSuccess) {
                refreshData()
                submitWithdraw(false)
            }

        }
    }

    /**
     * RetryListener callback; it reloads the wallet data.
     */
    override fun retry() {
        refreshData()
    }

    /**
     * The rest of the flow needs selectedRule. The local bind_zfb flag is set so checkWithdraw
     * does not bind again, then the flow goes to the phone check or a submit.
     */
    override fun onZfbBindSuccess() {
        if (isStateInvalid()) return
        ToastHelper.show("绑定支付宝成功")
        if (selectedRule == null)
            return
        walletResult?.bind_zfb = true
        if (selectedRule?.is_verify_phone == 1) {
            checkPhonePermission()
        } else {
            submitWithdraw(false)
        }

    }

    /**
     * Only a toast is shown, so the withdrawal starts over from the next rule tap.
     */
    override fun onZfbBindFail(msg: String) {
        if (isStateInvalid())
            return
        ToastHelper.show("绑定支付宝失败，请稍后再试！")
    }

}
