/*
 * Hot words of music/hot; the defaults give an empty Data with an empty word list.
 */
package com.garrilix.common.model.callshow

/**
 * 搜索页的热门搜索词：data.data 是词表
 */
class SoundHotListBean {

    class Result(var data: Data = Data())

    class Data(var retcode: String = "", var data: List<String> = emptyList())
}
