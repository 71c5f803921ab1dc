/*
 * Turns a SOAP body carrying ReturnedData and Execute into typed fields and back for ksoap2, and
 * collects other children in any. loadFromSoap sends each child of the source SoapObject to
 * loadProperty; when that reports false, the child goes through the envelope's getAny and is added
 * to any. The three accessors used when writing agree on the order: ReturnedData at 0, Execute at
 * 1, and the any entries from index 2.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/// <summary>
/// <para>
/// Parameters definition
/// </para>
/// </summary>

@SuppressWarnings("serial")
public class ServicePrePerso_RESPType extends AttributeContainer implements KvmSerializable, Serializable
{   
	    /**
	     * Children neither field claimed, in read order; any[k] is exposed at property index k +
	     * 2.
	     */
	    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo> ();

	    public ServicePrePerso_RESPType () {
	    }

	    /**
	     * Get the loaded SOAP structure.
	     * @return The SOAP structure.
	     */
	    public Object getOriginalXmlSource() {
	        return this.__source;
	    }

	    /**
	     * Transient, so this reference is dropped by Java serialization.
	     */
	    private transient Object __source;
	    /**
	     * <para>
	     * parameters from SOAP body
	     * </para>
	     */
	    public ReturnedDataType ReturnedData;
	    public ExecuteType Execute;


	    /**
	     * any only grows here; loading twice into one instance duplicates nothing known but keeps
	     * every earlier extra.
	     */
	    public void loadFromSoap (Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
		    if (paramObj == null) {
		        return;
		    }
		
		    // Input that is not an AttributeContainer throws ClassCastException; a non-SoapObject
		    // is kept only as the source.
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
	    	// Returns true even for an empty ReturnedData, so the field is left unchanged and
	    	// nothing is added to any.
	    	if (info.name.equals("ReturnedData")) {
	    		if (obj!= null) {
	    		    this.ReturnedData = (ReturnedDataType)__envelope.get(obj, ReturnedDataType.class, false);
	    		}
	    		return true;
	    	}
	    	if (info.name.equals("Execute")) {
	    		if (obj!= null) {
	    		    this.Execute = (ExecuteType)__envelope.get(obj, ExecuteType.class, false);
	    		}
	    		return true;
	    	}
	    	return false;
	    }

	    public Object getProperty(int propertyIndex) {

	        if(propertyIndex == 0) {
	            return this.ReturnedData;
	        }
	        if(propertyIndex == 1) {
	            return this.Execute;
	        }
	        // Example: with no extras the count is 2, and index 2 falls through to null instead of
	        // reading any.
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
	     * Indexes past the last any entry or below zero leave info as passed in.
	     */
	    public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {
	    	if (propertyIndex == 0) {
	    		info.type = ReturnedDataType.class;
	    		info.name = "ReturnedData"; 
	                info.namespace = "http://gsnfc"; 
	    	}
	    	if (propertyIndex == 1) {
	    		info.type = ExecuteType.class;
	    		info.name = "Execute"; 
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
	     * Writes by index are ignored; only loadFromSoap or direct assignment change the fields.
	     */
	    public void setProperty(int arg0, Object arg1) {
	    	// NOP
	    }

	}
