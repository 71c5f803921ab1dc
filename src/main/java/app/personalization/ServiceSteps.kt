package app.personalization

import android.content.Context

/** Identification step of an HCE service (state 2 to 3): 0 on success, 241 on timeout, else 255. */
suspend fun fetchSessionStatus(context: Context, aid: String): Int = IdentificationRequest(context, aid).execute()

/** Personalization step of an HCE service (state 4 to 5): 0 on success, 241 on timeout, else 255. */
suspend fun fetchCardStatus(context: Context, aid: String): Int = PersonalizationRequest(context, aid).execute()
