/*
 * Collects independent top-level helpers that share no state. They cover Kotlin type-model
 * utilities (abbreviation wrapping, type-parameter recursion checks, type intersection and
 * expansion), a reflective static call, two Compose screens, a bit-level card event encoder, a
 * pointer wait, a layout callback and an autofill-structure builder. The type helpers build on
 * each other: expandType and abbreviateWithOrigin go through wrapAbbreviation, hasRecursiveBound
 * relies on containsTypeConstructor, and hasAnnotation relies on findAnnotation. encodeCardEvent
 * joins a bitmap of present fields with their fixed-width binary values, then turns the whole bit
 * string into hex. populateAutofillStructure reads the node's own semantics first, then a merged
 * copy that takes in descendants, and only then settles autofill type, class name and sensitivity.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.util2

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import android.widget.TextView
import androidx.collection.MutableObjectList
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentDataType
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.toLegacyClassName
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import androidx.compose.ui.input.pointer.AwaitPointerEventScope as ComposableDispatcher
import androidx.compose.ui.input.pointer.PointerEvent as InputEvent
import app.calypso2.AppLogger.Companion.binaryToHex as binToHex
import app.calypso2.AppLogger.Companion.daysSince1997 as dateToBinary
import app.calypso2.AppLogger.Companion.parseTime
import app.calypso2.timeToBinary
import app.calypso2.Errors.toPaddedBinary
import app.layout.OneShotLayoutListener
import app.payment.ui.PaymentErrorCardContent
import app.ui.PrimaryButton
import androidx.compose.ui.autofill.contentHints
import androidx.compose.ui.spatial.RectManager
import bits.destinationToBinary
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import com.minevel.calypsomodule.card.CardEvent
import compat.ViewStructureCompat
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind as ErrorKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import eu.zensarel.sdkticketing.types.services.ServiceContextInformation
import flexibility.upperIfFlexible
import intersection.TypeIntersector
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.Semaphore
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.name.FqName
import reflection.ReflectArg
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue as LazyValue
import typeattributes.replaceAnnotations
import typesystem.AbbreviatedFlexibleType
import typesystem.AbbreviatedSimpleType
import kotlin.reflect.jvm.internal.impl.types.AbbreviatedType
import typesystem.replaceArguments
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory as FlexibleTypes
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import typesystem.TypeParameterTypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.Variance
import typesystem.isDynamic
import typeutils.isError

/**
 * Any existing abbreviation is stripped recursively before the new one is attached, so the result
 * never nests one abbreviated type inside another. A null abbreviation, or one equal to the type
 * itself, leaves the type unwrapped. Unwrapped kinds other than simple and flexible types pass
 * through unchanged.
 */
fun UnwrappedType.wrapAbbreviation(abbreviation: KotlinType?): UnwrappedType =
    when {
        this is AbbreviatedType -> expandedType.wrapAbbreviation(abbreviation)
        abbreviation != null && abbreviation != this -> {
            when (this) {
                is SimpleType -> AbbreviatedSimpleType(this, abbreviation)
                is FlexibleType -> AbbreviatedFlexibleType(this, abbreviation)
                else -> this
            }
        }
        else -> this
    }

/**
 * Calls a static method declared on the receiver class. Each ReflectArg's type picks the overload
 * and its value is the argument passed. The null receiver given to invoke requires the method to
 * be static. getDeclaredMethod finds only methods declared on this class, not inherited ones, and
 * reflective failures propagate as the declared exceptions.
 */
@Throws(NoSuchMethodException::class, IllegalAccessException::class, InvocationTargetException::class)
fun Class<*>.invokeStatic(functionName: String, vararg args: ReflectArg): Any? {
    // The two arrays run in parallel: index i of paramTypes selects the overload, and index i of
    // paramArguments is the value passed in that position.
    val paramTypes: Array<Class<*>?> = arrayOfNulls(args.size)
    val paramArguments: Array<Any?> = arrayOfNulls(args.size)
    var i = 0

    while (i < args.size) {
        paramTypes[i] = args[i].type
        paramArguments[i] = args[i].value
        ++i
    }

    return getDeclaredMethod(functionName, *paramTypes).invoke(null, *paramArguments)
}

