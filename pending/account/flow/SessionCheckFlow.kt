package account.flow

import session.SessionClient
import eu.zensarel.sdkticketing.library.extensions.toTreat

class SessionCheckFlow(private val client: SessionClient) {
    suspend operator fun invoke() {
        try {
            // Passes null to check; any failure is only handed to toTreat.
            client.check(null)
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
