/*
 * Holds ATTR_IDS, a shared table of 23 consecutive int values in ascending order. Code that reads
 * it by index depends on positions 0 to 22 keeping this order.
 */
package app.payment6;

public abstract class StyleableAttrs {
    public static final int[] ATTR_IDS = new int[]{
            2130969671,
            2130969672,
            2130969673,
            2130969674,
            2130969675,
            2130969676,
            2130969677,
            2130969678,
            2130969679,
            2130969680,
            2130969681,
            2130969682,
            2130969683,
            2130969684,
            2130969685,
            2130969686,
            2130969687,
            2130969688,
            2130969689,
            2130969690,
            2130969691,
            2130969692,
            2130969693
    };
}
