/*
 * Request body that carries a single Header element and maps it to and from SOAP through ksoap2.
 * loadFromSoap passes each child to loadProperty, which turns a "Header" child into a HeaderType
 * through the envelope. Any other child is stored in the any list. When writing, Header is exposed
 * at index 0 and the any entries follow from index 1.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class PendingAction_REQType extends AttributeContainer implements KvmSerializable  ,Serializable
{
    
    
    public HeaderType Header;
    
    
    public java.util.ArrayList<PropertyInfo> any = new java.util.ArrayList<PropertyInfo>();
    
    public PendingAction_REQType ()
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
					// Unknown children go to any, and the list is not cleared between loads.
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
        // A "Header" child with a null value still counts as handled, so Header stays as it was
        // and nothing is added to any.
        if (info.name.equals("Header"))
		{
			if(propObj!= null)
			{
			   // The envelope builds the nested HeaderType object from the child node.
			   this.Header = (HeaderType)__envelope.get(propObj,HeaderType.class, false);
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
        // A null Header is returned as plain null, not the NullSkip marker used for unset simple
        // values elsewhere.
        return this.Header;
        }
        // For example, with three entries in any, indexes 1 to 3 map to any.get(0) to any.get(2).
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
	// The nested class is given as the type so the serializer knows how to write Header's own
	// properties.
	info.type = HeaderType.class;
	info.name = "Header";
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
