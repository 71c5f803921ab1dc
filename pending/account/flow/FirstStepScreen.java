package account.flow;

import androidx.compose.runtime.Composer;
import C.B0_2;

import H0.T_2;

import K0.F0_2;
import K0.S0_2;

import U.P1_2;
import U.n0_2;
import U.v1_2;
import U.w1_2;

import X.C0_2;
import X.I0_2;
import X.f0_2;
import X.o0_2;
import X.s0_2;

import android.app.Activity;
import android.content.Context;

import androidx.compose.foundation.layout.FillElement;

import com.google.android.gms.internal.measurement.T1_2;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import graphics.d0_2;

import theme.AppTextStyles;
import theme.TextStyleSpec;

import app.lock.O0_2;

public abstract class FirstStepScreen {

   /**
    * Displays the first step screen: a title, a card with the step's content and a button
    * whose color follows the step's validity.
    */
   public static final void FirstStepContent(RegistrationViewModel viewModel, Composer composer, int changed) {
      // The body below runs only when the second argument to N is true. Otherwise Q is called and
      // nothing is built. Either way, the scope step at the end still runs.
      Composer composerImpl = (Composer) composer;
      composerImpl.X(215256611);
      X.d_2 applier = composerImpl.a;
      // viewModel adds bit 4 or bit 2 depending on i(viewModel). (dirty & 3) != 2 is false only
      // when bit 0 is clear and bit 1 is set. For example, changed 0 with i false gives 2 & 3 = 2,
      // so the second argument to N is false.
      int dirty = changed | (composerImpl.changedInstance(viewModel) ? 4 : 2);
      if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
         s0_2 currentLocal = X.p_2.a;
         Activity activity = (Activity) composerImpl.consume(c.c_2.a);
         h1.d_2 density = (h1.d_2) composerImpl.consume(F0_2.h);
         B0_2.u.getClass();
         float statusBarHeight = density.L(B0_2.a_2.c(composerImpl).c.e().d);
         float padding = 16;
         h1.g_2 dpCompanion = h1.h_2.X;
         Math.max(statusBarHeight, padding);
         Context context = (Context) composerImpl.consume(androidx.compose.ui.platform.h_2.b);
         Object[] inputs = new Object[0];
         s7.d_2.i.getClass();
         gh.m_2 saver = s7.d_2.j;
         boolean contextChanged = composerImpl.changedInstance(context);
         Sd.J_2 sharedObject = Sd.J_2.b;
         boolean stateChanged = contextChanged | composerImpl.changedInstance(sharedObject);
         Object remembered = composerImpl.getCompoundKeyHash();
         f0_2 empty = X.k_2.a;
         // The saved-state factory is rebuilt only when context or the shared object changes, or
         // when nothing is stored yet. Otherwise the stored one is reused.
         if (stateChanged || remembered == empty) {
            remembered = new okhttp3.b_2(context, sharedObject);
            composerImpl.g0(remembered);
         }

         s7.d_2 savedState = (s7.d_2) g6.a_2.R(inputs, saver, (ge.a_2) remembered, composerImpl, 0, 4);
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
         // With no applier the method never goes on to create nodes.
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
         // The hash is written only for a new node, or when the stored value differs from boxHash.
         if (composerImpl.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composerImpl.getCompoundKeyHash(), boxHash)) {
            l7.j_2.s(boxHash, composerImpl, boxHash, setHash);
         }

