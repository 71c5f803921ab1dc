/*
 * Maps a SOAP request element with a single known child, Header, onto a typed field and exposes it
 * to ksoap2 by index. loadFromSoap sends each child of the SoapObject to loadProperty. Anything
 * other than Header is wrapped by the envelope's getAny and stored in any. With only one fixed
 * slot, index 0 is Header and unknown children start at index 1.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ServiceInfo_REQType extends AttributeContainer implements KvmSerializable, Serializable
{
    /**
     * Transient, so a Java-deserialized copy returns null from getOriginalXmlSource.
     */
    private transient Object __source;
	        public HeaderType Header;

        /**
         * Grows on every load and is never emptied, so reloading the same object repeats its
         * unknown children.
         */
        public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

	
        public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
        {
                   if (paramObj==null)
			return;
		// Casting throws ClassCastException when a non-null argument is not an AttributeContainer.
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
				if (info.name.equals("Header"))
                       {
                               // A null Header value is claimed but not assigned, leaving the
                               // field unchanged and keeping the child out of any.
                               if (obj !=null)
                               {
                                  this.Header =(HeaderType)__envelope.get(obj,HeaderType.class,false);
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
    			   return this.Header;
    		}

                // The offset is 1 here, not 2. With two unknown children the count is 3 and index
                // 2 reads any.get(1); other indices return null.
                if(propertyIndex>=1 && propertyIndex<this.any.size()+1)
    		{
    		           PropertyInfo info=this.any.get(propertyIndex-1);
    		           return info.getValue();
    		}

    		   
    		return null;
        }

        @Override
        public int getPropertyCount() {
              return 1+this.any.size();
        }

        @Override
        public void setProperty(int arg0, Object arg1) {

        }
		

		@Override
		public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
			if(propertyIndex==0){
				info.type= HeaderType.class;
				info.name = "Header";
				info.namespace= "http://gsnfc";
			}

                       // Index 0 never matches this range, and an index beyond the count leaves
                       // info untouched.
                       if(propertyIndex>=1 && propertyIndex<this.any.size()+1)
                       {
                              PropertyInfo inInfo=this.any.get(propertyIndex-1);
                              info.type=inInfo.type;
                              info.name = inInfo.name;
                              info.namespace= inInfo.namespace;
                       }
		}

		
}
