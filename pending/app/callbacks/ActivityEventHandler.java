package app.callbacks;

import Df.z_2;

import Jf.a0_2;

import Sd.D_2;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import b2.H_2;
import b2.L_2;
import b2.V_2;
import b2.W_2;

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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import onboarding.OnBoardingStep;

import steps.CycleStep;

// Back-press callbacks for several screens; kind selects the screen.
public final class ActivityEventHandler extends b.t_2
{
    public final Object target;
    public final int kind;

    /**
     * Passes true to the superclass, while the other constructor passes false.
     */
    public ActivityEventHandler(Object target, int kind)
    {
        super(true);
        this.kind = kind;
        this.target = target;
    }

    public ActivityEventHandler(int kind, boolean enabled, Object target)
    {
        super(false);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only kind 7 does work here. Its debug log names this step handleOnBackCancelled.
     */
    @Override
    public void a()
    {
        switch(this.kind)
        {
            case 7:
                H_2 manager = (H_2) this.target;
                if(H_2.L(3))
                    Log.d("FragmentManager","handleOnBackCancelled. PREDICTIVE_BACK = "+true+" fragment manager "+manager);
                if(H_2.L(3))
                    Log.d("FragmentManager","cancelBackStackTransition for transition "+manager.h);
                b2.a_2 record = manager.h;
                // Nothing happens without a pending record h. The order is fixed: s is cleared and
                // g() runs, the A1.a_2 action is appended to q (the list is created on first use),
                // and then h() runs. h is nulled only after F(), so every step before that still
                // sees the record.
                if(record != null)
                {
                    record.s = false;
                    record.g();
                    W_2 transition = manager.h;
                    A1.a_2 action = new A1.a_2(manager, 17);
                    if(transition.q == null)
                    {
                        transition.q = new ArrayList<>();
                    }
                    transition.q.add(action);
                    manager.h.h();
                    // i is true only while A(true) and F() run. It is reset before h is cleared.
                    manager.i = true;
                    manager.A(true);
                    manager.F();
                    manager.i = false;
                    manager.h = null;
                }
            break;
            default:
            break;
        }
    }

    /**
     * Each cast comes before its try block, so a target of the wrong type throws
     * ClassCastException out of b(). Kinds 6, 7 and 11 have no catch at all.
     */
    @Override
    public final void b()
    {
        switch(this.kind)
        {
            case 0:
                SupportComponentActivity activity = (SupportComponentActivity) target;
                try
                {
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
                    // The step is read from onBoardingLive but decremented on onBoardingStep. Step
                    // 0 finishes the activity, step 3 is left alone, and any other value goes back
                    // by one, so 2 becomes 1.
                    if(((Number) activity2.getViewModel().onBoardingLive.b.getValue()).intValue()==0)
                    {
                        activity2.finish();
                    }
                    else
                    {
                        int i = ((Number) activity2.getViewModel().onBoardingLive.b.getValue()).intValue();
                        OnBoardingStep[] onBoardingSteps = OnBoardingStep.$VALUES;
                        if(i!=3)
                        {
                            a0_2 onBoardingStep = activity2.getViewModel().onBoardingStep;
                            onBoardingStep.j(null, ((Number) onBoardingStep.getValue()).intValue() - 1);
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
                    LoginActivity.navigateAfterLogin(activity3);
                }
                catch (Exception exception3) {
                    ExceptionExtensionKt.toTreat(exception3);
                }
            break;

            case 3:
                LoginWithLoadedTariffWarningActivity activity4 = (LoginWithLoadedTariffWarningActivity) target;
                try
                {
                    // The activity finishes and MainActivity is started in its place. An exception
                    // from either call goes to toTreat.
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
                    app.ui.UiUtils.hideActivityKeyboard(activity5);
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
                    // Step changes happen only when shouldGoBackLive holds TRUE. A null step or
                    // one other than 1 and 2 moves to 2, and step 1 moves to 3. Step 2 falls
                    // through to the confirmation dialog, which is also shown whenever
                    // shouldGoBackLive is not TRUE.
                    if(he.m_2.b(activity6.getViewModel().shouldGoBackLive.d(), Boolean.TRUE))
                    {
                        Integer step = (Integer) activity6.getViewModel().stepByCycle.d();
                        CycleStep[] cycleSteps = CycleStep.$VALUES;
                        if(step == null || step.intValue() != 2)
                        {
                            Integer step2 = (Integer) activity6.getViewModel().stepByCycle.d();
                            if(step2 == null || step2.intValue() != 1)
                            {
                                activity6.getViewModel().updateStep(2);
                                return;
                            }
                        }
                        Integer step3 = (Integer) activity6.getViewModel().stepByCycle.d();
                        if(step3 != null && step3.intValue() == 1)
                        {
                            activity6.getViewModel().updateStep(3);
                            return;
                        }
                    }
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
                ((l1.b_2)target).invoke(this);
            break;
            case 7:
                H_2 manager = (H_2) this.target;
                if(H_2.L(3))
                    Log.d("FragmentManager","handleOnBackPressed. PREDICTIVE_BACK = "+true+" fragment manager "+manager);
                // The callback and the listener list are read before A(true) runs. i is raised
                // only around that call.
                b.t_2 callback = manager.j;
                ArrayList listeners = manager.n;
                manager.i = true;
                manager.A(true);
                manager.i = false;
                // There are three outcomes. A pending record h is completed here. Without one, T()
                // runs when the manager's callback j has a set, and otherwise g.c() runs.
                if(manager.h != null)
                {
                    if(!listeners.isEmpty())
                    {
                        // The LinkedHashSet drops repeated fragments from G(h) and keeps their
                        // order. Every listener is then called once per fragment with true.
                        Set associatedFragments = new LinkedHashSet<>(H_2.G(manager.h));
                        Iterator<o2.e_2> iter1 = ((ArrayList<o2.e_2>) listeners).iterator();
                        while(iter1.hasNext())
                        {
                            o2.e_2 listener = iter1.next();
                            Iterator<Fragment> iter2 = ((Set<Fragment>) associatedFragments).iterator();
                            while(iter2.hasNext())
                            {
                                Fragment fragment = iter2.next();
                                listener.a(fragment,true);
                            }
                        }
                    }
                    // v0 is cleared on the fragment of every op before any effects controller
                    // runs. Ops with no fragment are skipped in this loop and in the later one.
                    for(V_2 op : (ArrayList<V_2>) manager.h.a)
                    {
                        Fragment fragment = op.b;
                        if (fragment != null)
                        {
                            fragment.v0 = false;
                        }
                    }
                    // f receives a fresh one-element list holding h, with the arguments 0 and 1.
                    // Each controller it returns runs k and then c on its own list c, in that
                    // order.
                    Iterator<b2.a0_2> iterator = ((HashSet<b2.a0_2>) manager.f(
                            new ArrayList<>(
                                Collections.singletonList(manager.h)), 0, 1)).iterator();
                    while (iterator.hasNext())
                    {
                        b2.a0_2 effectsController = iterator.next();
                        ArrayList effects = effectsController.c;
                        if(H_2.L(3))
                            Log.d("FragmentManager","SpecialEffectsController: Completing Back ");
                        effectsController.k(effects);
                        effectsController.c(effects);
                    }
                    // This runs after all controllers have finished. g(fragment).k() is called
                    // only for fragments whose Q0 is null.
                    for(V_2 op : (ArrayList<V_2>) manager.h.a)
                    {
                        Fragment fragment = op.b;
                        if (fragment != null && fragment.Q0 == null)
                        {
                            manager.g(fragment).k();
                        }
                    }
                    // h is cleared before i0() runs. The log that follows reads callback.a after
                    // that call.
                    manager.h = null;
                    manager.i0();
                    if (H_2.L(3))
                    {
                        Log.d("FragmentManager", "Op is being set to null");
                        Log.d("FragmentManager", "OnBackPressedCallback enabled="
                                + callback.a + " for  FragmentManager " + manager);
                    }
                }
                else if(callback.a)
                {
                    if(H_2.L(3))
                        Log.d("FragmentManager","Calling popBackStackImmediate via onBackPressed callback");
                    manager.T();
                }
                else
                {
                    if(H_2.L(3))
                        Log.d("FragmentManager","Calling onBackPressed via onBackPressed callback");
                    manager.g.c();
                }
            break;
            case 8:
                OgoneActivity activity8 = (OgoneActivity) target;
                try
                {
                    // A status code above 2 or a return to the shop asks for confirmation first.
                    // For example, 3 shows the dialog, while 2 or a null result from z_2.e with
                    // returnedToShop false finishes straight to MainActivity.
                    Integer integer = z_2.e(OgoneActivity.statusCodeOf(activity8));
                    if((integer != null && integer.intValue() > 2)|| activity8.returnedToShop)
                    {
                        String string3 = activity8.getString(2132018463);
                        he.m_2.e(string3, "getString(...)");
                        String string2 = activity8.getString(2132018462);
                        he.m_2.e(string2, "getString(...)");
                        String string1 = activity8.getString(2132017313);
                        he.m_2.e(string1, "getString(...)");
                        String string0 = activity8.getString(2132018461);
                        he.m_2.e(string0, "getString(...)");
                        alerts.DialogUtils.showConfirmDialog(activity8, string3, string2, string1, string0, new app.payment.ogone.OgoneStateHandler(activity8, 2));
                    }
                    else
                    {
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
                    // Back does nothing when backEnabledLive is matched against FALSE.
                    if(!he.m_2.b(activity10.getViewModel().backEnabledLive.d(), Boolean.FALSE))
                    {
                        FragmentHostBinding binding = activity10.binding;
                        if(binding != null)
                        {
                            FragmentContainerView container = binding.navHostFragment;
                            he.m_2.e(container, "navHostFragment");
                            List navEntries = (List) j5.a_2.o(container).b.h.b.getValue();
                            // If the entry picked by Sd.H_2.L has the destination id 2131362664,
                            // d() runs at any depth. Otherwise 3 or fewer entries finish the
                            // activity and more entries run d(). For example, 3 entries finish and
                            // 4 entries run d().
                            if(((m2.t_2) Sd.H_2.L(navEntries)).X.X.e == 2131362664)
                            {
                                FragmentHostBinding binding2 = activity10.binding;
                                if(binding2 != null)
                                {
                                    FragmentContainerView container2 = binding2.navHostFragment;
                                    he.m_2.e(container2, "navHostFragment");
                                    j5.a_2.o(container2).d();
                                }
                                else
                                {
                                    // A null binding reaches k("binding") and then throw null. The
                                    // resulting NullPointerException is caught below and handed to
                                    // toTreat.
                                    he.m_2.k("binding");
                                    throw null;    
                                }
                            }
                            else
                            {
                                FragmentHostBinding binding2  = activity10.binding;
                                if(binding2 != null)
                                {
                                    FragmentContainerView container2 = binding2.navHostFragment;
                                    he.m_2.e(container2, "navHostFragment");
                                    if (((Collection) j5.a_2.o(container2).b.h.b.getValue())
                                            .size() <= 3)
                                    {
                                        activity10.finish();
                                    }
                                    else
                                    {
                                        FragmentHostBinding binding3 = activity10.binding;
                                        if (binding3 != null)
                                        {
                                            FragmentContainerView container3 = binding3.navHostFragment;
                                            he.m_2.e(container3, "navHostFragment");
                                            j5.a_2.o(container3).d();
                                        }
                                        else
                                        {
                                            he.m_2.k("binding");
                                            throw null;
                                        }
                                    }
                                }
                                else
                                {
                                    he.m_2.k("binding");
                                    throw null;
                                }
                            }
                        }
                        else
                        {
                            he.m_2.k("binding");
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
                ((m2.w_2)target).d();
            break;
            case 12:
                ProceedBraleTroComponentActivity activity11 = (ProceedBraleTroComponentActivity) target;
                try
                {
                    int flags = app.log.TicketLogger.FLAGS;
                    // The back press is logged before closeIfFinished, so it is recorded even if
                    // closing throws.
                    app.log.TicketLogger.logDescription(activity11, "L\'utilisateur a appuyé sur le bouton retour sur l\'activité ProceedBraleTroComponentActivity");
                    activity11.closeIfFinished();
                }
                catch (Exception exception11)
                {
                    ExceptionExtensionKt.toTreat(exception11);
                }
            break;
            default:
                // The default branch takes every kind not listed, including negative kinds and
                // kinds above 12. It follows kind 8, with redirectSeen in place of returnedToShop.
                UpdateStatusOrderActivity activity12 = (UpdateStatusOrderActivity) target;
                try
                {
                    Integer integer2 = z_2.e(UpdateStatusOrderActivity.getStatusCode(activity12));
                    if((integer2 != null && integer2.intValue() > 2 ) || activity12.redirectSeen)
                    {
                        String string6 = activity12.getString(2132018463);
                        he.m_2.e(string6, "getString(...)");
                        String string5 = activity12.getString(2132018462);
                        he.m_2.e(string5, "getString(...)");
                        String string4 = activity12.getString(2132017313);
                        he.m_2.e(string4, "getString(...)");
                        String string7 = activity12.getString(2132018461);
                        he.m_2.e(string7, "getString(...)");
                        alerts.DialogUtils.showConfirmDialog(activity12, string6, string5, string4, string7, new rce.status.UpdateStatusOrderCallback(activity12, 2));
                    }
                    else
                    {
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
     * Kind 7 logs this step as handleOnBackProgressed at verbose level. Every other kind defers to
     * the superclass.
     */
    @Override
    public void c(b.a_2 backEvent)
    {
        switch(this.kind)
        {
        case 7:
            H_2 manager = (H_2) this.target;
            if(H_2.L(2))
                Log.v("FragmentManager","handleOnBackProgressed. PREDICTIVE_BACK = "+true+" fragment manager "+manager);
            // Without a pending record h, kind 7 does nothing here.
            if(manager.h != null)
            {
                Iterator<b2.a0_2> iterator1 = ((HashSet<b2.a0_2>) manager.f(
                        new ArrayList<>(
                            Collections.singletonList(manager.h)), 0, 1)).iterator();
                while (iterator1.hasNext())
                {
                    b2.a0_2 effectsController = iterator1.next();
                    effectsController.getClass();
                    he.m_2.f(backEvent, "backEvent");
                    if (H_2.L(2)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Processing Progress " + backEvent.c);
                    }
                    ArrayList operations = effectsController.c;
                    // Effects are collected from every operation's k list and passed through j0
                    // and then f0. Each effect then receives backEvent and the controller's a, in
                    // list order.
                    ArrayList collected = new ArrayList();

                    Iterator<b2.a0_2.d_2> it = ((ArrayList<b2.a0_2.d_2>) operations).iterator();
                    while (it.hasNext()) {
                        b2.a0_2.d_2 operation = it.next();
                        D_2.p(collected, operation.k);
                    }
                    List effectList = Sd.H_2.f0((Iterable) Sd.H_2.j0(collected));
                    int size = effectList.size();
                    for (int i = 0; i < size; i++) {
                        b2.a0_2.b_2 effect = (b2.a0_2.b_2) effectList.get(i);
                        effect.c(backEvent, effectsController.a);
                    }
                }
                Iterator<o2.e_2> listener = ((ArrayList<o2.e_2>) manager.n).iterator();
                while (listener.hasNext())
                {
                    o2.e_2 listener2 = listener.next();
                    listener2.getClass();
                }
            }
        break;
        default:
            super.c(backEvent);
        break;
        }
    }

    /**
     * Kind 7 runs x() before passing a new L_2 for the manager to y with false. Other kinds defer
     * to the superclass.
     */
    @Override
    public void d(b.a_2 backEvent)
    {
        switch(this.kind)
        {
        case 7:
            H_2 manager = (H_2) this.target;
            if(H_2.L(3))
                Log.d("FragmentManager","handleOnBackStarted. PREDICTIVE_BACK = "+true+" fragment manager "+manager);
            manager.x();
            manager.y(new L_2(manager), false);
        break;
        default:
            super.d(backEvent);
        break;
        }
    }
}
