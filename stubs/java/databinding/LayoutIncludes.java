/*
 * Stand-in for the data-binding runtime's ViewDataBinding.IncludedLayouts (the runtime is not
 * served): the layouts that a binding includes, per parent slot, as the binding classes register
 * them. The stand-in's mapBindings does not create the included bindings; a binding that includes
 * layouts makes their bindings from the mapped views itself.
 */
package databinding;

public final class LayoutIncludes {
    public final String[][] layouts;
    public final int[][] indexes;
    public final int[][] layoutIds;

    public LayoutIncludes(int bindingCount) {
        layouts = new String[bindingCount][];
        indexes = new int[bindingCount][];
        layoutIds = new int[bindingCount][];
    }

    public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
        this.layouts[index] = layouts;
        this.indexes[index] = indexes;
        this.layoutIds[index] = layoutIds;
    }
}
