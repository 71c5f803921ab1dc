package account.flow;

import androidx.compose.runtime.Composer;
import C.F0_2;

import H0.T_2;

import K0.S0_2;

import U.P1_2;
import U.n0_2;
import U.v1_2;
import U.w1_2;

import X.C0_2;
import X.I0_2;
import X.o0_2;
import X.s0_2;

import android.app.Activity;

import androidx.compose.foundation.layout.FillElement;
import androidx.lifecycle.f0_2;

import com.google.android.gms.internal.measurement.T1_2;

import graphics.d0_2;

import screens.ActivityContentLambda;

import theme.AppTextStyles;
import theme.TextStyleSpec;

import app.lock.O0_2;

public abstract class DateStepScreen {

   /**
    * Displays the date step screen: a title, a card and a button whose color follows the step's validity.
    */
   public static final void DateStepContent(RegistrationViewModel viewModel, Composer composer, int changed) {
      Composer composerImpl = (Composer) composer;
      composerImpl.X(-1369238875);
      X.d_2 applier = composerImpl.a;
      // viewModel adds bit 4 or bit 2. (dirty & 3) != 2 is false only when bit 0 is clear and bit
      // 1 is set. For example, changed 0 with i false gives 2.
      int dirty = changed | (composerImpl.changedInstance(viewModel) ? 4 : 2);
      if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
         s0_2 currentLocal = X.p_2.a;
         Activity activity = (Activity) composerImpl.consume(c.c_2.a);
         FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
         r0.x_2.b.getClass();
         androidx.compose.ui.Modifier background = androidx.compose.foundation.a_2.a(fillMaxSize, r0.x_2.g, d0_2.a);
         w0.b_2 painter = P0.b_2.a(2131230879, composerImpl, 6);
         H0.q_2.a.getClass();
         androidx.compose.ui.Modifier boxModifier = androidx.compose.ui.draw.a_2.d(background, painter, null, H0.p_2.b, 0.0F, null, 54);
         k0.f_2.a.getClass();
         T_2 boxPolicy = C.p_2.d(k0.c_2.b, false);
         int boxHash = composerImpl.P;
         C0_2 boxLocals = composerImpl.getCurrentCompositionLocalMap();
         androidx.compose.ui.Modifier boxMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, boxModifier);
         J0.l_2.K.getClass();
         J0.j_2 nodeFactory = J0.k_2.b;
         if (applier == null) {
            X.v_2.k();
            throw null;
         }

