/*
 * Holds the fixed key and name lists that TokenParser checks form-token JSON against: allowed
 * field names and their processing order, required field flags, and accepted validator names.
 */
package card.token;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class TokenKeys {
  public static final List appIdKeys;
  public static final List cardTypes;
  public static final List fieldFlags;
  public static final List fieldKeys;
  public static final List fieldOrder;
  public static final List panKeys;
  public static final List topLevelKeys;
  public static final List validatorNames;

  static {
    topLevelKeys = CollectionsKt.listOf(new String[]{"amount", "currency", "mode", "version", "cards", "shopName"});
    panKeys = CollectionsKt.listOf("pan");
    fieldKeys = CollectionsKt.listOf(new String[]{"pan", "expiryDate", "securityCode", "cardHolderName", "cardHolderMail", "identityDocumentType", "identityDocumentNumber", "installmentNumber", "firstInstallmentDelay", "doRegister", "value", "values"});
    // fieldOrder is the same list object as fieldKeys, so the order written in fieldKeys is the
    // order applyFields processes fields in: pan first, values last.
    fieldOrder = fieldKeys;
    // requireProperties demands all four of these on a newly parsed field that is marked required
    // and not hidden.
    fieldFlags = CollectionsKt.listOf(new String[]{"clearOnError", "hidden", "sensitive", "required"});
    appIdKeys = CollectionsKt.listOf("appId");
    cardTypes = CollectionsKt.listOf(new String[]{"debitCreditCards", "debitCards", "creditCards"});
    // applyValidators rejects any validator name outside this list, but only LUHN and MAIL add a
    // rule there.
    validatorNames = CollectionsKt.listOf(new String[]{"LUHN", "NUMERIC", "BOOLEAN", "MAIL"});
  }
}
