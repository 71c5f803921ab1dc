/*
 * Converts a SOAP body with Header and Request elements to and from ksoap2 objects, and keeps any
 * child it does not recognise in the any list. loadFromSoap passes each child of the incoming
 * SoapObject to loadProperty, which either fills a known field or returns false so the envelope's
 * getAny result is appended to any. For writing, getPropertyCount, getPropertyInfo and getProperty
 * share one index scheme: 0 is Header, 1 is Request, and 2 onward map to any in order.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

@SuppressWarnings("serial")
public class ServiceInvalidation_REQType extends AttributeContainer implements KvmSerializable, Serializable
{   
	    /**
	     * Children that no known name claimed, in arrival order; entry k is exposed as property
	     * index k + 2.
	     */
	    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo> ();

	    public ServiceInvalidation_REQType () {
	    }

	    /**
	     * Get the loaded SOAP structure.
	     * @return The SOAP structure.
	     */
	    public Object getOriginalXmlSource() {
	        return this.__source;
	    }

	    /**
	     * Transient, so a copy restored by Java deserialization returns null from
	     * getOriginalXmlSource.
	     */
	    private transient Object __source;
	    /**
	     * <para>
	     * Parameters from body
	     * </para>
	     */
	    public HeaderType Header;
	    public RequestType Request;


	    /**
	     * Repeated calls append to any without clearing it, so loading twice into one instance
	     * keeps the first load's extras.
	     */
	    public void loadFromSoap (Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
		    if (paramObj == null) {
		        return;
		    }
		
		    // Throws ClassCastException if paramObj is not an AttributeContainer; an input that is
		    // not a SoapObject is only recorded as the source.
		    AttributeContainer inObj = (AttributeContainer)paramObj;

		    this.__source = inObj;
		    if (inObj instanceof SoapObject) {
		        SoapObject soapObject = (SoapObject)inObj;
	
		        int size = soapObject.getPropertyCount();
		        for (int i0=0; i0 < size; i0++)
		        {
		            PropertyInfo info = soapObject.getPropertyInfo(i0);
		            if (!loadProperty(info, soapObject, __envelope))
		            {
		                PropertyInfo anyInfo = __envelope.getAny(info);
		                this.any.add(anyInfo);
		            }
		        }
		    }

	    }


	    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope) {
		    Object obj = info.getValue();
	    	// A matching element whose value is null still returns true, so it never lands in any
	    	// and the field keeps its prior value.
	    	if (info.name.equals("Header")) {
	    		if (obj!= null) {
	    		    this.Header = (HeaderType)__envelope.get(obj, HeaderType.class, false);
	    		}
	    		return true;
	    	}
	    	if (info.name.equals("Request")) {
	    		if (obj!= null) {
	    		    this.Request = (RequestType)__envelope.get(obj, RequestType.class, false);
	    		}
	    		return true;
	    	}
	    	return false;
	    }

	    public Object getProperty(int propertyIndex) {

	        if(propertyIndex == 0) {
	            return this.Header;
	        }
	        if(propertyIndex == 1) {
	            return this.Request;
	        }
	        // Example: with three extras the count is 5, index 4 returns the value of any[2], and
	        // index 5 falls through to null.
	        if (propertyIndex >= 2 && propertyIndex < this.any.size() + 2) {
	            int anyIndex = propertyIndex - 2;
	            Object obj = this.any.get(anyIndex).getValue();
	            return obj;
	    	}
	        return null;
	    }

	    public int getPropertyCount() {
	        return 2 + this.any.size();
	    }

	    

	    /**
	     * An index outside 0 to count minus 1 leaves info untouched; the Hashtable argument is not
	     * read.
	     */
	    public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {
	    	if (propertyIndex == 0) {
	    		info.type = HeaderType.class;
	    		info.name = "Header"; 
	                info.namespace = "http://gsnfc"; 
	    	}
	    	if (propertyIndex == 1) {
	    		info.type = RequestType.class;
	    		info.name = "Request"; 
	                info.namespace = "http://gsnfc"; 
	    	}
	    	if (propertyIndex >= 2 && propertyIndex < this.any.size() + 2) {
	    		int anyIndex = propertyIndex - 2;
	    		PropertyInfo anyInfo = this.any.get(anyIndex);
	                info.type = anyInfo.type; 
	            info.name = anyInfo.name;
	            info.namespace = anyInfo.namespace;
	    	}
	    }

	    

	    /**
	     * Index-based writes are ignored; fields change only through loadFromSoap or direct
	     * assignment.
	     */
	    public void setProperty(int arg0, Object arg1) {
	    	// NOP
	    }

	}
