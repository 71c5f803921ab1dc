package app.di;

/**
 * Hands every call to the delegate, which must be set before the first get or get throws.
 */
public final class LazyProvider implements b7.a_2 {

  public static final C6.b_2 defaultFactory = new C6.b_2(19);

  public static final ClickListener defaultProvider = new ClickListener(1);

  public C6.b_2 factory;

  public volatile b7.a_2 delegate;

  @Override
  public final Object get() {
    return delegate.get();
  }
}
