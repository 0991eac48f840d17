/*
 * Converts objects to and from JSON through one shared Gson instance.
 */
package app.common

import com.google.gson.Gson

object JsonUtils {
    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)

    fun <T> toObject(json: String, type: Class<T>): T = gson.fromJson(json, type)
}
