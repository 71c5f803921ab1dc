/*
 * Holds static helpers for ticket payment. A Compose screen draws a background image, lays out a
 * scrolling column and fills it with content chosen from a PaymentStatus. PDF receipt writers fill
 * a bundled PDFBox form template, save it to a given Uri and offer a viewer, while separate
 * launchers only start the system document-creation request. Other helpers build the payment SDK
 * configuration map, turn a ListenableFuture into a suspending call, log in chunks or into a JSON
 * list kept in SecurePrefs, and provide byte, rounding, geometry and hashing helpers, including a
 * Poly1305 tag. The methods share no fields, and several of them catch any Exception and pass it
 * to toTreat instead of propagating it.
 */
package app.payment4;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.Arrangement;

import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.draw.PainterModifierKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.ui.node.Owner;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

import kotlin.collections.CollectionsKt;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.runtime.LaunchedEffectImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.compose.ui.focus.FocusTargetNode;

import com.google.gson.Gson;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.tariff.domain.entities.Article;
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffTypeEnumKt;
import eu.zensarel.sdkticketing.types.supportinformations.ApplicationInformation;
import eu.zensarel.sdkticketing.types.tariff.PurchasedTariff;
import eu.zensarel.sdkticketing.types.tariff.Tariff;
import eu.zensarel.sdkticketing.types.tariff.TariffElement;
import eu.zensarel.sdkticketing.user.domain.entities.User;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import kotlin.KotlinNullPointerException;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.FlexibleType;

import kotlin.reflect.jvm.internal.impl.types.error.ErrorType;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;

import androidx.compose.foundation.gestures.Orientation;

import animation.AnimationEffect;
import com.airbnb.lottie.compose.LottieAnimatable;
import com.airbnb.lottie.compose.LottieAnimatableKt;
import com.airbnb.lottie.compose.LottieCancellationBehavior;

import com.airbnb.lottie.LottieComposition;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;


import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.graphics.painter.Painter;

import app.payment.ui.ProceedHceActionsKt;
import app.payment.ui.ProceedHcePaymentKt;

import app.util2.SemaphoreHelperKt;
import helpers.Logger;
import text.StringFormatter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import app.callbacks.SafeRunnable;
import app.sync.ConsentScreenLambda;


import kotlin.coroutines.CoroutineContext;
import com.google.common.util.concurrent.ListenableFuture;
import kotlin.coroutines.Continuation;
import androidx.concurrent.futures.DirectExecutor;
import futures.ToContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import handlers.CancelHandler;

import app.startup.BuildFlags;
import app.keystore.HceDefaults;
import app.maptoken.SecurePrefs;
import logs.LogEntry;

import com.tom_roush.pdfbox.pdmodel.PDDocumentCatalog;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.interactive.form.PDAcroForm;
import com.tom_roush.pdfbox.pdmodel.fixup.AcroFormDefaultFixup;

import app.payment6.PaymentSdkComponent;
import types.PaymentMethodType;
import app.log.PaymentSource;
import app.galrezo.GalrezoPaymentMethod;

import androidx.compose.ui.geometry.RoundRect;
import androidx.compose.ui.geometry.RoundRectKt;

import overscroll.StatusObserver;

import androidx.activity.result.ActivityResultLauncher;

import app.ticket.model.TicketItem;

/**
 * Declared abstract and holds only static members, so it is used without instances.
 */
public abstract class PaymentUtils {
    /**
     * Compose-compiled composable. $changed carries three bits per parameter, in parameter order,
     * saying whether the caller already knows an argument changed; unknown slots are filled by
     * asking the composer, and the whole body is skipped when every argument is known unchanged.
     * innerPadding insets the background box, proceedHCEPaymentState picks the content, and the
     * other three arguments are passed on to that content.
     */
    public static final void ProceedHceScreen(
            final PaddingValues innerPadding,
            final PaymentStatus proceedHCEPaymentState,
            final Function1 onPaymentMethodChosen,
            final TariffViewModel proceedHCEPaymentViewModel,
            final Function0 onUserPressedCloseButton,
            Composer composerParam,
            final int $changed
    ) {
        // Kotlin null checks: a null argument throws at once, naming the parameter, before any
        // composer group is opened.
        Intrinsics.checkNotNullParameter(innerPadding, "innerPadding");
        Intrinsics.checkNotNullParameter(proceedHCEPaymentState, "proceedHCEPaymentState");
        Intrinsics.checkNotNullParameter(onPaymentMethodChosen, "onPaymentMethodChosen");
        Intrinsics.checkNotNullParameter(proceedHCEPaymentViewModel, "proceedHCEPaymentViewModel");
        Intrinsics.checkNotNullParameter(onUserPressedCloseButton, "onUserPressedCloseButton");
        Composer composer = composerParam;
        // The group key identifies this call site in the slot table; endRestartGroup below is
        // reached on both the executing and the skipping path, keeping the composer's group stack
        // balanced.
        composer.startRestartGroup(1690437645);
        Applier frame = composer.getApplier();
        int i = $changed;
        // Each mask tests whether the caller left that slot undecided (zero); if so, 4 is set for
        // a changed argument and 2 for an unchanged one, shifted per slot, e.g. the second slot
        // uses mask 48 and sets 32 or 16. The state is compared by ordinal, the others by
        // instance.
        if ((i & 6) == 0) {
            i |= composer.changed(innerPadding) ? 4 : 2;
        }
        if ((i & 48) == 0) {
            i |= composer.changed(proceedHCEPaymentState.ordinal()) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i |= composer.changedInstance(onPaymentMethodChosen) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i |= composer.changedInstance(proceedHCEPaymentViewModel) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i |= composer.changedInstance(onUserPressedCloseButton) ? 16384 : 8192;
        }
        // 9362 is the sum of every slot's "unchanged" bit (2+16+128+1024+8192), and 9363 adds bit
        // 0, so the body is skipped only when all five arguments are known unchanged and bit 0 is
        // clear.
        if (composer.shouldExecute((i & 9363) != 9362, i & 1)) {
            // Scroll position remembered across recompositions, starting at 0, and driven by the
            // column's vertical scroll below.
            ScrollState lock = ScrollKt.rememberScrollState(0, composer, 0, 1);

            Painter painter = PainterResources_androidKt.painterResource(2131230879, composer, 6);

            ContentScale backgroundBrush = ContentScale.Companion.getCrop();

            // The drawable is painted as the box background, cropped to fill, centred, sized from
            // its intrinsic size, at full alpha with no color filter. Because padding follows
            // paint, the image covers the whole box while innerPadding only insets the children.
            Modifier modifier = PaddingKt.padding(
                    PainterModifierKt.paint(
                            Modifier.Companion,
                            painter,
                            true,
                            Alignment.Companion.getCenter(),
                            backgroundBrush,
                            1.0f,
                            null
                    ),
                    innerPadding
            );

            // Box
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);

            // Captured before the node is created, so the layout node records the key hash and the
            // composition locals in force at this position.
            int counter = composer.getCompoundKeyHash();
            CompositionLocalMap context = composer.getCurrentCompositionLocalMap();

            Modifier performedModifier = ComposedModifierKt.materializeModifier(composer, modifier);

            Function0 constructor = ComposeUiNode.Companion.getConstructor();

            // A null applier means this runs outside a UI composition; invalidApplier throws, so
            // the throw null after it is never reached.
            if (frame == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }

            // Box node: the first composition creates a new LayoutNode from the shared
            // constructor, a recomposition reuses the existing one, and each property below is
            // pushed only when it differs.
            composer.startReusableNode();

            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            Function2 policyUpdater = ComposeUiNode.Companion.getSetMeasurePolicy();
            setNodeValue(composer, policyUpdater, boxPolicy);

            Function2 counterUpdater = ComposeUiNode.Companion.getSetCompositeKeyHash();
            Function2 modifierUpdater = ComposeUiNode.Companion.getSetModifier();
            Function2 contextUpdater = ComposeUiNode.Companion.getSetResolvedCompositionLocals();

            setNodeValue(composer, contextUpdater, context);

            // The key hash goes through applyKeyHash, only on insert or when it differs from the
            // remembered value; the other properties go through setNodeValue.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), counter)) {
                StringFormatter.applyKeyHash(counter, composer, counter, counterUpdater);
            }

