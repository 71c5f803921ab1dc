/*
 * Maps each enum ordinal to a fixed case number, filled once in the static initializer, so the
 * reset screen's switch stays right if PasswordResetState's constants are reordered. A state added
 * later and not listed maps to 0, which matches no case.
 */
package account2;

/** The reset screen's case number (1 to 6) for each PasswordResetState, by ordinal. */
public final class PasswordResetStateSwitchMap {
    public static final int[] $SwitchMap$resetpassword$PasswordResetState = new int[PasswordResetState.values().length];

    static {
        $SwitchMap$resetpassword$PasswordResetState[PasswordResetState.RESET_PASSWORD_LOADING.ordinal()] = 1;
        $SwitchMap$resetpassword$PasswordResetState[PasswordResetState.RESET_PASSWORD_ERROR.ordinal()] = 2;
        // Example: RESET_PASSWORD_SUCCESS's slot holds 3, whatever its ordinal is.
        $SwitchMap$resetpassword$PasswordResetState[PasswordResetState.RESET_PASSWORD_SUCCESS.ordinal()] = 3;
        $SwitchMap$resetpassword$PasswordResetState[PasswordResetState.RESET_PASSWORD_PROVIDED_INFORMATIONS_PROBLEM_FOR_EMAIL.ordinal()] = 4;
        $SwitchMap$resetpassword$PasswordResetState[PasswordResetState.RESET_PASSWORD_PROVIDED_INFORMATIONS_PROBLEM_FOR_PASSWORD.ordinal()] = 5;
        $SwitchMap$resetpassword$PasswordResetState[PasswordResetState.RESET_PASSWORD_SUCCESS_BUT_NEED_SERVICE_INSTALLATION.ordinal()] = 6;
    }

    private PasswordResetStateSwitchMap() {
    }
}
