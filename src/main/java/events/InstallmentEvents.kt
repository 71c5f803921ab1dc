package events

/** Posted when the chosen installment option names a bin to look up. */
class BinLookupEvent(val bin: String)

/** Posted when the chosen installment option means no installments. */
class NoInstallmentsEvent

/** Posted when an installment option with a count above zero is chosen. */
class InstallmentsShownEvent

/** Posted by the card input's clear button: the form's fields are emptied. */
class ClearFieldsEvent

/** Posted by the card input's NFC shortcut: the form checks whether NFC reading can start. */
class NfcCheckEvent

/** Posted when the user picks another card brand: the CVV field follows the PAN field's brand. */
class CvvChangedEvent(val panField: payment.ui2.BaseField)

/** Posted by the card number's watcher when the typed number matches another brand (DEFAULT: none). */
class BrandChangedEvent(val brand: brand.CardBrand)
