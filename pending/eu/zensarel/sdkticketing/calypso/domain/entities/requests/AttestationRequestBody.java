/*
 * Carries three elements and an attestation string for an attestation request, plus a signature
 * computed over them when the object is built. The constructor assigns the fields and then calls
 * signMessage, which signs the toString payload through KeystoreManager. Later setter calls leave
 * the signature unchanged until signMessage is called again.
 */
package eu.zensarel.sdkticketing.calypso.domain.entities.requests;

import errors.ErrorReporter;

import androidx.annotation.Keep;

import com.bumptech.glide.d_2;
import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002000;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002100;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002202;
import eu.zensarel.sselib.KeystoreManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@Keep
public class AttestationRequestBody {

	@SerializedName("he00002000")
	private HE00002000 he00002000;

	@SerializedName("he00002100")
	private HE00002100 he00002100;
	@SerializedName("he00002202")
	private HE00002202 he00002202;

	@SerializedName("attestation")
	private String attestation;

	@SerializedName("signature")
	private String signature = null;

	public AttestationRequestBody(HE00002000 he00002000, HE00002100 he00002100, HE00002202 he00002202,
			String attestation) {
		this.he00002000 = he00002000;
		this.he00002100 = he00002100;
		this.he00002202 = he00002202;
		this.attestation = attestation;
		// Runs after all the assignments; a null attestation is skipped in the payload rather than
		// written out as text.
		signMessage();

	}

	public String getAttestation() {
		return attestation;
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

	public String getSignature() {
		return signature;
	}

	public void setAttestation(String attestation) {
		this.attestation = attestation;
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

	public void signMessage() {
		KeystoreManager keystoreManager = new KeystoreManager();
		// The payload is signed with "HE00008208" as the first argument, the same value the other
		// request bodies pass, and the result goes through d_2.D.
		signature = d_2.D(keystoreManager.signData("HE00008208", this.toString()));
	}

	// Concatenates the non-null field values in field-name order, leaving out the signature; this is the signed payload.
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		List<Field> fieldArray = Arrays.asList(this.getClass().getDeclaredFields());

		// Because order is by field name, attestation comes before the he-prefixed fields, giving
		// attestation, he00002000, he00002100, he00002202.
		fieldArray.sort((f1, f2) -> f1.getName().compareTo(f2.getName()));

		try {
			for (Field field : fieldArray) {
				if (field.getName().equals("signature") || field.get(this) == null) {
					continue;
				}
				sb.append(field.get(this).toString());
			}
		} catch (IllegalAccessException e) {
			// On failure the error is reported, and whatever was appended before it is still
			// returned and signed.
			ErrorReporter.report(e);
		}
		return sb.toString();

	}

}
