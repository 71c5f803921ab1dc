/*
 * Maps a SOAP element with two named children, Header and Content, plus any other children, to and
 * from ksoap2. loadFromSoap walks the children of the incoming SoapObject, and loadProperty
 * assigns the two known ones to their fields. Everything else is appended to any. For
 * serialization the fields occupy fixed indexes 0 and 1, and the any entries follow from index 2.
 * __source holds the parsed input for getOriginalXmlSource.
 */
package com.FensaLio.WebServices.Service;

import org.ksoap2.serialization.SoapObject;

public class TariffSelectionWithCoupon_REQType extends org.ksoap2.serialization.AttributeContainer implements org.ksoap2.serialization.KvmSerializable, java.io.Serializable
{

    /**
     * Transient, so it does not survive Java serialization and reads as null afterwards.
     */
    private transient Object __source;
public
	HeaderType  Header;
public
	ContentType	Content;
    /**
     * Unclaimed children in arrival order; entry k is exposed at index k+2 because two fixed slots
     * come first.
     */
    public java.util.ArrayList<org.ksoap2.serialization.PropertyInfo> any = new java.util.ArrayList<org.ksoap2.serialization.PropertyInfo>();

    public void loadFromSoap(Object paramObject, com.FensaLio.WebServices.Service.ExtendedSoapSerializationEnvelope xenv)
    {

        if(paramObject == null)
            return;

        // A value that is not an AttributeContainer makes this cast throw ClassCastException.
        org.ksoap2.serialization.AttributeContainer inObj = (org.ksoap2.serialization.AttributeContainer)paramObject;
        __source = paramObject;
        if(inObj instanceof SoapObject)
        {
            SoapObject soapObject=(SoapObject)inObj;
            int size = soapObject.getPropertyCount();
            
            for (int i0=0; i0< size; i0++)
            {
                org.ksoap2.serialization.PropertyInfo info=soapObject.getPropertyInfo(i0);

                if(!loadProperty(info, soapObject, xenv))
                {

                	// Appended without clearing, so calling loadFromSoap twice doubles the extras.
                	any.add(xenv.getAny(info));
                }
            }        
        }
    }
    

    protected boolean loadProperty(org.ksoap2.serialization.PropertyInfo info, org.ksoap2.serialization.SoapObject soapObject, ExtendedSoapSerializationEnvelope xenv)
    {
    	Object value = info.getValue();
    	// Names are compared exactly and case-sensitively; only Header and Content return true.
    	if(info.name.equals("Header"))
    	{
    		if(value!=null){
    			Header =  (HeaderType)xenv.get(value,HeaderType.class,false);
    		}
    		// A null Header value still counts as handled, so it stays out of any and the field
    		// keeps whatever it held.
    		return true;
    	}
    	else if(info.name.equals("Content"))
    	{
    		if(value!=null){
    			Content =  (ContentType)xenv.get(value,ContentType.class,false);
    		}
    		return true;
    	}
    	else

    		return false;

    }

    
    public Object getOriginalXmlSource()
    {
        return __source;
    }
public Object getProperty(int propertyIndex) 
{
	if(propertyIndex==0)
	 return Header;
	if(propertyIndex==1)
		 return Content;
	// With one extra the count is 3, so index 2 returns any.get(0), and index 3 or any negative
	// index gives null.
	if(propertyIndex>=2 && propertyIndex<any.size()+2 )
		return any.get(propertyIndex-2).getValue();
	return null;
}

public int getPropertyCount() {
	return any.size()+2;
}

public void getPropertyInfo(int propertyIndex, java.util.Hashtable properties, org.ksoap2.serialization.PropertyInfo info) 
{

	if(propertyIndex==0){
    info.type = HeaderType.class;
    info.name = "Header";
    info.namespace = "http://gsnfc";
	}
	// The index checks are separate ifs, but their ranges do not overlap, so at most one of them
	// fills info; other indexes leave it untouched.
	if(propertyIndex==1){
	    info.type = ContentType.class;
	    info.name = "Content";
	    info.namespace = "http://gsnfc";
		}
	if(propertyIndex>=2 && propertyIndex<any.size()+2 ){
		org.ksoap2.serialization.PropertyInfo cc=any.get(propertyIndex-2);
	    info.type = cc.type;
	    info.name = cc.name;
	    info.namespace = cc.namespace;
	}


}

public void setProperty(int propertyIndex, Object value) {
	// Setting properties is not supported.
}
}
