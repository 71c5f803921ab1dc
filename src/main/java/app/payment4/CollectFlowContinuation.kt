/*
 * Logs every busyState value as it is collected; any exception is passed to toTreat.
 */
package app.payment4

import eu.zensarel.sdkticketing.library.extensions.toTreat
import android.util.Log

suspend fun collectBusyState(viewModel: TariffViewModel) = try {
  viewModel.busyState.collect {
    Log.i("TariffViewModel", "collect busyState with flow : $it")
  }
} catch (e: Exception) {
  e.toTreat()
}
