/*
 * Implements Y6.c_2; its constructor takes a set of classes and a provider and keeps neither.
 */
package app.di;

import java.util.Set;

public class SetBindingProvider implements Y6.c_2 {

    public SetBindingProvider(Set<Class<?>> dependencies, Y6.c_2 provider) {
    }
}
