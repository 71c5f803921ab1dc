/*
 * Packs many unrelated zero-argument computations into one Function0, whose invoke picks a branch
 * by the integer kind and casts the stored target to the type that branch expects. A target that
 * does not match its kind fails at that cast. The branches cover resuming a frame-clock awaiter,
 * text input services, copying rendering options, shaders and graphics state, type and member
 * resolution for reflection, a database transaction, and hashing a string-keyed map. Kinds 0 to 28
 * have their own branches, and any other kind falls through to the map hash. No state is kept
 * besides the two constructor values.
 */
package app.lambdas

import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.focus.FocusTargetNode
import builtins.BuiltinKind
import constants.IntegerLiteralConstraint
import descriptors.DescriptorSubtype
import descriptors.DescriptorWithName
import draw.DrawHost
import draw.GraphicsState
import errors.ErrorKind
import errors.ErrorMessages
import geometry.PackedSize
import graphics.GraphicsContextSource
import graphics.ShaderFactory
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.reflect.full.IllegalPropertyDelegateAccessException
import members.ScopeHolder
import members.ValueHolder
import names.SymbolName
import nodes.Owners
import observable.OptionBox
import overriding.ResolutionHelper
import popup.PopupHolder
import receivers.ReceiverUtils
import reflection.ArgHolder
import reflection.BoundsHolder
import reflection.DeclarationContainer
import reflection.DelegateHolder
import reflection.DelegateHolder2
import reflection.KPropertyResolutionException
import reflection.MemberRenderers
import reflection.ReflectedProperty
import reflection.ReflectionUtils
import reflection.SignatureMapper
import reflection.SingleReceiverProperty
import reflection.TypeBound
import reflection.VisibilityComparator
import reflection.VisibilityOrder
import reflectutil.ReflectUtils
import rendering.ChangeOptionsBuilder
import rendering.OptionValue
import rendering.OptionsChange
import rendering.OptionsHolder
import scopes.FakeOverrideCollector
import scopes.SupertypeHolder
import scopes.TypeParameterHolder
import state.ResolvableHolder
import suppliers.LazyHolder
import tasks.DatabaseTaskLambda
import textinput.InputConnectionHost
import textinput.ViewHost
import textstyle.OffsetHolder
import transactions.TransactionWrapper
import typeutil.replaceArguments
import types.ProjectedArgument
import types.TypeHolder
import types.TypeHolder2
import types.TypeProviderHolder
import types.TypeVariableNode
import types.Variance
import utils.compact
import work.WorkerManager

/**
 * target is the receiver of the selected branch, and kind selects it; the Lambda base gets arity 0
 * to match Function0.
 */
