/*
 * Immutable parcelable record of about thirty properties, carried across processes in a
 * field-numbered layout. The first constructor is meant for callers: it demands a non-empty appId
 * and turns an empty origin into null. The second constructor takes its parameters in a different
 * order and checks nothing; ConditionalUserPropertyParcelCreator calls it after reading a parcel.
 * writeToParcel emits each field under a numeric id, and the creator matches on those same ids, so
 * any id change must be made in both classes together.
 */
package app.consent;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import app.sidesheet.JsonCredentialsParser;

public final class ConditionalUserPropertyParcel extends AbstractSafeParcelable {

    /**
     * The Parcelable framework finds this field by name when it rebuilds instances, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<ConditionalUserPropertyParcel> CREATOR = new ConditionalUserPropertyParcelCreator();

    public final String appId;
    public final String origin;
    public final String name;
    public final long creationTimestamp;
    public final String value;
    public final long triggerTimestamp;
    public final long timeToLive;
    public final String triggerEventName;
    public final boolean active;
    public final boolean triggerFired;
    public final String timedOutEventName;
    public final long triggerTimeout;
    public final int triggerCount;
    public final boolean notifyOnTrigger;
    public final boolean notifyOnTimeout;
    /**
     * Boxed so that null can mean unset: writeToParcel then leaves out field 21, and the creator
     * reads a missing or empty field 21 back as null.
     */
    public final Boolean enabled;
    public final long touchedTimestamp;
    /**
     * Raw list written with writeStringList under id 23, so its elements are expected to be
     * Strings.
     */
    public final List parameters;
    public final String triggerEventOrigin;
    public final String timedOutEventOrigin;
    public final String expiredEventName;
    public final boolean expiredFlag;
    public final long timedOutTimestamp;
    public final int triggerPriority;
    public final String triggerEventParamsName;
    public final int sequence;
    public final long lastTouch;
    public final String timedOutEventParams;
    public final String expiredEventOrigin;
    public final long expiredTimestamp;
    public final int eventCount;

    public ConditionalUserPropertyParcel(
            String appId,
            String origin,
            String name,
            long creationTimestamp,
            String value,
            long triggerTimestamp,
            long timeToLive,
            String triggerEventName,
            boolean active,
            boolean triggerFired,
            String timedOutEventName,
            long triggerTimeout,
            int triggerCount,
            boolean notifyOnTrigger,
            boolean notifyOnTimeout,
            Boolean enabled,
            long touchedTimestamp,
            List parameters,
            String triggerEventOrigin,
            String timedOutEventOrigin,
            String expiredEventName,
            boolean expiredFlag,
            long timedOutTimestamp,
            int triggerPriority,
            String triggerEventParamsName,
            int sequence,
            long lastTouch,
            String timedOutEventParams,
            String expiredEventOrigin,
            long expiredTimestamp,
            int eventCount) {
        // A null or empty appId throws here, so no instance built by this constructor lacks an app
        // id.
        Preconditions.checkNotEmpty(appId);
        this.appId = appId;
        // For example, an origin of "" is stored as null, while "app" is kept; readers therefore
        // never see an empty origin from this path.
        this.origin = (true == TextUtils.isEmpty(origin)) ? null : origin;
        this.name = name;
        this.creationTimestamp = creationTimestamp;
        this.value = value;
        this.triggerTimestamp = triggerTimestamp;
        this.timeToLive = timeToLive;
        this.triggerEventName = triggerEventName;
        this.active = active;
        this.triggerFired = triggerFired;
        this.timedOutEventName = timedOutEventName;
        this.triggerTimeout = triggerTimeout;
        this.triggerCount = triggerCount;
        this.notifyOnTrigger = notifyOnTrigger;
        this.notifyOnTimeout = notifyOnTimeout;
        this.enabled = enabled;
        this.touchedTimestamp = touchedTimestamp;
        this.parameters = parameters;
        this.triggerEventOrigin = triggerEventOrigin;
        this.timedOutEventOrigin = timedOutEventOrigin;
        this.expiredEventName = expiredEventName;
        this.expiredFlag = expiredFlag;
        this.timedOutTimestamp = timedOutTimestamp;
        this.triggerPriority = triggerPriority;
        this.triggerEventParamsName = triggerEventParamsName;
        this.sequence = sequence;
        this.lastTouch = lastTouch;
        this.timedOutEventParams = timedOutEventParams;
        this.expiredEventOrigin = expiredEventOrigin;
        this.expiredTimestamp = expiredTimestamp;
        this.eventCount = eventCount;
    }

