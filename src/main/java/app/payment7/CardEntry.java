/*
 * Pairs a saved card's token id with the card form of its brand; both are required non-null and
 * fixed once built.
 */
package app.payment7;

import kotlin.jvm.internal.Intrinsics;

public final class CardEntry {
    public final String tokenId;
    public final Card2 card;

    public CardEntry(String token, Card2 card2) {
        Intrinsics.checkNotNullParameter(token, "tokenId");
        Intrinsics.checkNotNullParameter(card2, "card");
        this.tokenId = token;
        this.card = card2;
    }
}
