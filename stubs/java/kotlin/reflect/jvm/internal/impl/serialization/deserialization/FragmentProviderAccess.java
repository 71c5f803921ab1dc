/*
 * Accessor of kotlin-reflect's package fragment provider members that the library keeps protected
 * (findPackage, components): app.lambda.ViewClickAction, case 20, is an inlined copy of the
 * provider's fragment lookup, which Kotlin can only compile from the library's own package.
 */
package kotlin.reflect.jvm.internal.impl.serialization.deserialization;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class FragmentProviderAccess {
    private FragmentProviderAccess() {
    }

    public static DeserializedPackageFragment findPackage(AbstractDeserializedPackageFragmentProvider provider, FqName fqName) {
        return provider.findPackage(fqName);
    }

    /** The provider's deserialization components, null while they are not set. */
    public static DeserializationComponents components(AbstractDeserializedPackageFragmentProvider provider) {
        return provider.components;
    }
}