    /**
     * Here creationTimestamp comes after triggerFired, matching ids 9, 10 and 11 on the wire.
     * There is no appId check and no origin normalisation, so an empty origin read from a parcel
     * is kept as "".
     */
    public ConditionalUserPropertyParcel(
            String appId,
            String origin,
            String name,
            String value,
            long triggerTimestamp,
            long timeToLive,
            String triggerEventName,
            boolean active,
            boolean triggerFired,
            long creationTimestamp,
            String timedOutEventName,
            long triggerTimeout,
            int triggerCount,
            boolean notifyOnTrigger,
            boolean notifyOnTimeout,
            Boolean enabled,
            long touchedTimestamp,
            ArrayList parameters,
            String triggerEventOrigin,
            String timedOutEventOrigin,
            String expiredEventName,
            boolean expiredFlag,
            long timedOutTimestamp,
            int triggerPriority,
            String triggerEventParamsName,
            int sequence,
            long lastTouch,
            String timedOutEventParams,
            String expiredEventOrigin,
            long expiredTimestamp,
            int eventCount) {
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.creationTimestamp = creationTimestamp;
        this.value = value;
        this.triggerTimestamp = triggerTimestamp;
        this.timeToLive = timeToLive;
        this.triggerEventName = triggerEventName;
        this.active = active;
        this.triggerFired = triggerFired;
        this.timedOutEventName = timedOutEventName;
        this.triggerTimeout = triggerTimeout;
        this.triggerCount = triggerCount;
        this.notifyOnTrigger = notifyOnTrigger;
        this.notifyOnTimeout = notifyOnTimeout;
        this.enabled = enabled;
        this.touchedTimestamp = touchedTimestamp;
        this.parameters = parameters;
        this.triggerEventOrigin = triggerEventOrigin;
        this.timedOutEventOrigin = timedOutEventOrigin;
        this.expiredEventName = expiredEventName;
        this.expiredFlag = expiredFlag;
        this.timedOutTimestamp = timedOutTimestamp;
        this.triggerPriority = triggerPriority;
        this.triggerEventParamsName = triggerEventParamsName;
        this.sequence = sequence;
        this.lastTouch = lastTouch;
        this.timedOutEventParams = timedOutEventParams;
        this.expiredEventOrigin = expiredEventOrigin;
        this.expiredTimestamp = expiredTimestamp;
        this.eventCount = eventCount;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here is passed to finishHeader at the end, so every field write has
        // to happen between these two calls.
        int beginHeader = JsonCredentialsParser.beginHeader(parcel, 20293);
        JsonCredentialsParser.writeString(parcel, 2, this.appId);
        JsonCredentialsParser.writeString(parcel, 3, this.origin);
        JsonCredentialsParser.writeString(parcel, 4, this.name);
        JsonCredentialsParser.writeString(parcel, 5, this.value);

        // A fixed-size field is written as a header carrying its byte count, here 8 for a long,
        // followed by the raw value.
        JsonCredentialsParser.writeSizeHeader(parcel, 6, 8); // Fixed Size
        parcel.writeLong(this.triggerTimestamp);

        JsonCredentialsParser.writeSizeHeader(parcel, 7, 8);  // Fixed Size
        parcel.writeLong(this.timeToLive);

        JsonCredentialsParser.writeString(parcel, 8, this.triggerEventName);

        JsonCredentialsParser.writeSizeHeader(parcel, 9, 4); // Fixed size
        // A boolean travels as a 4-byte int, 1 for true and 0 for false.
        parcel.writeInt(this.active ? 1 : 0);

        JsonCredentialsParser.writeSizeHeader(parcel, 10, 4); // Fixed size
        parcel.writeInt(this.triggerFired ? 1 : 0);

        JsonCredentialsParser.writeSizeHeader(parcel, 11, 8); // Fixed size
        // creationTimestamp is the fourth constructor parameter but is written as id 11; the wire
        // order follows the ids, not the field order.
        parcel.writeLong(this.creationTimestamp);

        JsonCredentialsParser.writeString(parcel, 12, this.timedOutEventName);

        // Ids 13, 17, 19, 20, 24 and 33 are never written, and the creator skips any id it does
        // not recognise.
        JsonCredentialsParser.writeSizeHeader(parcel, 14, 8); // Fixed size
        parcel.writeLong(this.triggerTimeout);

        JsonCredentialsParser.writeSizeHeader(parcel, 15, 4); // Fixed size
        parcel.writeInt(this.triggerCount);

        JsonCredentialsParser.writeSizeHeader(parcel, 16, 4); // Fixed size
        parcel.writeInt(this.notifyOnTrigger ? 1 : 0);

        JsonCredentialsParser.writeSizeHeader(parcel, 18, 4); // Fixed size
        parcel.writeInt(this.notifyOnTimeout ? 1 : 0);

        // Leaving the field out when enabled is null preserves the three states null, false and
        // true; writing 0 instead would make null come back as false.
        if (this.enabled != null) {
            JsonCredentialsParser.writeSizeHeader(parcel, 21, 4); // Fixed size
            parcel.writeInt(this.enabled ? 1 : 0);
        }

        JsonCredentialsParser.writeSizeHeader(parcel, 22, 8); // Fixed size
        parcel.writeLong(this.touchedTimestamp);

        // Field 23 holds the whole list, and the creator reads it back as an ArrayList.
        JsonCredentialsParser.writeStringList(parcel, 23, this.parameters);

        JsonCredentialsParser.writeString(parcel, 25, this.triggerEventOrigin);
        JsonCredentialsParser.writeString(parcel, 26, this.timedOutEventOrigin);
        JsonCredentialsParser.writeString(parcel, 27, this.expiredEventName);


        JsonCredentialsParser.writeSizeHeader(parcel, 28, 4); // Fixed size
        parcel.writeInt(this.expiredFlag ? 1 : 0);

        JsonCredentialsParser.writeSizeHeader(parcel, 29, 8); // Fixed size
        parcel.writeLong(this.timedOutTimestamp);

        JsonCredentialsParser.writeSizeHeader(parcel, 30, 4); // Fixed size
        parcel.writeInt(this.triggerPriority);

        JsonCredentialsParser.writeString(parcel, 31, this.triggerEventParamsName);

        JsonCredentialsParser.writeSizeHeader(parcel, 32, 4); // Fixed size
        parcel.writeInt(this.sequence);

        JsonCredentialsParser.writeSizeHeader(parcel, 34, 8); // Fixed size
        parcel.writeLong(this.lastTouch);

        JsonCredentialsParser.writeString(parcel, 35, this.timedOutEventParams);
        JsonCredentialsParser.writeString(parcel, 36, this.expiredEventOrigin);

        JsonCredentialsParser.writeSizeHeader(parcel, 37, 8); // Fixed size
        parcel.writeLong(this.expiredTimestamp);

        JsonCredentialsParser.writeSizeHeader(parcel, 38, 4); // Fixed size
        parcel.writeInt(this.eventCount);

        // This must follow the last field so that every field lies inside the object begun by
        // beginHeader.
        JsonCredentialsParser.finishHeader(parcel, beginHeader);
    }
}
