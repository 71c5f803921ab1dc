/*
 * Orders string keys by their index in TokenKeys.fieldOrder; keys missing from that list get index
 * -1 and so sort ahead of every listed key.
 */
package card.token;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.List;

public final class PropertyOrderComparator
    implements Comparator {

  @Override
  public final int compare(Object o, Object obj1) {
    o = (String)o;
    obj1 = (String)obj1;
    List list1 = TokenKeys.topLevelKeys;
    List list = TokenKeys.fieldOrder;
    return ComparisonsKt.compareValues(Integer.valueOf(list.indexOf(o)), Integer.valueOf(list.indexOf(obj1)));
  }
}