/**
 * Shows a card holding the error code and sub-code at the top and an action button at the bottom.
 * The button's click forwards to onUserPressedButton.
 */
@Composable
fun showSubErrorDialog(errorCode: Int, subErroCodeToDisplay: String, onUserPressedButton: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        Spacer(Modifier.height(30.dp))
        Card(
            modifier = Modifier.fillMaxWidth().padding(top = 10.dp, bottom = 20.dp),
            shape = RoundedCornerShape(10.dp),
            colors = CardColors(Color.White, colorResource(2131099846), Color.White, Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            PaymentErrorCardContent(errorCode, subErroCodeToDisplay)
        }
        // Weight 1 takes all leftover column height, so the button stays 15 dp above the bottom
        // edge whatever the card's height.
        Spacer(Modifier.weight(1f))
        PrimaryButton(
            modifier = Modifier.height(50.dp),
            text = stringResource(2132018436),
            onClick = { onUserPressedButton() }
        )
        Spacer(Modifier.height(15.dp))
    }
}

/**
 * Draws a background image fitted behind the content and shows the information's toString text in
 * a classic TextView hosted through AndroidView.
 */
@Composable
fun ServiceInfoContent(information: ServiceContextInformation, innerPadding: PaddingValues) {
    // This is null when the composition's context is not an Activity, and the factory then falls
    // back to the context it is handed.
    val activity = LocalContext.current as? Activity
    Box(
        modifier = Modifier
            .paint(painterResource(2131230879), contentScale = ContentScale.Fit)
            .padding(innerPadding),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // factory creates the TextView, and update writes the text into it. A new information
            // value therefore replaces the text without building a new view.
            AndroidView(
                factory = { context -> TextView(activity ?: context) },
                update = { textView -> textView.text = information.toString() }
            )
        }
    }
}

