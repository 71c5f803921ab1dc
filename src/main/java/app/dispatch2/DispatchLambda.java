/*
 * Packs many unrelated one-argument callbacks into one Function1: the constructor stores a branch
 * index and two captured objects, and invoke casts those captures and its argument to the types
 * the selected body expects. The bodies cover handler cleanup, a focus-triggered coroutine launch,
 * birth-date entry for registration, SQLite binding, updating and row mapping, a Dump insert,
 * navigation option setup, back-stack entry resolution, disk cache editor detachment, country
 * selection, change-only text forwarding and payment status handling. Most bodies return Unit; the
 * database, mapping and navigation ones return their own results. Any throwable escaping a body is
 * rethrown unchanged through rethrow, without being wrapped.
 */
package app.dispatch2;

import base.BaseActivity;

import age.AgeFormatter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;


import kotlin.collections.ArraysKt;

import com.google.gson.Gson;

import app.countrypicker.CountryPickerState;

import kotlin.Unit;

import app.country.Country;

import kotlinx.coroutines.CoroutineScope;

import dates.DateParser;

import androidx.room.util.SQLiteStatementUtil;

import logging.Logger;

import app.dump.Dump;

import emitters.Emitter;

import errors.ApplicationErrorCode;

import eu.zensarel.nfcniceticket.ui.rce.updatestatusorder.galrezo.GalrezoPaymentCallback;
import eu.zensarel.nfcniceticket.ui.rce.updatestatusorder.galrezo.GalrezoStatusViewModel;
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.tariff.domain.entities.Article;
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffInfo;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.compose.ui.focus.FocusState;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import navigation.BackStackEntry;
import navigation.NavControllerState;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptionsBuilder;
import navigation.NavOptionsDsl;
import navigation.NavOptionsImpl;
import navigation.RestoreOptions;
import navigation.StatusObserver;

import navstate.ArgsHolder;
import navstate.NavBackStack;

import okhttp3.internal.cache.DiskLruCache;

import app.ticketing.order.OrderInformation2;
import app.ticketing.order.UpdateStatusOrderResult;

import app.galrezo.PaymentState;

import app.payment6.PaymentSdkComponent;

import account.flow.DateStepScreen;
import account.flow.RegistrationViewModel;
import account.flow.SessionCheckFlow;

import androidx.compose.foundation.relocation.BringIntoViewRequester;

import room.AppServices;

import kotlin.sequences.SequencesKt;

import sqlite.SqliteDatabase;
import sqlite.Statement;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.compose.runtime.MutableState;

import tariff.dao.TariffDatabase;

import material.TextComponent;

import kotlin.text.StringsKt;

import app.database.ValidationDao;

/* Several one-argument lambdas share this class; `branch` selects which body runs. */
public final class DispatchLambda implements Function1 {
    /**
     * Picks the body in invoke: values 0 to 12 map to their own cases, and any other value runs
     * the payment-status default body.
     */
    public final int branch;
    /**
     * The two captures are typed only as Object; each body casts them without checks, so a pair
     * that does not match the branch fails with ClassCastException only when invoke runs.
     */
    public final Object first;
    public final Object second;

