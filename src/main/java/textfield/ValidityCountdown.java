/*
 * One method, tick, advances the countdown by one step.
 */
package textfield;

/** A countdown that a click moves on by one step (the shared click dispatcher's kind 11). */
public interface ValidityCountdown {
    void tick();
}
