package account.flow;

public final class Companion {

   /**
    * The marker argument is ignored, and the instance holds no state.
    */
   public Companion(he.g_2 marker) {
   }
}
