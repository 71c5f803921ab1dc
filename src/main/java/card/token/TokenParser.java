/*
 * Turns form-token JSON into card models. parseCards walks the cards array and hands each entry to
 * parseCardToken. parseCardToken builds a Card2 for the entry's brand, copies the fields of a
 * parent card found by findParentCard, then overlays the entry's own fields through applyFields.
 * applyFields sorts field keys, reuses or parses a FormField, attaches validators through
 * applyValidators, applies flag and value overrides, and keeps only fields that isSupportedField
 * accepts. Invalid tokens are logged and turned into a LyraMobException by reportInvalidToken,
 * while parseGooglePayMetadata separately reads gateway settings from a GOOGLEPAY metadata object.
 */
package card.token;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

import validators.CardHolderNameValidator;
import validators.ExpiryDateValidator;
import validators.LuhnValidator;
import validators.MailValidator;
import validators.MaxLengthValidator;
import validators.MinLengthValidator;
import validators.RequiredValidator;

import android.util.Log;

import brand.BrandKey;
import brand.CardBrand;

import errors.ErrorCode;
import errors.ErrorReason;

import app.payment7.Card2;
import app.payment7.CardEntry;
import app.payment7.CardSet;
import app.payment7.FieldOption;
import app.payment7.FieldType;
import app.payment7.FormField;
import app.payment7.GatewayConfig;

