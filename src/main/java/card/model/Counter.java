/*
 * Gson-mapped holder of a counter string under the counter key, with no accessor or constructor
 * setting it; equality, hashing and toString depend on that value alone.
 */
package card.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Counter holder.
 */
public class Counter {

    @SerializedName("counter")
    private String counter = null;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required, so a subclass instance never equals a Counter.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Counter counter1 = (Counter) o;
        return Objects.equals(this.counter, counter1.counter);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(counter);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class HE00003004 {\n");

        // Null prints as "null"; newlines in the value gain four spaces so the text stays nested
        // in the block.
        sb.append("    counter: ")
                .append(counter == null ? "null" : counter.toString().replace("\n", "\n    "))
                .append("\n");
        sb.append("}");
        return sb.toString();
    }
}
