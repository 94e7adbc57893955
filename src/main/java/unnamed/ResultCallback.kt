/*
 * The one-argument constructor supplies a failure lambda that does nothing, and both typealiases
 * name this same class.
 */
package unnamed

/**
 * 网络请求的回调，两个回调都在主线程调用：成功时收到解析出的结果，失败（连不上、HTTP 出错、
 * 返回体解析不了）时收到错误说明。只给一个回调时失败被忽略。
 */
class ResultCallback<T>(val onResult: (T?) -> Unit, val onFail: (String?) -> Unit) {
    constructor(onResult: (T?) -> Unit) : this(onResult, {})
}

/** 同一回调的另外两个名字：带失败回调的，与只看结果的 */
typealias ResultWithFailCallback<T> = ResultCallback<T>
typealias ResultObserver<T> = ResultCallback<T>
