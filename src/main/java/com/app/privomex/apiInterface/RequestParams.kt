/*
 * Collects request parameters as strings in a key-sorted map and renders them either as a JSON
 * object or as a key=value form string. Null keys are ignored, and a null string value is stored
 * as an empty string.
 */
package com.app.foodmandu.apiInterface

import java.io.Serializable
import java.util.concurrent.ConcurrentSkipListMap
import org.json.JSONException
import org.json.JSONObject

class RequestParams : Serializable {

    /**
     * The skip list map keeps keys sorted and rejects nulls, hence the key guards; output follows
     * key order, not insertion order.
     */
    val urlParams: ConcurrentSkipListMap<String, String> = ConcurrentSkipListMap()

    fun put(key: String?, value: Int) {
        key?.let { urlParams[key] = value.toString() }
    }

    fun put(key: String?, value: Float) {
        key?.let { urlParams[key] = value.toString() }
    }

    fun put(key: String?, value: String?) {
        key?.let { urlParams[key] = value ?: "" }
    }

    fun put(key: String?, value: Double) {
        key?.let { urlParams[key] = value.toString() }
    }

    fun put(key: String?, value: Boolean) {
        key?.let { urlParams[key] = value.toString() }
    }

    /**
     * Every value becomes a JSON string: put("qty", 2) yields {"qty":"2"}.
     */
    fun convert() : JSONObject {
        try {
            val json = JSONObject()
            for (key in urlParams.keys) {
                json.put(key, urlParams.get(key))
            }
            return json
        } catch (e: JSONException) {
            return JSONObject()
        }
    }

    /**
     * Values are appended as stored, unescaped: b=2 and a=x give "a=x&b=2" once the trailing & is
     * cut, and no parameters give an empty string.
     */
    fun getUrlParamsFormatted(): String {
        val sbuilder = StringBuilder()
        for (key in urlParams.keys) {
            sbuilder.append(key)
            sbuilder.append("=")
            sbuilder.append(urlParams[key])
            sbuilder.append("&")
        }
        if (sbuilder.isEmpty()) return ""
        return sbuilder.substring(0, sbuilder.length - 1)
    }

    fun remove(key: String) {
        urlParams.remove(key)
    }
}