            setNodeValue(composer, modifierUpdater, performedModifier);

            // Column
            Modifier columnModifier = SizeKt.fillMaxSize(Modifier.Companion, 1f);

            // The column fills the box, scrolls vertically with the remembered state, and then
            // gets 16 of horizontal padding through ComposeDp.paddingHorizontal.
            Modifier colMod1 = ScrollKt.verticalScroll(columnModifier, lock, true, null, false);

            Modifier colMod2 = ComposeDp.paddingHorizontal(colMod1, 16f);

            // Children stack from the top and align to the start edge.
            MeasurePolicy colPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);

            int counter2 = composer.getCompoundKeyHash();
            CompositionLocalMap context2 = composer.getCurrentCompositionLocalMap();

            Modifier performed2 = ComposedModifierKt.materializeModifier(composer, colMod2);

            // Same node protocol as the box, reusing the box's constructor and updaters, for the
            // column node nested inside it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            setNodeValue(composer, policyUpdater, colPolicy);
            setNodeValue(composer, contextUpdater, context2);

            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), counter2)) {
                StringFormatter.applyKeyHash(counter2, composer, counter2, counterUpdater);
            }

            setNodeValue(composer, modifierUpdater, performed2);

            // Content chosen from the payment state
            if (proceedHCEPaymentState == PaymentStatus.ERROR) {
                // Each branch runs in its own replace group with a distinct key, so a state change
                // between recompositions drops the old branch's slots instead of trying to match
                // them.
                composer.startReplaceGroup(-625726810);

                PaymentStatus status = proceedHCEPaymentState;
                int code = status.getErrorCode();
                String message = status.getMessage();

                // Bits 13 to 15 hold the close callback's slot; a value of 16384 means it is known
                // changed, which forces a new SafeRunnable so the dialog does not keep an old
                // callback.
                boolean closeChanged = (i & 57344) == 16384;
                Object retryHolder = composer.rememberedValue();

                // Composer.Companion.getEmpty marks a slot that was never written, i.e. the first
                // composition of this branch.
                if (closeChanged || retryHolder == Composer.Companion.getEmpty()) {
                    retryHolder = new SafeRunnable(3, onUserPressedCloseButton);
                    composer.updateRememberedValue(retryHolder);
                }

                // The error code and message are read from the PaymentStatus value passed in, and
                // the remembered runnable is what the dialog receives as its action.
                SemaphoreHelperKt.showSubErrorDialog(code, message, (Function0) retryHolder, composer, 0);

                composer.endReplaceGroup();

            } else if (proceedHCEPaymentState == PaymentStatus.LOADING_TARIFF) {
                composer.startReplaceGroup(-625297925);

                TariffViewModel viewModel = proceedHCEPaymentViewModel;

                // i >> 9 & 14 moves the view model's slot (bits 10 to 12) down into the first
                // slot, so the callee receives only its own change information.
                Logger.loadingScreen(viewModel, composer, i >> 9 & 14);

                composer.endReplaceGroup();

            } else if (proceedHCEPaymentState == PaymentStatus.SUCCESS) {
                composer.startReplaceGroup(-625063875);

                // SUCCESS shows ProceedHceActions, with the view model's change bits shifted into
                // first position in the same way.
                ProceedHceActionsKt.ProceedHceActions(proceedHCEPaymentViewModel, composer, i >> 9 & 14);

                composer.endReplaceGroup();

            } else {
                composer.startReplaceGroup(-624913618);

                // Any other status renders ProceedHcePayment. Its flags combine the view model
                // slot moved to first position with the state and callback slots, which already
                // sit in the second and third positions the callee uses.
                ProceedHcePaymentKt.ProceedHcePayment(
                        proceedHCEPaymentViewModel,
                        proceedHCEPaymentState,
                        onPaymentMethodChosen,
                        composer,
                        i >> 9 & 14 | i & 112 | i & 896
                );

                composer.endReplaceGroup();
            }

            // Closes the column first, then the box, in reverse order of their startReusableNode
            // calls.
            composer.endNode(); // End column
            composer.endNode(); // End box
        } else {
            // Every argument was known unchanged, so the slots from the previous composition are
            // kept and nothing is emitted again.
            composer.skipToGroupEnd();
        }

        // A non-null scope means something read in this group can invalidate it; its update block
        // is a ConsentScreenLambda built from the same five arguments and the original $changed.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ConsentScreenLambda(
                    innerPadding,
                    proceedHCEPaymentState,
                    onPaymentMethodChosen,
                    proceedHCEPaymentViewModel,
                    onUserPressedCloseButton,
                    $changed
            ));
        }
    }

    /**
     * cornerRadius packs the x radius as float bits in its high 32 bits and the y radius in its
     * low 32 bits. Both are unpacked, packed again in the same layout and handed to RoundRect as
     * the radii for all four corners; e.g. x 8 and y 4 give a rectangle whose every corner is 8
     * wide and 4 tall.
     */
    public static final RoundRect roundedCornerRadii(
            float left,
            float top,
            float right,
            float bottom,
            long cornerRadius
    ) {
        float radiusX = Float.intBitsToFloat((int)(cornerRadius >> 32));
        float radiusY = Float.intBitsToFloat((int)(cornerRadius & 0xFFFFFFFFL));
        // floatToRawIntBits followed by intBitsToFloat keeps every bit pattern, so the repacked
        // value equals cornerRadius.
        long packedRadius = ((long) Float.floatToRawIntBits(radiusX) << 32)
                | (0xFFFFFFFFL & Float.floatToRawIntBits(radiusY));
        return RoundRectKt.RoundRect(
                left, top, right, bottom,
                Float.intBitsToFloat((int)(packedRadius >> 32)),
                Float.intBitsToFloat((int)(packedRadius & 0xFFFFFFFFL))
        );
    }

    /**
     * The input is an APDU written as hex text, and characters 2 and 3 are its second byte, the
     * instruction byte. Matching is exact and case-sensitive, so lowercase letters such as "b0"
     * give false. Input shorter than four characters makes substring throw, and the catch returns
     * false.
     */
    public static final boolean isApduReadCommand(String hexApduCommand){
        Intrinsics.checkNotNullParameter(hexApduCommand, "<this>");
        boolean responseboolean = false;
        try{
            logChunked("WE ARE IN isProvidedHexaApduCommandAReadCommand function and the provided instruction is " + hexApduCommand);
            String instruction = hexApduCommand.substring(2, 4);
            Intrinsics.checkNotNullExpressionValue(instruction, "substring(...)");

            // Only instructions 04, A4, B0, B2 and C0 count as reads, and the other bytes of the
            // command are ignored; e.g. "00A40400" has instruction A4 and returns true.
            switch(instruction){
                case "04": {
                    responseboolean = true;
                    break;
                }
                case "A4": {
                    responseboolean = true;
                    break;
                }
                case "B0": {
                    responseboolean = true;
                    break;
                }
                case "B2": {
                    responseboolean = true;
                    break;
                }
                case "C0": {
                    responseboolean = true;
                    break;
                }
                default  :{
                    responseboolean = false;
                    break;
                }
            }
            logChunked("Provided instruction is a read commad -> " + responseboolean);
            return responseboolean;

        } catch (Exception exception){
            ExceptionExtensionKt.toTreat(exception);
            return false;
        }
    }

    /**
     * Compose-compiled helper that remembers one LottieAnimatable per call site and relaunches an
     * AnimationEffect on it whenever any of five keys changes: the composition, the constant true,
     * null, the computed speed and iterations. The caller gets the animatable, and the effect runs
     * in the composition's apply coroutine context.
     */
    public static final LottieAnimatable rememberIterativeAnimation(final LottieComposition animationTarget, final int iterations, Composer composer) {
        final Boolean composeBoolean = true;
        Composer composerImpl = composer;
        composerImpl.startReplaceableGroup(683659508);
        LottieCancellationBehavior updatePolicy = LottieCancellationBehavior.Immediately;
        // Zero or negative iterations throw IllegalArgumentException before any remembered state
        // is read or created.
        if (iterations <= 0) {
            String message = "Iterations must be a positive number (" + iterations + ").";
            throw new IllegalArgumentException(message.toString());
        }
        if (!Float.isInfinite(1.0f) && !Float.isNaN(1.0f)) {
            composerImpl.startReplaceableGroup(2024497114);
            composerImpl.startReplaceableGroup(-610207850);
            // The animatable is created on the first composition of this call site, and the same
            // instance is returned on every later one.
            Object holder = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (holder == empty) {
                holder = LottieAnimatableKt.LottieAnimatable();
                composerImpl.updateRememberedValue(holder);
            }
            final LottieAnimatable animatable = (LottieAnimatable) holder;
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(-180606964);

            Object compositionHolder = composerImpl.rememberedValue();
            if (compositionHolder == empty) {
                // Remembered boolean state starting at true and handed to AnimationEffect; with
                // structural equality, writing the same value does not invalidate readers.
                compositionHolder = SnapshotStateKt.mutableStateOf(composeBoolean, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(compositionHolder);
            }
            final MutableState composeCompositionBoolean = (MutableState) compositionHolder;
            composerImpl.endReplaceableGroup();
            composerImpl.startReplaceableGroup(-180606834);
            final Object[] elements = new Object[5];
            elements[0] = animationTarget;
            elements[1] = composeBoolean;
            elements[2] = null;
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Matrix identity = new Matrix();
            // Speed is the inverse of the device-wide animator_duration_scale setting, which
            // defaults to 1 when unset; a scale of 2 gives speed 0.5, and a scale of 0.5 gives 2.
            float speed = 1.0f / Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f);
            composerImpl.endReplaceableGroup();
            elements[3] = speed;
            elements[4] = iterations;
            // The effect object is built on every composition, but a new LaunchedEffectImpl is
            // stored only when a key changed or the slot is empty; otherwise the remembered one
            // stays.
            final AnimationEffect effect = new AnimationEffect(animatable, animationTarget, iterations, speed, composeCompositionBoolean, null);
            final CoroutineContext effectContext = composerImpl.getApplyCoroutineContext();
            Object[] keys = Arrays.copyOf(elements, 5);
            boolean changed = false;
            // changed is called for every key without stopping at the first hit, so each key keeps
            // its own slot and current value.
            for (Object key : keys) {
                changed |= composerImpl.changed(key);
            }
            Object previous = composerImpl.rememberedValue();
            if (changed || previous == empty) {
                composerImpl.updateRememberedValue(new LaunchedEffectImpl(effectContext, effect));
            }
            composerImpl.endReplaceableGroup();
            return animatable;
        }
        throw new IllegalArgumentException(("Speed must be a finite number. It is " + 1.0f + '.').toString());
    }

    /**
     * Asks the system to let the user choose where to create a PDF. The proposed name is the
     * purchase date as year-month-day-hour, the letter h and minutes, followed by a fixed suffix.
     * The chosen location arrives in the activity's result callback under request code 3235, and a
     * failure to start the request goes to toTreat.
     */
    public static final void launchPdfReceiptPicker(final Activity activity, final PurchasedTariff purchasedTariff) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(purchasedTariff, "purchasedTariff");
        try {
            // Locale.FRANCE fixes the formatting locale, so the name does not vary with the device
            // language.
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH'h'mm", Locale.FRANCE);
            final Date purchaseDate = purchasedTariff.purchaseDate;
            final StringBuilder sb = new StringBuilder();
            String format;
            if (purchaseDate != null) {
                format = simpleDateFormat.format(purchaseDate);
            }
            else {
                format = null;
            }
            // StringBuilder.append with a null String writes the text null, so a tariff without a
            // purchase date gives a name starting with null.
            sb.append(format);
            sb.append("-NfcNiceTicket-Justificatif.pdf");
            final String string = sb.toString();
            final Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("application/pdf");
            intent.putExtra("android.intent.extra.TITLE", string);
            activity.startActivityForResult(intent, 3235);
        }
        catch (final Exception ex) {
            ExceptionExtensionKt.toTreat(ex);
        }
    }

    /**
     * Same document-creation request as launchPdfReceiptPicker, but the name uses the current time
     * and the request goes through the given launcher, whose registered callback receives the
     * result.
     */
    public static final void startReceiptPdfCreation(final ActivityResultLauncher startForResult, final TicketItem ticketItem) {
        Intrinsics.checkNotNullParameter(startForResult, "startForResult");
        Intrinsics.checkNotNullParameter(ticketItem, "item");
        try {
            final String string = new SimpleDateFormat("yyyy-MM-dd-HH'h'mm", Locale.FRANCE).format(new Date()) + "-NfcNiceTicket-Justificatif.pdf";
            final Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("application/pdf");
            intent.putExtra("android.intent.extra.TITLE", string);
            startForResult.launch(intent);
        }
        catch (final Exception ex) {
            ExceptionExtensionKt.toTreat(ex);
        }
    }

    /**
     * Suspends until the future completes and returns its value. A future that is already done is
     * read directly without suspending, and an ExecutionException is unwrapped so the caller sees
     * the original cause. Otherwise the coroutine suspends on a cancellable continuation that a
     * listener on the future resumes, and cancellation is handed to a CancelHandler holding the
     * future.
     */
    public static final Object awaitFuture(final ListenableFuture future, final Continuation continuation) {
        try {
            try {
                if (false) {
                    throw (ExecutionException) null;
                }
                // Reading a done future with get does not block; the result returns straight from
                // the call with no suspension.
                if (future.isDone()) {
                    return future.get();
                }
            }
            catch (final ExecutionException ex) {
                // The wrapped cause is thrown in place of the ExecutionException, and a missing
                // cause becomes a KotlinNullPointerException.
                final Throwable cause = ex.getCause();
                if (cause != null) {
                    throw cause;
                }
                final KotlinNullPointerException obj = new KotlinNullPointerException();
                throw obj;
            }
            // The continuation is intercepted so that resumption goes through the caller's
            // dispatcher; resume mode 1 makes it cancellable.
            final CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
            // DirectExecutor runs the listener on whichever thread completes the future, without
            // handing it to another executor.
            future.addListener(new ToContinuation(future, cancellable), DirectExecutor.INSTANCE);
            cancellable.invokeOnCancellation(new CancelHandler(future, 19));
            // getResult gives COROUTINE_SUSPENDED while the future is pending, which makes the
            // caller's state machine suspend, or the value if the listener already resumed.
            final Object result = cancellable.getResult();
            final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            return result;
        }
        catch (Throwable thrown) {
            // sneakyThrow rethrows any Throwable, checked ones included, without declaring it, so
            // the cause unwrapped above reaches the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Logs verbose text only in debug builds; text of at most 4000 characters is one line, and
     * longer text is first announced by its length and then logged in numbered chunks.
     */
    public static final void logChunked(final String rawNfcCommand) {
        Intrinsics.checkNotNullParameter(rawNfcCommand, "<this>");
        if (BuildFlags.isDebug) {
            if (rawNfcCommand.length() <= 4000) {
                Log.v("LOG", rawNfcCommand);
            }
            else {
                Log.v("LOG", "sb.length = " + rawNfcCommand.length());
                // chunkCount is the number of whole 4000-character blocks, and the loop runs from
                // 0 to chunkCount inclusive. E.g. 9000 characters give chunkCount 2 and the chunks
                // [0,4000), [4000,8000) and [8000,9000).
                final int chunkCount = rawNfcCommand.length() / 4000;
                if (chunkCount >= 0) {
                    int chunkIndex = 0;
                    while (true) {
                        final int nextIndex = chunkIndex + 1;
                        final int endIndex = nextIndex * 4000;
                        // When the next boundary reaches or passes the end, the rest of the string
                        // becomes the chunk, so substring never runs past the length.
                        if (endIndex >= rawNfcCommand.length()) {
                            final String substring = rawNfcCommand.substring(chunkIndex * 4000);
                            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                            Log.v("LOG", StringFormatter.formatPair(chunkIndex, chunkCount, "chunk ", " of ", ":").append(substring).toString());
                        }
                        else {
                            final String substring2 = rawNfcCommand.substring(chunkIndex * 4000, endIndex);
                            Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                            Log.v("LOG", StringFormatter.formatPair(chunkIndex, chunkCount, "chunk ", " of ", ":").append(substring2).toString());
                        }
                        // The loop stops after logging chunk number chunkCount, so the header
                        // shows indices from 0 up to that count.
                        if (chunkIndex == chunkCount) {
                            break;
                        }
                        chunkIndex = nextIndex;
                    }
                }
            }
        }
    }

    /**
     * Logs s at error level in debug builds; when verbose is set in HceDefaults.defaultConfig, it
     * also adds s to a JSON array of LogEntry kept in SecurePrefs. The new entry comes first,
     * followed by all stored entries in their stored order, and the whole array is rewritten on
     * every call, so the stored text grows with each message. A failure, including stored JSON
     * that does not parse, goes to toTreat before putString, leaving the stored value as it was.
     */
    public static final void logToPrefs(final String s) {
        String s2 = "";
        try {
            if (BuildFlags.isDebug) {
                Log.e("LOGS", s);
            }
            if (HceDefaults.defaultConfig.verbose) {
                final String stored = SecurePrefs.getString("LOGS_STORED_IN_PREFS", "");
                if (stored != null) {
                    s2 = stored;
                }
                final ArrayList<LogEntry> list = new ArrayList<LogEntry>();
                list.add(new LogEntry(null, s, 0L, 5, null));
                // A missing or empty stored value skips parsing, so the first message starts a
                // one-entry array.
                if (s2.length() > 0) {
                    final LogEntry[] array = new Gson().fromJson(s2, LogEntry[].class);
                    Intrinsics.checkNotNull(array);
                    CollectionsKt.addAll(list, array);
                }
                // The list is converted back to an array so it is stored in the same JSON shape it
                // is parsed from.
                SecurePrefs.putString("LOGS_STORED_IN_PREFS", new Gson().toJson(list.toArray(new LogEntry[0])));
            }
        }
        catch (final Exception ex) {
            ExceptionExtensionKt.toTreat(ex);
        }
    }

    /**
     * Writes the low 32 bits of value into data as four little-endian bytes from offset, e.g.
     * 0x12345678 becomes 78 56 34 12. Higher bits are dropped, and data needs at least offset + 4
     * bytes.
     */
    public static void writeLeInt(byte[] data, long value, int offset) {
        for(int i = 0; i < 4; ++i, value >>= 8 ) {
            data[offset + i] = (byte)((int)(255 & value));
        }

    }

    /**
     * The message is prefixed with the caller's class, method and line from callerTag.
     */
    public static void logVerbose(String text) {
        Log.v("RootBeer", callerTag() + text);
    }

    /**
     * Uses the same prefix as logVerbose, written at error level under two tags; the Serializable
     * becomes text through string concatenation.
     */
    public static void logError(Serializable serializable) {
        Log.e("RootBeer", callerTag() + serializable);
        Log.e("QLog", callerTag() + serializable);
    }

    /**
     * Formats with two decimals in the default locale, so 3.456 becomes 3.46, written with a comma
     * under locales that use one; the fallback is plain String.valueOf.
     */
    public static final String formatPrice(double value) {
        try {
            return String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(value)}, 1));
        } catch (Exception exception) {
            ExceptionExtensionKt.toTreat(exception);
            return String.valueOf(value);
        }
    }

    /**
     * Index 0 of the new stack trace is callerTag itself and index 1 is the log helper that called
     * it, so index 2 is the code that called that helper; a call from any other depth names a
     * different frame.
     */
    public static String callerTag() {
        StackTraceElement[] stackTraceElements = (new Throwable()).getStackTrace();
        StackTraceElement lastActiveMethod = stackTraceElements[2];
        String methodName = lastActiveMethod.getMethodName();
        String className = lastActiveMethod.getClassName();
        int lineNumber = lastActiveMethod.getLineNumber();
        return className.substring(className.lastIndexOf(46) + 1) + ": " + methodName + "() [" + lineNumber + "] - ";
    }


    /**
     * The offset long packs x in its high 32 bits and y in its low 32 bits as float bits;
     * horizontal orientation reads x and any other reads y.
     */
    public static final float getMainAxisOffset(StatusObserver offset) {
        return offset.getConfig().orientation == Orientation.Horizontal ? Float.intBitsToFloat((int)(offset.getOffset() >> 32)) : Float.intBitsToFloat((int)(offset.getOffset() & 4294967295L));
    }

    /**
     * positive is the sign of -delta when the effect is inverted, otherwise the sign of the
     * current main-axis offset; the result is true exactly when that sign matches the config's
     * reverse flag.
     */
    public static boolean isOverscrolling(StatusObserver overscrollEffect, float delta) {
        boolean wrapContent = overscrollEffect.getConfig().reverse;
        boolean positive = (overscrollEffect.isInverted() ? -delta : getMainAxisOffset(overscrollEffect)) > 0.0F;
        return positive && wrapContent || !positive && !wrapContent;
    }

    /**
     * Builds the map passed to PaymentSdkComponent.initialize. The API server comes from the
     * payment.api.url system property with a built-in default, NFC and card scanning are off,
     * production is on and development off, the method defaults to CARD, and the header label is a
     * string resource of context.
     */
    public static HashMap buildPaymentConfig(PaymentSource paymentSource, Context context) {
        HashMap<String, Object> galrezoPaymentConfig = new HashMap();
        PaymentSource source = PaymentSource.RCE;
        galrezoPaymentConfig.put("apiServerName", System.getProperty("payment.api.url", "https://api.galrezo.eu"));
        galrezoPaymentConfig.put("nfcEnabled", false);
        galrezoPaymentConfig.put("cardScanningEnabled", false);
        galrezoPaymentConfig.put("prod", true);
        galrezoPaymentConfig.put("dev", false);
        galrezoPaymentConfig.put("PaymentMethodType", PaymentMethodType.CARD);
        galrezoPaymentConfig.put("CustomHeaderLabel", context.getString(2132018410));
        return galrezoPaymentConfig;
    }

    /**
     * Initializes the payment SDK with the application context and the map from
     * buildPaymentConfig. NORMAL keeps that map's CARD method, and every other method value
     * overrides it with GOOGLE_PAY; exceptions during setup go to toTreat.
     */
    public static void launchGalrezoPayment(Context context, GalrezoPaymentMethod galrezoPaymentMethod, PaymentSource paymentSource) {
        Intrinsics.checkNotNullParameter(galrezoPaymentMethod, "galrezoAvailablePaymentMethod");
        try {
            if (galrezoPaymentMethod == GalrezoPaymentMethod.NORMAL) {
                PaymentSdkComponent sdk = PaymentSdkComponent.INSTANCE;
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                PaymentSource source = PaymentSource.RCE;
                PaymentSdkComponent.initialize(applicationContext, buildPaymentConfig(paymentSource, context));
            } else {
                PaymentSdkComponent sdk = PaymentSdkComponent.INSTANCE;
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                PaymentSource source = PaymentSource.RCE;
                HashMap config = buildPaymentConfig(paymentSource, context);
                config.put("PaymentMethodType", PaymentMethodType.GOOGLE_PAY);
                PaymentSdkComponent.initialize(applicationContext, config);
            }
        } catch (Exception exception){
            ExceptionExtensionKt.toTreat(exception);
        }
    }


    /**
     * Fills the bundled receipt form from a ticket item, saves it into uri and offers a chooser to
     * open it. Amounts in ticketItem are in cents and the VAT rate is in hundredths of a percent,
     * so amount 220 with rate 1000 gives total 2.20, net 2.00 and VAT 0.20. Subscription tariffs
     * also fill subscriber fields from user. Any exception, such as a field missing from the
     * template, goes to toTreat and stops the remaining steps.
     */
    public static final void writeReceiptPdf(User user, Uri uri, Context context, TicketItem ticketItem, String serialNumber, Tariff tariff) {
        Intrinsics.checkNotNullParameter(ticketItem, "item");
        Intrinsics.checkNotNullParameter(serialNumber, "serialNumber");

        try {
            TariffElement tariffElement = tariff.tariffElement;
            InputStream formatToPrint;
            // Templates are raw resources; a tariff whose element reports getCertificate uses one,
            // and every other tariff, including one with a null element, uses the other.
            if (tariffElement != null && tariffElement.getCertificate()) {
                formatToPrint = context.getResources().openRawResource(2131952161);
                Intrinsics.checkNotNull(formatToPrint);
            } else {
                formatToPrint = context.getResources().openRawResource(2131952160);
                Intrinsics.checkNotNullExpressionValue(formatToPrint, "openRawResource(...)");
            }

            // load reads the whole template from the stream, and the form is fetched with PDFBox's
            // default AcroForm fixup applied.
            PDDocument session = PDDocument.load(formatToPrint);
            PDDocumentCatalog documentCatalog = session.getDocumentCatalog();
            Intrinsics.checkNotNullExpressionValue(documentCatalog, "getDocumentCatalog(...)");
            PDAcroForm formDocumentPdf = documentCatalog.getAcroForm(new AcroFormDefaultFixup(session));
            SimpleDateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy \n HH'h'mm", Locale.FRANCE);
            SimpleDateFormat formatDateOnly = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE);

            // The date field is set inside its own try, so a failure there is passed to toTreat
            // and the rest of the receipt is still written.
            try {
                Date now = new Date();
                Intrinsics.checkNotNull(formDocumentPdf);
                formDocumentPdf.getField("txt_date").setValue(formatDate.format(now));
            } catch (Exception exc){
                ExceptionExtensionKt.toTreat(exc);
            }

            Intrinsics.checkNotNull(formDocumentPdf);
            formDocumentPdf.getField("txt_num_calypso").setValue(serialNumber);
            formDocumentPdf.getField("txt_produit").setValue(ticketItem.getTitle());
            // The total shown is amount / 100 with two decimals and the euro sign.
            formDocumentPdf.getField("txt_prix").setValue((new DecimalFormat("0.00")).format(ticketItem.getAmount() / 100.0) + " " + "€");
            // Net divides the total by one plus the rate as a fraction, 2.20 / (1000 / 10000 + 1)
            // = 2.00, and VAT is the rate times that net, 0.20.
            double htPrice = ticketItem.getAmount() / 100.0 / (ticketItem.getVatRate() / 10000.0 + 1);
            double vatCostCalculator = ticketItem.getVatRate() / 10000.0 * htPrice;

            // A zero rate makes the net equal the total and shows " - "; otherwise the net is
            // rounded half up to cents before formatting.
            formDocumentPdf.getField("txt_ht").setValue((htPrice == ticketItem.getAmount() / 100.0 ? " - " : (new DecimalFormat("0.00")).format(roundToCents(htPrice))) + " " + "€" + " ");
            // VAT shows " - " when its formatted text equals "0,00", the comma form of zero; any
            // other value is written with two decimals.
            formDocumentPdf.getField("txt_tva").setValue((Intrinsics.areEqual((new DecimalFormat("0.00")).format(vatCostCalculator), "0,00") ? " - " : (new DecimalFormat("0.00")).format(vatCostCalculator)) + " " + "€" + " ");
            boolean isSubscription;
            // A tariff counts as a subscription when its element's type is a subscription or a
            // sliding subscription; a null element never does.
            if ((tariff.tariffElement != null && true == TariffTypeEnumKt.tariffIsSubscription(tariff.tariffElement.getType())) || (tariff.tariffElement != null && true == TariffTypeEnumKt.tariffIsSlidingSubscription(tariff.tariffElement.getType()))) {
                isSubscription = true;
            } else {
                isSubscription = false;
            }

            // user is read only on this path. Name and first name are upper-cased with
            // Locale.ROOT, so the device language does not change them, and the same "NAME
            // FIRSTNAME" text fills two fields.
            if (isSubscription)  {
                String userName = user.getName();
                Locale rootLocale = Locale.ROOT;
                userName = userName.toUpperCase(rootLocale);
                Intrinsics.checkNotNullExpressionValue(userName, "toUpperCase(...)");
                String userFirstName = user.getFirstName();
                userFirstName = userFirstName.toUpperCase(rootLocale);
                Intrinsics.checkNotNullExpressionValue(userFirstName, "toUpperCase(...)");
                formDocumentPdf.getField("txt_name_firstname_sub").setValue(userName + " " + userFirstName);
                userName = user.getName();
                userName = userName.toUpperCase(rootLocale);
                Intrinsics.checkNotNullExpressionValue(userName, "toUpperCase(...)");
                userFirstName = user.getFirstName();
                userFirstName = userFirstName.toUpperCase(rootLocale);
                Intrinsics.checkNotNullExpressionValue(userFirstName, "toUpperCase(...)");
                formDocumentPdf.getField("txt_name_firstname_2_sub").setValue(userName + " " + userFirstName);
                formDocumentPdf.getField("txt_mail_sub").setValue("" + user.getEmail());

                try {
                    new Date();
                    formDocumentPdf.getField("txt_date_sub").setValue(formatDateOnly.format(new Date()));
                }
                catch (Exception dateException) {
                    ExceptionExtensionKt.toTreat(dateException);
                }

                TariffElement productElement = tariff.tariffElement;
                String productName = productElement != null ? productElement.getName() : null;
                formDocumentPdf.getField("txt_produit_sub").setValue(productName);

                Date now = new Date();
                try {
                    formDocumentPdf.getField("txt_contract_start_date").setValue(formatDateOnly.format(now));
                } catch (Exception exc){
                    ExceptionExtensionKt.toTreat(exc);
                }

                formDocumentPdf.getField("txt_prix_sub").setValue((new DecimalFormat("0.00")).format(ticketItem.getAmount() / 100.0) + " " + "€" + " ");
                formDocumentPdf.getField("txt_ht_sub").setValue((htPrice == ticketItem.getAmount() / 100.0 ? " - " : (new DecimalFormat("0.00")).format(roundToCents(htPrice))) + " " + "€" + " ");
                formDocumentPdf.getField("txt_tva_sub").setValue((Intrinsics.areEqual((new DecimalFormat("0.00")).format(vatCostCalculator), "0,00") ? " - " : (new DecimalFormat("0.00")).format(vatCostCalculator)) + " " + "€" + " ");
            }

            // The content resolver opens a stream onto whatever document uri names, and the saved
            // PDF is written into it.
            OutputStream output = context.getContentResolver().openOutputStream(uri);
            // Flattening before saving turns the filled fields into fixed page content, so the
            // receipt no longer opens as an editable form.
            formDocumentPdf.flatten();
            session.save(output);
            session.close();
            // FLAG_GRANT_READ_URI_PERMISSION lets the chosen viewer read the document through uri;
            // the chooser title is a fixed French label.
            Intent intentOpen = new Intent(Intent.ACTION_VIEW);
            intentOpen.setDataAndType(uri, "application/pdf");
            intentOpen.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intentOpen, "Ouvrir avec"));
        } catch (Exception exception){
            ExceptionExtensionKt.toTreat(exception);
        }

    }

    /**
     * Same flow as writeReceiptPdf, but for a purchased tariff. The date is the purchase date, the
     * serial number comes from information, prices are formatted as stored without dividing by
     * 100, and coupon and VAT amounts are read from purchasedTariff instead of being derived.
     * Subscriptions also get contract dates and may have a derived end date assigned onto
     * purchasedTariff. A failure in pricing or later steps is caught by the inner try, and one
     * while loading the template is caught by the outer one.
     */
    public static final void writePurchaseReceiptPdf(User user, Uri uri, Context context, PurchasedTariff purchasedTariff, ApplicationInformation information, Tariff tariff) {
        Intrinsics.checkNotNullParameter(purchasedTariff, "purchasedTariff");

        try {
            TariffElement tariffElement = tariff.tariffElement;
            InputStream formatToPrint;
            if (tariffElement != null && tariffElement.getCertificate()) {
                formatToPrint = context.getResources().openRawResource(2131952161);
                Intrinsics.checkNotNull(formatToPrint);
            } else {
                formatToPrint = context.getResources().openRawResource(2131952160);
                Intrinsics.checkNotNullExpressionValue(formatToPrint, "openRawResource(...)");
            }

            PDDocument session = PDDocument.load(formatToPrint);
            PDDocumentCatalog documentCatalog = session.getDocumentCatalog();
            Intrinsics.checkNotNullExpressionValue(documentCatalog, "getDocumentCatalog(...)");
            PDAcroForm formDocumentPdf = documentCatalog.getAcroForm(new AcroFormDefaultFixup(session));
            SimpleDateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy \n HH'h'mm", Locale.FRANCE);
            SimpleDateFormat formatDateOnly = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE);

            // A null purchase date leaves the template's date field as it is.
            try {
                if(purchasedTariff.purchaseDate != null) {
                    Intrinsics.checkNotNull(formDocumentPdf);
                    formDocumentPdf.getField("txt_date").setValue(formatDate.format(purchasedTariff.purchaseDate));
                }
            } catch (Exception exc){
                ExceptionExtensionKt.toTreat(exc);
            }

            Intrinsics.checkNotNull(formDocumentPdf);
            // Both the main and the subscription serial fields take
            // information.decimalServiceSerialNumber.
            formDocumentPdf.getField("txt_num_calypso").setValue(information.decimalServiceSerialNumber);
            // ObjectRef ends up holding the first article whose code equals
            // purchasedTariff.articleCode; a null articles array or no match leaves it null.
            ObjectRef article = new ObjectRef();
            try {
                Article[] articles = tariff.articles;
                if (articles != null) {
                    int index = 0;

                    for(int count = articles.length; index < count; ++index) {
                        Article article1 = articles[index];
                        if (Intrinsics.areEqual(article1.getArticleCode(), purchasedTariff.articleCode)) {
                            article.element = article1;
                            break;
                        }
                    }
                }
            } catch (Exception exc){
                ExceptionExtensionKt.toTreat(exc);
            }

            // The product field prefers the matched article's name and falls back to
            // purchasedTariff.name when no article matched or setting the article name throws.
            if (article.element != null) {
                try {
                    formDocumentPdf.getField("txt_produit").setValue(((Article) article.element).getArticleName());
                } catch (Exception exc) {
                    try {
                        formDocumentPdf.getField("txt_produit").setValue(purchasedTariff.name);
                    } catch (Exception exc2) {
                        ExceptionExtensionKt.toTreat(exc2);
                    }
                }
            } else {
                formDocumentPdf.getField("txt_produit").setValue(purchasedTariff.name);
            }

            try {
                formDocumentPdf.getField("txt_transaction").setValue(String.valueOf(purchasedTariff.transactionNumber));
                formDocumentPdf.getField("txt_prix").setValue((new DecimalFormat("0.00")).format(purchasedTariff.price) + " " + "€" + " ");
                double netPrice;
                // A non-empty coupon code fills the coupon label and code; the reduction and
                // reduced price are filled only when discountedPrice is above zero, each shown as
                // " - " when it formats to "0,00".
                if (purchasedTariff.couponCode != null && purchasedTariff.couponCode.length() != 0) {
                    formDocumentPdf.getField("libelle_1").setValue("Coupon");
                    formDocumentPdf.getField("description_1").setValue(purchasedTariff.couponCode);
                    if (purchasedTariff.discountedPrice > 0.0D) {
                        String reduction = (new DecimalFormat("0.00")).format(purchasedTariff.discountPrice);
                        formDocumentPdf.getField("reduction").setValue((Intrinsics.areEqual(reduction, "0,00") ? " - " : " - " + (new DecimalFormat("0.00")).format(purchasedTariff.discountPrice)) + " " + "€" + " ");

                        String reduced = (new DecimalFormat("0.00")).format(purchasedTariff.discountedPrice);
                        formDocumentPdf.getField("txt_prix_reduit").setValue((Intrinsics.areEqual(reduced, "0,00") ? " - " : (new DecimalFormat("0.00")).format(purchasedTariff.discountedPrice)) + " " + "€" + " ");
                    }

                    // Net subtracts VAT from the discounted price when a coupon is present and
                    // from the full price otherwise; e.g. price 10.00 with VAT 1.67 gives 8.33,
                    // and a coupon price of 8.00 with VAT 1.33 gives 6.67.
                    netPrice = purchasedTariff.discountedPrice - purchasedTariff.vatAmount;
                } else {
                    netPrice = purchasedTariff.price - purchasedTariff.vatAmount;
                }

                // Zero VAT makes the net equal the price, and " - " is shown in its place;
                // otherwise the net is rounded half up to cents.
                formDocumentPdf.getField("txt_ht").setValue((netPrice == purchasedTariff.price ? " - " : (new DecimalFormat("0.00")).format(roundToCents(netPrice))) + " " + "€" + " ");
                String tva = (new DecimalFormat("0.00")).format(purchasedTariff.vatAmount);
                formDocumentPdf.getField("txt_tva").setValue((Intrinsics.areEqual(tva, "0,00") ? " - " : (new DecimalFormat("0.00")).format(purchasedTariff.vatAmount)) + " " + "€" + " ");
                boolean isSubscription;
                // Same subscription test as writeReceiptPdf: a subscription or sliding
                // subscription type on a non-null element.
                if ((tariff.tariffElement != null && true == TariffTypeEnumKt.tariffIsSubscription(tariff.tariffElement.getType())) || (tariff.tariffElement != null && true == TariffTypeEnumKt.tariffIsSlidingSubscription(tariff.tariffElement.getType()))) {
                    isSubscription = true;
                } else {
                    isSubscription = false;
                }

                if (isSubscription) {
                    String userName = user.getName();
                    Locale rootLocale = Locale.ROOT;
                    userName = userName.toUpperCase(rootLocale);
                    Intrinsics.checkNotNullExpressionValue(userName, "toUpperCase(...)");
                    String userFirstName = user.getFirstName();
                    userFirstName = userFirstName.toUpperCase(rootLocale);
                    Intrinsics.checkNotNullExpressionValue(userFirstName, "toUpperCase(...)");
                    formDocumentPdf.getField("txt_name_firstname_sub").setValue(userName + " " + userFirstName);
                    userName = user.getName();
                    userName = userName.toUpperCase(rootLocale);
                    Intrinsics.checkNotNullExpressionValue(userName, "toUpperCase(...)");
                    userFirstName = user.getFirstName();
                    userFirstName = userFirstName.toUpperCase(rootLocale);
                    Intrinsics.checkNotNullExpressionValue(userFirstName, "toUpperCase(...)");
                    formDocumentPdf.getField("txt_name_firstname_2_sub").setValue(userName + " " + userFirstName);
                    formDocumentPdf.getField("txt_mail_sub").setValue("" + user.getEmail());
                    formDocumentPdf.getField("txt_num_calypso_sub").setValue(information.decimalServiceSerialNumber);


                    try {
                        if (purchasedTariff.purchaseDate != null) {
                            formDocumentPdf.getField("txt_date_sub").setValue(formatDateOnly.format(purchasedTariff.purchaseDate));
                        }
                    } catch (Exception exc) {
                        ExceptionExtensionKt.toTreat(exc);
                    }
                    formDocumentPdf.getField("txt_num_calypso").setValue(information.decimalServiceSerialNumber);
                    if (article.element != null) {
                        try {
                            formDocumentPdf.getField("txt_produit_sub").setValue(((Article) article.element).getArticleName());
                        } catch (Exception exc) {
                            try {
                                TariffElement productElement = tariff.tariffElement;
                                formDocumentPdf.getField("txt_produit_sub").setValue(productElement != null ? productElement.getName() : null);
                            } catch (Exception exc2) {
                                ExceptionExtensionKt.toTreat(exc2);
                            }
                        }
                    } else {
                        TariffElement productElement = tariff.tariffElement;
                        String productName = productElement != null ? productElement.getName() : null;
                        formDocumentPdf.getField("txt_produit_sub").setValue(productName);
                    }

                    if (purchasedTariff.contractValidityStartDate != null) {
                        try {
                            formDocumentPdf.getField("txt_contract_start_date").setValue(formatDateOnly.format(purchasedTariff.contractValidityStartDate));
                        } catch (Exception exc) {
                            ExceptionExtensionKt.toTreat(exc);
                        }
                    }

                    // Without a stored end date, one is derived as the purchase date, or now if
                    // that is missing, plus duration minus one days; a 30-day tariff thus ends 29
                    // days after the start. The date is written into purchasedTariff, so the
                    // caller's object keeps it.
                    try {
                        if (purchasedTariff.contractValidityEndDate == null) {
                            long startTime = purchasedTariff.purchaseDate != null ? purchasedTariff.purchaseDate.getTime() : (new Date()).getTime();
                            TariffElement durationElement = tariff.tariffElement;
                            purchasedTariff.contractValidityEndDate = new Date(startTime + TimeUnit.DAYS.toMillis((long)(durationElement != null ? durationElement.getDuration() : 0) - 1L));
                        }
                    } catch (Exception expc) {
                        ExceptionExtensionKt.toTreat(expc);
                    }

                    try {
                        if (purchasedTariff.contractValidityEndDate != null) {
                            formDocumentPdf.getField("txt_contract_end_date").setValue(formatDateOnly.format(purchasedTariff.contractValidityEndDate));
                        }
                    } catch (Exception exc) {
                        ExceptionExtensionKt.toTreat(exc);
                    }

                    // The subscription price fields repeat the main price, net and VAT values
                    // computed above.
                    formDocumentPdf.getField("txt_prix_sub").setValue((new DecimalFormat("0.00")).format(purchasedTariff.price) + " " + "€" + " ");
                    formDocumentPdf.getField("txt_ht_sub").setValue((netPrice == purchasedTariff.price ? " - " : (new DecimalFormat("0.00")).format(roundToCents(netPrice))) + " " + "€" + " ");
                    String tva2 = (new DecimalFormat("0.00")).format(purchasedTariff.vatAmount);
                    formDocumentPdf.getField("txt_tva_sub").setValue((Intrinsics.areEqual(tva2, "0,00") ? " - " : (new DecimalFormat("0.00")).format(purchasedTariff.vatAmount)) + " " + "€" + " ");

                }


                // Same open, flatten, save and view sequence as writeReceiptPdf; it sits in the
                // inner try, so a field that throws earlier means nothing is saved.
                OutputStream output = context.getContentResolver().openOutputStream(uri);

                formDocumentPdf.flatten();
                session.save(output);
                session.close();
                Intent intentOpen = new Intent(Intent.ACTION_VIEW);
                intentOpen.setDataAndType(uri, "application/pdf");
                intentOpen.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                (context).startActivity(Intent.createChooser(intentOpen, "Ouvrir avec"));
            }
            catch (Exception exception1) {
                ExceptionExtensionKt.toTreat(exception1);
            }
        } catch (Exception exception){
            ExceptionExtensionKt.toTreat(exception);
        }


    }

    /**
     * Follows node, coordinator, layout node and owner, reading the focus owner only when every
     * link is non-null; any null link ends the walk quietly.
     */
    public static final void clearFocusOwner(FocusTargetNode node) {
        NodeCoordinator nodeChain = node.getNode().getCoordinator$ui_release();
        if (nodeChain != null) {
            LayoutNode focusLayoutNode = nodeChain.getLayoutNode();
            if (focusLayoutNode != null) {
                Owner focusOwnerHolder = focusLayoutNode.getOwner$ui_release();
                if (focusOwnerHolder != null) {
                    focusOwnerHolder.getFocusOwner();
                }
            }
        }

    }

    /**
     * Returns true when the unwrapped type is an ErrorType, or a FlexibleType whose delegate is an
     * ErrorType; every other type gives false.
     */
    public static final boolean isFocusTarget(KotlinType element) {
        Intrinsics.checkNotNullParameter(element, "<this>");
        UnwrappedType unwrapped = element.unwrap();
        boolean isError;
        if (!(unwrapped instanceof ErrorType)) {
            FlexibleType wrapper = unwrapped instanceof FlexibleType ? (FlexibleType)unwrapped : null;
            if (wrapper != null) {
                isError = wrapper.getDelegate() instanceof ErrorType;
            } else {
                isError = false;
            }
            if (!isError) {
                return false;
            }
        }

        return true;
    }

    /**
     * True when x and y of the top-left radius are equal and all four corners are equal (Compose's
     * isSimple; Java can't read the packed corner values under their mangled getter names).
     */
    public static final boolean isUniformRadius(RoundRect roundedRect) {
        return RoundRectKt.isSimple(roundedRect);
    }


    /**
     * Reads four bytes at offset as a little-endian 32-bit value; the final mask turns the signed
     * int into its unsigned value, so FF FF FF FF gives 4294967295 rather than -1.
     */
    public static long readLeUint32(int offset, byte[] data) {
        int value = (data[offset] & 255) | (data[offset + 1] & 255) << 8 | (data[offset + 2] & 255) << 16 | (data[offset + 3] & 255) << 24;
        return (long) value & 4294967295L;
    }

    public static void walkViewParents(InputConnection inputConnection, EditorInfo editorInfo,TextView textView) {
        if (inputConnection != null && editorInfo.hintText == null){
            for (ViewParent view = textView.getParent(); view instanceof View; view = view.getParent()) {
            }
        }
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, so half-up rounding acts on that value:
     * 1.005, stored slightly below, becomes 1.0, while 1.125 becomes 1.13.
     */
    public static final double roundToCents(double n) {
        try {
            BigDecimal decimal = new BigDecimal(n).setScale(2, RoundingMode.HALF_UP);
            Intrinsics.checkNotNullExpressionValue(decimal, "setScale(...)");
            return decimal.doubleValue();
        } catch (Exception exception){
            ExceptionExtensionKt.toTreat(exception);
        }

        // NaN and infinity make the BigDecimal constructor throw; the catch reports it, and n is
        // returned unchanged.
        return n;
    }

    /**
     * One MurmurHash3 32-bit block step: multiply by the first constant, rotate left 15 bits,
     * multiply by the second. Widening to long and casting back keeps only the low 32 bits, the
     * same as int multiplication.
     */
    public static int murmurMixK1(int k) {
        k = (int)((long)k * -862048943L);
        return (int)((long)Integer.rotateLeft(k, 15) * 461845907L);
    }

    /**
     * Computes a 16-byte Poly1305 tag of message under a 32-byte one-time key. Bytes 0 to 15 are
     * r, clamped and split into five 26-bit limbs, and bytes 16 to 31 are s, added at the end.
     * Limbs of 26 bits keep every product within a long. An empty message skips the loop and
     * yields s itself; any other key length throws IllegalArgumentException.
     */
    public static byte[] computePoly1305(byte[] key, byte[] message) {
        if (key.length != 32) {
            throw new IllegalArgumentException("The key length in bytes must be 32.");
        }
        // Clamped key limbs (26 bits each)
        long t0 = readLeUint32(0, key) & 0x3ffffffL;
        // Each limb reads four bytes from where the previous 26 bits ended (bit 26 is bit 2 of
        // byte 3, and so on), shifts off the leading bits and masks. The masks also clear the bits
        // Poly1305 clamping requires, and the top limb keeps 20 bits.
        long t1 = readLeUint32(3, key) >> 2 & 0x3ffff03L;
        long t2 = readLeUint32(6, key) >> 4 & 0x3ffc0ffL;
        long t3 = readLeUint32(9, key) >> 6 & 0x3f03fffL;
        long t4 = readLeUint32(12, key) >> 8 & 0xfffffL;
        // 2^130 is 5 modulo p = 2^130 - 5, so terms that overflow past limb 4 wrap to the bottom
        // times 5; precomputing 5 times limbs 1 to 4 folds this into the multiply.
        long j1 = t1 * 5L;
        long j2 = t2 * 5L;
        long j3 = t3 * 5L;
        long j4 = t4 * 5L;
        // The buffer holds 17 bytes so that the 1 appended after a full 16-byte block always fits.
        byte[] msgBlock = new byte[17];
        long p1 = 0L;
        long p2 = 0L;
        long p3 = 0L;
        long p4 = 0L;
        long p0 = 0L;
        int msgIndex = 0;
        // Processes the message 16 bytes at a time; the last block may be shorter.
        while (msgIndex < message.length) {
            int copyLength = Math.min(16, message.length - msgIndex);
            System.arraycopy(message, msgIndex, msgBlock, 0, copyLength);
            // The 1 after the data sets the bit just above the block: bit 128 for a full block, or
            // bit 8 times the length for a short one, with zeros above it. E.g. a 5-byte block
            // gets a 1 in byte 5.
            msgBlock[copyLength] = 1;
            if (copyLength != 16) {
                Arrays.fill(msgBlock, copyLength + 1, 17, (byte)0);
            }

            // The block, split into limbs the same way as r, is added to the accumulator before
            // multiplying.
            long m0 = p0 + (readLeUint32(0, msgBlock) & 0x3ffffffL);
            long m1 = p1 + (readLeUint32(3, msgBlock) >> 2 & 0x3ffffffL);
            long m2 = p2 + (readLeUint32(6, msgBlock) >> 4 & 0x3ffffffL);
            long m3 = p3 + (readLeUint32(9, msgBlock) >> 6 & 0x3ffffffL);
            // Byte 16 lands at bit 24 of limb 4, which is bit 128 overall; for a short block it is
            // zero, and the 1 sits in a lower byte instead.
            long m4 = p4 + (readLeUint32(12, msgBlock) >> 8 & 0x3ffffffL | msgBlock[16] << 24);
            // Schoolbook multiply of the accumulator by r, with high terms folded through the
            // times-5 limbs; each d carries the bits above 26 of the previous one.
            long d0 = m4 * j1 + (m3 * j2 + (m2 * j3 + (m1 * j4 + m0 * t0)));
            long d1 = m4 * j2 + (m3 * j3 + (m2 * j4 + (m1 * t0 + m0 * t1))) + (d0 >> 26);
            long d2 = m4 * j3 + (m3 * j4 + (m2 * t0 + (m1 * t1 + m0 * t2))) + (d1 >> 26);
            long d3 = m4 * j4 + (m3 * t0 + (m2 * t1 + (m1 * t2 + m0 * t3))) + (d2 >> 26);
            long d4 = m4 * t0 + (m3 * t1 + (m2 * t2 + (m1 * t3 + m0 * t4))) + (d3 >> 26);
            p4 = d4 & 0x3ffffffL;
            // The carry out of limb 4 re-enters limb 0 times 5, and its own overflow goes into
            // limb 1, keeping the limbs small enough for the next block's products.
            long carry = (d4 >> 26) * 5L + (d0 & 0x3ffffffL);
            msgIndex += 16;
            p2 = d2 & 0x3ffffffL;
            p3 = d3 & 0x3ffffffL;
            p0 = carry & 0x3ffffffL;
            p1 = (d1 & 0x3ffffffL) + (carry >> 26);
        }

        // Full carry, then conditional subtraction of 2^130 - 5
        long c2 = p2 + (p1 >> 26);
        // After the full carry every limb holds 26 bits, and h is below 2p but not yet fully
        // reduced.
        long h2 = c2 & 0x3ffffffL;
        long c3 = p3 + (c2 >> 26);
        long h3 = c3 & 0x3ffffffL;
        long c4 = p4 + (c3 >> 26);
        long h4 = c4 & 0x3ffffffL;
        long c0 = (c4 >> 26) * 5L + p0;
        long h0 = c0 & 0x3ffffffL;
        long h1 = (p1 & 0x3ffffffL) + (c0 >> 26);
        // g is h + 5 - 2^130, computed limb by limb; 67108864 is 2^26, which removes the 2^130 bit
        // from the top limb.
        long g0 = h0 + 5L;
        long g1 = h1 + (g0 >> 26);
        long g2 = h2 + (g1 >> 26);
        long g3 = h3 + (g2 >> 26);
        long g4 = h4 + (g3 >> 26) - 67108864L;
        // keepOriginal is all ones when g went negative, meaning h was already below p, and zero
        // otherwise; the masks pick h or g without branching.
        long keepOriginal = g4 >> 63;
        long keepReduced = ~keepOriginal;
        // Each output limb takes h's limb under keepOriginal or g's limb, masked to 26 bits, under
        // keepReduced.
        long out1 = h1 & keepOriginal | g1 & 0x3ffffffL & keepReduced;
        long out2 = h2 & keepOriginal | g2 & 0x3ffffffL & keepReduced;
        long out3 = h3 & keepOriginal | g3 & 0x3ffffffL & keepReduced;
        // The chosen limbs are repacked into four 32-bit words, each with s's matching word and
        // the previous word's carry added.
        long word0 = readLeUint32(16, key) + ((h0 & keepOriginal | g0 & 0x3ffffffL & keepReduced | out1 << 26) & 0xffffffffL);
        long word1 = readLeUint32(20, key) + ((out1 >> 6 | out2 << 20) & 0xffffffffL) + (word0 >> 32);
        long word2 = readLeUint32(24, key) + ((out2 >> 12 | out3 << 14) & 0xffffffffL) + (word1 >> 32);
        // The final mask drops the carry out of bit 128, so the tag is h + s modulo 2^128.
        long word3 = readLeUint32(28, key) + ((out3 >> 18 | (h4 & keepOriginal | g4 & keepReduced) << 8) & 0xffffffffL) + (word2 >> 32) & 0xffffffffL;
        // The tag holds the four words little-endian, word0 first.
        byte[] result = new byte[16];
        writeLeInt(result, word0 & 0xffffffffL, 0);
        writeLeInt(result, word1 & 0xffffffffL, 4);
        writeLeInt(result, word2 & 0xffffffffL, 8);
        writeLeInt(result, word3, 12);
        return result;
    }

    /** Compose's Updater.set, which Java can't call under its mangled name. */
    private static void setNodeValue(Composer composer, Function2 updater, Object value) {
        // A value is written to the node only on first insertion or when it differs from the one
        // remembered at this slot, so unchanged properties are not applied again on recomposition.
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, updater);
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, so any Throwable is thrown as it is; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
