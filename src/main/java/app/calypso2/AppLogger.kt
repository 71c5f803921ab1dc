/*
 * Gathers unrelated static helpers behind one abstract class. They decode a card event record from
 * hex into a CardEvent by following presence bitmaps, and convert between binary, hex and
 * day-count encodings. Others map result codes to fixed integers, report device network state, and
 * run several type-system and focus-layout routines. The helpers share no state: each works only
 * on its arguments and the objects it is handed, so they can be called in any order.
 * parseCardEvent, daysSince1997 and binaryToHex all work on strings of '0' and '1' characters.
 */
package app.calypso2

import androidx.core.widget.EdgeEffectCompat

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt

import node.DelegatingNode
import node.LayoutNode
import node.Nodes

import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.widget.EdgeEffect
import android.widget.EditText

import node.FocusTargetNode

import resolve.ClassifierResolver
import resolve.ValidityCountdown

import com.minevel.calypsomodule.card.CardEvent

import eu.zensarel.sdkticketing.library.extensions.toTreat

import java.lang.reflect.Method
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.nio.ByteBuffer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Enumeration
import java.util.Locale
import java.util.TimeZone

import modifier.ModifierNode

import futures.KeyboardHost
import futures.Spec
import futures.TypeRef

import androidx.compose.ui.unit.Density

import typesystem.KotlinType
import types.RemoteServiceStatusListener
import types.TypeConstructor

import checker.ClassicTypeChecks
import checker.TypeSystemContext

import errors.SessionInfo

import model.AppServices
import model.SimpleType

import fling.FlingConstants

import descriptors.ClassDescriptor
import descriptors.ConsentSettings
import descriptors.ConstructorDescriptor
import descriptors.DeclarationDescriptor
import descriptors.ModuleDescriptor
import descriptors.ParameterRef
import descriptors.TypeParameterDescriptor
import descriptors.ValidationResult


import app.codec.BinaryDecoder

import formats.CompactDateFormat

import dates.DateParser

import checks.ValueCheck
import filters.InputFilter

import kotlin.math.roundToInt


import resources.ResourceId
import resources.ResourceText

import provider.ResourceProvider

import errors.ApplicationErrorCode

import bounds.FocusDirectionStates
import bounds.FocusKeys
import bounds.FocusState

import direction.FocusDirections

import lazy.ItemCallback
import lazy.LazyListLayoutInfo
import lazy.LazyListState

import refs.ValueRef

import typeparams.TypeParameterUtils

import app.collections.scatter.ScatterVector

abstract class AppLogger {

