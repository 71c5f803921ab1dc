/*
 * Retrofit interface for user account calls. Each annotated method posts a JSON body and returns a
 * Call that has not been executed. The plain-argument methods below build the request objects and
 * forward to those annotated methods. Password and phone changes send the session token as a
 * header. Login, creation and password reset send no header token.
 */
package gateway

import app.request.CreateUserApiRequest
import app.request.CreateUserApiResponse
import app.request.LoginUserApiRequest
import app.request.LoginUserApiResponse
import app.request.ResetPasswordApiRequest
import app.request.UpdateUserPasswordApiRequest
import app.request.UpdateUserPhoneNumberApiRequest
import eu.zensarel.sdkticketing.user.domain.entities.User
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The ticketing back end's user calls (log in, create, change password, change phone number,
 * reset password). The session token of a logged-in user goes in the "application-user-session-token" header.
 */
internal interface TicketRemoteDataSource {
    @Headers("accept: application/json")
    @POST("services/users/login")
    fun loginUser(@Body request: LoginUserApiRequest): Call<LoginUserApiResponse>

    @Headers("accept: application/json")
    @POST("services/users/creation")
    fun createUser(@Body request: CreateUserApiRequest): Call<CreateUserApiResponse>

    @Headers("accept: application/json")
    @POST("services/users/password-update")
    fun changePassword(@Header(TOKEN) token: String, @Body request: UpdateUserPasswordApiRequest): Call<ResponseBody>

    @Headers("accept: application/json")
    @POST("services/users/phone-update")
    fun modifyUser(@Header(TOKEN) token: String, @Body request: UpdateUserPhoneNumberApiRequest): Call<User>

    @Headers("accept: application/json")
    @POST("services/users/password-reset")
    fun resetPassword(@Body request: ResetPasswordApiRequest): Call<ResponseBody>

    /**
     * Wraps the login and password into a LoginUserApiRequest and forwards to the annotated
     * overload.
     */
    fun loginUser(login: String, password: String) = loginUser(LoginUserApiRequest(login = login, password = password))

    fun createUser(user: User) = createUser(CreateUserApiRequest(user = user))

    /**
     * Mapping to keep in mind: password becomes oldPassword, and confirmPassword becomes
     * newPassword.
     */
    fun changePassword(token: String, password: String, confirmPassword: String) =
        changePassword(token, UpdateUserPasswordApiRequest(oldPassword = password, newPassword = confirmPassword))

    fun modifyUser(token: String, phoneNumber: String) =
        modifyUser(token, UpdateUserPhoneNumberApiRequest(mobilePhoneNumber = phoneNumber))

    /**
     * Here the token goes inside the request body as its first argument, not as a header as in the
     * other token calls.
     */
    fun resetPassword(token: String, newPassword: String) = resetPassword(ResetPasswordApiRequest(token, newPassword))

    companion object {
        // The @Header annotations refer to this value, so it must stay a compile-time constant.
        const val TOKEN = "application-user-session-token"
    }
}
