/*
 * Stand-in for the payment SDK's error reporter, written from the merged callback classes' use: a
 * payment error with the session's URL, shop and the server's answer goes to the app's error
 * reporting stand-in (reporting.ErrorReporter).
 */
package errors;

public class ErrorReporter {
    public static void report(ErrorReporter reporter, Throwable error, String paymentUrl, String shopName, String answer, Integer code) {
        reporting.ErrorReporter.report(new RuntimeException("Payment error (" + shopName + ", " + paymentUrl + ", " + answer + ", " + code + ")", error));
    }
}
