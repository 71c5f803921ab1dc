/*
 * Holds a Receiver so that an event can later be handed to it with an int code.
 */
package delivery;

/** Hands an event to its receiver under the given code. */
public final class DeliveryTask {
    public interface Receiver {
        void deliver(int code, Object event);
    }

    public final Receiver receiver;

    public DeliveryTask(Receiver receiver) {
        this.receiver = receiver;
    }
}
