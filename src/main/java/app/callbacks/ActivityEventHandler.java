/*
 * Routes a back press to screen-specific behavior. Each instance pairs an int kind with a target
 * object, and handleOnBackPressed switches on kind, casts target to the matching activity,
 * function, FragmentManager or NavController, and runs that screen's back logic. The branches
 * finish the activity, step a view model back, pop a navigation back stack, delegate to a method
 * on the activity, or show a confirmation dialog. Kind and target are fixed at construction and
 * must agree, and the constructor chosen decides whether the callback starts enabled.
 */
package app.callbacks;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.activity.BackEventCompat;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.binding2.FragmentHostBinding;

import eu.zensarel.nfcniceticket.ui.account.create.CreateAccountComponentActivity;
import eu.zensarel.nfcniceticket.ui.account.login.LoginActivity;
import eu.zensarel.nfcniceticket.ui.account.loginwithloadedtariffs.LoginWithLoadedTariffWarningActivity;
import eu.zensarel.nfcniceticket.ui.account.update.ModificationsActivity;
import eu.zensarel.nfcniceticket.ui.main.MainActivity;
import eu.zensarel.nfcniceticket.ui.payment.ogone.OgoneActivity;
import eu.zensarel.nfcniceticket.ui.payment.proceed.ProceedHCEPaymentComponentActivity;
import eu.zensarel.nfcniceticket.ui.rce.RCEActivity;
import eu.zensarel.nfcniceticket.ui.rce.proceed.ProceedBraleTroComponentActivity;
import eu.zensarel.nfcniceticket.ui.rce.updatestatusorder.UpdateStatusOrderActivity;
import eu.zensarel.nfcniceticket.ui.support.SupportComponentActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import java.util.Collection;
import java.util.List;

import onboarding.OnBoardingStep;

import steps.CycleStep;

// Back-press callbacks for several screens; kind selects the screen.
public final class ActivityEventHandler extends OnBackPressedCallback
{
    /**
     * Cast inside handleOnBackPressed to the type its kind expects. Each cast sits before its try,
     * so a target of the wrong type throws ClassCastException out of the handler instead of
     * reaching toTreat.
     */
    public final Object target;
    /**
     * Set once at construction. Values 0 to 12 select a branch, and any other value falls to the
     * default branch.
     */
    public final int kind;

