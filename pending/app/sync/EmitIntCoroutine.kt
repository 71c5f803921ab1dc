package app.sync

import eu.zensarel.sdkticketing.library.extensions.toTreat

/**
 * Emits the given int into errorMessage; failures go to toTreat.
 */
suspend fun emitInt(owner: ConsentViewModel, int: Int){
    try {
        owner.errorMessage.emit(int)
    }catch (e: Exception){
        e.toTreat()
    }
}
