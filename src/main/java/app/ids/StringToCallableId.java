/*
 * Casts its argument to String and turns it into a Name via Name.guessByFirstCharacter; a
 * non-String argument throws ClassCastException.
 */
package app.ids;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.name.Name;

public final class StringToCallableId implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return Name.guessByFirstCharacter((String) obj);
    }
}
