/*
 * Value identifier of a callable, made of a package FqName, an optional enclosing class name, the
 * callable's Name and an optional class segment. equals and hashCode both use all four fields, so
 * two ids that differ only in classSegment are distinct keys. toString renders a slash-separated
 * path that leaves classSegment out. The two-argument constructor builds a top-level id with both
 * optional parts null.
 */
package app.ids;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.name.SpecialNames;

public final class CallableId {
    public final Name callableName;
    public final FqName classSegment;
    public final FqName packageName;
    public final FqName relativeClassName;

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

    static {
        new Companion(null);
        FqName.Companion.topLevel(SpecialNames.LOCAL);
    }

    /**
     * hashCode and toString dereference packageName and callableName without null checks, so those
     * two must be non-null; the other two may be null.
     */
    public CallableId(FqName fqName, FqName fqName2, Name name, FqName fqName3) {
        this.packageName = fqName;
        this.relativeClassName = fqName2;
        this.callableName = name;
        this.classSegment = fqName3;
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal, so ids whose optional parts are both null
     * still match.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CallableId)) {
                return false;
            }
            CallableId callableId = (CallableId) obj;
            if (!Intrinsics.areEqual(this.packageName, callableId.packageName) || !Intrinsics.areEqual(this.relativeClassName, callableId.relativeClassName) || !Intrinsics.areEqual(this.callableName, callableId.callableName) || !Intrinsics.areEqual(this.classSegment, callableId.classSegment)) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Combines the fields as ((package*31 + relative)*31 + name)*31 + segment, where a null
     * optional field counts as 0 and int overflow wraps. For example, field hashes 1, null, 2,
     * null give ((31+0)*31+2)*31+0 = 29853.
     */
    public final int hashCode() {
        int iHashCode;
        int iHashCode2;
        int iHashCode3 = this.packageName.hashCode() * 31;
        FqName fqName = this.relativeClassName;
        if (fqName != null) {
            iHashCode = fqName.hashCode();
        } else {
            iHashCode = 0;
        }
        int iHashCode4 = this.callableName.hashCode() + ((iHashCode3 + iHashCode) * 31);
        FqName fqName2 = this.classSegment;
        if (fqName2 != null) {
            iHashCode2 = fqName2.hashCode();
        } else {
            iHashCode2 = 0;
        }
        int i2 = iHashCode4 * 31;
        return i2 + iHashCode2;
    }

    /**
     * Package dots become slashes and the class part is added only when present. Package a.b,
     * class C and name f give a/b/C.f; with no class the result is a/b/f.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.packageName.asString().replace('.', '/'));
        sb.append("/");
        FqName fqName = this.relativeClassName;
        if (fqName != null) {
            sb.append(fqName);
            sb.append(".");
        }
        String string = sb.append(this.callableName).toString();
        return string;
    }

    /**
     * Bit 8 of the mask marks the fourth argument as defaulted and replaces it with null, whatever
     * value was passed.
     */
    public CallableId(FqName fqName, FqName fqName2, Name name, FqName fqName3, int i, DefaultConstructorMarker constructorMarker) {
        this(fqName, fqName2, name, (i & 8) != 0 ? null : fqName3);
    }

    public CallableId(FqName fqName, Name name) {
        this(fqName, null, name, null, 8, null);
    }
}
