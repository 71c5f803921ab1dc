/*
 * Function that turns a list index into the stored mapper's result for the item at that index, so
 * index 2 yields the mapper applied to items.get(2), and an index out of range makes List.get
 * throw.
 */
package app.countrypicker;

import java.util.List;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class IndexedItemMapper extends Lambda implements Function1 {

    public final Function1 mapper;

    public final List items;

    public IndexedItemMapper(Function1 mapper, List items) {
        super(1);
        this.mapper = mapper;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        Object item = this.items.get(index);
        return this.mapper.invoke(item);
    }
}
