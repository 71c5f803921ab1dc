package jsonparsing

import com.google.gson.Gson

/** Reads [json] as an object of [type] with plain Gson (field names as declared). */
fun <T> parseJson(type: Class<T>, json: String?): T = Gson().fromJson(json, type)
