/*
 * A zero-argument callback that launches one of two coroutines in the held scope, both built
 * around the same pager state. On each invoke it builds either an EventCallback or an AppServices
 * around the state and hands it to JsonCredentialsParser.launch with the scope.
 */
package app.ui.compose;

import coroutines.CoroutineScope;

import core.Unit;

import functions.NullaryFunction;

import app.sidesheet.JsonCredentialsParser;

import pager.PagerState;

public final class CoroutineLauncher implements NullaryFunction {
    public final int caseIndex;
    public final CoroutineScope scope;
    public final PagerState state;

    public CoroutineLauncher(CoroutineScope coroutineScope, PagerState pagerState, int i) {
        this.caseIndex = i;
        this.scope = coroutineScope;
        this.state = pagerState;
    }

    @Override
    public final Object invoke() {
        // caseIndex selects which coroutine is launched in the scope
        switch (this.caseIndex) {
            case 0:
                EventCallback eventCallback = new EventCallback(this.state, null);
                JsonCredentialsParser.launch(this.scope, null, null, eventCallback, 3);
                return Unit.INSTANCE;
            // Any caseIndex other than 0 lands here, negative values included, so only 0 selects
            // the EventCallback path.
            default:
                AppServices appServices = new AppServices(this.state, null);
                JsonCredentialsParser.launch(this.scope, null, null, appServices, 3);
                return Unit.INSTANCE;
        }
    }
}
