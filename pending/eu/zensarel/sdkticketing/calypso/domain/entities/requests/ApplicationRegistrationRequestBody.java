/*
 * Holds the five elements of an application registration request and a signature over them, with
 * the JSON keys set by SerializedName. The constructor stores the elements and then calls
 * signMessage, which signs the string from toString and keeps the result in signature. Setters
 * change fields without signing again, so signMessage must be called after them for the signature
 * to match the fields.
 */
package eu.zensarel.sdkticketing.calypso.domain.entities.requests;

import errors.ErrorReporter;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.bumptech.glide.d_2;
import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002000;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002100;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002202;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00003003;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00008208;
import eu.zensarel.sselib.KeystoreManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * Keep stops the shrinker from renaming or removing this class and its fields, which toString
 * relies on because it sorts fields by their real names and skips the one named signature.
 */
@Keep
public class ApplicationRegistrationRequestBody {
	@SerializedName("he00002000")
	private HE00002000 he00002000;

	@SerializedName("he00002100")
	private HE00002100 he00002100;
	@SerializedName("he00002202")
	private HE00002202 he00002202;
	@SerializedName("he00003003")
	private HE00003003 he00003003;

	@SerializedName("he00008208")
	private HE00008208 he00008208;

	@SerializedName("signature")
	private String signature = null;

	public ApplicationRegistrationRequestBody(HE00002000 he00002000, HE00002100 he00002100, HE00002202 he00002202,
			HE00003003 he00003003, HE00008208 he00008208) {
		this.he00002000 = he00002000;
		this.he00002100 = he00002100;
		this.he00002202 = he00002202;
		this.he00003003 = he00003003;
		this.he00008208 = he00008208;
		// Signing runs last so that every element is already set; an element passed as null is
		// left out of the payload rather than causing an error.
		signMessage();

	}


	public HE00002000 getHe00002000() {
		return he00002000;
	}

	public HE00002100 getHe00002100() {
		return he00002100;
	}

	public HE00002202 getHe00002202() {
		return he00002202;
	}

	@Nullable
	public HE00003003 getHe00003003() {
		return he00003003;
	}

	public String getSignature() {
		return signature;
	}

	public void setHe00002000(HE00002000 he00002000) {
		this.he00002000 = he00002000;
	}

	public void setHe00002100(HE00002100 he00002100) {
		this.he00002100 = he00002100;
	}

	public void setHe00002202(HE00002202 he00002202) {
		this.he00002202 = he00002202;
	}

	/**
	 * Passing null drops this element from the signed payload, but the stored signature keeps its
	 * old value until signMessage runs again.
	 */
	public void setHe00003003(@Nullable HE00003003 he00003003) {
		this.he00003003 = he00003003;
	}

	public void signMessage() {
		KeystoreManager keystoreManager = new KeystoreManager();
		// signData gets "HE00008208" as its first argument and the payload as its second; its
		// result passes through d_2.D before it is stored.
		signature = d_2.D(keystoreManager.signData("HE00008208", this.toString()));
	}

	// Concatenates the non-null field values in field-name order, leaving out the signature; this is the signed payload.
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		List<Field> fieldArray = Arrays.asList(this.getClass().getDeclaredFields());

		// getDeclaredFields returns fields in no fixed order, so sorting by name keeps the payload
		// repeatable: he00002000, he00002100, he00002202, he00003003, he00008208.
		fieldArray.sort((f1, f2) -> f1.getName().compareTo(f2.getName()));

		try {
			for (Field field : fieldArray) {
				if (field.getName().equals("signature") || field.get(this) == null) {
					continue;
				}
				sb.append(field.get(this).toString());
			}
		} catch (IllegalAccessException e) {
			ErrorReporter.report(e);
		}
		return sb.toString();

	}
}
