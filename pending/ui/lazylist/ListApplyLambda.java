/*
 * Applies a captured item list to an items scope. invoke builds a ConfigRequest from the list and
 * runs it against the scope while the scope's applying flag is true. It then clears the flag and
 * reads the state's value.
 */
package ui.lazylist;

import layout.ItemsScopeHost;

import app.lambdas.MutableState;

import internal.Lambda;

import functions.ActionInvoker;

import java.util.ArrayList;

import core.Unit;

public final class ListApplyLambda extends Lambda implements ActionInvoker {
	public final MutableState state;
	public final ArrayList items;

	public ListApplyLambda(MutableState state, ArrayList items) {
		super(1);
		this.state = state;
		this.items = items;
	}

	@Override
	public final Object invoke(Object obj) {
		ItemsScopeHost.Scope scope = (ItemsScopeHost.Scope) obj;
		ConfigRequest configRequest = new ConfigRequest(this.items);
		scope.applying = true;
		configRequest.invoke(scope);
		scope.applying = false;
		this.state.getValue();
		return Unit.INSTANCE;
	}
}