class DispatchLambda(val target: Any?, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Builds a kind-4 instance whose target is the graphics context source.
     */
    constructor(source: GraphicsContextSource, size: Long) : this(source, 4)

    /**
     * Each branch returns its own result, and branches run only for side effects return Unit.
     */
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val driver = this.target as ComposeDriver
                // The awaiter is taken and the run state is checked inside one synchronized block
                // on the driver's lock, so both steps see the same state.
                val awaiter = synchronized(driver.stateLock) {
                    val pending = driver.takeAwaiterLocked()
                    // At ShuttingDown or any lower state the awaiter could never resume, so a
                    // CancellationException carrying the close cause is thrown, and the awaiter
                    // just taken is not resumed.
                    if (driver.runState.value <= DriverState.ShuttingDown) {
                        val cause = driver.closeCause
                        val error = CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                        error.initCause(cause)
                        throw error
                    }
                    pending
                }
                // Resumption happens after the lock is released, so the continuation never runs
                // while the lock is held; a null awaiter means nothing was waiting.
                awaiter?.resume(Unit)
                return Unit
            }
            1 -> {
                // The lookup result is cast to a non-null type, so a missing service fails here.
                return (this.target as ViewHost).view.context.getSystemService("input_method") as InputMethodManager
            }
            2 -> {
                // The false argument asks BaseInputConnection for a connection that is not a full
                // editor.
                return BaseInputConnection((this.target as InputConnectionHost).view, false)
            }
            3 -> {
                // Copies every non-static OptionBox field of the current options into a fresh
                // builder, applies the shared change, then freezes the builder and wraps it in a
                // new holder. Fields are read from options using the builder class's own fields,
                // so options must be an instance of that class.
                val holder = this.target as OptionsHolder
                val changeOptions = OptionsChange.instance
                val options = holder.options
                val builder = ChangeOptionsBuilder()
                val declaredFields = ChangeOptionsBuilder::class.java.declaredFields
                for (field in declaredFields) {
                    // static fields are not copied
                    if ((8 and field.modifiers) == 0) {
                        // Fields may be private, so access checks are switched off before each one
                        // is read and written.
                        field.isAccessible = true
                        // Fields whose value is null or not an OptionBox keep the new builder's
                        // own default.
                        val optionBox = field.get(options) as? OptionBox
                        if (optionBox != null) {
                            field.name.startsWith("is")
                            val ownerClass = ChangeOptionsBuilder::class
                            val name = field.name
                            var getterSuffix = field.name
                            if (getterSuffix.length > 0) {
                                getterSuffix = getterSuffix[0].uppercaseChar() + getterSuffix.substring(1)
                            }
                            PropertyReference1Impl(ownerClass, name, "get$getterSuffix")
                            // Each copied value is wrapped in an OptionValue tied to the new
                            // builder, not to the old options.
                            field.set(builder, OptionValue(optionBox.value, builder))
                        }
                    }
                }
                // The change runs after the copy, so it can override copied values, and frozen is
                // set only once the change has finished writing.
                changeOptions.invoke(builder)
                builder.frozen = true
                return OptionsHolder(builder)
            }
            4 -> {
                // The source must also be a ShaderFactory, or the second cast throws.
                return (this.target as GraphicsContextSource as ShaderFactory).create()
            }
            5 -> {
                return (this.target as TypeHolder).type
            }
            6 -> {
                // Builds the supertypes of an integer literal type. Comparable of the literal type
                // with in-variance is always included, and Number is added when Int, Long, Byte or
                // Short is a possible type. For example, possible types {Int, Long} give
                // [Comparable<in literal>, Number], while possible types with none of the four
                // give only the Comparable entry.
                val literal = this.target as IntegerLiteralConstraint
                val module = literal.module
                val comparableType = module.builtIns().classByName("Comparable").defaultType
                val supertypes = mutableListOf(
                    comparableType.replaceArguments(
                        listOf(
                            ProjectedArgument(
                                Variance.IN_VARIANCE,
                                literal.literalType
                            )
                        )
                    )
                )
                // Only these four signed primitives are checked, and the loop returns at the first
                // hit, so Number is added at most once.
                val signedTypes = listOf(
                    module.builtIns().primitiveType(BuiltinKind.INT),
                    module.builtIns().primitiveType(BuiltinKind.LONG),
                    module.builtIns().primitiveType(BuiltinKind.BYTE),
                    module.builtIns().primitiveType(BuiltinKind.SHORT)
                )
                if (signedTypes.isNotEmpty()) {
                    val iterator = signedTypes.iterator()
                    while (iterator.hasNext()) {
                        if (literal.possibleTypes.contains(iterator.next())) {
                            supertypes.add(module.builtIns().classByName("Number").defaultType)
                            return supertypes
                        }
                    }
                }
                return supertypes
            }
            7 -> {
                // Returns a shader only when the size is specified and non-empty; otherwise the
                // result is null, which callers must handle.
                val span = this.target as OffsetHolder
                // 9205357640488583168L is the packed "unspecified" size
                if (span.sizeState.value.packedValue != 9205357640488583168L && !PackedSize.isEmpty(span.sizeState.value.packedValue)) {
                    val size = span.sizeState.value.packedValue
                    return span.shaderFactory.create()
                }
                return null
            }
            8 -> {
                val holder = this.target as ResolvableHolder
                val resolver = holder.resolver
                val value = holder.value
                // The value must be set before resolving, so a null value is rejected here instead
                // of being passed to the resolver.
                if (value == null) {
                    throw IllegalArgumentException("Value should be initialized")
                }
                return resolver.resolve(holder, value)
            }
            9 -> {
                // Returns the class's declared functions followed by fake overrides generated from
                // supertype members. Members are grouped by name, then by whether they are
                // DescriptorSubtype, and each group goes to the overriding helper together with
                // the declared functions of the same name, so the helper can match them against
                // those functions.
                val scope = this.target as TypeParameterHolder
                val declaredFunctions = scope.declaredFunctions()
                val fakeOverrides = ArrayList<DescriptorSubtype>(3)
                val supertypes = scope.containingClass.typeConstructor().supertypes
                val supertypeMembers = supertypes.flatMap { it.memberScope().contributedDescriptors() }
                // Only named descriptors take part; any other descriptors from supertype scopes
                // are dropped.
                val membersByName = supertypeMembers.filterIsInstance<DescriptorWithName>().groupBy { it.name }
                for ((memberName, sameName) in membersByName) {
                    val membersByKind = sameName.groupBy { it is DescriptorSubtype }
                    for ((isFunction, sameKind) in membersByKind) {
                        val overridingHelper = ResolutionHelper.DEFAULT
                        // Only functions are declared here, so groups that are not functions are
                        // matched against an empty list.
                        val currentMembers = if (isFunction) {
                            declaredFunctions.filter { it.name == memberName }
                        } else {
                            emptyList()
                        }
                        overridingHelper.generateOverrides(
                            memberName,
                            sameKind,
                            currentMembers,
                            scope.containingClass,
                            FakeOverrideCollector(fakeOverrides, scope)
                        )
                    }
                }
                return declaredFunctions + fakeOverrides.compact()
            }
            10 -> {
                val holder = this.target as SupertypeHolder
                // Builds the result from every descriptor the holder's member scope contributes.
                return holder.fromDescriptors(holder.memberScope.contributedDescriptors())
            }
            11 -> {
                val substitution = (this.target as TypeProviderHolder).substitution()
                return TypeProviderHolder.fromSubstitution(substitution)
            }
            12 -> {
                val popup = this.target as PopupHolder
                val coordinates = PopupHolder.parentCoordinatesOf(popup)
                // Detached coordinates count as absent, so the result is true only when attached
                // parent coordinates and a known content size both exist.
                val attachedCoordinates = if (coordinates != null && coordinates.isAttached()) coordinates else null
                return attachedCoordinates != null && popup.popupContentSize != null
            }
            13 -> {
                val node = this.target as DrawHost
                // The graphics state is created lazily and stored on the node, so later calls
                // reuse the same object.
                var graphicsState = node.graphicsState
                if (graphicsState == null) {
                    graphicsState = GraphicsState()
                    node.graphicsState = graphicsState
                }
                // The context is set only when it is missing. The state is cleared first, then
                // given the graphics context of the node's owner, which requireOwner must be able
                // to find.
                if (graphicsState.context == null) {
                    val graphicsContext = Owners.requireOwner(node).graphicsContext
                    graphicsState.clear()
                    graphicsState.context = graphicsContext
                }
                return graphicsState
            }
            14 -> {
                val scope = this.target as ScopeHolder
                val extraNames = scope.extraNames()
                // When extraNames is null the whole result is null, even if member names and entry
                // keys exist; otherwise member names, entry keys and extra names are combined in
                // that order.
                if (extraNames != null) {
                    return scope.memberNames() + scope.source.entryMap.keys + extraNames
                }
                return null
            }
            15 -> {
                val holder = this.target as ValueHolder
                val context = holder.context
                // Loads from the holder's source with the context's resolver and copies the result
                // into a list.
                return context.components.loader.load(holder.source, context.resolver).toList()
            }
            16 -> {
                (this.target as FocusTargetNode).N0()
                return Unit
            }
            17 -> {
                val workManager = this.target as WorkerManager
                val database = workManager.workDatabase
                val step = 22
                // The task for this manager runs inside a single transaction on its work database.
                val task = DatabaseTaskLambda(step, database, workManager)
                val wrapper = TransactionWrapper(task, 28)
                database.runInTransaction(wrapper)
                return Unit
            }
            18 -> {
                val parameter = (this.target as TypeHolder2).parameter
                return ReflectUtils.projectionType(parameter)
            }
            19 -> {
                val typeVariableNode = (this.target as TypeVariableNode)
                // Yields an error type tagged as a failed erased-bound computation and named by
                // the node's string form, rather than throwing.
                val errorType = ErrorMessages.createErrorType(
                    ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, typeVariableNode.toString()
                )
                return errorType
            }
            20 -> {
                val supplier = (this.target as LazyHolder).supplier
                // A missing supplier gives null; otherwise the supplied value must be a List, or
                // the cast throws.
                return if (supplier != null) supplier.invoke() as List<*> else null
            }
            21 -> {
                // Returns the target itself, which must be an ArrayList.
                return this.target as ArrayList<*>
            }
            22 -> {
                // The message lists the set's elements in insertion order, separated by commas.
                return "This collections cannot be empty! input types: " + (this.target as LinkedHashSet<*>).joinToString()
            }
            23 -> {
                val argHolder = (this.target as ArgHolder)
                return ReflectionUtils.convert(argHolder.value)
            }
            24 -> {
                // Reads the delegate of an extension property through reflection. Unless the
                // marker is set, a property without an extension receiver is rejected with a
                // RuntimeException that names it.
                val property: ReflectedProperty = this.target as SingleReceiverProperty
                val member: Member? = property.delegateMember()
                try {
                    val marker = ReflectedProperty.extensionDelegateMarker
                    if (marker == null && property.descriptor().extensionReceiverParameter() == null) {
                        throw RuntimeException("'" + property + "' is not an extension property and thus getExtensionDelegate() is not going to work, use getDelegate() instead")
                    }
                    // A bound property takes its receiver from the bound value, and an unbound
                    // property starts with none.
                    var receiver: Any? = if (property.isBound()) {
                        ReceiverUtils.resolveReceiver(property.boundReceiver, property.descriptor())
                    } else {
                        null
                    }
                    // the marker object stands for "no receiver"
                    if (receiver === marker) {
                        receiver = null
                    }
                    property.isBound()
                    val accessible = member as AccessibleObject?
                    if (accessible != null) {
                        accessible.isAccessible = ReflectUtils.shouldBeAccessible(property)
                    }
                    // With no delegate member the result stays null.
                    var result: Any? = null
                    if (member != null) {
                        // A field is read from the receiver, and for a static field the receiver
                        // is ignored, so null works.
                        if (member is Field) {
                            result = member.get(receiver)
                        } else {
                            if (member !is Method) {
                                throw AssertionError("delegate field/method $member neither field nor method")
                            }
                            // Delegate methods are invoked statically with as many arguments as
                            // they declare. With one parameter, a missing receiver is replaced by
                            // ReflectionUtils' default for that parameter type. With two, the
                            // receiver is passed first and a default for the second parameter type
                            // second. Any other count throws AssertionError.
                            result = when (member.parameterTypes.size) {
                                0 -> member.invoke(null)
                                1 -> {
                                    if (receiver == null) {
                                        receiver = ReflectionUtils.defaultValueFor(member.parameterTypes[0])
                                    }
                                    member.invoke(null, receiver)
                                }
                                2 -> member.invoke(null, receiver, ReflectionUtils.defaultValueFor(member.parameterTypes[1]))
                                else -> throw AssertionError("delegate method $member should take 0, 1, or 2 parameters")
                            }
                        }
                    }
                    return result
                } catch (e: IllegalAccessException) {
                    // Reflective access failures are rethrown wrapped as
                    // IllegalPropertyDelegateAccessException.
                    throw IllegalPropertyDelegateAccessException(e)
                }
            }
            25 -> {
                return (this.target as DelegateHolder).compute()
            }
            26 -> {
                return (this.target as DelegateHolder2).compute()
            }
            27 -> {
                // Resolves a reflected property to a single declaration. A signature that fully
                // matches the local-property pattern selects a local property by the number
                // captured from it, and a missing number throws. Otherwise, properties with this
                // name are kept only when their JVM signature text equals the signature exactly.
                val property = this.target as ReflectedProperty
                val container = property.container
                val name = property.name
                val signature = property.signature
                val match = DeclarationContainer.localPropertyPattern.matchEntire(signature)
                val resolved = if (match != null) {
                    val (number) = match.destructured
                    container.localProperty(number.toInt())
                        ?: throw KPropertyResolutionException("Local property #$number not found in ${container.owner()}")
                } else {
                    val candidates = container.propertiesNamed(SymbolName.of(name))
                        .filter { SignatureMapper.signatureOf(it).text() == signature }
                    // No match throws, and several matches are narrowed down by visibility.
                    if (candidates.isEmpty()) {
                        throw KPropertyResolutionException("Property '$name' (JVM signature: $signature) not resolved in $container")
                    }
                    if (candidates.size != 1) {
                        val byVisibility = candidates.groupBy { it.visibility() }
                        val comparator = VisibilityComparator(VisibilityOrder.instance)
                        // The groups are sorted with the visibility comparator and the last group
                        // is taken; if that group still holds more than one property, every
                        // property with the name is listed in the error.
                        val mostVisible = byVisibility.toSortedMap(comparator).values.last()
                        if (mostVisible.size != 1) {
                            val allMembers = container.propertiesNamed(SymbolName.of(name))
                                .joinToString("\n", transform = MemberRenderers.debugText)
                            throw KPropertyResolutionException(
                                "Property '$name' (JVM signature: $signature) not resolved in $container:" +
                                    (if (allMembers.length == 0) " no members found" else "\n" + allMembers)
                            )
                        }
                        mostVisible.first()
                    } else {
                        candidates.single()
                    }
                }
                return resolved
            }
            28 -> {
                val upperBounds = (this.target as BoundsHolder).descriptor.upperBounds
                // Presizes the list to the bound count when the bounds are a Collection, else to
                // 10, then wraps each upper bound in a TypeBound in order.
                val arrayList = ArrayList<Any?>(if (upperBounds is Collection<*>) upperBounds.size else 10)
                val iterator = upperBounds.iterator()
                while (iterator.hasNext()) {
                    arrayList.add(TypeBound(iterator.next()))
                }
                return arrayList
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val entries = this.target as Map<String, Any>
                // The entry terms are added, so the hash does not depend on iteration order, and
                // overflow wraps around. For example, a single entry "a" mapped to IntArray(1, 2)
                // gives a content hash of 994 xor (127 * 97 = 12319), which is 13309.
                var hashCode = 0
                // each entry adds (value hash) xor (127 * key hash)
                for ((key, value) in entries) {
                    // Array values are hashed by content, so two maps holding equal arrays get
                    // equal hashes.
                    hashCode += when (value) {
                        is BooleanArray -> value.contentHashCode()
                        is CharArray -> value.contentHashCode()
                        is ByteArray -> value.contentHashCode()
                        is ShortArray -> value.contentHashCode()
                        is IntArray -> value.contentHashCode()
                        is FloatArray -> value.contentHashCode()
                        is LongArray -> value.contentHashCode()
                        is DoubleArray -> value.contentHashCode()
                        is Array<*> -> value.contentHashCode()
                        else -> value.hashCode()
                    } xor (key.hashCode() * 127)
                }
                return hashCode
            }
        }
    }
}