// Encodes the event as a Calypso bit string (bitmap followed by the present fields), then as hex padded to length.
fun encodeCardEvent(event: CardEvent, length: Int): String {
    // Any exception during parsing or conversion, for example a non-numeric value passed to toInt,
    // yields a string of length zeros instead of propagating.
    return try {
        var data = ""
        // The header starts with the event date and time, before the bitmap. Field bits follow the
        // bitmap in the same order as their presence bits.
        var header = "" + dateToBinary(event.eventDateStamp)
        header += timeToBinary(parseTime(event.eventTimeStamp))

        // Each bitmap position matches one field: 1 means its bits are appended to fields, and 0
        // means it is skipped. The first bit is always 0, and the network id bit follows it.
        var bitmap = "0" + (if (event.eventNetworkId == null) "0" else "1")
        var fields = if (event.eventNetworkId != null) {
            "" + toPaddedBinary(event.eventNetworkId!!.toInt(), 24)
        } else {
            ""
        }
        // Transport type and transaction type are always written, so their bit is fixed at 1.
        // Together they take 4 + 4 bits.
        bitmap += "1"
        fields += toPaddedBinary(event.eventCodeTransportType.toInt(), 4) +
                toPaddedBinary(event.eventCodeTransactionType.toInt(), 4)

        bitmap += if (event.eventResult == null) "0" else "1"
        if (event.eventResult != null) {
            fields += toPaddedBinary(event.eventResult!!.toInt(), 8)
        }
        bitmap += "1"
        fields += toPaddedBinary(event.eventServiceProvider.toInt(), 8)
        // Fixed zero bits keep later bitmap positions in place for fields this encoder never
        // writes.
        bitmap = bitmap + "0" + "0"

        bitmap += if (event.eventDestination == null) "0" else "1"
        if (event.eventDestination != null) {
            fields += destinationToBinary(16, event.eventDestination)
        }

        // Location id, route number and vehicle id arrive as strings. A value that does not parse
        // as an Int counts as absent: its bit is 0 and nothing is thrown.
        val locationId = event.eventLocationId?.toIntOrNull()
        if (locationId != null) {
            bitmap += "1"
            fields += toPaddedBinary(locationId, 16)
        } else {
            bitmap += "0"
        }
        bitmap = bitmap + "0" + "0"

        val routeNumber = event.eventRouteNumber.toIntOrNull()
        if (routeNumber != null) {
            bitmap += "1"
            fields += toPaddedBinary(routeNumber, 16)
        } else {
            bitmap += "0"
        }
        bitmap += "0"

        bitmap += if (event.eventJourneyRun == null) "0" else "1"
        if (event.eventJourneyRun != null) {
            fields += toPaddedBinary(event.eventJourneyRun!!.toInt(), 16)
        }

        val vehicleId = event.eventVehicleId?.toIntOrNull()
        if (vehicleId != null) {
            bitmap += "1"
            fields += toPaddedBinary(vehicleId, 16)
        } else {
            bitmap += "0"
        }
        bitmap = bitmap + "0" + "0" + "0" + "0"

        bitmap += if (event.eventJourneyInterchanges == null) "0" else "1"
        if (event.eventJourneyInterchanges != null) {
            fields += toPaddedBinary(event.eventJourneyInterchanges!!.toInt(), 8)
        }
        bitmap += "0"

        bitmap += if (event.eventTotalJourneys == null) "0" else "1"
        if (event.eventTotalJourneys != null) {
            fields += toPaddedBinary(event.eventTotalJourneys!!.toInt(), 16)
        }
        // The contract pointer bit is fixed at 1, and its value is written in 5 bits.
        bitmap = bitmap + "0" + "0" + "0" + "1"
        fields += toPaddedBinary(event.eventContractPointer.toInt(), 5)

        // The bitmap is always 28 bits here: 26 are built above and these two close it. The
        // collected field bits are appended after it.
        header += (bitmap + "0" + "1").trim()
        header += fields

        // A second 5-bit bitmap covers the event data fields: first date, first time, simulation
        // (1 bit), trip (2 bits) and route direction (2 bits). Each is written only when non-null.
        var dataBitmap = if (event.eventDataDateFirstStamp == null) "0" else "1"
        if (event.eventDataDateFirstStamp != null) {
            data = "" + dateToBinary(event.eventDataDateFirstStamp!!)
        }
        dataBitmap += if (event.eventDataTimeFirstStamp == null) "0" else "1"
        if (event.eventDataTimeFirstStamp != null) {
            data += timeToBinary(parseTime(event.eventDataTimeFirstStamp!!))
        }
        dataBitmap += if (event.eventDataSimulation == null) "0" else "1"
        if (event.eventDataSimulation != null) {
            data += toPaddedBinary(event.eventDataSimulation!!.toInt(), 1)
        }
        dataBitmap += if (event.eventDataTrip == null) "0" else "1"
        if (event.eventDataTrip != null) {
            data += toPaddedBinary(event.eventDataTrip!!.toInt(), 2)
        }
        dataBitmap += if (event.eventDataRouteDirection == null) "0" else "1"
        if (event.eventDataRouteDirection != null) {
            data += toPaddedBinary(event.eventDataRouteDirection!!.toInt(), 2)
        }

        // Example: with length 58 and a 52-character hex result, six zeros are appended. A result
        // at or above length is returned as is and never truncated.
        val finalHex = binToHex(header + dataBitmap.trim() + data)
        if (finalHex.length < length) {
            finalHex + "0".repeat(length - finalHex.length)
        } else {
            finalHex
        }
    } catch (e: Exception) {
        "0".repeat(length)
    }
}

