/*
 * Each call looks up the settings file through the application context, and writes go through
 * apply. The typed put and get choose a method from the value's runtime type.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.garrilix.common.app.AppContext

/**
 * 本地设置，存于 SharedPreferences；没存过的键取默认值（"" / false / 0）
 */
object SettingsStore {
    private val prefs: SharedPreferences
        get() = AppContext.mApp.getSharedPreferences("settings", Context.MODE_PRIVATE)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getInt(key: String): Int = prefs.getInt(key, 0)
    fun getString(key: String, default: String = ""): String = prefs.getString(key, default) ?: default
    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    /**
     * All the given keys are removed in one edit.
     */
    fun remove(vararg keys: String) = prefs.edit().apply { keys.forEach { remove(it) } }.apply()

    /** 按值的类型存取（Boolean / Int / String） */
    fun <T> put(key: String, value: T) = when (value) {
        is Boolean -> putBoolean(key, value)
        is Int -> putInt(key, value)
        else -> putString(key, value.toString())
    }

    /**
     * The default decides the type: get(k, true) reads a Boolean, get(k, 5) reads an Int, and any
     * other default is turned into a string and read as a string.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T = when (default) {
        is Boolean -> getBoolean(key, default)
        is Int -> prefs.getInt(key, default)
        else -> getString(key, default.toString())
    } as T
}
