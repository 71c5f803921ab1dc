/*
 * Keeps one StatusFactory in a static field, built once when the class initializes.
 */
package app.status;

import app.factory.StatusFactory;

public abstract class StatusHolder {
    public static final StatusFactory instance = new StatusFactory();
}
