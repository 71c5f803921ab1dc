/*
 * Maps a SOAP body carrying ReturnedData and Execute elements onto typed fields and back, and
 * collects unknown children in any. During loading, loadFromSoap hands every child of the source
 * SoapObject to loadProperty; a false result sends the child through the envelope's getAny into
 * the any list. When writing, the three KvmSerializable accessors agree on one numbering: 0 is
 * ReturnedData, 1 is Execute, and each any entry follows from index 2.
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
public class ServiceInvalidation_RESPType extends AttributeContainer implements KvmSerializable, Serializable
{   
	    /**
	     * Unrecognised children in the order they were read; any[k] appears as property index k +
	     * 2.
	     */
	    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo> ();

	    public ServiceInvalidation_RESPType () {
	    }

	    /**
	     * Get the loaded SOAP structure.
	     * @return The SOAP structure.
	     */
	    public Object getOriginalXmlSource() {
	        return this.__source;
	    }

	    /**
	     * Marked transient, so it is lost when this object goes through Java serialization.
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
	     * The any list is only appended to here, never cleared, so reloading the same instance
	     * accumulates extras.
	     */
	    public void loadFromSoap (Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
		    if (paramObj == null) {
		        return;
		    }
		
		    // A paramObj that is not an AttributeContainer throws ClassCastException; a
		    // SoapPrimitive or other non-SoapObject leaves every field unset.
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
	    	// An element named here but empty still counts as handled, so the field stays as it
	    	// was and nothing is added to any.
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
	        // Example: with one extra the count is 3, index 2 returns the value of any[0], and
	        // index 3 or a negative index returns null.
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
	     * Indexes outside the range leave info as the caller passed it in.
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
	     * Writes through the KvmSerializable interface have no effect; only loadFromSoap or direct
	     * assignment set the fields.
	     */
	    public void setProperty(int arg0, Object arg1) {
	    	// NOP
	    }

	}
