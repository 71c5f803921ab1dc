/*
 * Resolves card brands for a card number from bundled test card data. The constructor loads test
 * cards through TestCardRepository and keeps only those passing the filter. findBrandsForPan
 * strips whitespace, looks for an exact number match, and narrows several brands down to the
 * supported ones. An unmatched number resolves to a single DEFAULT brand.
 */
package app.caldavo;

import kotlin.text.Regex;

import kotlin.collections.CollectionsKt;

import android.content.Context;

import app.common.TestCardRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import brand.CardBrand;

import testcard.TestCard;
import testcard.TestCardBrand;

public final class CardBrandRepository implements CardBrandResolver {
    /**
     * Brands the caller accepts; consulted only when a matched card lists more than one brand.
     */
    public final List supportedBrands;
    /**
     * Filtered test card groups, which findBrandsForPan casts to ArrayList when iterating.
     */
    public final List binRanges;

    public CardBrandRepository(Context context, List<CardBrand> supportedBrandList, List<String> testCardsFilter) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(supportedBrandList, "supportedBrandList");
        Intrinsics.checkNotNullParameter(testCardsFilter, "testCardsFilter");
        this.supportedBrands = supportedBrandList;
        List<TestCardBrand> testCards = TestCardRepository.loadTestCards(context);
        this.binRanges = TestCardRepository.filterTestCards(testCards, testCardsFilter);
    }

    @Override
    public final List findBrandsForPan(String panNumber) {
        Intrinsics.checkNotNullParameter(panNumber, "panNumber");
        // Removes all whitespace, so "1234 5678" matches a stored "12345678"; other separators
        // such as dashes stay in place.
        String pan = new Regex("\\s").replace(panNumber, "");
        List list2 = null;
        boolean matched = false;
        try {
            search:
            for (TestCardBrand testCardBrand : (ArrayList<TestCardBrand>) this.binRanges) {
                Iterator cards = testCardBrand.entries.iterator();
                while (cards.hasNext()) {
                    TestCard testCard = (TestCard) cards.next();
                    if (Intrinsics.areEqual(testCard.pan, pan)) {
                        list2 = testCard.brands;
                        matched = true;
                        // The labelled break leaves both loops at the first matching card, so
                        // later duplicates are never seen.
                        break search;
                    }
                }
            }
        } catch (NoSuchElementException unused) {
            matched = false;
        }
        // No test card matches the number: fall back to the default brand
        if (!matched) {
            list2 = CollectionsKt.listOf(new CardBrand("DEFAULT"));
        }
        // A matched card with an empty brand list also resolves to DEFAULT.
        if (list2.isEmpty()) {
            return CollectionsKt.listOf(new CardBrand("DEFAULT"));
        }
        ArrayList arrayList = new ArrayList();
        // For brands [A, B] with only B supported, the result is [B]; with neither supported it is
        // [A]. A single-brand list is returned as is, supported or not.
        if (list2.size() > 1) {
            Iterator it = list2.iterator();
            while (it.hasNext()) {
                CardBrand cardBrand = (CardBrand) it.next();
                if (this.supportedBrands.contains(cardBrand)) {
                    arrayList.add(cardBrand);
                }
            }
            if (arrayList.isEmpty()) {
                arrayList.add(list2.get(0));
            }
        } else {
            arrayList.add(list2.get(0));
        }
        return arrayList;
    }

    // Kotlin default-arguments constructor: bit 4 of the mask selects an empty filter list
    public CardBrandRepository(Context context, List supportedBrandList, List testCardsFilter, int defaultsMask,
            DefaultConstructorMarker marker) {
        this(context, supportedBrandList, (defaultsMask & 4) != 0 ? new ArrayList() : testCardsFilter);
    }
}
