/*
 * Holds one shared composable lambda, created once at class load. It wraps ProceedCardLambda
 * variant 3 under a fixed key, with tracking turned off.
 */
package app.ui3;

import app.payment5.ProceedCardLambda;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableHolder {

	public static final ComposableLambda COMPOSABLE;
	public static final ComposableHolder INSTANCE;
	static {
		INSTANCE = new ComposableHolder();
		COMPOSABLE = new ComposableLambdaImpl(-845112740, false, new ProceedCardLambda(3));
	}
}