         J0.i setModifier = J0.k_2.d;
         X.v_2.o(composerImpl, setModifier, boxMaterialized);
         K0.l_2 inspectorInfo = S0_2.a;
         androidx.compose.ui.Modifier columnModifier = O0_2.b(androidx.compose.ui.ComposedModifierKt.composed(fillMaxSize, inspectorInfo, new C.F0_2()), O0_2.a(composerImpl));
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
         // The title and the card both reuse margin 20. The card and the button both reuse padding
         // 16.
         float margin = 20;
         androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
         P1_2.b(title, androidx.compose.foundation.layout.b_2.k(modifier, margin, 0.0F, 0.0F, margin, 6), color, fontSize, null, fontWeight, 0L, null,
               0L, 0, false, 0, 0, null, composerImpl, 0, 0, 130992);
         androidx.compose.ui.Modifier cardModifier = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.layout.c_2.a, padding, 0.0F,
               padding, margin, 2);
         U.C_2 cardElevation = o6.c_2.k(62, 4);
         long cardColor = T1_2.h(2131099846, composerImpl);
         long defaultColor = r0.x_2.d;
         U.B_2 cardColors = new U.B_2(defaultColor, cardColor, defaultColor, defaultColor, null);
         // The card content gets savedState and the activity along with viewModel.
         t6.a_2.c(cardModifier, ((v1_2) composerImpl.consume(w1_2.a)).b, cardColors, cardElevation,
               B0.g_2.T(983214581, new PrimaryGatewayClient(viewModel, savedState, activity, 0), composerImpl), composerImpl, 196608);
         composerImpl.endNode();
         o0_2 firstStepValid = t6.a_2.C(viewModel.isFirstStepValid, composerImpl);
         j5.a_2.B("IS FIRST STEP VALID " + firstStepValid);
         long buttonColor;
         // Only Boolean.TRUE selects the first color. False or a null value selects the other one.
         if (kotlin.jvm.internal.Intrinsics.areEqual(firstStepValid.getValue(), Boolean.TRUE)) {
            // Each branch passes its own key to V. The q(false) below follows whichever branch
            // ran.
            composerImpl.startReplaceGroup(-1616173477);
            buttonColor = T1_2.h(2131099846, composerImpl);
         } else {
            composerImpl.startReplaceGroup(-1616125892);
            buttonColor = T1_2.h(2131100028, composerImpl);
         }

         composerImpl.endReplaceGroup();
         k0.h_2 buttonAlignment = k0.c_2.j;
         androidx.compose.ui.Modifier buttonPosition = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.a_2.a.a(modifier, buttonAlignment),
               padding);
         androidx.compose.ui.Modifier buttonModifier = androidx.compose.ui.ComposedModifierKt.composed(buttonPosition, inspectorInfo, new ModifierLambda(0));
         // The click action is rebuilt only when firstStepValid or viewModel changes, or when
         // nothing is stored yet.
         boolean buttonChanged = composerImpl.changed(firstStepValid) | composerImpl.changedInstance(viewModel);
         Object onClick = composerImpl.getCompoundKeyHash();
         if (buttonChanged || onClick == empty) {
            onClick = new NextStepAction(firstStepValid, viewModel, 0);
            composerImpl.g0(onClick);
         }

         ge.a_2 onButtonClick = (ge.a_2) onClick;
         FirstStepSingletons.INSTANCE.getClass();
         n0_2.a(onButtonClick, buttonModifier, null, buttonColor, defaultColor, null, FirstStepSingletons.fabContent, composerImpl, 12607488);
         composerImpl.endNode();
      } else {
         composerImpl.skipToGroupEnd();
      }

      // The stored lambda holds the original changed value, not dirty.
      I0_2 scope = composerImpl.s();
      if (scope != null) {
         scope.d = new ScreenContentLambda(viewModel, changed, 0);
      }
   }

   /**
    * Trims the value, drops one leading zero and puts the prefix in front; returns an empty string
    * for blank input or on failure.
    */
   public static final String prependTrimmed(String value, String prefix) {
      // Blank input returns before charAt, so charAt(0) always has a character. A null value
      // throws inside the try and also yields an empty string. Only one zero is dropped: " 007"
      // with prefix "X" gives "X07", and " 612 " gives "X612".
      try {
         if (value.trim().length() == 0) {
            return "";
         }

         String trimmed = value.trim();
         String withoutLeadingZero = trimmed.substring(trimmed.charAt(0) != '0' ? 0 : 1);
         return prefix + withoutLeadingZero;
      } catch (Exception e) {
         // The exception is handed to toTreat and not rethrown.
         ExceptionExtensionKt.toTreat(e);
         return "";
      }
   }
}
