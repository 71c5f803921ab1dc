/*
 * Stand-in for a database of the SQLite support library as DispatchLambda's library lambdas call it
 * (update with bound values, compile a statement).
 */
package sqlite;

import android.content.ContentValues;

public interface SqliteDatabase {
    /**
     * Unlike here, the support library's update also takes table, conflict algorithm and where
     * clause.
     */
    Object update(ContentValues values, Object[] whereArgs);

    Statement compileStatement(String sql);
}
