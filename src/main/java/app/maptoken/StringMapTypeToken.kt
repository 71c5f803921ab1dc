/*
 * Captures HashMap<String, String> as a runtime type so that Gson can deserialize string maps.
 */
package app.maptoken

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<java.util.HashMap<String, String>>()
