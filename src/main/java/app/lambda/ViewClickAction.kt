/*
 * Bundles many unrelated one-argument callbacks into a single function class. The constructor
 * fixes a captured object and a case number, and invoke(p1) switches on that number to run one job
 * with p1 as its argument. The jobs include reading Java member annotations into a reflection
 * annotation container and handling Compose graphics-layer, drawing, semantics, recomposer,
 * snapshot and text-editing callbacks. Others refine Kotlin types, show a payment field's help
 * popup, or rebuild and open card forms from static PaymentSelectorFragment data. No state is
 * shared between cases, but most cases cast captured and p1 unchecked, so each instance must be
 * built with the case number that matches the objects it will receive.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.lambda

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.compose.ui.node.traverseDescendants
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.semantics.role
import brand.CardBrand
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
import app.lists.ChainedPredicate
import payment.ui2.DismissListener
import payment.ui2.DismissOnClick
import payment.ui2.HelpPopup
import validators.RequiredValidator
import eu.zensarel.nfcniceticket.R
import java.util.concurrent.CancellationException
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectAnnotationSource
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.AbstractBinaryClassAnnotationAndConstantLoader
import kotlin.reflect.jvm.internal.impl.load.kotlin.AnnotationsContainerWithConstants
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.name.SpecialNames
import reflectaccess.ReflectMemberVisitors

/**
 * Arity 1 is passed to Lambda because invoke takes one argument; captured is the value bound at
 * creation and caseId picks the branch, and neither changes after construction.
 */
