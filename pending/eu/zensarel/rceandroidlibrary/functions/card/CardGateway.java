package eu.zensarel.rceandroidlibrary.functions.card;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import kotlin.Result;
import kotlin.Unit;

import eu.zensarel.rceandroidlibrary.library.nfc.interfaces.NfcUserInterface;
import eu.zensarel.rceandroidlibrary.shared.entities.nfc.NfcWritingTypeEnum;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi;
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaManager;
import eu.zensarel.rceandroidlibrary.shared.entities.support.OperationMediaResult;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;

/**
 * NFC card operations; read and update report their outcome through the callback rather than a
 * Deferred, and their continuation yields only Unit.
 */
public interface CardGateway {
    /**
     * The callback receives a Result of a pair of the media outcome and the writing type, so
     * failures arrive as a failed Result, not as a thrown exception.
     */
    public Object readCardAsync(Activity activityContext, NfcUserInterface nfcUserInterface, Function1<? super Result<? extends Pair<OperationMediaResult, NfcWritingTypeEnum>>, Unit> operationMediaCallback, Continuation<? super Unit> continuation);
    public Object updateCardAsync(Activity activityContext, NfcUserInterface nfcUserInterface, Function1<? super Result<? extends Pair<OperationMediaResult, NfcWritingTypeEnum>>, Unit> operationMediaCallback, Continuation<? super Unit> continuation);
    /**
     * Unlike read and update, this returns a Deferred Result, so the caller awaits it.
     */
    public Object managerMediaDetailsAsync(Continuation<? super Deferred<Result<MediaManager>>> continuation);

    /**
     * These properties are mutable state that the async operations share, so they need setting
     * before use.
     */
    public ContextWebApi getContextWebApiInstance();
    public void setContextWebApiInstance(ContextWebApi contextWebApi);

    public Context getContext();
    public void setContext(Context context);

    public CoroutineScope getCoroutineScope();
    public void setCoroutineScope(CoroutineScope coroutineScope);

}
