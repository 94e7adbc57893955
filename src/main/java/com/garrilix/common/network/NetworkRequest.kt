/*
 * Each public method names one backend path, picks GET with query parameters or POST with a form
 * body, and gives the class the reply is parsed into. All of them go through get or post, which
 * build the URL from baseUrl, and then through send, which runs the call off the main thread. A
 * non-2xx status, an I/O error or a parse error inside the call reaches onFail with a message, and
 * anything else reaches onResult. An instance holds only the view model whose scope runs its
 * calls.
 */
package com.garrilix.common.network

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.bean.UserInfoBean
import com.garrilix.common.bean.UserMenuBean
import com.garrilix.common.bean.qcjb.WalletActionResp
import com.garrilix.common.bean.qcjb.WithdrawResp
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.bean.walk.BatteryChargingVideoBean
import com.garrilix.common.bean.WallpaperCategory
import com.garrilix.common.bean.WallpaperPage
import com.garrilix.common.bean.DailyTaskResult
import com.garrilix.common.bean.LotteryDraw
import com.garrilix.common.model.callshow.SoundHotListBean
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.model.callshow.ToolMainMusicModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import unnamed.AppConfigBean
import unnamed.HttpClient
import unnamed.ResultCallback
import unnamed.ResultObserver
import unnamed.ResultWithFailCallback
import java.io.IOException
import java.util.Objects

/**
 * 后端接口。每个请求在 IO 线程上用 OkHttp 发出、用 Gson 解析，结果在主线程、视图模型的
 * viewModelScope 里交回（视图模型销毁后不再回调）。后端地址是设置项 [baseUrl]。
 */
class NetworkRequest private constructor(private val vm: ViewModel) {

    /**
     * This method, like the others, returns at once; the parsed reply or an error message arrives
     * later through cb.
     */
    fun requestMainMusic(cb: ResultCallback<ToolMainMusicModel.Result>) =
        get("music/main", emptyMap(), ToolMainMusicModel.Result::class.java, cb)

    /** id 为分类或榜单，px 为排序（0 默认，1 热听，2 飙升，3 最新，4 人气），ps 为每页条数 */
    fun requestSoundTypeList(id: String, px: String, ps: String, cb: ResultCallback<SoundTypeListBean.Result>) =
        get("music/list", mapOf("id" to id, "px" to px, "ps" to ps), SoundTypeListBean.Result::class.java, cb)

    fun requestSoundHotList(cb: ResultCallback<SoundHotListBean.Result>) =
        get("music/hot", emptyMap(), SoundHotListBean.Result::class.java, cb)

    /**
     * A ResultObserver is accepted where a ResultCallback is expected, so it goes to get
     * unchanged.
     */
    fun searchSounds(word: String, obs: ResultObserver<SoundTypeListBean.Result>) =
        get("music/search", mapOf("word" to word), SoundTypeListBean.Result::class.java, obs)

    /** json 为歌曲条目，type 为收藏类别（"3" 音乐） */
    fun storeMusic(json: String, type: String, cb: ResultCallback<Any>) =
        post("music/store", mapOf("json" to json, "type" to type), Any::class.java, cb)

    /**
     * Same path and form as storeMusic, for callers that hold a ResultWithFailCallback.
     */
    fun postStoreMusic(json: String, type: String, cb: ResultWithFailCallback<Any>) = storeMusic(json, type, cb)

    fun cancelStoreMusic(id: String, type: String, cb: ResultCallback<Any>) =
        post("music/store/cancel", mapOf("id" to id, "type" to type), Any::class.java, cb)

    /**
     * Same call as cancelStoreMusic.
     */
    fun cancelStore(id: String, type: String, cb: ResultWithFailCallback<Any>) = cancelStoreMusic(id, type, cb)

    /**
     * The favorites list is fixed to type "3", the music kind that storeMusic uses.
     */
    fun myFavoriteSoundList(obs: ResultObserver<SoundTypeListBean.Result>) =
        get("music/store/list", mapOf("type" to "3"), SoundTypeListBean.Result::class.java, obs)

    fun requestBatteryChargingVideo(cb: ResultCallback<BatteryChargingVideoBean.Result>) =
        get("charge/videos", emptyMap(), BatteryChargingVideoBean.Result::class.java, cb)

    /** 注销当前用户；返回体里没有界面要读的东西，成功时交回 null */
    fun requestClearUser(cb: ResultCallback<Objects>) = post("user/clear", emptyMap(), null, cb)

    /**
     * send never looks at retcode, so a 2xx reply with any retcode still reaches onResult; the
     * caller checks it.
     */
    fun requestUserInfo(cb: ResultCallback<UserInfoBean>) = get("user/info", emptyMap(), UserInfoBean::class.java, cb)

    fun requestUserMenu(cb: ResultCallback<UserMenuBean>) = get("user/menu", emptyMap(), UserMenuBean::class.java, cb)

    /** version 为已装版本号；返回最新版本 */
    fun checkUpdate(version: String, cb: ResultCallback<UpdateInfoBean>) =
        get("app/update", mapOf("version" to version), UpdateInfoBean::class.java, cb)

    /** 应用配置，启动时取一次交给 AppConfigManager */
    fun requestAppConfig(cb: ResultCallback<AppConfigBean>) = get("app/config", emptyMap(), AppConfigBean::class.java, cb)
    // 走路模块：壁纸、九宫格抽奖
    fun requestWallpaperCategory(cb: ResultCallback<WallpaperCategory>) =
        get("wallpaper/category", emptyMap(), WallpaperCategory::class.java, cb)

