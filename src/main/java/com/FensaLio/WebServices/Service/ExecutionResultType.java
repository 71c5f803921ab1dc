/*
 * Models an execution result made of a header and a content part, read from a SOAP object and
 * written back through ksoap2's indexed properties. loadFromSoap gives each child to loadProperty,
 * which matches Header and Content by name and lets the envelope convert them into their own
 * types. Unknown children are wrapped by the envelope and kept in the any list. The three property
 * methods share the layout 0 Header, 1 Content, and 2 upward for any.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ExecutionResultType extends AttributeContainer implements KvmSerializable, Serializable {

    public ContentType Content;

    public HeaderType Header;

    public java.util.ArrayList<PropertyInfo> any = new java.util.ArrayList<PropertyInfo>();

    /**
     * Returned by getOriginalXmlSource. It is transient, so it is null after Java deserialization.
     */
    private transient Object __source;

    public ExecutionResultType ()
    {
    }

    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
    {
        if (paramObj == null)
            return;
        AttributeContainer inObj = (AttributeContainer)paramObj;
        __source = inObj;
        // Input that is not a SoapObject is only recorded as the source, and Header and Content
        // stay null.
        if (inObj instanceof SoapObject)
        {
            SoapObject soapObject = (SoapObject)inObj;
            int cnt = soapObject.getPropertyCount(); 
            for (int i0=0; i0< cnt; i0++)
            {
                PropertyInfo propertyInfo= soapObject.getPropertyInfo(i0); 
                // Children are matched by name, not position, so Content may arrive before Header.
                if (!loadProperty(propertyInfo,soapObject, __envelope))
                {
                    PropertyInfo pi = __envelope.getAny(propertyInfo);
                    any.add(pi);
                }
            }
        }

    }
    protected boolean loadProperty(PropertyInfo propertyInfo, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope)
    {
        Object j=propertyInfo.getValue();
        if (propertyInfo.name.equals("Header"))
        {
            // A null value leaves Header unset but still returns true, so it is not added to any.
            if (j != null)
            {
                Header = (HeaderType) __envelope.get(j,com.FensaLio.WebServices.Service.HeaderType.class,false);
            }
            return true;

        }
        if (propertyInfo.name.equals("Content"))
        {
            if (j != null)
            {
                Content = (ContentType) __envelope.get(j,com.FensaLio.WebServices.Service.ContentType.class,false);
            }
            return true;

        }
        return false;
    }

    public Object getOriginalXmlSource()
    { return __source; }
    
	@Override
	public Object getProperty(int index) {
        // Header and Content are returned even when null, without the NullSkip substitution that
        // ExecuteType uses for its optional sections.
        if (index==0) { return Header; }
        if (index==1) { return Content; }
        // With two extra elements, indices 2 and 3 map to any.get(0) and any.get(1), and index 4
        // or above falls through to null.
        if (index>=2 && index<any.size() +2)
        {
            return any.get(index-2).getValue();
        }

        return null;
	}


	@Override
	public int getPropertyCount() {
		return (2+ any.size());	
	}

	@SuppressWarnings({ "unchecked","rawtypes" })
	@Override
	public void getPropertyInfo(int index, Hashtable properties,
			PropertyInfo info) {
        if (index==0) {
            info.type = HeaderType.class;
            info.name = "Header";
            info.namespace= "http://gsnfc";
        }
        if (index==1) {
            info.type = ContentType.class;
            info.name = "Content";
            info.namespace= "http://gsnfc";
        }
        if (index>=2 && index<any.size() +2)
      	  {
      		  PropertyInfo pi= any.get(index-2);
      		info.type=pi.type;
      		info.name=pi.name;
      		info.namespace=pi.namespace;
      	  }

	}


	/**
	 * Writes through the KvmSerializable interface have no effect, so fields must be assigned
	 * directly.
	 */
	@Override
	public void setProperty(int arg0, Object arg1) {
		; //ignore
	}
	}
