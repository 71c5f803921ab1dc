package codec

import com.google.gson.Gson

/** The JSON text of this object, as screens pass a tariff in their intent extras (ByteOps reads it back). */
fun Any.toSerializable(): String = Gson().toJson(this)
