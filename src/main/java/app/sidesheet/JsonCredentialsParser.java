package app.sidesheet;

import com.google.gson.Gson;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** JSON parsing and coroutine launching helpers shared by the SDK and the app. */
public final class JsonCredentialsParser {
    public static <T> T parse(Class<T> type, String json) {
        return new Gson().fromJson(json, type);
    }

    public static <T> T fromJson(Class<T> type, String json) {
        return new Gson().fromJson(json, type);
    }

    /** launch with Kotlin's default-argument mask: bit 1 context, bit 2 start. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        if ((mask & 1) != 0 || context == null) context = EmptyCoroutineContext.INSTANCE;
        if ((mask & 2) != 0 || start == null) start = CoroutineStart.DEFAULT;
        return BuildersKt.launch(scope, context, start, block);
    }
}
