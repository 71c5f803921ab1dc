/*
 * Stand-in for the Android data-binding runtime's DataBindingComponent (no binding adapters are
 * used).
 */
package databinding;

public interface BindingComponent {
}
