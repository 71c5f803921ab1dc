package card.model;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Function;

/**
 * Sort key: the field name for mode 0, the entry value for mode 1, the entry key otherwise.
 */
public final class SortKeyFunction implements Function {

  public final int mode;

  public SortKeyFunction(int mode) {
    this.mode = mode;
  }

  /**
   * Mode 0 needs a Field and any other mode needs a Map.Entry; the wrong input type throws
   * ClassCastException.
   */
  @Override
  public Object apply(Object t) {
    switch (mode) {
      case 0:
        return ((Field) t).getName();
      case 1:
        return ((Map.Entry) t).getValue();
      // Every mode other than 0 and 1 returns the entry key.
      default:
        return ((Map.Entry) t).getKey();
    }
  }

}
