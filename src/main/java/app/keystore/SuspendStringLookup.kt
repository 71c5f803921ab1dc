package app.keystore

import android.content.Context
import app.personalization.ProcessScopeHolder
import app.personalization.TariffReloadCoroutine
import app.sidesheet.JsonCredentialsParser
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlin.jvm.internal.Ref
import result.PersoResult
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Awaits the async tariff reload and stores its result in the holder. Any exception is handed to
 * toTreat instead of propagating, so callers must not treat a returned call as a fresh result.
 */
suspend fun loadInto(rv: Ref.ObjectRef<PersoResult>, ctx: Context, id: String) {
    try {
        rv.element =
            (JsonCredentialsParser.launchAsync(
                ProcessScopeHolder.scope,
                Dispatchers.Default,
                TariffReloadCoroutine(ctx, id, null),
                2
            ) as Deferred<PersoResult>).await()
    } catch (e: Exception) {
        // the holder keeps its previous value on failure
        e.toTreat()
    }
}

/** The coroutine that HceApi.loadTariff runs (runBlocking): it runs loadInto. */
class SuspendStringLookup(private val rv: Ref.ObjectRef<PersoResult>, private val ctx: Context, private val id: String, completion: Continuation<Unit>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { loadInto(rv, ctx, id) }.startCoroutineUninterceptedOrReturn(completion)
}
