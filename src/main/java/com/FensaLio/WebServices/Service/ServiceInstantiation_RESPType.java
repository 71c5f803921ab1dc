/*
 * Maps a SOAP response element with ReturnedData and Execute children onto typed fields and
 * exposes them by index to ksoap2. loadFromSoap loops over the SoapObject's children and lets
 * loadProperty claim the two known names. Every other child is converted by the envelope's getAny
 * and appended to any. The read-back methods use index 0 for ReturnedData, index 1 for Execute,
 * and index 2 onward for any.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ServiceInstantiation_RESPType extends AttributeContainer implements KvmSerializable, Serializable
{
    /**
     * Transient, so the recorded container is lost once the object goes through Java
     * serialization.
     */
    private transient Object __source;
	        public ReturnedDataType ReturnedData;

        public ExecuteType Execute;

        /**
         * Not cleared between loads; loading the same instance twice repeats its unknown children.
         */
        public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

	
        public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
        {
                   if (paramObj==null)
			return;
		// Any non-null value that is not an AttributeContainer throws ClassCastException. A
		// container that is not a SoapObject is stored as the source, but its children are not
		// read.
		AttributeContainer inObj=(AttributeContainer)paramObj;
		__source=inObj;
		
		if(inObj instanceof SoapObject)
		{
			SoapObject soapObject=(SoapObject)inObj;
			int size = soapObject.getPropertyCount();
			for (int i0=0;i0< size;i0++)
			{
                                PropertyInfo info = soapObject.getPropertyInfo(i0);
				if (!loadProperty(info, soapObject,__envelope))
                                {
                                   PropertyInfo propertInfo=__envelope.getAny(info);
                                   this.any.add(propertInfo);
                                }

			}			
		}	
        }
	
        protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope)
        {
                   Object obj = info.getValue();
				// Matching is exact and case-sensitive. An Execute or ReturnedData element with a
				// null value is claimed but leaves its field untouched.
				if (info.name.equals("ReturnedData"))
                       {
                               if (obj !=null)
                               {
                                  this.ReturnedData =(ReturnedDataType)__envelope.get(obj,ReturnedDataType.class,false);
                               }
                               return true;
                       }
                      else if (info.name.equals("Execute"))
                      {
                              if (obj !=null)
                              {
                                 this.Execute =(ExecuteType)__envelope.get(obj,ExecuteType.class,false);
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
		public Object getProperty(int propertyIndex) {
			if(propertyIndex==0){
    			   return this.ReturnedData;
    		}
            if(propertyIndex==1){
    			return this.Execute;
    	   }

                // Example: with two unknown children the count is 4 and index 3 returns
                // any.get(1).getValue(). Indices past that return null.
                if(propertyIndex>=2 && propertyIndex<this.any.size()+2)
    		{
    		           PropertyInfo info=this.any.get(propertyIndex-2);
    		           return info.getValue();
    		}

    		   
    		return null;
        }

        @Override
        public int getPropertyCount() {
              return 2+this.any.size();
        }

        @Override
        public void setProperty(int arg0, Object arg1) {

        }
		

		@Override
		public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
			if(propertyIndex==0){
				info.type= ReturnedDataType.class;
				info.name = "ReturnedData";
				info.namespace= "http://gsnfc";
			}
			if(propertyIndex==1){
				info.type= ExecuteType.class;
				info.name = "Execute";
				info.namespace= "http://gsnfc";
			}

                       // Index 0 or 1 never satisfies this test, and an index beyond the count
                       // leaves info as passed in.
                       if(propertyIndex>=2 && propertyIndex<this.any.size()+2)
                       {
                              PropertyInfo inInfo=this.any.get(propertyIndex-2);
                              info.type=inInfo.type;
                              info.name = inInfo.name;
                              info.namespace= inInfo.namespace;
                       }
		}

		
}
