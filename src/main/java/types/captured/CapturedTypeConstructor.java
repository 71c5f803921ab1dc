/*
 * Type constructor for a captured type built from a single type projection. It has no declaration
 * descriptor and no parameters, is never denotable, and takes its built-ins from the projected
 * type's own constructor. Its one supertype depends on the projection kind, and refine builds a
 * new instance from the refined projection without changing this one.
 */
package types.captured;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.Variance;

public final class CapturedTypeConstructor implements CapturedTypeProjection {
    public final TypeProjection projection;
    public NewCapturedTypeConstructor newTypeConstructor;

    public CapturedTypeConstructor(TypeProjection projection) {
        Intrinsics.checkNotNullParameter(projection, "projection");
        this.projection = projection;
        projection.getProjectionKind();
        Variance variance = Variance.INVARIANT;
    }

    @Override
    public KotlinBuiltIns getBuiltIns() {
        // Built-ins come from the constructor of the projected type, so they match the module of
        // that type.
        KotlinBuiltIns builtIns = this.projection.getType().getConstructor().getBuiltIns();
        Intrinsics.checkNotNullExpressionValue(builtIns, "getBuiltIns(...)");
        return builtIns;
    }

    @Override
    public TypeProjection getProjection() {
        return this.projection;
    }

    @Override
    public String toString() {
        return "CapturedTypeConstructor(" + this.projection + ')';
    }

    @Override
    public ClassifierDescriptor getDeclarationDescriptor() {
        // Always null, because no classifier declaration is attached to this constructor.
        return null;
    }

    @Override
    public List getParameters() {
        // The shared empty list, so the constructor takes no type arguments.
        return EmptyList.INSTANCE;
    }

    @Override
    public Collection getSupertypes() {
        // An out-projection keeps its type, anything else falls back to the nullable Any type
        KotlinType type = this.projection.getProjectionKind() == Variance.OUT_VARIANCE ? this.projection.getType() : getBuiltIns().getNullableAnyType();
        Intrinsics.checkNotNull(type);
        // The result always has exactly one element: an out String gives [String], while an in
        // String or an invariant String gives [Any?].
        return CollectionsKt.listOf(type);
    }

    @Override
    public CapturedTypeConstructor refine(KotlinTypeRefiner kotlinTypeRefiner) {
        Intrinsics.checkNotNullParameter(kotlinTypeRefiner, "kotlinTypeRefiner");
        // Returns a new instance over the refined projection; newTypeConstructor is not carried
        // over, so it is null in the new instance.
        return new CapturedTypeConstructor(this.projection.refine(kotlinTypeRefiner));
    }

    @Override
    public boolean isDenotable() {
        // False for every projection kind.
        return false;
    }
}
