/*
 * Both aliases read appConfig through getters, so a newly assigned bean is seen at once. Until
 * then every field holds its default, for example is_show_set_ring 0.
 */
package unnamed

/**
 * 应用配置（服务端下发，收到前为默认值）。AppConfig.config 与 UserConfig.config 即 AppConfigManager.appConfig
 */
object AppConfigManager {
    var appConfig = AppConfigBean()
}

object AppConfig {
    val config get() = AppConfigManager.appConfig
}

object UserConfig {
    val config get() = AppConfigManager.appConfig
}

data class AppConfigBean(
    /** 0 时隐藏"设置铃声" */
    val is_show_set_ring: Int = 0,
    val ad_cddn_list: AdCddnList? = null
) {
    data class AdCddnList(val cddn_ad_ccxjdjymfhcdy: Int? = null)
}
