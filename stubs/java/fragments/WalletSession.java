/*
 * Stand-in for a library's session whose holder keeps the sheet that its dismiss callback closes.
 */
package fragments;

public class WalletSession {
    public static class Holder {
        public Sheet sheet;
    }

    public interface Sheet {
        void close();
    }
}
