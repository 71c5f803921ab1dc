/*
 * Holds a SOAP body whose one known element is Execute, converting it to and from ksoap2 objects
 * and keeping any other child in the any list. loadFromSoap gives each child of the source
 * SoapObject to loadProperty; when that returns false, the envelope's getAny result is appended to
 * any. For output, index 0 is Execute and index 1 onward walks any, the same in all three
 * KvmSerializable accessors.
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
/// Parameter Definition
/// </para>
/// </summary>

@SuppressWarnings("serial")
public class ServicePerso_RESPType extends AttributeContainer implements KvmSerializable, Serializable
{   
	    /**
	     * Children other than Execute in read order; any[k] is property index k + 1.
	     */
	    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo> ();

	    public ServicePerso_RESPType () {
	    }

	    /**
	     * Get the loaded SOAP structure.
	     * @return The SOAP structure.
	     */
	    public Object getOriginalXmlSource() {
	        return this.__source;
	    }

	    /**
	     * Transient, so it does not survive Java serialization.
	     */
	    private transient Object __source;
	    /**
	     * <para>
	     * Response item in SOAP body
	     * </para>
	     */
	    public ExecuteType Execute;


	    /**
	     * Repeated calls keep appending to any, so reusing an instance accumulates extras from
	     * every load.
	     */
	    public void loadFromSoap (Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
		    if (paramObj == null) {
		        return;
		    }
		
		    // Non-AttributeContainer input throws ClassCastException here; a non-SoapObject only
		    // becomes the source.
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
	    	// An empty Execute element is still consumed, so Execute keeps its earlier value and
	    	// any gets nothing.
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
	            return this.Execute;
	        }
	        // Example: with two extras the count is 3, index 2 returns the value of any[1], and
	        // index 3 returns null.
	        if (propertyIndex >= 1 && propertyIndex < this.any.size() + 1) {
	            int anyIndex = propertyIndex - 1;
	            Object obj = this.any.get(anyIndex).getValue();
	            return obj;
	    	}
	        return null;
	    }

	    public int getPropertyCount() {
	        return 1 + this.any.size();
	    }

	    

	    /**
	     * Out-of-range indexes leave info untouched.
	     */
	    public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {
	    	if (propertyIndex == 0) {
	    		info.type = ExecuteType.class;
	    		info.name = "Execute"; 
	                info.namespace = "http://gsnfc"; 
	    	}
	    	if (propertyIndex >= 1 && propertyIndex < this.any.size() + 1) {
	    		int anyIndex = propertyIndex - 1;
	    		PropertyInfo anyInfo = this.any.get(anyIndex);
	                info.type = anyInfo.type; 
	            info.name = anyInfo.name;
	            info.namespace = anyInfo.namespace;
	    	}
	    }

	    

	    /**
	     * KvmSerializable writes are discarded; only loadFromSoap or direct assignment set
	     * Execute.
	     */
	    public void setProperty(int arg0, Object arg1) {
	    	// NOP
	    }

	}
