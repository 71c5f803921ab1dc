package runtime;

import kotlin.jvm.internal.Intrinsics;

/** The null and equality checks that compiled Kotlin code calls, under the names the callers use. */
public final class KotlinIntrinsics {
    private KotlinIntrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireNonNullParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
