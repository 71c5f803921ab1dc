/*
 * Mutable pair of hex strings for one response, set by the constructor.
 */
package result;

/** One APDU answer of a batch: its status word (header) and its data, both as hex. */
public class DataRecord {
    public String header;
    public String data;

    public DataRecord(String header, String data) {
        this.header = header;
        this.data = data;
    }
}