    companion object {

        /**
         * Discards its message. The log calls in parseCardEvent, including the string
         * concatenation for the event code, still run but produce no output.
         */
        @JvmStatic
        fun logMessage(message: String) {
            // No-op.
        }

        /** The contract parser's name for logMessage. */
        @JvmStatic
        fun log(message: String) = logMessage(message)

        /** An 8-bit field as two hex digits, e.g. "00111111" gives "3F". */
        @JvmStatic
        fun decodeBits(bits: String): String = String.format("%02X", Integer.parseInt(bits, 2))

        /**
         * Returns the host address of the first non-loopback IPv4 address found, or an empty
         * string when there is none or enumeration fails. The context argument is not read.
         */
        @JvmStatic
        fun withTimeout(context: Context): String {
            // Any exception from listing interfaces or addresses goes to toTreat, and the method
            // then falls through to the empty result.
            try {
                val networkInterfaces: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
                while (networkInterfaces.hasMoreElements()) {
                    val intf = networkInterfaces.nextElement()
                    val enumIpAddr: Enumeration<InetAddress> = intf.inetAddresses
                    while (enumIpAddr.hasMoreElements()) {
                        val inetAddress: InetAddress = enumIpAddr.nextElement()
                        // Interfaces and their addresses are visited in enumeration order, so when
                        // several interfaces are up, that order decides which address comes back.
                        // IPv6 addresses are passed over by the Inet4Address check.
                        if (!inetAddress.isLoopbackAddress) {
                            // Cast to Inet4Address to access the IPv4-specific functionality
                            if (inetAddress is Inet4Address) {
                                // Return the host address
                                return inetAddress.hostAddress ?: ""
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.toTreat()
            }
            return ""
        }


        /**
         * Packs two floats into one Long: the raw IEEE bits of firstValue go in the high 32 bits
         * and those of secondValue in the low 32 bits.
         */
        @JvmStatic
        fun adaptPair(firstValue: Float, secondValue: Float): Long {
            val firstBits = firstValue.toRawBits().toLong()
            val secondBits = secondValue.toRawBits().toLong()
            // The mask is needed because a negative float has raw bits that form a negative Int,
            // which sign-extends when widened. For -1f, 0xBF800000 would otherwise set the whole
            // high half. Example: adaptPair(1f, 0f) gives 0x3F80000000000000.
            return firstBits shl 32 or (secondBits and 0xFFFFFFFF)
        }

        /**
         * Decodes a hex event record into a CardEvent. Fields are read at bit offsets that depend
         * on which presence bits are set. Most optional reads are individually guarded, but any
         * failure outside those guards makes the whole call return null.
         */
        @JvmStatic
        fun parseCardEvent(data: String): CardEvent? {
            try {
                // From here on, every position is an index into this string of '0' and '1'
                // characters.
                val binary = BinaryDecoder.hexToBinary(null, data)
                val event = CardEvent()
                // The date occupies bits 0 to 13 and the time bits 14 to 24, the same 14-bit and
                // 11-bit widths that the data block below steps over.
                event.eventDateStamp = BinaryDecoder.formatBinaryField(binary, 0, CompactDateFormat.DateCompact)
                event.eventTimeStamp = BinaryDecoder.formatBinaryField(binary, 14, CompactDateFormat.TimeCompact)
                // Taking the arguments as start and length, as the later calls do, this reads 28
                // bits starting at 25, which end at 53, where the first optional field begins.
                // Reversing the string makes bitmap[i] test the i-th bit counted from the last one
                // read.
                val bitmap = StringBuilder(BinaryDecoder.safeSubstring(25, 28, binary)).reverse().toString()
                event.mainBitmap = bitmap

                // Optional fields that cannot be decoded are skipped.
                var offset = 53
                // The network id is 24 bits starting at 53, so the next field starts at 77 whether
                // or not this read succeeds.
                if (bitmap[1] == '1') {
                    try {
                        event.eventNetworkId = BinaryDecoder.readBinaryInt(53, 24, binary)
                    } catch (e: Exception) {
                    }
                    // The offset is set absolutely here because this is the first optional field;
                    // every later step adds to it. It advances even when the read fails, which
                    // keeps later fields aligned.
                    offset = 77
                }
                if (bitmap[2] == '1') {
                    try {
                        // The 8-bit code is split into two 4-bit parts: the first gives the
                        // transport type and the second the transaction type. For example,
                        // "00110101" yields parts "0011" and "0101", which decode to 3 and 5.
                        val eventCode = BinaryDecoder.safeSubstring(offset, 8, binary)
                        val parts = BinaryDecoder.splitChunks(4, eventCode)
                        logMessage(
                            ("\n                    DECODED EVENT CODE PARTS \n                    EVENT CODE " + eventCode
                                    + "\n                    \n                    EVENT CODE TRANSPORT TYPE => "
                                    + BinaryDecoder.readBinaryInt(0, 4, parts[0]) + "\n                    EVENT CODE TRANSACTION TYPE => "
                                    + BinaryDecoder.readBinaryInt(0, 4, parts[1]) + "\n                ").trimIndent()
                        )
                        // These three fields are set only after both parts have decoded inside the
                        // log call. A failure there leaves all three unset while the offset still
                        // advances by 8.
                        event.eventCodeTransportType = BinaryDecoder.readBinaryInt(0, 4, parts[0])
                        event.eventCodeTransactionType = BinaryDecoder.readBinaryInt(0, 4, parts[1])
                        event.eventCode = eventCode
                        logMessage("Event Code id : " + parts[0])
                    } catch (e: Exception) {
                    }
                    offset += 8
                }
                if (bitmap[3] == '1') {
                    try {
                        // The result is an 8-bit field, present only when bitmap bit 3 is set.
                        event.eventResult = BinaryDecoder.readBinaryInt(offset, 8, binary)
                    } catch (e: Exception) {
                    }
                    offset += 8
                }
                // The service provider is read without checking any bitmap bit. It always takes
                // the 8 bits at the current offset.
                try {
                    event.eventServiceProvider = BinaryDecoder.readBinaryInt(offset, 8, binary)
                } catch (e: Exception) {
                }
                // Trace: with bitmap bits 1 and 2 set and bit 3 clear, offset goes 53, 77, 85. The
                // provider then reads bits 85 to 92, and position starts at 93.
                var position = offset + 8
                // The remaining optional fields follow in bitmap-bit order: 7, 8, 11, 13 and 14
                // are 16 bits each, 19 is 8 bits, 21 is 16 bits and 25 is 5 bits. Each one
                // advances position even if its read fails.
                if (bitmap[7] == '1') {
                    try {
                        event.eventDestination = BinaryDecoder.readBinaryInt(position, 16, binary)
                    } catch (e: Exception) {
                    }
                    position += 16
                }
                if (bitmap[8] == '1') {
                    try {
                        event.eventLocationId = BinaryDecoder.readBinaryInt(position, 16, binary)
                    } catch (e: Exception) {
                    }
                    position += 16
                }
                if (bitmap[11] == '1') {
                    try {
                        event.eventRouteNumber = BinaryDecoder.readBinaryInt(position, 16, binary)
                    } catch (e: Exception) {
                    }
                    position += 16
                }
                if (bitmap[13] == '1') {
                    try {
                        event.eventJourneyRun = BinaryDecoder.readBinaryInt(position, 16, binary)
                    } catch (e: Exception) {
                    }
                    position += 16
                }
                if (bitmap[14] == '1') {
                    try {
                        event.eventVehicleId = BinaryDecoder.readBinaryInt(position, 16, binary)
                    } catch (e: Exception) {
                    }
                    position += 16
                }
                if (bitmap[19] == '1') {
                    try {
                        event.eventJourneyInterchanges = BinaryDecoder.readBinaryInt(position, 8, binary)
                    } catch (e: Exception) {
                    }
                    position += 8
                }
                if (bitmap[21] == '1') {
                    try {
                        event.eventTotalJourneys = BinaryDecoder.readBinaryInt(position, 16, binary)
                    } catch (e: Exception) {
                    }
                    position += 16
                }
                if (bitmap[25] == '1') {
                    try {
                        event.eventContractPointer = BinaryDecoder.readBinaryInt(position, 5, binary)
                    } catch (e: Exception) {
                    }
                    position += 5
                }
                // Bit 27 marks a data block that starts with its own 5-bit presence bitmap. That
                // bitmap is also reversed, and the block's fields start right after it.
                if (bitmap[27] == '1') {
                    val dataBitmap = StringBuilder(BinaryDecoder.safeSubstring(position, 5, binary)).reverse().toString()
                    var dataOffset = position + 5
                    if (dataBitmap[0] == '1') {
                        event.eventDataDateFirstStamp =
                            BinaryDecoder.formatBinaryField(binary, dataOffset, CompactDateFormat.DateCompact)
                        // The offset is reset to position plus 5 bitmap bits plus 14 date bits.
                        // When the date is absent, the time is read directly at position + 5.
                        dataOffset = position + 19
                    }
                    if (dataBitmap[1] == '1') {
                        event.eventDataTimeFirstStamp =
                            BinaryDecoder.formatBinaryField(binary, dataOffset, CompactDateFormat.TimeCompact)
                        // The first-stamp time is 11 bits wide, matching the main time field.
                        dataOffset += 11
                    }
                    // When there is no first-stamp date, the first validation date falls back to
                    // the event's own date combined with the first-stamp time. Either way, a
                    // failure leaves firstValidationDate unset.
                    try {
                        val firstDateStamp = event.eventDataDateFirstStamp
                        if (!firstDateStamp.isNullOrEmpty()) {
                            event.firstValidationDate = BinaryDecoder.parseDateTime(
                                event.eventDataDateFirstStamp ?: "",
                                event.eventDataTimeFirstStamp ?: ""
                            )
                        } else {
                            event.firstValidationDate = BinaryDecoder.parseDateTime(
                                event.eventDateStamp,
                                event.eventDataTimeFirstStamp ?: ""
                            )
                        }
                    } catch (e: Exception) {
                    }
                    // This line is not guarded locally, so a failure here makes parseCardEvent
                    // return null. Both validation dates are only ever set when the data block is
                    // present.
                    event.lastValidationDate = BinaryDecoder.parseDateTime(event.eventDateStamp, event.eventTimeStamp)
                    if (dataBitmap[2] == '1') {
                        // The simulation (1 bit), trip (2 bits) and route direction (2 bits) reads
                        // are also unguarded. Note that the route direction does not advance the
                        // offset, since nothing follows it.
                        event.eventDataSimulation = BinaryDecoder.readBinaryInt(dataOffset, 1, binary)
                        dataOffset++
                    }
                    if (dataBitmap[3] == '1') {
                        event.eventDataTrip = BinaryDecoder.readBinaryInt(dataOffset, 2, binary)
                        dataOffset += 2
                    }
                    if (dataBitmap[4] == '1') {
                        event.eventDataRouteDirection = BinaryDecoder.readBinaryInt(dataOffset, 2, binary)
                    }
                }
                return event
            } catch (e: Exception) {
                // Returns null for any unguarded failure, such as a bad hex conversion, an
                // undecodable main date or time, or a binary string too short for the bitmap
                // lookups up to index 27.
                return null
            }
        }

        /**
         * Maps a numeric result code to a fixed integer. Codes 1106 and 1109 share a value. Any
         * unlisted code, and a failure in the opening block, both give the same value as the else
         * branch.
         */
        @JvmStatic
        fun getErrorMessageRes(resultCode: Int): Int {
            try {
                val loginUserErrorCode = ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND
            } catch (e: Exception) {
                e.toTreat()
                return 2132017465
            }
            return when (resultCode) {
                1102 -> 2132017470
                1104 -> 2132017464
                999 -> 2132017475
                1107 -> 2132018510
                1110 -> 2132017523
                1106, 1109 -> 2132017693
                1111 -> 2132017694
                1 -> 2132018475
                2 -> 2132018476
                3 -> 2132018477
                400 -> 2132018478
                503 -> 2132018479
                500 -> 2132018484
                510 -> 2132018485
                50001011 -> 2132018480
                50001054 -> 2132018481
                50001122 -> 2132018482
                50001123 -> 2132018483
                else -> 2132017465
            }
        }

        /**
         * The same index is used for keyAt and valueAt, so it must be valid for both.
         */
        @JvmStatic
        fun createBuiltIn(resources: ResourceProvider, index: Int): ResourceId {
            return ResourceId.from(resources.keyAt(index), resources.valueAt(index))
        }


        /**
         * Converts a binary string to hex with no leading zero digits. For example, "101011" is
         * padded to "00101011" and gives "2B", while "00001111" gives "F" rather than "0F". An
         * empty or all-zero input gives "0".
         */
        @JvmStatic
        fun binaryToHex(binary: String): String
        {
            // Remove leading zeros
            var normalizedBinary = binary
            // Leading zeros are stripped before padding, which is why whole leading zero nibbles
            // never appear in the output.
            while (normalizedBinary.isNotEmpty() && normalizedBinary[0] == '0') {
                normalizedBinary = normalizedBinary.substring(1)
            }

            val value = if (normalizedBinary.isEmpty()) "0" else normalizedBinary

            // Pad binary to multiple of 4
            var padded = value
            // Left-padding to a multiple of 4 makes every chunk a full nibble. For example, "101"
            // becomes "0101".
            while (padded.length % 4 != 0) {
                padded = "0" + padded
            }

            val output = StringBuilder()
            val chunks = padded.chunked(4)

            for (chunk in chunks) {
                // Each 4-bit chunk is parsed as a Short and written as two big-endian bytes, and
                // each byte is formatted with two hex digits. So "1011" becomes 11, the bytes 00
                // and 0B, and the text "000B".
                val bytes = ByteBuffer.allocate(2).putShort(chunk.toShort(2)).array()
                val hex = buildString {
                    bytes.forEach { append(String.format("%02X", it)) }
                }

                val formatted = when {
                    hex.length < 1 -> "0".repeat(1 - hex.length) + hex
                    // Of those four characters, only the last one carries the nibble's value, so
                    // only that digit is kept.
                    hex.length > 1 -> {
                        // Keep only the last hex digit
                        hex.substring(hex.length - 1, hex.length)
                    }
                    else -> hex
                }

                output.append(formatted)
            }

            return output.toString()
        }


        /**
         * Counts the whole calendar days from 1 January 1997 to the parsed date and returns that
         * count through Errors.toPaddedBinary at width 14. For example, 11 January 1997 gives a
         * count of 10. Any failure gives the same call with 0.
         */
        @JvmStatic
        fun daysSince1997(actual: String): String
        {

            try
            {

                // DateParser decides which input formats are accepted. A parse failure lands in
                // the catch below.
                val selectedDate = DateParser.parse(actual)

                val  dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
                val cal = Calendar.getInstance()
                cal.time = selectedDate

                // The epoch is parsed in the Europe/Paris zone, and its calendar reads year, month
                // and day in that zone, so the start is exactly 1 January 1997.
                dateFormat.timeZone = TimeZone.getTimeZone("Europe/Paris")
                val parsedDate = dateFormat.parse("01/01/1997 00:00:00")

                var calendar = Calendar.getInstance()

                calendar.time = parsedDate!!
                calendar.timeZone = TimeZone.getTimeZone("Europe/Paris")
                val initialDate = LocalDate.of(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)
                )

                calendar = Calendar.getInstance()
                calendar.time = selectedDate
                // cal came from Calendar.getInstance(), so the selected date's day is read in the
                // device's default zone, not in Paris.
                calendar.timeZone = cal.timeZone
                val finalDate = LocalDate.of(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)
                )

                // ChronoUnit.DAYS.between counts whole days between the two LocalDates. A date
                // before 1997 gives a negative count.
                val daysBetween = ChronoUnit.DAYS.between(initialDate, finalDate).toInt()

                return Errors.toPaddedBinary(daysBetween, 14)
            }
            catch(ex : Exception)
            {
            }

            return Errors.toPaddedBinary(0, 14)

        }

        /**
         * Returns the declared type parameters, extended with those of enclosing declarations when
         * the class is inner or sits directly in a ModuleDescriptor.
         */
        @JvmStatic
        fun getAllTypeParameters(
            klass: ValidationResult
        ): List<TypeParameterDescriptor> = klass.declaredTypeParameters.let { declared ->
            if (!klass.isInner && klass.containingDeclaration !is ModuleDescriptor) {
                // A non-inner class whose container is not a ModuleDescriptor only sees its own
                // parameters.
                declared
            } else {
                // Starting from the container (drop(1) skips klass), this collects type parameters
                // from the leading run of ModuleDescriptor ancestors. It stops at the first
                // ancestor of another kind, and constructors are excluded.
                val outerTypeParameters = generateSequence<DeclarationDescriptor>(klass) { it.containingDeclaration }
                    .drop(1)
                    .takeWhile { it is ModuleDescriptor }
                    .filter { it !is ConstructorDescriptor }
                    .flatMap { (it as ModuleDescriptor).typeParameters.asSequence() }
                    .toList()

                // This adds the parameters of the nearest ClassDescriptor ancestor's type
                // constructor, or nothing if no such ancestor exists.
                val typeParametersOfContainingClass = generateSequence<DeclarationDescriptor>(klass) { it.containingDeclaration }
                    .drop(1)
                    .filterIsInstance<ClassDescriptor>()
                    .firstOrNull()
                    ?.typeConstructor
                    ?.parameters
                    ?: emptyList<TypeParameterDescriptor>()

                // With nothing inherited, the result is exactly the declared list.
                if (outerTypeParameters.isEmpty() && typeParametersOfContainingClass.isEmpty()) {
                    klass.declaredTypeParameters
                } else {
                    // Each inherited parameter is wrapped in a ParameterRef that is given klass
                    // and declared.size. The wrapped entries follow the declared ones in the
                    // result, outer parameters before those of the containing class.
                    val outerTypeParameterAux = (outerTypeParameters + typeParametersOfContainingClass).map {
                        ParameterRef(
                            it,
                            klass,
                            declared.size
                        )
                    }
                    declared + outerTypeParameterAux
                }
            }
        }

        /**
         * Approximates a type by following type-parameter upper bounds recursively, adjusting
         * nullability on the way back. It returns null when a cycle is met or a bound cannot be
         * resolved.
         */
        @JvmStatic
        fun connectBridge(type: AppServices, visitedTypeParameterTypes: HashSet<TypeConstructor>): AppServices? {
            val typeSystemContext: TypeSystemContext = TypeSystemContext
            val unwrappedType = typeSystemContext.typeConstructorOf(type)

            // The set is shared across the whole recursion and entries are never removed, so a
            // type constructor reached a second time by any path yields null. Callers need a fresh
            // set for each independent query.
            val wasAdded = visitedTypeParameterTypes.add(unwrappedType)
            if (!wasAdded) {
                return null // Already visited
            }

            val denotable = ClassicTypeChecks.typeParameterOf(unwrappedType)

            // This branch handles types that are not type parameters: intersections are resolved
            // through their classifier, and every other type is returned as it is.
            if (denotable == null) {
                if (ClassicTypeChecks.isIntersection(unwrappedType)) {
                    // Only KotlinType values can be resolved here; any other AppServices
                    // implementation throws.
                    if (type !is KotlinType) {
                        throw IllegalArgumentException(
                            "ClassicTypeSystemContext couldn't handle: $type, ${type::class}"
                        )
                    }

                    val supertype = ClassifierResolver.classifierOrNull(type) ?: return null
                    val approximatedUpperBound = connectBridge(supertype, visitedTypeParameterTypes)
                        ?: return null

                    // For a nullable intersection, the original type is kept if the bound is
                    // nullable or is a type-pool SimpleType. Otherwise the not-null form of the
                    // bound is returned.
                    if (ClassicTypeChecks.isSomeNullable(type)) {
                        val nullable = ClassicTypeChecks.isSomeNullable(approximatedUpperBound) ||
                                (approximatedUpperBound is SimpleType && ClassicTypeChecks.isTypePool(approximatedUpperBound))

                        return if (nullable) type else typeSystemContext.makeNotNullable(approximatedUpperBound)
                    }

                    return approximatedUpperBound
                }

                return type
            }

            // Any denotable classifier that is not a TypeParameterDescriptor is rejected with an
            // exception.
            if (denotable !is TypeParameterDescriptor) {
                throw IllegalArgumentException(
                    "ClassicTypeSystemContext couldn't handle: $denotable, ${denotable::class}"
                )
            }

            // The parameter's primary upper bound is resolved recursively, sharing the visited
            // set.
            val declaration = TypeParameterUtils.getPrimaryUpperBound(denotable)
            val suppertype = connectBridge(declaration, visitedTypeParameterTypes)
                ?: return null // The upper bound could not be computed

            val isIntersectionNotNull =
                ClassicTypeChecks.isIntersection(typeSystemContext.typeConstructorOf(declaration)) ||
                        (declaration is SimpleType && ClassicTypeChecks.isTypePool(declaration))

            // A nullable type whose resolved bound is a type pool, and whose declared bound is an
            // intersection or type pool, gives the not-null declared bound.
            if (
                suppertype is SimpleType &&
                ClassicTypeChecks.isTypePool(suppertype) &&
                ClassicTypeChecks.isSomeNullable(type) &&
                isIntersectionNotNull
            ) {
                return typeSystemContext.makeNotNullable(declaration)
            }

            // A raw-flagged SimpleType with a non-nullable resolved bound gives that bound made
            // not-null. In every other case, the resolved bound is returned unchanged.
            if (
                !ClassicTypeChecks.isSomeNullable(suppertype) &&
                type is SimpleType &&
                ClassicTypeChecks.isRawFlag(type)
            ) {
                return typeSystemContext.makeNotNullable(suppertype)
            }

            return suppertype
        }


        /**
         * True exactly when the field's inputType is non-zero.
         */
        @JvmStatic
        fun EditText.checkType():Boolean
        {
            if(this.inputType != 0) return true

            return false
        }


        /**
         * Returns the check's description when the input is rejected, and null when it is
         * accepted.
         */
        @JvmStatic
        fun checkMessage(valueCheck: ValueCheck, input: InputFilter): String?
        {
            if (!valueCheck.accepts(input)) {
                return valueCheck.describe()
            }

            return null
        }

        /**
         * Reports whether the active network can carry traffic. Any exception, such as a missing
         * service or permission, is passed to toTreat and reported as not connected.
         */
        @JvmStatic
        fun isNetworkConnected(wrapper: ContextWrapper): Boolean {
            try {
                val manager = wrapper.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // From API 29, the active network's capabilities are inspected. Earlier versions
                // use the older NetworkInfo connected flag.
                if (Build.VERSION.SDK_INT >= 29) {
                    val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                    // Because && binds tighter than ||, this is false when capabilities are null
                    // or when none of cellular, Wi-Fi or Ethernet is present. A network with only
                    // another transport type, such as a VPN, counts as disconnected.
                    if (networkCapabilities == null || !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        && !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        && !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    ) {
                        return false
                    }
                } else {
                    // A null activeNetworkInfo means no active network.
                    val activeNetworkInfo = manager.activeNetworkInfo ?: return false
                    if (!activeNetworkInfo.isConnected) {
                        return false
                    }
                }
                return true
            } catch (e: Exception) {
                e.toTreat()
                return false
            }
        }

        /**
         * Decides whether a fling velocity is handed to the edge effect. It returns the whole
         * velocity when absorbed and 0 otherwise.
         */
        @JvmStatic
        fun databaseFragment(edgeEffect: EdgeEffect, horizontal: Float, size: Float, density: Density): Float {
            val FLING_FRICTION = FlingConstants.friction
            val INFLEXION = FlingConstants.inflexion

            // physicalCoefficient grows with density.density, so the same velocity meets more
            // scaled friction on denser screens.
            val physicalCoefficient = (density.density * 386.0878f * 160.0f * 0.84f).toDouble()
            // Only the magnitude is used; the sign of horizontal does not affect the distance.
            val velocity = (Math.abs(horizontal) * 0.35f).toDouble()  // This is the fraction of the velocity
            val scaledFriction = FLING_FRICTION * physicalCoefficient

            // Compute the fling distance for the given velocity.
            val l = Math.log(velocity / scaledFriction)
            // Together with l, this computes r = scaledFriction * (velocity /
            // scaledFriction)^(inflexion / inflexionDivisor), the predicted fling distance.
            val r = (Math.exp(INFLEXION / FlingConstants.inflexionDivisor * l) * scaledFriction).toFloat()

            // The threshold is the edge effect's current distance times size on API 31 and later.
            // Earlier versions use a threshold of zero, so absorption happens only when r is at
            // most 0.
            if (r <= (if (Build.VERSION.SDK_INT >= 31) {
                    EdgeEffectCompat.getDistance(edgeEffect)
                } else {
                    0f
                }) * size) {
                val velocityToPush = horizontal.roundToInt()
                if (Build.VERSION.SDK_INT >= 31) {
                    edgeEffect.onAbsorb(velocityToPush)
                } else {
                    // Before API 31, a velocity is pushed only into an edge effect that has
                    // finished animating.
                    if (edgeEffect.isFinished()) {
                        edgeEffect.onAbsorb(velocityToPush)
                    }
                }
                return horizontal
            }
            return 0f
        }



        /**
         * Parses "HH:mm" in the default locale, so the result falls on the formatter's epoch day.
         * For example, "07:30" becomes 07:30 on 1 January 1970 in the default zone. Unparseable
         * text throws ParseException, and a null parse result becomes Date(0).
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun parseTime(timeString:String): Date
        {
            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
            return sdf.parse(timeString) ?: Date(0)
        }



        /**
         * Finds the nearest ancestor focus target. If it shares this node's layout state it defers
         * (returns null); otherwise it grows a pinned item range on the node's LazyListState until
         * block returns a result, then returns that result.
         */
        @JvmStatic
        fun searchBeyondBounds(
            node: FocusTargetNode,
            direction: Int,
            block: (Any?) -> Any?
        ): Any? {
            // The ancestor walk uses parent links, which are only valid while the node is
            // attached.
            if (!node.b.isAttached) {
                error("visitAncestors called on an unattached node")
            }

            // Look for the closest focus target among the ancestors.
            var current: ModifierNode? = node.b.parent
            var layoutNode: LayoutNode? = Nodes.requireLayoutNode(node)
            var ancestorTarget: ModifierNode? = null
            search@ while (layoutNode != null) {
                // Layout nodes whose aggregate child kind set lacks the 0x400 bit are skipped as a
                // whole. Otherwise their modifier chain is scanned upward from the current node.
                if ((layoutNode.nodes.head.aggregateChildKindSet and 0x400) != 0) {
                    while (current != null) {
                        if ((current.kindSet and 0x400) != 0) {
                            // Each matching node is expanded depth-first through its delegates,
                            // using an explicit stack instead of recursion.
                            var candidate: ModifierNode? = current
                            var stack: ScatterVector<ModifierNode>? = null
                            while (candidate != null) {
                                if (candidate is FocusTargetNode) {
                                    ancestorTarget = candidate
                                    break@search
                                }
                                if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingNode) {
                                    var delegate = candidate.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x400) != 0) {
                                            // The first matching delegate replaces the candidate
                                            // directly. Once a second one appears, the pending
                                            // candidate and every further match go onto the stack,
                                            // which is created lazily with room for 16.
                                            count++
                                            if (count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = ScatterVector(arrayOfNulls<ModifierNode>(16), 0)
                                                }
                                                if (candidate != null) {
                                                    stack.add(candidate)
                                                    candidate = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // With exactly one matching delegate, the loop continues on it
                                    // without popping.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Otherwise the next candidate is popped; an empty or absent stack
                                // ends the expansion.
                                candidate = Nodes.pop(stack)
                            }
                        }
                        current = current.parent
                    }
                }
                // When a layout node is exhausted, the scan moves to its parent layout node and
                // starts from the tail of that node's chain.
                layoutNode = layoutNode.findParent()
                current = layoutNode?.nodes?.tail
            }

            val foundTarget = ancestorTarget as FocusTargetNode?
            if (foundTarget != null) {
                val key = FocusKeys.layoutKey
                // An ancestor sharing the same layout performs the search itself.
                if (foundTarget.a(key) as FocusState? == node.a(key) as FocusState?) {
                    return null
                }
            }

            val beyondBoundsLayout = node.a(FocusKeys.layoutKey) as FocusState?
            if (beyondBoundsLayout != null) {
                // Maps each focus direction to the matching layout direction; any other direction
                // throws.
                val layoutDirection = when (direction) {
                    FocusDirections.up -> FocusDirectionStates.above
                    FocusDirections.down -> FocusDirectionStates.below
                    FocusDirections.left -> FocusDirectionStates.left
                    FocusDirections.right -> FocusDirectionStates.right
                    FocusDirections.next -> FocusDirectionStates.after
                    FocusDirections.previous -> FocusDirectionStates.before
                    else -> throw IllegalStateException("Unsupported direction for beyond bounds layout")
                }

                val state = beyondBoundsLayout as LazyListState
                // The range search needs items, an existing range and a scrollable state.
                // Otherwise block is called once with NO_RANGE.
                if (state.layoutInfo.count() > 0 && state.layoutInfo.hasRange() && state.isScrollable) {
                    // The pinned range starts as a single item, taken at the first index when
                    // isForward reports true and at the last index otherwise.
                    val activeItemIndex =
                        if (state.isForward(layoutDirection)) state.layoutInfo.firstIndex()
                        else state.layoutInfo.lastIndex()

                    val rangeRef = ValueRef()
                    val pinnedItems = state.pinnedItems
                    val itemRange = LazyListLayoutInfo.ItemRange(activeItemIndex, activeItemIndex)
                    pinnedItems.range.add(itemRange)
                    rangeRef.value = itemRange

                    // Extend the pinned range by at most twice the visible item count.
                    var maxAttempts = state.layoutInfo.visibleCount() * 2
                    val countObserved = state.layoutInfo.count()
                    // The cap is also limited to the item count. With 5 visible and 8 total, 5 * 2
                    // = 10 is capped to 8 attempts.
                    if (maxAttempts > countObserved) {
                        maxAttempts = countObserved
                    }

                    var foundNode: Any? = null
                    var attempts = 0
                    // The loop stops when block returns a non-null value, when the current range
                    // can no longer scroll in the direction, or when the attempt cap is reached.
                    while (foundNode == null &&
                        state.canScrollItem(rangeRef.value as LazyListLayoutInfo.ItemRange, layoutDirection) &&
                        attempts < maxAttempts
                    ) {
                        val currentRange = rangeRef.value as LazyListLayoutInfo.ItemRange
                        var start = currentRange.start
                        var end = currentRange.end
                        // Each attempt widens the range by one item at its leading edge: the end
                        // moves when going forward, the start otherwise.
                        if (state.isForward(layoutDirection)) {
                            end++
                        } else {
                            start--
                        }
                        val nextRange = LazyListLayoutInfo.ItemRange(start, end)
                        // The new range is pinned before the old one is released, so items covered
                        // by both stay pinned the whole time.
                        state.pinnedItems.range.add(nextRange)
                        state.pinnedItems.range.remove(rangeRef.value as LazyListLayoutInfo.ItemRange)
                        rangeRef.value = nextRange
                        attempts++
                        Nodes.requireLayoutNode(state).remeasure()

                        // block runs after the remeasure, so it sees the layout with the widened
                        // pinned range.
                        foundNode = block.invoke(
                            ItemCallback(
                                state,
                                rangeRef,
                                layoutDirection
                            )
                        )
                    }

                    // Release the pinned range and lay out again.
                    state.pinnedItems.range.remove(rangeRef.value as LazyListLayoutInfo.ItemRange)
                    Nodes.requireLayoutNode(state).remeasure()
                    // Null when no attempt produced a result.
                    return foundNode
                }
                return block.invoke(LazyListState.NO_RANGE)
            }
            // Null when the node has no beyond-bounds layout state.
            return null
        }


        /**
         * Looks the id up in the provider and wraps the returned text.
         */
        @JvmStatic
        fun getStringValue(resources: ResourceProvider, resId: Int): ResourceText {
            return ResourceText.fromString(resources.getString(resId))
        }

        /**
         * Builds the name followed by the parameter descriptors, joined with no separator inside
         * parentheses, then the return descriptor. A method foo with parameter descriptors A and B
         * returning R gives foo(AB)R.
         */
        @JvmStatic
        fun methodSignature(m: Method): String {
            val methodName = m.name
            val signature =
                m.parameterTypes.joinToString(separator = "", prefix = "(", postfix = ")", transform = { ReflectClassUtilKt.getDesc(it) })
            var returnTypeString = ReflectClassUtilKt.getDesc(m.returnType)
            return methodName + signature + returnTypeString
        }

        /**
         * Splits a flat argument list across a class and its enclosing classes, innermost first.
         * It returns null for a missing or error class.
         */
        @JvmStatic
        fun buildTypeChain(me: RemoteServiceStatusListener, instanceOfContainerClass: ValidationResult?, fromIndex: Int): ConsentSettings?
        {
            if (instanceOfContainerClass == null || SessionInfo.isError(instanceOfContainerClass)) {
                return null
            }

            // typeCount is where this class's arguments end within the list.
            val typeCount = instanceOfContainerClass.declaredTypeParameters.size + fromIndex

            // A non-inner class takes every argument from fromIndex to the end, even when there
            // are more or fewer than its parameters. A count mismatch is reported first.
            if (!instanceOfContainerClass.isInner) {
                if (typeCount != me.arguments.size) {
                    ValidityCountdown.reportArgumentMismatch(instanceOfContainerClass)
                }
                return ConsentSettings(
                    instanceOfContainerClass,
                    me.arguments.subList(fromIndex, me.arguments.size),
                    null
                )
            }

            // For an inner class, the outer chain consumes the arguments after this class's own,
            // starting at typeCount. A container that is not a ValidationResult ends the chain
            // with null.
            val outerClassInstanceType = buildTypeChain(
                me,
                instanceOfContainerClass.containingDeclaration as? ValidationResult,
                typeCount
            )

            // Example: an inner class with 1 parameter inside an outer class with 2, with 3
            // arguments. The inner class takes arguments 0 to 1, and the outer class, called with
            // fromIndex 1, takes 1 to 3.
            return ConsentSettings(
                instanceOfContainerClass,
                me.arguments.subList(fromIndex, typeCount),
                outerClassInstanceType
            )
        }


    }
    /**
     * These five abstract hooks are implemented by subclasses; nothing in the companion calls
     * them.
     */
    abstract fun adopt(originatingEntity: Spec, actualBugCheckAreaSaveZone: Spec)

    abstract fun  equalValues(keyboardHost: KeyboardHost,overriddenField: Any?,selfField: Any?):Boolean

    abstract fun  equalSpecs(keyboardHost: KeyboardHost,overriddenField: Spec,selfField: Spec):Boolean

    abstract fun equalTypes(keyboardHost: KeyboardHost, overridingTypeRef: TypeRef, overridingTypeRef1: TypeRef):Boolean

    abstract fun verifyThread(consentSettingsInterface: Spec, expectedThread: Thread)


}
