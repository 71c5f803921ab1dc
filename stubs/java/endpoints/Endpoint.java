/*
 * Stand-in for a payment gateway endpoint, one part of the gateway client.
 */
package endpoints;

public interface Endpoint {
}
