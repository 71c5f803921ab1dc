/*
 * Sends a password change for a username, password and token through the shared HTTP user gateway.
 * It maps the reply to an ApplicationErrorCode and posts one PasswordChangeState in a OneShotValue
 * to the owning PasswordChangeViewModel's liveData. invoke creates a fresh job with the captured
 * values and runs invokeSuspend on the calling thread, blocking in execute() until the reply
 * comes. ApiClientHolder.httpUserGateway must be set beforehand.
 */
package account;

import app.network.api.ApiClientHolder;

import errors.ApplicationErrorCode;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import app.oneshot.OneShotValue;

import gateway.TicketRemoteDataSource;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import retrofit2.Response;

public final class PasswordChangeJob extends SuspendLambda implements Function2<Object, Object, Object> {
  public final String $password;

  public final String $token;

  public final String $username;

  public final PasswordChangeViewModel this$0;

  /**
   * The argument order here differs from the gateway call, which takes token, username, password;
   * create passes the values back in this constructor's order.
   */
  public PasswordChangeJob(String username, String password, String token, PasswordChangeViewModel viewModel, Continuation completion) {
    super(2, completion);
    this.$username = username;
    this.$password = password;
    this.$token = token;
    this.this$0 = viewModel;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    Continuation job = (Continuation)(new PasswordChangeJob(this.$username, this.$password, this.$token, this.this$0, completion));
    return job;
  }

  /**
   * Always returns Unit; the outcome reaches callers only through liveData.
   */
  @Override
  public final Object invoke(Object scope, Object completion) {
    ((PasswordChangeJob)(Object)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    return Unit.INSTANCE;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows a failed incoming result; invoke passes Unit, so it does not throw on that path.
    ResultKt.throwOnFailure(result);
    ApplicationErrorCode errorCode;
    // A failed request is a network error, any later failure an unknown error
    request: try {
      Response response;
      try {
        String username = this.$username;
        final String password = this.$password;
        String token = this.$token;
        TicketRemoteDataSource service = ApiClientHolder.httpUserGateway;
        // If the gateway is unset, the thrown UninitializedPropertyAccessException is caught below
        // and reported as a network error.
        if (service == null) {
          Intrinsics.throwUninitializedPropertyAccessException("httpUserGateway");
          throw null;
        }
        response = service.changePassword(token, username, password).execute();
      } catch (Exception requestError) {
        ExceptionExtensionKt.toTreat(requestError);
        errorCode = ApplicationErrorCode.APPLICATION_NETWORK_ERROR;
        break request;
      }
      // The body is never read, and 400 gets no code of its own. A 200 is success and 401 is
      // unauthorized; anything else, for example 400 or 500, becomes APPLICATION_API_PROBLEM.
      int code = response.code();
      if (code != 200) {
        if (code != 401) {
          errorCode = ApplicationErrorCode.APPLICATION_API_PROBLEM;
        } else {
          errorCode = ApplicationErrorCode.APPLICATION_API_UNAUTHORIZED;
        }
      } else {
        errorCode = ApplicationErrorCode.APPLICATION_SUCCESS;
      }
    } catch (Exception e) {
      ExceptionExtensionKt.toTreat(e);
      errorCode = ApplicationErrorCode.GLOBAL_UNKNOWN_ERROR;
    }

    if (errorCode == ApplicationErrorCode.APPLICATION_SUCCESS) {
      this.this$0.liveData.postValue(new OneShotValue(PasswordChangeState.CHANGEMENT_MDP_DONE_WITH_SUCCESS));
      return Unit.INSTANCE;
    } else if (errorCode == ApplicationErrorCode.APPLICATION_API_UNAUTHORIZED) {
      this.this$0.liveData.postValue(new OneShotValue(PasswordChangeState.CHANGEMENT_MDP_DONE_WITH_ERROR_CAUSE_UNAUTHORIZED));
      return Unit.INSTANCE;
    } else {
      // Network, unknown and API-problem codes all end as CHANGEMENT_MDP_DONE_WITH_OTHER_ERROR.
      Integer errorCodeValue = errorCode.getCode();
      this.this$0.liveData.postValue(new OneShotValue(PasswordChangeState.CHANGEMENT_MDP_DONE_WITH_OTHER_ERROR));
      return Unit.INSTANCE;
    }
  }
}
