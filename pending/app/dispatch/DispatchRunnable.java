/*
 * Collects many unrelated deferred actions behind one Runnable type. Each instance stores a target
 * and a kind, and run() switches on the kind, casts the target to the type that branch needs and
 * performs a single action. Kinds 0 to 28 have their own cases, and any other value reaches the
 * default, which expects a StaggeredGridLayoutManager. Some branches cooperate with state outside
 * the switch: kind 0 clears SheetUpdater.scheduled so its owner can post again, and kind 3 reposts
 * this same instance every animation frame while scrolling continues. Two extra constructors fix
 * the kind at 19 or 23 based on the argument types.
 */
package app.dispatch;

import L1.V_2;

import U1.l_2;
import U1.m_2;

import V4.J_2;
import V4.w_2;

import W4.L_2;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.I_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.tasks.ClientHolder;

import b2.H_2;
import b2.n_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import h.G_2;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

import n.n0_2;

import app.consent.A1_2;
import app.consent.B0_2;
import app.consent.B1_2;
import app.consent.C1_2;
import app.consent.D0_2;
import app.consent.E1_2;
import app.consent.I1_2;
import app.consent.K1_2;
import app.consent.L1_2;
import app.consent.S1_2;
import app.consent.T0_2;
import app.consent.e1_2;
import app.consent.f0_2;
import app.consent.f2_2;
import app.consent.g2_2;
import app.consent.k1_2;
import app.consent.l0_2;
import app.consent.m2_2;
import app.consent.o0_2;
import app.consent.o2_2;
import app.consent.q0_2;
import app.consent.q2_2;
import app.consent.r_2;
import app.consent.s0_2;
import app.consent.s_2;
import app.consent.w1_2;
import app.consent.x0_2;
import app.consent.z1_2;

