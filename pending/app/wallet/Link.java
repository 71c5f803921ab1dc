/*
 * Pairs a label with a url and writes them to a Parcel under field ids 2 and 3; LoyaltyObject
 * writes it as single fields, and CommonWalletObjectCreator reads lists of it through CREATOR.
 */
package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import app.safeparcel.AbstractSafeParcelable;
import app.sidesheet.JsonCredentialsParser;

public final class Link extends AbstractSafeParcelable
{
	public final String label;
	public final String url;
	
	public Link(
		String label, 
		String url
	) {
		this.label = label;
		this.url = url;
	}
	
	public static final Parcelable.Creator<Link> CREATOR = new LinkCreator();
	
	@Override
	public final void writeToParcel(Parcel out, int flags)
	{
		var nested = JsonCredentialsParser.beginObjectHeader(out, 20293);
		
		JsonCredentialsParser.writeString(out, 2, label);
		JsonCredentialsParser.writeString(out, 3, url);
		
		JsonCredentialsParser.finishObjectHeader(out, nested);
	}
}
