/*
 * Both readers defer to org.json's opt methods, which return a default instead of throwing for an
 * absent key.
 */
package app.core

import org.json.JSONObject

/**
 * Field readers for the bundled JSON data: a missing key reads as 0 or "".
 */
object parser {
    fun JSONObject.readInt(key: String): Int = optInt(key)

    fun JSONObject.readString(key: String): String = optString(key)
}
