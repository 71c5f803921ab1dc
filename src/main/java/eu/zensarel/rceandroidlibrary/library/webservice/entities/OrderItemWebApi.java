/*
 * Holds one order line for JSON exchange: ids, an amount, a VAT rate, an end-of-validity date,
 * media details, product and network codes and labels, two flags and an array of description
 * strings. The JSON keys match the field names. The only constructor takes every field. It and the
 * setters reject null for each object field, while primitive fields accept any value.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaForm;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class OrderItemWebApi {

	@SerializedName(value="Id")
	private int Id;
	/**
	 * Kept as an int with no unit or scale stated in this class, while the VAT rate beside it is a
	 * double.
	 */
	@SerializedName(value="Amount")
	private int Amount;
	@SerializedName(value="VatRate")
	private double VatRate;
	/**
	 * java.util.Date is mutable and is stored as passed, so a caller that changes the object it
	 * passed in, or got from the getter, changes this item too.
	 */
	@SerializedName(value="EndOfValidity")
	private Date EndOfValidity;
	@SerializedName(value="MediaUnicity")
	private int MediaUnicity;
	@SerializedName(value="MediaSerialNumber")
	private String MediaSerialNumber;
	@SerializedName(value="ItemId")
	private int ItemId;
	@SerializedName(value="Label")
	private String Label;
	@SerializedName(value="ProductCode")
	private int ProductCode;
	@SerializedName(value="NetworkCode")
	private int NetworkCode;
	@SerializedName(value="NetworkLabel")
	private String NetworkLabel;
	@SerializedName(value="mediaForm")
	private MediaForm mediaForm;
	/**
	 * Despite its name this is a boolean, so the JSON value under MediaType is read and written as
	 * true or false.
	 */
	@SerializedName(value="MediaType")
	private boolean MediaType;
	@SerializedName(value="IsDematerializedProduct")
	private boolean IsDematerializedProduct;
	/**
	 * Written as a JSON array of strings. The constructor and setter reject a null array but do
	 * not check the elements inside it.
	 */
	@SerializedName(value="Description")
	private String[] Description;

	/**
	 * The null checks run first and cover only endOfValidity, mediaSerialNumber, label,
	 * networkLabel, mediaForm and description; the nine primitive arguments need no check.
	 */
	public OrderItemWebApi(int id, int amount, double vatRate, Date endOfValidity, int mediaUnicity, String mediaSerialNumber, int itemId, String label, int productCode, int networkCode, String networkLabel, MediaForm mediaForm, boolean mediaType, boolean isDematerializedProduct, String[] description) {
		Intrinsics.checkNotNullParameter(endOfValidity,"EndOfValidity");
		Intrinsics.checkNotNullParameter(mediaSerialNumber,"MediaSerialNumber");
		Intrinsics.checkNotNullParameter(label,"Label");
		Intrinsics.checkNotNullParameter(networkLabel,"NetworkLabel");
		Intrinsics.checkNotNullParameter(mediaForm,"mediaForm");
		Intrinsics.checkNotNullParameter(description,"Description");
		this.Id = id;
		this.Amount = amount;
		this.VatRate = vatRate;
		this.EndOfValidity = endOfValidity;
		this.MediaUnicity = mediaUnicity;
		this.MediaSerialNumber = mediaSerialNumber;
		this.ItemId = itemId;
		this.Label = label;
		this.ProductCode = productCode;
		this.NetworkCode = networkCode;
		this.NetworkLabel = networkLabel;
		this.mediaForm = mediaForm;
		this.MediaType = mediaType;
		this.IsDematerializedProduct = isDematerializedProduct;
		this.Description = description;
	}

	public final int getAmount() {
		return this.Amount;
	}

	/**
	 * Returns the stored array itself, so writing into it changes this item.
	 */
	public final String[] getDescription() {
		return this.Description;
	}

	public final Date getEndOfValidity() {
		return this.EndOfValidity;
	}

	public final int getId() {
		return this.Id;
	}

	public final boolean getIsDematerializedProduct() {
		return this.IsDematerializedProduct;
	}

	public final int getItemId() {
		return this.ItemId;
	}

	public final String getLabel() {
		return this.Label;
	}

	public final MediaForm getMediaForm() {
		return this.mediaForm;
	}

	public final String getMediaSerialNumber() {
		return this.MediaSerialNumber;
	}

	public final boolean getMediaType() {
		return this.MediaType;
	}

	public final int getMediaUnicity() {
		return this.MediaUnicity;
	}

	public final int getNetworkCode() {
		return this.NetworkCode;
	}

	public final String getNetworkLabel() {
		return this.NetworkLabel;
	}

	public final int getProductCode() {
		return this.ProductCode;
	}

	public final double getVatRate() {
		return this.VatRate;
	}

	public final void setAmount(int amount) {
		this.Amount = amount;
	}

	public final void setDescription(String[] description) {
		Intrinsics.checkNotNullParameter(description,"<set-?>");
		this.Description = description;
	}

	public final void setEndOfValidity(Date endOfValidity) {
		Intrinsics.checkNotNullParameter(endOfValidity,"<set-?>");
		this.EndOfValidity = endOfValidity;
	}

	public final void setId(int id) {
		this.Id = id;
	}

	public final void setIsDematerializedProduct(boolean isDematerializedProduct) {
		this.IsDematerializedProduct = isDematerializedProduct;
	}

	public final void setItemId(int itemId) {
		this.ItemId = itemId;
	}

	public final void setLabel(String label) {
		Intrinsics.checkNotNullParameter(label,"<set-?>");
		this.Label = label;
	}

	public final void setMediaForm(MediaForm mediaForm) {
		Intrinsics.checkNotNullParameter(mediaForm,"<set-?>");
		this.mediaForm = mediaForm;
	}

	public final void setMediaSerialNumber(String mediaSerialNumber) {
		Intrinsics.checkNotNullParameter(mediaSerialNumber,"<set-?>");
		this.MediaSerialNumber = mediaSerialNumber;
	}

	public final void setMediaType(boolean mediaType) {
		this.MediaType = mediaType;
	}

	public final void setMediaUnicity(int mediaUnicity) {
		this.MediaUnicity = mediaUnicity;
	}

	public final void setNetworkCode(int networkCode) {
		this.NetworkCode = networkCode;
	}

	public final void setNetworkLabel(String networkLabel) {
		Intrinsics.checkNotNullParameter(networkLabel,"<set-?>");
		this.NetworkLabel = networkLabel;
	}

	public final void setProductCode(int productCode) {
		this.ProductCode = productCode;
	}

	/**
	 * Any double is accepted, including negative or NaN values, because nothing in this class
	 * limits the rate.
	 */
	public final void setVatRate(double vatRate) {
		this.VatRate = vatRate;
	}
}
