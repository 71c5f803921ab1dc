/*
 * Declares NFC card operations for a coroutine gateway. Read and update take an Activity and an
 * NfcUserInterface and report through a callback, so the suspend call itself finishes
 * independently of the outcome. managerMediaDetailsAsync instead returns a Deferred Result that
 * may hold a null MediaManager.
 */
package eu.zensarel.rceandroidlibrary.functions.card

import android.app.Activity
import android.content.Context
import android.util.Pair

import kotlin.Result
import kotlin.Unit

import eu.zensarel.rceandroidlibrary.library.nfc.interfaces.NfcUserInterface
import eu.zensarel.rceandroidlibrary.shared.entities.nfc.NfcWritingTypeEnum
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaManager
import eu.zensarel.rceandroidlibrary.shared.entities.support.OperationMediaResult

import kotlin.coroutines.Continuation

import kotlin.jvm.functions.Function1

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * NFC card operations; read and update report their outcome through the callback rather than a
 * Deferred, and their continuation yields only Unit.
 */
interface CardGateway {
    /**
     * The callback receives a Result of a pair of the media outcome and the writing type, so
     * failures arrive as a failed Result, not as a thrown exception.
     */
    suspend fun readCardAsync(activity: Activity, nfcUserInterface: NfcUserInterface, completionHandler: (Result<Pair<OperationMediaResult?, NfcWritingTypeEnum>?>) -> Unit)
    /**
     * Takes the same callback shape as read, so one handler type serves both calls, and it
     * receives the update's media outcome and writing type.
     */
    suspend fun updateCardAsync(activity: Activity, nfcUserInterface: NfcUserInterface, completionHandler: (Result<Pair<OperationMediaResult?, NfcWritingTypeEnum>?>) -> Unit)
    /**
     * Unlike read and update, this returns a Deferred Result, so the caller awaits it.
     */
    suspend fun managerMediaDetailsAsync(): Deferred<Result<MediaManager?>>

    /**
     * These properties are mutable state that the async operations share, so they need setting
     * before use.
     */
    var contextWebApiInstance: ContextWebApi

    var context: Context

    var coroutineScope: CoroutineScope

}
