/*
 * Draws the content of the date step's card as a Compose lambda. Each field reads its value and
 * error flag from the view model's observed state and writes back through FieldUpdateLambda cases,
 * so a change recomposes the card.
 */
package screens;

import android.app.Activity;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import account.flow.FieldUpdateLambda;
import account.flow.PrimaryGatewayClient;
import account.flow.RegistrationViewModel;
import account.flow.TextFieldComponents;

import androidx.compose.ui.text.input.TextFieldValue;

import app.callbacks.CallbackBridges;
import app.dispatch2.DispatchLambda;

import eu.zensarel.nfcniceticket.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * The date step's card content (DateStepScreen, kind 2): first name, last name, the birth date
 * (typed digits are formatted by DispatchLambda) and the terms checkbox the step needs.
 */
public final class ActivityContentLambda implements Function3 {
    public final int kind;
    public final RegistrationViewModel viewModel;
    public final Activity activity;

    public ActivityContentLambda(int kind, RegistrationViewModel viewModel, Activity activity) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // (changed & 17) != 16 is false only when bit 4 is set and bit 0 is clear, as with changed
        // 16; then a skipping composer goes to skipToGroupEnd, while 0 or 17 run the body.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            RegistrationViewModel viewModel = this.viewModel;
            // First and last name share one field helper: label, value, error flag, error text,
            // and two FieldUpdateLambda cases each.
            PrimaryGatewayClient.field(R.string.first_name, viewModel.firstName, viewModel.firstNameError, R.string.error_field_required,
                    null, new FieldUpdateLambda(viewModel, 4), new FieldUpdateLambda(viewModel, 5), composer);
            PrimaryGatewayClient.field(R.string.last_name, viewModel.lastName, viewModel.lastNameError, R.string.error_field_required,
                    null, new FieldUpdateLambda(viewModel, 8), new FieldUpdateLambda(viewModel, 9), composer);
            // The date field holds the formatted text DispatchLambda writes (dd/mm/yyyy as typed).
            TextFieldValue date = (TextFieldValue) CallbackBridges.observeAsState(viewModel.emailField, composer, 0).getValue();
            // A null value counts as false through Boolean.TRUE.equals.
            boolean dateError = Boolean.TRUE.equals(CallbackBridges.observeAsState(viewModel.birthYearError, composer, 0).getValue());
            Function0 noIconAction = () -> Unit.INSTANCE;
            TextFieldComponents.renderLabelledTextField(StringResources_androidKt.stringResource(R.string.birth_date, composer, 0),
                    StringResources_androidKt.stringResource(R.string.birth_date_placeholder, composer, 0), date, dateError,
                    StringResources_androidKt.stringResource(R.string.error_birth_date, composer, 0), null, null,
                    new DispatchLambda(2, viewModel, this.activity), new FieldUpdateLambda(viewModel, 6), noIconAction, null, composer, 0);
            // The terms checkbox reads its state the same way, and FieldUpdateLambda case 7 is its
            // update callback.
            boolean accepted = Boolean.TRUE.equals(CallbackBridges.observeAsState(viewModel.termsAccepted, composer, 0).getValue());
            long accent = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099846, composer, 0);
            material.TermsComponents.checkboxRow(accepted, new FieldUpdateLambda(viewModel, 7), accent,
                    StringResources_androidKt.stringResource(R.string.accept_terms, composer, 0), composer, 0);
        } else {
            // Skipped, so the group's previous output stays as it was.
            composer.skipToGroupEnd();
        }
        // Unit is returned in both branches, because Function3 needs a value.
        return Unit.INSTANCE;
    }
}
