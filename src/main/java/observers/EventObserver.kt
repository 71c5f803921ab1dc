package observers

import androidx.lifecycle.Observer
import app.oneshot.OneShotValue

/** Hands an event's value to the handler once; an event already taken is skipped. */
class EventObserver<T>(private val kind: Int, private val handler: (T) -> Any?) : Observer<OneShotValue<T>> {
    override fun onChanged(value: OneShotValue<T>) {
        value.take()?.let { handler(it) }
    }
}
