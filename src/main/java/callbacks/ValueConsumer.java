/*
 * Narrows RxJava's Consumer to Object values and redeclares accept without its throws clause.
 */
package callbacks;

public interface ValueConsumer extends io.reactivex.rxjava3.functions.Consumer<Object> {
	void accept(Object value);
}