/**
 * Releases one permit and swallows any exception thrown by release, so the caller never sees it.
 */
fun Semaphore.releaseQuietly() {
    try { release() } catch (releaseError: Exception) { releaseError.localizedMessage }
}

// Waits until an event arrives with a secondary button down (0x42: MotionEvent BUTTON_SECONDARY or
// BUTTON_STYLUS_SECONDARY) whose changes are all fresh, unconsumed presses, and returns its first change.
suspend fun ComposableDispatcher.awaitFirstResult(): Any? {
    var event: InputEvent
    // Each event that does not match is dropped. The loop ends only when a matching event arrives,
    // so the call stays suspended until then or until the pointer scope is cancelled.
    do {
        event = awaitPointerEvent()
    } while (!((event.buttons.packedValue and 0x42) != 0 &&
                event.changes.all { !it.isConsumed && !it.previousPressed && it.pressed })
    )
    // The first change of the matching event is returned typed as Any?.
    return event.changes[0]
}

/**
 * Runs the callback at once if the view has already been laid out; otherwise it is deferred to a
 * global layout listener on the view tree.
 */
fun View.runWhenLaidOut(callback: () -> Unit) {
    if (isLaidOut) {
        callback()
    } else {
        viewTreeObserver.addOnGlobalLayoutListener(OneShotLayoutListener(this, callback))
    }
}

fun KotlinType.toStubType() = TypeProjectionImpl(this)

/**
 * Clips the layer to the given shape. The shape-less variant below clips to graphicsLayer's
 * default rectangle shape.
 */
fun Modifier.applyGraphicsLayer(shape: Shape): Modifier = graphicsLayer(shape = shape, clip = true)

fun Modifier.applyDefaultGraphicsLayer(): Modifier = graphicsLayer(clip = true)

/**
 * Searches the type and then, depth first, its type arguments for typeConstructor, returning true
 * at the first match. An argument is skipped when its declared parameter is in two, and star
 * projections are skipped too. Example: looking for T in Map<K, List<T>>, K is searched first,
 * then List<T>, where T matches.
 */
fun KotlinType.containsTypeConstructor(
    typeConstructor: TypeConstructor,
    two: MutableSet<TypeParameterDescriptor>?
): Boolean {
    if (constructor == typeConstructor) return true

    // Only classifiers with type parameters give a parameter for each argument index. For any
    // other classifier the list is null, so the two set skips no argument.
    val descriptor = constructor.declarationDescriptor as? ClassifierDescriptorWithTypeParameters
    val typeParameterDescriptors = descriptor?.declaredTypeParameters

    return arguments.withIndex().any { (index, typeProjection) ->
        val typeParameter = typeParameterDescriptors?.getOrNull(index)
        if (typeParameter != null && two != null && two.contains(typeParameter)) return@any false
        if (typeProjection.isStarProjection) return@any false

        typeProjection.type.containsTypeConstructor(typeConstructor, two)
    }
}

/**
 * When the parameter already declares the same variance as flag, the projection is made invariant,
 * because repeating the declared variance at the use site adds nothing. Otherwise, and whenever
 * typeParameter is null, flag is kept.
 */
fun createTypeProjection(
    type: KotlinType,
    flag: Variance,
    typeParameter: TypeParameterDescriptor?
): TypeProjectionImpl {
    return TypeProjectionImpl(if (typeParameter?.variance == flag) Variance.INVARIANT else flag, type)
}

/**
 * Adds to descriptor every type parameter reachable from the type, other than typeParameter
 * itself. Its bounds are followed only when the receiver is typeParameter. Arguments are skipped
 * when star-projected, when their declared parameter is in two, when already collected, or when
 * they are typeParameter, and that last check keeps the walk from looping through its own bounds.
 */
