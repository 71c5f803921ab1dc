/*
 * Implements MeasurementApi by turning each call into a task object that is passed to the wrapped
 * B0_2 service through its a method. Setters and event logging only build and hand off a task,
 * then return. Getters first create a fresh V_2 receiver and build it into the task. They then
 * read a value back through the receiver's B method, cast it, and some substitute a fallback when
 * the result is null. The only state kept here is the service reference, so the calls need no
 * particular order.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.B0_2;
import com.google.android.gms.internal.measurement.V_2;
import com.google.android.gms.internal.measurement.n0_2;
import com.google.android.gms.internal.measurement.o0_2;
import com.google.android.gms.internal.measurement.p0_2;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.internal.measurement.s0_2;
import com.google.android.gms.internal.measurement.u0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.consent.MeasurementApi;

public final class AppMeasurementBridge implements MeasurementApi {
    /**
     * Shared by every method, and passed as the first argument to each task it is given.
     */
    public final B0_2 service;

    public AppMeasurementBridge(B0_2 eventLogger) {
        this.service = eventLogger;
    }

    @Override
    public final String getAppInstanceId() {
        V_2 receiver = new V_2();
        s0_2 task;
        B0_2 eventLogger = this.service;
        // The third s0_2 argument differs per getter: getGmpAppId uses 0, getCurrentScreenName 1,
        // generateEventId 2, getAppInstanceId 3 and getCurrentScreenClass 4.
        task = new s0_2(eventLogger, receiver, 3);
        eventLogger.a(task);
        // V_2.C gets the raw object from receiver.B together with the expected class, and its
        // result is cast to String with no fallback applied.
        return (String) V_2.C(receiver.B(500), String.class);
    }

    @Override
    public final String getCurrentScreenClass() {
        V_2 receiver = new V_2();
        s0_2 task;
        B0_2 eventLogger = this.service;
        task = new s0_2(eventLogger, receiver, 4);
        eventLogger.a(task);
        return (String) V_2.C(receiver.B(500), String.class);
    }

    @Override
    public final String getCurrentScreenName() {
        V_2 receiver = new V_2();
        s0_2 task;
        B0_2 eventLogger = this.service;
        task = new s0_2(eventLogger, receiver, 1);
        eventLogger.a(task);
        // Passes 50 to B, where the sibling String getters pass 500.
        return (String) V_2.C(receiver.B(50), String.class);
    }

    @Override
    public final String getGmpAppId() {
        V_2 receiver = new V_2();
        s0_2 task;
        B0_2 eventLogger = this.service;
        task = new s0_2(eventLogger, receiver, 0);
        eventLogger.a(task);
        return (String) V_2.C(receiver.B(500), String.class);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        B0_2 eventLogger = this.service;
        eventLogger.a(new n0_2(eventLogger, bundle, 1));
    }

    @Override
    public final void resetAnalyticsData(String str) {
        B0_2 eventLogger = this.service;
        eventLogger.a(new q0_2(eventLogger, str, 1));
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        B0_2 eventLogger = this.service;
        // The other u0_2 constructor, used in getUserProperties, takes a boolean and a receiver in
        // place of a Bundle and this trailing true.
        eventLogger.a(new u0_2(eventLogger, str, str2, bundle, true));
    }

    @Override
    public final void setUserId(String str) {
        B0_2 eventLogger = this.service;
        eventLogger.a(new q0_2(eventLogger, str, 0));
    }

    @Override
    public final long generateEventId() {
        V_2 receiver = new V_2();
        s0_2 task;
        B0_2 eventLogger = this.service;
        task = new s0_2(eventLogger, receiver, 2);
        eventLogger.a(task);
        Long l = (Long) V_2.C(receiver.B(500), Long.class);
        if (l == null) {
            // With no Long result, an id is built locally: a Random seeded with nanoTime XOR
            // currentTimeMillis yields a long, and the service's field c is added after being
            // incremented. Two fallbacks with equal seeds therefore still differ by the counter,
            // and the sum wraps silently on long overflow.
            long seed = System.nanoTime() ^ System.currentTimeMillis();
            return new Random(seed).nextLong() + ++eventLogger.c;
        }
        return l.longValue();
    }

    @Override
    public final void clearConditionalUserProperty(String str, String str2, Bundle bundle) {
        B0_2 eventLogger = this.service;
        eventLogger.a(new o0_2(eventLogger, str, str2, bundle, 0));
    }

    @Override
    public final List getConditionalUserProperties(String str, String str2) {
        V_2 callbackHandler = new V_2();
        B0_2 eventLogger = this.service;
        eventLogger.a(new o0_2(eventLogger, str, str2, callbackHandler, 1));
        List list = (List) V_2.C(callbackHandler.B(5000), List.class);
        // A null result becomes the immutable empty list, so callers never get null here.
        return list == null ? Collections.EMPTY_LIST : list;
    }

    @Override
    public final int getMaxUserProperties(String str) {
        V_2 callbackHandler = new V_2();
        B0_2 eventLogger = this.service;
        eventLogger.a(new p0_2(eventLogger, str, callbackHandler, 1));
        Integer num = (Integer) V_2.C(callbackHandler.B(10000L), Integer.class);
        // Falls back to 25 when no Integer is returned.
        return num == null ? 25 : num.intValue();
    }

    @Override
    public final Map getUserProperties(String str, String str2, boolean z) {
        V_2 receiver = new V_2();
        B0_2 eventLogger = this.service;
        eventLogger.a(new u0_2(eventLogger, str, str2, z, receiver));
        // Unlike the other getters, the object from B is cast straight to Bundle without going
        // through V_2.C.
        Bundle bundle = (Bundle) receiver.B(5000);
        if (bundle != null) {
            if (bundle.size() != 0) {
                int size = bundle.size();
                HashMap hashMap = new HashMap(size);
                Iterator it = bundle.keySet().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    String key = (String) it.next();
                    Object value = bundle.get(key);
                    // Only Double, Long and String values are copied, and every other type,
                    // including null, is dropped. For example, a bundle with a=1L and b=true
                    // yields a map holding only a.
                    if ((value instanceof Double) || (value instanceof Long) || (value instanceof String)) {
                        hashMap.put(key, value);
                    }
                }
                return hashMap;
            }
        }
        // Null and empty bundles both return the immutable empty map, while a nonempty bundle
        // whose values are all filtered out returns an empty HashMap.
        return Collections.EMPTY_MAP;
    }
}
