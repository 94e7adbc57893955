package unnamed

import com.stx.xhb.androidx.entity.BaseBannerInfo

/**
 * 首页轮播图的一项：type 为 1 时打开充电站地图，否则打开 targetId 的歌单
 */
class BannerItem : BaseBannerInfo {
    var img: String = ""
    var text: String = ""
    var targetId: String = ""
    var type: Int = 0

    override fun getXBannerUrl(): Any = img

    override fun getXBannerTitle(): String = text
}
