package app.sync

import eu.zensarel.sdkticketing.library.extensions.toTreat

/**
 * Any failure during these emissions is passed to toTreat rather than propagated.
 */
suspend fun showError(owner: ConsentViewModel, int: Int){
    try {
        // Code 0 also clears the service context and shows the connection error message
        if(int == 0) {
            owner.serviceContextInformation.emit(null)
            owner.errorMessage.emit(R.string.connection_error_2)
        }
        // Emitted for every code, including 0, after the extra emissions for 0.
        owner.statusCode.emit(int)
    }catch (e: Exception){
        e.toTreat()
    }
}
