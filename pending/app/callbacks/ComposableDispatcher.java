package app.callbacks;

import androidx.compose.runtime.Composer;
import C.e0_2;

import kotlin.Unit;

import X.v_2;

import common.CursorUtil;

import dialogs.DialogUtils;

import app.update.UpdateApplicationState;

import walletupdate.WalletUpdateState;

import walletinstall.WalletInstallState;

import app.ui.compose.OnboardingScreens;

import app.update2.CoroutineScopeFactory;

import ge.a_2;
import kotlin.jvm.functions.Function2;

import helpers.SemaphoreHelper;

import androidx.compose.ui.Modifier;

import textfields.TextFieldStyles;

import eu.zensarel.sdkticketing.types.services.ServiceContextInformation;
import eu.zensarel.sdkticketing.types.supportinformations.ApplicationInformation;

/**
 * Adapts a two-argument callback to one of several composable calls, chosen by kind. Which of
 * first and second each case casts depends on the constructor used, so a kind must be paired with
 * matching argument types.
 */
public final class ComposableDispatcher implements Function2 {
    
    public final int kind;
    public final Object first;
    public final Object second;
    public final int flags;
    
    /**
     * Here first is always an e0_2, matching the casts in kinds 0–3 and the default.
     */
    public ComposableDispatcher(Object secondVal, e0_2 firstVal, int flagsVal, int kindVal) {
        kind = kindVal;
        second = secondVal;
        first = firstVal;
        flags = flagsVal;
    }
    
    /**
     * The second argument is stored as kind, not as a flag.
     */
    public ComposableDispatcher(int flagsVal, int inactiveVal, Object firstVal, Object secondVal) {
        kind = inactiveVal;
        first = firstVal;
        second = secondVal;
        flags = flagsVal;
    }

    /**
     * The third argument is ignored; first is a String, as kinds 4–6 expect.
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
                // The low bit is forced on before flags are passed through v_2.r; for example,
                // flags 4 becomes 5.
                int packed = v_2.r(flags | 1);
                CursorUtil.applicationInformationContent((e0_2) first, (ApplicationInformation) second, c, packed);
                break;
            }
            case 1: {
                Composer c = (Composer) o;
                ((Integer) value).intValue();
                int packed = v_2.r(flags | 1);
                DialogUtils.updateApplicationContent((UpdateApplicationState) second, (e0_2) first, c, packed);
                break;
            }
            case 2: {
                Composer c = (Composer) o;
                ((Integer) value).intValue();
                int packed = v_2.r(flags | 1);
                CoroutineScopeFactory.walletUpdateContent((WalletUpdateState) second, (e0_2) first, c, packed);
                break;
            }
            case 3: {
                Composer c = (Composer) o;
                ((Integer) value).intValue();
                int packed = v_2.r(flags | 1);
                com.bumptech.glide.d_2.e((WalletInstallState) second, (e0_2) first, c, packed);
                break;
            }
            case 4: {
                Composer c = (Composer) o;
                ((Integer) value).getClass();
                // Kinds 4 and 5 pass fixed values (7 and 1) to v_2.r instead of using flags,
                // because flags is sent as an ordinary argument.
                int packed = v_2.r(7);
                OnboardingScreens.AnimatedInfoPage(flags, (String) first, (String) second, c, packed);
                break;
            }
            case 5: {
                Composer c = (Composer) o;
                ((Integer) value).getClass();
                int packed = v_2.r(1);
                SemaphoreHelper.actionContent(flags, (String) first, (a_2) second, c, packed);
                break;
            }
            case 6: {
                Composer c = (Composer) o;
                ((Integer) value).getClass();
                int packed = v_2.r(flags | 1);
                TextFieldStyles.textContent((String) first, (Modifier) second, c, packed);
                break;
            }
            default: {
                Composer c = (Composer) o;
                ((Integer) value).intValue();
                int packed = v_2.r(flags | 1);
                SemaphoreHelper.serviceContextContent((ServiceContextInformation) second, (e0_2) first, c, packed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
