/*
 * Accessor of kotlin-reflect's DeserializedPackageFragmentImpl.containerSource, a field the library
 * keeps private: the source its class data finder gives every class of the package
 * (app.lambda.ViewClickAction, case 21, is an inlined copy of that finder's lambda).
 */
package reflectaccess;

import java.lang.reflect.Field;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragmentImpl;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedContainerSource;

public final class PackageFragmentAccess {
    private PackageFragmentAccess() {
    }

    /** The package fragment's container source, or null when it has none. */
    public static DeserializedContainerSource containerSource(DeserializedPackageFragmentImpl fragment) {
        try {
            Field field = DeserializedPackageFragmentImpl.class.getDeclaredField("containerSource");
            field.setAccessible(true);
            return (DeserializedContainerSource) field.get(fragment);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
