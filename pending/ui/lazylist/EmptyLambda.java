/*
 * Holds a one-argument callback that casts its argument to an items scope and returns Unit without
 * doing anything else; NO_OP is the shared instance.
 */
package ui.lazylist;

import layout.ItemsScopeHost;

import internal.Lambda;

import functions.ActionInvoker;

import core.Unit;

public final class EmptyLambda extends Lambda implements ActionInvoker {
	public static final EmptyLambda NO_OP = new EmptyLambda(1);

	@Override
	public final Object invoke(Object obj) {
		ItemsScopeHost.Scope scope = (ItemsScopeHost.Scope) obj;
		return Unit.INSTANCE;
	}

	public EmptyLambda(int arity) {
		super(arity);
	}
}
