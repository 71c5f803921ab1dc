package app.common;

import brand.CardBrand;
import app.payment7.Card2;
import app.payment7.CardSet;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A filter to remove default card brands from a sequence.
 */
public abstract class DefaultFilter {
    /**
     * Return a filtered list of non default [CardBrand].
     *
     * @param saveCard save card object.
     * @return a list filtered of default [CardBrand].
     */
    public static List listNonDefault(CardSet saveCard) {
        // Brands are kept in the same order as the card entries.
        ArrayList cards = saveCard.cards;
        ArrayList cardDefault = new ArrayList(CollectionsKt.collectionSizeOrDefault(cards, 10));
        Iterator iterator = cards.iterator();
        while (iterator.hasNext()) {
            cardDefault.add(((Card2) iterator.next()).brand);
        }
        ArrayList listNonDefault = new ArrayList();
        Iterator it = (cardDefault).iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Leaves out every brand equal to a CardBrand coded "DEFAULT"; duplicate brands that
            // are not default are kept.
            if (!(Intrinsics.areEqual((CardBrand) next, new CardBrand("DEFAULT")))) {
                listNonDefault.add(next);
            }
        }
        // The result is a new list, so changes to it do not affect saveCard.
        return CollectionsKt.toList(listNonDefault);
    }
}