    /**
     * Passes true to the superclass, so the callback is enabled and intercepts back presses as
     * soon as it is added to a dispatcher.
     */
    public ActivityEventHandler(Object target, int kind)
    {
        super(true);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Passes false to the superclass, so this callback starts disabled and receives no back
     * presses until setEnabled(true) is called on it.
     */
    public ActivityEventHandler(int kind, boolean enabled, Object target)
    {
        super(false);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Nothing to do on a cancelled back gesture. (Kind 7, the fragment manager's own predictive
     * back callback, reaches private FragmentManager state; the real FragmentManager registers
     * that callback itself, so it is not repeated here.)
     */
    @Override
    public void handleOnBackCancelled()
    {
    }

    @Override
    public final void handleOnBackPressed()
    {
        // Every branch except 6, 7 and 11 wraps its work in a try whose catch hands the exception
        // to ExceptionExtensionKt.toTreat. A failure there is handled rather than thrown back to
        // the back dispatcher.
        switch(this.kind)
        {
            case 0:
                SupportComponentActivity activity = (SupportComponentActivity) target;
                try
                {
                    // The support screen's whole back action is handled by the activity's own
                    // method.
                    activity.handleBackPress();
                }
                catch (Exception exception)
                {
                    ExceptionExtensionKt.toTreat(exception);
                }
            break;

            case 1:
                CreateAccountComponentActivity activity2 = (CreateAccountComponentActivity) target;
                try
                {
                    CreateAccountComponentActivity.Companion createAccountCompanion = CreateAccountComponentActivity.Companion;
                    // The step is read from currentIndex but decremented on mutableCurrentIndex. Step
                    // 0 finishes the activity, step 3 is left alone, and any other value goes back
                    // by one, so 2 becomes 1.
                    if(((Number) activity2.getViewModel().currentIndex.getValue()).intValue()==0)
                    {
                        activity2.finish();
                    }
                    else
                    {
                        int i = ((Number) activity2.getViewModel().currentIndex.getValue()).intValue();
                        OnBoardingStep[] onBoardingSteps = OnBoardingStep.values();
                        if(i!=3)
                        {
                            MutableStateFlow onBoardingStep = activity2.getViewModel().mutableCurrentIndex;
                            onBoardingStep.setValue(((Number) onBoardingStep.getValue()).intValue() - 1);
                        }
                    }
                }
                catch (Exception exception2)
                {
                    ExceptionExtensionKt.toTreat(exception2);
                }
            break;

            case 2:
                LoginActivity activity3 = (LoginActivity) target;
                try
                {
                    // Back is delegated to navigateAfterLogin, with the activity passed as both
                    // receiver and argument.
                    activity3.navigateAfterLogin(activity3);
                }
                catch (Exception exception3) {
                    ExceptionExtensionKt.toTreat(exception3);
                }
            break;

            case 3:
                LoginWithLoadedTariffWarningActivity activity4 = (LoginWithLoadedTariffWarningActivity) target;
                try
                {
                    // finish() only marks the activity for closing, so the startActivity call
                    // after it still runs and opens MainActivity from the finishing activity.
                    activity4.finish();
                    activity4.startActivity(new Intent(activity4, MainActivity.class));
                }
                catch (Exception exception4)
                {
                    ExceptionExtensionKt.toTreat(exception4);
                }
            break;

            case 4:
                ModificationsActivity activity5 = (ModificationsActivity) target;
                try
                {
                    // The keyboard is hidden while the activity is still running, before finish is
                    // requested.
                    app.ui.UiUtils.hideActivityKeyboard(activity5);
                    activity5.finish();
                }
                catch (Exception exception5) {
                    ExceptionExtensionKt.toTreat(exception5);
                }
            break;
            case 5:
                MainActivity activity6 = (MainActivity) target;
                try
                {
                    MainActivity.Companion mainCompanion = MainActivity.Companion;
                    // Only an explicit TRUE enables step handling, and FALSE or null goes straight
                    // to the dialog. With TRUE, a step that is null or anything other than 1 or 2
                    // becomes 2, step 1 becomes 3, and step 2 falls through to the dialog. For
                    // example, 0 becomes 2 and 1 becomes 3.
                    if(Intrinsics.areEqual(activity6.getViewModel().shouldGoBackLive.getValue(), Boolean.TRUE))
                    {
                        Integer step = (Integer) activity6.getViewModel().stepByCycle.getValue();
                        CycleStep[] cycleSteps = CycleStep.values();
                        if(step == null || step.intValue() != 2)
                        {
                            Integer step2 = (Integer) activity6.getViewModel().stepByCycle.getValue();
                            if(step2 == null || step2.intValue() != 1)
                            {
                                activity6.getViewModel().updateStep(2);
                                // return leaves handleOnBackPressed entirely, so the dialog below
                                // is not shown.
                                return;
                            }
                        }
                        Integer step3 = (Integer) activity6.getViewModel().stepByCycle.getValue();
                        if(step3 != null && step3.intValue() == 1)
                        {
                            activity6.getViewModel().updateStep(3);
                            return;
                        }
                    }
                    // Title, message and negative label come from resources. The positive button
                    // is labeled OK and handled by PaymentDialogListener with kind 2, and the
                    // negative button uses DismissListener with kind 1.
                    new AlertDialog.Builder(activity6).setTitle(activity6.getString(2132018457))
                        .setMessage(2132017444)
                        .setPositiveButton("OK", new payment.PaymentDialogListener(activity6,2))
                        .setNegativeButton(activity6.getString(2132017313), new dialog.DismissListener(1))
                        .create().show();
                }
                catch(Exception exception6)
                {
                    ExceptionExtensionKt.toTreat(exception6);
                }
            break;
            case 6:
                ((Function1) target).invoke(this);
            break;
            case 7:
                // The fragment manager's back: pop its back stack (its private predictive-back
                // bookkeeping is the real FragmentManager's own).
                ((FragmentManager) this.target).popBackStackImmediate();
            break;
            case 8:
                OgoneActivity activity8 = (OgoneActivity) target;
                try
                {
                    // A status code above 2 or a return to the shop asks for confirmation first.
                    // For example, 3 shows the dialog, while 2 or a null result from toIntOrNull with
                    // returnedToShop false finishes straight to MainActivity.
                    Integer integer = StringsKt.toIntOrNull(OgoneActivity.Companion.statusCodeOf(activity8));
                    if((integer != null && integer.intValue() > 2)|| activity8.returnedToShop)
                    {
                        String string3 = activity8.getString(2132018463);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                        String string2 = activity8.getString(2132018462);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        String string1 = activity8.getString(2132017313);
                        Intrinsics.checkNotNullExpressionValue(string1, "getString(...)");
                        String string0 = activity8.getString(2132018461);
                        Intrinsics.checkNotNullExpressionValue(string0, "getString(...)");
                        // Each getString result is null-checked first, and a null throws into the
                        // catch below. The dialog's callback is an OgoneStateHandler with kind 2
                        // bound to this activity.
                        alerts.DialogUtils.showConfirmDialog(activity8, string3, string2, string1, string0, new app.payment.ogone.OgoneStateHandler(activity8, 2));
                    }
                    else
                    {
                        // Same finish-then-start order as kind 3: the activity is marked for
                        // closing, then MainActivity is opened from it.
                        activity8.finish();
                        Intent intent3 = new Intent(activity8, MainActivity.class);
                        activity8.startActivity(intent3);
                    }
                }
                catch (Exception exception8)
                {
                    ExceptionExtensionKt.toTreat(exception8);
                }
            break;
            case 9:
                ProceedHCEPaymentComponentActivity activity9 = (ProceedHCEPaymentComponentActivity) target;
                try
                {
                    // finishAndOpenMain performs the whole back action for this screen.
                    activity9.finishAndOpenMain();
                }
                catch (Exception exception9)
                {
                    ExceptionExtensionKt.toTreat(exception9);
                }
            break;
            case 10:
                RCEActivity activity10 = (RCEActivity) target;
                try
                {
                    RCEActivity.Companion rceCompanion = RCEActivity.Companion;
                    // Back does nothing when the view model's enabled flag is matched against FALSE.
                    if(!Intrinsics.areEqual(activity10.getViewModel().enabled.getValue(), Boolean.FALSE))
                    {
                        FragmentHostBinding binding = activity10.binding;
                        // A null binding means the lateinit property was never set.
                        // throwUninitializedPropertyAccessException then throws, the catch passes
                        // the exception to toTreat, and the throw null after it is never reached.
                        // The same pattern guards every later binding read.
                        if(binding != null)
                        {
                            FragmentContainerView container = binding.fragmentContainer;
                            Intrinsics.checkNotNullExpressionValue(container, "navHostFragment");
                            // The back stack list is the current value of the NavController's
                            // state flow. CollectionsKt.last throws NoSuchElementException on an
                            // empty list, which the catch handles.
                            List navEntries = (List) Navigation.findNavController(container).getCurrentBackStack().getValue();
                            // If the last back stack entry has the destination id 2131362664,
                            // d() runs at any depth. Otherwise 3 or fewer entries finish the
                            // activity and more entries run d(). For example, 3 entries finish and
                            // 4 entries run d().
                            if(((NavBackStackEntry) CollectionsKt.last(navEntries)).getDestination().getId() == 2131362664)
                            {
                                FragmentHostBinding binding2 = activity10.binding;
                                if(binding2 != null)
                                {
                                    FragmentContainerView container2 = binding2.fragmentContainer;
                                    Intrinsics.checkNotNullExpressionValue(container2, "navHostFragment");
                                    // Removes one destination; popBackStack's boolean result is
                                    // ignored here.
                                    Navigation.findNavController(container2).popBackStack();
                                }
                                else
                                {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;    
                                }
                            }
                            else
                            {
                                FragmentHostBinding binding2  = activity10.binding;
                                if(binding2 != null)
                                {
                                    FragmentContainerView container2 = binding2.fragmentContainer;
                                    Intrinsics.checkNotNullExpressionValue(container2, "navHostFragment");
                                    if (((Collection) Navigation.findNavController(container2).getCurrentBackStack().getValue())
                                            .size() <= 3)
                                    {
                                        activity10.finish();
                                    }
                                    else
                                    {
                                        FragmentHostBinding binding3 = activity10.binding;
                                        if (binding3 != null)
                                        {
                                            FragmentContainerView container3 = binding3.fragmentContainer;
                                            Intrinsics.checkNotNullExpressionValue(container3, "navHostFragment");
                                            Navigation.findNavController(container3).popBackStack();
                                        }
                                        else
                                        {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    }
                                }
                                else
                                {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        }
                        else
                        {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
                catch (Exception exception10)
                {
                    ExceptionExtensionKt.toTreat(exception10);
                }
            break;
            case 11:
                ((NavController) target).popBackStack();
            break;
            case 12:
                ProceedBraleTroComponentActivity activity11 = (ProceedBraleTroComponentActivity) target;
                try
                {
                    int flags = 0;
                    // The log entry is written before closeIfFinished runs, so the back press is
                    // recorded even if closing throws.
                    app.log.TicketLogger.logDescription(activity11, "L\'utilisateur a appuyé sur le bouton retour sur l\'activité ProceedBraleTroComponentActivity");
                    activity11.closeIfFinished();
                }
                catch (Exception exception11)
                {
                    ExceptionExtensionKt.toTreat(exception11);
                }
            break;
            // Any kind outside 0 to 12, such as 13, lands here and treats target as an
            // UpdateStatusOrderActivity.
            default:
                UpdateStatusOrderActivity activity12 = (UpdateStatusOrderActivity) target;
                try
                {
                    Integer integer2 = StringsKt.toIntOrNull(UpdateStatusOrderActivity.Companion.getStatusCode(activity12));
                    // Mirrors kind 8, using getStatusCode and redirectSeen. A code of "3", or
                    // redirectSeen true, shows the confirm dialog. A code of "2", or one that does
                    // not parse, with redirectSeen false finishes to MainActivity.
                    if((integer2 != null && integer2.intValue() > 2 ) || activity12.redirectSeen)
                    {
                        String string6 = activity12.getString(2132018463);
                        Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                        String string5 = activity12.getString(2132018462);
                        Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                        String string4 = activity12.getString(2132017313);
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                        String string7 = activity12.getString(2132018461);
                        Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                        // The confirm dialog's callback is an UpdateStatusOrderCallback with kind
                        // 2 bound to this activity.
                        alerts.DialogUtils.showConfirmDialog(activity12, string6, string5, string4, string7, new rce.status.UpdateStatusOrderCallback(activity12, 2));
                    }
                    else
                    {
                        // The activity is marked for closing first; startActivity still runs
                        // afterward and opens MainActivity.
                        activity12.finish();
                        Intent intent12 = new Intent(activity12, MainActivity.class);
                        activity12.startActivity(intent12);
                    }
                }
                catch (Exception exception12)
                {
                    ExceptionExtensionKt.toTreat(exception12);
                }
        }
    }

    /**
     * Every kind defers to the superclass (kind 7 is the fragment manager's own callback).
     */
    @Override
    public void handleOnBackProgressed(BackEventCompat backEvent)
    {
        super.handleOnBackProgressed(backEvent);
    }

    /**
     * Every kind defers to the superclass (kind 7 is the fragment manager's own callback).
     */
    @Override
    public void handleOnBackStarted(BackEventCompat backEvent)
    {
        super.handleOnBackStarted(backEvent);
    }
}
