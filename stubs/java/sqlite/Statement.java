/*
 * Stand-in for a compiled statement of the SQLite support library, as DispatchLambda binds it.
 */
package sqlite;

public interface Statement {
    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

    void bindNull(int index);
}
