/*
 * Acts as one zero-argument function whose work is picked by switchId. Each call to invoke casts
 * the stored argument to the type that branch expects, runs that branch and returns its result, or
 * Unit where there is none. The branches build constructor descriptors for a type alias, combine a
 * module's dependency providers, set flags on UI nodes and invalidate them, and send a payment
 * request as JSON after a network check. A wrong argument type fails with ClassCastException at
 * the branch's first cast. Any switchId above 28, or below 0, runs the final else branch.
 */
package payment.dispatch

import Be.D_2
import Be.L_2
import Be.X_2
import Be.b0_2
import Be.e_2
import Be.i
import Be.o_2
import Be.r_2
import H0.A0_2
import J0.I0_2
import J0.k0_2
import K.q1_2
import K0.y0_2
import U.B1_2
import X.B0_2
import android.app.Activity
import android.net.ConnectivityManager
import android.os.Trace
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import com.ixleria.sdk.exception.LyraMobException
import app.binding2.q0_2
import java.util.Locale
import org.json.JSONObject
import typesystem.C0_2
import typesystem.H0_2
import y.j0_2

/**
 * Both values are fixed at construction, and argument is cast again on every call, so one instance
 * can be invoked repeatedly with the same outcome path.
 */
class DispatchingFunction(val argument: Any?, val switchId: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (switchId) {
            0 -> {
                // Builds a type-alias constructor for each constructor of the aliased class.
                val typeAlias = argument as i
                val deserializedTypeAlias = typeAlias as of.z_2
                val classDescriptor = deserializedTypeAlias.F0()
                // A null from F0 yields an empty list. Otherwise every constructor is tried, and
                // only those whose substitution, parameter copy and initialisation all succeed are
                // collected.
                if (classDescriptor != null) {
                    val aliasConstructors = ArrayList<D_2>()
                    for (constructor in classDescriptor.z() as Iterable<ye.f_2>) {
                        val storageManager = typeAlias.n0
                        // The substitutor comes from G0 of the alias and is rebuilt for each
                        // constructor. A null substitutor leaves that constructor out of the
                        // result.
                        val substitutor = if (deserializedTypeAlias.F0() == null) {
                            null
                        } else {
                            C0_2.d(deserializedTypeAlias.G0())
                        }
                        var aliasConstructor: D_2? = null
                        if (substitutor != null) {
                            // A null from c_5 skips only this constructor, so one constructor that
                            // cannot be substituted does not empty the whole list.
                            val substitutedConstructor = (constructor as o_2).c_5(substitutor)
                            if (substitutedConstructor != null) {
                                val annotations = (constructor as ze.b_2).getAnnotations()
                                val original = constructor as D_2
                                val kind = original.g()
                                val source = typeAlias.i()
                                // The new descriptor belongs to the type alias and keeps the
                                // original's annotations and kind. Its source comes from the alias
                                // instead of the original constructor.
                                val descriptor = b0_2(storageManager, typeAlias, substitutedConstructor, null, annotations, kind, source, null)
                                // Value parameters are copied onto the new descriptor through the
                                // same substitutor. If the copy returns null, the constructor is
                                // dropped before J0 is ever called.
                                val valueParameters = D_2.I0(descriptor, original.W(), substitutor, false, false, null)
                                if (valueParameters != null) {
                                    // The return type joins the substituted constructor's type
                                    // from p0 with the alias's p(), so the alias constructor
                                    // reports a type built from both.
                                    val returnType = typesystem.W_2.c(q0_2.u((substitutedConstructor as D_2).p0.K0()), deserializedTypeAlias.p())
                                    val dispatchReceiver = original.s0
                                    val noAnnotations = ze.h_2.a
                                    // A dispatch receiver parameter is made only when the original
                                    // has one. Its type is substituted with INVARIANT variance and
                                    // given no annotations.
                                    val dispatchReceiverParameter = if (dispatchReceiver != null) {
                                        bf.h_2.h(descriptor, substitutor.h(H0_2.INVARIANT, (dispatchReceiver as e_2).b()), noAnnotations)
                                    } else {
                                        null
                                    }
                                    val aliasedClass = deserializedTypeAlias.F0()
                                    val contextReceivers = if (aliasedClass != null) {
                                        // Each context receiver is named from Xe.g_2.b plus "_"
                                        // and its zero-based position, so the third one ends in
                                        // "_2". The index keeps the names apart.
                                        original.m0().mapIndexed { index, receiver ->
                                            val receiverParameter = receiver as e_2
                                            val substitutedType = substitutor.h(H0_2.INVARIANT, receiverParameter.b())
                                            val receiverValue = receiverParameter.getValue() as kf.f_2
                                            X_2(
                                                aliasedClass,
                                                kf.b_2(aliasedClass, substitutedType, receiverValue.a(), null),
                                                noAnnotations,
                                                Xe.f_2.e(Xe.g_2.b + "_" + index)
                                            )
                                        }
                                    } else {
                                        emptyList()
                                    }
                                    // The descriptor is added to the list only after J0 has
                                    // finished filling it. Until then aliasConstructor stays null.
                                    descriptor.J0(dispatchReceiverParameter, null, contextReceivers, typeAlias.t(), valueParameters, returnType, ye.C_2.FINAL, typeAlias.o0)
                                    aliasConstructor = descriptor
                                }
                            }
                        }
                        if (aliasConstructor != null) {
                            aliasConstructors.add(aliasConstructor)
                        }
                    }
                    aliasConstructors
                } else {
                    emptyList<Any?>()
                }
            }
            1 -> {
                val module = argument as L_2
                val dependencies = module.p0
                // p0 must be set before this branch runs. If it is not, an AssertionError that
                // names the module is thrown.
                if (dependencies == null) {
                    val name = module.getName().b
                    throw AssertionError("Dependencies of module $name were not set before querying module content")
                }
                val modules = dependencies.a
                module.u0()
                modules.contains(module)
                // Every listed module must already have q0 set. The !! throws NullPointerException
                // for the first one that does not.
                val providers = modules.map { (it as L_2).q0!! }
                // All the providers are combined into one, labelled with this module's name.
                r_2(providers, "CompositeProvider@ModuleDescriptor for " + module.getName())
            }
            2 -> (argument as C0.d_2).d
            3 -> (argument as C0.g_2).M0()
            4 -> argument as q0.f_2
            5 -> {
                val node = (argument as A0_2).a()
                val layoutNode = node.b
                val currentCount = (layoutNode.p() as Z.c_2.a_2).b.Y
                // Work happens only when the node's stored w0 differs from the layout node's
                // current Y count. Equal counts leave both the map and the layout node untouched.
                if (node.w0 != currentCount) {
                    val map = node.o0
                    val values = map.c
                    val metadata = map.a
                    // lastGroup is two below the metadata length, so metadata shorter than two
                    // words skips the scan entirely.
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            // Each byte of a group is a slot's control byte; a clear high bit marks a used slot.
                            if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                // Every group before the last gives 8 here. For example, with
                                // lastGroup 2 and group 0, the difference -2 inverted is 1,
                                // shifted right it gives 0, and the result is 8. The last group
                                // gives 0 inverted as -1, shifted to 1, and the result is 7.
                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    // A low byte under 128 flags the value at index group times 8
                                    // plus slot. For example, slot 3 of group 2 sets d on
                                    // values[19].
                                    if ((slots and 0xffL) < 128L) {
                                        (values[(group shl 3) + slot] as H0.H_2.b_2).d = true
                                    }
                                    slots = slots shr 8
                                }
                                // Only the last group scans fewer than 8 slots, so this break ends
                                // the walk once that group is done.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // Y is called with false and 7 whenever the counts differed, unless s()
                    // reports true.
                    if (!layoutNode.s()) {
                        J0.G_2.Y(layoutNode, false, 7)
                    }
                }
                Unit
            }
            6 -> {
                val state = argument as He.G_2
                // The array holds, in order: a.b, then one under-migration entry if b is set, then
                // one "@key:value" string per map entry in the map's iteration order. For example,
                // a key x whose value's b is y gives "@x:y".
                buildList<String> {
                    add(state.a.b)
                    val migration = state.b
                    if (migration != null) {
                        add("under-migration:" + migration.b)
                    }
                    for ((key, value) in state.c as Map<*, *>) {
                        add("@" + key + ":" + (value as He.O_2).b)
                    }
                }.toTypedArray()
            }
            7 -> {
                val owner = argument as I0.e_2
                val modifierCallbacks = owner.c
                val modifierNodes = owner.b
                val layoutCallbacks = owner.e
                // f is cleared before the lists are walked.
                owner.f = false
                // A set is used so a node reached through several callbacks gets O0 only once,
                // after both lists have been emptied.
                val invalidated = HashSet<J0.d_2>()
                val layoutNodes = owner.d
                val layoutItems = layoutNodes.b
                val layoutCount = layoutNodes.Y
                // Layout nodes and their callbacks are paired by index, so e must hold at least as
                // many entries as d.
                for (index in 0 until layoutCount) {
                    val layoutNode = layoutItems[index] as J0.G_2
                    val callback = layoutCallbacks.b[index] as I0.c_2
                    val head = layoutNode.O0.e
                    // Only heads whose w0 is true are passed to b, along with their callback.
                    if (head.w0) {
                        I0.e_2.b(head, callback, invalidated)
                    }
                }
                // Both lists are cleared after one pass, so the next pass starts with only newly
                // added entries.
                layoutNodes.g()
                layoutCallbacks.g()
                val modifierItems = modifierNodes.b
                val modifierCount = modifierNodes.Y
                for (index in 0 until modifierCount) {
                    val modifierNode: k0.o_2 = modifierItems[index] as J0.d_2
                    val callback = modifierCallbacks.b[index] as I0.c_2
                    if (modifierNode.w0) {
                        I0.e_2.b(modifierNode, callback, invalidated)
                    }
                }
                modifierNodes.g()
                modifierCallbacks.g()
                // O0 runs only after all four lists have been cleared.
                for (invalidatedNode in invalidated) {
                    invalidatedNode.O0()
                }
                Unit
            }
            8 -> {
                val element = (argument as Ie.k_2).d
                val enumElement = element as? Oe.k_2
                // Only an Oe.k_2 element is looked up, by the name of c, in the shared Ie.e_2.b
                // map. Any other element, or a missing entry, gives a null target.
                val target = if (enumElement != null) {
                    (Ie.e_2.b as Map<*, *>)[Xe.f_2.e((enumElement as Ee.y_2).c.name).b()] as ze.o_2?
                } else {
                    null
                }
                val value = if (enumElement != null && target != null) {
                    df.j_2(Xe.b_2.j(ve.p_2.v), Xe.f_2.e(target.name))
                } else {
                    null
                }
                // The result holds one entry under Ie.c_2.c, or is an empty map when no value
                // could be built.
                val arguments = if (value != null) mapOf(Ie.c_2.c to value) else null
                arguments ?: emptyMap<Any?, Any?>()
            }
            9 -> {
                val element = (argument as Ie.l_2).d
                // An Oe.e_2 passes the list from a(), an Oe.k_2 is wrapped as a one-item list, and
                // any other element yields an empty map.
                val value = if (element is Oe.e_2) {
                    Ie.e_2.a((element as Ee.k_2).a())
                } else if (element is Oe.k_2) {
                    Ie.e_2.a(listOf(element))
                } else {
                    null
                }
                val arguments = if (value != null) mapOf(Ie.c_2.b to value) else null
                arguments ?: emptyMap<Any?, Any?>()
            }
            10 -> {
                val delegate = (argument as J0.G_2).P0
                delegate.p.J0_3 = true
                // When q is null, only the first flag is set.
                delegate.q?.D0 = true
                Unit
            }
            11 -> {
                val block = argument as (r0.f0_2) -> Unit
                val scope = k0_2.U0
                // The block changes the shared U0 scope first. E0 is recomputed afterwards from
                // A0, C0 and B0, so it reflects whatever the block set.
                block(scope)
                scope.E0 = scope.x0.a(scope.A0, scope.C0, scope.B0)
                Unit
            }
            12 -> argument as U0.c_2
            13 -> {
                x.l_2.a(argument as x.k_2)
                Unit
            }
            14 -> (argument as K.C0_2).d()
            15 -> q1_2(argument as j0_2)
            16 -> {
                o6.c_2.j((argument as K0.Z_2).Y, null)
                Unit
            }
            17 -> {
                (argument as K0.a0_2).b = null
                Unit
            }
            18 -> {
                // A non-null value from b makes this branch throw ClassCastException. Otherwise it
                // returns null.
                if ((argument as y0_2).b.getValue() != null) {
                    throw ClassCastException()
                }
                null
            }
            19 -> {
                val scope = argument as Le.d_2
                val fragment = scope.c
                // Values from the map that r builds from r0 and v0[0] are each turned into a scope
                // through d.a. Nulls are dropped by mapNotNull.
                val partClasses = (j5.f_2.r(fragment.r0, Le.r_2.v0[0]) as Map<*, *>).values
                val partScopes = partClasses.mapNotNull { scope.b.a.d.a(fragment, it as Qe.D_2) }
                (ja.a_2.u(partScopes) as Collection<jf.n_2>).toTypedArray()
            }
            20 -> (argument as M.t_2).a.getContext().getSystemService("input_method") as InputMethodManager
            // Passing false tells BaseInputConnection that the view is not a full text editor.
            21 -> BaseInputConnection((argument as M.A_2).a, false)
            22 -> {
                val textNode = argument as androidx.compose.foundation.text.modifiers.a_2
                // The field is cleared before the three calls, which run in this fixed order. The
                // branch always returns true.
                textNode.N0 = null
                I0_2.a(textNode)
                J0.r_2.m(textNode)
                J0.r_2.l(textNode)
                true
            }
            23 -> {
                val textNode = argument as N.l_2
                // This mirrors the previous branch for N.l_2: I0 is cleared, then the same three
                // calls are made, and true is returned.
                textNode.I0 = null
                I0_2.a(textNode)
                J0.r_2.m(textNode)
                J0.r_2.l(textNode)
                true
            }
            24 -> {
                val payment = argument as P7.f_2
                // Nothing is done when q() is null. With no active or connecting network,
                // NO_NETWORK goes to o and no request is built.
                if (payment.h().q() != null) {
                    val context = payment.h().X()
                    val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
                    val networkInfo = connectivityManager.getActiveNetworkInfo()
                    if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                        (payment.d as K7.a_2).o0 = K7.b_2.PAYMENT_RUNNING
                        g8.f_2.a_2.a(payment.h().t0())
                        if (context is Activity) {
                            // g8.f_2.b holds the orientation that was requested before locking. It
                            // is captured only while it is null, so a later run cannot overwrite
                            // it with the locked value. A context that is not an Activity clears
                            // it.
                            if (g8.f_2.b == null) {
                                // Locks the screen to its current rotation and remembers the previous setting.
                                val requestedOrientation = context.getRequestedOrientation()
                                val rotation = context.getWindowManager().getDefaultDisplay().getRotation()
                                val orientation = when (rotation) {
                                    1 -> 0
                                    2 -> 9
                                    3 -> 8
                                    else -> 1
                                }
                                context.setRequestedOrientation(orientation)
                                g8.f_2.b = requestedOrientation
                            }
                        } else {
                            g8.f_2.b = null
                        }
                        // These three objects are handed only to the callback, which receives them
                        // together with the payment and the context.
                        val firstSharedRef = he.z_2()
                        val secondSharedRef = he.z_2()
                        val thirdSharedRef = he.z_2()
                        gh.e_2.b().e(N7.j_2(d8.f_2.START))
                        val client = payment.q
                        val form = payment.f(payment.m)
                        val config = payment.c
                        val callback = P7.e_2(firstSharedRef, secondSharedRef, thirdSharedRef, payment, context)
                        val request = JSONObject()
                        request.put("clientVersion", "Android - SDK - " + F7.a_2.e)
                        val language = Locale.getDefault().getLanguage()
                        val locale = Locale.getDefault()
                        // The language code is upper-cased using the default locale, so "fr" is
                        // sent as "FR".
                        request.put("language", language.uppercase(locale))
                        request.put("publicKey", config.a)
                        request.put("formToken", config.b)
                        request.put("wsUser", "Android - SDK")
                        request.put("device", config.f)
                        val paymentForm: JSONObject
                        // The wallet branch reads paymentMethodValue before removing the four
                        // keys. It then copies the other non-empty fields into walletPayload,
                        // which is sent as a string with the brand fixed to GOOGLEPAY.
                        if (form.opt("paymentMethodToken") == "GooglePay") {
                            paymentForm = JSONObject()
                            val walletPayload = form.optJSONObject("paymentMethodValue") ?: JSONObject()
                            for (key in arrayOf("pan", "brand", "paymentMethodToken", "paymentMethodValue")) {
                                form.remove(key)
                            }
                            val keys = form.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                // Fields whose value is the empty string are not copied.
                                if ("" != form.get(key)) {
                                    walletPayload.put(key, form.get(key))
                                }
                            }
                            paymentForm.put("walletPayload", walletPayload.toString())
                            paymentForm.put("brand", "GOOGLEPAY")
                        } else {
                            paymentForm = b8.c_2()
                            val keys = form.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                if ("" != form.get(key)) {
                                    paymentForm.put(key, form.get(key))
                                }
                            }
                            // An installmentNumber of "-1" is removed, so it is not sent at all.
                            if (paymentForm.opt("installmentNumber") == "-1") {
                                paymentForm.remove("installmentNumber")
                            }
                        }
                        request.put("paymentForm", paymentForm)
                        if (config.h.length > 0) {
                            request.put("redirectRequestData", config.h)
                        }
                        // When both strings are non-empty, instructionResult is sent and
                        // redirectRequestData is removed.
                        if (config.g.length > 0) {
                            request.put("instructionResult", config.g)
                            request.remove("redirectRequestData")
                        }
                        val headers = H7.a_2.d(H7.a_2.c(), config)
                        // The request is sent to config.j with headers built from the config. The
                        // reply reaches the callback through a b_2 wrapper that also holds the
                        // client and the config.
                        client.a(config.j, request, headers, H7.b_2(callback, client, config))
                    } else {
                        payment.o(LyraMobException(X7.b_2.NO_NETWORK), null)
                    }
                }
                Unit
            }
            25 -> {
                val dispatcher = argument as S0.b_2
                // g is cleared before dispatching.
                dispatcher.g = null
                Trace.beginSection("OnPositionedDispatch")
                // The trace section is closed even if a() throws.
                try {
                    dispatcher.a()
                } finally {
                    Trace.endSection()
                }
                Unit
            }
            26 -> {
                val toggle = (argument as T.a_2).s0
                // A value that is not a Boolean throws ClassCastException here.
                toggle.setValue(!(toggle.getValue() as Boolean))
                Unit
            }
            27 -> {
                J0.r_2.l(argument as T.b_2)
                Unit
            }
            28 -> (argument as B1_2).k
            else -> {
                val entries = (argument as B0_2).a
                // The map is sized to the number of entries. Each entry is keyed by a paired with
                // b when b is present, and by a alone otherwise.
                val keyedEntries = s.U_2(entries.size)
                for (index in 0 until entries.size) {
                    val entry = entries.get(index) as X.a0_2
                    val key: Any = if (entry.b != null) X.Z_2(entry.a, entry.b) else entry.a
                    Z.b_2.a(keyedEntries, key, entry)
                }
                Z.b_2(keyedEntries)
            }
        }
    }
}
