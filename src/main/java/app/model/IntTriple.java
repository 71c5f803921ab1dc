/*
 * Mutable holder for three plain int values, with no behaviour.
 */
package app.model;

public class IntTriple {
    public int first;
    public int second;
    public int third;
}
