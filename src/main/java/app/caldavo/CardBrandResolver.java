/*
 * Single-method contract mapping a card number to its list of brands.
 */
package app.caldavo;

import java.util.List;

public interface CardBrandResolver {
    List findBrandsForPan(String pan);
}
