package app.lambda

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import app.common.CardBrand
import app.datepicker.PaymentSelectorFragment
import app.payment7.Card2
import app.payment7.CardEntry
import app.payment7.CardSet
import app.payment7.FieldOption
import app.payment7.FormField
import app.payment7.PaymentApp
import app.common.UiHelpers
import com.google.android.gms.internal.measurement.Z1_2
import kotlin.jvm.internal.Lambda
import payment.rules.ValidationRule
import payment.ui2.DismissListener
import payment.ui2.DismissOnClick
import payment.ui2.HelpPopup
import payment.validation.RequiredValidator
import java.util.concurrent.CancellationException

/**
 * One arity-1 function that branches on caseId. What captured holds, and what p1 must be, depends
 * on the case, and a wrong type fails with ClassCastException.
 */
class ViewClickAction(
    val captured: Any?,
    val caseId: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * This builds the case-11 describer, with command as the captured value that gets marked.
     */
    constructor(command: Z0.h_2, buffer: Z0.i) : this(command, 11)

    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                // Collects the annotations of a class's methods, constructors and fields
                val kotlinClass = p1 as Qe.D_2
                val loader = captured as Qe.g_2

                val targetList = hashMapOf<Any, Any?>()
                val retentionList = hashMapOf<Any, Any?>()
                val repeatableList = hashMapOf<Any, Any?>()
                val annotationReader = Qe.d_2(loader, targetList, retentionList)

                val jClass = (kotlinClass as De.d_2).a

                // Introspect methods
                for (javaMethod in jClass.declaredMethods) {
                    val methodName = Xe.f_2.e(javaMethod.name)

                    val desc =
                        "(" + javaMethod.parameterTypes.joinToString("") { Ee.g_2.b(it) } + ")" +
                        Ee.g_2.b(javaMethod.returnType)

                    val methodVisitor = annotationReader.a(methodName, desc)
                    for (an in javaMethod.declaredAnnotations) {
                        o6.c_2.S(methodVisitor, an)
                    }
                    for ((idx, annotations) in javaMethod.parameterAnnotations.withIndex()) {
                        for (an in annotations) {
                            val annotationClass: Class<*> = o6.c_2.x(o6.c_2.u(an))
                            val methodParameterVisitor = methodVisitor.c(
                                    idx,
                                    Ee.g_2.a(annotationClass),
                                    De.b_2(an)
                            )
                            // A null visitor means this annotation's arguments are not walked.
                            if (methodParameterVisitor != null) {
                                o6.c_2.T(methodParameterVisitor, an, annotationClass)
                            }
                        }
                    }
                    // This is called once per member, after all of its annotations have been
                    // passed.
                    methodVisitor.b()
                }

                // Introspect constructors
                for (d in jClass.declaredConstructors) {
                    // Constructors always get a V return descriptor.
                    val desc = "(" + d.parameterTypes.joinToString("") { Ee.g_2.b(it) } + ")V"
                    val methodVisitor = annotationReader.a(Xe.h_2.e, desc)
                    for (an in d.declaredAnnotations) {
                        o6.c_2.S(methodVisitor, an)
                    }
                    if (d.parameterAnnotations.isNotEmpty()) {
                        // Parameter annotations cover only the trailing parameters
                        val firstDeclaredParameterIdx = d.parameterTypes.size - d.parameterAnnotations.size
                        for ((idx, annotations) in d.parameterAnnotations.withIndex()) {
                            for (an in annotations) {
                                val annotationClass: Class<*> = o6.c_2.x(o6.c_2.u(an))
                                val methodParameterVisitor = methodVisitor.c(
                                        idx + firstDeclaredParameterIdx,
                                        Ee.g_2.a(annotationClass),
                                        De.b_2(an)
                                )
                                if (methodParameterVisitor != null) {
                                    o6.c_2.T(methodParameterVisitor, an, annotationClass)
                                }
                            }
                        }
                    }
                    methodVisitor.b()
                }

                for (javaField in jClass.declaredFields) {
                    val fieldName = Xe.f_2.e(javaField.name)
                    val desc = Ee.g_2.b(javaField.type)

                    val internalName = Qe.G_2.a_2.a(fieldName.b(), desc)
                    val methodVisitorDelegate = Qe.c_2(annotationReader, internalName)
                    for (an in javaField.declaredAnnotations) {
                        o6.c_2.S(methodVisitorDelegate, an)
                    }
                    methodVisitorDelegate.b()
                }

                return Qe.k_2(targetList, retentionList, repeatableList)
            }
            1 -> {
                R0.z_2.e(p1 as R0.n_2, (captured as R0.k_2).a)
                return Unit
            }
            2 -> {
                val values = p1 as MutableList<Any?>
                val floatSupplier = captured as F.p0_2
                // The supplier's result must be a Float. true is returned so the list's add
                // contract holds.
                values.add(floatSupplier.invoke() as Float)
                return true
            }
            3 -> {
                // Shows the field's help content in a full-screen popup
                val helpPopup = captured as HelpPopup
                val context = helpPopup.context

                // Inflating with a null root means the layout's own root layout params are not
                // applied. The popup size is set explicitly below.
                val popupLayoutView = LayoutInflater.from(context).inflate(R.layout.help_popup_layout, null)
                val field = helpPopup.field
                val contentView = LayoutInflater.from(context).inflate(field.defaultOrder, null)

                popupLayoutView.findViewById<FrameLayout>(R.id.main_layout).addView(contentView)
                val popupWindow = PopupWindow(
                    popupLayoutView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    animationStyle = R.style.Animation_Framework_PopupWindow
                    // Focusable lets the popup take key input. Outside touches do not dismiss it.
                    isFocusable = true
                    isOutsideTouchable = false
                    update()
                }

                // The keyboard is hidden before the full-screen popup is shown over the anchor.
                UiHelpers.hideKeyboard(field.view)
                popupWindow.showAtLocation(field.view, Gravity.CENTER, 0, 0)

                popupWindow.setOnDismissListener(DismissListener(helpPopup, 0))

                Z1_2.I(popupLayoutView.findViewById<View>(R.id.imageBack), DismissOnClick(popupWindow, 0))
                Z1_2.I(popupLayoutView.findViewById<View>(R.id.imageClose), DismissOnClick(popupWindow, 1))
                return Unit
            }
            4 -> {
                val scope = p1 as r0.f0_2
                scope.a(((captured as X.t1_2).value as Number).toFloat())
                return Unit
            }
            5 -> {
                val key = p1 as X.k0_2
                return (captured as X.j0_2).a.b(key.e)
            }
            6 -> {
                // This uses equals on b, not identity.
                return (p1 as X.q0_2).b == captured
            }
            7 -> {
                // Shuts the recomposer down once its effect job has completed
                val throwable = p1 as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed")
                // The completion cause stays reachable from the cancellation, and it may be null.
                cancellation.initCause(throwable)
                val recomposer = captured as X.L0_2
                // The runner check and the state change happen under recomposer.b so they act on
                // one consistent state.
                synchronized(recomposer.b) {
                    val runnerJob = recomposer.c
                    // A live runner job is first moved to ShuttingDown and then cancelled. With no
                    // runner there is nothing to wait for, so the state goes straight to ShutDown
                    // and the cancellation is kept in recomposer.d.
                    if (runnerJob != null) {
                        recomposer.t.j(null, X.M0_2.ShuttingDown)
                        runnerJob.d(cancellation)
                        recomposer.q = null
                        runnerJob.v(D0.H_2(20, recomposer, throwable))
                    } else {
                        recomposer.d = cancellation
                        recomposer.t.j(null, X.M0_2.ShutDown)
                    }
                }
                return Unit
            }
            8 -> {
                (captured as X.u_2).c(p1)
                return Unit
            }
            9 -> {
                val it = p1
                if (it is i0.E_2) {
                    it.i(4)
                }
                (captured as s.V_2).d(it)
                return Unit
            }
            10 -> {
                val request = p1 as Y0.h0_2
                val factory = captured as Y0.w_2
                // The request is copied with its first and last components set to null before the
                // lookup.
                return factory.a(Y0.h0_2(null, request.b, request.c, request.d, request.e, null)).value
            }
            11 -> {
                // Describes an edit command, marking the captured one
                val command = p1 as Z0.h_2
                return buildString {
                    // The marker is matched by identity. The unmarked prefix is three spaces, so
                    // lines stay aligned.
                    append(if (captured === command) " > " else "   ")
                    when (command) {
                        is Z0.b_2 -> {
                            // Only the text length is printed, so the committed text never appears
                            // in the description.
                            append(
                                "CommitTextCommand(text.length=${command.a.X.length}, newCursorPosition=${command.b})"
                            )
                        }
                        is Z0.J_2 -> {
                            append(
                                "SetComposingTextCommand(text.length=${command.a.X.length}, " +
                                    "newCursorPosition=${command.b})"
                            )
                        }
                        is Z0.I_2 -> {
                            append(command.toString())
                        }
                        is Z0.f_2 -> {
                            append(command.toString())
                        }
                        is Z0.g_2 -> {
                            append(command.toString())
                        }
                        is Z0.K_2 -> {
                            append(command.toString())
                        }
                        is Z0.k_2 -> {
                            append("FinishComposingTextCommand()")
                        }
                        is Z0.a_2 -> {
                            append("BackspaceCommand()")
                        }
                        is Z0.w_2 -> {
                            append(command.toString())
                        }
                        is Z0.e_2 -> {
                            append("DeleteAllCommand()")
                        }
                        else -> {
                            append("Unknown EditCommand: ")
                            // Anonymous classes have no simple name, so a fixed label is used
                            // instead.
                            append(command::class.simpleName ?: "{anonymous EditCommand}")
                        }
                    }
                }
            }
            12 -> {
                val visitor = captured as Af.o_2
                // A null argument throws here.
                visitor.add(p1!!)
                return Unit
            }
            13 -> {
                val descriptor = p1 as ye.E_2
                return descriptor.m().q(captured as ve.n_2)
            }
            14 -> {
                return captured as typesystem.J_2
            }
            15 -> {
                val value = p1
                val filter = (captured as h0.f_2).c
                // With no filter, every value is accepted.
                return filter?.b(value) ?: true
            }
            16 -> {
                // Copies the current DNA and merges the captured app's extra fields into it
                val mainFragment = PaymentSelectorFragment.listener
                val paymentApp = captured as PaymentApp
                val dna = mainFragment.dna
                val allExtras = paymentApp.extras

                val cardSet = CardSet(
                    dna.amount,
                    dna.currency,
                    dna.shopName,
                    dna.mode,
                    dna.status,
                    dna.jSessionId,
                    dna.country,
                    dna.apiRestVersion,
                    dna.locale,
                    dna.paymentMethods,
                    dna.testCards
                )
                val newList: MutableList<Card2> = arrayListOf()
                for (card in dna.cards) {
                    val newObj = Card2(card.brand)
                    val fields: MutableList<FormField> = arrayListOf()
                    for (v in card.fields) {
                        val newField = FormField(v.required, v.visible, v.sensitive, v.name)
                        newField.label = v.label
                        newField.value = v.value
                        for (e in v.options) {
                            newField.options.add(FieldOption(e.key, e.value))
                        }
                        val rules: MutableList<ValidationRule> = arrayListOf()
                        for (validator in v.rules) {
                            rules.add(validator.copy())
                        }
                        newField.rules = rules
                        fields.add(newField)
                    }

                    newObj.fields = fields
                    newList.add(newObj)
                }
                cardSet.cards = newList

                val cardBrands: MutableList<CardBrand> = arrayListOf()
                for (cardBrand in paymentApp.items) {
                    cardBrands.add(CardBrand(cardBrand))
                }
                // The brands come from paymentApp.items, not from the current DNA.
                cardSet.brands = cardBrands

                if (allExtras.isNotEmpty()) {
                    for (card in cardSet.cards) {
                        for (referenceField in allExtras) {
                            // Either name being null throws here. Only the first field with a
                            // matching name is updated.
                            val field = card.fields.find { it.name!! == referenceField.name!! }
                            if (field != null) {
                                // The flags can only be switched on. A false flag in the reference
                                // leaves the card field's value as it was.
                                if (referenceField.visible) {
                                    field.visible = referenceField.visible
                                }
                                if (referenceField.sensitive) {
                                    field.sensitive = referenceField.sensitive
                                }
                                if (referenceField.required) {
                                    field.required = referenceField.required
                                }
                                // A required rule is added only when the reference has a dependent
                                // rule and the field lacks one. In every other case, including
                                // when both have one, removeDependentRule is called.
                                if (referenceField.hasDependentRule() && !field.hasDependentRule()) {
                                    field.addRule(RequiredValidator())
                                } else {
                                    field.removeDependentRule()
                                }
                            }
                        }
                    }
                }
                mainFragment.updateDna(cardSet)
                return Unit
            }
            17 -> {
                val mainFragment = PaymentSelectorFragment.listener
                val card = captured as CardEntry
                // The selection uses the fragment's current DNA at the time of the click.
                mainFragment.selectCard(mainFragment.dna, card)
                return Unit
            }
            18 -> {
                val msg = p1 as h1.d_2
                val dispatcher = captured as J0.G_2
                dispatcher.b0(msg)
                return Unit
            }
            19 -> {
                val job = captured as t6.d_2
                job.cancel(false)
                return Unit
            }
            20 -> {
                val fqName = p1 as Xe.c_2
                val provider = captured as mf.a_2
                val fragment = provider.d(fqName)
                if (fragment != null) {
                    // When a fragment is found, components must already be set or this throws.
                    // When no fragment is found, null is returned without checking.
                    val components = provider.d
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property components has not been initialized"
                        )
                    fragment.G0(components)
                    return fragment
                }
                return null
            }
            21 -> {
                val pkg = captured as mf.t_2
                return pkg.q0 ?: ye.a0_2.a
            }
            22 -> {
                val currentNode = p1 as n0.e_2
                // A node whose b.w0 is false has its whole subtree skipped.
                return if (!currentNode.b.w0) {
                    J0.M0_2.SkipSubtreeAndContinueTraversal
                } else {
                    currentNode.A0?.let { traverser ->
                        val traverserNode = traverser as n0.e_2
                        // The linked node A0 is visited recursively with the same captured value,
                        // and traversal continues from it only if that visit says
                        // ContinueTraversal.
                        val visitor = ViewClickAction(captured as n0.b_2, 22)
                        if (visitor.invoke(traverserNode) == J0.M0_2.ContinueTraversal) {
                            J0.r_2.y(traverserNode, visitor)
                        }
                    }
                    // The links are dropped after the node is handled, so a later pass does not
                    // follow them again.
                    currentNode.A0 = null
                    currentNode.z0 = null
                    J0.M0_2.ContinueTraversal
                }
            }
            23 -> {
                val scope = p1 as t0.c_2
                (captured as D0.H_2).invoke(scope)
                (scope as J0.M_2).a()
                return Unit
            }
            24 -> {
                val drawScope = p1 as r0.f0_2
                val elem = captured as ShadowGraphicsLayerElement
                // The first element value is multiplied by the scope density before it is applied.
                drawScope.f(drawScope.density * elem.a)
                drawScope.g(elem.b)
                drawScope.d(elem.c)
                drawScope.b(elem.d)
                drawScope.h(elem.e)
                return Unit
            }
            25 -> {
                // Refines every component type; the alternative type is refined too when there are components
                val refiner = p1 as rf.i
                val set = captured as typesystem.I_2
                var changed = false
                val transformed = (set.b as Iterable<typesystem.J_2>).map {
                    val refinedType = it.J0(refiner)
                    changed = true
                    refinedType
                }
                // changed is true exactly when set.b has at least one element.
                return if (changed) {
                    val alternative = set.a?.J0(refiner)
                    val refinedSet = typesystem.I_2(typesystem.I_2(transformed).b)
                    refinedSet.a = alternative
                    refinedSet.b()
                } else {
                    set.b()
                }
            }
            26 -> {
                // Copies the layer properties into the scope, flagging each one that changed
                val scope = p1 as r0.f0_2
                val outlineElement = captured as r0.k0_2
                val newShape = outlineElement.x0
                if (scope.X != newShape) {
                    // Each changed property ORs its own bit into scope.b, and a value is written
                    // only when it differs, so unchanged properties leave their bits clear. Bits
                    // are never cleared here.
                    scope.b = scope.b or 1
                    scope.X = newShape
                }
                val newClip = outlineElement.y0
                if (scope.Y != newClip) {
                    scope.b = scope.b or 2
                    scope.Y = newClip
                }
                scope.a(outlineElement.z0)
                val newShadowElevation = outlineElement.A0
                if (scope.n0 != newShadowElevation) {
                    scope.b = scope.b or 8
                    scope.n0 = newShadowElevation
                }
                val newRotationX = outlineElement.B0
                if (scope.o0 != newRotationX) {
                    scope.b = scope.b or 16
                    scope.o0 = newRotationX
                }
                scope.f(outlineElement.C0)
                val newRotationZ = outlineElement.D0
                if (scope.s0 != newRotationZ) {
                    scope.b = scope.b or 256
                    scope.s0 = newRotationZ
                }
                val newCameraDistance = outlineElement.E0
                if (scope.t0 != newCameraDistance) {
                    scope.b = scope.b or 512
                    scope.t0 = newCameraDistance
                }
                val newTransformOrigin = outlineElement.F0
                if (scope.u0 != newTransformOrigin) {
                    scope.b = scope.b or 1024
                    scope.u0 = newTransformOrigin
                }
                val newRenderEffect = outlineElement.G0
                if (scope.v0 != newRenderEffect) {
                    scope.b = scope.b or 2048
                    scope.v0 = newRenderEffect
                }
                val newAmbientShadowColor = outlineElement.H0
                // The colour is compared through r0.r0_2.a rather than with !=.
                if (!r0.r0_2.a(scope.w0, newAmbientShadowColor)) {
                    scope.b = scope.b or 4096
                    scope.w0 = newAmbientShadowColor
                }
                scope.g(outlineElement.I0)
                scope.d(outlineElement.J0)
                val newCompositingStrategy = outlineElement.K0
                if (scope.D0 != newCompositingStrategy) {
                    scope.b = scope.b or 0x20000
                    scope.D0 = newCompositingStrategy
                }
                scope.b(outlineElement.L0)
                scope.h(outlineElement.M0)
                val newViewAutoSizing = outlineElement.N0
                if (scope.z0 != newViewAutoSizing) {
                    scope.b = scope.b or 0x8000
                    scope.z0 = newViewAutoSizing
                }
                return Unit
            }
            27 -> {
                val it = p1
                // Printing the owner itself as "(this)" avoids endless recursion when an element
                // refers back to it.
                return if (it === captured) "(this)" else it.toString()
            }
            28 -> {
                val it = p1
                return if (it === captured) "(this)" else it.toString()
            }
            else -> {
                val it = p1
                return if (it === captured) "(this)" else it.toString()
            }
        }
    }
}
