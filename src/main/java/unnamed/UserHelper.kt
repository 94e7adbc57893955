/*
 * Being logged in means only that the token key holds a non-empty string; clear removes it, along
 * with the name and avatar keys, in one edit.
 */
package unnamed

/**
 * 当前用户：令牌、昵称、头像存于 SettingsStore；clear 清掉它们（注销）
 */
class UserHelper private constructor() {
    fun isLogin(): Boolean = SettingsStore.getString(KEY_TOKEN).isNotEmpty()

    fun clear() = SettingsStore.remove(KEY_TOKEN, "USER_NAME", "USER_HEAD")

    companion object {
        const val KEY_TOKEN = "USER_TOKEN"
        private val instance = UserHelper()

        fun getInstance(): UserHelper = instance
    }
}
