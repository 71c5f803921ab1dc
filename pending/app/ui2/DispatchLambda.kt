/*
 * Packs many unrelated one-argument callbacks into one function object: invoke switches on
 * dispatchId and casts target, extra and the call argument to the types that branch expects, so
 * pairing an id with the wrong captured values fails with a ClassCastException only when the
 * callback runs. The branches handle touch and key events, component-callback registration,
 * input-connection cleanup, frame-callback removal, lookup of classes by name, outline and label
 * drawing, and shutdown and cancellation handling. The largest path is font resolution:
 * resolveTypeface narrows a family's fonts by style and weight, loads them through a lock-guarded
 * cache, and either returns a typeface at once or starts a background load. storeLoadResult writes
 * a finished result into a separate lock-guarded cache, or evicts it. Case 18 builds a case-17
 * instance around an outline, and the secondary constructor fixes id 29 for the animation branch.
 */
package app.ui2

import C.y0_2
import F.v0_2
import F.w0_2
import J0.Q0_2
import K.C0_2
import K.g1_2
import K.o0_2
import K.x0_2
import K0.H0_2
import K0.R0_2
import K0.e0_2
import K0.e1_2
import K0.f0_2
import O.g0_2
import U.G1
import U.V0_2
import X.L0_2
import X.M0_2
import Y0.c0_2
import Y0.h0_2
import Y0.i0_2
import Y0.j0_2
import Y0.k0_2
import Y0.l0_2
import android.content.Context
import android.graphics.Typeface
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.InputConnection
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.work.impl.WorkerStoppedException
import com.google.android.gms.internal.measurement.Z1_2
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import v.K0_2

