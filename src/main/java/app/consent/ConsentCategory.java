/*
 * Groups consent types into categories: storage covers two storage types, while DMA covers ad user
 * data.
 */
package app.consent;

public enum ConsentCategory {
    STORAGE(ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE),
    DMA(ConsentType.AD_USER_DATA);

    public final ConsentType[] types;

    ConsentCategory(ConsentType... types) {
        this.types = types;
    }
}
