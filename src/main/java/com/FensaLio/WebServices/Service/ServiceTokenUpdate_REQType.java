/*
 * Carries a SOAP body with Header and Request elements between typed fields and ksoap2 objects,
 * and holds unrecognised children in any. loadFromSoap sends every child of the incoming
 * SoapObject to loadProperty; when no field claims it, the envelope's getAny result is appended to
 * any. For writing, getPropertyCount, getPropertyInfo and getProperty share the numbering Header
 * 0, Request 1, and any from 2.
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
public class ServiceTokenUpdate_REQType extends AttributeContainer implements KvmSerializable, Serializable
{   
	    /**
	     * Unmatched children in arrival order; entry k is property index k + 2.
	     */
	    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo> ();

	    public ServiceTokenUpdate_REQType () {
	    }

	    /**
	     * Get the loaded SOAP structure.
	     * @return The SOAP structure.
	     */
	    public Object getOriginalXmlSource() {
	        return this.__source;
	    }

	    /**
	     * Being transient, this is null after a Java deserialization round trip.
	     */
	    private transient Object __source;
	    /**
	     * <para>
	     * Body general parameters
	     * </para>
	     */
	    public HeaderType Header;
	    public RequestType Request;


	    /**
	     * Nothing clears any before the loop, so calling this twice on one instance stacks the
	     * extras from both calls.
	     */
	    public void loadFromSoap (Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
		    if (paramObj == null) {
		        return;
		    }
		
		    // A ClassCastException is thrown for non-AttributeContainer input; a non-SoapObject is
		    // recorded as the source and nothing else happens.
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
	    	// A null-valued match still returns true: the field is not overwritten and the element
	    	// is not added to any.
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
	        // Example: with one extra the count is 3, index 2 returns the value of any[0], and
	        // index 3 returns null.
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
	     * For an out-of-range index, info is left untouched.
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
	     * Index-based setting is ignored; the fields are set only by loadFromSoap or direct
	     * assignment.
	     */
	    public void setProperty(int arg0, Object arg1) {
	    	// NOP
	    }

	}
