/*
 * Binds a SOAP body holding Header, Request and Content elements to typed fields for ksoap2, and
 * keeps unknown children in any. loadFromSoap feeds each child of the incoming SoapObject to
 * loadProperty, and a child it does not claim is passed through the envelope's getAny and appended
 * to any. getPropertyCount, getPropertyInfo and getProperty use the same numbering when writing: 0
 * Header, 1 Request, 2 Content, then the any entries from index 3. Content differs from the other
 * two fields in that an unset value is left out of the output rather than written.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

@SuppressWarnings("serial")
public class ServicePerso_REQType extends AttributeContainer implements KvmSerializable, Serializable
{   
	    /**
	     * Unclaimed children in read order; any[k] is property index k + 3 because three fixed
	     * fields come first.
	     */
	    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo> ();

	    public ServicePerso_REQType () {
	    }

	    /**
	     * Get the loaded SOAP structure.
	     * @return The SOAP structure.
	     */
	    public Object getOriginalXmlSource() {
	        return this.__source;
	    }

	    /**
	     * Transient, so Java deserialization yields null from getOriginalXmlSource.
	     */
	    private transient Object __source;
	    /**
	     * <para>
	     * Body general parameters
	     * </para>
	     */
	    public HeaderType Header;
	    public RequestType Request;
	    public ContentType Content;


	    /**
	     * Calling this again does not clear any, so extras from each load pile up on the same
	     * instance.
	     */
	    public void loadFromSoap (Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
		    if (paramObj == null) {
		        return;
		    }
		
		    // Throws ClassCastException for input that is not an AttributeContainer; input that is
		    // not a SoapObject is stored as the source with no fields filled.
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
	    	// As with Header and Request, a Content element with a null value returns true without
	    	// touching the field.
	    	if (info.name.equals("Content")) {
	    		if (obj!= null) {
	    		    this.Content = (ContentType)__envelope.get(obj, ContentType.class, false);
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
	        if(propertyIndex == 2) {
	        	Object obj = this.Content;
	        	// A null Content becomes SoapPrimitive.NullSkip, the ksoap2 marker for omitting
	        	// the element, whereas a null Header or Request is returned as plain null.
	        	if (obj == null) {
	        		return SoapPrimitive.NullSkip;
	        	} else {
	        		return obj;
	        	}
	        }
	        // Example: with two extras the count is 5, index 4 returns the value of any[1], and
	        // index 5 returns null.
	        if (propertyIndex >= 3 && propertyIndex < this.any.size() + 3) {
	            int anyIndex = propertyIndex - 3;
	            Object obj = this.any.get(anyIndex).getValue();
	            return obj;
	    	}
	        return null;
	    }

	    public int getPropertyCount() {
	        return 3 + this.any.size();
	    }

	    

	    /**
	     * Indexes outside 0 to count minus 1 leave info unchanged.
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
	    	if (propertyIndex == 2) {
	    		info.type = ContentType.class;
	    		info.name = "Content"; 
	                info.namespace = "http://gsnfc"; 
	    	}
	    	if (propertyIndex >= 3 && propertyIndex < this.any.size() + 3) {
	    		int anyIndex = propertyIndex - 3;
	    		PropertyInfo anyInfo = this.any.get(anyIndex);
	                info.type = anyInfo.type; 
	            info.name = anyInfo.name;
	            info.namespace = anyInfo.namespace;
	    	}
	    }

	    

	    /**
	     * Setting by index is ignored; fields are filled only by loadFromSoap or by direct
	     * assignment.
	     */
	    public void setProperty(int arg0, Object arg1) {
	    	// NOP
	    }

	}
