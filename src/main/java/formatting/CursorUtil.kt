package formatting

import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum

/** Text of the SDK's logged errors. */
object CursorUtil {
    /** The error's code and description, the tag telling where it happened, the step and the detail. */
    @JvmStatic
    fun formatError(error: GlobalReturnEnum, tag: Int, step: String, detail: String): String =
        "[${error.code}] ${error.description} ($tag) $step: $detail"
}
