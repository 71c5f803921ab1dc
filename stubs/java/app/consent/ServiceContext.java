/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: the service a component runs in.
 */
package app.consent;

public class ServiceContext {
}
