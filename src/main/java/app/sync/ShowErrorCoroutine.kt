package app.sync

import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The coroutine that ConsentViewModel.setStep launches: it runs showError. */
class ShowErrorCoroutine(private val int: Int, private val owner: ConsentViewModel, completion: Continuation<Unit>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { showError(owner, int) }.startCoroutineUninterceptedOrReturn(completion)
}

/**
 * Any failure during these emissions is passed to toTreat rather than propagated.
 */
suspend fun showError(owner: ConsentViewModel, int: Int){
    try {
        // Code 0 also clears the service context and shows the connection error message
        if(int == 0) {
            owner.mutableDetail.emit(null)
            owner.mutableTitle.emit(R.string.connection_error_2)
        }
        // Emitted for every code, including 0, after the extra emissions for 0.
        owner.mutableStep.emit(int)
    }catch (e: Exception){
        e.toTreat()
    }
}
