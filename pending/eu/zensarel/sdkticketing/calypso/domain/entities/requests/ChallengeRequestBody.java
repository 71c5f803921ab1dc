/*
 * Holds the six elements of a challenge request and a signature over their string forms.
 * Construction assigns every element and then calls signMessage, which passes the toString payload
 * to KeystoreManager.signData and stores the result. Setters do not sign again. setSignature
 * replaces the stored value directly, so whichever of setSignature or signMessage runs last
 * decides what getSignature returns.
 */
package eu.zensarel.sdkticketing.calypso.domain.entities.requests;

import errors.ErrorReporter;

import androidx.annotation.Keep;

import com.bumptech.glide.d_2;
import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002000;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002100;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002202;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00003003;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00008101;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00008104;
import eu.zensarel.sselib.KeystoreManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@Keep
public class ChallengeRequestBody {


	@SerializedName("he00002000")
	private HE00002000 he00002000;

	@SerializedName("he00002100")
	private HE00002100 he00002100;

	@SerializedName("he00002202")
	private HE00002202 he00002202;

	@SerializedName("he00003003")
	private HE00003003 he00003003;

	@SerializedName("he00008101")
	private HE00008101 he00008101;

	@SerializedName("he00008104")
	private HE00008104 he00008104;

	@SerializedName("signature")
	private String signature = null;

	public ChallengeRequestBody(HE00002000 he00002000, HE00002100 he00002100, HE00002202 he00002202,
			HE00003003 he00003003, HE00008101 he00008101, HE00008104 he00008104) {
		this.he00002000 = he00002000;
		this.he00002100 = he00002100;
		this.he00002202 = he00002202;
		this.he00003003 = he00003003;
		this.he00008101 = he00008101;
		this.he00008104 = he00008104;
		// Called only after all six fields are set, since toString reads every one of them; an
		// element passed as null is left out instead of failing.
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

	public HE00003003 getHe00003003() {
		return he00003003;
	}

	public HE00008104 getHe00008104() {
		return he00008104;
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

	public void setHe00003003(HE00003003 he00003003) {
		this.he00003003 = he00003003;
	}

	public void setHe00008104(HE00008104 he00008104) {
		this.he00008104 = he00008104;
	}

	/**
	 * This skips signing; the value given here is what Gson writes under the key signature until
	 * signMessage overwrites it.
	 */
	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void signMessage() {
		KeystoreManager keystoreManager = new KeystoreManager();
		signature = d_2.D(keystoreManager.signData("HE00008208", this.toString()));
	}

	// Concatenates the non-null field values in field-name order, leaving out the signature; this is the signed payload.
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		List<Field> fieldArray = Arrays.asList(this.getClass().getDeclaredFields());

		// Sorting by name fixes the order as he00002000, he00002100, he00002202, he00003003,
		// he00008101, he00008104, whatever order the runtime lists the declared fields in.
		fieldArray.sort((f1, f2) -> f1.getName().compareTo(f2.getName()));

		try {
			for (Field field : fieldArray) {
				if (field.getName().equals("signature") || field.get(this) == null) {
					continue;
				}
				// Values are joined with no separator, so the payload depends on each element's
				// own toString, and the texts of two elements can run together.
				sb.append(field.get(this).toString());
			}
		} catch (IllegalAccessException e) {
			ErrorReporter.report(e);
		}
		return sb.toString();

	}

}
