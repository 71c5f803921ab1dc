/*
 * Holds four account credential strings and lets them travel between Android components as a
 * Parcelable. Values come in through the four-argument constructor, through initOPParams on an
 * existing object, or through the individual setters. writeToParcel and readFromParcel move them
 * in one fixed order.
 */
package com.op.android.card;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe class of credentials
 */
public class OPCredentials implements Parcelable {
	private String PSPID = null;
	private String USERID = null;
	private String Password = null;
	private String Passphrase = null;

	public OPCredentials(String pspid, String userid, String password,
			String passphrase) {
		setPSPID(pspid);
		setUSERID(userid);
		setPassword(password);
		setPassphrase(passphrase);
	}

	public OPCredentials() {

	}

	/**
	 * Overwrites all four values at once, so an instance made with the empty constructor can be
	 * filled later.
	 */
	public void initOPParams(String pspid, String userid, String password,
			String passphrase) {
		setPSPID(pspid);
		setUSERID(userid);
		setPassword(password);
		setPassphrase(passphrase);
	}

	public String getPSPID() {
		return PSPID;
	}

	public void setPSPID(String pSPID) {
		PSPID = pSPID;
	}

	public String getUSERID() {
		return USERID;
	}

	public void setUSERID(String uSERID) {
		USERID = uSERID;
	}

	public String getPassword() {
		return Password;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public String getPassphrase() {
		return Passphrase;
	}

	public void setPassphrase(String passphrase) {
		Passphrase = passphrase;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		// The order PSPID, USERID, Password, Passphrase must match readFromParcel exactly, since a
		// Parcel holds values by position with no names.
		out.writeString(getPSPID());
		out.writeString(getUSERID());
		out.writeString(getPassword());
		out.writeString(getPassphrase());
	}

	public static final Parcelable.Creator<OPCredentials> CREATOR = new Parcelable.Creator<OPCredentials>() {
		public OPCredentials createFromParcel(Parcel in) {
			return new OPCredentials(in);
		}

		public OPCredentials[] newArray(int size) {
			return new OPCredentials[size];
		}
	};

	public String toString() {
		return "OPCredentials [PSPID=" + PSPID + ", USERID=" + USERID
				+ ", Password=" + Password + ", Passphrase=" + Passphrase + "]";
	}

	/**
	 * CREATOR uses this to rebuild an instance. Null strings survive the round trip because Parcel
	 * writes and reads null strings.
	 */
	public OPCredentials(Parcel in) {
		readFromParcel(in);
	}

	public void readFromParcel(Parcel in) {
		setPSPID(in.readString());
		setUSERID(in.readString());
		setPassword(in.readString());
		setPassphrase(in.readString());

	}
}
