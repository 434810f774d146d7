package eureka.futbolecuadorapp.helpers

import android.content.Context
import com.google.gson.Gson

/**
 * One preferences file holding values as JSON. getObject gives null for a missing key; a stored
 * value of another shape (an object read as an array, or the reverse) throws JsonSyntaxException.
 */
class SharedPrefApi(context: Context, private val gson: Gson) {

    private val preferences = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    fun <T> getObject(key: String, type: Class<T>): T? = preferences.getString(key, null)?.let { gson.fromJson(it, type) }

    fun putObject(key: String, value: Any) = preferences.edit().putString(key, gson.toJson(value)).apply()

    fun removeObject(key: String) = preferences.edit().remove(key).apply()

    fun setLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    /**
     * 0 when the key is missing.
     */
    fun getLongValue(key: String): Long = preferences.getLong(key, 0L)
}
