/*
 * Stand-in for the navigation library's options builder internals, as DispatchLambda's library
 * lambdas use them: the animations of a navigation.
 */
package navigation;

public final class NavOptionsImpl {
    public static final class AnimBuilder {
        public int enterAnim = -1;
        public int exitAnim = -1;
        public int popEnterAnim = -1;
        public int popExitAnim = -1;
    }
}
