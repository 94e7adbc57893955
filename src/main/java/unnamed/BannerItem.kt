package unnamed

/**
 * 首页轮播图的一项：type 为 1 时打开充电站地图，否则打开 targetId 的歌单
 */
class BannerItem {
    var img: String = ""
    var text: String = ""
    var targetId: String = ""
    var type: Int = 0
}
