/*
 * Turns a two-argument callback taking a Composer and an Integer into a call to one of nine
 * composable functions, chosen by kind, and returns Unit. first, second and flags hold the
 * arguments captured for that call. Each branch casts first and second to the types its callee
 * expects, so an object built with a kind whose casts do not match throws ClassCastException on
 * invoke. The three constructors fill the same four fields from different argument orders. The
 * Integer received is only cast and unboxed, never used, so flags alone decides the changed mask
 * passed on.
 */
package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.PaddingValues;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;



import app.update.UpdateApplicationState;

import walletupdate.WalletUpdateState;

import walletinstall.WalletInstallState;

import app.ui.compose.OnboardingScreens;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.util2.SemaphoreHelperKt;

import androidx.compose.ui.Modifier;
import androidx.compose.foundation.pager.PagerState;


import eu.zensarel.sdkticketing.types.services.ServiceContextInformation;
import eu.zensarel.sdkticketing.types.supportinformations.ApplicationInformation;

public final class ComposableDispatcher implements Function2 {
    
    public final int kind;
    public final Object first;
    public final Object second;
    public final int flags;
    
    /**
     * Here first is always a PaddingValues, matching the casts in kinds 0–3 and the default.
     */
    public ComposableDispatcher(Object secondVal, PaddingValues firstVal, int flagsVal, int kindVal) {
        kind = kindVal;
        second = secondVal;
        first = firstVal;
        flags = flagsVal;
    }
    
    /**
     * The second int argument becomes kind and the first becomes flags; first and second are
     * stored without a type check.
     */
    public ComposableDispatcher(int flagsVal, int inactiveVal, Object firstVal, Object secondVal) {
        kind = inactiveVal;
        first = firstVal;
        second = secondVal;
        flags = flagsVal;
    }

    /**
     * The third int argument is not stored; kind comes from the fourth, flags from the second, and
     * first is always a String.
     */
    public ComposableDispatcher(String firstVal, int flagsVal, int ignored, int kindVal, Object secondVal) {
        kind = kindVal;
        flags = flagsVal;
        first = firstVal;
        second = secondVal;
    }
    
    @Override
    public final Object invoke(Object o, Object value) {
        switch (kind) {
            case 0: {
                Composer c = (Composer) o;
                ((Integer) value).intValue();
                // The low bit is forced on before flags are passed through updateChangedFlags; for example,
                // flags 4 becomes 5.
                int packed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Kinds 0 to 3 and the default cast first to PaddingValues and second to a
                // per-kind type; kind 0 passes the padding before the information, while the
                // others pass it after the state.
                CallbackScreens.ApplicationInformationContent((PaddingValues) first, (ApplicationInformation) second, c, packed);
                break;
            }
            case 1: {
                Composer c = (Composer) o;
                ((Integer) value).intValue();
                int packed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CallbackScreens.UpdateApplicationContent((UpdateApplicationState) second, (PaddingValues) first, c, packed);
                break;
            }
            case 2: {
                Composer c = (Composer) o;
                ((Integer) value).intValue();
                int packed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CallbackScreens.WalletUpdateContent((WalletUpdateState) second, (PaddingValues) first, c, packed);
                break;
            }
            case 3: {
                Composer c = (Composer) o;
                ((Integer) value).intValue();
                int packed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CallbackScreens.WalletInstallContent((WalletInstallState) second, (PaddingValues) first, c, packed);
                break;
            }
            case 4: {
                Composer c = (Composer) o;
                ((Integer) value).getClass();
                // Kinds 4 and 5 pass fixed values (7 and 1) to updateChangedFlags instead of using flags,
                // because flags is sent as an ordinary argument.
                int packed = RecomposeScopeImplKt.updateChangedFlags(7);
                // first and second must both be Strings here.
                OnboardingScreens.AnimatedInfoPage(flags, (String) first, (String) second, c, packed);
                break;
            }
            case 5: {
                Composer c = (Composer) o;
                ((Integer) value).getClass();
                int packed = RecomposeScopeImplKt.updateChangedFlags(1);
                // second must be a Function0, or the cast throws ClassCastException.
                SemaphoreHelperKt.showSubErrorDialog(flags, (String) first, (Function0) second, c, packed);
                break;
            }
            case 6: {
                Composer c = (Composer) o;
                ((Integer) value).getClass();
                int packed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // first is the text and second the Modifier, the reverse of kind 7, where the
                // Modifier is in first.
                CallbackScreens.TextContent((String) first, (Modifier) second, c, packed);
                break;
            }
            case 7: {
                // The onboarding's page dots: first is the modifier, second the pager state.
                Composer c = (Composer) o;
                ((Integer) value).intValue();
                int packed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                OnboardingScreens.PageIndicator((Modifier) first, (PagerState) second, c, packed);
                break;
            }
            // Any kind outside 0 to 7 lands here, so an unexpected kind still calls
            // ServiceInfoContent and needs second to be a ServiceContextInformation.
            default: {
                Composer c = (Composer) o;
                ((Integer) value).intValue();
                int packed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                SemaphoreHelperKt.ServiceInfoContent((ServiceContextInformation) second, (PaddingValues) first, c, packed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
