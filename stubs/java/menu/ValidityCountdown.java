/*
 * Stand-in for a library marker interface that the merged callback classes implement.
 */
package menu;

public interface ValidityCountdown {
}
