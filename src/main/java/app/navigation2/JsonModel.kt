/*
 * Serializes any subclass instance to a JSON string with Gson.
 */
package app.navigation2

import com.google.gson.Gson

abstract class JsonModel {
    fun toJson2(): String {
        return Gson().toJson(this)
    }
}
