package app.ticketing2;

public abstract class RequestGate {
    /**
     * Shared gate built with a single permit.
     */
    public static final Pf.h_2 gate = Pf.i.a(1);
}
