/*
 * Accessor of Compose's SaveableStateHolderImpl, a class the library keeps to its own package: the
 * parent registry that decides which values a holder's registries may save (app.lambda.ViewClickAction,
 * case 15, is an inlined copy of that decision).
 */
package androidx.compose.runtime.saveable;

public final class SaveableHolderAccess {
    private SaveableHolderAccess() {
    }

    /** The holder's parent registry, or null when it has none. */
    public static SaveableStateRegistry parentRegistry(Object holder) {
        return ((SaveableStateHolderImpl) holder).getParentSaveableStateRegistry();
    }
}
