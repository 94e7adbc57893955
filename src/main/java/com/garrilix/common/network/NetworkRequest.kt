package com.garrilix.common.network

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.bean.UserInfoBean
import com.garrilix.common.bean.UserMenuBean
import com.garrilix.common.bean.walk.BatteryChargingVideoBean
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
import okhttp3.OkHttpClient
import okhttp3.Request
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

    fun requestMainMusic(cb: ResultCallback<ToolMainMusicModel.Result>) =
        get("music/main", emptyMap(), ToolMainMusicModel.Result::class.java, cb)

    /** id 为分类或榜单，px 为排序（0 默认，1 热听，2 飙升，3 最新，4 人气），ps 为每页条数 */
    fun requestSoundTypeList(id: String, px: String, ps: String, cb: ResultCallback<SoundTypeListBean.Result>) =
        get("music/list", mapOf("id" to id, "px" to px, "ps" to ps), SoundTypeListBean.Result::class.java, cb)

    fun requestSoundHotList(cb: ResultCallback<SoundHotListBean.Result>) =
        get("music/hot", emptyMap(), SoundHotListBean.Result::class.java, cb)

    fun searchSounds(word: String, obs: ResultObserver<SoundTypeListBean.Result>) =
        get("music/search", mapOf("word" to word), SoundTypeListBean.Result::class.java, obs)

    /** json 为歌曲条目，type 为收藏类别（"3" 音乐） */
    fun storeMusic(json: String, type: String, cb: ResultCallback<Any>) =
        post("music/store", mapOf("json" to json, "type" to type), Any::class.java, cb)

    fun postStoreMusic(json: String, type: String, cb: ResultWithFailCallback<Any>) = storeMusic(json, type, cb)

    fun cancelStoreMusic(id: String, type: String, cb: ResultCallback<Any>) =
        post("music/store/cancel", mapOf("id" to id, "type" to type), Any::class.java, cb)

    fun cancelStore(id: String, type: String, cb: ResultWithFailCallback<Any>) = cancelStoreMusic(id, type, cb)

    fun myFavoriteSoundList(obs: ResultObserver<SoundTypeListBean.Result>) =
        get("music/store/list", mapOf("type" to "3"), SoundTypeListBean.Result::class.java, obs)

    fun requestBatteryChargingVideo(cb: ResultCallback<BatteryChargingVideoBean.Result>) =
        get("charge/videos", emptyMap(), BatteryChargingVideoBean.Result::class.java, cb)

    /** 注销当前用户；返回体里没有界面要读的东西，成功时交回 null */
    fun requestClearUser(cb: ResultCallback<Objects>) = post("user/clear", emptyMap(), null, cb)

    fun requestUserInfo(cb: ResultCallback<UserInfoBean>) = get("user/info", emptyMap(), UserInfoBean::class.java, cb)

    fun requestUserMenu(cb: ResultCallback<UserMenuBean>) = get("user/menu", emptyMap(), UserMenuBean::class.java, cb)

    /** version 为已装版本号；返回最新版本 */
    fun checkUpdate(version: String, cb: ResultCallback<UpdateInfoBean>) =
        get("app/update", mapOf("version" to version), UpdateInfoBean::class.java, cb)

    private fun <T> get(path: String, query: Map<String, String>, type: Class<T>?, cb: ResultCallback<T>) =
        send(Request.Builder().url(url(path).apply { query.forEach { (k, v) -> addQueryParameter(k, v) } }.build()), type, cb)

    private fun <T> post(path: String, form: Map<String, String>, type: Class<T>?, cb: ResultCallback<T>) =
        send(Request.Builder().url(url(path).build())
            .post(FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build()), type, cb)

    private fun url(path: String) = (baseUrl.trimEnd('/') + "/" + path).toHttpUrl().newBuilder()

    /** 在 IO 线程执行请求，[type] 为 null 时不解析返回体；结果回到主线程 */
    private fun <T> send(request: Request.Builder, type: Class<T>?, cb: ResultCallback<T>) {
        vm.viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching {
                    client.newCall(request.build()).execute().use { response ->
                        if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                        val body = response.body!!.string()
                        if (type == null) null else gson.fromJson(body, type)
                    }
                }
            }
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

        private val client = OkHttpClient()
        private val gson = Gson()

        @JvmStatic
        fun of(vm: BaseViewModel) = NetworkRequest(vm)

        @JvmStatic
        fun request(vm: BaseViewModel) = NetworkRequest(vm)
    }
}
