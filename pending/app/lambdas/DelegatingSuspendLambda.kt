/*
 * Pairs a suspend action with its target and runs it in a given coroutine scope.
 */
package app.lambdas

import kotlinx.coroutines.CoroutineScope

class DelegatingSuspendLambda
    (val action: SuspendAction, val target: ActionTarget) {
    suspend fun invoke(scope: CoroutineScope) {
        action.perform(scope, target)
    }
}
