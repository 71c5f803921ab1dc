/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: a component and the core that owns it.
 */
package component;

public class ServiceComponent {
    public final Object owner;

    public ServiceComponent(Object owner) {
        this.owner = owner;
    }
}
