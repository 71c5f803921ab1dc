package app.timing

/** Reads "KEY:value" entries out of the comma-joined browser details the payment page's script returns. */
object StringUtils2 {
    /** The value after "key:", up to the next ",KEY:" entry or the end; "" when the key is absent. */
    @JvmStatic
    fun getValueAfterInfoElementKey(text: String?, key: String): String =
        Regex(Regex.escape("$key:") + "(.*?)(?=,[A-Z]+:|$)").find(text.orEmpty())?.groupValues?.get(1) ?: ""
}
