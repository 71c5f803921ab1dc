/*
 * One Function3 that serves many call sites. The constructor fixes a target and a kind, and invoke
 * switches on kind, casts the target and the three arguments for that body, and returns Unit. Most
 * kinds are Compose bodies that take padding or a card's ColumnScope, a Composer and a change
 * mask. They turn view-model flows into State, render a screen, and on some states finish the
 * activity and start another. Kinds 3 and 9 take a throwable and a CoroutineContext, and kinds 13
 * and 14 take a result flag, a payload and an ErrorResponseType.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.Arrangement;


import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import material.StyledText;
import androidx.compose.ui.text.style.TextAlign;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Dp;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.lambdas.MutableStateFactory;
import androidx.compose.runtime.State;


import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.pager.PagerStateKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.compose.LottieAnimationState;
import com.airbnb.lottie.compose.LottieCompositionResult;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.collections.CollectionsKt;
import app.ui.theme.ThemeBuilders;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import com.google.gson.Gson;
import com.google.gson.JsonObject;


import createaccount.CreateAccountLambda;
import account.flow.CreateAccountState;
import account.flow.DependencyProviderLambda;
import account.flow.PageStateEffect;
import account.flow.RegistrationViewModel;

import app.ui.flow.ErrorDialogs;

import errors.ApplicationErrorCode;

import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType;

import eu.zensarel.nfcniceticket.NfcNiceTicketApplication;
import eu.zensarel.nfcniceticket.ui.account.create.CreateAccountComponentActivity;
import eu.zensarel.nfcniceticket.ui.installation.InstallationComponentActivity;
import eu.zensarel.nfcniceticket.ui.main.MainActivity;
import eu.zensarel.nfcniceticket.ui.passwordreset.PasswordResetComponentActivity;
import eu.zensarel.nfcniceticket.ui.preinstallation.PreInstallationActivity;
import eu.zensarel.nfcniceticket.ui.rce.RCEActivity;
import eu.zensarel.nfcniceticket.ui.rce.error.RCEErrorPageActivity;
import eu.zensarel.nfcniceticket.ui.rce.error.UpdateStatusOrderError510Activity;
import eu.zensarel.nfcniceticket.ui.rce.updatestatusorder.UpdateStatusOrderActivity;
import eu.zensarel.nfcniceticket.ui.rce.updatestatusorder.galrezo.GalrezoRCEActivity;
import eu.zensarel.nfcniceticket.ui.rgpd.RGPDComponentActivity;
import eu.zensarel.nfcniceticket.ui.support.ContactComponentActivity;
import eu.zensarel.nfcniceticket.ui.support.SupportComponentActivity;
import eu.zensarel.nfcniceticket.ui.tariff.TariffInformationComponentActivity;
import eu.zensarel.nfcniceticket.ui.updateapplication.front.FrontApplicationUpdateComponentActivity;
import eu.zensarel.nfcniceticket.ui.updateapplication.wallet.WalletApplicationUpdateComponentActivity;
import eu.zensarel.nfcniceticket.ui.wallet.install.WalletInstallComponentActivity;
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.types.services.ServiceContextInformation;
import eu.zensarel.sdkticketing.types.supportinformations.ApplicationInformation;

import app.update.UpdateApplicationState;
import app.update.UpdateApplicationViewModel;

import app.util.AppUtils;
import app.util2.SemaphoreHelperKt;

import app.installation.screen.CheckServiceContinuation;
import app.installation.screen.InstallationEvent;
import app.installation.screen.InstallationScreenKt;
import app.installation.screen.InstallationViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.ui.UiUtils;

import alerts.DialogUtils;

import kotlin.NoWhenBranchMatchedException;

import mainactions.StartAction;

import app.ticketing.order.OrderItem;

import app.galrezo.PaymentState;
import app.galrezo.GalrezoLambda;

import wallet.prefs.WalletPrefs;


import app.ticketing.result.MediaLoadHandler;
import app.ticketing.result.RceLoadAction;

import nb.ErrorChoiceHandler;

import account2.PasswordResetState;
import account2.PasswordResetStateSwitchMap;
import account2.PasswordResetViewModel;
import widgets.CallCounter;

import app.ui3.RgpdViewModel;

import storage.Preferences;

import app.tariff.ui.TariffScreens;

import app.payment4.TariffViewModel;


import app.ui.theme.StyleConfig;
import app.ui.theme.TextStyles;

import app.ticketing2.ConnectionState;
import app.ticketing2.TicketingSdk;

import app.ticket.model.TicketItem;


import walletinstall.WalletInstallState;
import walletinstall.WalletInstallScreenKt;


import walletupdate.WalletUpdateState;
import walletupdate.WalletUpdateViewModel;



/** Screen content and callback lambdas of several activities, selected by {@code kind}. */
public final class ContentLambda implements Function3 {
    /**
     * Selects the body that invoke runs. Values 0 to 16 each have a case, and every other value
     * falls to the default, which treats target as an RGPDComponentActivity. Nothing checks that
     * kind and target agree, so a wrong pair throws ClassCastException at the first invoke, not at
     * construction.
     */
    public final int kind;
    /**
     * Receiver shared by the chosen body. It is an activity for most screen kinds, a
     * RegistrationViewModel for 7, a TariffViewModel for 12, a PaymentState for 16, a Function1
     * for 3, a Mutex for 9 or a MediaLoadHandler for 13. It is cast on every call and never
     * replaced.
     */
    public final Object target;

