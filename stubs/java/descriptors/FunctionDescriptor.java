/*
 * Stand-in for the Kotlin reflection library's descriptor internals (kotlin-reflect keeps them unexported), written from the merged callback classes' use.
 */
package descriptors;

public interface FunctionDescriptor extends DeclarationOwner {
}
