/*
 * Implements the token gateway locally, with no network call: a fresh random UUID becomes the auth
 * token and is stored as the sessionId of the shared ContextWebApi, and a token counts as valid
 * when it is non-empty and passes isValidUUID. Both methods start their work on the IO dispatcher
 * of the injected scope and return a Deferred whose result begins as an error Result and is
 * replaced only on success.
 */
package eu.zensarel.rceandroidlibrary.functions.token.implementation

import android.content.Context
import eu.zensarel.rceandroidlibrary.errors.ErrorFactory
import eu.zensarel.rceandroidlibrary.functions.token.TokenGateway
import eu.zensarel.rceandroidlibrary.library.extensions.isValidUUID
import eu.zensarel.rceandroidlibrary.library.extensions.toTreat
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class RlaTokenGateway(
    override var coroutineScope: CoroutineScope,
    override var contextWebApiInstance: ContextWebApi,
    override var context:Context): TokenGateway{



    override suspend fun checkAuthTokenAsync(sessionId:String): Deferred<Result<Boolean>> {


        // The Deferred is returned at once, so callers must await it to get the Result.
        return coroutineScope.async(Dispatchers.IO) {
            var result: Result<Boolean> =
                ErrorFactory.errorUnknownTreatment(errorMessage = "Unable to execute the function")
            var sessionIdLocal:String = sessionId
            try{

                // The token is considered valid unless it is empty or not a UUID
                result = Result.success(true)
                // An empty string short-circuits to false before isValidUUID runs, and a non-UUID
                // string gives success(false), not a failure.
                if(sessionIdLocal.isEmpty() || !sessionIdLocal.isValidUUID()){
                    result = Result.success(false)

                }

            } catch (e: Exception) {
                // The catch leaves result at its initial error value, so a thrown exception is
                // returned as that failure.
                e.toTreat()

            }
            return@async result
        }
    }




    override suspend fun getAuthTokenAsync(): Deferred<Result<String>> {
        return coroutineScope.async(Dispatchers.IO) {

            var result: Result<String> =
                ErrorFactory.errorUnknownTreatment(errorMessage = "Failed to execute the function")
            try{
                val authTokenRaw:String = UUID.randomUUID().toString()

                // If this check fails, sessionId is left unchanged and the initial error Result is
                // returned.
                if( true == authTokenRaw.isValidUUID()){

                    // The sessionId is written before the Result is produced, so anyone awaiting
                    // the Deferred sees it already set.
                    contextWebApiInstance.sessionId = authTokenRaw
                    result = Result.success(authTokenRaw)
                    return@async result
                }

            } catch (e: Exception) {
                e.toTreat()
            }

            return@async result

        }
    }





}