    /** category 为空时取默认分类；page 从 1 起 */
    fun requestWallpaperList(category: String, page: Int, ps: Int, cb: ResultCallback<WallpaperPage>) =
        get("wallpaper/list", mapOf("category" to category, "page" to "$page", "ps" to "$ps"), WallpaperPage::class.java, cb)

    fun requestNineLottery(type: String, first: String, cb: ResultCallback<NineLotteryBean>) =
        get("lottery/info", mapOf("type" to type, "first" to first), NineLotteryBean::class.java, cb)

    fun drawNineLottery(cb: ResultCallback<LotteryDraw>) = post("lottery/draw", emptyMap(), LotteryDraw::class.java, cb)

    /** 看完激励视频：adId 20081 加抽奖次数，20080 领礼包 */
    fun lotteryAdReward(adId: Int, videoType: Int, cb: ResultCallback<NineLotteryBean>) =
        post("lottery/ad", mapOf("ad_id" to "$adId", "video_type" to "$videoType"), NineLotteryBean::class.java, cb)

    /**
     * The Int arguments become decimal strings in the form; txType 1 is sent as "1".
     */
    fun lotteryWithdraw(money: String, txType: Int, transferType: Int, cb: ResultCallback<DailyTaskResult>) =
        post("lottery/withdraw", mapOf("money" to money, "tx_type" to "$txType", "transfer_type" to "$transferType"), DailyTaskResult::class.java, cb)

    // 答题模块：闯关任务、钱包
    fun requestGameTasks(type: String, cb: ResultCallback<GameTaskBean.Result>) =
        get("answer/tasks", mapOf("type" to type), GameTaskBean.Result::class.java, cb)

    fun takeGameTask(id: String, cb: ResultCallback<GameTaskResultBean.Result>) =
        post("answer/tasks/take", mapOf("id" to id), GameTaskResultBean.Result::class.java, cb)

    fun requestWallet(cb: ResultCallback<AnswerWithdrawBean.Result>) =
        get("wallet/info", emptyMap(), AnswerWithdrawBean.Result::class.java, cb)

    /** dialogType "1" 预检，"2" 结算；type 1 微信，2 支付宝 */
    fun walletWithdraw(dialogType: String, withdrawId: String, type: String, cb: ResultCallback<WithdrawResp>) =
        post("wallet/withdraw", mapOf("dialog_type" to dialogType, "withdraw_id" to withdrawId, "type" to type), WithdrawResp::class.java, cb)

    /** action：join 报名限时活动，lives 领体力，bind_wx 绑定微信，phone 手机号认证，captcha 校验验证码 */
    fun walletAction(action: String, form: Map<String, String>, cb: ResultCallback<WalletActionResp>) =
        post("wallet/$action", form, WalletActionResp::class.java, cb)

    /**
     * addQueryParameter percent-encodes each value, so the word "a b" is sent as word=a%20b.
     * Parameters keep the map's insertion order.
     */
    private fun <T> get(path: String, query: Map<String, String>, type: Class<T>?, cb: ResultCallback<T>) =
        send(Request.Builder().url(url(path).apply { query.forEach { (k, v) -> addQueryParameter(k, v) } }.build()), type, cb)

    /**
     * The map is sent as an application/x-www-form-urlencoded body. An empty map still sends a
     * POST with an empty body.
     */
    private fun <T> post(path: String, form: Map<String, String>, type: Class<T>?, cb: ResultCallback<T>) =
        send(Request.Builder().url(url(path).build())
            .post(FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build()), type, cb)

    private fun url(path: String) = (baseUrl.trimEnd('/') + "/" + path).toHttpUrl().newBuilder()

    /** 在 IO 线程执行请求，[type] 为 null 时不解析返回体；结果回到主线程 */
    private fun <T> send(request: Request.Builder, type: Class<T>?, cb: ResultCallback<T>) {
        // launch returns at once, so send never waits for the reply.
        vm.viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // runCatching turns any exception from the call, the status check, the body read
                // or parsing into a failed Result, so none escapes the coroutine.
                runCatching {
                    // use closes the response, and with it the body, on both success and failure.
                    HttpClient.client.newCall(request.build()).execute().use { response ->
                        if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                        // A null body makes !! throw a NullPointerException, which ends up in
                        // onFail.
                        val body = response.body!!.string()
                        // When type is null, the body is read and dropped and onResult gets null,
                        // as requestClearUser does. Gson returns null for an empty body, so a
                        // blank 2xx reply also reaches onResult with null.
                        if (type == null) null else gson.fromJson(body, type)
                    }
                }
            }
            // The message falls back to toString when the exception has no message. A 404 status
            // gives "HTTP 404".
            result.fold({ cb.onResult(it) }, { cb.onFail(it.message ?: it.toString()) })
        }
    }

    companion object {
        /**
         * 后端地址。默认本机回环和固定端口，可由系统属性 garrilix.backend 给出；测试和启动命令
         * 把它指向自己起的后端替身。
         */
        @JvmStatic
        var baseUrl: String = System.getProperty("garrilix.backend") ?: "http://127.0.0.1:8089/"

        /**
         * One Gson instance is shared by every NetworkRequest and used from IO threads.
         */
        private val gson = Gson()

        @JvmStatic
        fun of(vm: BaseViewModel) = NetworkRequest(vm)

        @JvmStatic
        fun request(vm: BaseViewModel) = NetworkRequest(vm)
    }
}