    /**
     * Stores both values as given. The same kind must always be paired with the same target type,
     * because the type is only checked by the casts inside invoke.
     */
    public ContentLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 11 turns the PasswordResetViewModel's five flows into State and hands their current
     * values to CallCounter.renderResetContent. It then acts on the current PasswordResetState: it
     * calls requestReset, shows a retry dialog, or moves to MainActivity or
     * InstallationComponentActivity. This handling sits inside composition, so it runs on every
     * pass of this body that executes, not once per state change.
     */
    private final Object passwordResetContent(Object first, Object second, Object third) {
        PasswordResetComponentActivity activity = (PasswordResetComponentActivity) target;
        PaddingValues innerPadding = (PaddingValues) first;
        Composer composer = (Composer) second;
        int changed = (Integer) third;
        int initialValue = 0;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(innerPadding, "innerPadding");
        // Fills in the padding's change bits only when the caller left them unknown, that is, when
        // mask 6 is zero. The value is 4 if the composer sees a different PaddingValues than last
        // time and 2 if it sees the same one. A value the caller already put in those bits is kept
        // as is.
        if ((changed & 6) == 0) {
            changed |= ((Composer) composer).changed(innerPadding) ? 4 : 2;
        }
        // The body may be skipped only when the masked bits equal 18 exactly. Example: the caller
        // passes 16 and the padding is unchanged, so changed becomes 18 and shouldExecute may
        // skip. With new padding it becomes 20, 20 & 0x13 is 16, and the body runs. Bit 0 set in
        // changed forces a run through forceFlag.
        boolean shouldRun = (changed & 0x13) != 18;
        int forceFlag = changed & 1;
        Composer composerImpl = (Composer) composer;
        if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
            boolean traceStart = ComposerKt.isTraceInProgress();
            // collectAsState keeps each flow subscribed while this call stays in composition, and
            // reading getValue makes this scope recompose when any of the five emits. The five
            // calls must keep their order on every pass, because each one takes the next slots in
            // the composer.
            State emailState = SnapshotStateKt.collectAsState(activity.getViewModel().emailFlow, null, composerImpl, 8, 1);
            State infoState = SnapshotStateKt.collectAsState(activity.getViewModel().infoFlow, null, composerImpl, 8, 1);
            State loadingState = SnapshotStateKt.collectAsState(activity.getViewModel().loadingFlow, null, composerImpl, 8, 1);
            State resetState = SnapshotStateKt.collectAsState(activity.getViewModel().passwordFlow, null, composerImpl, 8, 1);
            State errorState = SnapshotStateKt.collectAsState(activity.getViewModel().errorFlow, null, composerImpl, 8, 1);
            String email = (String) emailState.getValue();
            String info = (String) infoState.getValue();
            PasswordResetViewModel viewModel = activity.getViewModel();
            // changed & 0xe forwards only the padding's three change bits. They can stay at the
            // same position because innerPadding is also the first argument of renderResetContent.
            CallCounter.renderResetContent(innerPadding, email, info, (Boolean) loadingState.getValue(), viewModel,
                    (PasswordResetState) resetState.getValue(), (String) errorState.getValue(), composerImpl,
                    changed & 0xe);
            // The state is read again after rendering. A null value maps to -1 and lands in the
            // default branch, which only logs. The switch map turns the enum's ordinal into case
            // numbers 1 to 6, and any other number also reaches default.
            PasswordResetState state = (PasswordResetState) resetState.getValue();
            int fallbackCode = -1;
            switch (state == null ? -1
                    : PasswordResetStateSwitchMap.$SwitchMap$resetpassword$PasswordResetState[state.ordinal()]) {
                // Case 1 only passes null to requestReset; no dialog or navigation follows.
                case 1:
                    activity.getViewModel().requestReset(null);
                    break;
                case 2:
                    try {
                        activity.getViewModel().requestReset(null);
                        AlertDialog dialog = ErrorDialogs.dialog;
                        PasswordResetState currentState = (PasswordResetState) resetState.getValue();
                        // Passes the state's own error code to the dialog with the A_RETRY action,
                        // using -1 if the re-read state is null. A failure here goes to toTreat,
                        // and the body continues to the trace check.
                        ErrorDialogs.showErrorDialog(activity, activity,
                                currentState != null ? currentState.getErrorCode() : fallbackCode, "A_RETRY");
                        break;
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                        break;
                    }
                case 3:
                    try {
                        activity.getViewModel().requestReset(null);
                        // finish is called before the new task starts. NEW_TASK together with
                        // CLEAR_TASK removes every activity in the task, so MainActivity becomes
                        // the root and Back does not return here.
                        activity.finish();
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        break;
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                        break;
                    }
                case 4:
                    try {
                        // Cases 4 and 5 pass different string resources to requestReset and stay
                        // on this screen without finishing it. Each getString runs inside its own
                        // try, so a failure is handed to toTreat.
                        activity.getViewModel().requestReset(activity.getString(2132017467));
                        break;
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                        break;
                    }
                case 5:
                    try {
                        activity.getViewModel().requestReset(activity.getString(2132017472));
                        break;
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                        break;
                    }
                case 6:
                    try {
                        activity.getViewModel().requestReset(null);
                        // Case 6 finishes and then starts InstallationComponentActivity with no
                        // flags, so it joins the current task on top of whatever sits below this
                        // activity.
                        activity.finish();
                        activity.startActivity(new Intent(activity, InstallationComponentActivity.class));
                        break;
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                        break;
                    }
                default:
                    // Builds the message by string concatenation, so a null state prints as null
                    // instead of throwing.
                    AppUtils.logMessage("New state for reset password activity state detected "
                            + (PasswordResetState) resetState.getValue());
                    break;
            }
            boolean traceEnd = ComposerKt.isTraceInProgress();
        } else {
            // Taken when shouldExecute declines. The composer keeps what this group emitted last
            // time, so in that pass no flow is collected and no state handling runs.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 12 fills a Card whose receiver is cardScope and emits its layout nodes by hand. First
     * comes a centred column with a progress indicator and a title, then a divider, then a row
     * with the price and description read from the TariffViewModel target.
     */
    private final Object tariffTitleCard(Object first, Object second, Object third) {
        TariffViewModel tariff = (TariffViewModel) target;
        ColumnScope cardScope = (ColumnScope) first;
        Composer composer = (Composer) second;
        int changed = (Integer) third;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
        // Card bodies have no padding argument, so only mask 0x11 is tested. A value of 16 allows
        // skipping, 17 forces a run, and 0, which carries no information, also runs.
        boolean shouldRun = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        Composer composerImpl = (Composer) composer;
        boolean execute = composerImpl.shouldExecute(shouldRun, forceFlag);
        // The applier is read before the check below; a null applier stops layout emission through
        // MutableStateFactory.invalidApplier() before any node is created.
        Applier applier = composerImpl.getApplier();
        if (execute) {
            boolean trace = ComposerKt.isTraceInProgress();
            androidx.compose.ui.Modifier fill = SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
            // 25 is used twice: as one of the four padding values and as the gap between the
            // column's children. 15 fills the other three padding values.
            float spacing = 25;
            Dp.Companion dpCompanion = Dp.Companion;
            float padding = 15;
            androidx.compose.ui.Modifier paddedModifier = ThemeBuilders.padding(fill, padding, spacing, padding, padding);
            Arrangement.HorizontalOrVertical center = Arrangement.INSTANCE.getCenter();
            Arrangement.HorizontalOrVertical spacedArrangement = ThemeBuilders.spacedBy(spacing);
            Alignment.Companion.getClass();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacedArrangement, Alignment.Companion.getStart(), composerImpl, 6);
            // The key hash, the local map and the materialized modifier are taken before
            // startReusableNode, because they describe the position where the node is about to go.
            // materializeModifier resolves composed modifiers against this composer.
            int compoundKeyHash = MutableStateFactory.currentCompositeKeyHash(composerImpl);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, paddedModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            if (applier == null) {
                MutableStateFactory.invalidApplier();
                throw null;
            }
            // Node emission follows a fixed order. It calls startReusableNode, then createNode on
            // first composition (getInserting is true) or useNode to adopt the existing node, then
            // the setters, then the children, then endNode. Each start must be matched by one
            // endNode further down.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            // MutableStateFactory.set pushes the measure policy and the resolved composition
            // locals onto the node opened just above.
            MutableStateFactory.set(composerImpl, setMeasurePolicy, columnPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            MutableStateFactory.set(composerImpl, setLocalMap, localMap);
            Function2 setCompoundKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is applied only on first insertion, or when it differs from the value
            // remembered in this slot. The new hash is stored before apply, so the next pass
            // compares against it. Example: a reused node whose hash is unchanged skips the apply
            // call.
            if (composerImpl.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composerImpl.rememberedValue(), compoundKeyHash)) {
                composerImpl.updateRememberedValue(compoundKeyHash); composerImpl.apply(compoundKeyHash, setCompoundKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            MutableStateFactory.set(composerImpl, setModifier, materialized);
            // The progress indicator has size 55 and always gets true for visibility.
            // HorizontalAlignElement centres it horizontally, overriding the column's start
            // alignment.
            androidx.compose.ui.Modifier visibleModifier = CallbackBridges.visible(androidx.compose.ui.Modifier.Companion, true);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            androidx.compose.ui.Modifier iconModifier = ThemeBuilders.size(
                    visibleModifier.then(new HorizontalAlignElement(centerHorizontally)), 55);
            CallbackBridges.progress(iconModifier, ColorKt.Color(4283862205L), composerImpl, 0);
            TextAlign.Companion.getClass();
            int textAlign = StyledText.center;
            // The title is resolved from a string resource and drawn across the full width in the
            // title style with centred alignment.
            String title = StringResources_androidKt.stringResource(2132018431, composerImpl, 0);
            StyleConfig titleStyle = TextStyles.title;
            FontFamily titleFont = titleStyle.fontFamily;
            StyledText.render(title, fill, titleStyle.color, 0L, null, titleFont, 0L, textAlign, 0L, 0, false, 0, 0,
                    null, 130488, composerImpl, 48, 0);
            // Closes the column, so the divider below is emitted as the column's sibling inside
            // the card, not as its child.
            composerImpl.endNode();
            CallbackBridges.divider(null, 1, ColorKt.Color(4293651435L), composerImpl, 432);
            androidx.compose.ui.Modifier rowPadding = ThemeBuilders.padding(fill, padding, padding, padding, padding);
            // The row reuses nodeFactory and the setter functions fetched for the column, because
            // they come from ComposeUiNode.Companion and apply to any layout node. Its children
            // start at the leading edge and are centred vertically, with 15 padding on all four
            // sides.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composerImpl, 6);
            int rowKeyHash = MutableStateFactory.currentCompositeKeyHash(composerImpl);
            CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier rowMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, rowPadding);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            MutableStateFactory.set(composerImpl, setMeasurePolicy, rowPolicy);
            MutableStateFactory.set(composerImpl, setLocalMap, rowLocalMap);
            if (composerImpl.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                composerImpl.updateRememberedValue(rowKeyHash); composerImpl.apply(rowKeyHash, setCompoundKeyHash);
            }
            MutableStateFactory.set(composerImpl, setModifier, rowMaterialized);
            String price = tariff.getFormattedPrice();
            StyleConfig labelStyle = TextStyles.label;
            FontFamily labelFont = labelStyle.fontFamily;
            // The price and the description pass null as their modifier, so their spacing comes
            // only from the row's padding.
            StyledText.render(price, null, labelStyle.color, labelStyle.fontSize, null, labelFont, 0L,
                    0, 0L, 0, false, 0, 0, null, 130994, composerImpl, 0, 0);
            String description = tariff.getTariffDescription();
            StyleConfig bodyStyle = TextStyles.body;
            FontFamily bodyFont = bodyStyle.fontFamily;
            StyledText.render(description, null, bodyStyle.color, bodyStyle.fontSize, null, bodyFont, 0L,
                    0, 0L, 0, false, 0, 0, null, 130994, composerImpl, 0, 0);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 15 collects the view model's loadingState as a PaymentState and routes an ERROR state
     * by its code to a dialog or another activity. It then renders GalrezoPaymentContent with a
     * remembered callback, and on SUCCESS it finishes and starts RCEActivity.
     */
    private final Object galrezoContent(Object first, Object second, Object third) {
        GalrezoRCEActivity activity = (GalrezoRCEActivity) target;
        PaddingValues innerPadding = (PaddingValues) first;
        Composer composer = (Composer) second;
        int changed = (Integer) third;
        int initialValue = GalrezoRCEActivity.DEFAULT_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(innerPadding, "innerPadding");
        if ((changed & 6) == 0) {
            changed |= ((Composer) composer).changed(innerPadding) ? 4 : 2;
        }
        boolean shouldRun = (changed & 0x13) != 18;
        int forceFlag = changed & 1;
        Composer composerImpl = (Composer) composer;
        // Labelled block: every break handled jumps straight to the return, skipping the payment
        // content and the SUCCESS check for this pass. Error paths that reach the generic dialog
        // below do not break, so the content is still rendered in the same pass.
        handled: {
            if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                boolean traceStart = ComposerKt.isTraceInProgress();
                State paymentState = SnapshotStateKt.collectAsState(activity.getViewModel().loadingState, null, composerImpl, 8, 1);
                // ERROR is matched by identity, and the numeric code comes from a field on the
                // PaymentState value itself.
                if ((PaymentState) paymentState.getValue() == PaymentState.ERROR) {
                    int code = ((PaymentState) paymentState.getValue()).code;
                    ApplicationErrorCode errorCode = ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND;
                    // Codes 1, 400, 500 and 503 skip all special handling and go straight to the
                    // generic dialog. Code 510 opens UpdateStatusOrderError510Activity only when a
                    // payment reference exists, and otherwise also ends at the generic dialog.
                    // Code 4 returns to MainActivity, and code 3 and the listed codes show the
                    // order dialog. Example: 503 fails this test and shows the generic dialog; 7
                    // matches no branch and does the same.
                    if (code != 1 && code != 400 && code != 503 && code != 500) {
                        if (code == 510) {
                            if (activity.getViewModel().getPaymentReference() != null) {
                                Intent intent = new Intent(activity, UpdateStatusOrderError510Activity.class);
                                // The error page gets the code, the item serialised to JSON with
                                // Gson, the order id and the payment reference as extras. This
                                // activity is not finished.
                                intent.putExtra("ERROR_CODE", 510);
                                intent.putExtra("ITEM_INFO_WEB_API_EXTRA",
                                        new Gson().toJson(activity.getViewModel().getItemInfoApi()));
                                intent.putExtra("ORDER_ID_EXTRA", activity.getViewModel().orderId);
                                intent.putExtra("TRANSACTION_NUMBER_EXTRA", activity.getViewModel().getPaymentReference());
                                activity.startActivity(intent);
                                break handled;
                            }
                        } else {
                            if (code == 4) {
                                Intent intent = new Intent(activity, MainActivity.class);
                                // Code 4 clears the whole task and makes MainActivity its root
                                // without an explicit finish, because CLEAR_TASK removes this
                                // activity along with the rest.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                activity.startActivity(intent);
                                break handled;
                            }
                            if (code == 3) {
                                AlertDialog dialog = ErrorDialogs.dialog;
                                // Code 3 shows the order dialog with the close-and-go-to-main
                                // action, the item and the order id. Unlike the listed codes
                                // below, it has no try, so an exception here is not caught in this
                                // body.
                                ErrorDialogs.showOrderErrorDialog(activity, activity,
                                        ((PaymentState) paymentState.getValue()).code,
                                        "CUSTOMER_ERROR_DIALOG_CLOSE_ACTIVITY_AND_GO_ON_MAIN_ACTION",
                                        activity.getViewModel().getItemInfoApi(), activity.getViewModel().orderId);
                                break handled;
                            }
                            if (code == 2 || code == 50001011 || code == 50001054 || code == 50001122
                                    || code == 50001123) {
                                try {
                                    AlertDialog dialog = ErrorDialogs.dialog;
                                    ErrorDialogs.showOrderErrorDialog(activity, activity,
                                            ((PaymentState) paymentState.getValue()).code,
                                            "CUSTOMER_ERROR_DIALOG_CLOSE_ACTIVITY_AND_GO_ON_MAIN_ACTION",
                                            activity.getViewModel().getItemInfoApi(), activity.getViewModel().orderId);
                                    break handled;
                                } catch (Exception e) {
                                    // If the order dialog throws for one of the listed codes, the
                                    // exception is treated and control falls through to the
                                    // generic dialog with the same code.
                                    ExceptionExtensionKt.toTreat(e);
                                }
                            }
                        }
                    }
                    // Generic error dialog. It is reached for codes 1, 400, 500 and 503, for 510
                    // without a payment reference, for codes with no branch, and for listed codes
                    // whose order dialog failed.
                    AlertDialog dialog = ErrorDialogs.dialog;
                    ErrorDialogs.showErrorDialog(activity, activity, ((PaymentState) paymentState.getValue()).code,
                            "CUSTOMER_ERROR_DIALOG_CLOSE_ACTIVITY_AND_GO_ON_MAIN_ACTION");
                }
                PaymentState state = (PaymentState) paymentState.getValue();
                // The callback is kept in a slot and rebuilt only when the activity instance
                // changes or the slot is empty. That way GalrezoPaymentContent sees the same
                // Function1 instance on every pass.
                boolean instanceChanged = composerImpl.changedInstance(activity);
                Object callback = composerImpl.rememberedValue();
                if (instanceChanged || callback == Composer.Companion.getEmpty()) {
                    callback = new GalrezoLambda(activity, 0);
                    composerImpl.updateRememberedValue(callback);
                }
                // changed & 0xe hands on the padding bits unshifted, since innerPadding is again
                // the first argument.
                GalrezoPaymentScreen.GalrezoPaymentContent(innerPadding, state, (kotlin.jvm.functions.Function1) callback, composerImpl, changed & 0xe);
                // SUCCESS is checked again after rendering. The bundle gets the item JSON only
                // when the item is non-null, while the transaction id and the coupon code are
                // always put, null included.
                if ((PaymentState) paymentState.getValue() == PaymentState.SUCCESS) {
                    BaseBundle bundle = new Bundle();
                    TicketItem itemInfo = activity.getViewModel().getItemInfoApi();
                    if (itemInfo != null) {
                        bundle.putString("ITEM_INFO_WEB_API_EXTRA", new Gson().toJson(itemInfo));
                    }
                    bundle.putString("EXTRA_TRANSACTION_ID", activity.getViewModel().transactionId);
                    bundle.putString("couponCode", activity.getViewModel().couponCode);
                    // finish runs before the start call. RCEActivity is started in LOAD mode with
                    // the item info read again from the view model, which may be null, as the
                    // check above allows.
                    activity.finish();
                    // Both display flags keep their defaults.
                    RCEActivity.Companion.start(activity, RceLoadAction.LOAD, activity.getViewModel().getItemInfoApi());
                }
                boolean traceEnd = ComposerKt.isTraceInProgress();
            } else {
                composerImpl.skipToGroupEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 16 draws card content driven by the PaymentState target rather than by a flow. A column
     * on a colour-resource background with 32 padding holds a Lottie animation shown on SUCCESS, a
     * progress indicator shown otherwise, and a status text chosen by the same test.
     */
    private final Object paymentStatusCard(Object first, Object second, Object third) {
        PaymentState paymentState = (PaymentState) target;
        ColumnScope cardScope = (ColumnScope) first;
        Composer composer = (Composer) second;
        int changed = (Integer) third;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
        boolean shouldRun = (changed & 0x11) != 16;
        int forceFlag = changed & 1;
        Composer composerImpl = (Composer) composer;
        if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
            boolean trace = ComposerKt.isTraceInProgress();
            androidx.compose.ui.Modifier fill = SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
            androidx.compose.ui.Modifier background = ThemeBuilders.background(fill, ColorResources_androidKt.colorResource(2131099784, composerImpl, 0), RectangleShapeKt.getRectangleShape());
            Dp.Companion dpCompanion = Dp.Companion;
            androidx.compose.ui.Modifier paddedModifier = ThemeBuilders.padding(background, 32);
            Alignment.Companion.getClass();
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            // Children stack from the top and are centred horizontally.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composerImpl, 48);
            int compoundKeyHash = MutableStateFactory.currentCompositeKeyHash(composerImpl);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, paddedModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            if (composerImpl.getApplier() == null) {
                MutableStateFactory.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            MutableStateFactory.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
            MutableStateFactory.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setCompoundKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composerImpl.rememberedValue(), compoundKeyHash)) {
                composerImpl.updateRememberedValue(compoundKeyHash); composerImpl.apply(compoundKeyHash, setCompoundKeyHash);
            }
            MutableStateFactory.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            // The raw resource is loaded and parsed through Lottie and kept across passes. The
            // result's getValue is null until parsing finishes, and the progress is computed
            // against whatever composition is current.
            LottieCompositionResult compositionResult = CallbackBridges.rememberRawComposition(2131951664, composerImpl, 0);
            LottieAnimationState progress = CallbackBridges.animateComposition((LottieComposition) compositionResult.getValue(),
                    Integer.MAX_VALUE, composerImpl, 0);
            LottieComposition composition = (LottieComposition) compositionResult.getValue();
            float progressValue = ((Number) progress.getValue()).floatValue();
            PaymentState success = PaymentState.SUCCESS;
            boolean isSuccess = paymentState == success;
            androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
            // Both the animation and the progress indicator are always composed, and visible gets
            // opposite booleans for them. Moving between SUCCESS and any other state therefore
            // keeps the same node layout and only changes which one shows. The animation box is
            // 100 by 100.
            androidx.compose.ui.Modifier animationVisibility = CallbackBridges.visible(modifierCompanion, isSuccess);
            float animationSize = 100;
            androidx.compose.ui.Modifier animationModifier = ThemeBuilders.height(
                    ThemeBuilders.width(animationVisibility, animationSize), animationSize);
            float spacing = 16;
            CallbackBridges.lottie(composition, progressValue,
                    ThemeBuilders.padding(animationModifier, 0.0F, spacing), composerImpl, 0);
            androidx.compose.ui.Modifier iconModifier = ThemeBuilders.size(
                    CallbackBridges.visible(modifierCompanion, paymentState != success).then(new HorizontalAlignElement(centerHorizontally)), 55);
            CallbackBridges.progress(iconModifier, ColorKt.Color(4283862205L), composerImpl, 0);
            String statusText;
            if (paymentState == success) {
                // Each text branch sits in its own replace group with a distinct key. Flipping
                // between SUCCESS and another state therefore replaces the stringResource slot
                // instead of reading the other branch's slot.
                composerImpl.startReplaceGroup(185431670);
                statusText = StringResources_androidKt.stringResource(2132018068, composerImpl, 0);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(185541906);
                statusText = StringResources_androidKt.stringResource(2132018066, composerImpl, 0);
                composerImpl.endReplaceGroup();
            }
            // The status text fills the width with 16 padding and is drawn in the label style,
            // centred.
            androidx.compose.ui.Modifier textModifier = ThemeBuilders.padding(fill, spacing);
            TextAlign.Companion.getClass();
            int textAlign = StyledText.center;
            StyleConfig labelStyle = TextStyles.label;
            StyledText.render(statusText, textModifier, labelStyle.color, labelStyle.fontSize, null,
                    labelStyle.fontFamily, 0L, textAlign, 0L, 0, false, 0, 0, null, 130480, composerImpl, 48, 0);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Dispatches on kind. The shared locals are the composer's empty sentinel for the remember
     * checks, the change values 2 for unchanged and 4 for changed, and flag, which starts true and
     * is cleared by some branches of kind 10.
     */
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int selectedKind = kind;
        Object empty = Composer.Companion.getEmpty();
        androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
        int notChanged = 2;
        int changedMark = 4;
        boolean flag = true;
        Unit unit = Unit.INSTANCE;
        Object receiver = target;
        switch (selectedKind) {
            // Kind 0 renders ApplicationInformationContent with the padding and the current value
            // of the view model's state, read through UiStateViewModel. The collected value must
            // be an ApplicationInformation, or the cast fails during composition.
            case 0:
                {
                    ContactComponentActivity activity = (ContactComponentActivity) receiver;
                    PaddingValues innerPadding = (PaddingValues) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    int initialValue = 0;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(innerPadding, "innerPadding");
                    if ((changed & 6) == 0) {
                        changed |= ((Composer) composer).changed(innerPadding) ? 4 : notChanged;
                    }
                    // This is the same skip test as elsewhere. flag is still true at this point,
                    // so the expression equals (changed & 0x13) != 18.
                    boolean shouldRun = (changed & 0x13) == 18 ? false : flag;
                    int forceFlag = changed & 1;
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                        boolean trace = ComposerKt.isTraceInProgress();
                        CallbackScreens.ApplicationInformationContent(innerPadding,
                                (ApplicationInformation) SnapshotStateKt.collectAsState(
                                        ((UiStateViewModel) activity.getViewModel()).getState(), null, composerImpl, 8, 1)
                                        .getValue(),
                                composerImpl, changed & 0xe);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            // Kind 1 collects detailState, errorState, contentState and loadingState from the view
            // model. It passes their values as a JsonObject, two ArrayLists and a
            // SupportScreenState to SupportContent, together with two remembered
            // SupportCallbackLambda callbacks, variants 0 and 1.
            case 1:
                {
                    SupportComponentActivity activity = (SupportComponentActivity) receiver;
                    PaddingValues innerPadding = (PaddingValues) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    int initialValue = 0;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(innerPadding, "innerPadding");
                    if ((changed & 6) == 0) {
                        changed |= ((Composer) composer).changed(innerPadding) ? 4 : notChanged;
                    }
                    boolean shouldRun = (changed & 0x13) != 18;
                    int forceFlag = changed & 1;
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                        boolean trace = ComposerKt.isTraceInProgress();
                        State articleState = SnapshotStateKt.collectAsState(activity.getViewModel().detailState, null, composerImpl, 8, 1);
                        State popularState = SnapshotStateKt.collectAsState(activity.getViewModel().errorState, null, composerImpl, 8, 1);
                        State categoriesState = SnapshotStateKt.collectAsState(activity.getViewModel().contentState, null, composerImpl, 8, 1);
                        SupportScreenState screenState = (SupportScreenState) SnapshotStateKt.collectAsState(activity.getViewModel().loadingState, null, composerImpl, 8, 1).getValue();
                        JsonObject articleData = (JsonObject) articleState.getValue();
                        ArrayList popularArticles = (ArrayList) popularState.getValue();
                        ArrayList categories = (ArrayList) categoriesState.getValue();
                        // Each callback is remembered separately and recreated only when the
                        // activity instance changes; kind 0 opens an article by id, kind 1 a
                        // category's articles.
                        boolean backChanged = composerImpl.changedInstance(activity);
                        // Each changedInstance and rememberedValue pair reads the next slots in
                        // order. Both blocks must keep this order on every pass so that each
                        // callback finds its own stored lambda.
                        Object backValue = composerImpl.rememberedValue();
                        if (backChanged || backValue == empty) {
                            backValue = new SupportCallbackLambda(activity, 0);
                            composerImpl.updateRememberedValue(backValue);
                        }
                        kotlin.jvm.functions.Function1 backListener = (kotlin.jvm.functions.Function1) backValue;
                        boolean closeChanged = composerImpl.changedInstance(activity);
                        Object closeValue = composerImpl.rememberedValue();
                        if (closeChanged || closeValue == empty) {
                            closeValue = new SupportCallbackLambda(activity, 1);
                            composerImpl.updateRememberedValue(closeValue);
                        }
                        CallbackScreens.SupportContent(innerPadding, screenState, articleData, popularArticles, categories,
                                backListener, (kotlin.jvm.functions.Function1) closeValue, composerImpl, changed & 0xe);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            // Kind 2 passes tariff data held in the activity's fields straight to
            // showTariffScreen. No flow is collected in this body.
            case 2:
                {
                    TariffInformationComponentActivity activity = (TariffInformationComponentActivity) receiver;
                    PaddingValues innerPadding = (PaddingValues) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    int defaultIndex = 0;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(innerPadding, "innerPadding");
                    if ((changed & 6) == 0) {
                        changed |= ((Composer) composer).changed(innerPadding) ? 4 : notChanged;
                    }
                    boolean shouldRun = (changed & 0x13) == 18 ? false : flag;
                    int forceFlag = changed & 1;
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                        boolean trace = ComposerKt.isTraceInProgress();
                        TariffScreens.showTariffScreen(activity.tariff, activity.itemWeb, activity.tariffDescription,
                                activity.showAlertOnly, activity.alertsFirst, activity.alertsSecond, innerPadding,
                                composerImpl, changed << 18 & 0x380000);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 3:
                {
                    // Kind 3 is called with a Throwable first and a CoroutineContext third. Only
                    // the throwable reaches the Function1 target, and a null cause is forwarded as
                    // null. The second argument is never cast.
                    Function1 handler = (Function1) receiver;
                    Throwable cause = (Throwable) first;
                    CoroutineContext context = (CoroutineContext) third;
                    handler.invoke(cause);
                    return unit;
                }
            case 4:
                {
                    // Kind 4 collects the application update state. NO_UPDATE_REQUIRED leaves for
                    // MainActivity, and any other state is drawn by UpdateApplicationContent.
                    FrontApplicationUpdateComponentActivity activity = (FrontApplicationUpdateComponentActivity) receiver;
                    PaddingValues innerPadding = (PaddingValues) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    FrontApplicationUpdateComponentActivity.Companion companion =
                            FrontApplicationUpdateComponentActivity.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(innerPadding, "innerPadding");
                    if ((changed & 6) == 0) {
                        changed |= ((Composer) composer).changed(innerPadding) ? 4 : notChanged;
                    }
                    boolean shouldRun = (changed & 0x13) == 18 ? false : flag;
                    int forceFlag = changed & 1;
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                        boolean trace = ComposerKt.isTraceInProgress();
                        State updateState = SnapshotStateKt.collectAsState(((UpdateApplicationViewModel) activity.getViewModel()).state, null, composerImpl, 8, 1);
                        if (updateState.getValue() == UpdateApplicationState.NO_UPDATE_REQUIRED) {
                            // The empty replace group gives this branch a group of its own that
                            // matches the other branch's. Switching state then replaces one group
                            // instead of shifting the slots after it.
                            composerImpl.startReplaceGroup(1620247684);
                            composerImpl.endReplaceGroup();
                            activity.finish();
                            // NEW_TASK with CLEAR_TOP brings an existing MainActivity forward and
                            // removes the activities above it, rather than clearing the whole
                            // task.
                            activity.startActivity(new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        } else {
                            composerImpl.startReplaceGroup(1620759742);
                            CallbackScreens.UpdateApplicationContent((UpdateApplicationState) updateState.getValue(),
                                    innerPadding, composerImpl, changed << 3 & 0x70);
                            composerImpl.endReplaceGroup();
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 5:
                {
                    // Kind 5 has the same shape as kind 4, for the wallet update state, with a
                    // longer exit path when no update is needed.
                    WalletApplicationUpdateComponentActivity activity = (WalletApplicationUpdateComponentActivity) receiver;
                    PaddingValues innerPadding = (PaddingValues) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    WalletApplicationUpdateComponentActivity.Companion companion =
                            WalletApplicationUpdateComponentActivity.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(innerPadding, "innerPadding");
                    if ((changed & 6) == 0) {
                        changed |= ((Composer) composer).changed(innerPadding) ? 4 : notChanged;
                    }
                    boolean shouldRun = (changed & 0x13) != 18;
                    int forceFlag = changed & 1;
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                        boolean trace = ComposerKt.isTraceInProgress();
                        State updateState = SnapshotStateKt.collectAsState(((WalletUpdateViewModel) activity.getViewModel()).state, null, composerImpl, 8, 1);
                        if (updateState.getValue() == WalletUpdateState.NO_UPDATE_REQUIRED) {
                            composerImpl.startReplaceGroup(579592966);
                            composerImpl.endReplaceGroup();
                            NfcNiceTicketApplication.Companion.getClass();
                            // Clears the application-wide walletUpdateNeeded flag before choosing
                            // where to go.
                            NfcNiceTicketApplication.walletUpdateNeeded = false;
                            // When disconnected, the user goes straight to MainActivity. Otherwise
                            // the first-launch preference and serviceInstalled decide between
                            // MainActivity and PreInstallationActivity.
                            if (NfcNiceTicketApplication.connectionStatus == ConnectionState.DISCONNECTED) {
                                activity.finish();
                                activity.startActivity(new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            } else {
                                activity.finish();
                                SharedPreferences prefs = new WalletPrefs(activity).prefs;
                                // MainActivity needs both a stored IsFirstTimeLaunch of false and
                                // serviceInstalled. A missing key defaults to true, and null
                                // preferences give false through !flag, so both lead to
                                // PreInstallationActivity. Example: key absent and
                                // serviceInstalled true gives !true, which is false, so
                                // PreInstallationActivity starts.
                                if ((prefs != null ? !prefs.getBoolean("IsFirstTimeLaunch", true) : !flag)
                                        && NfcNiceTicketApplication.serviceInstalled) {
                                    activity.startActivity(new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                } else {
                                    Intent intent = new Intent(activity, PreInstallationActivity.class);
                                    // Only NEW_TASK is set here, so the rest of the task stays as
                                    // it is; finish was already called above.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(intent);
                                }
                            }
                        } else {
                            composerImpl.startReplaceGroup(581722449);
                            // The padding bits shift by 3 because innerPadding is again the second
                            // argument.
                            CallbackScreens.WalletUpdateContent((WalletUpdateState) updateState.getValue(),
                                    innerPadding, composerImpl, changed << 3 & 0x70);
                            composerImpl.endReplaceGroup();
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 6:
                {
                    // Kind 6 is the account creation form. A horizontal pager sits in a column
                    // under the padding, and a LaunchedEffect keeps it in step with the view
                    // model's current index. The loading state then chooses between doing nothing,
                    // going back to page 0, moving to MainActivity or
                    // InstallationComponentActivity, and showing an error dialog.
                    CreateAccountComponentActivity activity = (CreateAccountComponentActivity) receiver;
                    PaddingValues innerPadding = (PaddingValues) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    CreateAccountComponentActivity.Companion companion = CreateAccountComponentActivity.Companion;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(innerPadding, "innerPadding");
                    if ((changed & 6) == 0) {
                        // Gives the same result as the other kinds, written the other way round: 2
                        // when the padding is unchanged and 4 when it changed.
                        changed |= !((Composer) composer).changed(innerPadding) ? 2 : changedMark;
                    }
                    boolean shouldRun = (changed & 0x13) != 18;
                    int forceFlag = changed & 1;
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                        boolean traceStart = ComposerKt.isTraceInProgress();
                        // Remembered with no key, so the page count provider is built once for the
                        // life of this slot and handed unchanged to rememberPagerState. The pager
                        // starts at page 0 with offset 0.
                        Object pageCountProvider = composerImpl.rememberedValue();
                        if (pageCountProvider == empty) {
                            pageCountProvider = new DependencyProviderLambda(0);
                            composerImpl.updateRememberedValue(pageCountProvider);
                        }
                        PagerState pagerState = PagerStateKt.rememberPagerState(0, 0.0F, (Function0) pageCountProvider, composerImpl, 0, 3);
                        State pageIndexState = SnapshotStateKt.collectAsState(activity.getViewModel().currentIndex, null, composerImpl, 8, 1);
                        androidx.compose.ui.Modifier paddedModifier = PaddingKt.padding(modifierCompanion, innerPadding);
                        Arrangement.Vertical arrangement = Arrangement.INSTANCE.getTop();
                        Alignment.Companion.getClass();
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement, Alignment.Companion.getStart(), composerImpl, 0);
                        int compoundKeyHash = MutableStateFactory.currentCompositeKeyHash(composerImpl);
                        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, paddedModifier);
                        ComposeUiNode.Companion.getClass();
                        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                        if (composerImpl.getApplier() == null) {
                            MutableStateFactory.invalidApplier();
                            throw null;
                        }
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        MutableStateFactory.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
                        MutableStateFactory.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
                        Function2 setCompoundKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composerImpl.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composerImpl.rememberedValue(), compoundKeyHash)) {
                            composerImpl.updateRememberedValue(compoundKeyHash); composerImpl.apply(compoundKeyHash, setCompoundKeyHash);
                        }
                        MutableStateFactory.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
                        // Page content is a composable lambda with a fixed key; keeping the key
                        // stable preserves its remembered state across recompositions.
                        // The pages are not swiped: the form's buttons move the pager (userScrollEnabled false).
                        CallbackBridges.horizontalPager(pagerState, SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F),
                                false,
                                (kotlin.jvm.functions.Function4) ComposableLambdaKt.rememberComposableLambda(-188795788, true, new CreateAccountLambda(activity, 0),
                                        composerImpl, 54),
                                composerImpl, 48);
                        Integer pageIndex = ((Number) pageIndexState.getValue()).intValue();
                        // The effect is recreated when the pager state or the page index state
                        // changes; LaunchedEffect keys it on the current page index, so it runs again
                        // whenever the index changes.
                        boolean effectChanged = composerImpl.changed(pagerState) | composerImpl.changed(pageIndexState);
                        Object pageEffect = composerImpl.rememberedValue();
                        if (effectChanged || pageEffect == empty) {
                            pageEffect = new PageStateEffect(pagerState, pageIndexState, null);
                            composerImpl.updateRememberedValue(pageEffect);
                        }
                        // When pageIndex differs from the last pass, LaunchedEffect cancels the
                        // coroutine it started and launches the current pageEffect. With the same
                        // key, it keeps the running coroutine even if pageEffect was rebuilt.
                        EffectsKt.LaunchedEffect(pageIndex, (kotlin.jvm.functions.Function2) pageEffect, composerImpl, 0);
                        // The column ends before the loading state is read, so the dialogs and
                        // navigation below are not part of its layout.
                        composerImpl.endNode();
                        State loadingState = SnapshotStateKt.collectAsState(activity.getViewModel().loadingStateFlow, null, composerImpl, 8, 1);
                        try {
                            // A null state throws on ordinal and is caught by the outer handler.
                            // Ordinals 0 and 1 do nothing, 2 resets the form, and 5 and 6 save the
                            // account flag and leave. Any other ordinal shows a retry dialog with
                            // the state's code, or with GLOBAL_UNKNOWN_ERROR's code if it has
                            // none.
                            CreateAccountState accountState = (CreateAccountState) loadingState.getValue();
                            int ordinal = accountState.ordinal();
                            if (ordinal != 0 && ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 5) {
                                        if (ordinal != 6) {
                                            AlertDialog dialog = ErrorDialogs.dialog;
                                            Integer errorCode = accountState.getErrorCode();
                                            ErrorDialogs.showErrorDialog(activity, activity,
                                                    errorCode != null ? errorCode.intValue()
                                                    : GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode(), "A_RETRY");
                                        } else {
                                            // Ordinal 6 saves the flag and hides the keyboard
                                            // before InstallationComponentActivity replaces the
                                            // whole task.
                                            Preferences.putBoolean(
                                                    "USER_HAS_CREATE_AN_ACCOUNT_AND_WE_NEED_REMOTE_USER_ACTION", true);
                                            UiUtils.hideActivityKeyboard(activity);
                                            Intent intent = new Intent(activity, InstallationComponentActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            activity.startActivity(intent);
                                        }
                                    } else {
                                        // Ordinal 5 saves the same flag and hides the keyboard,
                                        // but goes to MainActivity as the new task root.
                                        Preferences.putBoolean(
                                                "USER_HAS_CREATE_AN_ACCOUNT_AND_WE_NEED_REMOTE_USER_ACTION", true);
                                        UiUtils.hideActivityKeyboard(activity);
                                        Intent intent = new Intent(activity, MainActivity.class);
                                        MainActivity.Companion.getClass();
                                        String startActionKey = MainActivity.SELECTED_ITEM_KEY;
                                        StartAction[] startActions = StartAction.values();
                                        // Start action 1 is passed as a plain int rather than
                                        // through the enum; MainActivity reads it back under
                                        // SELECTED_ITEM_KEY.
                                        intent.putExtra(startActionKey, 1);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    // Ordinal 2 writes three view-model values inside their own
                                    // try, then sets the page index to 0 outside it. The index is
                                    // therefore reset even if one of those writes throws.
                                    RegistrationViewModel viewModel = activity.getViewModel();
                                    try {
                                        viewModel.loadingState.setValue(CreateAccountState.LOADING);
                                        viewModel.firstStepError.setValue(Boolean.TRUE);
                                        viewModel.pendingJob.setValue(activity.getString(2132017474));
                                    } catch (Exception e) {
                                        ExceptionExtensionKt.toTreat(e);
                                    }
                                    activity.getViewModel().mutableCurrentIndex.setValue(0);
                                }
                            }
                        } catch (Exception e) {
                            ExceptionExtensionKt.toTreat(e);
                        }
                        boolean traceEnd = ComposerKt.isTraceInProgress();
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            // Kind 7 is a read-only summary card for the RegistrationViewModel target. One column
            // holds five label and value pairs: first name, last name, birth year, email and
            // password.
            case 7:
                {
                    RegistrationViewModel viewModel = (RegistrationViewModel) receiver;
                    ColumnScope cardScope = (ColumnScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
                    boolean shouldRun = (changed & 0x11) != 16;
                    int forceFlag = changed & 1;
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                        boolean trace = ComposerKt.isTraceInProgress();
                        Dp.Companion dpCompanion = Dp.Companion;
                        // The column has 8 padding, and its children stack from the top at the
                        // start edge.
                        androidx.compose.ui.Modifier paddedModifier = ThemeBuilders.padding(modifierCompanion, 8);
                        Arrangement.Vertical arrangement = Arrangement.INSTANCE.getTop();
                        Alignment.Companion.getClass();
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement, Alignment.Companion.getStart(), composerImpl, 0);
                        int compoundKeyHash = MutableStateFactory.currentCompositeKeyHash(composerImpl);
                        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier materialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, paddedModifier);
                        ComposeUiNode.Companion.getClass();
                        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                        if (composerImpl.getApplier() == null) {
                            MutableStateFactory.invalidApplier();
                            throw null;
                        }
                        composerImpl.startReusableNode();
                        if (composerImpl.getInserting()) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        MutableStateFactory.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
                        MutableStateFactory.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
                        Function2 setCompoundKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composerImpl.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composerImpl.rememberedValue(), compoundKeyHash)) {
                            composerImpl.updateRememberedValue(compoundKeyHash); composerImpl.apply(compoundKeyHash, setCompoundKeyHash);
                        }
                        MutableStateFactory.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
                        // Every label builds a one-font FontFamily from the same font resource at
                        // normal weight and uses the same colour resource. The five pairs differ
                        // only in their string resource and their observed field.
                        String firstNameLabel = StringResources_androidKt.stringResource(2132017567, composerImpl, 0);
                        FontWeight.Companion.getClass();
                        FontWeight fontWeight = FontWeight.Companion.getNormal();
                        FontStyle.Companion.getClass();
                        List firstNameFonts = CollectionsKt.listOf(ThemeBuilders.font(2131296258, fontWeight));
                        FontFamily firstNameLabelFont = FontFamilyKt.FontFamily(firstNameFonts);
                        androidx.compose.ui.Modifier fill = SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
                        float spacing = 10;
                        // Label padding is 10, 10, 10, 0 and value padding is 10, 0, 10, 10, in
                        // ThemeBuilders.padding's argument order.
                        androidx.compose.ui.Modifier labelPadding = ThemeBuilders.padding(fill, spacing, spacing, spacing,
                                0.0F);
                        TextAlign.Companion.getClass();
                        int textAlign = StyledText.start;
                        StyledText.render(firstNameLabel, labelPadding, ColorResources_androidKt.colorResource(2131099846, composerImpl, 0), 0L, null,
                                firstNameLabelFont, 0L, textAlign, 0L, 0, false, 0, 0, null, 130488, composerImpl, 0, 0);
                        // observeAsState can yield null, and null is shown as an empty string. The
                        // five observers are called in a fixed order, and that order must stay the
                        // same on every pass.
                        String firstName = (String) CallbackBridges.observeAsState(viewModel.firstName, composerImpl, 0)
                                .getValue();
                        String firstNameText = firstName == null ? "" : firstName;
                        // The values share the bodyMedium style, and its integer fontSize is
                        // widened to float for StyledText.
                        StyleConfig valueStyle = TextStyles.bodyMedium;
                        FontFamily firstNameValueFont = valueStyle.fontFamily;
                        int valueSize = valueStyle.fontSize;
                        long firstNameColor = valueStyle.color;
                        float firstNameSize = valueSize;
                        StyledText.render(firstNameText,
                                ThemeBuilders.padding(fill, spacing, 0.0F, spacing, spacing),
                                firstNameColor, firstNameSize, null, firstNameValueFont, 0L, textAlign, 0L,
                                0, false, 0, 0, null, 130480, composerImpl, 0, 0);
                        String lastNameLabel = StringResources_androidKt.stringResource(2132017568, composerImpl, 0);
                        List lastNameFonts = CollectionsKt.listOf(ThemeBuilders.font(2131296258, fontWeight));
                        FontFamily lastNameLabelFont = FontFamilyKt.FontFamily(lastNameFonts);
                        StyledText.render(lastNameLabel,
                                ThemeBuilders.padding(fill, spacing, spacing, spacing, 0.0F),
                                ColorResources_androidKt.colorResource(2131099846, composerImpl, 0), 0L, null, lastNameLabelFont, 0L,
                                textAlign, 0L, 0, false, 0, 0, null, 130488, composerImpl, 0, 0);
                        String lastName = (String) CallbackBridges.observeAsState(viewModel.lastName, composerImpl, 0)
                                .getValue();
                        String lastNameText = lastName == null ? "" : lastName;
                        FontFamily lastNameValueFont = valueStyle.fontFamily;
                        long lastNameColor = valueStyle.color;
                        float lastNameSize = valueSize;
                        StyledText.render(lastNameText,
                                ThemeBuilders.padding(fill, spacing, 0.0F, spacing, spacing),
                                lastNameColor, lastNameSize, null, lastNameValueFont, 0L, textAlign, 0L, 0,
                                false, 0, 0, null, 130480, composerImpl, 0, 0);
                        String birthYearLabel = StringResources_androidKt.stringResource(2132017563, composerImpl, 0);
                        List birthYearFonts = CollectionsKt.listOf(ThemeBuilders.font(2131296258, fontWeight));
                        FontFamily birthYearLabelFont = FontFamilyKt.FontFamily(birthYearFonts);
                        StyledText.render(birthYearLabel,
                                ThemeBuilders.padding(fill, spacing, spacing, spacing, 0.0F),
                                ColorResources_androidKt.colorResource(2131099846, composerImpl, 0), 0L, null, birthYearLabelFont, 0L,
                                textAlign, 0L, 0, false, 0, 0, null, 130488, composerImpl, 0, 0);
                        String birthYear = (String) CallbackBridges.observeAsState(viewModel.birthYear, composerImpl, 0)
                                .getValue();
                        String birthYearText = birthYear == null ? "" : birthYear;
                        FontFamily birthYearValueFont = valueStyle.fontFamily;
                        long birthYearColor = valueStyle.color;
                        float birthYearSize = valueSize;
                        StyledText.render(birthYearText,
                                ThemeBuilders.padding(fill, spacing, 0.0F, spacing, spacing),
                                birthYearColor, birthYearSize, null, birthYearValueFont, 0L, textAlign, 0L,
                                0, false, 0, 0, null, 130480, composerImpl, 0, 0);
                        String emailLabel = StringResources_androidKt.stringResource(2132017566, composerImpl, 0);
                        List emailFonts = CollectionsKt.listOf(ThemeBuilders.font(2131296258, fontWeight));
                        FontFamily emailLabelFont = FontFamilyKt.FontFamily(emailFonts);
                        StyledText.render(emailLabel,
                                ThemeBuilders.padding(fill, spacing, spacing, spacing, 0.0F),
                                ColorResources_androidKt.colorResource(2131099846, composerImpl, 0), 0L, null, emailLabelFont, 0L, textAlign,
                                0L, 0, false, 0, 0, null, 130488, composerImpl, 0, 0);
                        String email = (String) CallbackBridges.observeAsState(viewModel.email, composerImpl, 0).getValue();
                        String emailText = email == null ? "" : email;
                        FontFamily emailValueFont = valueStyle.fontFamily;
                        long emailColor = valueStyle.color;
                        float emailSize = valueSize;
                        StyledText.render(emailText,
                                ThemeBuilders.padding(fill, spacing, 0.0F, spacing, spacing),
                                emailColor, emailSize, null, emailValueFont, 0L, textAlign, 0L, 0, false, 0,
                                0, null, 130480, composerImpl, 0, 0);
                        String passwordLabel = StringResources_androidKt.stringResource(2132018418, composerImpl, 0);
                        List passwordFonts = CollectionsKt.listOf(ThemeBuilders.font(2131296258, fontWeight));
                        FontFamily passwordLabelFont = FontFamilyKt.FontFamily(passwordFonts);
                        StyledText.render(passwordLabel,
                                ThemeBuilders.padding(fill, spacing, spacing, spacing, 0.0F),
                                ColorResources_androidKt.colorResource(2131099846, composerImpl, 0), 0L, null, passwordLabelFont, 0L,
                                textAlign, 0L, 0, false, 0, 0, null, 130488, composerImpl, 0, 0);
                        String password = (String) CallbackBridges.observeAsState(viewModel.password, composerImpl, 0)
                                .getValue();
                        String passwordText = password == null ? "" : password;
                        FontFamily passwordValueFont = valueStyle.fontFamily;
                        long passwordColor = valueStyle.color;
                        float passwordSize = valueSize;
                        StyledText.render(passwordText,
                                ThemeBuilders.padding(fill, spacing, 0.0F, spacing, spacing),
                                passwordColor, passwordSize, null, passwordValueFont, 0L, textAlign, 0L, 0,
                                false, 0, 0, null, 130480, composerImpl, 0, 0);
                        // Closes the single column opened above, so all ten texts are its
                        // children.
                        composerImpl.endNode();
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 8:
                {
                    // Kind 8 gives the wallet install screen the activity's view model, cast to
                    // WalletInstallState, and the activity itself.
                    WalletInstallComponentActivity activity = (WalletInstallComponentActivity) receiver;
                    PaddingValues innerPadding = (PaddingValues) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    int noFlags = 0;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(innerPadding, "innerPadding");
                    if ((changed & 6) == 0) {
                        changed |= ((Composer) composer).changed(innerPadding) ? 4 : notChanged;
                    }
                    boolean shouldRun = (changed & 0x13) == 18 ? false : flag;
                    int forceFlag = changed & 1;
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                        boolean trace = ComposerKt.isTraceInProgress();
                        // The wallet install screen draws its own scaffold, so the padding is not handed on.
                        WalletInstallScreenKt.WalletInstallScreen((WalletInstallState) activity.getViewModel(), activity,
                                composerImpl, 0);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 9:
                {
                    // Kind 9 releases the Mutex target with a null owner and does nothing with the
                    // throwable, the value or the context. kotlinx Mutex.unlock throws
                    // IllegalStateException when the mutex is not locked, so this must run only
                    // after a matching lock.
                    Mutex mutex = (Mutex) receiver;
                    Throwable cause = (Throwable) first;
                    Unit value = (Unit) second;
                    CoroutineContext context = (CoroutineContext) third;
                    mutex.unlock(null);
                    return unit;
                }
            case 10:
                {
                    // Kind 10 maps the InstallationEvent ordinal to one of three outcomes. It
                    // either leaves the screen through an error dialog or MainActivity and returns
                    // before rendering, renders InstallationScreen with flag and pending, or, for
                    // ordinal 4 alone, renders and then launches CheckServiceContinuation.
                    InstallationComponentActivity activity = (InstallationComponentActivity) receiver;
                    InstallationViewModel installationViewModel = activity.getViewModel();
                    PaddingValues innerPadding = (PaddingValues) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    int defaultState = InstallationComponentActivity.DEFAULT_STATE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(innerPadding, "innerPadding");
                    if ((changed & 6) == 0) {
                        changed |= ((Composer) composer).changed(innerPadding) ? 4 : 2;
                    }
                    boolean shouldRun = (changed & 0x13) != 18;
                    int forceFlag = changed & 1;
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                        boolean traceStart = ComposerKt.isTraceInProgress();
                        State installState = SnapshotStateKt.collectAsState(installationViewModel.state, null, composerImpl, 8, 1);
                        // A null event throws here, outside any try.
                        int ordinal = ((InstallationEvent) installState.getValue()).ordinal();
                        boolean pending;
                        // Trace of (flag, pending) at the render call: ordinal 1 without either
                        // saved flag gives (false, true), and ordinal 4 gives (true, false), or
                        // (false, false) if hiding the keyboard throws. A caught failure in
                        // ordinals 0, 2 or 3 gives (false, false). Only a true flag starts the
                        // service check.
                        if (ordinal != 0) {
                            if (ordinal == 1) {
                                try {
                                    // Either saved flag, the create-account one written by kind 6
                                    // or the login one, sends the user to MainActivity with start
                                    // action 1 and ends this pass without rendering.
                                    if (Preferences.getBoolean("USER_HAS_CREATE_AN_ACCOUNT_AND_WE_NEED_REMOTE_USER_ACTION")
                                            || Preferences.getBoolean("USER_HAS_LOGIN_AND_WE_NEED_REMOTE_USER_ACTION")) {
                                        try {
                                            activity.finish();
                                            Intent intent = new Intent(activity, MainActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            MainActivity.Companion.getClass();
                                            String startActionKey = MainActivity.SELECTED_ITEM_KEY;
                                            StartAction[] startActions = StartAction.values();
                                            intent.putExtra(startActionKey, 1);
                                            activity.startActivity(intent);
                                        } catch (Exception e) {
                                            ExceptionExtensionKt.toTreat(e);
                                        }
                                        boolean traceEnd = ComposerKt.isTraceInProgress();
                                        return unit;
                                    }
                                } catch (Exception e) {
                                    ExceptionExtensionKt.toTreat(e);
                                    flag = false;
                                }
                                // pending takes flag's value, which is true unless reading the
                                // preferences threw. flag is then cleared, so no service check is
                                // launched.
                                pending = flag;
                                flag = false;
                            } else if (ordinal != 2) {
                                if (ordinal != 3) {
                                    if (ordinal != 4) {
                                        // Ordinals above 4 have no branch and throw
                                        // NoWhenBranchMatchedException.
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    try {
                                        UiUtils.hideActivityKeyboard(activity);
                                    } catch (Exception e) {
                                        ExceptionExtensionKt.toTreat(e);
                                        flag = false;
                                    }
                                    pending = false;
                                } else {
                                    try {
                                        AlertDialog dialog = ErrorDialogs.dialog;
                                        ApplicationErrorCode errorCode =
                                                ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND;
                                        // Ordinal 3 shows an error dialog with code 7 and a null
                                        // action, then returns without rendering.
                                        ErrorDialogs.showErrorDialog(activity, activity, 7, null);
                                        return unit;
                                    } catch (Exception e) {
                                        ExceptionExtensionKt.toTreat(e);
                                    }
                                    pending = false;
                                    flag = false;
                                }
                            } else {
                                try {
                                    activity.finish();
                                    Intent intent = new Intent(activity, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    MainActivity.Companion.getClass();
                                    String startActionKey = MainActivity.SELECTED_ITEM_KEY;
                                    StartAction[] startActions = StartAction.values();
                                    // Ordinal 2 goes to MainActivity with start action 2, where
                                    // ordinal 1 uses 1.
                                    intent.putExtra(startActionKey, 2);
                                    activity.startActivity(intent);
                                    return unit;
                                } catch (Exception e) {
                                    ExceptionExtensionKt.toTreat(e);
                                }
                                pending = false;
                                flag = false;
                            }
                        } else {
                            try {
                                AlertDialog dialog = ErrorDialogs.dialog;
                                Integer errorCode = ((InstallationEvent) installState.getValue()).getCode();
                                // Ordinal 0 shows the event's code, or GLOBAL_UNKNOWN_ERROR's code
                                // if it carries none, with the A_CLOSE_APP action, and returns.
                                ErrorDialogs.showErrorDialog(activity, activity,
                                        errorCode != null ? errorCode.intValue()
                                        : GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode(),
                                        "A_CLOSE_APP");
                                return unit;
                            } catch (Exception e) {
                                ExceptionExtensionKt.toTreat(e);
                            }
                            pending = false;
                            flag = false;
                        }
                        // innerPadding is the third argument, so its bits move up by 6: 0xe << 6
                        // is 0x380.
                        InstallationScreenKt.InstallationScreen(flag, pending, innerPadding, composerImpl,
                                changed << 6 & 0x380);
                        if (flag) {
                            InstallationViewModel viewModel = installationViewModel;
                            try {
                                // The check runs in the view model's scope on the Default
                                // dispatcher, so it outlives this composition and is cancelled
                                // together with the view model. One coroutine is launched on each
                                // pass of this body that runs with flag set.
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                                        new CheckServiceContinuation(viewModel, activity, null));
                            } catch (Exception e) {
                                ExceptionExtensionKt.toTreat(e);
                            }
                        }
                        boolean traceEnd = ComposerKt.isTraceInProgress();
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            case 11:
                return passwordResetContent(first, second, third);
            case 12:
                return tariffTitleCard(first, second, third);
            case 13:
                {
                    // Kind 13 unpacks a load result for the MediaLoadHandler target, made of a
                    // loaded flag, an item list and an ErrorResponseType, and forwards all three.
                    MediaLoadHandler handler = (MediaLoadHandler) receiver;
                    Boolean mediaLoaded = (Boolean) first;
                    // The loaded flag must be non-null: getClass throws NullPointerException on
                    // null before the handler is reached.
                    mediaLoaded.getClass();
                    // The gateway answers with its ItemInfoWebApi items: the list takes the same JSON as TicketItems.
                    TicketItem[] items = second == null ? null : new Gson().fromJson(new Gson().toJson(second), TicketItem[].class);
                    ErrorResponseType errorResponse = (ErrorResponseType) third;
                    TicketingSdk.TicketingSdkInitializer companion = TicketingSdk.companion;
                    handler.invoke(mediaLoaded, items, errorResponse);
                    return unit;
                }
            case 14:
                {
                    // Kind 14 handles the result of an order call on the RCE error page. Only
                    // success with no error response and a non-null order moves on; every other
                    // combination shows the error dialog with ErrorChoiceHandler variant 0.
                    // Example: success true with an error response set takes the else branch.
                    RCEErrorPageActivity activity = (RCEErrorPageActivity) receiver;
                    boolean success = (Boolean) first;
                    OrderItem orderItem = (OrderItem) second;
                    ErrorResponseType errorResponse = (ErrorResponseType) third;
                    int defaultInt = 0;
                    if (success && errorResponse == null && orderItem != null) {
                        // The page holds the item as its extra's ItemInfoWebApi; the status update takes
                        // the same JSON as a TicketItem.
                        TicketItem itemInfo = activity.itemInfo == null ? null : new Gson().fromJson(new Gson().toJson(activity.itemInfo), TicketItem.class);
                        // Success without a usable item shows the same three strings as the
                        // failure dialog, but with ErrorChoiceHandler variant 1 instead of 0.
                        if (itemInfo == null) {
                            try {
                                String title = activity.getString(2132017473);
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                                String message = activity.getString(2132017313);
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                                String button = activity.getString(2132018522);
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "getString(...)");
                                DialogUtils.showErrorDialog(activity, title, message, button,
                                        new ErrorChoiceHandler(activity, 1));
                            } catch (Exception e) {
                                ExceptionExtensionKt.toTreat(e);
                            }
                        } else {
                            UpdateStatusOrderActivity.Companion companion = UpdateStatusOrderActivity.Companion;
                            int orderId = orderItem.getOrderId();
                            companion.getClass();
                            // The status page is launched with the converted item and the order's
                            // id before this page finishes.
                            companion.launch(activity, itemInfo, orderId);
                            activity.finish();
                        }
                    } else {
                        try {
                            String title = activity.getString(2132017473);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                            String message = activity.getString(2132017313);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                            String button = activity.getString(2132018522);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "getString(...)");
                            DialogUtils.showErrorDialog(activity, title, message, button,
                                    new ErrorChoiceHandler(activity, 0));
                        } catch (Exception e) {
                            ExceptionExtensionKt.toTreat(e);
                        }
                    }
                    return unit;
                }
            case 15:
                return galrezoContent(first, second, third);
            case 16:
                return paymentStatusCard(first, second, third);
            default:
                {
                    // The default kind covers every value not listed above, including 17 and
                    // negatives. It renders ServiceInfoContent with the RgpdViewModel's current
                    // ServiceContextInformation, and the padding bits shift by 3 because
                    // innerPadding is the second argument.
                    RGPDComponentActivity activity = (RGPDComponentActivity) receiver;
                    PaddingValues innerPadding = (PaddingValues) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    int initialValue = RGPDComponentActivity.INITIAL_VALUE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(innerPadding, "innerPadding");
                    if ((changed & 6) == 0) {
                        changed |= ((Composer) composer).changed(innerPadding) ? 4 : notChanged;
                    }
                    boolean shouldRun = (changed & 0x13) == 18 ? false : flag;
                    int forceFlag = changed & 1;
                    Composer composerImpl = (Composer) composer;
                    if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                        boolean trace = ComposerKt.isTraceInProgress();
                        SemaphoreHelperKt.ServiceInfoContent((ServiceContextInformation) SnapshotStateKt.collectAsState(((RgpdViewModel) activity.getViewModel()).state, null, composerImpl, 8, 1).getValue(),
                                innerPadding, composerImpl, changed << 3 & 0x70);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