class ViewClickAction(
    val captured: Any?,
    val caseId: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * The buffer argument is not stored; the command becomes captured and case 11 is fixed, so
     * that command is the one marked with " > " when a list of commands is described.
     */
    constructor(command: androidx.compose.ui.text.input.EditCommand, buffer: androidx.compose.ui.text.input.EditingBuffer) : this(command, 11)

    override fun invoke(p1: Any?): Any? {
        // Case numbers with no branch of their own fall to else, which behaves exactly like cases
        // 27 and 28.
        when (caseId) {
            0 -> {
                // Collects the annotations of a class's methods, constructors and fields
                val kotlinClass = p1 as KotlinJvmBinaryClass
                // The loader is only handed to the member visitor; the three maps below are what
                // the visitor fills and what this case returns.
                val loader = captured as AbstractBinaryClassAnnotationAndConstantLoader<*, *>

                val targetList = hashMapOf<MemberSignature, List<Any?>>()
                val retentionList = hashMapOf<MemberSignature, Any?>()
                val repeatableList = hashMapOf<MemberSignature, Any?>()
                // The three maps are passed by reference, so annotations reported through
                // annotationReader land in them and are returned at the end of this case.
                val annotationReader = ReflectMemberVisitors.memberVisitor(loader, targetList, kotlinClass, repeatableList, retentionList)

                // Only a ReflectKotlinClass is accepted here, since its underlying java Class is
                // what the loops below walk through declaredMethods, declaredConstructors and
                // declaredFields.
                val jClass = (kotlinClass as ReflectKotlinClass).klass

                // Introspect methods
                for (javaMethod in jClass.declaredMethods) {
                    val methodName = Name.identifier(javaMethod.name)

                    // Builds a JVM-style method descriptor from each parameter's descriptor and
                    // the return type's, e.g. a method taking a String and returning int gives "("
                    // + getDesc(String) + ")" + getDesc(int).
                    val desc =
                        "(" + javaMethod.parameterTypes.joinToString("") { ReflectClassUtilKt.getDesc(it) } + ")" +
                        ReflectClassUtilKt.getDesc(javaMethod.returnType)

                    // The visitor must be non-null here; a null from visitMethod ends the whole
                    // case with a NullPointerException.
                    val methodVisitor = annotationReader.visitMethod(methodName, desc)!!
                    for (an in javaMethod.declaredAnnotations) {
                        ReflectMemberVisitors.processAnnotation(methodVisitor, an)
                    }
                    // Parameter annotations of a method are reported with their array index as the
                    // parameter index, unlike constructors below, which shift the index.
                    for ((idx, annotations) in javaMethod.parameterAnnotations.withIndex()) {
                        for (an in annotations) {
                            val annotationClass: Class<*> = an.annotationClass.java
                            // A null parameter visitor means that annotation is skipped, so its
                            // arguments are never read.
                            val methodParameterVisitor = methodVisitor.visitParameterAnnotation(
                                    idx,
                                    ReflectClassUtilKt.getClassId(annotationClass),
                                    ReflectAnnotationSource(an)
                            )
                            if (methodParameterVisitor != null) {
                                ReflectMemberVisitors.processAnnotationArguments(methodParameterVisitor, an, annotationClass)
                            }
                        }
                    }
                    // visitEnd closes each method visitor after its own and its parameters'
                    // annotations, so every method is finished before the next one starts.
                    methodVisitor.visitEnd()
                }

                // Introspect constructors
                for (d in jClass.declaredConstructors) {
                    // Constructors always get a "V" return part and the special init name, e.g. a
                    // constructor taking one int is visited as init with "(" + getDesc(int) +
                    // ")V".
                    val desc = "(" + d.parameterTypes.joinToString("") { ReflectClassUtilKt.getDesc(it) } + ")V"
                    val methodVisitor = annotationReader.visitMethod(SpecialNames.INIT, desc)!!
                    for (an in d.declaredAnnotations) {
                        ReflectMemberVisitors.processAnnotation(methodVisitor, an)
                    }
                    if (d.parameterAnnotations.isNotEmpty()) {
                        // Parameter annotations cover only the trailing parameters
                        val firstDeclaredParameterIdx = d.parameterTypes.size - d.parameterAnnotations.size
                        for ((idx, annotations) in d.parameterAnnotations.withIndex()) {
                            for (an in annotations) {
                                val annotationClass: Class<*> = an.annotationClass.java
                                val methodParameterVisitor = methodVisitor.visitParameterAnnotation(
                                        idx + firstDeclaredParameterIdx,
                                        ReflectClassUtilKt.getClassId(annotationClass),
                                        ReflectAnnotationSource(an)
                                )
                                if (methodParameterVisitor != null) {
                                    ReflectMemberVisitors.processAnnotationArguments(methodParameterVisitor, an, annotationClass)
                                }
                            }
                        }
                    }
                    methodVisitor.visitEnd()
                }

                for (javaField in jClass.declaredFields) {
                    val fieldName = Name.identifier(javaField.name)
                    val desc = ReflectClassUtilKt.getDesc(javaField.type)

                    // Fields are given a combined name-and-descriptor signature and a separate
                    // visitor, then closed with visitEnd like methods are.
                    val internalName = ReflectMemberVisitors.fieldSignature(fieldName.asString(), desc)
                    val methodVisitorDelegate = ReflectMemberVisitors.fieldVisitor(annotationReader, internalName)
                    for (an in javaField.declaredAnnotations) {
                        ReflectMemberVisitors.processAnnotation(methodVisitorDelegate, an)
                    }
                    methodVisitorDelegate.visitEnd()
                }

                // The container is built from the maps the visitor filled; a class with no
                // annotated members gives empty maps.
                return AnnotationsContainerWithConstants(targetList, retentionList, repeatableList)
            }
            1 -> {
                (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver).role = captured as androidx.compose.ui.semantics.Role
                return Unit
            }
            2 -> {
                // The supplier's result is appended to the end of the list; a non-Float result
                // throws a ClassCastException.
                val values = p1 as MutableList<Any?>
                val floatSupplier = captured as Function0<*>
                // Returns true whatever the list's add reported.
                values.add(floatSupplier.invoke() as Float)
                return true
            }
            3 -> {
                // Shows the field's help content in a full-screen popup
                val helpPopup = captured as HelpPopup
                val context = helpPopup.context

                // The outer popup layout is inflated with no parent, and the field's own help
                // layout, whose id is read from field.defaultOrder, is placed inside its
                // main_layout frame.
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
                    // Focusable lets the full-screen popup take key and touch input, and outside
                    // touches are not delivered as outside touches while it is shown.
                    isFocusable = true
                    isOutsideTouchable = false
                    update()
                }

                // The keyboard is hidden for the field's view before the popup is shown over that
                // same view.
                UiHelpers.hideKeyboard(field.view)
                popupWindow.showAtLocation(field.view, Gravity.CENTER, 0, 0)

                // The dismiss listener is attached after showAtLocation, and gets helpPopup so it
                // can act on the popup's owner when the window closes.
                popupWindow.setOnDismissListener(DismissListener(helpPopup, 0))

                // The back and close views each get a DismissOnClick built around the same
                // popupWindow, with 0 and 1 as their second argument.
                Z1_2.I(popupLayoutView.findViewById<View>(R.id.imageBack), DismissOnClick(popupWindow, 0))
                Z1_2.I(popupLayoutView.findViewById<View>(R.id.imageClose), DismissOnClick(popupWindow, 1))
                return Unit
            }
            4 -> {
                val scope = p1 as androidx.compose.ui.graphics.GraphicsLayerScope
                // The state's value may be any Number and is converted, e.g. a Double 0.5 becomes
                // alpha 0.5f; a null or non-numeric value throws.
                scope.alpha = ((captured as androidx.compose.runtime.State<*>).value as Number).toFloat()
                return Unit
            }
            5 -> {
                val key = p1 as androidx.compose.runtime.MovableContentStateReference
                // Returns the slot table index of the reference's anchor inside the captured
                // movable content state.
                return (captured as androidx.compose.runtime.MovableContentState).slotTable.anchorIndex(key.anchor)
            }
            6 -> {
                // True only when the container found for p1 equals the captured object.
                return androidx.compose.runtime.NestedContentAccess.container(p1) == captured
            }
            7 -> {
                // Shuts the recomposer down once its effect job has completed
                val throwable = p1 as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed")
                // The effect job's completion cause, which may be null, becomes the cause of the
                // cancellation used below.
                cancellation.initCause(throwable)
                val recomposer = captured as androidx.compose.runtime.Recomposer
                // All state and close-cause changes happen under the recomposer's state lock,
                // including those made later by the completion handler.
                synchronized(androidx.compose.runtime.RecomposerAccess.stateLock(recomposer)) {
                    val runnerJob = androidx.compose.runtime.RecomposerAccess.runnerJob(recomposer)
                    // With a running runner job the recomposer first moves to ShuttingDown, and
                    // reaches ShutDown only when that job finishes.
                    if (runnerJob != null) {
                        androidx.compose.runtime.RecomposerAccess.state(recomposer).value = androidx.compose.runtime.Recomposer.State.ShuttingDown
                        runnerJob.cancel(cancellation)
                        androidx.compose.runtime.RecomposerAccess.clearWorkContinuation(recomposer)
                        // On completion the close cause is the original throwable, with the
                        // runner's own failure added as suppressed when it was not a cancellation;
                        // if throwable is null the close cause is set to null.
                        runnerJob.invokeOnCompletion { cause -> synchronized(androidx.compose.runtime.RecomposerAccess.stateLock(recomposer)) { androidx.compose.runtime.RecomposerAccess.setCloseCause(recomposer, throwable?.apply { if (cause != null && cause !is CancellationException) addSuppressed(cause) }); androidx.compose.runtime.RecomposerAccess.state(recomposer).value = androidx.compose.runtime.Recomposer.State.ShutDown } }
                    } else {
                        // Without a runner job there is nothing to wait for, so the cancellation
                        // itself becomes the close cause and the state goes straight to ShutDown.
                        androidx.compose.runtime.RecomposerAccess.setCloseCause(recomposer, cancellation)
                        androidx.compose.runtime.RecomposerAccess.state(recomposer).value = androidx.compose.runtime.Recomposer.State.ShutDown
                    }
                }
                return Unit
            }
            8 -> {
                (captured as androidx.compose.runtime.ControlledComposition).recordReadOf(p1!!)
                return Unit
            }
            9 -> {
                val it = p1
                // Only StateObjectImpl instances have the read recorded against the snapshot-flow
                // reader kind, but every value, of any type, is added to the set.
                if (it is androidx.compose.runtime.snapshots.StateObjectImpl) {
                    it.recordReadIn(androidx.compose.runtime.snapshots.ReaderKind.SnapshotFlow)
                }
                (captured as androidx.collection.MutableScatterSet<Any?>).add(it)
                return Unit
            }
            10 -> {
                // The result is the value of the state returned by resolve, not the state itself.
                val request = p1 as androidx.compose.ui.text.font.TypefaceRequest
                val factory = captured as androidx.compose.ui.text.font.FontFamilyResolverImpl
                // The request is looked up again without its font family, through the resolver's
                // public lookup (which keys it with the resolver's own resource loader).
                return factory.resolve(null, request.fontWeight, request.fontStyle, request.fontSynthesis).value
            }
            11 -> {
                // Describes an edit command, marking the captured one
                val command = p1 as androidx.compose.ui.text.input.EditCommand
                return buildString {
                    // Every line starts with three characters, " > " for the captured command and
                    // three spaces otherwise, so the entries line up.
                    append(if (captured === command) " > " else "   ")
                    when (command) {
                        is androidx.compose.ui.text.input.CommitTextCommand -> {
                            // Only the text length is printed, e.g. a CommitTextCommand with text
                            // "ab" and cursor 1 gives "CommitTextCommand(text.length=2,
                            // newCursorPosition=1)".
                            append(
                                "CommitTextCommand(text.length=${command.text.length}, newCursorPosition=${command.newCursorPosition})"
                            )
                        }
                        is androidx.compose.ui.text.input.SetComposingTextCommand -> {
                            append(
                                "SetComposingTextCommand(text.length=${command.text.length}, " +
                                    "newCursorPosition=${command.newCursorPosition})"
                            )
                        }
                        is androidx.compose.ui.text.input.SetComposingRegionCommand -> {
                            append(command.toString())
                        }
                        is androidx.compose.ui.text.input.DeleteSurroundingTextCommand -> {
                            append(command.toString())
                        }
                        is androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand -> {
                            append(command.toString())
                        }
                        is androidx.compose.ui.text.input.SetSelectionCommand -> {
                            append(command.toString())
                        }
                        is androidx.compose.ui.text.input.FinishComposingTextCommand -> {
                            append("FinishComposingTextCommand()")
                        }
                        is androidx.compose.ui.text.input.BackspaceCommand -> {
                            append("BackspaceCommand()")
                        }
                        is androidx.compose.ui.text.input.MoveCursorCommand -> {
                            append(command.toString())
                        }
                        is androidx.compose.ui.text.input.DeleteAllCommand -> {
                            append("DeleteAllCommand()")
                        }
                        else -> {
                            // Unmatched command types show their simple class name, or "{anonymous
                            // EditCommand}" when the class has none.
                            append("Unknown EditCommand: ")
                            append(command::class.simpleName ?: "{anonymous EditCommand}")
                        }
                    }
                }
            }
            12 -> {
                val visitor = captured as MutableCollection<Any>
                // A null argument throws here instead of being added.
                visitor.add(p1!!)
                return Unit
            }
            13 -> {
                val descriptor = p1 as kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
                // Returns the module's built-in array type for the captured primitive type, so the
                // result depends on which module descriptor is passed in.
                return descriptor.builtIns.getPrimitiveArrayKotlinType(captured as kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType)
            }
            14 -> {
                // The argument is ignored; the same captured type is returned on every call.
                return captured as kotlin.reflect.jvm.internal.impl.types.KotlinType
            }
            15 -> {
                // A null value throws; with no parent registry every value counts as savable and
                // true is returned.
                val value = p1!!
                val filter = androidx.compose.runtime.saveable.SaveableHolderAccess.parentRegistry(captured)
                return filter?.canBeSaved(value) ?: true
            }
            16 -> {
                // Copies the current DNA and merges the captured app's extra fields into it
                val mainFragment = PaymentSelectorFragment.listener
                val paymentApp = captured as PaymentApp
                val dna = PaymentSelectorFragment.dna
                val allExtras = paymentApp.extras

                // The new card set takes the scalar DNA fields and a fresh ArrayList of its brand
                // priorities; cards are rebuilt below rather than added from the DNA.
                val cardSet = CardSet(
                    dna.amount,
                    dna.currency,
                    dna.shopName,
                    dna.mode,
                    dna.version,
                    dna.jSessionId,
                    dna.country,
                    dna.apiRestVersion,
                    dna.orderId,
                    ArrayList(dna.brandPriority as List<CardBrand>),
                    dna.testCards as List<String>
                )
                // Each card and form field is built anew, with its options copied into new
                // FieldOption objects, so changes made below for this app do not reach
                // PaymentSelectorFragment.dna's cards.
                val newList: ArrayList<Card2> = arrayListOf()
                for (card in dna.cards) {
                    val newObj = Card2(card.brand)
                    val fields: ArrayList<FormField> = arrayListOf()
                    for (v in card.fields) {
                        val newField = FormField(v.hidden, v.clearOnError, v.sensitive, v.name)
                        newField.visible = v.visible
                        newField.value = v.value
                        for (e in v.options as List<FieldOption>) {
                            newField.options.add(FieldOption(e.key, e.value))
                        }
                        // The rule list is new, but it holds the same validator objects as the DNA
                        // field, which must all be ChainedPredicate or the cast throws.
                        val rules: MutableList<ChainedPredicate> = arrayListOf()
                        for (validator in v.rules) {
                            rules.add(validator as ChainedPredicate)
                        }
                        newField.rules = rules
                        fields.add(newField)
                    }

                    newObj.fields = fields
                    newList.add(newObj)
                }
                cardSet.cards.addAll(newList)

                val cardBrands: MutableList<CardBrand> = arrayListOf()
                // The brand priority is replaced by the app's items in order, e.g. items "A" and
                // "B" give exactly [CardBrand("A"), CardBrand("B")], whatever the DNA listed.
                for (cardBrand in paymentApp.items) {
                    cardBrands.add(CardBrand(cardBrand as String))
                }
                (cardSet.brandPriority as MutableList<CardBrand>).apply { clear(); addAll(cardBrands) }

                // With no extras the rebuilt cards keep the DNA field settings unchanged.
                if (allExtras.isNotEmpty()) {
                    for (card in cardSet.cards) {
                        for (referenceField in allExtras as List<FormField>) {
                            // Fields are matched by name; a null name on either side throws, and
                            // only the first field with that name on each card is updated.
                            val field = card.fields.find { it.name!! == (referenceField as FormField).name!! }
                            if (field != null) {
                                // Visible, sensitive and clearOnError can only be switched on from
                                // the reference, never off; a reference with false leaves the
                                // field's value as it was.
                                if (referenceField.visible == true) {
                                    field.visible = referenceField.visible
                                }
                                if (referenceField.sensitive) {
                                    field.sensitive = referenceField.sensitive
                                }
                                if (referenceField.clearOnError) {
                                    field.clearOnError = referenceField.clearOnError
                                }
                                // A required rule is added only when the reference has a dependent
                                // rule and the field lacks one; a field whose reference has none
                                // loses its own, and one that has it like its reference keeps it.
                                if (referenceField.hasDependentRule() && !field.hasDependentRule()) {
                                    field.addRule(RequiredValidator())
                                } else if (!referenceField.hasDependentRule()) {
                                    field.removeDependentRule()
                                }
                            }
                        }
                    }
                }
                // The rebuilt set, not the DNA itself, is passed to the card form.
                mainFragment.showCardForm(cardSet)
                return Unit
            }
            17 -> {
                val mainFragment = PaymentSelectorFragment.listener
                val card = captured as CardEntry
                // The token form gets the shared DNA as is, together with the captured card entry.
                mainFragment.showTokenForm(PaymentSelectorFragment.dna, card)
                return Unit
            }
            18 -> {
                val msg = p1 as androidx.compose.ui.unit.Density
                val dispatcher = captured as androidx.compose.ui.node.LayoutNode
                // The layout node takes the new density directly; p1 must be a Density.
                dispatcher.density = msg
                return Unit
            }
            19 -> {
                val job = captured as java.util.concurrent.Future<*>
                // Passing false cancels the future without interrupting a task that is already
                // running.
                job.cancel(false)
                return Unit
            }
            20 -> {
                val fqName = p1 as kotlin.reflect.jvm.internal.impl.name.FqName
                val provider = captured as kotlin.reflect.jvm.internal.impl.serialization.deserialization.AbstractDeserializedPackageFragmentProvider
                // A null fragment for the package name gives a null result, and the provider's
                // components are not read.
                val fragment = kotlin.reflect.jvm.internal.impl.serialization.deserialization.FragmentProviderAccess.findPackage(provider, fqName)
                if (fragment != null) {
                    // The fragment is initialized with the provider's components before it is
                    // returned, so callers get a ready fragment or an exception when the
                    // components are unset.
                    val components = kotlin.reflect.jvm.internal.impl.serialization.deserialization.FragmentProviderAccess.components(provider)
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property components has not been initialized"
                        )
                    fragment.initialize(components)
                    return fragment
                }
                return null
            }
            21 -> {
                val pkg = captured as kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragmentImpl
                // Falls back to NO_SOURCE when the package fragment has no container source.
                return reflectaccess.PackageFragmentAccess.containerSource(pkg) ?: kotlin.reflect.jvm.internal.impl.descriptors.SourceElement.NO_SOURCE
            }
            22 -> {
                val currentNode = p1 as androidx.compose.ui.draganddrop.DragAndDropNode
                // Detached nodes and their whole subtree are skipped.
                return if (!currentNode.node.isAttached) {
                    androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
                } else {
                    androidx.compose.ui.draganddrop.DragAndDropNodeAccess.target(currentNode)?.let { traverser ->
                        val traverserNode = traverser as androidx.compose.ui.draganddrop.DragAndDropNode
                        // The linked target node is told the drag ended with the captured event
                        // before its own subtree is visited.
                        traverserNode.onEnded(captured as androidx.compose.ui.draganddrop.DragAndDropEvent)
                        // A new instance with case 22 and the same event repeats this step on the
                        // target, first on the node itself and then on its descendants if that
                        // returns ContinueTraversal.
                        val visitor = ViewClickAction(captured as androidx.compose.ui.draganddrop.DragAndDropEvent, 22)
                        if (visitor.invoke(traverserNode) == androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction.ContinueTraversal) {
                            traverserNode.traverseDescendants { visitor.invoke(it) as androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction }
                        }
                    }
                    // Links are cleared whether or not a target was found, and traversal continues
                    // into this node's children.
                    androidx.compose.ui.draganddrop.DragAndDropNodeAccess.clearLinks(currentNode)
                    androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction.ContinueTraversal
                }
            }
            23 -> {
                val scope = p1 as androidx.compose.ui.graphics.drawscope.ContentDrawScope
                (captured as (Any?) -> Any?).invoke(scope)
                // The captured draw function runs first, so the content drawn after it appears on
                // top.
                scope.drawContent()
                return Unit
            }
            24 -> {
                val drawScope = p1 as androidx.compose.ui.graphics.GraphicsLayerScope
                val elem = captured as ShadowGraphicsLayerElement
                // Elevation in dp is turned into pixels with the scope's density, e.g. 4.dp at
                // density 2.0 gives 8.0.
                drawScope.shadowElevation = drawScope.density * elem.elevation.value
                drawScope.shape = elem.shape
                drawScope.clip = elem.clip
                drawScope.ambientShadowColor = elem.ambientColor
                drawScope.spotShadowColor = elem.spotColor
                return Unit
            }
            25 -> {
                // Refines every component type; the alternative type is refined too when there are components
                val refiner = p1 as kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
                val set = captured as kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor
                var changed = false
                // Because changed is set inside the map, it ends up true exactly when there is at
                // least one supertype.
                val transformed = (set.supertypes as Iterable<kotlin.reflect.jvm.internal.impl.types.KotlinType>).map {
                    val refinedType = it.refine(refiner)
                    changed = true
                    refinedType
                }
                return if (changed) {
                    val alternative = set.alternativeType?.refine(refiner)
                    // A constructor is built from the refined list and its supertypes are used to
                    // build a second one, which gets the refined alternative type.
                    val refinedSet = kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor(kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor(transformed).supertypes)
                    refinedSet.setAlternative(alternative)
                    refinedSet.createType()
                } else {
                    // With no supertypes the original constructor's type is returned unrefined.
                    set.createType()
                }
            }
            26 -> {
                // Copies the layer properties into the scope, flagging each one that changed
                val scope = p1 as androidx.compose.ui.graphics.ReusableGraphicsLayerScope
                val outlineElement = captured as androidx.compose.ui.graphics.SimpleGraphicsLayerModifier
                // Each tracked property is written only when it differs, and then sets its own bit
                // in mutatedFields, e.g. a changed scaleX ORs in 1 and a changed rotationZ ORs in
                // 1024, giving 1025 if both change.
                val newShape = outlineElement.scaleX
                if (scope.scaleX != newShape) {
                    scope.mutatedFields = scope.mutatedFields or 1
                    scope.scaleX = newShape
                }
                val newClip = outlineElement.scaleY
                if (scope.scaleY != newClip) {
                    scope.mutatedFields = scope.mutatedFields or 2
                    scope.scaleY = newClip
                }
                // Alpha, shadow elevation, shape, clip and both shadow colors are copied on every
                // call and set no bit.
                scope.alpha = outlineElement.alpha
                val newShadowElevation = outlineElement.translationX
                if (scope.translationX != newShadowElevation) {
                    scope.mutatedFields = scope.mutatedFields or 8
                    scope.translationX = newShadowElevation
                }
                val newRotationX = outlineElement.translationY
                if (scope.translationY != newRotationX) {
                    scope.mutatedFields = scope.mutatedFields or 16
                    scope.translationY = newRotationX
                }
                scope.shadowElevation = outlineElement.shadowElevation
                val newRotationZ = outlineElement.rotationX
                if (scope.rotationX != newRotationZ) {
                    scope.mutatedFields = scope.mutatedFields or 256
                    scope.rotationX = newRotationZ
                }
                val newCameraDistance = outlineElement.rotationY
                if (scope.rotationY != newCameraDistance) {
                    scope.mutatedFields = scope.mutatedFields or 512
                    scope.rotationY = newCameraDistance
                }
                val newTransformOrigin = outlineElement.rotationZ
                if (scope.rotationZ != newTransformOrigin) {
                    scope.mutatedFields = scope.mutatedFields or 1024
                    scope.rotationZ = newTransformOrigin
                }
                val newRenderEffect = outlineElement.cameraDistance
                if (scope.cameraDistance != newRenderEffect) {
                    scope.mutatedFields = scope.mutatedFields or 2048
                    scope.cameraDistance = newRenderEffect
                }
                val newAmbientShadowColor = outlineElement.transformOrigin
                if (scope.transformOrigin != newAmbientShadowColor) {
                    scope.mutatedFields = scope.mutatedFields or 4096
                    scope.transformOrigin = newAmbientShadowColor
                }
                scope.shape = outlineElement.shape
                scope.clip = outlineElement.clip
                val newCompositingStrategy = outlineElement.renderEffect
                if (scope.renderEffect != newCompositingStrategy) {
                    scope.mutatedFields = scope.mutatedFields or 0x20000
                    scope.renderEffect = newCompositingStrategy
                }
                scope.ambientShadowColor = outlineElement.ambientShadowColor
                scope.spotShadowColor = outlineElement.spotShadowColor
                val newViewAutoSizing = outlineElement.compositingStrategy
                if (scope.compositingStrategy != newViewAutoSizing) {
                    scope.mutatedFields = scope.mutatedFields or 0x8000
                    scope.compositingStrategy = newViewAutoSizing
                }
                return Unit
            }
            27 -> {
                val it = p1
                // When the element is the captured object itself, "(this)" is printed instead of
                // its toString, so an object listed inside itself is not rendered again.
                return if (it === captured) "(this)" else it.toString()
            }
            28 -> {
                val it = p1
                return if (it === captured) "(this)" else it.toString()
            }
            else -> {
                // Same as cases 27 and 28: any element other than the captured object uses its
                // toString, and a null element becomes "null".
                val it = p1
                return if (it === captured) "(this)" else it.toString()
            }
        }
    }
}
