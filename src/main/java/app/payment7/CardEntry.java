package app.payment7;

import intrinsics.KotlinIntrinsics;

/**
 * Binds a token id to a card; neither may be null.
 */
public final class CardEntry {
    public final String tokenId;
    public final Card2 card;

    public CardEntry(String token, Card2 card2) {
        KotlinIntrinsics.checkNotNullParameter(token, "tokenId");
        KotlinIntrinsics.checkNotNullParameter(card2, "card");
        this.tokenId = token;
        this.card = card2;
    }
}