import com.ixleria.sdk.exception.LyraMobException;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TokenParser {
  /**
   * Shared DNA object. It must be assigned before getDna is used, including indirectly through the
   * warning in hasCopyFrom.
   */
  public static JSONObject dna;

  /**
   * Stops at the first key in list that json lacks. reportInvalidToken then always throws, so the
   * throw null after it is never reached.
   */
  public static void requireProperties(JSONObject json, List list) {
    List iterable = list;
    for (String key : (List<String>) iterable) {
      if (!json.has(key)) {
        reportInvalidToken("Required property " + key + " not exists in " + json);
        throw null;
      }
    }
  }

  /**
   * Returns dna or, while it is still null, throws Kotlin's UninitializedPropertyAccessException
   * naming the property.
   */
  public static JSONObject getDna() {
    JSONObject dnaObject = dna;
    if (dnaObject == null) {
      Intrinsics.throwUninitializedPropertyAccessException("dna");
      throw null;
    }
    return dnaObject;
  }

  /**
   * Looks up the card whose brand name equals referenceCardName. When none matches, the thrown
   * NoSuchElementException is caught, a warning is logged and the DEFAULT card is returned
   * instead; with cards VISA and DEFAULT, a reference of AMEX yields DEFAULT.
   */
  public static Card2 findParentCard(CardSet cards, String referenceCardName) {
    try {
      Iterator cards2 = cards.cards.iterator();
      while (cards2.hasNext()) {
        Card2 card = (Card2) cards2.next();
        if (card.brand.name.equals(referenceCardName)) {
          return card;
        }
      }

      throw new NoSuchElementException("Collection contains no element matching the predicate.");
    } catch (NoSuchElementException e) {
      String str = "Card is not heritable because referenceCardName '" + referenceCardName + "' doesn't exist in parsed cards. Getting DEFAULT as parent card";
      Intrinsics.checkNotNullParameter(str, "message");
      Log.w("SdkLogger", str);

      Iterator cards2 = cards.cards.iterator();
      Object obj2 = null;
      while (cards2.hasNext()) {
        Card2 card = (Card2) cards2.next();
        String name = card.brand.name;
        if (name.equals("DEFAULT")) {
          obj2 = card;
          break;
        }
      }
      Card2 card2 = (Card2) obj2;
      if (card2 != null) {
        return card2;
      }
      // Raised inside the catch block, so the IllegalArgumentException clause below does not
      // handle it. It reaches the caller when neither the reference card nor a DEFAULT card
      // exists.
      throw new NoSuchElementException("Collection contains no element matching the predicate.");
    } catch (IllegalArgumentException unused) {
      String str2 = "Card is not heritable because referenceCardName '" + referenceCardName + "' doesn't exist in parsed cards";
      Intrinsics.checkNotNullParameter(str2, "message");
      Log.w("SdkLogger", str2);
      throw new LyraMobException(ErrorCode.INVALID_FORMTOKEN, ErrorReason.INVALID_JSON);
    }
  }

  /**
   * Returns whether json carries copyFrom. Only the false case logs, and that log calls getDna,
   * which throws if dna has not been set.
   */
  public static boolean hasCopyFrom(JSONObject json, String fieldName) {
    boolean c = json.has("copyFrom");
    if (!c) {
      String str = "Property COPY_FROM doesn't exist for " + fieldName + ". DNA = " + getDna() + ".toString()";
      Intrinsics.checkNotNullParameter(str, "message");
      Log.w("SdkLogger", str);
    }
    return c;
  }

  /**
   * Returns true when the field name is in list. Otherwise it logs (silently for categories) and
   * throws through reportInvalidToken when the field has a dependent rule. An optional unknown
   * field returns false so the caller can drop it.
   */
  public static boolean isSupportedField(FormField field, List list) {
    List listElement = list;
    String fieldName = field.name;
    // A null field name fails here with an exception instead of reaching contains.
    Intrinsics.checkNotNull(fieldName);
    if (listElement.contains(fieldName)) {
      return true;
    }
    if (!"categories".equals(fieldName)) {
      String className = TokenParser.class.toString();
      Intrinsics.checkNotNullExpressionValue(className, "toString(...)");
      String logString1 = "Property name '" + fieldName + "' not recognized. Property value attempt is " + listElement;
      Intrinsics.checkNotNullParameter(logString1, "message");
      Log.e("SdkLogger(" + className + ")", logString1);
    }
    if (field.hasDependentRule()) {
      String str2 = "Field " + field + ".fieldName is required and is not supported by the SDK";
      reportInvalidToken(str2);
      throw null;
    }
    String className = TokenParser.class.toString();
    Intrinsics.checkNotNullExpressionValue(className, "toString(...)");
    String logString = "Field " + field + ".fieldName is not required but is not supported by the SDK";
    Intrinsics.checkNotNullParameter(logString, "message");
    Log.e("SdkLogger(" + className + ")", logString);

    return false;
  }

  /**
   * Logs message under a tag built from the class's toString and always throws, so callers never
   * resume after it.
   */
  public static void reportInvalidToken(String message) {
    String className = TokenParser.class.toString();
    Intrinsics.checkNotNullExpressionValue(className, "toString(...)");
    Intrinsics.checkNotNullParameter(message, "message");
    Log.e("SdkLogger(" + className + ")", message);

    throw new LyraMobException(ErrorCode.INVALID_FORMTOKEN, ErrorReason.INVALID_JSON);
  }

  /**
   * Builds one card entry from a cards array element. The token, brand, fields object,
   * fields.pan.value and fields.expiryDate.value must all be present, or a JSONException is
   * thrown; a missing fields object gives a NullPointerException instead.
   */
  public static CardEntry parseCardToken(JSONObject cardJson, CardSet cardSet) throws JSONException {
    String token = cardJson.getString("token");
    JSONObject fields = cardJson.optJSONObject("fields");

    JSONObject panJson = fields.getJSONObject("pan");
    String pan = panJson.getString("value");

    JSONObject expiryDateJson = fields.getJSONObject("expiryDate");
    String expiryDate = expiryDateJson.getString("value");

    String brandName = cardJson.getString("brand");

    List<Card2> cards = cardSet.cards;

    // Holds the first parsed card with the same brand name. It only decides which card the new one
    // inherits from.
    Card2 matchingCard = null;
    Iterator iterator = cards.iterator();

    while (true) {
      if (!iterator.hasNext()) {
        break;
      }

      Card2 next = (Card2) iterator.next();

      if (next.brand.name.equals(brandName)) {
        matchingCard = next;
        break;
      }

    }

    // Brands without a parsed card inherit their fields from the DEFAULT card
    String parentCardName;
    if (matchingCard == null) {
      parentCardName = new CardBrand("DEFAULT").name;
    } else {
      parentCardName = brandName;
    }

    Intrinsics.checkNotNull(brandName);

    CardBrand brand2 = new CardBrand(brandName);
    BrandKey brandKey = BrandKey.DEFAULT;

    // An entry whose brand is DEFAULT yields null, which parseCards skips instead of adding.
    boolean isEqual = brand2.equals(new CardBrand("DEFAULT"));

    if (isEqual) {
      return null;
    }

    // Parent fields are copied first so applyFields can find and override them by name. For brand
    // VISA with no VISA card parsed, the new card starts from DEFAULT's fields.
    Card2 newCard = new Card2(brand2);
    Intrinsics.checkNotNull(parentCardName);
    Card2 card3 = findParentCard(cardSet, parentCardName);
    Iterator it = card3.fields.iterator();
    while (it.hasNext()) {
      newCard.addField((FormField) it.next());
    }

    // Passing canBeChanged as true marks every field given a value here as preset.
    applyFields(fields, newCard, true);

    Intrinsics.checkNotNull(token);

    return new CardEntry(token, newCard);

  }


  /**
   * Creates a FormField from json. Absent flags read as false and an absent value as an empty
   * string, and the name taken from the JSON is replaced by fieldName.
   */
  public static FormField parseField(JSONObject json, String fieldName) throws JSONException {

    Boolean hidden = json.optBoolean("hidden");

    Boolean clearOnError = json.optBoolean("clearOnError");
    Boolean sensitive = json.optBoolean("sensitive");
    String optString = json.optString("name");

    FormField field = new FormField(hidden, clearOnError, sensitive, optString);

    field.name = fieldName;

    String value = json.optString("value");
    Intrinsics.checkNotNull(value);
    field.value = value;

    JSONObject values = json.optJSONObject("values");

    if (values != null) {
      // Each entry of the values object becomes a FieldOption of key and text, in the JSON
      // object's key order.
      Iterator<String> keys = values.keys();
      if (keys != null) {
        while (keys.hasNext()) {
          String key = keys.next();
          Intrinsics.checkNotNull(key);
          String string = values.getString(key);
          Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

          field.options.add(new FieldOption(key, string));
        }
      }
    }
    // For a BOOLEAN field the value also sets visibility. Only a case-insensitive true makes it
    // visible, so an empty value leaves it not visible.
    if (field.getType() == FieldType.BOOLEAN) {
      field.visible = Boolean.parseBoolean(value);
    }

    return field;
  }

  /**
   * Reads Google Pay gateway settings from json.GOOGLEPAY.metadata and throws
   * GOOGLE_PAY_DNA_METADATA_MALFORMED when that object is absent.
   */
  public static GatewayConfig parseGooglePayMetadata(JSONObject json) {
    JSONObject metadata = null;
    JSONObject gpayJson = json.optJSONObject("GOOGLEPAY");
    if (gpayJson != null)
      metadata = gpayJson.optJSONObject("metadata");

    if (metadata == null) {
      throw new LyraMobException(ErrorCode.GOOGLE_PAY_DNA_METADATA_MALFORMED);
    }

    String gatewayMerchantId = metadata.optString("gatewayMerchantId");
    String gateway = metadata.optString("gateway");
    String agreementUuid = metadata.optString("agreementUuid");
    Boolean walletShippingAddress = metadata.optBoolean("walletShippingAddress");

    // optString returns an empty string for a missing key, so this check rejects metadata lacking
    // any of the three identifiers. walletShippingAddress instead defaults to false.
    if (Intrinsics.areEqual(gatewayMerchantId, "") || Intrinsics.areEqual(gateway, "") || Intrinsics.areEqual(agreementUuid, "")) {
      throw new LyraMobException(ErrorCode.GOOGLE_PAY_DNA_METADATA_MALFORMED);
    }
    Intrinsics.checkNotNull(gateway);
    Intrinsics.checkNotNull(gatewayMerchantId);
    Intrinsics.checkNotNull(agreementUuid);
    GatewayConfig gatewayConfig = new GatewayConfig(gateway, gatewayMerchantId, agreementUuid, walletShippingAddress);
    return gatewayConfig;
  }

  /**
   * Returns the parsed entries in array order. A missing cards array gives an empty list after an
   * error log.
   */
  public static ArrayList parseCards(JSONObject json, CardSet cardSet) throws JSONException {

    JSONArray cardsJsonArray;
    int length;
    JSONObject next;
    CardEntry cardEntry;

    ArrayList arrayList = new ArrayList();

    cardsJsonArray = json.optJSONArray("cards");
    if (cardsJsonArray != null) {
      length = cardsJsonArray.length();

      for (int i = 0; i < length; i++) {
        // Read outside the try, so an element that is not a JSON object aborts the whole parse
        // with a JSONException.
        next = cardsJsonArray.getJSONObject(i);
        try {
          Intrinsics.checkNotNull(next);
          cardEntry = parseCardToken(next, cardSet);

          if (cardEntry != null) {
            arrayList.add(cardEntry);
          }
        } catch (Throwable e) {
          String className = TokenParser.class.toString();
          Intrinsics.checkNotNullExpressionValue(className, "toString(...)");
          Log.e("SdkLogger(" + className + ")", "Error on token parsing");
        }
      }

    } else {
      String className = TokenParser.class.toString();
      Intrinsics.checkNotNullExpressionValue(className, "toString(...)");

      String logString = "Card key not founded in json token dictionary";

      Log.e("SdkLogger(" + className + ")", logString);
    }

    return arrayList;

  }

  /**
   * Adds rules to field in a fixed order: length bounds, required, type- and name-based rules,
   * then named validators. Every throwable, including checked JSON errors from getInt or
   * getBoolean, is rethrown unchanged through sneakyThrow.
   */
  public static void applyValidators(FormField field, JSONObject params) {
    int minLength;
    int maxLength;

    JSONArray json;

    try {
      if (params.has("minLength")) {
        minLength = params.getInt("minLength");
        field.addRule(new MinLengthValidator(minLength));
      }
      if (params.has("maxLength")) {
        maxLength = params.getInt("maxLength");
        field.addRule(new MaxLengthValidator(maxLength));
      }
      // A required value of false calls removeDependentRule rather than just adding nothing.
      if (params.has("required")) {
        if (params.getBoolean("required") == true) {
          field.addRule(new RequiredValidator());
        } else {
          field.removeDependentRule();
        }
      }

      if (field.getType() == FieldType.EXPIRY_DATE) {
        ExpiryDateValidator arg = new ExpiryDateValidator();
        field.addRule(arg);
      }
      if (Intrinsics.areEqual(field.name, "cardHolderName")) {
        field.addRule(new CardHolderNameValidator());
      }


      if (params.has("validators")) {
        json = params.getJSONArray("validators");
        int jsonLength = json.length();

        // Names are handled in array order, so for [LUHN, FOO] the Luhn rule is added before FOO
        // triggers reportInvalidToken. NUMERIC and BOOLEAN pass the check but add no rule here.
        for (int i = 0; i < jsonLength; i++) {
          String key = json.getString(i);
          if (key.equals("LUHN")) {
            LuhnValidator arg2 = new LuhnValidator();
            field.addRule(arg2);
          }
          if (key.equals("MAIL")) {
            field.addRule(new MailValidator());
          }
          if (!TokenKeys.validatorNames.contains(key)) {
            reportInvalidToken("Validator " + key + " doesn't exist");
            throw null;
          }
        }
      }
    } catch (Throwable thrown) {
      // Checked JSON exceptions propagate without being declared
      throw sneakyThrow(thrown);
    }
  }


  /**
   * Overlays the field objects in json onto card, and a null json does nothing. canBeChanged
   * decides whether a supplied value marks the field as preset.
   */
  public static void applyFields(JSONObject json, Card2 card, boolean canBeChanged) throws JSONException {
    if (json != null) {
      Iterator<String> keys = json.keys();
      Intrinsics.checkNotNullExpressionValue(keys, "keys(...)");
      // Keys are sorted by fieldOrder index, with unlisted keys (index -1) first. For keys
      // securityCode, pan and foo, the order becomes foo, pan, securityCode.
      List<String> sortedKeys = (List<String>) CollectionsKt.sortedWith(SequencesKt.asIterable(SequencesKt.asSequence(keys)), new PropertyOrderComparatorCopy());

      for (String key : sortedKeys) {
        JSONObject field = json.getJSONObject(key);
        Intrinsics.checkNotNull(key);
        // An existing field, such as one copied from the parent card, is updated in place;
        // otherwise a new one is parsed.
        FormField currentField = card.findField(key);
        if (currentField == null) {
          // optString turns JSON booleans into the text true or false, so this matches both
          // booleans and strings. Such a field must then carry all four flags.
          if (Intrinsics.areEqual(field.optString("required"), "true")
              && Intrinsics.areEqual(field.optString("hidden"), "false")) {
            requireProperties(field, TokenKeys.fieldFlags);
          }
          currentField = parseField(field, key);
        }
        // Taken before the overrides, so the values block below rewrites this same options list.
        ArrayList options = currentField.options;
        Intrinsics.checkNotNull(field);


        applyValidators(currentField, field);


        if (field.has("clearOnError")) {
          Boolean clearOnError = field.getBoolean("clearOnError");
          currentField.clearOnError = clearOnError;
        }
        if (field.has("sensitive")) {
          Boolean isSensitive = field.getBoolean("sensitive");
          currentField.sensitive = isSensitive;
        }
        if (field.has("hidden")) {
          Boolean hidden = field.getBoolean("hidden");
          currentField.hidden = hidden;
        }
        if (field.has("value")) {
          String fieldValue = field.getString("value");
          Intrinsics.checkNotNullExpressionValue(fieldValue, "getString(...)");
          currentField.value = fieldValue;
          if (canBeChanged)
            currentField.preset = true;
        }
        // values replaces all existing options rather than adding to them.
        if (field.has("values")) {
          options.clear();
          JSONObject keyValue = field.getJSONObject("values");
          Iterator<String> keys2 = keyValue.keys();
          Intrinsics.checkNotNullExpressionValue(keys2, "keys(...)");
          while (keys2.hasNext()) {
            String keyInValues = keys2.next();
            Intrinsics.checkNotNull(keyInValues);
            String string = keyValue.getString(keyInValues);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            options.add(new FieldOption(keyInValues, string));
          }
        }


        // The support check comes after all changes, so an existing unsupported field has already
        // been modified when it is skipped.
        if (!isSupportedField(currentField, TokenKeys.fieldOrder)) {
          continue;
        }
        card.addField(currentField);
      }
    }
  }

  /**
   * Rethrows thrown unchecked: the cast to T is erased at runtime, so checked exceptions pass
   * without a throws clause. It never returns, and the RuntimeException return type only lets
   * callers write throw sneakyThrow(...).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
