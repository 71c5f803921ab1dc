package app.ipc;

/**
 * The Binder interface that Proxy and Stub implement; the first commit calls none of its methods,
 * so it declares none.
 */
public interface RemoteInterface {
}