    /**
     * Stores the three values as given, with no validation; a wrong branch or capture type
     * surfaces later, inside invoke.
     */
    public DispatchLambda(int i, Object obj, Object obj2) {
        this.branch = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Dispatches on branch. The argument's meaning differs per body: a completion throwable, focus
     * state, typed text, database handle or connection, navigation options, back-stack entry,
     * country or status result.
     */
    @Override
    public final Object invoke(Object obj) {
        // The outer try routes every throwable, checked or not, through rethrow so it leaves this
        // method unchanged.
        try {
            Unit unit = Unit.INSTANCE;
            switch (this.branch) {
                case 0: {
                    EventCallback eventCallback = (EventCallback) this.first;
                    Runnable callback = (Runnable) this.second;
                    // The throwable argument is not read, so the callback is removed from the
                    // handler whether completion was normal or failed.
                    Throwable th = (Throwable) obj;
                    eventCallback.handler.removeCallbacks(callback);
                    return unit;
                }
                case 1: {
                    CoroutineScope coroutineScope = (CoroutineScope) this.first;
                    BringIntoViewRequester sessionStage = (BringIntoViewRequester) this.second;
                    FocusState focusState = (FocusState) obj;
                    // Only gaining focus launches the coroutine; losing focus does nothing. The
                    // launch adds an empty context and default start, so the coroutine runs in
                    // coroutineScope's own context.
                    if (focusState.isFocused()) {
                        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new SessionCheckFlow(sessionStage, null));
                    }
                    return unit;
                }
                case 2: {
                    RegistrationViewModel registrationViewModel = (RegistrationViewModel) this.first;
                    Context activity = (Activity) this.second;
                    String str = (String) obj;
                    String ageText = "";
                    try {
                        // Keeps digits only, so typed text such as 12/03/1990 becomes 12031990,
                        // and letters or separators the user typed are dropped.
                        StringBuilder sb = new StringBuilder();
                        int length = str.length();
                        for (int i = 0; i < length; i++) {
                            char cCharAt = str.charAt(i);
                            if (Character.isDigit(cCharAt)) {
                                sb.append(cCharAt);
                            }
                        }
                        // At most the first eight digits reach the formatter, so extra typed
                        // digits are discarded before slashes are inserted.
                        String strFormatWithSlashes = DateStepScreen.formatWithSlashes(StringsKt.take(sb.toString(), 8));
                        Logger.log("FORMATTED DATE OBTAINED => " + strFormatWithSlashes);
                        int textLength;
                        // Writes the formatted text back into emailField, passing the text length
                        // for both trailing arguments of fieldValue.
                        registrationViewModel.emailField.setValue(TextComponent.fieldValue(strFormatWithSlashes, textLength = strFormatWithSlashes.length(), textLength));
                        // Only a ten-character formatted result is parsed; any shorter result
                        // skips parsing and goes straight to the not-found path below.
                        if (strFormatWithSlashes.length() == 10) {
                            Date date;
                            // A parser exception leaves date null and falls through to the
                            // not-found path; a null result from the parser itself is treated the
                            // same way.
                            try {
                                date = DateParser.parse(strFormatWithSlashes);
                            } catch (Exception e) {
                                ExceptionExtensionKt.toTreat(e);
                                date = null;
                            }
                            // A successful parse sets both loading flags to true before the
                            // display values are derived from the same text.
                            if (date != null) {
                                Logger.log("DATE FOUND => " + strFormatWithSlashes);
                                MutableLiveData secondStepLoading = registrationViewModel.secondStepLoading;
                                Boolean found = Boolean.TRUE;
                                secondStepLoading.setValue(found);
                                registrationViewModel.firstStepLoading.setValue(found);
                                // Parses the text again and formats it with a pattern taken from a
                                // string resource and the French locale; with no activity the
                                // pattern argument is null.
                                String string = new SimpleDateFormat(activity != null ? activity.getString(2132018581) : null, Locale.FRANCE).format(DateParser.parse(strFormatWithSlashes));
                                MutableLiveData mutableLiveData = registrationViewModel.selectedOption;
                                String string2;
                                // With an activity, the age is computed from the reformatted
                                // string; if that parse or formatting throws, ageText stays empty
                                // and the message resource is still filled with it.
                                if (activity != null) {
                                    try {
                                        ageText = AgeFormatter.formatAge(activity, DateParser.parse(string));
                                    } catch (Exception e2) {
                                        ExceptionExtensionKt.toTreat(e2);
                                    }
                                    string2 = activity.getString(2132017611, ageText);
                                } else {
                                    string2 = null;
                                }
                                // selectedOption receives null when no activity was captured,
                                // since no message resource can be read then.
                                mutableLiveData.setValue(string2);
                                Date date2 = DateParser.parse(strFormatWithSlashes);
                                // birthYear is formatted with a second resource pattern, separate
                                // from the one used for the age calculation above.
                                registrationViewModel.birthYear.setValue(new SimpleDateFormat(activity != null ? activity.getString(2132017218) : null, Locale.FRANCE).format(date2));
                                return unit;
                            }
                        }
                        // Reached for text that is not ten characters long or that fails to parse;
                        // birthYear is cleared and both loading flags are set to false.
                        Logger.log("DATE NOT FOUND => " + strFormatWithSlashes);
                        registrationViewModel.birthYear.setValue("");
                        MutableLiveData secondStepLoading = registrationViewModel.secondStepLoading;
                        Boolean notFound = Boolean.FALSE;
                        secondStepLoading.setValue(notFound);
                        registrationViewModel.firstStepLoading.setValue(notFound);
                    } catch (Exception e3) {
                        ExceptionExtensionKt.toTreat(e3);
                    }
                    return unit;
                }
                case 3: {
                    ContentValues contentValues = (ContentValues) this.first;
                    Object[] objArr = (Object[]) this.second;
                    SqliteDatabase sqliteDatabase5 = (SqliteDatabase) obj;
                    // Returns whatever the database's update call returns for the captured values
                    // and arguments.
                    return sqliteDatabase5.update(contentValues, objArr);
                }
                case 4: {
                    AppServices.RoomQuery roomQuery = (AppServices.RoomQuery) this.first;
                    Function1 actionInvoker = (Function1) this.second;
                    SqliteDatabase sqliteDatabase6 = (SqliteDatabase) obj;
                    int poolSize = AppServices.RoomQuery.poolSize;
                    // Compiles the captured SQL, then binds each argument by the type code stored
                    // at the same position.
                    Statement sQLiteStatementCompileStatement = sqliteDatabase6.compileStatement(roomQuery.sql);
                    int length2 = roomQuery.argTypes.length;
                    // Binding starts at index 1, matching SQLite's one-based parameters, so slot 0
                    // of each argument array is never read; with argTypes of length 3, indices 1
                    // and 2 are bound. Codes 1 to 5 mean long, double, string, blob and null; any
                    // other code leaves that index unbound.
                    for (int i2 = 1; i2 < length2; i2++) {
                        int argType = roomQuery.argTypes[i2];
                        if (argType == 1) {
                            sQLiteStatementCompileStatement.bindLong(i2, roomQuery.longArgs[i2]);
                        } else if (argType == 2) {
                            sQLiteStatementCompileStatement.bindDouble(i2, roomQuery.doubleArgs[i2]);
                        } else if (argType == 3) {
                            String str2 = roomQuery.stringArgs[i2];
                            // A string or blob slot that holds null despite its type code makes
                            // checkNotNull throw instead of binding.
                            Intrinsics.checkNotNull(str2);
                            sQLiteStatementCompileStatement.bindString(i2, str2);
                        } else if (argType == 4) {
                            byte[] bArr = roomQuery.blobArgs[i2];
                            Intrinsics.checkNotNull(bArr);
                            sQLiteStatementCompileStatement.bindBlob(i2, bArr);
                        } else if (argType == 5) {
                            sQLiteStatementCompileStatement.bindNull(i2);
                        }
                    }
                    // The caller's function receives the bound statement and its result becomes
                    // this body's result; the statement is not closed here.
                    return actionInvoker.invoke(sQLiteStatementCompileStatement);
                }
                case 5: {
                    Emitter emitter = (Emitter) this.first;
                    Emitter.Holder holder = (Emitter.Holder) this.second;
                    // The throwable is not read; the holder's current value is emitted in every
                    // case.
                    Throwable th2 = (Throwable) obj;
                    emitter.emit(holder.value);
                    return unit;
                }
                case 6: {
                    String str3 = (String) this.first;
                    TariffDatabase tariffDatabase = (TariffDatabase) this.second;
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    TariffDatabase.Companion companion = TariffDatabase.companion;
                    // Selects every TariffInfo row for the captured service id; the finally block
                    // closes the statement even if binding or row mapping throws.
                    SQLiteStatement sQLiteStatement = connection.prepare("SELECT * FROM TariffInfo where serviceId == ?");
                    try {
                        sQLiteStatement.bindText(1, str3);
                        // Column positions are resolved by name once, before the row loop, so each
                        // row is read by index.
                        int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "tariffInfoId");
                        int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "serviceId");
                        int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "tariffId");
                        int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "alert");
                        int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "available");
                        int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "certificate");
                        int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "connectionDuration");
                        int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "description");
                        int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "displayPriority");
                        int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "duration");
                        int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "name");
                        int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "priority");
                        int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "rebuildable");
                        int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "tariffIsMultiOperator");
                        int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "travelDuration");
                        int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "type");
                        int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "labelType");
                        int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "descriptionType");
                        int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "usageDuration");
                        int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "tariffPaperId");
                        int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "forbiddenLines");
                        int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "multiTraveler");
                        int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "articles");
                        ArrayList arrayList = new ArrayList<>();
                        while (sQLiteStatement.step()) {
                            String text = sQLiteStatement.getText(columnIndexOrThrow2);
                            String text2 = sQLiteStatement.getText(columnIndexOrThrow3);
                            String text3 = sQLiteStatement.getText(columnIndexOrThrow4);
                            String alertText;
                            // Only the alert and articles columns are tested for SQL NULL; every
                            // other column is read directly.
                            if (sQLiteStatement.isNull(columnIndexOrThrow5)) {
                                alertText = null;
                            } else {
                                alertText = sQLiteStatement.getText(columnIndexOrThrow5);
                            }
                            // Flag columns are narrowed to int and then compared with zero: 1 or 2
                            // gives true and 0 gives false, but 4294967296 narrows to 0 and so
                            // reads as false.
                            boolean z = ((int) sQLiteStatement.getLong(columnIndexOrThrow6)) != 0;
                            boolean z2 = ((int) sQLiteStatement.getLong(columnIndexOrThrow7)) != 0;
                            int i3 = (int) sQLiteStatement.getLong(columnIndexOrThrow8);
                            String text4 = sQLiteStatement.getText(columnIndexOrThrow9);
                            int i4 = (int) sQLiteStatement.getLong(columnIndexOrThrow10);
                            int i5 = (int) sQLiteStatement.getLong(columnIndexOrThrow11);
                            String text5 = sQLiteStatement.getText(columnIndexOrThrow12);
                            int i6 = (int) sQLiteStatement.getLong(columnIndexOrThrow13);
                            boolean z3 = ((int) sQLiteStatement.getLong(columnIndexOrThrow14)) != 0;
                            boolean z4 = ((int) sQLiteStatement.getLong(columnIndexOrThrow15)) != 0;
                            int i7 = (int) sQLiteStatement.getLong(columnIndexOrThrow16);
                            int i8 = (int) sQLiteStatement.getLong(columnIndexOrThrow17);
                            String text6 = sQLiteStatement.getText(columnIndexOrThrow18);
                            String text7 = sQLiteStatement.getText(columnIndexOrThrow19);
                            int i9 = (int) sQLiteStatement.getLong(columnIndexOrThrow20);
                            int i10 = (int) sQLiteStatement.getLong(columnIndexOrThrow21);
                            String text8 = sQLiteStatement.getText(columnIndexOrThrow22);
                            boolean z5 = ((int) sQLiteStatement.getLong(columnIndexOrThrow23)) != 0;
                            String articlesJson;
                            if (sQLiteStatement.isNull(columnIndexOrThrow24)) {
                                articlesJson = null;
                            } else {
                                articlesJson = sQLiteStatement.getText(columnIndexOrThrow24);
                            }
                            List articles;
                            if (articlesJson == null) {
                                articles = null;
                            } else {
                                tariffDatabase.converters.getClass();
                                // A non-null articles column is parsed with a new Gson into an
                                // Article array and wrapped as a list; a NULL column leaves
                                // articles null rather than an empty list.
                                Object objFromJson = new Gson().fromJson(articlesJson, Article[].class);
                                articles = ArraysKt.asList((Object[]) objFromJson);
                            }
                            arrayList.add(new TariffInfo(text, text2, text3, alertText, z, z2, i3, text4, i4, i5, text5, i6, z3, z4, i7, i8,
                                    text6, text7, i9, i10, text8, z5, articles));
                        }
                        // Rows come back in the order the statement steps through them; no
                        // matching row yields a zero-length array.
                        return (TariffInfo[]) arrayList.toArray(new TariffInfo[0]);
                    } finally {
                        sQLiteStatement.close();
                    }
                }
                case 7: {
                    ValidationDao validationDao = (ValidationDao) this.first;
                    Dump dump = (Dump) this.second;
                    SQLiteConnection connection2 = (SQLiteConnection) obj;
                    ValidationDao.Companion companion2 = ValidationDao.Companion2;
                    // Inserts the captured Dump through the DAO's adapter on the connection passed
                    // in.
                    validationDao.validationAdapter.insert(connection2, dump);
                    return unit;
                }
                case 8: {
                    NavDestination navDestination = (NavDestination) this.first;
                    NavBackStack backStack = ((NavControllerState) this.second).backStack;
                    NavOptionsDsl navOptionsDsl = (NavOptionsDsl) obj;
                    boolean z6 = NavControllerState.debugEnabled;
                    new NavOptionsBuilder();
                    // Enter and exit animations are set to 0 and both pop animations to -1 before
                    // any graph check, so every call sets all four.
                    NavOptionsImpl.AnimBuilder animBuilder = navOptionsDsl.animBuilder;
                    animBuilder.enterAnim = 0;
                    animBuilder.exitAnim = 0;
                    animBuilder.popEnterAnim = -1;
                    animBuilder.popExitAnim = -1;
                    // Only a NavGraph destination gets further changes; any other destination
                    // returns with just the animation values set.
                    if (navDestination instanceof NavGraph) {
                        NavDestination.Companion.getClass();
                        // Walks from the destination up through its parents. If any ancestor
                        // equals the parent of the back stack's current destination, the loop ends
                        // and nothing more is changed.
                        Iterator it2 = SequencesKt.generateSequence(navDestination, (Function1<NavDestination, NavDestination>) NavDestination::getParent).iterator();
                        NavDestination hierarchyItem;
                        NavDestination currentDestination;
                        do {
                            if (!it2.hasNext()) {
                                // When no ancestor matched and debugEnabled is set, popUpToId
                                // becomes the id of the topmost ancestor of the back stack's graph
                                // and restoreState is turned on; with graph G nested in root R,
                                // the id used is R's.
                                if (NavControllerState.debugEnabled) {
                                    NavGraph.Companion companion3 = NavGraph.Companion;
                                    NavGraph navGraph = backStack.getGraph();
                                    companion3.getClass();
                                    navOptionsDsl.popUpToId = ((NavDestination) SequencesKt.last(SequencesKt.generateSequence(navGraph, (Function1<NavDestination, NavDestination>) NavDestination::getParent))).getId();
                                    new RestoreOptions();
                                    navOptionsDsl.restoreState = true;
                                }
                                return unit;
                            }
                            hierarchyItem = (NavDestination) it2.next();
                            currentDestination = backStack.getCurrentDestination();
                        } while (!Intrinsics.areEqual(hierarchyItem, currentDestination != null ? currentDestination.getParent() : null));
                    }
                    return unit;
                }
                case 9: {
                    StatusObserver statusObserver = (StatusObserver) this.first;
                    NavOptionsImpl navOptionsImpl = (NavOptionsImpl) this.second;
                    BackStackEntry backStackEntry = (BackStackEntry) obj;
                    BackStackEntry resolvedEntry = null;
                    ArgsHolder argsHolder = backStackEntry.arguments;
                    NavDestination navDestinationH = backStackEntry.destination;
                    if (navDestinationH == null) {
                        navDestinationH = null;
                    }
                    // An entry without a destination returns null.
                    if (navDestinationH != null) {
                        // The destination is resolved with the entry's arguments and the captured
                        // options; a null resolution also yields null.
                        NavDestination navDestinationResolve = statusObserver.resolve(navDestinationH, argsHolder.getArgs(), navOptionsImpl);
                        if (navDestinationResolve != null) {
                            // If resolution returns the same destination the original entry is
                            // reused; otherwise a new entry is built for the resolved destination,
                            // with its default arguments added to the entry's arguments.
                            resolvedEntry = navDestinationResolve.equals(navDestinationH) ? backStackEntry : statusObserver.getBuilder().createEntry(navDestinationResolve, navDestinationResolve.addInDefaultArgs(argsHolder.getArgs()));
                        }
                    }
                    return resolvedEntry;
                }
                case 10:
                    // The editor is detached while holding the cache's monitor; the argument is
                    // not used.
                    synchronized ((DiskLruCache) this.first) {
                        ((DiskLruCache.Editor) this.second).detach$okhttp();
                    }
                    return Unit.INSTANCE;
                case 11: {
                    Object consentRepository = this.first;
                    MutableState mutableState = (MutableState) this.second;
                    Country country = (Country) obj;
                    // Stores the chosen country's code as the default country code, then sets the
                    // captured state to false.
                    String code = country.code;
                    CountryPickerState countrySelector = (CountryPickerState) consentRepository;
                    countrySelector.getClass();
                    countrySelector.defaultCountryCode.setValue(code);
                    mutableState.setValue(Boolean.FALSE);
                    return unit;
                }
                case 12: {
                    String str8 = (String) this.first;
                    Function1 actionInvoker2 = (Function1) this.second;
                    String str9 = (String) obj;
                    // Forwards the new text only when it differs from the captured string; passing
                    // an equal value, such as abc against abc, makes no call.
                    if (!str8.equals(str9)) {
                        actionInvoker2.invoke(str9);
                    }
                    return unit;
                }
                default: {
                    GalrezoStatusViewModel galrezoStatusViewModel = (GalrezoStatusViewModel) this.first;
                    MutableStateFlow loadingState = galrezoStatusViewModel.loadingState;
                    BaseActivity baseActivity = (BaseActivity) this.second;
                    UpdateStatusOrderResult updateStatusOrderResult = (UpdateStatusOrderResult) obj;
                    checkResult: {
                        // A success code or an execution code of 200 skips straight to reading the
                        // order information. A null result, or any other code except 50001113,
                        // publishes ERROR and returns; 50001113 continues as well.
                        if (updateStatusOrderResult == null || updateStatusOrderResult.getExecutionCode() != GlobalReturnEnum.SUCCESS.getCode()) {
                            if (updateStatusOrderResult != null) {
                                int executionCode = updateStatusOrderResult.getExecutionCode();
                                ApplicationErrorCode userNotFound = ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND;
                                if (executionCode == 200) {
                                    break checkResult;
                                }
                            }
                            PaymentState paymentState;
                            if (updateStatusOrderResult == null) {
                                paymentState = PaymentState.ERROR;
                                // The result is null on this path, so the code written onto ERROR
                                // is GLOBAL_UNKNOWN_ERROR.
                                paymentState.code = updateStatusOrderResult != null ? updateStatusOrderResult.getExecutionCode() : GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
                                loadingState.setValue(paymentState);
                                return unit;
                            }
                            int executionCode2 = updateStatusOrderResult.getExecutionCode();
                            ApplicationErrorCode userNotFound2 = ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND;
                            if (executionCode2 != 50001113) {
                                paymentState = PaymentState.ERROR;
                                // The result is non-null here, so ERROR carries the result's own
                                // execution code before it is published to loadingState.
                                paymentState.code = updateStatusOrderResult != null ? updateStatusOrderResult.getExecutionCode() : GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
                                loadingState.setValue(paymentState);
                                return unit;
                            }
                        }
                    }
                    // Missing order information or a missing field becomes an empty string. The
                    // authorization number, transaction id and PSP information go into
                    // billingLastName, billingFirstName and billingPhone, names used as they
                    // stand.
                    OrderInformation2 orderInformation2 = updateStatusOrderResult.getOrderInformation();
                    String authorizationNumber;
                    if (orderInformation2 == null || (authorizationNumber = orderInformation2.getAuthorizationNumber()) == null) {
                        authorizationNumber = "";
                    }
                    galrezoStatusViewModel.billingLastName = authorizationNumber;
                    OrderInformation2 orderInformation22 = updateStatusOrderResult.getOrderInformation();
                    String transactionId;
                    if (orderInformation22 == null || (transactionId = orderInformation22.getTransactionId()) == null) {
                        transactionId = "";
                    }
                    galrezoStatusViewModel.billingFirstName = transactionId;
                    OrderInformation2 orderInformation23 = updateStatusOrderResult.getOrderInformation();
                    String pspInformation = "";
                    if (orderInformation23 != null) {
                        String psp = orderInformation23.getPspInformation();
                        if (psp != null) {
                            pspInformation = psp;
                        }
                    }
                    galrezoStatusViewModel.billingPhone = pspInformation;
                    // Starts a payment session with billingPhone, a callback holding the view
                    // model and activity, and an empty map; any exception from the activity or SDK
                    // publishes ERROR with the unknown-error code.
                    try {
                        PaymentSdkComponent paymentSdkComponent = PaymentSdkComponent.INSTANCE;
                        FragmentManager supportFragmentManager = baseActivity.getSupportFragmentManager();
                        paymentSdkComponent.startPaymentSession(supportFragmentManager, galrezoStatusViewModel.billingPhone, new GalrezoPaymentCallback(galrezoStatusViewModel, baseActivity),
                                new HashMap<>());
                    } catch (Exception unused) {
                        PaymentState paymentState = PaymentState.ERROR;
                        paymentState.code = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
                        loadingState.setValue(paymentState);
                    }
                    return unit;
                }
            }
        } catch (Throwable th3) {
            // The call never returns normally; writing it as a throw only satisfies the compiler
            // on this path.
            throw rethrow(th3);
        }
    }

    /**
     * Throws the given throwable unchanged. The unchecked cast to the type parameter lets a
     * checked exception leave invoke without being declared or wrapped, and the RuntimeException
     * return type exists only so callers can write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
