/*
 * Maps a SOAP response element with two known children, ReturnedData and AdditionalData, onto
 * typed fields and exposes them to ksoap2 through the KvmSerializable index interface.
 * loadFromSoap walks each child of the incoming SoapObject and passes it to loadProperty. Children
 * that method does not claim are wrapped by the envelope's getAny and appended to any.
 * getProperty, getPropertyCount and getPropertyInfo share one index space: 0 is ReturnedData, 1 is
 * AdditionalData, and 2 onward are the entries of any in arrival order.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class SSEEligibility_RESPType extends AttributeContainer implements KvmSerializable, Serializable
{
    /**
     * Holds the container last passed to loadFromSoap. Being transient, it is not kept by Java
     * serialization, so getOriginalXmlSource returns null on a deserialized copy.
     */
    private transient Object __source;
	        public ReturnedDataType ReturnedData;

        public AdditionalDataType AdditionalData;

        /**
         * Never cleared, so loading the same instance twice appends the unknown children a second
         * time.
         */
        public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

	
        public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
        {
                   if (paramObj==null)
			return;
		// A non-null argument that is not an AttributeContainer throws ClassCastException here.
		AttributeContainer inObj=(AttributeContainer)paramObj;
		__source=inObj;
		
		if(inObj instanceof SoapObject)
		{
			SoapObject soapObject=(SoapObject)inObj;
			int size = soapObject.getPropertyCount();
			for (int i0=0;i0< size;i0++)
			{
                                PropertyInfo info = soapObject.getPropertyInfo(i0);
				// A known child with a null value still returns true, so it is neither stored nor
				// added to any, and its field keeps its earlier value.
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
				// If ReturnedData appears more than once, each occurrence overwrites the field, so
				// the last one in document order wins.
				if (info.name.equals("ReturnedData"))
                       {
                               if (obj !=null)
                               {
                                  this.ReturnedData =(ReturnedDataType)__envelope.get(obj,ReturnedDataType.class,false);
                               }
                               return true;
                       }
                      else if (info.name.equals("AdditionalData"))
                      {
                              if (obj !=null)
                              {
                                 this.AdditionalData =(AdditionalDataType)__envelope.get(obj,AdditionalDataType.class,false);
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
    			return this.AdditionalData;
    	   }

                // With three unknown children, getPropertyCount is 5 and index 4 reads any.get(2).
                // Negative or too-large indices fall through to null.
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
				info.type= AdditionalDataType.class;
				info.name = "AdditionalData";
				info.namespace= "http://gsnfc";
			}

                       // Indices 0 and 1 never satisfy this range test, and an out-of-range index
                       // leaves info untouched.
                       if(propertyIndex>=2 && propertyIndex<this.any.size()+2)
                       {
                              PropertyInfo inInfo=this.any.get(propertyIndex-2);
                              info.type=inInfo.type;
                              info.name = inInfo.name;
                              info.namespace= inInfo.namespace;
                       }
		}

		
}
