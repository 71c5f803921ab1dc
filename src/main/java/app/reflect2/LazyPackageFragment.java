/*
 * Pairs a module descriptor with a value that the given function computes once, on the first
 * getContents call, and that later calls reuse.
 */
package app.reflect2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

/** A package fragment of a module whose contents compute gives on first use. */
public final class LazyPackageFragment {

    public final ModuleDescriptor module;
    private final Lazy contents;

    public LazyPackageFragment(ModuleDescriptor module, Function0 compute) {
        this.module = module;
        // LazyKt.lazy with one argument is synchronized, so concurrent first calls still run
        // compute only once.
        this.contents = LazyKt.lazy(compute);
    }

    public Object getContents() {
        return contents.getValue();
    }
}
