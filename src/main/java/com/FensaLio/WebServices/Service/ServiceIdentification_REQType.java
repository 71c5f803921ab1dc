/*
 * Maps a SOAP request element with the known children Header and Request onto typed fields and
 * lets ksoap2 read them back by index. loadFromSoap records the source container and feeds each
 * child to loadProperty. Children it does not recognise go through the envelope's getAny and are
 * kept in any. The index-based methods agree on one layout: 0 is Header, 1 is Request, and 2
 * onward follow the order in which unknown children were appended.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ServiceIdentification_REQType extends AttributeContainer implements KvmSerializable, Serializable
{
    /**
     * Transient, so only the live instance remembers the container it was loaded from; a
     * Java-deserialized copy reports null.
     */
    private transient Object __source;
	        public HeaderType Header;

        public RequestType Request;

        /**
         * Accumulates across calls; a second loadFromSoap on the same object adds the unknown
         * children again.
         */
        public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

	
        public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
        {
                   if (paramObj==null)
			return;
		// Throws ClassCastException for a non-null argument that is not an AttributeContainer.
		AttributeContainer inObj=(AttributeContainer)paramObj;
		__source=inObj;
		
		if(inObj instanceof SoapObject)
		{
			SoapObject soapObject=(SoapObject)inObj;
			int size = soapObject.getPropertyCount();
			for (int i0=0;i0< size;i0++)
			{
                                PropertyInfo info = soapObject.getPropertyInfo(i0);
				// loadProperty returns false only for names other than Header and Request.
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
                               // A Header element with a null value is still claimed, so the field
                               // stays as it was and nothing goes into any.
                               if (obj !=null)
                               {
                                  this.Header =(HeaderType)__envelope.get(obj,HeaderType.class,false);
                               }
                               return true;
                       }
                      else if (info.name.equals("Request"))
                      {
                              if (obj !=null)
                              {
                                 this.Request =(RequestType)__envelope.get(obj,RequestType.class,false);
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
            if(propertyIndex==1){
    			return this.Request;
    	   }

                // Example: with one unknown child the count is 3, and index 2 maps to any.get(0).
                // Any other index returns null.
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
				info.type= HeaderType.class;
				info.name = "Header";
				info.namespace= "http://gsnfc";
			}
			if(propertyIndex==1){
				info.type= RequestType.class;
				info.name = "Request";
				info.namespace= "http://gsnfc";
			}

                       // Offsets by 2 to skip the two fixed slots. An index outside every branch
                       // leaves info as the caller passed it.
                       if(propertyIndex>=2 && propertyIndex<this.any.size()+2)
                       {
                              PropertyInfo inInfo=this.any.get(propertyIndex-2);
                              info.type=inInfo.type;
                              info.name = inInfo.name;
                              info.namespace= inInfo.namespace;
                       }
		}

		
}
