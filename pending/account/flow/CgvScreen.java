package account.flow;

import C.F0_2;

import H0.T_2;

import K0.S0_2;

import U.P1_2;
import U.v1_2;
import U.w1_2;

import X.C0_2;
import X.I0_2;
import X.f0_2;
import X.s0_2;

import android.app.Activity;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import com.google.android.gms.internal.measurement.T1_2;

import calteto.PurchaseActions;

import app.callbacks.ActivityActionFunction;
import app.callbacks.ContentLambda;

import java.util.Locale;

import graphics.d0_2;

import theme.AppTextStyles;
import theme.TextStyleSpec;

import app.lock.O0_2;

public abstract class CgvScreen {

   /**
    * Displays the CGV step: a title, a card, a button that checks the CGV acceptance and a second button.
    */
   public static final void CgvScreenContent(RegistrationViewModel viewModel, e.c_2 startCgvScreenForResult, X.l_2 composer, int changed) {
      // The body below runs only when the second argument to N is true. Otherwise Q is called and
      // nothing is built.
      X.m_2 composerImpl = (X.m_2) composer;
      composerImpl.X(344038321);
      X.d_2 applier = composerImpl.a;
      // viewModel adds bit 4 or bit 2, and the launcher adds bit 32 or bit 16. 0x13 is 0b10011.
      // With changed 0 and both i calls false, dirty is 2 | 16 = 18, so the second argument to N
      // is false.
      int dirty = changed | (composerImpl.i(viewModel) ? 4 : 2) | (composerImpl.i(startCgvScreenForResult) ? 32 : 16);
      if (composerImpl.N(dirty & 1, (dirty & 0x13) != 18)) {
         s0_2 currentLocal = X.p_2.a;
         Activity activity = (Activity) composerImpl.k(c.c_2.a);
         FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
         r0.x_2.b.getClass();
         k0.p_2 background = androidx.compose.foundation.a_2.a(fillMaxSize, r0.x_2.g, d0_2.a);
         w0.b_2 painter = P0.b_2.a(2131230879, composerImpl, 6);
         H0.q_2.a.getClass();
         k0.p_2 boxModifier = androidx.compose.ui.draw.a_2.d(background, painter, null, H0.p_2.b, 0.0F, null, 54);
         k0.f_2.a.getClass();
         T_2 boxPolicy = C.p_2.d(k0.c_2.b, false);
         int boxHash = composerImpl.P;
         C0_2 boxLocals = composerImpl.m();
         k0.p_2 boxMaterialized = k0.q_2.c(composerImpl, boxModifier);
         J0.l_2.K.getClass();
         J0.j_2 nodeFactory = J0.k_2.b;
         if (applier == null) {
            X.v_2.k();
            throw null;
         }

         composerImpl.Z();
         if (composerImpl.O) {
            composerImpl.l(nodeFactory);
         } else {
            composerImpl.j0();
         }

         J0.i setMeasurePolicy = J0.k_2.f;
         X.v_2.o(composerImpl, setMeasurePolicy, boxPolicy);
         J0.i setLocals = J0.k_2.e;
         X.v_2.o(composerImpl, setLocals, boxLocals);
         J0.i setHash = J0.k_2.g;
         if (composerImpl.O || !he.m_2.b(composerImpl.I(), boxHash)) {
            l7.j_2.s(boxHash, composerImpl, boxHash, setHash);
         }

         J0.i setModifier = J0.k_2.d;
         X.v_2.o(composerImpl, setModifier, boxMaterialized);
         k0.p_2 columnModifier = O0_2.b(k0.q_2.a(fillMaxSize, S0_2.a, new F0_2()), O0_2.a(composerImpl));
         C.w_2 columnPolicy = C.u_2.a(C.k_2.c, k0.c_2.m, composerImpl, 0);
         int columnHash = composerImpl.P;
         C0_2 columnLocals = composerImpl.m();
         k0.p_2 columnMaterialized = k0.q_2.c(composerImpl, columnModifier);
         composerImpl.Z();
         if (composerImpl.O) {
            composerImpl.l(nodeFactory);
         } else {
            composerImpl.j0();
         }

         X.v_2.o(composerImpl, setMeasurePolicy, columnPolicy);
         X.v_2.o(composerImpl, setLocals, columnLocals);
         if (composerImpl.O || !he.m_2.b(composerImpl.I(), columnHash)) {
            l7.j_2.s(columnHash, composerImpl, columnHash, setHash);
         }

         X.v_2.o(composerImpl, setModifier, columnMaterialized);
         String title = Ed.b_2.N(2132017411, composerImpl);
         TextStyleSpec titleStyle = AppTextStyles.titleStyle;
         long fontSize = B0.g_2.C(titleStyle.fontSize);
         long color = titleStyle.color;
         Y0.u_2 fontWeight = titleStyle.fontWeight;
         float margin = 20;
         h1.g_2 dpCompanion = h1.h_2.X;
         k0.m_2 modifier = k0.m_2.a;
         P1_2.b(title, androidx.compose.foundation.layout.b_2.k(modifier, margin, 0.0F, 0.0F, margin, 6), color, fontSize, null, fontWeight, 0L, null,
               0L, 0, false, 0, 0, null, composerImpl, 0, 0, 130992);
         float padding;
         // padding is assigned inline as 16 and reused for the card's other side.
         k0.p_2 cardModifier = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.layout.c_2.a, padding = 16,
               0.0F, padding, margin, 2);
         U.C_2 cardElevation = o6.c_2.k(62, 4);
         long cardColor = T1_2.h(2131099846, composerImpl);
         long defaultColor = r0.x_2.d;
         U.B_2 cardColors = new U.B_2(defaultColor, cardColor, defaultColor, defaultColor, null);
         t6.a_2.c(cardModifier, ((v1_2) composerImpl.k(w1_2.a)).b, cardColors, cardElevation,
               B0.g_2.T(-1420536929, new ContentLambda(viewModel, 7), composerImpl), composerImpl, 196608);
         if (!(1.0F > 0.0)) {
            D.a_2.a("invalid weight; must be greater than zero");
         }

         // A weight of 1 with fill set takes the column's leftover height, which places the two
         // buttons below it.
         C.d_2.a(composerImpl, new LayoutWeightElement(1.0F, true));
         String checkLabel = Ed.b_2.N(2132018687, composerImpl);
         // The check action is rebuilt only when activity, the launcher or viewModel changes, or
         // when nothing is stored yet.
         boolean checkChanged = composerImpl.i(activity) | composerImpl.i(startCgvScreenForResult) | composerImpl.i(viewModel);
         Object onCheckClick = composerImpl.I();
         f0_2 empty = X.k_2.a;
         if (checkChanged || onCheckClick == empty) {
            // A 0 selects the CGV branch of CgvCheckAction, which expects an activity, a launcher
            // and the view model in that order.
            onCheckClick = new CgvCheckAction(activity, startCgvScreenForResult, viewModel, 0);
            composerImpl.g0(onCheckClick);
         }

         PurchaseActions.primaryButton(null, null, checkLabel, null, 0, (ge.a_2) onCheckClick, composerImpl, 0, 59);
         k0.p_2 secondButtonModifier = androidx.compose.foundation.layout.b_2.k(modifier, 0.0F, 0, 0.0F, 10, 5);
         // Locale.ROOT keeps the uppercase result independent of the device language's casing
         // rules.
         String secondLabel = Ed.b_2.N(2132018569, composerImpl).toUpperCase(Locale.ROOT);
         boolean viewModelChanged = composerImpl.i(viewModel);
         Object onSecondClick = composerImpl.I();
         // This action depends only on viewModel.
         if (viewModelChanged || onSecondClick == empty) {
            onSecondClick = new ResetFieldsLambda(viewModel, 1);
            composerImpl.g0(onSecondClick);
         }

         PurchaseActions.secondaryButton(secondButtonModifier, null, secondLabel, 0, (ge.a_2) onSecondClick, composerImpl, 0, 26);
         // These two q(true) calls match the two Z() calls above one to one.
         composerImpl.q(true);
         composerImpl.q(true);
      } else {
         composerImpl.Q();
      }

      I0_2 scope = composerImpl.s();
      if (scope != null) {
         // The stored lambda holds the original changed value and both parameters.
         scope.d = new ActivityActionFunction(changed, 6, viewModel, startCgvScreenForResult);
      }
   }
}
