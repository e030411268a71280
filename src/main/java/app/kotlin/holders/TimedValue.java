/*
 * Immutable pairing of a value with a time amount and its TimeUnit. equals and hashCode cover all
 * three parts, so two instances are equal only when value, time and unit all match. The value may
 * be null, and the unit is passed through Preconditions.requireNonNull in the constructor.
 */
package app.kotlin.holders;

import android.support.v4.media.SmallHelpers;

import app.functions.Preconditions;

import java.util.concurrent.TimeUnit;

public final class TimedValue {
    public final Object value;
    public final long time;
    public final TimeUnit unit;

    public final boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof TimedValue) {
            TimedValue other = (TimedValue) obj;
            Object otherValue = other.value;
            // Value and unit are compared through Preconditions.equalsOrNull, while time must
            // match exactly, so 1000 with MILLISECONDS and 1 with SECONDS count as different.
            if (Preconditions.equalsOrNull(this.value, otherValue) && this.time == other.time && Preconditions.equalsOrNull(this.unit, other.unit)) {
                result = true;
            }

        }
        return result;
    }

    public final int hashCode() {
        Object obj = this.value;
        int hashCode = (obj != null ? obj.hashCode() : 0) * 31;
        long j = this.time;
        // Example: a null value with time 0 contributes 0 from both parts, leaving the result
        // equal to unit.hashCode().
        return this.unit.hashCode() + ((((int) (j ^ (j >>> 31))) + hashCode) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Timed[time=");
        sb.append(this.time);
        sb.append(", unit=");
        sb.append(this.unit);
        sb.append(", value=");
        return SmallHelpers.appendAndBuild(sb, this.value, "]");
    }

    public TimedValue(Object obj, long j, TimeUnit timeUnit) {
        this.value = obj;
        this.time = j;
        Preconditions.requireNonNull(timeUnit, "unit is null");
        this.unit = timeUnit;
    }

}