// Several single-argument lambdas merged into one class; dispatchId selects the body that runs.
class DispatchLambda(
    val dispatchId : Int,
    val target     : Any?,
    val extra      : Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Runs as case 22. Returns k0_2 when a typeface can be produced now, or j0_2 when fonts of
     * strategy Y0.E_2.c were missing from the cache and a background loader was started. A family
     * that is not Y0.A_2 goes to the platform resolver instead. The argument is a callback that is
     * stored in that background loader.
     */
    private fun resolveTypeface(input: Any?): Any? {
        val onAsyncCompletion = input as (Any?) -> Any?
        val resolver = target as Y0.w_2
        val adapter = resolver.d
        val request = extra as h0_2
        val loader = resolver.a
        val createDefaultTypeface = resolver.f
        val fontFamily = request.a
        var result: Any?
        if (fontFamily is Y0.A_2) {
            var fonts: List<*> = fontFamily.Z
            val weight = request.b
            val style = request.c
            // fonts with the exact weight and style
            var matching = ArrayList<Any?>(fonts.size)
            for (i in 0 until fonts.size) {
                val font = fonts[i]
                val candidate = font as c0_2
                if (candidate.b == weight && candidate.c == style) {
                    matching.add(font)
                }
            }
            // The weight fallback runs only when no font matches both weight and style exactly.
            if (matching.isEmpty()) {
                val sameStyle = ArrayList<Any?>(fonts.size)
                for (i in 0 until fonts.size) {
                    val font = fonts[i]
                    if ((font as c0_2).c == style) {
                        sameStyle.add(font)
                    }
                }
                // Fonts are narrowed to the requested style only if at least one has it; otherwise
                // fonts of any style stay candidates for the weight search.
                if (!sameStyle.isEmpty()) {
                    fonts = sameStyle
                }
                // The three branches below differ only in which candidate weights they look at and
                // in whether the nearest lighter or nearest heavier weight wins. The one that runs
                // depends on how weight.a compares the requested weight with Y0.P_2.Y and
                // Y0.P_2.Z.
                val comparison = weight.a(Y0.P_2.Y)
                val weightValue = weight.b
                if (comparison < 0) {
                    // light weights prefer the nearest lighter font
                    var below: Y0.P_2? = null
                    var above: Y0.P_2? = null
                    // The scan finds the nearest lighter weight (below) and the nearest heavier
                    // weight (above). An exact match sets both and stops. Example: candidate
                    // values 300 and 700 with a requested 500 leave below=300 and above=700.
                    for (i in 0 until fonts.size) {
                        val candidateWeight = (fonts[i] as c0_2).b
                        val value = candidateWeight.b
                        if (value < weightValue) {
                            if (below == null || value > below.b) {
                                below = candidateWeight
                            }
                        } else {
                            if (value <= weightValue) {
                                below = candidateWeight
                                above = below
                                break
                            }
                            if (above == null || value < above.b) {
                                above = candidateWeight
                            }
                        }
                    }
                    // Lighter wins here; the heavier weight is used only when no lighter font
                    // exists. The matching fonts are then every font whose weight equals the
                    // chosen one.
                    if (below == null) {
                        below = above
                    }
                    matching = ArrayList(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if ((font as c0_2).b == below) {
                            matching.add(font)
                        }
                    }
                } else {
                    val medium = Y0.P_2.Z
                    if (weight.a(medium) > 0) {
                        // heavy weights prefer the nearest heavier font
                        var below: Y0.P_2? = null
                        var above: Y0.P_2? = null
                        for (i in 0 until fonts.size) {
                            val candidateWeight = (fonts[i] as c0_2).b
                            val value = candidateWeight.b
                            if (value < weightValue) {
                                if (below == null || value > below.b) {
                                    below = candidateWeight
                                }
                            } else {
                                if (value <= weightValue) {
                                    below = candidateWeight
                                    above = below
                                    break
                                }
                                if (above == null || value < above.b) {
                                    above = candidateWeight
                                }
                            }
                        }
                        // Heavier wins here; the lighter weight is used only when no heavier font
                        // exists. With the earlier example, a request of 800 and candidates 300
                        // and 700 give below=700 and above=null, so 700 is chosen.
                        if (above != null) {
                            below = above
                        }
                        matching = ArrayList(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if ((font as c0_2).b == below) {
                                matching.add(font)
                            }
                        }
                    } else {
                        // in-between weights look up to the medium weight first
                        var below: Y0.P_2? = null
                        var above: Y0.P_2? = null
                        for (i in 0 until fonts.size) {
                            val candidateWeight = (fonts[i] as c0_2).b
                            // This pass only looks at candidates no heavier than Y0.P_2.Z.
                            if (candidateWeight.b <= medium.b) {
                                val value = candidateWeight.b
                                if (value < weightValue) {
                                    if (below == null || value > below.b) {
                                        below = candidateWeight
                                    }
                                } else {
                                    if (value <= weightValue) {
                                        below = candidateWeight
                                        above = below
                                        break
                                    }
                                    if (above == null || value < above.b) {
                                        above = candidateWeight
                                    }
                                }
                            }
                        }
                        // Within that range the nearest heavier weight wins over the nearest
                        // lighter one.
                        if (above != null) {
                            below = above
                        }
                        matching = ArrayList(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if ((font as c0_2).b == below) {
                                matching.add(font)
                            }
                        }
                        // Matching is empty here only when no candidate is at or below Y0.P_2.Z.
                        // The second pass then looks at candidates at or above Y0.P_2.Z and again
                        // prefers the nearest heavier weight.
                        if (matching.isEmpty()) {
                            val floor = Y0.P_2.Z
                            var lower: Y0.P_2? = null
                            var higher: Y0.P_2? = null
                            for (i in 0 until fonts.size) {
                                val candidateWeight = (fonts[i] as c0_2).b
                                if (floor == null || candidateWeight.b >= floor.b) {
                                    val value = candidateWeight.b
                                    if (value < weightValue) {
                                        if (lower == null || value > lower.b) {
                                            lower = candidateWeight
                                        }
                                    } else {
                                        if (value <= weightValue) {
                                            lower = candidateWeight
                                            higher = lower
                                            break
                                        }
                                        if (higher == null || value < higher.b) {
                                            higher = candidateWeight
                                        }
                                    }
                                }
                            }
                            if (higher != null) {
                                lower = higher
                            }
                            matching = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if ((font as c0_2).b == lower) {
                                    matching.add(font)
                                }
                            }
                        }
                    }
                }
            }
            // Tries the matching fonts in order and stops at the first one that yields a typeface.
            // Fonts of strategy Y0.E_2.c that are missing from the cache are collected into
            // pending instead of stopping the loop.
            val cache = adapter.a
            val count = matching.size
            var index = 0
            // Stays null unless some font of strategy Y0.E_2.c missed the cache; a non-null list
            // is what turns the result into a background load.
            var pending: MutableList<Y0.t_2>? = null
            while (true) {
                val outcome: Rd.k_2
                if (index < count) {
                    val font = matching[index] as Y0.t_2
                    val loadingStrategy = font.a()
                    // Strategy 0 always yields a typeface: a load exception or a null result falls
                    // back to createDefaultTypeface, so later fonts are never tried.
                    if (loadingStrategy != 0) {
                        // Strategy Y0.E_2.b loads on a cache miss, but a failed or null load skips
                        // to the next font instead of using the default typeface.
                        if (loadingStrategy == Y0.E_2.b) {
                            // Both cache layers are read under cache.c: cache.a first, then
                            // cache.b.
                            val cached = synchronized(cache.c) {
                                val key = Y0.n_2.a_2(font, loader.c())
                                var entry = cache.a.b(key) as Y0.m_2?
                                if (entry == null) {
                                    entry = cache.b.d(key) as Y0.m_2?
                                }
                                entry
                            }
                            var loaded: Any?
                            if (cached != null) {
                                loaded = cached.a
                            } else {
                                // Any Throwable is caught and passed through Z1_2.n; a loaded
                                // value of type Rd.n_2 is then treated as a failed load.
                                loaded = try {
                                    loader.a(font)
                                } catch (e: Throwable) {
                                    Z1_2.n(e)
                                }
                                if (loaded is Rd.n_2) {
                                    loaded = null
                                }
                                // The null from a failed load is stored in the cache as well, so a
                                // later lookup finds the cached entry instead of calling the
                                // loader again.
                                Y0.n_2.a(cache, font, loader, loaded)
                            }
                            if (loaded == null) {
                                index++
                                continue
                            }
                            val typeface = Y0.K_2.a(request.d, loaded, font, request.b, request.c)
                            outcome = Rd.k_2(pending, typeface)
                        } else {
                            // Strategy Y0.E_2.c never loads here; it only reads the cache. Any
                            // other nonzero strategy throws.
                            if (loadingStrategy != Y0.E_2.c) {
                                throw IllegalStateException("Unknown font type $font")
                            }
                            val key = Y0.n_2.a_2(font, loader.c())
                            val cached = synchronized(cache.c) {
                                var entry = cache.a.b(key) as Y0.m_2?
                                if (entry == null) {
                                    entry = cache.b.d(key) as Y0.m_2?
                                }
                                entry
                            }
                            // A cache miss adds the font to pending; the first miss creates the
                            // list through Sd.y_2.j.
                            if (cached == null) {
                                if (pending == null) {
                                    pending = Sd.y_2.j(font)
                                } else {
                                    pending.add(font)
                                }
                                index++
                                continue
                            }
                            val loaded = cached.a
                            // A cached null entry is skipped like a failed load.
                            if (loaded == null) {
                                index++
                                continue
                            }
                            val typeface = Y0.K_2.a(request.d, loaded, font, request.b, request.c)
                            outcome = Rd.k_2(pending, typeface)
                        }
                    } else {
                        val cached = synchronized(cache.c) {
                            val key = Y0.n_2.a_2(font, loader.c())
                            var entry = cache.a.b(key) as Y0.m_2?
                            if (entry == null) {
                                entry = cache.b.d(key) as Y0.m_2?
                            }
                            entry
                        }
                        val loaded: Any?
                        if (cached != null) {
                            loaded = cached.a
                        } else {
                            // Only Exception is caught here, unlike the Throwable catch above, and
                            // the default typeface is what gets cached on failure.
                            loaded = try {
                                loader.a(font)
                            } catch (e: Exception) {
                                createDefaultTypeface.invoke(request)
                            }
                            Y0.n_2.a(cache, font, loader, loaded)
                        }
                        val resolved = loaded ?: createDefaultTypeface.invoke(request)
                        val typeface = Y0.K_2.a(request.d, resolved, font, request.b, request.c)
                        outcome = Rd.k_2(pending, typeface)
                    }
                } else {
                    // When every font is used up, the default typeface is returned, together with
                    // any pending fonts gathered on the way.
                    outcome = Rd.k_2(pending, createDefaultTypeface.invoke(request))
                }
                val pendingFonts = outcome.b as List<*>?
                val typeface = outcome.X
                // With no pending fonts the typeface is final and is wrapped in k0_2 directly.
                if (pendingFonts == null) {
                    result = k0_2(typeface, false, 2, null)
                    break
                }
                // Pending fonts go to a Y0.l_2 loader that also holds the current typeface, the
                // request, the cache and the completion callback. It is launched on adapter.b with
                // Gf.z_2.UNDISPATCHED, and the caller gets back the j0_2 handle.
                val asyncLoader = Y0.l_2(pendingFonts, typeface, request, adapter.a, onAsyncCompletion, loader)
                g6.a_2.P(adapter.b, null, Gf.z_2.UNDISPATCHED, Y0.C_2(asyncLoader, null), 1)
                result = j0_2(asyncLoader)
                break
            }
        } else {
            result = null
        }
        // result is null here only when the family was not Y0.A_2, because the matching path
        // always sets k0_2 or j0_2.
        if (result == null) {
            // fall back to the platform typeface resolver
            val platformResolver = (target as Y0.w_2).e
            val platformRequest = extra as h0_2
            val typefaces = platformResolver.a
            val family = platformRequest.a
            val fontStyle = platformRequest.c
            val fontWeight = platformRequest.b
            val resolved: k0_2?
            if (family == null || family is Y0.p_2) {
                val typeface: Typeface = typefaces.b(fontStyle, fontWeight)
                resolved = k0_2(typeface, false, 2, null)
            } else if (family is Y0.S_2) {
                val typeface: Typeface = typefaces.a(family, fontWeight, fontStyle)
                resolved = k0_2(typeface, false, 2, null)
            } else {
                // Y0.T_2 families throw a NullPointerException here. Any other unknown family type
                // leaves resolved null, which then ends in "Could not load font".
                if (family is Y0.T_2) {
                    throw NullPointerException("null cannot be cast to non-null type androidx.compose.ui.text.platform.AndroidTypeface")
                }
                resolved = null
            }
            if (resolved == null) {
                throw IllegalStateException("Could not load font")
            }
            result = resolved
        }
        return result
    }

    /**
     * Runs as case 23. Under typefaceCache.a it stores loadResult for the request when
     * loadResult.a() is true, and otherwise removes the request's entry, so a result that fails
     * that check is never kept.
     */
    private fun storeLoadResult(input: Any?): Any? {
        val loadResult = input as l0_2
        val typefaceCache = target as i0_2
        val lock = typefaceCache.a
        val request = extra as h0_2
        synchronized(lock) {
            if (loadResult.a()) {
                typefaceCache.b.c(request, loadResult)
            } else {
                typefaceCache.b.d(request)
            }
        }
        return Unit
    }

    /**
     * Any dispatchId not listed, including 29 from the secondary constructor, falls through to the
     * else branch.
     */
    override fun invoke(dispatchTarget: Any?): Any? {
        return when (dispatchId) {
            0 -> {
                val event = dispatchTarget as MotionEvent
                val filter = extra as D0.J_2
                // A masked action of 0 is the start of a gesture. Only then is the handler's
                // Boolean answer recorded in state.b, as Dispatching or NotDispatching. Later
                // events are forwarded and their return value is ignored.
                if (event.actionMasked == 0) {
                    val state = target as D0.I_2
                    // A null handler in filter.a throws UninitializedPropertyAccessException, in
                    // both branches.
                    val onTouchEvent = filter.a
                        ?: throw UninitializedPropertyAccessException("lateinit property onTouchEvent has not been initialized")
                    state.b = if (onTouchEvent.invoke(event) as Boolean) D0.F_2.Dispatching else D0.F_2.NotDispatching
                } else {
                    val onTouchEvent = filter.a
                        ?: throw UninitializedPropertyAccessException("lateinit property onTouchEvent has not been initialized")
                    onTouchEvent.invoke(event)
                }
                Unit
            }

            1 -> {
                val owner = target as v0_2
                val key = extra
                // owner.c.i(key) runs before w0_2 is built, and the new w0_2 is this branch's
                // return value.
                owner.c.i(key)
                w0_2(owner, key)
            }

            2 -> {
                val value = dispatchTarget as Z0.L_2
                // The callback fires only when the new value is not equal to target, so repeating
                // the same value is a no-op.
                if (target != value) {
                    (extra as (Any?) -> Any?).invoke(value)
                }
                Unit
            }

            3 -> {
                val keyEvent: KeyEvent = (dispatchTarget as B0.d_2).a
                val handled: Boolean
                // Consumes key code 4 only while target reports o0_2.Selection and the event type
                // equals B0.f_2.b. Consuming it calls e(null) on extra. Every other key returns
                // false, so it stays unhandled.
                if ((target as C0_2).a() == o0_2.Selection && keyEvent.keyCode == 4) {
                    val type = B0.g_2.F(keyEvent)
                    if (type == B0.f_2.b) {
                        (extra as g0_2).e(null)
                        handled = true
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                handled
            }

            4 -> {
                val keyEvent: KeyEvent = (dispatchTarget as B0.d_2).a
                val focusOwner = target as p0.l_2
                val device: InputDevice? = keyEvent.device
                var handled = false
                // Only events from a non-virtual device that supports source 513 are considered,
                // and then only when the event type is B0.f_2.c and the event's source is not 257.
                if (device != null && device.supportsSource(513) && !device.isVirtual) {
                    val type = B0.g_2.F(keyEvent)
                    if (type == B0.f_2.c && keyEvent.source != 257) {
                        // Key codes 19, 20, 21 and 22 are tested in that order through x0_2.a and
                        // map to the focus moves p0.e_2.g, h, e and f. The result of
                        // FocusOwnerImpl.e decides whether the key counts as handled.
                        if (x0_2.a(19, keyEvent)) {
                            handled = (focusOwner as FocusOwnerImpl).e(p0.e_2.g)
                        } else if (x0_2.a(20, keyEvent)) {
                            handled = (focusOwner as FocusOwnerImpl).e(p0.e_2.h)
                        } else if (x0_2.a(21, keyEvent)) {
                            handled = (focusOwner as FocusOwnerImpl).e(p0.e_2.e)
                        } else if (x0_2.a(22, keyEvent)) {
                            handled = (focusOwner as FocusOwnerImpl).e(p0.e_2.f)
                        } else if (x0_2.a(23, keyEvent)) {
                            // Key 23 is reported as handled even when no keyboard controller is
                            // present and nothing is called.
                            val keyboardController = (extra as C0_2).c
                            if (keyboardController != null) {
                                (keyboardController as H0_2).b()
                            }
                            handled = true
                        }
                    }
                }
                handled
            }

            5 -> g1_2(target as X.o0_2, extra as A.l_2)

            6 -> {
                val context = target as Context
                val applicationContext = context.applicationContext
                val callbacks = extra as K0.T_2
                // The callbacks are registered on the application context rather than the passed
                // context. The returned K0.S_2 holds both the context and the callbacks.
                applicationContext.registerComponentCallbacks(callbacks)
                K0.S_2(context, callbacks)
            }

            7 -> {
                val context = target as Context
                val applicationContext = context.applicationContext
                val callbacks = extra as K0.V_2
                // Same as case 6, but with K0.V_2 callbacks and a K0.U_2 result.
                applicationContext.registerComponentCallbacks(callbacks)
                K0.U_2(context, callbacks)
            }

            8 -> {
                val view = target as e1_2
                val service = extra as K0.Z_2
                val factory = Be.g_2(service, 16)
                R0_2(view, factory)
            }

            9 -> {
                val session = target as R0_2
                // The whole sweep runs under session.c. Setting session.e first and clearing
                // session.d last keep other code that takes this lock from seeing a half-cleared
                // list.
                synchronized(session.c) {
                    session.e = true
                    val requests = session.d
                    val items = requests.b
                    val count = requests.Y
                    for (i in 0 until count) {
                        // Entries whose get() returns null are skipped.
                        val connection = (items[i] as Q0_2).get() as Z0.x_2?
                        if (connection != null) {
                            val inputConnection: InputConnection? = connection.b
                            if (inputConnection != null) {
                                // Each live connection gets its InputConnection passed to a(), and
                                // then its field is nulled, so a second pass finds nothing to
                                // process.
                                connection.a(inputConnection)
                                connection.b = null
                            }
                        }
                    }
                    session.d.g()
                }
                // The service is reset outside the session lock: b is set to null first, then
                // a.f() is called.
                val service = (extra as K0.Z_2).X
                service.b.set(null)
                service.a.f()
                Unit
            }

            10 -> {
                val choreographer = target as K0.c0_2
                val callback = extra as e0_2
                // Removal from choreographer.p0 is guarded by choreographer.n0.
                synchronized(choreographer.n0) {
                    choreographer.p0.remove(callback)
                }
                Unit
            }

            11 -> {
                (target as f0_2).b.removeFrameCallback(extra as e0_2)
                Unit
            }

            12 -> {
                val accessorName = dispatchTarget as Xe.f_2
                val scope = extra as Le.p_2
                val property = target as ye.Y_2
                // When the property's own name equals the requested name, the answer is built from
                // the property alone. Otherwise it combines the scope's v and w lookups for that
                // name.
                if ((property as Be.s_2).name == accessorName) {
                    Sd.x_2.c(property)
                } else {
                    Sd.H_2.R(Le.p_2.v(scope, accessorName), Le.p_2.w(scope, accessorName))
                }
            }

            13 -> {
                val name = dispatchTarget as Xe.f_2
                val context = extra as Ke.f_2
                val components = context.a
                val scope = target as Le.p_2
                val classNames = scope.r
                val owner = scope.n
                // The name is checked against three sources in a fixed order: scope.r, then
                // scope.s, then scope.t. The first source that contains it decides the outcome,
                // even when that path finds nothing and returns null.
                if ((classNames.invoke() as Set<*>).contains(name)) {
                    val finder = components.b
                    // The !! throws a NullPointerException when ff.e_2.f yields no id for the
                    // owner.
                    val ownerClassId = ff.e_2.f(owner)!!
                    val classId = ownerClassId.d(name)
                    val outerClass = scope.o
                    val request = He.s_2(classId, null, outerClass, 2, null)
                    val foundClass = (finder as De.c_2).a(request)
                    if (foundClass != null) {
                        val descriptor: ye.g_2 = Le.g_2(context, scope.n, foundClass, null, 8, null)
                        // the recorder is only checked, not called
                        context.a.s as He.u_2
                        return descriptor
                    }
                } else if ((scope.s.invoke() as Set<*>).contains(name)) {
                    val builder = Sd.x_2.b()
                    (components.x as gf.a_2).c(context, owner, name, builder)
                    val generated = Sd.x_2.a(builder)
                    val size = generated.b()
                    // Zero generated classes fall through to null, and exactly one is returned.
                    // More than one throws, listing what was generated.
                    if (size != 0) {
                        if (size != 1) {
                            throw IllegalStateException("Multiple classes with same name are generated: $generated")
                        }
                        return Sd.H_2.V(generated) as ye.g_2
                    }
                } else {
                    // Only the map in scope.t gives a class here. Its supertypes are computed
                    // through the storage manager before the descriptor is built by Be.z_2.F0.
                    val foundClass = (scope.t.invoke() as Map<*, *>)[name] as Oe.l_2?
                    if (foundClass != null) {
                        val storageManager = components.a
                        val supertypes = (storageManager as pf.j_2).b(Le.o_2(scope, 2))
                        return Be.z_2.F0(
                            components.a,
                            scope.n,
                            name,
                            supertypes,
                            g6.a_2.S(context, foundClass),
                            (components.j as De.g_2).c(foundClass)
                        )
                    }
                }
                null
            }

            14 -> {
                val match = dispatchTarget as Df.k_2
                val firstIndex = target as he.B_2
                // firstIndex.b is written only while it is still -1, so it keeps the start of the
                // first match. extra.b is overwritten on every match with the end of that match
                // plus one. Example: matches spanning 2..4 and then 7..9 leave 2 and 10. Each
                // match is replaced by "".
                if (firstIndex.b == -1) {
                    firstIndex.b = (match as Df.o_2).b().b
                }
                (extra as he.B_2).b = (match as Df.o_2).b().X + 1
                ""
            }

            15 -> {
                val drawScope = dispatchTarget as t0.c_2
                val labelSize = ((target as K0.o_2).get() as q0.i).a
                val labelWidth = q0.i.d(labelSize)
                val none = 0.0F
                // A label width of 0 or less skips clipping and draws the content directly.
                if (labelWidth > 0.0F) {
                    val padding = V0_2.a
                    val contentScope = drawScope as J0.M_2
                    val paddingPx = contentScope.V(padding)
                    val canvas = contentScope.b
                    // start is the extra's start offset for the current layout direction, minus
                    // the padding. The padded gap runs from start to start + labelWidth +
                    // 2*padding.
                    val start = contentScope.V((extra as C.e0_2).b(contentScope.layoutDirection)) - paddingPx
                    val two = 2f
                    var right = paddingPx * two + (labelWidth + start)
                    // Example in left-to-right with start 12, padding 4 and width 50: left=12 and
                    // right=70. In right-to-left on a 200-wide canvas, left=200-70=130 and
                    // right=200-12=188, so the gap is mirrored. A negative start is clamped to 0
                    // for the edge nearest the start.
                    val left = when (contentScope.layoutDirection) {
                        h1.s_2.Rtl -> q0.i.d(canvas.c()) - right
                        else -> if (start < 0.0F) 0.0F else start
                    }
                    when (contentScope.layoutDirection) {
                        h1.s_2.Rtl -> right = q0.i.d(canvas.c()) - (if (!(start < 0.0F)) start else none)
                        else -> {}
                    }
                    val labelHeight = q0.i.b(labelSize)
                    // The clipped band is centred on y=0 and is as tall as the label, so it
                    // extends above and below the top edge of the drawing.
                    val top = -labelHeight / two
                    val bottom = labelHeight / two
                    val drawContext = canvas.X
                    val previousSize = drawContext.d()
                    drawContext.a().f()
                    // The clip set here covers only the content drawn by contentScope.a(). The
                    // finally hands previousSize back to l7.j_2.w even if drawing throws.
                    try {
                        drawContext.a.l(left, top, right, bottom, 0)
                        contentScope.a()
                    } finally {
                        l7.j_2.w(drawContext, previousSize)
                    }
                } else {
                    (drawScope as J0.M_2).a()
                }
                Unit
            }

            16 -> {
                val insets = dispatchTarget as y0_2
                val holder = target as V.d_2
                val baseInsets = extra as y0_2
                // Each new insets value replaces the holder's state with a C.E_2 built from the
                // fixed baseInsets and the new insets.
                holder.a.setValue(C.E_2(baseInsets, insets))
                Unit
            }

            17 -> {
                // The colour is read from G1 at each draw, not when the lambda is built.
                graphics.Q_2.a(dispatchTarget as t0.f_2, target as graphics.P_2, (extra as G1).a())
                Unit
            }

            18 -> {
                val cacheScope = dispatchTarget as o0.c_2
                // The outline is computed from the cache scope's size and layout direction. It is
                // then captured, together with the colour, in a case-17 instance passed through
                // Qe.f_2, and the result of cacheScope.a is this branch's value.
                val outline = (target as r0.i0_2).a(cacheScope.b.c(), cacheScope.b.layoutDirection, cacheScope)
                val color = extra as G1
                val drawOutline = DispatchLambda(17, outline, color)
                cacheScope.a(Qe.f_2(drawOutline, 23))
            }

            19 -> {
                val registry = target as X.b0_2
                val lock = registry.a
                val continuation = extra as Gf.i
                // Removal from registry.b is guarded by registry.a.
                synchronized(lock) {
                    registry.b.remove(continuation)
                }
                Unit
            }

            20 -> {
                var cause = dispatchTarget as Throwable?
                val recomposer = target as L0_2
                val lock = recomposer.b
                var closeCause = extra as Throwable?
                synchronized(lock) {
                    // With no close cause, d is cleared whatever the incoming cause is. With a
                    // close cause, a non-cancellation cause is attached to it through Rd.c_2.a,
                    // and a CancellationException is dropped.
                    if (closeCause != null) {
                        if (cause != null) {
                            if (cause is CancellationException) {
                                cause = null
                            }
                            if (cause != null) {
                                Rd.c_2.a(closeCause, cause)
                            }
                        }
                    } else {
                        closeCause = null
                    }
                    recomposer.d = closeCause
                    // The state moves to M0_2.ShutDown in the same locked block that sets d, so
                    // readers holding the lock see both changes together.
                    recomposer.t.j(null, M0_2.ShutDown)
                }
                Unit
            }

            21 -> {
                (target as X.u_2).z(dispatchTarget)
                // target.z runs first, and then observers.d runs only when an observer set was
                // supplied.
                val observers = extra as s.V_2?
                if (observers != null) {
                    observers.d(dispatchTarget)
                }
                Unit
            }

            22 -> resolveTypeface(dispatchTarget)

            23 -> storeLoadResult(dispatchTarget)

            24 -> {
                val cause = dispatchTarget as Throwable?
                if (cause is WorkerStoppedException) {
                    val worker = target as g3.y_2
                    // compareAndSet only replaces a value that is still -256, so the first stop
                    // value recorded is kept. The future in extra is cancelled with false in every
                    // case, whatever the cause.
                    worker.c.compareAndSet(-256, cause.b)
                }
                (extra as t6.d_2).cancel(false)
                Unit
            }

            25 -> {
                val state = dispatchTarget as k0.p_2
                (target as J0.G_2).e0(state.f(extra as k0.p_2))
                Unit
            }

            26 -> {
                val popup = target as l1.y_2
                // The position provider is set before m() is called, and then l1.h_2() gives the
                // return value.
                popup.setPositionProvider(extra as l1.D_2)
                popup.m()
                l1.h_2()
            }

            27 -> {
                val state = dispatchTarget as l3.c_2
                (target as Gf.v0_2).d(null)
                (extra as If.j_2).l(state)
                Unit
            }

            28 -> {
                val cause = dispatchTarget as Throwable?
                val future = target as m1.i
                // Three outcomes: no cause completes the future with extra.G(); a
                // CancellationException cancels it; any other error goes to future.b.
                if (cause != null) {
                    if (cause is CancellationException) {
                        // d is marked true even when there is no delegate or its cancel fails. The
                        // a, b and c fields are cleared only when cancel(true) on the delegate
                        // succeeds.
                        future.d = true
                        val delegate = future.b
                        if (delegate != null && delegate.X.cancel(true)) {
                            future.a = null
                            future.b = null
                            future.c = null
                        }
                    } else {
                        future.b(cause)
                    }
                } else {
                    future.a((extra as Gf.F_2).G())
                }
                Unit
            }

            else -> {
                // Converts the animation scope's f through the converter's b function, then passes
                // the current value of e and the converted result to target.i.
                val animationScope = dispatchTarget as v.m_2
                (target as ge.n_2).i(animationScope.e.value, (extra as v.L0_2).b.invoke(animationScope.f))
                Unit
            }
        }
    }

    /**
     * Gives the else branch its own constructor: dispatchId is always 29, target is the frame
     * callback and extra is the converter.
     */
    constructor(onFrame: ge.n_2, converter: K0_2) : this(29, onFrame, converter)
}