fun KotlinType.collectReachableTypeParams(
    typeParameter: SimpleType,
    descriptor: LinkedHashSet<TypeParameterDescriptor>,
    two: MutableSet<TypeParameterDescriptor>?
) {
    when (val declarationDescriptor = constructor.declarationDescriptor) {
        is TypeParameterDescriptor -> {
            if (constructor != typeParameter.constructor) {
                // Any other type parameter is recorded as a leaf, and its bounds are not followed.
                descriptor.add(declarationDescriptor)
                return
            }
            for (next in declarationDescriptor.upperBounds) {
                next.collectReachableTypeParams(typeParameter, descriptor, two)
            }
        }

        else -> {
            val descriptor2 = constructor.declarationDescriptor as? ClassifierDescriptorWithTypeParameters
            val typeParameterDescriptors = descriptor2?.declaredTypeParameters
            // i tracks the argument position so that each argument is paired with the declared
            // parameter at the same index.
            var i = 0
            for (next2 in arguments) {
                val i2 = i + 1
                val typeParameterDescriptor = typeParameterDescriptors?.getOrNull(i)
                if ((typeParameterDescriptor == null || two == null || !two.contains(typeParameterDescriptor)) &&
                    !next2.isStarProjection &&
                    !descriptor.contains(next2.type.constructor.declarationDescriptor) &&
                    next2.type.constructor != typeParameter.constructor
                ) {
                    val j4: KotlinType = next2.type
                    j4.collectReachableTypeParams(typeParameter, descriptor, two)
                }
                i = i2
            }
        }
    }
}

/**
 * A linear scan that returns the first annotation with this name, or null when there is none.
 * Later duplicates are never reached.
 */
fun Annotations.findAnnotation(fqName: FqName): AnnotationDescriptor? {
    val iterator = iterator()
    while (iterator.hasNext()) {
        val annotationDescriptor = iterator.next()
        if (annotationDescriptor.fqName == fqName) return annotationDescriptor
    }
    return null
}

fun FunctionDescriptor.countValueParameters(): Int {
    return valueParameters.size
}

fun KotlinType.getBuiltIns3(): KotlinBuiltIns {
    return constructor.builtIns
}

/**
 * Returns null for any type that is not abbreviated, so the result can be passed straight to
 * wrapAbbreviation, which then leaves the type unwrapped.
 */
fun KotlinType.getAbbreviation(): KotlinType? {
    return if (this is AbbreviatedType) abbreviation else null
}

// Prefers the first bound that is a real class (not an interface or annotation class).
fun TypeParameterDescriptor.getPrimaryUpperBound(): KotlinType {
    upperBounds.isEmpty()
    val classBound = upperBounds.firstOrNull { bound ->
        val declarationDescriptor = bound.constructor.declarationDescriptor as? ClassDescriptor
        declarationDescriptor != null &&
                declarationDescriptor.kind != ClassKind.INTERFACE &&
                declarationDescriptor.kind != ClassKind.ANNOTATION_CLASS
    }
    // Without a class bound, the first declared bound is used. first() throws
    // NoSuchElementException when there are no bounds at all.
    return classBound ?: upperBounds.first()
}

/**
 * Lets a lazy storage value act as a property delegate, with each read calling invoke.
 */
fun <T> LazyValue<T>.getValue(p: KProperty<*>): T = invoke()

fun Annotations.hasAnnotation(fqName: FqName): Boolean {
    return findAnnotation(fqName) != null
}

/**
 * Returns true when some upper bound mentions the parameter's own type, as in T : Comparable<T>,
 * and, if constructor2 is given, that bound's constructor equals constructor2. visited is passed
 * on so that arguments for parameters in it are not searched. A parameter with no bounds gives
 * false.
 */
fun hasRecursiveBound(
    typeParameter: TypeParameterDescriptor,
    constructor2: TypeConstructor? = null,
    visited: MutableSet<TypeParameterDescriptor>? = null
): Boolean {
    val upperBounds = typeParameter.upperBounds
    if (!upperBounds.isEmpty()) {
        for (next in upperBounds) {
            if (next.containsTypeConstructor(typeParameter.defaultType.constructor, visited) &&
                (constructor2 == null || next.constructor == constructor2)
            ) {
                return true
            }
        }
    }
    return false
}

