/*
 * Static helpers for the signed-in user. They read the stored user against the wallet's connection
 * state, store or clear it as JSON in Preferences, and call the user API for registration, login
 * and password reset. Registration and login store the returned user through storeUserFront and
 * save the session token, and that JSON is what loadLoggedInUser reads when the wallet status is
 * available. The network calls run synchronously through execute and turn HTTP codes into
 * ApplicationErrorCode values. Exceptions inside the method bodies go to toTreat and become null
 * or an error code.
 */
package app.ticketing2;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.user.domain.entities.User;
import eu.zensarel.sdkticketing.user.domain.entities.WalletUserConnectStatus;

import okhttp3.ResponseBody;

import retrofit2.Response;

import app.request.CreateUserApiResponse;
import app.request.LoginUserApiResponse;
import app.request.UserRequestSessionInfoWrapper;
import app.network.api.ApiClientHolder;
import app.ui.flow.ErrorDialogs;
import errors.ApplicationErrorCode;
import gateway.TicketRemoteDataSource;
import core.ApiResult;
import storage.Preferences;
import bytes.ByteOps;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class UserAuthHelper {
    /**
     * Returns a user only when the wallet reports CONNECTED and user JSON is stored. Either
     * pending remote-action flag returns null at once, and a STATUS_NOT_AVAILABLE wallet returns
     * the SDK's user data directly, without reading Preferences.
     */
    public static User loadLoggedInUser(Activity activity, LifecycleOwner lifecycleOwner) {
        User storedUser;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        User user = null;
        try {
            if (Preferences.getFlag("USER_HAS_LOGIN_AND_WE_NEED_REMOTE_USER_ACTION") || Preferences.getFlag("USER_HAS_CREATE_AN_ACCOUNT_AND_WE_NEED_REMOTE_USER_ACTION")) {
                return null;
            }
            TicketSdkClient ticketSdkClient = TicketSdkClient.instance;
            int walletConnectStatus = ticketSdkClient.getWalletConnectStatus();
            if (walletConnectStatus == WalletUserConnectStatus.STATUS_NOT_AVAILABLE.getIntValue()) {
                return ticketSdkClient.getUserData();
            }
            ByteOps.log("WE RECEIVED " + walletConnectStatus + " FROM WALLET SIDE");
            boolean noStoredData = true;
            boolean isConnected = walletConnectStatus == WalletUserConnectStatus.CONNECTED.getIntValue();
            ByteOps.log("GET USER DATA isUserConnectedWalletSide " + isConnected);
            String storedUserJson = Preferences.getString("PREFS_USER_DATA_FRONT");
            ByteOps.log("GET USER DATA stored front side userFrontPrefsDataToGson " + storedUserJson);
            User walletUser = ticketSdkClient.getUserData();
            ByteOps.log("GET USER DATA from wallet side " + walletUser);
            // A user from the wallet side is moved to the front store. The SDK copy is overwritten
            // with null, the JSON is written to Preferences, and the string is re-read so the
            // checks below see it.
            if (walletUser != null) {
                try {
                    ticketSdkClient.sdkServiceInstance.storeUserData(null);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                storeUserFront(walletUser);
                storedUserJson = Preferences.getString("PREFS_USER_DATA_FRONT");
            }
            // Both null and empty strings count as no stored data, so an empty string never
            // reaches Gson.
            if (storedUserJson != null && storedUserJson.length() != 0) {
                noStoredData = false;
            }
            if (noStoredData) {
                storedUser = null;
            } else {
                storedUser = (User) new Gson().fromJson(storedUserJson, User.class);
            }
            // There are three outcomes. No stored user while connected shows an error dialog and
            // returns null. A stored user while not connected is cleared through
            // storeUserFront(null) and null is returned. A stored user while connected is
            // returned.
            if (storedUser == null) {
                if (isConnected) {
                    ErrorDialogs.showErrorDialog(lifecycleOwner, activity, 7, null);
                }
            } else if (!isConnected) {
                storeUserFront(null);
            } else {
                user = storedUser;
            }
            return user;
        } catch (Exception e2) {
            ExceptionExtensionKt.toTreat(e2);
            return null;
        }
    }

    /**
     * Sends the reset synchronously, and any HTTP code from 200 to 204 counts as success. For
     * example, 204 succeeds while 205 or 400 gives APPLICATION_API_PROBLEM, and a throw from the
     * call gives APPLICATION_NETWORK_ERROR.
     */
    public static ApplicationErrorCode resetPassword(String newPassword, String emailUserSessionToken) {
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        Intrinsics.checkNotNullParameter(emailUserSessionToken, "emailUserSessionToken");
        try {
            try {
                int code = ApiClientHolder.httpUserGateway.resetPassword(emailUserSessionToken, newPassword).execute().code();
                return (200 <= code && code < 205) ? ApplicationErrorCode.APPLICATION_SUCCESS : ApplicationErrorCode.APPLICATION_API_PROBLEM;
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
                return ApplicationErrorCode.APPLICATION_NETWORK_ERROR;
            }
        } catch (Exception e2) {
            ExceptionExtensionKt.toTreat(e2);
            return ApplicationErrorCode.GLOBAL_UNKNOWN_ERROR;
        }
    }

    /**
     * Writes the user as JSON under PREFS_USER_DATA_FRONT, or calls Preferences.clear() for null.
     * While either remote-action flag is set it returns early, so neither storing nor clearing
     * happens.
     */
    public static void storeUserFront(User user) {
        try {
            if (Preferences.getFlag("USER_HAS_LOGIN_AND_WE_NEED_REMOTE_USER_ACTION") || Preferences.getFlag("USER_HAS_CREATE_AN_ACCOUNT_AND_WE_NEED_REMOTE_USER_ACTION")) {
                return;
            }
            ByteOps.log("STORE USER DATA FRONT " + user);
            if (user == null) {
                Preferences.clear();
            } else {
                Preferences.putString("PREFS_USER_DATA_FRONT", new Gson().toJson(user));
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    public static ApiResult registerUser(String email, String password, String phoneNumber, String firstName, String lastName, String birthDate) {
        try {
            Response<CreateUserApiResponse> response;
            try {
                TicketRemoteDataSource ticketRepository = ApiClientHolder.httpUserGateway;
                // Null names and a null birth date are sent as empty strings, email and phone are
                // trimmed, and the remaining constructor arguments are fixed values.
                User user = new User("", firstName == null ? "" : firstName, lastName == null ? "" : lastName, StringsKt.trim(email).toString(), StringsKt.trim(phoneNumber).toString(), birthDate == null ? "" : birthDate, "", "", password, false, false, true, true);
                response = ticketRepository.createUser(user).execute();
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
                return new ApiResult(null, ApplicationErrorCode.APPLICATION_NETWORK_ERROR);
            }
            int code = response.code();
            // Code mapping: 200 or 201 succeeds, 400 is a bad request, 401 is unauthorized, 409 is
            // an email already in use, and anything else is an API problem, so 403 gives
            // APPLICATION_API_PROBLEM.
            if (code != 200 && code != 201) {
                if (code != 400) {
                    return code != 401 ? code != 409 ? new ApiResult(null, ApplicationErrorCode.APPLICATION_API_PROBLEM) : new ApiResult(null, ApplicationErrorCode.APPLICATION_REQUESTED_EMAIL_AT_USER_CREATION_ALREADY_USED) : new ApiResult(null, ApplicationErrorCode.APPLICATION_API_UNAUTHORIZED);
                }
                return new ApiResult(null, ApplicationErrorCode.APPLICATION_API_BAD_REQUEST);
            }
            CreateUserApiResponse body = response.body();
            // On success the returned user is stored, or Preferences is cleared when the body has
            // none. The session token is then written even when it is null, and the body is read
            // again for each value.
            storeUserFront(body != null ? body.getUser() : null);
            CreateUserApiResponse body1 = response.body();
            UserRequestSessionInfoWrapper sessionInfoWrapper = body1 != null ? body1.getUserRequestSessionInfoWrapper() : null;
            Preferences.putString("USER_APPLICATION_SESSION_TOKEN_NAME", sessionInfoWrapper != null ? sessionInfoWrapper.getApplicationUserSessionToken() : null);
            CreateUserApiResponse body2 = response.body();
            return new ApiResult(body2 != null ? body2.getUser() : null, ApplicationErrorCode.APPLICATION_SUCCESS);
        } catch (Exception e2) {
            ExceptionExtensionKt.toTreat(e2);
            return new ApiResult(null, ApplicationErrorCode.GLOBAL_UNKNOWN_ERROR);
        }
    }

    /**
     * The login is trimmed before sending; the password is sent as given, matching how it is
     * sent at registration.
     */
    public static ApiResult loginUser(String login, String password) {
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        try {
            Response<LoginUserApiResponse> response;
            try {
                response = ApiClientHolder.httpUserGateway.loginUser(StringsKt.trim(login).toString(), password).execute();
            } catch (Exception e2) {
                ExceptionExtensionKt.toTreat(e2);
                return new ApiResult(null, ApplicationErrorCode.APPLICATION_NETWORK_ERROR);
            }
            int code = response.code();
            // Unlike registration only 200 is success here, so 201 becomes an API problem, and 404
            // is inspected further.
            if (code != 200) {
                if (code != 404) {
                    if (code != 400) {
                        return code != 401 ? new ApiResult(null, ApplicationErrorCode.APPLICATION_API_PROBLEM) : new ApiResult(null, ApplicationErrorCode.APPLICATION_API_UNAUTHORIZED);
                    }
                    return new ApiResult(null, ApplicationErrorCode.APPLICATION_API_BAD_REQUEST);
                }
                // The error body can only be read once, so both checks share the same text
                ResponseBody errorBody = response.errorBody();
                String errorText = errorBody != null ? errorBody.string() : null;
                // Both matches are case-sensitive. A 404 body containing "user not found" gives
                // APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND, a body naming an empty email login
                // field gives APPLICATION_REQUESTED_LOGIN_EMAIL_INCORRECT, and any other 404 is an
                // API problem.
                if (errorText != null && StringsKt.contains(errorText, "user not found", false)) {
                    return new ApiResult(null, ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND);
                }
                if (errorText != null && StringsKt.contains(errorText, "\"FailedField\":\"UserLoginRequest.Login\",\"Tag\":\"email\",\"Value\":\"\"", false)) {
                    return new ApiResult(null, ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_EMAIL_INCORRECT);
                }
                return new ApiResult(null, ApplicationErrorCode.APPLICATION_API_PROBLEM);
            }
            // Storing follows the same steps as registerUser, but a failure in those steps maps to
            // GLOBAL_UNKNOWN_ERROR rather than a network error.
            try {
                LoginUserApiResponse body = response.body();
                storeUserFront(body != null ? body.getUser() : null);
                LoginUserApiResponse body1 = response.body();
                UserRequestSessionInfoWrapper sessionInfoWrapper = body1 != null ? body1.getUserRequestSessionInfoWrapper() : null;
                Preferences.putString("USER_APPLICATION_SESSION_TOKEN_NAME", sessionInfoWrapper != null ? sessionInfoWrapper.getApplicationUserSessionToken() : null);
                LoginUserApiResponse body2 = response.body();
                return new ApiResult(body2 != null ? body2.getUser() : null, ApplicationErrorCode.APPLICATION_SUCCESS);
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
                return new ApiResult(null, ApplicationErrorCode.GLOBAL_UNKNOWN_ERROR);
            }
        } catch (Exception e3) {
            ExceptionExtensionKt.toTreat(e3);
            return new ApiResult(null, ApplicationErrorCode.GLOBAL_UNKNOWN_ERROR);
        }
    }
}
