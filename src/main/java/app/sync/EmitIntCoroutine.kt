package app.sync

import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The coroutine that ConsentViewModel.setTitleRes launches: it runs emitInt. */
class EmitIntCoroutine(private val int: Int, private val owner: ConsentViewModel, completion: Continuation<Unit>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { emitInt(owner, int) }.startCoroutineUninterceptedOrReturn(completion)
}

/**
 * Emits the given int (a title string resource) into the title; failures go to toTreat.
 */
suspend fun emitInt(owner: ConsentViewModel, int: Int){
    try {
        owner.mutableTitle.emit(int)
    }catch (e: Exception){
        e.toTreat()
    }
}
