/*
 * Maps a SOAP response element onto three typed child objects for the ksoap2 serializer.
 * loadFromSoap walks the children of an incoming SoapObject and hands each one to loadProperty,
 * which converts the three known names through the envelope; any child it does not claim is kept
 * in the any list. getPropertyCount, getProperty and getPropertyInfo expose the same data by
 * index, with the known fields fixed at indexes 0 to 2 and the extra children after them in
 * arrival order. The incoming object is kept so its raw form can be read back.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class LoadTariffWithCoupon_RESPType extends AttributeContainer implements KvmSerializable, Serializable
{
    /**
     * Children with unrecognised names, in the order loadFromSoap met them; they take property
     * indexes 3 and up.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

    public com.FensaLio.WebServices.Service.ReturnedDataType ReturnedData;
    public com.FensaLio.WebServices.Service.ExecuteType Execute;
    public com.FensaLio.WebServices.Service.AdditionalDataType AdditionalData;

    /**
     * Transient, so the raw source is dropped when the object goes through Java serialization and
     * reads back as null.
     */
    private transient Object __source;

    public void loadFromSoap(java.lang.Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
    {
        if (paramObj == null)
            return;
        // Throws ClassCastException if the argument is not an AttributeContainer; a container that
        // is not a SoapObject is only recorded as the source and loads no fields.
        AttributeContainer inObj=(AttributeContainer)paramObj;

        this.__source = inObj;

        if(inObj instanceof SoapObject)
        {
            SoapObject soapObject=(SoapObject)inObj;
            int size = soapObject.getPropertyCount();

            // The any list is appended to, not cleared, so loading twice into one instance repeats
            // the unknown children.
            for (int i0=0;i0< size;i0++)
            {
                PropertyInfo info = soapObject.getPropertyInfo(i0);
                if (!loadProperty(info,soapObject,__envelope))
                {
                    PropertyInfo anyProperty=__envelope.getAny(info);
                    this.any.add(anyProperty);
                }
            }
        }
    }

    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope)
    {
        Object obj = info.getValue();

        // Names are matched exactly and case-sensitively, without regard to namespace. A known
        // child whose value is null still returns true, so it is not added to any and the field
        // keeps its previous value.
        if (info.name.equals("ReturnedData"))
        {
            
                    if (obj!= null)
                    {
                        this.ReturnedData = (com.FensaLio.WebServices.Service.ReturnedDataType)__envelope.get( obj, com.FensaLio.WebServices.Service.ReturnedDataType.class, false);
                    }
           
            return true;
        }
        if (info.name.equals("Execute"))
        {
            
                    if (obj!= null)
                    {
                        this.Execute = (com.FensaLio.WebServices.Service.ExecuteType)__envelope.get( obj, com.FensaLio.WebServices.Service.ExecuteType.class, false);
                    }
           
            return true;
        }
        if (info.name.equals("AdditionalData"))
        {
            
                    if (obj!= null)
                    {
                        this.AdditionalData = (com.FensaLio.WebServices.Service.AdditionalDataType)__envelope.get( obj, com.FensaLio.WebServices.Service.AdditionalDataType.class, false);
                    }
           
            return true;
        }
        // False sends the child to the any list in loadFromSoap.
        return false;

    }

    public Object getOriginalXmlSource()
    {
        return __source;
    }

    public Object getProperty(int propertyIndex)
    {
      
            if (propertyIndex==0)
            {
                return this.ReturnedData;
            }
            if (propertyIndex==1)
            {
                return this.Execute;
            }
            if (propertyIndex==2)
            {
                return this.AdditionalData;
            }
            // With two extra children getPropertyCount is 5, and indexes 3 and 4 return the values
            // of any[0] and any[1]; any other index, including a negative one, gives null.
            if (propertyIndex >=3&& propertyIndex< (this.any.size()+3))
            {
                 return this.any.get(propertyIndex-3).getValue();
            }
            return null;
    }

    public int getPropertyCount()
    {
        return (3+ this.any.size());
    }

    /**
     * Fills info in place for the given index; an index outside 0 to getPropertyCount()-1 leaves
     * info untouched. Extra children reuse the type, name and namespace recorded when they were
     * read.
     */
    @SuppressWarnings("rawtypes")
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
    {
        
             if (propertyIndex==0)
             {
                 info.type = com.FensaLio.WebServices.Service.ReturnedDataType.class;
                 info.name = "ReturnedData";
                 info.namespace="http://gsnfc";
                 
                          }
             if (propertyIndex==1)
             {
                 info.type = com.FensaLio.WebServices.Service.ExecuteType.class;
                 info.name = "Execute";
                 info.namespace="http://gsnfc";
                 
                          }
             if (propertyIndex==2)
             {
                 info.type = com.FensaLio.WebServices.Service.AdditionalDataType.class;
                 info.name = "AdditionalData";
                 info.namespace="http://gsnfc";
                 
                          }
                 if (propertyIndex >= 3 && propertyIndex < (this.any.size()+3))
                {
                    PropertyInfo curInfo = this.any.get(propertyIndex-3);
                    info.type = curInfo.type;
                    info.name = curInfo.name;
                    info.namespace = curInfo.namespace;
                }
             
    }

    public void setProperty(int arg0, Object arg1)
    {
    }

}
