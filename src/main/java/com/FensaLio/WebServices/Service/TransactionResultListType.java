/*
 * Holds a list of TariffLoadRecapType entries, one for each element child of the loaded SOAP
 * object. loadFromSoap converts each such child through the envelope and appends it. For writing,
 * every index is reported under the same element name and type.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class TransactionResultListType extends Vector<TariffLoadRecapType> implements KvmSerializable, Serializable
{
    
    private transient Object __source;

    public void loadFromSoap(Object inObj, ExtendedSoapSerializationEnvelope __envelope) {
    	// Apart from null, the input must be a SoapObject or the casts throw. Children that are
    	// not AttributeContainers, such as primitive values, are skipped. Items are appended, so
    	// reloading duplicates them.
    	if (inObj == null)return;

		__source = inObj;

        int length = ((SoapObject) inObj).getPropertyCount();
        for (int i0 = 0; i0 < length; i0++) {
            Object obj = ((SoapObject) inObj).getProperty(i0);
            if (obj != null && obj instanceof AttributeContainer){
	            this.add((TariffLoadRecapType) __envelope.get((AttributeContainer) ((SoapObject) inObj).getProperty(i0), TariffLoadRecapType.class,false));
            }
        }
    }
    
    public Object getSourceObject(){
    	return __source;
    }

    @Override
	public Object getProperty(int arg0) {
		// A null entry is written as a nil element; an index out of range throws from Vector.get.
		return (this.get(arg0)!=null)?this.get(arg0): SoapPrimitive.NullNilElement;
	}

	@Override
	public int getPropertyCount() {
		return this.size();
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	}

	@Override
	public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo info) {
        // The same description applies to every index, since all entries share one type.
        info.name = "TariffLoadRecap";
        info.type = TariffLoadRecapType.class;
        info.namespace = "http://gsnfc";
	}
}
