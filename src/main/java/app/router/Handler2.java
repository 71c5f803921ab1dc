/*
 * Declares the single callback an implementer provides to receive a PhoneMetadata value.
 */
package app.router;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;

public interface Handler2 {
    void handle(PhoneMetadata request);
}
