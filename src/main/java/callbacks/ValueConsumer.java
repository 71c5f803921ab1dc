package callbacks;

/**
 * Callback that receives one untyped value and returns nothing.
 */
public interface ValueConsumer {
	void accept(Object value);
}
