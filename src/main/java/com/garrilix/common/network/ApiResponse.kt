/*
 * success carries data. empty and error carry none, and error also carries a message that may be
 * null.
 */
package com.garrilix.common.network

/** 一次请求交给界面的状态 */
enum class Status { SUCCESS, EMPTY, ERROR }

/**
 * 带状态的请求结果，界面按 [status] 显示内容、空页或出错页
 */
class ApiResponse<T>(val status: Status, val data: T?, val message: String? = null) {
    companion object {
        fun <T> success(data: T) = ApiResponse(Status.SUCCESS, data)
        fun <T> empty() = ApiResponse<T>(Status.EMPTY, null)
        fun <T> error(message: String?) = ApiResponse<T>(Status.ERROR, null, message)
    }
}

/** 出错页上的“重试” */
interface Retryable {
    fun retry()
}

/** Retryable 的另一个名字 */
typealias RetryListener = Retryable
