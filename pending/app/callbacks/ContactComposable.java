package app.callbacks;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

import common.CursorUtil;

import U.A1_2;
import U.L_2;
import U.N_2;
import U.s1_2;

import app.ui.theme.AppTheme;

import ge.a_2;
import kotlin.jvm.functions.Function2;

import eu.zensarel.nfcniceticket.ui.support.ContactComponentActivity;

import contact.ContactCallback;

/**
 * Builds the contact screen as nested composables: kind 0 wraps kind 1, 1 wraps 2, 2 wraps 3 and
 * an AppServices block, and the default kind draws the button.
 */
public final class ContactComposable implements Function2 {

    public final int kind;
    public final ContactComponentActivity activity;

    public ContactComposable(ContactComponentActivity contactComponentActivity, int kind) {
        this.kind = kind;
        this.activity = contactComponentActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean active = true;
        Unit unit = Unit.INSTANCE;
        ContactComponentActivity contactComponentActivity = this.activity;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // When the low two bits equal 2, active is false; N then decides whether to draw
                // the content or skip it with Q().
                if ((changed & 3) == 2) {
                    active = false;
                }
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(active, changed & 1)) {
                    // The remembered lambda keys are fixed numbers; changing one makes the
                    // composer treat it as a different lambda.
                    AppTheme.ThemedContent(false, false, CursorUtil.rememberLambda(1623449626, new ContactComposable(contactComponentActivity, 1), composerImpl), composerImpl, 384);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;

            case 1:
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) obj2;
                if ((changed2 & 3) == 2) {
                    active = false;
                }
                Composer composerImpl2 = (Composer) composer2;
                if (composerImpl2.shouldExecute(active, changed2 & 1)) {
                    A1_2.a(androidx.compose.foundation.layout.c_2.c, null, ((L_2) composerImpl2.consume(N_2.a)).n, 0L, 0.0f, 0.0f, CursorUtil.rememberLambda(523910005, new ContactComposable(contactComponentActivity, 2), composerImpl2), composerImpl2, 12582918, 122);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;

            case 2:
                Composer composer3 = (Composer) obj;
                int changed3 = (Integer) obj2;
                if ((changed3 & 3) == 2) {
                    active = false;
                }
                Composer composerImpl3 = (Composer) composer3;
                if (composerImpl3.shouldExecute(active, changed3 & 1)) {
                    s1_2.a(null, CursorUtil.rememberLambda(1076519985, new ContactComposable(contactComponentActivity, 3), composerImpl3), null, null, null, 0, 0L, 0L, null, CursorUtil.rememberLambda(-4231034, new AppServices(contactComponentActivity, 0), composerImpl3), composerImpl3, 805306416, 509);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return unit;

            case 3:
                Composer composer4 = (Composer) obj;
                int changed4 = (Integer) obj2;
                if ((changed4 & 3) == 2) {
                    active = false;
                }
                Composer composerImpl4 = (Composer) composer4;
                if (composerImpl4.shouldExecute(active, changed4 & 1)) {
                    // The title comes from the activity's resources, so it follows the current
                    // locale.
                    String string = contactComponentActivity.getResources().getString(2132017398);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    contactComponentActivity.RenderScreen(string, composerImpl4, 0);
                } else {
                    composerImpl4.skipToGroupEnd();
                }
                return unit;

            default:
                Composer composer5 = (Composer) obj;
                int changed5 = (Integer) obj2;
                if ((changed5 & 3) == 2) {
                    active = false;
                }
                Composer composerImpl = (Composer) composer5;
                if (composerImpl.shouldExecute(active, changed5 & 1)) {
                    boolean activityChanged = composerImpl.changedInstance(contactComponentActivity);
                    Object remembered = composerImpl.getCompoundKeyHash();
                    // The callback is rebuilt only when the activity changes or nothing has been
                    // stored yet; otherwise the stored instance is reused.
                    if (activityChanged || remembered == X.k_2.a) {
                        remembered = new ContactCallback(contactComponentActivity, 1);
                        composerImpl.g0(remembered);
                    }
                    // getClass() here only forces ConfigHolderOne to load, so config is set before
                    // it is read.
                    ConfigHolderOne.INSTANCE.getClass();
                    CursorUtil.button((a_2) remembered, null, false, null, ConfigHolderOne.config, composerImpl, 196608, 30);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
        }
    }
}