/**
 * Carries origin's abbreviation, if any, over to this type. A non-abbreviated origin leaves the
 * result unwrapped.
 */
fun UnwrappedType.abbreviateWithOrigin(origin: KotlinType): UnwrappedType {
    return wrapAbbreviation(origin.getAbbreviation())
}

/**
 * An empty list throws, and a single type is returned unchanged. Otherwise an error member makes
 * the result an error type. If any member is flexible, the result is flexible: its lower bound
 * intersects the lower bounds and its upper bound intersects the upper bounds. Example: for [A,
 * B..B?], the lower bound is intersect(A, B) and the upper bound is intersect(A, B?).
 */
fun ArrayList<UnwrappedType>.intersectTypes(): UnwrappedType {
    val size = size
    if (size == 0) {
        throw IllegalStateException("Expected some types".toString())
    } else if (size != 1) {
        var isError = false
        var isRaw = false
        val collection = map { next ->
            isError = if (isError || next.isError) true else false
            if (next is SimpleType) {
                next
            } else if (next is FlexibleType) {
                if (next.isDynamic()) {
                    // This returns from intersectTypes itself, not only from the map lambda. A
                    // dynamic member is therefore the result even when an earlier member was an
                    // error type.
                    return next
                }
                // isRaw only marks that some member is flexible, and its lower bound stands in for
                // it in collection.
                isRaw = true
                next.lowerBound
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
        if (isError) {
            // The error type's debug text is this list's toString.
            return ErrorUtils.createErrorType(ErrorKind.INTERSECTION_OF_ERROR_TYPES, toString())
        }
        val factory = TypeIntersector
        val intersection = if (!isRaw) {
            factory.intersectTypes(collection)
        } else {
            val collection2 = map { next2 -> next2.upperIfFlexible() }
            FlexibleTypes.flexibleType(factory.intersectTypes(collection), factory.intersectTypes(collection2))
        }
        return intersection
    } else {
        return single()
    }
}

// Fills the autofill structure from the node's own semantics and from its merged configuration.
fun populateAutofillStructure(
    structure: ViewStructure,
    semanticsNode: SemanticsInfo,
    autofillId: AutofillId,
    id: String,
    rectManager: RectManager
) {
    // The cast requires each SemanticsInfo reached here, including children below, to be a
    // LayoutNode; any other implementation throws ClassCastException.
    val layoutNode = semanticsNode as LayoutNode
    var contentDataType: ContentDataType? = null
    var isEditable = false
    var toggleableState: ToggleableState? = null
    var contentType: ContentType? = null
    var selected: Boolean? = null
    var role: Role? = null
    var isPassword = false
    var maxTextLength: Int? = null
    var editableText: AnnotatedString? = null
    // The first pass reads only this node's own properties. Some are written to the structure at
    // once, and the rest are held in locals until both passes finish. Keys not listed are ignored.
    layoutNode.semanticsConfiguration?.props?.forEach { key, value ->
        when (key) {
            SemanticsProperties.ContentDataType -> contentDataType = value as ContentDataType
            SemanticsProperties.ContentDescription ->
                (value as List<String>).firstOrNull()?.let { structure.setContentDescription(it) }
            SemanticsProperties.ContentType -> contentType = value as ContentType
            SemanticsProperties.EditableText -> editableText = value as AnnotatedString
            SemanticsProperties.Focused -> structure.setFocused(value as Boolean)
            SemanticsProperties.MaxTextLength -> maxTextLength = value as Int
            // The presence of the Password key alone marks the field; its value is not read.
            SemanticsProperties.Password -> isPassword = true
            SemanticsProperties.Role -> role = value as Role
            SemanticsProperties.Selected -> selected = value as Boolean
            SemanticsProperties.ToggleableState -> toggleableState = value as ToggleableState
            SemanticsActions.OnClick -> structure.setClickable(true)
            SemanticsActions.OnLongClick -> structure.setLongClickable(true)
            SemanticsActions.RequestFocus -> structure.setFocusable(true)
            SemanticsActions.SetText -> isEditable = true
        }
    }

    // Merging works on a copy, so the node's own configuration is never altered.
    var mergedConfig = layoutNode.semanticsConfiguration
    if (mergedConfig != null && mergedConfig.isMergingSemanticsOfDescendants && !mergedConfig.isClearingSemantics) {
        mergedConfig = mergedConfig.copy()
        val nodes = MutableObjectList<SemanticsInfo>(layoutNode.childrenInfo.size)
        nodes.addAll(layoutNode.childrenInfo)
        // Walks descendants depth first, taking from the end of the list. A child with no
        // configuration, or one that merges its own descendants, is left out along with its
        // subtree. A clearing child adds its own properties but not its children's.
        while (nodes.isNotEmpty()) {
            val child = nodes.removeAt(nodes.lastIndex) as LayoutNode
            val childConfig = child.semanticsConfiguration
            if (childConfig != null && !childConfig.isMergingSemanticsOfDescendants) {
                mergedConfig.mergeChild(childConfig)
                if (!childConfig.isClearingSemantics) {
                    nodes.addAll(child.childrenInfo)
                }
            }
        }
    }

    var textList: List<AnnotatedString>? = null
    // Only Disabled and Text are taken from the merged set; every other property comes from the
    // first pass.
    mergedConfig?.props?.forEach { key, value ->
        when (key) {
            SemanticsProperties.Disabled -> structure.setEnabled(false)
            SemanticsProperties.Text -> textList = value as List<AnnotatedString>
        }
    }

    // The root node, which has no parent, uses virtual id -1, and every other node uses its
    // semantics id.
    val virtualId = if (layoutNode.parentInfo != null) layoutNode.semanticsId else -1
    structure.setAutofillId(autofillId, virtualId)
    structure.setId(virtualId, id, null, null)

    // The type is text when the node declares any content data type or accepts SetText. Otherwise
    // it is toggle when a toggleable state exists, and no type is set at all when neither holds.
    var autofillType: Int? = View.AUTOFILL_TYPE_TEXT
    if (contentDataType == null && !isEditable) {
        autofillType = if (toggleableState != null) View.AUTOFILL_TYPE_TOGGLE else null
    }
    if (autofillType != null) {
        structure.setAutofillType(autofillType)
    }
    contentType?.let { autofillHints(it) }?.let { hints ->
        structure.setAutofillHints(hints)
    }

    // The arguments are left, top, scroll x, scroll y, width and height. Scroll is always 0, and
    // the size comes from the rect: left 10 and right 110 give width 100.
    rectManager.rects.withRect(layoutNode.semanticsId) { left, top, right, bottom ->
        structure.setDimens(left, top, 0, 0, right - left, bottom - top)
    }

    selected?.let { structure.setSelected(it) }
    // A toggleable state makes the node checkable, and only On reports checked, so Off and
    // Indeterminate read as unchecked. Without a toggleable state, Selected stands in for checked,
    // except on tabs.
    if (toggleableState != null) {
        structure.setCheckable(true)
        structure.setChecked(toggleableState == ToggleableState.On)
    } else {
        selected?.let { isSelected ->
            if (role != Role.Tab) {
                structure.setCheckable(true)
                structure.setChecked(isSelected)
            }
        }
    }

    // Takes the first hint of the Password content type. The node is sensitive when its own
    // content type carries that hint or when it has the Password property.
    val passwordHint = autofillHints(ContentType.Password)!!.first()
    val hasPasswordHint = contentType?.let { autofillHints(it) }?.contains(passwordHint) == true
    val isSensitive = isPassword || hasPasswordHint
    if (isSensitive) {
        ViewStructureCompat.markSensitive(structure)
    }

    // A transparent outer coordinator reports the node as INVISIBLE.
    structure.setVisibility(if (layoutNode.nodes.outerCoordinator.isTransparent()) View.INVISIBLE else View.VISIBLE)

    // Each text segment is followed by a newline, so segments a and b become a, newline, b,
    // newline, including the trailing newline.
    textList?.let { texts ->
        var text = ""
        for (i in texts.indices) {
            text += texts[i].text + '\n'
        }
        structure.setText(text)
        structure.setClassName("android.widget.TextView")
    }

    // The role-based class name applies only to leaf nodes, and it overrides the TextView name set
    // just above.
    if (layoutNode.childrenInfo.isEmpty()) {
        role?.toLegacyClassName()?.let { structure.setClassName(it) }
    }

    // Editable nodes are always EditText, overriding any class name set earlier. The max length is
    // only set on API 28 and above, where setMaxTextLength exists.
    if (isEditable) {
        structure.setClassName("android.widget.EditText")
        if (Build.VERSION.SDK_INT >= 28) {
            maxTextLength?.let { structure.setMaxTextLength(it) }
        }
        editableText?.let { structure.setAutofillValue(AutofillValue.forText(it.text)) }
        if (isSensitive) {
            ViewStructureCompat.markSensitiveInput(structure)
        }
    }
}

/**
 * Returns the type itself when both the old and the new annotation sets are empty. Otherwise the
 * unwrapped type gets attributes whose annotations are replaced by the given set.
 */
fun KotlinType.withAnnotations(annotations: Annotations): KotlinType {
    return if (this.annotations.isEmpty() && annotations.isEmpty()) this else unwrap().replaceAttributes(
        attributes.replaceAnnotations(annotations)
    )
}

/**
 * Replaces each argument of a generic type with a TypeParameterTypeProjection built from the
 * parameter declared at that position. For a flexible type this is done per bound and the pair is
 * rebuilt. Types with no parameters or no declaration descriptor are kept as they are. Any
 * abbreviation on the original is then reattached through abbreviateWithOrigin.
 */
fun KotlinType.expandType(): UnwrappedType {
    val unwrap = unwrap()
    val expanded: UnwrappedType = when (unwrap) {
        is FlexibleType -> {
            val lowerBound = unwrap.lowerBound
            val lowerBound2: SimpleType = if (lowerBound.constructor.parameters
                    .isEmpty() || lowerBound.constructor.declarationDescriptor == null
            ) {
                lowerBound
            } else {
                val collection = lowerBound.constructor.parameters.map { f0 -> TypeParameterTypeProjection(f0) }
                lowerBound.replaceArguments(collection)
            }
            val upperBound = unwrap.upperBound
            val upperBound2: SimpleType = if (upperBound.constructor.parameters
                    .isEmpty() || upperBound.constructor.declarationDescriptor == null
            ) {
                upperBound
            } else {
                val collection2 = upperBound.constructor.parameters.map { f1 -> TypeParameterTypeProjection(f1) }
                upperBound.replaceArguments(collection2)
            }
            FlexibleTypes.flexibleType(lowerBound2, upperBound2)
        }
        is SimpleType -> {
            if (unwrap.constructor.parameters
                    .isEmpty() || unwrap.constructor.declarationDescriptor == null
            ) {
                unwrap
            } else {
                val collection3 = unwrap.constructor.parameters.map { f2 -> TypeParameterTypeProjection(f2) }
                unwrap.replaceArguments(collection3)
            }
        }
        else -> {
            throw NoWhenBranchMatchedException()
        }
    }
    return expanded.abbreviateWithOrigin(unwrap)
}

// The Android autofill hints of a content type.
private fun autofillHints(contentType: ContentType): Array<String>? = contentType.contentHints
