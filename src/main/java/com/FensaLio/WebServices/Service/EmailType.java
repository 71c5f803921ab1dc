/*
 * Models an email field with its text value and four flags, read from a SOAP object and written
 * back through ksoap2's indexed properties. loadFromSoap passes each child to loadProperty, which
 * matches Value, Required, Presence, Editability and Error by name. It converts either
 * SoapPrimitive text or a value that already has the right type. Unmatched children go through the
 * envelope into the any list. The three property methods share one layout: 0 Value, 1 Required, 2
 * Presence, 3 Editability, 4 Error, and 5 upward for any.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class EmailType extends AttributeContainer implements KvmSerializable, Serializable  {

    /**
     * The flags are Boolean objects so that null can mean the element was absent. getProperty
     * turns such nulls into NullSkip.
     */
    public Boolean Editability;

    public Boolean Error;

    public Boolean Presence;

    public Boolean Required;

    public String Value;

    public java.util.ArrayList<PropertyInfo> any = new java.util.ArrayList<PropertyInfo>();

    /**
     * Returned by getOriginalXmlSource. It is transient, so it is null after Java deserialization.
     */
    private transient Object __source;

    public EmailType ()
    {
    }

    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
    {
        if (paramObj == null)
            return;
        AttributeContainer inObj = (AttributeContainer)paramObj;
        __source = inObj;
        // Anything that is not a SoapObject is only remembered as the source and sets no field.
        if (inObj instanceof SoapObject)
        {
            SoapObject soapObject = (SoapObject)inObj;
            int cnt = soapObject.getPropertyCount(); 
            for (int i0=0; i0< cnt; i0++)
            {
                PropertyInfo propertyInfo= soapObject.getPropertyInfo(i0); 
                if (!loadProperty(propertyInfo,soapObject, __envelope))
                {
                    // Unknown child names are not dropped. The envelope wraps them, and they are
                    // emitted again after the five known properties.
                    PropertyInfo pi = __envelope.getAny(propertyInfo);
                    any.add(pi);
                }
            }
        }

    }
    protected boolean loadProperty(PropertyInfo propertyInfo, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope)
    {
        Object j=propertyInfo.getValue();
        if (propertyInfo.name.equals("Value"))
        {
            if ((j != null) )
            {
            	// This compares the exact class, so a subclass of SoapPrimitive misses this branch
            	// and the String test, and is ignored.
            	if (j.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
            	  if(((SoapPrimitive)j).toString()!=null) {
                      Value = ((SoapPrimitive)j).toString();
                  }
                }
            	else if (j instanceof String)
                    Value = (String)j;
            }
            // Returns true even when the value is null or of another type. The element still
            // counts as handled, and Value keeps what it held before.
            return true;
        }
        if (propertyInfo.name.equals("Required"))
        {
            if ((j != null) )
            {
                if(j.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                      if(((SoapPrimitive)j).toString()!=null) {
                        // The Boolean constructor parses text case-insensitively: "true" or "TRUE"
                        // gives true, while "1" or "yes" gives false.
                        Required = new Boolean (((SoapPrimitive)j).toString());
                    }
                } else if (j instanceof Boolean)
                  Required = (Boolean)j;
            }
            return true;
        }
        if (propertyInfo.name.equals("Presence"))
        {
            if ((j != null) )
            {
                if(j.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                      if(((SoapPrimitive)j).toString()!=null) {
                        Presence = new Boolean (((SoapPrimitive)j).toString());
                    }
                } else if (j instanceof Boolean)
                  Presence = (Boolean)j;
            }
            return true;
        }
        if (propertyInfo.name.equals("Editability"))
        {
            if ((j != null) )
            {
                if(j.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                      if(((SoapPrimitive)j).toString()!=null) {
                        Editability = new Boolean (((SoapPrimitive)j).toString());
                    }
                } else if (j instanceof Boolean)
                  Editability = (Boolean)j;
            }
            return true;
        }
        if (propertyInfo.name.equals("Error"))
        {
            if ((j != null) )
            {
                if(j.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                      if(((SoapPrimitive)j).toString()!=null) {
                        Error = new Boolean (((SoapPrimitive)j).toString());
                    }
                } else if (j instanceof Boolean)
                  Error = (Boolean)j;
            }
            return true;
        }
        return false;
    }

    public Object getOriginalXmlSource()
    { return __source; }
    
	@Override
	public Object getProperty(int index) {
        if (index==0) { return Value; }
        // Value at index 0 is returned as is even when null. An absent flag instead becomes
        // NullSkip, so the serializer can leave it out.
        if (index==1) { return Required != null ? Required : SoapPrimitive.NullSkip; }
        if (index==2) { return Presence != null ? Presence : SoapPrimitive.NullSkip; }
        if (index==3) { return Editability != null ? Editability : SoapPrimitive.NullSkip; }
        if (index==4) { return Error != null ? Error : SoapPrimitive.NullSkip; }
        // With one extra element, index 5 maps to any.get(0), and index 6 or above returns null.
        if (index>=5 && index<any.size() +5)
        {
            return any.get(index-5).getValue();
        }

        return null;
	}


	@Override
	public int getPropertyCount() {
		return (5+ any.size());	
	}

	@SuppressWarnings({ "unchecked","rawtypes" })
	@Override
	public void getPropertyInfo(int index, Hashtable properties,
			PropertyInfo info) {
        if (index==0) {
            // Only the type, name and namespace of info are filled in; the properties table is not
            // touched.
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Value";
            info.namespace= "http://gsnfc";
        }
        if (index==1) {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "Required";
            info.namespace= "http://gsnfc";
        }
        if (index==2) {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "Presence";
            info.namespace= "http://gsnfc";
        }
        if (index==3) {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "Editability";
            info.namespace= "http://gsnfc";
        }
        if (index==4) {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "Error";
            info.namespace= "http://gsnfc";
        }
        if (index>=5 && index<any.size() +5)
      	  {
      		  // Extra elements report the name, type and namespace the envelope recorded when they
      		  // were read, so they are written back under those names.
      		  PropertyInfo pi= any.get(index-5);
      		info.type=pi.type;
      		info.name=pi.name;
      		info.namespace=pi.namespace;
      	  }

	}


	@Override
	public void setProperty(int arg0, Object arg1) {
		; //ignore
	}
	}
