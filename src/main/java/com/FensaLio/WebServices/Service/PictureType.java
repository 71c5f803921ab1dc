/*
 * Carries a picture as a byte array, read from and written to SOAP through ksoap2. loadFromSoap
 * sends each child to loadProperty, which turns a "Value" child into bytes with Helper.getBinary
 * and stores other children in the any list. When writing, getProperty returns the bytes as base64
 * text at index 0, with the any entries after it.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;

import org.kobjects.base64.Base64;
import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class PictureType extends AttributeContainer implements KvmSerializable  ,Serializable
{
    
    
    /**
     * Raw bytes. They become a base64 string only when the object is serialized.
     */
    public byte[]  Value;
    
    
    public java.util.ArrayList<PropertyInfo> any = new java.util.ArrayList<PropertyInfo>();
    
    public PictureType ()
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
					// Children other than "Value" are appended to any, which is never cleared.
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
        if (info.name.equals("Value"))
		{
			if(propObj!= null)
			{
                    // Helper.getBinary converts the child's value into the byte array.
                    Value = Helper.getBinary(propObj,false);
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
        // The bytes are base64-encoded on every call. For example, 3 bytes become 4 characters. A
        // null array yields NullSkip, so no value is written.
        if (Value != null) {  return Base64.encode(Value);  } 
        return SoapPrimitive.NullSkip;
        }
        // For example, with one entry in any, index 1 returns its value and index 2 returns null.
        if (propertyIndex >= 1 && propertyIndex < any.size() + 1){
             return any.get(propertyIndex - 1).getValue();
        }
        return null;
}

public int getPropertyCount() {
	return (any.size() + 1);
}

@SuppressWarnings("rawtypes")
@Override
public void getPropertyInfo(int propertyIndex, java.util.Hashtable arg1, PropertyInfo info) {
        if(propertyIndex==0)
        {
	// Declared as a string because the bytes go out as base64 text, not as a binary type.
	info.type = PropertyInfo.STRING_CLASS;
	info.name = "Value";
	info.namespace= "http://gsnfc";
        }
         if (propertyIndex >= 1 && propertyIndex < any.size() + 1){
         PropertyInfo propInfo = any.get(propertyIndex - 1);
            info.name = propInfo.name;
            info.namespace = propInfo.namespace;
            info.type = propInfo.type;
         }
}

@Override
public void setProperty(int arg0, Object arg1) {
}

}
