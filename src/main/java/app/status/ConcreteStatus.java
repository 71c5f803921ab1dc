/*
 * Abstract StatusComparable that adds nothing; concrete subclasses still supply validate().
 */
package app.status;

public abstract class ConcreteStatus extends StatusComparable {
}
