/*
 * Kotlin Function1 that receives an internet-availability Boolean. If there is no connection, it
 * reports NEED_INTERNET_CONNECTION through the install callback; otherwise it starts a
 * ServiceInstallCoroutine in the given scope. The constructor captures everything the coroutine
 * needs, and invoke hands it over unchanged.
 */
package app.install;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.remote.ServiceInstallCoroutine;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import app.sidesheet.JsonCredentialsParser;

import android.content.Context;

import eu.zensarel.sdkticketing.CallerCredentials;
import eu.zensarel.sdkticketing.CoreLib;
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import eu.zensarel.sdkticketing.corelibfunctions.services.ServiceInstallationCallback;

public final class InstallConfirmHandler implements Function1 {
    public final ServiceInstallationCallback installCallback;
    public final CoroutineScope scope;
    public final Ref.IntRef interactor;
    public final String serviceId;
    public final CoreLib installer;
    public final CallerCredentials credentials;
    public final Context context;

    public InstallConfirmHandler(ServiceInstallationCallback installCallback,
                                 CoroutineScope scope,
                                 Ref.IntRef interactor,
                                 String serviceId,
                                 CoreLib installer,
                                 CallerCredentials credentials,
                                 Context context) {
        this.installCallback = installCallback;
        this.scope = scope;
        this.interactor = interactor;
        this.serviceId = serviceId;
        this.installer = installer;
        this.credentials = credentials;
        this.context = context;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a non-null Boolean. Null throws NullPointerException on unboxing,
        // and another type throws ClassCastException, before the callback is used.
        boolean isInternetAvailable = ((Boolean) p1).booleanValue();
        CoreLib.CoreLibCompanion companion = CoreLib.companion;
        ServiceInstallationCallback callback = this.installCallback;
        Unit unit = Unit.INSTANCE;
        // With no connection the install is never attempted; the callback gets the enum's code
        // once and invoke returns at once.
        if (!isInternetAvailable) {
            callback.onInstallFinishedWith(GlobalReturnEnum.NEED_INTERNET_CONNECTION.getCode());
            return unit;
        }

        // The captured IntRef, service id, CoreLib, credentials, context and callback are passed
        // to the job as they are, with null as the last argument.
        ServiceInstallCoroutine installJob = new ServiceInstallCoroutine(
                this.interactor,
                this.serviceId,
                this.installer,
                this.credentials,
                this.context,
                callback,
                null
        );
        // invoke returns Unit right after this call and reads no result from the launch.
        JsonCredentialsParser.launch(this.scope, null, null, installJob, 3);
        return unit;
    }
}
