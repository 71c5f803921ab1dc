package H1

import android.util.Base64

/** Encodes a value sent to the server (HMPInfoForApiCall's serial number) as Base64 of its UTF-8 bytes. */
fun encode(value: String): String = Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
