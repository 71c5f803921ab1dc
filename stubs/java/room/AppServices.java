/*
 * Stand-in for Room's pooled query (its binding types are private), written from DispatchLambda's
 * use: the SQL and its arguments by position with their type codes (1 long, 2 double, 3 string,
 * 4 blob, 5 null).
 */
package room;

public final class AppServices {
    private AppServices() {
    }

    public static final class RoomQuery {
        /**
         * Nothing here pools queries; Room's acquire reuses released queries up to this many.
         */
        public static int poolSize = 15;
        public final String sql;
        public final int[] argTypes;
        public final long[] longArgs;
        public final double[] doubleArgs;
        public final String[] stringArgs;
        public final byte[][] blobArgs;

        public RoomQuery(String sql, int argCount) {
            this.sql = sql;
            this.argTypes = new int[argCount + 1];
            this.longArgs = new long[argCount + 1];
            this.doubleArgs = new double[argCount + 1];
            this.stringArgs = new String[argCount + 1];
            this.blobArgs = new byte[argCount + 1][];
        }
    }
}