         composerImpl.startReusableNode();
         if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeFactory);
         } else {
            composerImpl.j0();
         }

         J0.i setMeasurePolicy = J0.k_2.f;
         X.v_2.o(composerImpl, setMeasurePolicy, boxPolicy);
         J0.i setLocals = J0.k_2.e;
         X.v_2.o(composerImpl, setLocals, boxLocals);
         J0.i setHash = J0.k_2.g;
         if (composerImpl.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composerImpl.getCompoundKeyHash(), boxHash)) {
            l7.j_2.s(boxHash, composerImpl, boxHash, setHash);
         }

         J0.i setModifier = J0.k_2.d;
         X.v_2.o(composerImpl, setModifier, boxMaterialized);
         K0.l_2 inspectorInfo = S0_2.a;
         androidx.compose.ui.Modifier columnModifier = O0_2.b(androidx.compose.ui.ComposedModifierKt.composed(fillMaxSize, inspectorInfo, new F0_2()), O0_2.a(composerImpl));
         C.w_2 columnPolicy = C.u_2.a(C.k_2.c, k0.c_2.m, composerImpl, 0);
         int columnHash = composerImpl.P;
         C0_2 columnLocals = composerImpl.getCurrentCompositionLocalMap();
         androidx.compose.ui.Modifier columnMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composerImpl, columnModifier);
         composerImpl.startReusableNode();
         if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeFactory);
         } else {
            composerImpl.j0();
         }

         X.v_2.o(composerImpl, setMeasurePolicy, columnPolicy);
         X.v_2.o(composerImpl, setLocals, columnLocals);
         if (composerImpl.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composerImpl.getCompoundKeyHash(), columnHash)) {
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
         androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
         P1_2.b(title, androidx.compose.foundation.layout.b_2.k(modifier, margin, 0.0F, 0.0F, margin, 6), color, fontSize, null, fontWeight, 0L, null,
               0L, 0, false, 0, 0, null, composerImpl, 0, 0, 130992);
         FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
         // padding 16 is shared by the card's sides and the button.
         float padding = 16;
         androidx.compose.ui.Modifier cardModifier = androidx.compose.foundation.layout.b_2.k(fillMaxWidth, padding, 0.0F, padding, margin, 2);
         U.C_2 cardElevation = o6.c_2.k(62, 4);
         long cardColor = T1_2.h(2131099846, composerImpl);
         long defaultColor = r0.x_2.d;
         U.B_2 cardColors = new U.B_2(defaultColor, cardColor, defaultColor, defaultColor, null);
         // The card content gets the activity along with viewModel.
         t6.a_2.c(cardModifier, ((v1_2) composerImpl.consume(w1_2.a)).b, cardColors, cardElevation,
               B0.g_2.T(-2096004617, new ActivityContentLambda(2, viewModel, activity), composerImpl), composerImpl, 196608);
         composerImpl.endNode();
         o0_2 dateStepValid = t6.a_2.C(viewModel.isDateStepValid, composerImpl);
         long buttonColor;
         // Only Boolean.TRUE selects the first color. False or a null value selects the other one.
         if (kotlin.jvm.internal.Intrinsics.areEqual(dateStepValid.getValue(), Boolean.TRUE)) {
            // Each branch passes its own key to V. The q(false) below follows whichever branch
            // ran.
            composerImpl.startReplaceGroup(1571647513);
            buttonColor = T1_2.h(2131099846, composerImpl);
         } else {
            composerImpl.startReplaceGroup(1571695098);
            buttonColor = T1_2.h(2131100028, composerImpl);
         }

         composerImpl.endReplaceGroup();
         k0.h_2 buttonAlignment = k0.c_2.j;
         androidx.compose.ui.Modifier buttonPosition = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.a_2.a.a(modifier, buttonAlignment),
               padding);
         androidx.compose.ui.Modifier buttonModifier = androidx.compose.ui.ComposedModifierKt.composed(buttonPosition, inspectorInfo, new ModifierLambda(0));
         // The click action is rebuilt only when dateStepValid or viewModel changes, or when
         // nothing is stored yet.
         boolean buttonChanged = composerImpl.changed(dateStepValid) | composerImpl.changedInstance(viewModel);
         Object onClick = composerImpl.getCompoundKeyHash();
         if (buttonChanged || onClick == X.k_2.a) {
            // This uses the same NextStepAction class as the first step, with 1 instead of 0 as
            // the last argument.
            onClick = new NextStepAction(dateStepValid, viewModel, 1);
            composerImpl.g0(onClick);
         }

         ge.a_2 onButtonClick = (ge.a_2) onClick;
         DateStepSingletons.INSTANCE.getClass();
         n0_2.a(onButtonClick, buttonModifier, null, buttonColor, defaultColor, null, DateStepSingletons.fabContent, composerImpl, 12607488);
         composerImpl.endNode();
      } else {
         composerImpl.skipToGroupEnd();
      }

      I0_2 scope = composerImpl.s();
      if (scope != null) {
         // This uses the same class as the first step with 1 instead of 0, and holds the original
         // changed value.
         scope.d = new ScreenContentLambda(viewModel, changed, 1);
      }
   }

   /**
    * Inserts slashes after the 2nd and 4th digits (dd/mm/yyyy), keeping at most 8 digits.
    */
   public static final String formatWithSlashes(String value) {
      // A null value throws NullPointerException. Characters are not checked, so any string is
      // sliced as it is.
      if (value.length() <= 2) {
         return value;
      }

      // With 3 or 4 characters, the first two are the day and the rest is the month; for example,
      // "123" splits into "12" and "3".
      if (value.length() <= 4) {
         String day = value.substring(0, 2);
         String month = value.substring(2);
         return l7.j_2.k(day, "/", month);
      }

      // With 5 to 8 characters, "12345" gives "12/34/5".
      if (value.length() <= 8) {
         String day = value.substring(0, 2);
         String month = value.substring(2, 4);
         String year = value.substring(4);
         return day + "/" + month + "/" + year;
      }

      // Beyond 8 characters the extra ones are dropped, so "1234567890" keeps "5678" as the year.
      String day = value.substring(0, 2);
      String month = value.substring(2, 4);
      String year = value.substring(4, 8);
      return f0_2.o(new StringBuilder().append(day).append("/").append(month), "/", year);
   }
}
