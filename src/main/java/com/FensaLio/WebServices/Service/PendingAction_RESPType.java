/*
 * Response body holding a ReturnedData part and an AdditionalData part, each a nested complex
 * type, mapped to and from SOAP through ksoap2. loadFromSoap feeds each child to loadProperty,
 * which builds the matching nested object through the envelope and leaves unknown children in the
 * any list. getProperty, getPropertyInfo and getPropertyCount expose ReturnedData at index 0,
 * AdditionalData at index 1 and the any entries from index 2.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class PendingAction_RESPType extends AttributeContainer implements KvmSerializable  ,Serializable
{
    
    
    public ReturnedDataType ReturnedData;
    
    public AdditionalDataType AdditionalData;
    
    
    public java.util.ArrayList<PropertyInfo> any = new java.util.ArrayList<PropertyInfo>();
    
    public PendingAction_RESPType ()
    {
    }
    
private transient Object __source; 
    
public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
 {
if (paramObj== null)
            return;
AttributeContainer inObj = (AttributeContainer)paramObj;
__source = inObj;
			if(inObj instanceof SoapObject)
			{
				 SoapObject soapObject=(SoapObject)inObj;
				 int size = soapObject.getPropertyCount();
				 for (int i0=0;i0< size;i0++)
				 {
					PropertyInfo info = soapObject.getPropertyInfo(i0);
					// Children named neither "ReturnedData" nor "AdditionalData" fall through here
					// and are appended to any, which is never cleared.
					if (!loadProperty(info, soapObject, __envelope))
                        {
                            PropertyInfo p = __envelope.getAny(info);
 							any.add(p);

                        }
				 }
			}
}
protected  boolean   loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope)
{
Object propObj = info.getValue();
        // A matched name with a null value returns true without touching the field, so the old
        // value stays.
        if (info.name.equals("ReturnedData"))
		{
			if(propObj!= null)
			{
			   // The envelope converts the child node into a ReturnedDataType. The AdditionalData
			   // branch below does the same for its type.
			   this.ReturnedData = (ReturnedDataType)__envelope.get(propObj,ReturnedDataType.class, false);
			}
			return true;
		}
		else if (info.name.equals("AdditionalData"))
		{
			if(propObj!= null)
			{
			   this.AdditionalData = (AdditionalDataType)__envelope.get(propObj,AdditionalDataType.class, false);
			}
			return true;
		}
return false;
}
public Object getOriginalXmlSource() 
{ 
        return __source; 
}
@Override
 public java.lang.Object getProperty(int propertyIndex) {
        if(propertyIndex==0)
        {
        // Both nested parts are returned as they are, so null comes back as plain null rather than
        // NullSkip.
        return this.ReturnedData;
        }
        if(propertyIndex==1)
        {
        return this.AdditionalData;
        }
        // Extra entries start after the two fixed slots. With one entry in any, index 2 returns
        // its value and index 3 returns null.
        if (propertyIndex >= 2 && propertyIndex < any.size() + 2){
             return any.get(propertyIndex - 2).getValue();
        }
        return null;
}

public int getPropertyCount() {
	// For example, with an empty any list the count is 2.
	return (any.size() + 2);
}

@SuppressWarnings("rawtypes")
@Override
public void getPropertyInfo(int propertyIndex, java.util.Hashtable arg1, PropertyInfo info) {
        if(propertyIndex==0)
        {
	info.type = ReturnedDataType.class;
	info.name = "ReturnedData";
	info.namespace= "http://gsnfc";
        }
        if(propertyIndex==1)
        {
	info.type = AdditionalDataType.class;
	info.name = "AdditionalData";
	info.namespace= "http://gsnfc";
        }
         if (propertyIndex >= 2 && propertyIndex < any.size() + 2){
         PropertyInfo propInfo = any.get(propertyIndex - 2);
            info.name = propInfo.name;
            info.namespace = propInfo.namespace;
            info.type = propInfo.type;
         }
}

@Override
public void setProperty(int arg0, Object arg1) {
}

}
