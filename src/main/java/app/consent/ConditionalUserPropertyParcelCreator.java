/*
 * Rebuilds a ConditionalUserPropertyParcel from a parcel written by its writeToParcel. The header
 * check gives the end position, and the loop then reads one field header at a time, switches on
 * the field id and lets SafeParcelReader consume the matching payload. Fields missing from the
 * parcel keep the defaults set before the loop, and unknown ids are skipped, so parcels with extra
 * ids still parse. The collected values go to the constructor that does no validation.
 */
package app.consent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConditionalUserPropertyParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The end position of this object; reading stops there even if the parcel holds more data.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults for absent fields, several of them non-zero: active true, notifyOnTrigger true,
        // triggerPriority 100, creationTimestamp -2147483648L (Integer.MIN_VALUE widened to long),
        // and "" rather than null for the origin-like strings.
        String appId = null;
        String origin = null;
        String name = null;
        String value = null;
        long triggerTimestamp = 0;
        String triggerEventName = null;
        long timeToLive = 0;
        String timedOutEventName = null;
        boolean active = true;
        boolean triggerFired = false;
        long creationTimestamp = -2147483648L;
        String triggerEventOrigin = "";
        long triggerTimeout = 0;
        int triggerCount = 0;
        boolean notifyOnTrigger = true;
        boolean notifyOnTimeout = false;
        Boolean enabled = null;
        long touchedTimestamp = 0;
        ArrayList parameters = null;
        String expiredEventOrigin = "";
        String timedOutEventParams = null;
        boolean expiredFlag = false;
        long timedOutTimestamp = 0;
        int triggerPriority = 100;
        String triggerEventParamsName = "";
        int sequence = 0;
        long lastTouch = 0;
        String expiredEventName = null;
        String timedOutEventOrigin = "";
        long expiredTimestamp = 0;
        int eventCount = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits as the field id; the full header is still
            // passed to each reader call, which takes the field size from it.
            char fieldId = (char) header;
            switch (fieldId) {
                case 2:
                    appId = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    origin = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    value = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    triggerTimestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 7:
                    timeToLive = SafeParcelReader.readLong(parcel, header);
                    break;
                case 8:
                    triggerEventName = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    active = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 10:
                    triggerFired = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    creationTimestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 12:
                    timedOutEventName = SafeParcelReader.createString(parcel, header);
                    break;
                case 14:
                    triggerTimeout = SafeParcelReader.readLong(parcel, header);
                    break;
                case 15:
                    triggerCount = SafeParcelReader.readInt(parcel, header);
                    break;
                case 16:
                    notifyOnTrigger = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 18:
                    notifyOnTimeout = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 21:
                    // An empty field leaves the flag unset
                    int fieldSize = SafeParcelReader.readSize(parcel, header);
                    // For example, a 4-byte payload of 0 gives FALSE and any non-zero value gives
                    // TRUE, while any size other than 0 or 4 aborts the whole parse.
                    if (fieldSize == 0) {
                        enabled = null;
                    } else {
                        if (fieldSize != 4) throw new SafeParcelReader.ParseException("Expected size 4 got " + fieldSize, parcel);
                        enabled = parcel.readInt() != 0;
                    }
                    break;
                case 22:
                    touchedTimestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 23:
                    // A parcel without id 23 leaves parameters null rather than an empty list.
                    parameters = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 25:
                    triggerEventOrigin = SafeParcelReader.createString(parcel, header);
                    break;
                case 26:
                    timedOutEventOrigin = SafeParcelReader.createString(parcel, header);
                    break;
                case 27:
                    expiredEventName = SafeParcelReader.createString(parcel, header);
                    break;
                case 28:
                    expiredFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 29:
                    timedOutTimestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 30:
                    triggerPriority = SafeParcelReader.readInt(parcel, header);
                    break;
                case 31:
                    triggerEventParamsName = SafeParcelReader.createString(parcel, header);
                    break;
                case 32:
                    sequence = SafeParcelReader.readInt(parcel, header);
                    break;
                case 34:
                    lastTouch = SafeParcelReader.readLong(parcel, header);
                    break;
                case 35:
                    timedOutEventParams = SafeParcelReader.createString(parcel, header);
                    break;
                case 36:
                    expiredEventOrigin = SafeParcelReader.createString(parcel, header);
                    break;
                case 37:
                    expiredTimestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 38:
                    eventCount = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Skipping the payload of an unrecognised id, such as 13 or 33, keeps the loop
                    // aligned on the next header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails the parse unless reading ended exactly at the recorded end, so a wrong field size
        // cannot pass unnoticed.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow the second constructor's parameter order. Many neighbours share a type,
        // so a misplaced argument would still compile. That constructor skips the appId check, so
        // a parcel without id 2 yields a null appId.
        return new ConditionalUserPropertyParcel(appId, origin, name, value, triggerTimestamp, timeToLive, triggerEventName, active, triggerFired, creationTimestamp, timedOutEventName, triggerTimeout, triggerCount, notifyOnTrigger, notifyOnTimeout, enabled, touchedTimestamp, parameters, triggerEventOrigin, timedOutEventOrigin, expiredEventName, expiredFlag, timedOutTimestamp, triggerPriority, triggerEventParamsName, sequence, lastTouch, timedOutEventParams, expiredEventOrigin, expiredTimestamp, eventCount);
    }

    @Override
    public final Object[] newArray(int i) {
        // Allocates a typed array of the requested length; all its elements start as null.
        return new ConditionalUserPropertyParcel[i];
    }
}
