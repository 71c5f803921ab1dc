/*
 * Sends a user-modification request for a login and token through the shared HTTP user gateway. It
 * turns the reply into an ApplicationErrorCode and posts exactly one matching ModificationState,
 * wrapped in a OneShotValue, to the owning ModificationViewModel's liveData. invoke builds a fresh
 * job through create and runs invokeSuspend to the end on the calling thread, because execute()
 * blocks until the reply arrives. ApiClientHolder.httpUserGateway is shared state that must be set
 * before the job runs.
 */
package account;

import androidx.lifecycle.MutableLiveData;

import app.network.api.ApiClientHolder;

import app.ticketing2.UserAuthHelper;

import kotlin.ResultKt;

import errors.ApplicationErrorCode;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.user.domain.entities.User;

import app.oneshot.OneShotValue;

import gateway.TicketRemoteDataSource;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import retrofit2.Response;

public final class ModificationJob extends SuspendLambda implements Function2<Object, Object, Object> {
	public final String $token;

	public final String $userLogin;

	public final ModificationViewModel this$0;

	public ModificationJob(final String userLogin, final String token, final ModificationViewModel viewModel, final Continuation completion) {
		super(2, completion);
		this.$userLogin = userLogin;
		this.$token = token;
		this.this$0 = viewModel;
	}

	/**
	 * Copies the captured login, token and view model into a new job bound to the given
	 * continuation; the scope value is not kept.
	 */
	@Override
	public final Continuation<Unit> create(final Object value, final Continuation<?> completion) {
		final Continuation job = new ModificationJob(this.$userLogin, this.$token, this.this$0, completion);
		return job;
	}

	/**
	 * Always returns Unit, so callers learn the outcome only through liveData, never from this
	 * return value.
	 */
	@Override
	public final Object invoke(final Object scope, final Object completion) {
		((ModificationJob) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
		return Unit.INSTANCE;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		Response response;
		Unit unit;
		Pair<Object, ApplicationErrorCode> apiResult;
		// Rethrows if the incoming result is a failure; invoke passes Unit, so on that path
		// nothing is thrown here.
		ResultKt.throwOnFailure(result);
		// A failed request is a network error, any later failure an unknown error
		request: try {
			try {
				String userLogin = this.$userLogin;
				final TicketRemoteDataSource service = ApiClientHolder.httpUserGateway;
				// An unset gateway throws UninitializedPropertyAccessException, which the catch
				// just below reports as APPLICATION_NETWORK_ERROR instead of letting it escape.
				if (service == null) {
					Intrinsics.throwUninitializedPropertyAccessException("httpUserGateway");
					throw null;
				}
				response = service.modifyUser(this.$token, userLogin).execute();
			} catch (final Exception requestError) {
				ExceptionExtensionKt.toTreat(requestError);
				apiResult = new Pair<>(null, ApplicationErrorCode.APPLICATION_NETWORK_ERROR);
				break request;
			}
			// Only 200, 400 and 401 get their own codes; for example 403 or 500 become
			// APPLICATION_API_PROBLEM.
			final int code = response.code();
			switch (code) {
				case 200:
					// storeUserFront runs before the success pair is built; if it or body()
					// throws, the outer catch reports GLOBAL_UNKNOWN_ERROR instead.
					UserAuthHelper.storeUserFront((User) response.body());
					apiResult = new Pair<>(response.body(), ApplicationErrorCode.APPLICATION_SUCCESS);
					break;
				case 400:
					apiResult = new Pair<>(null, ApplicationErrorCode.APPLICATION_API_BAD_REQUEST);
					break;
				case 401:
					apiResult = new Pair<>(null, ApplicationErrorCode.APPLICATION_API_UNAUTHORIZED);
					break;
				default:
					apiResult = new Pair<>(null, ApplicationErrorCode.APPLICATION_API_PROBLEM);
					break;
			}
		} catch (final Exception e) {
			ExceptionExtensionKt.toTreat(e);
			apiResult = new Pair<>(null, ApplicationErrorCode.GLOBAL_UNKNOWN_ERROR);
		}

		Pair<Object, ApplicationErrorCode> outcome = apiResult;
		// Success needs both a body and the success code, so a 200 whose body is null ends as
		// MODIFICATION_DONE_WITH_OTHER_ERROR.
		if ((outcome.getFirst() != null) && (outcome.getSecond() == ApplicationErrorCode.APPLICATION_SUCCESS)) {
			// postValue may be called from a background thread; LiveData hands the value to
			// observers on the main thread.
			this.this$0.liveData.postValue(new OneShotValue<ModificationState>(ModificationState.MODIFICATION_DONE_WITH_SUCCESS));
			unit = Unit.INSTANCE;
		} else if (outcome.getSecond() == ApplicationErrorCode.APPLICATION_API_UNAUTHORIZED) {
			ModificationState unauthorizedState = ModificationState.MODIFICATION_DONE_WITH_ERROR_CAUSE_UNAUTHORIZED;
			MutableLiveData liveData = this.this$0.liveData;
			liveData.postValue(new OneShotValue<ModificationState>(unauthorizedState));
			unit = Unit.INSTANCE;
		} else {
			// Every remaining code collapses into this state, including bad request, network and
			// unknown errors.
			MutableLiveData liveData = this.this$0.liveData;
			ModificationState errorState = ModificationState.MODIFICATION_DONE_WITH_OTHER_ERROR;
			Integer errorCodeValue = outcome.getSecond().getCode();
			liveData.postValue(new OneShotValue<ModificationState>(errorState));
			unit = Unit.INSTANCE;
		}

		return unit;
	}
}
