/*
 * A single-method interface, so Java or Kotlin lambdas can implement it.
 */
package consent;

/** Result of one queued upload: HTTP status, failure and response body. */
public interface UploadCallback {
    void onUploadComplete(int status, Throwable failure, byte[] body);
}
