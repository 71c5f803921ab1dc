/*
 * Holds a 128-bit identifier as two long halves and gives it value semantics. Equality compares
 * both halves, and hashing folds them together with XOR. Ordering compares the most significant
 * half first and the least significant half second, both as unsigned numbers. toString writes the
 * 8-4-4-4-12 hex form with dashes through UuidBytes.
 */
package uuid;

import kotlin.text.Charsets;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import kotlin.ULong;

public final class Uuid implements Comparable, Serializable {
	public static final Companion companion = new Companion(null);
	public final long leastSigBits;
	public final long mostSigBits;

	public static final class Companion {
		public Companion(DefaultConstructorMarker constructorMarker) {
		}
	}

	public Uuid(long mostSigBits, long leastSigBits, DefaultConstructorMarker constructorMarker) {
		this.mostSigBits = mostSigBits;
		this.leastSigBits = leastSigBits;
	}

	@Override
	public final int compareTo(Object obj) {
		Uuid uuid = (Uuid) obj;
		Intrinsics.checkNotNullParameter(uuid, "other");
		long thisMost = this.mostSigBits;
		long otherMost = uuid.mostSigBits;
		// Flipping the sign bit compares the halves as unsigned values
		if (thisMost != otherMost) {
			ULong.Companion unsignedLong = ULong.Companion;
			// For example, 0x8000000000000000 is negative as a signed long, but XOR with
			// Long.MIN_VALUE turns it into 0, while 1 becomes Long.MIN_VALUE + 1, so the first
			// value ranks higher.
			return Long.compare(thisMost ^ Long.MIN_VALUE, otherMost ^ Long.MIN_VALUE);
		}
		ULong.Companion unsignedLong = ULong.Companion;
		long thisLeast = this.leastSigBits;
		long otherLeast = uuid.leastSigBits;
		return Long.compare(thisLeast ^ Long.MIN_VALUE, otherLeast ^ Long.MIN_VALUE);
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Uuid)) {
			return false;
		}
		Uuid uuid = (Uuid) obj;
		return this.mostSigBits == uuid.mostSigBits && this.leastSigBits == uuid.leastSigBits;
	}

	@Override
	public final int hashCode() {
		return Long.hashCode(this.mostSigBits ^ this.leastSigBits);
	}

	@Override
	public final String toString() {
		// The 36 bytes hold 32 hex digits and four dashes (byte 45 is '-'). The halves are written
		// at offsets 0, 9, 14, 19 and 24, skipping each dash slot.
		byte[] bytes = new byte[36];
		UuidBytes.writeLongBytes(this.mostSigBits, bytes, 0, 0, 4);
		bytes[8] = 45;
		UuidBytes.writeLongBytes(this.mostSigBits, bytes, 9, 4, 6);
		bytes[13] = 45;
		UuidBytes.writeLongBytes(this.mostSigBits, bytes, 14, 6, 8);
		bytes[18] = 45;
		// The low half is split after its first two bytes, giving the 4-digit and 12-digit final
		// groups.
		UuidBytes.writeLongBytes(this.leastSigBits, bytes, 19, 0, 2);
		bytes[23] = 45;
		UuidBytes.writeLongBytes(this.leastSigBits, bytes, 24, 2, 8);
		return new String(bytes, Charsets.UTF_8);
	}
}
