package app.keystore

import android.content.Context
import app.calypso.HceMasterFile
import app.personalization.TaskScopeHolder
import app.personalization.TokenUpdateRequest
import app.sidesheet.JsonCredentialsParser
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import state.StateResult

/**
 * Awaits the token update and stores the result as an Int. The awaited value must be a Number; any
 * other type fails the cast, goes to toTreat and leaves the state value untouched.
 */
suspend fun loadStateInto(rv: StateResult, ctx: Context, id: String, req: HceMasterFile) {
    try {
        // Deferred<*> plus Number keeps the await untyped, so Long or Double results are also
        // truncated through toInt.
        rv.value =
            ((JsonCredentialsParser.launchAsync(
                TaskScopeHolder.scope,
                Dispatchers.Default,
                TokenUpdateRequest(ctx, id, req, null),
                2
            ) as Deferred<*>).await() as Number).toInt()
    } catch (e: Exception) {
        // the state keeps its previous value on failure
        toTreat(e)
    }
}
