/*
 * Home music reply of music/main: banners in lunbo and featured entries in jingXuanList, each
 * defaulting to an empty list.
 */
package com.garrilix.common.model.callshow

/**
 * 首页音乐数据：轮播图与精选分类
 */
class ToolMainMusicModel {

    class Result(var lunbo: List<Lunbo> = emptyList(), var jingXuanList: List<JingXuan> = emptyList())

    /** type 为 1 时打开充电地图，否则打开 targetid 对应的歌单 */
    class Lunbo(var img: String = "", var text: String = "", var targetid: String = "", var type: Int = 0)

    class JingXuan(var targetid: String = "", var text: String = "", var img: String = "")
}