/** Runs one of several deferred actions; {@code kind} selects which one applies to {@code target}. */
public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the run() branch. It must agree with the runtime type of target, or the cast in that
     * branch fails.
     */
    public final int kind;

    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int _kind = kind;
        switch (_kind) {
            case 0:
                {
                    SheetUpdater _this = (SheetUpdater) target;
                    // Cleared before anything else, so the scheduleUpdate call below, or any later
                    // one, posts a fresh frame callback instead of being swallowed as already
                    // scheduled.
                    _this.scheduled = false;
                    com.google.android.material.bottomsheet.BottomSheetBehavior bottomSheetBehavior = (com.google.android.material.bottomsheet.BottomSheetBehavior) _this
                            .sheet;
                    // While V0 reports true, the update is deferred again with the same
                    // pendingState. Otherwise K applies it, but only when U0 equals 2, so any
                    // other value drops the request.
                    if (bottomSheetBehavior.V0 != null && bottomSheetBehavior.V0.f()) {
                        _this.scheduleUpdate(_this.pendingState);
                    } else if (bottomSheetBehavior.U0 == 2) {
                        bottomSheetBehavior.K(_this.pendingState);
                    }
                    return;
                }
            case 1:
                {
                    AndroidComposeView _this = (AndroidComposeView) target;
                    // Removes any other pending post of this runnable, so a resend triggered from
                    // several places runs only once.
                    _this.removeCallbacks(this);
                    MotionEvent motionEvent = _this.A1_3;
                    if (motionEvent != null) {
                        boolean isMouse = motionEvent.getToolType(0) == 3;
                        int actionMasked = motionEvent.getActionMasked();
                        // Up events are never resent. For a mouse (tool type 3), hover-exit (10)
                        // is skipped as well. For example, a mouse event with action 7 passes this
                        // check, and hasHover makes K receive 7.
                        if (!(isMouse ?
                                (actionMasked == 10 || actionMasked == 1) :
                                actionMasked == 1)) {
                            // True only for actions 7 and 9, the hover move and hover enter
                            // actions. K then gets 7 for those and 2 for every other action.
                            boolean hasHover = !(actionMasked != 7 && actionMasked != 9);
                            AndroidComposeView view = (AndroidComposeView) target;
                            view.K(motionEvent, hasHover ? 7 : 2, view.B1, false);
                        }
                    }
                    return;
                }
            case 2:
                {
                    O3.b_2 _this = (O3.b_2) target;
                    // Handles entries from d one by one without ever returning. An
                    // InterruptedException only restores the thread's interrupt flag, and the loop
                    // keeps going.
                    while (true) {
                        try {
                            _this.b((O3.a_2) _this.d.remove());
                        } catch (InterruptedException ignored) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
            case 3:
                {
                    P1.b_2 _this = (P1.b_2) target;
                    View hostView = _this.Y;
                    P1.a_2 state = _this.b;
                    // x0 keeps the frame loop alive. Once it is false, this branch does nothing
                    // and stops reposting itself.
                    if (_this.x0) {
                        // On the first frame after a start, v0 resets the timing state: e and f
                        // become now, g becomes -1 (not stopping) and h becomes 0.5.
                        if (_this.v0) {
                            _this.v0 = false;
                            long currentTime = state.e = AnimationUtils.currentAnimationTimeMillis();
                            state.g = -1L;
                            state.f = currentTime;
                            state.h = 0.5f;
                        }
                        // Finished only after a stop time g has been set and the extra i
                        // milliseconds have passed. For example, with g=1000 and i=500, frames
                        // after time 1500 end the loop.
                        boolean isFinished = state.g > 0L
                                && AnimationUtils.currentAnimationTimeMillis() > state.g + state.i;
                        if (isFinished || !_this.g()) {
                            _this.x0 = false;
                        } else {
                            // Sends a single cancel event (action 3) to the host view the first
                            // time scrolling really moves, then recycles it, so the view drops any
                            // touch gesture it was tracking.
                            if (_this.w0) {
                                _this.w0 = false;
                                long now = SystemClock.uptimeMillis();
                                MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0);
                                hostView.onTouchEvent(cancelEvent);
                                cancelEvent.recycle();
                            }
                            if (state.f == 0L) {
                                throw new RuntimeException("Cannot compute scroll delta before calling start()");
                            }
                            long currentTime = AnimationUtils.currentAnimationTimeMillis();
                            float ramp = state.a(currentTime);
                            // Parabolic velocity curve: v = -4x^2 + 4x
                            int velocity = (int) ((-4.0f * ramp * ramp + 4.0f * ramp)
                                    * (float) (currentTime - state.f) * state.d);
                            // Moves the reference time forward, so the next frame only measures
                            // the time elapsed since this one.
                            state.f = currentTime;
                            _this.f(velocity);
                            WeakHashMap weakHashMap = V_2.a;
                            // Reposts this runnable for the next frame. The loop ends when a later
                            // run clears x0.
                            hostView.postOnAnimation(this);
                        }
                    }
                    return;
                }
            case 4:
                ((T1.f_2) target).n(0);
                return;
            case 5:
                {
                    l_2 _this = (l_2) target;
                    // The lock is this runnable's own monitor, not _this's.
                    synchronized (this) {
                        _this.b = false;
                    }
                    // Drains every reference that has already been queued on the shared queue m,
                    // so the queue does not keep growing between runs.
                    while (true) {
                        Reference<?> ref = l_2.m.poll();
                        if (ref == null) {
                            break;
                        }
                        if (ref instanceof m_2) {
                            m_2 listener = (m_2) ref;
                        }
                    }
                    // Calls c right away when d is attached. Otherwise it registers the shared
                    // listener n, removing it first so that repeated runs never add it twice.
                    if (_this.d.isAttachedToWindow()) {
                        _this.c();
                    } else {
                        _this.d.removeOnAttachStateChangeListener(l_2.n);
                        _this.d.addOnAttachStateChangeListener(l_2.n);
                    }
                    return;
                }
            case 6:
                ((w_2) target).e();
                return;
            case 7:
                {
                    U4.c_2 client = ((w_2) ((ClientHolder) target).target).d;
                    // The message is the client's runtime class name followed by the sign-out
                    // text, passed to d.
                    client.d(client.getClass().getName().concat(" disconnecting because it was signed out."));
                    return;
                }
            case 8:
                {
                    J_2 _this = (J_2) target;
                    _this.i.b(new T4.b_2(4));
                    return;
                }
            case 9:
                {
                    I_2 _this = (I_2) target;
                    Object valueRef;
                    // Takes the pending value and puts the sentinel k back while holding lock a.
                    // The value is then handed to k(...) outside the lock, so the callback never
                    // runs while a is held.
                    synchronized (_this.a) {
                        valueRef = _this.f;
                        _this.f = I_2.k;
                    }
                    _this.k(valueRef);
                    return;
                }
            case 10:
                {
                    n_2 _this = (n_2) target;
                    _this.n1.onDismiss(_this.v1);
                    return;
                }
            case 11:
                {
                    Fragment _this = (Fragment) target;
                    if (_this.U0 != null) {
                        _this.n().getClass();
                    }
                    return;
                }
            case 12:
                {
                    H_2 _this = (H_2) target;
                    _this.A(true);
                    return;
                }
            case 13:
                {
                    com.bumptech.glide.m_2 _this = (com.bumptech.glide.m_2) target;
                    _this.Y.e(_this);
                    return;
                }
            case 14:
                {
                    d3.d_2 _this = (d3.d_2) target;
                    _this.setScrollState(0);
                    _this.p();
                    return;
                }
            case 15:
                {
                    G_2 _this = (G_2) target;
                    Window.Callback callback = _this.b;
                    // w() and v() bracket the rebuild on the menu builder, and the finally block
                    // makes sure v() runs even if a callback throws.
                    Menu menu = _this.t();
                    m.k_2 menuBuilder = (menu instanceof m.k_2) ? (m.k_2) menu : null;
                    if (menuBuilder != null) {
                        menuBuilder.w();
                    }
                    try {
                        menu.clear();
                        // The menu is cleared again when panel 0 is either not created or not
                        // prepared, so a refused panel never keeps half-built items.
                        if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                            menu.clear();
                        }
                    } finally {
                        if (menuBuilder != null) {
                            menuBuilder.v();
                        }
                    }
                    return;
                }
            case 16:
                {
                    TextInputLayout _this = (TextInputLayout) target;
                    View endIconView = _this.o0.s0;
                    // Clicks the end icon, then jumps its drawables to their current state, so the
                    // press shows without a transition.
                    endIconView.performClick();
                    endIconView.jumpDrawablesToCurrentState();
                    return;
                }
            case 17:
                {
                    n0_2 _this = (n0_2) target;
                    // Clears x0 before asking the view to refresh its drawable state, so the
                    // refresh sees it as null.
                    _this.x0 = null;
                    _this.drawableStateChanged();
                    return;
                }
            case 18:
                {
                    Toolbar _this = (Toolbar) target;
                    _this.x();
                    return;
                }
            case 19:
                {
                    l0_2 _this = (l0_2) target;
                    _this.a.L();
                    return;
                }
            case 20:
                {
                    B1_2 _this = (B1_2) target;
                    C1_2 binder = _this.Y;
                    Context context = ((D0_2) binder.b).a;
                    // Hands binder.z a ComponentName built from the core's context and the
                    // AppMeasurementService class name.
                    binder.z(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                    return;
                }
            case 21:
                {
                    z1_2 _this = (z1_2) target;
                    C1_2 binder = ((B1_2) _this.X).Y;
                    B0_2 executor = ((D0_2) binder.b).g;
                    // The executor goes through D0_2.l before any work is queued on it. The A1_2
                    // task then runs on that executor, not on this thread.
                    D0_2.l(executor);
                    executor.x(new A1_2(binder, 0));
                    return;
                }
            case 22:
                {
                    I1_2 _this = (I1_2) target;
                    L1_2 component = (L1_2) _this.Y.c;
                    component.o();
                    D0_2 core = (D0_2) component.b;
                    f0_2 logger = core.f;
                    Context context = core.a;
                    D0_2.l(logger);
                    logger.n.a("Application going to the background");
                    q0_2 session = core.e;
                    D0_2.j(session);
                    // Marks the session flag t, then sets component.e to true after a second o()
                    // call.
                    session.t.b(true);
                    component.o();
                    component.e = true;
                    q5.j_2 config = core.d;
                    // Unless config.C() is true, the time X is handed to the session timer with
                    // both flags false, and the timer's c is then called.
                    if (!config.C()) {
                        long sessionTime = _this.X;
                        K1_2 sessionTimer = component.g;
                        sessionTimer.a(sessionTime, false, false);
                        sessionTimer.c.c();
                    }
                    long timestamp = _this.b;
                    D0_2.l(logger);
                    logger.m.b(timestamp, "Application backgrounded at: timestamp_millis");
                    e1_2 triggerManager = core.m;
                    D0_2.k(triggerManager);
                    triggerManager.o();
                    D0_2 coreInner = (D0_2) triggerManager.b;
                    triggerManager.p();
                    C1_2 binder = coreInner.o();
                    binder.o();
                    binder.p();
                    // Fetching is the default. It is skipped only when the service is available
                    // and the stored U() value is below 242600. For example, v() true with U() =
                    // 242599 skips it, while v() false always fetches.
                    boolean shouldFetch = true;
                    boolean serviceAvailable = binder.v();
                    if (serviceAvailable) {
                        m2_2 settingsStore = ((D0_2) binder.b).i;
                        D0_2.j(settingsStore);
                        if (settingsStore.U() < 242600) {
                            shouldFetch = false;
                        }
                    }
                    if (shouldFetch) {
                        C1_2 binder2 = coreInner.o();
                        binder2.o();
                        binder2.p();
                        o2_2 parcel = binder2.E(true);
                        binder2.C(new w1_2(binder2, parcel, 2));
                    }
                    if (config.y(null, app.consent.J_2.N0)) {
                        m2_2 settings = core.i;
                        D0_2.j(settings);
                        long minLatency;
                        String packageName = context.getPackageName();
                        // When settings.O returns true for this package, the minimum latency is
                        // fixed at 1000 ms. Otherwise it is read from config for the E flag.
                        boolean urlSet = settings.O(packageName, config.d);
                        if (urlSet) {
                            minLatency = 1000L;
                        } else {
                            minLatency = config.v(context.getPackageName(), app.consent.J_2.E);
                        }
                        D0_2.l(logger);
                        logger.o.b(minLatency, "[sgtm] Scheduling batch upload with minimum latency in millis");
                        D0_2.i(core.u);
                        core.u.s(minLatency);
                    }
                    return;
                }
            case 23:
                {
                    f2_2 _this = (f2_2) target;
                    // Every component gets q() before it is stored on the controller. l0_2 is the
                    // only one stored without q(), and it is assigned last.
                    _this.b().o();
                    _this.k = new s0_2(_this);
                    r_2 orchestrator = new r_2(_this);
                    orchestrator.q();
                    _this.c = orchestrator;
                    x0_2 uriStore = _this.a;
                    q5.j_2 config = _this.d0();
                    L_2.g(uriStore);
                    config.e = uriStore;
                    E1_2 scheduler = new E1_2(_this);
                    scheduler.q();
                    _this.i = scheduler;
                    q5.c_2 component = new q5.c_2(_this);
                    component.q();
                    _this.f = component;
                    k1_2 worker = new k1_2(_this);
                    worker.q();
                    _this.h = worker;
                    S1_2 spooler = new S1_2(_this);
                    spooler.q();
                    _this.e = spooler;
                    l0_2 alarmScheduler = new l0_2(_this);
                    _this.d = alarmScheduler;
                    // The counters r and s are expected to be equal after the components above are
                    // set up. A difference is only logged, and startup goes on.
                    if (_this.r != _this.s) {
                        f0_2 logger = _this.a();
                        logger.g.c("Not all upload components initialized", _this.r, _this.s);
                    }
                    // m flips to true only after every component is in place, and the log line
                    // confirms the fully initialized state.
                    _this.m.set(true);
                    f0_2 logger = _this.a();
                    logger.o.a("UploadController is now fully initialized");
                    _this.b().o();
                    r_2 startedOrchestrator = _this.c;
                    f2_2.S(startedOrchestrator);
                    startedOrchestrator.y();
                    r_2 orchestrator_y = _this.c;
                    f2_2.S(orchestrator_y);
                    orchestrator_y.o();
                    orchestrator_y.p();
                    boolean isReady = orchestrator_y.Z();
                    if (isReady) {
                        q5.I_2 staleTriggerWindow = app.consent.J_2.v0;
                        Long recencyDuration = (Long) staleTriggerWindow.a(null);
                        // A window of 0 turns the cleanup off. Otherwise rows whose timestamp is
                        // further from now than the window are deleted.
                        if (recencyDuration != 0L) {
                            SQLiteDatabase database = orchestrator_y.f0();
                            D0_2 core_r = (D0_2) orchestrator_y.b;
                            core_r.k.getClass();
                            long now = System.currentTimeMillis();
                            // For example, with a window of 3600000, now at 10000000 and a row at
                            // 6000000, the difference of 4000000 exceeds the window and the row is
                            // deleted.
                            String where = "abs(timestamp_millis - ?) > cast(? as integer)";
                            String strValue = String.valueOf(now);
                            String[] whereArgs = new String[]{strValue, String.valueOf(staleTriggerWindow.a(null))};
                            int deletedRows = database.delete("trigger_uris", where, whereArgs);
                            if (deletedRows > 0) {
                                f0_2 coreLogger = core_r.f;
                                D0_2.l(coreLogger);
                                coreLogger.o.b(deletedRows, "Deleted stale trigger uris. rowsDeleted");
                            }
                        }
                    }
                    // The next-run time is set to now only when it still reads 0, so an existing
                    // schedule is kept.
                    if (_this.i.i.a() == 0L) {
                        o0_2 nextRun = _this.i.i;
                        nextRun.b(System.currentTimeMillis());
                    }
                    _this.L();
                    return;
                }
            case 24:
                {
                    q2_2 _this = (q2_2) target;
                    D0_2 core = _this.a;
                    D0_2.i(core.u);
                    // Schedules core.u with the D flag's value after u passes D0_2.i.
                    core.u.s((Long) app.consent.J_2.D.a(null));
                    return;
                }
            case 25:
                {
                    D0_2 _this = (D0_2) target;
                    m2_2 settings = _this.i;
                    e1_2 triggerManager = _this.m;
                    D0_2.j(settings);
                    settings.o();
                    long enabledState = settings.J();
                    // Only a J() value of 1 proceeds. That path cancels any running m task and
                    // then starts T0_2 (mode 3) on a new thread. Any other value only logs.
                    if (enabledState == 1L) {
                        D0_2.k(triggerManager);
                        triggerManager.o();
                        s_2 timerTask = triggerManager.m;
                        if (timerTask != null) {
                            timerTask.c();
                        }
                        D0_2.k(triggerManager);
                        T0_2 registerTask = new T0_2(triggerManager, 3);
                        new Thread(registerTask).start();
                    } else {
                        f0_2 logger = _this.f;
                        D0_2.l(logger);
                        logger.j.a("registerTrigger called but app not eligible");
                    }
                    return;
                }
            case 26:
                {
                    v5.m_2 _this = (v5.m_2) target;
                    // Reads Y and calls r() while holding X's monitor, so this is one step with
                    // respect to other code synchronized on X.
                    synchronized (_this.X) {
                        v5.c_2 listener = _this.Y;
                        if (listener != null) {
                            listener.r();
                        }
                    }
                    return;
                }
            case 27:
                {
                    androidx.recyclerview.widget.r_2 _this = (androidx.recyclerview.widget.r_2) target;
                    ValueAnimator valueAnimator = _this.z;
                    int currentState = _this.A;
                    switch (currentState) {
                        // State 1 cancels the animator and falls through into the state 2 path.
                        // Both set A to 3 and animate from the current value down to 0 over 500
                        // ms. Any other state does nothing.
                        case 1:
                            valueAnimator.cancel();
                        case 2:
                            _this.A = 3;
                            valueAnimator.setFloatValues((Float) valueAnimator.getAnimatedValue(), 0.0f);
                            valueAnimator.setDuration(500L);
                            valueAnimator.start();
                        default:
                            return;
                    }
                }
            case 28:
                {
                    RecyclerView _this = (RecyclerView) target;
                    boolean canLayout = _this.G0;
                    boolean layoutNotRequested = !_this.isLayoutRequested();
                    // Acts only when G0 is set and no layout is already requested. A detached view
                    // (E0 false) requests layout, J0 defers the work by setting I0, and otherwise
                    // n() runs now.
                    if (canLayout && layoutNotRequested) {
                        boolean attached = _this.E0;
                        if (!attached) {
                            _this.requestLayout();
                        } else if (_this.J0) {
                            _this.I0 = true;
                        } else {
                            _this.n();
                        }
                    }
                    return;
                }
            default:
                {
                    // Reached for kind 29 and for any kind not listed above.
                    StaggeredGridLayoutManager _this = (StaggeredGridLayoutManager) target;
                    _this.P0();
                    return;
                }
        }
    }

    // The second argument only selects this overload.
    public DispatchRunnable(l0_2 scheduler, boolean flag) {
        // Fixes kind 19, so run() calls a.L() on the scheduler.
        this.kind = 19;
        this.target = scheduler;
    }

    // The second argument only selects this overload.
    public DispatchRunnable(f2_2 controller, g2_2 owner) {
        // Fixes kind 23, so run() performs the upload controller setup sequence.
        this.kind = 23;
        this.target = controller;
    }

}
