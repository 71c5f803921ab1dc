package app.keystore

import android.content.Context
import app.personalization.ProcessScopeHolder
import app.personalization.TariffReloadCoroutine
import app.sidesheet.JsonCredentialsParser
import eu.zensarel.sdkticketing.library.extensions.toTreat
import holders.ResultHolder
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers

/**
 * Awaits the async tariff reload and stores its string in the holder. Any exception is handed to
 * toTreat instead of propagating, so callers must not treat a returned call as a fresh result.
 */
suspend fun loadInto(rv: ResultHolder<String?>, ctx: Context, id: String) {
    try {
        rv.result =
            (JsonCredentialsParser.launchAsync(
                ProcessScopeHolder.scope,
                Dispatchers.Default,
                TariffReloadCoroutine(ctx, id, null),
                2
            ) as Deferred<String?>).await()
    } catch (e: Exception) {
        // the holder keeps its previous value on failure
        toTreat(e)
    }
}
