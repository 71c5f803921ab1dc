package app.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.d_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wallet.wobs.CommonWalletObject;

import java.util.ArrayList;

public final class CommonWalletObjectCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel in)
	{
		int param = d_2.f0(in);
		// fields
		String id = null;
		String issuerName = null;
		String classId = null;
		String classDisplayName = null;
		String accountId = null;
		String accountDisplayName = null;
		String barcodeValue = null;
		String barcodeType = null;
		int barcodeState = 0;
		ArrayList<LoyaltyObject> loyaltyObjects = new ArrayList<>();
		TimeRange validTimeInterval = null;
		ArrayList<LatLng> locations = new ArrayList<>();
		String displayName = null;
		String title = null;
		ArrayList<InfoSection> infoCards = new ArrayList<>();
		boolean frozen = false;
		ArrayList<Link> linkModuleLinkedObjects = new ArrayList<>();
		ArrayList<Note> alertBarModuleTextModulesData = new ArrayList<>();
		ArrayList<Link> infoModuleLinks = new ArrayList<>();
		
		while (in.dataPosition() < param)
		{
			int nested = in.readInt();
			
			switch ((char) nested)
			{
				case '\u0002': id = d_2.v(in, nested); break;
				case '\u0003': issuerName = d_2.v(in, nested); break;
				case '\u0004': classId = d_2.v(in, nested); break;
				case '\u0005': classDisplayName = d_2.v(in, nested); break;
				case '\u0006': accountId = d_2.v(in, nested); break;
				case '\u0007': accountDisplayName = d_2.v(in, nested); break;
				case '\b': barcodeValue = d_2.v(in, nested); break;
				case '\t': barcodeType = d_2.v(in, nested); break;
				case '\n': barcodeState = d_2.W(in, nested); break;
				case '\u000b': loyaltyObjects = d_2.z(in, nested, LoyaltyObject.CREATOR); break;
				case '\f': validTimeInterval = (TimeRange) d_2.u(in, nested, TimeRange.CREATOR); break;
				case '\r': locations = d_2.z(in, nested, LatLng.CREATOR); break;
				case '\u000e': displayName = d_2.v(in, nested); break;
				case '\u000f': title = d_2.v(in, nested); break;
				case '\u0010': infoCards = d_2.z(in, nested, InfoSection.CREATOR); break;
				case '\u0011': frozen = d_2.U(in, nested); break;
				case '\u0012': linkModuleLinkedObjects = d_2.z(in, nested, Link.CREATOR); break;
				case '\u0013': alertBarModuleTextModulesData = d_2.z(in, nested, Note.CREATOR); break;
				case '\u0014': infoModuleLinks = d_2.z(in, nested, Link.CREATOR); break;
				
				default: d_2.c0(in, nested);
			}
		}
		
		d_2.D(in, param);
		
		return new CommonWalletObject(
			id, 
			issuerName, 
			classId, 
			classDisplayName, 
			accountId, 
			accountDisplayName, 
			barcodeValue, 
			barcodeType, 
			barcodeState, 
			loyaltyObjects, 
			validTimeInterval, 
			locations, 
			displayName, 
			title, 
			infoCards, 
			frozen, 
			linkModuleLinkedObjects, 
			alertBarModuleTextModulesData, 
			infoModuleLinks
		);
	}

	@Override
	public final Object[] newArray(int size) {
		return new CommonWalletObject[size];
	}
}
