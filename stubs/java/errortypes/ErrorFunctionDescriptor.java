/*
 * Stand-in for the Kotlin reflection library's descriptor internals (kotlin-reflect keeps them unexported), written from the merged callback classes' use: the function descriptor of an unresolved call.
 */
package errortypes;

import descriptors.FunctionDescriptor;

public class ErrorFunctionDescriptor implements FunctionDescriptor {
}
