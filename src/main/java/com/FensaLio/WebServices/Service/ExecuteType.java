/*
 * Models an execution message carrying a numeric status, a binary signature, ten nested sections
 * named by code and an APPLICATIONS element, converted from and to SOAP through ksoap2.
 * loadFromSoap feeds each child of a SoapObject to loadProperty, which matches it by element name.
 * The envelope converts each nested section into its own type, and unmatched children are wrapped
 * into the any list. getProperty, getPropertyInfo and getPropertyCount must agree on one index
 * layout: 0 Status, 1 Signature, 2 to 12 the sections in the order loadProperty checks them, and
 * 13 upward the any list. Adding a field means changing all three together and shifting the any
 * offset.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.Hashtable;

import org.kobjects.base64.Base64;
import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class ExecuteType extends AttributeContainer implements KvmSerializable, Serializable  {

    public APPLICATIONSType APPLICATIONS;

    public HE00002202Type HE00002202;

    public HE00003003Type HE00003003;

    public HE00003004Type HE00003004;

    public HE00004001Type HE00004001;

    public HE00004002Type HE00004002;

    public HE00004003Type HE00004003;

    public HE00005000Type HE00005000;

    public HE00008101Type HE00008101;

    public HE00008102Type HE00008102;

    public HE00008103Type HE00008103;

    /**
     * Starts at 0, so it stays 0 when the input has no Status element. getProperty returns it at
     * index 0 without a NullSkip check.
     */
    public Integer Status = 0;

    /**
     * Holds raw bytes. On output they are sent as Base64 text, which is why getPropertyInfo types
     * index 1 as a string.
     */
    public byte[] Signature;

    public java.util.ArrayList<PropertyInfo> any = new java.util.ArrayList<PropertyInfo>();

    /**
     * Returned by getOriginalXmlSource. It is transient, so it is null after Java deserialization.
     */
    private transient Object __source;

    public ExecuteType ()
    {
    }

    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
    {
        if (paramObj == null)
            return;
        AttributeContainer inObj = (AttributeContainer)paramObj;
        __source = inObj;
        // Input that is not a SoapObject is only recorded as the source, and every field keeps its
        // default.
        if (inObj instanceof SoapObject)
        {
            SoapObject soapObject = (SoapObject)inObj;
            int cnt = soapObject.getPropertyCount(); 
            for (int i0=0; i0< cnt; i0++)
            {
                PropertyInfo propertyInfo= soapObject.getPropertyInfo(i0); 
                // Matching is by element name, so input order is free. Whatever loadProperty
                // rejects is kept in any instead of being lost.
                if (!loadProperty(propertyInfo,soapObject, __envelope))
                {
                    PropertyInfo pi = __envelope.getAny(propertyInfo);
                    any.add(pi);
                }
            }
        }

    }
    protected boolean loadProperty(PropertyInfo propertyInfo, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope)
    {
        Object j=propertyInfo.getValue();
        if (propertyInfo.name.equals("Status"))
        {
            if ((j != null) )
            {
                if(j.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                      if(((SoapPrimitive)j).toString()!=null) {
                        // Integer.parseInt throws NumberFormatException for text that is not a
                        // plain decimal integer, such as "12a", "1.5" or " 7". That exception
                        // stops the loop, so the remaining children are not read.
                        Status = Integer.parseInt(((SoapPrimitive)j).toString());
                    }
                } else if (j instanceof Integer)
                  Status = (Integer)j;
            }
            return true;
        }
        if (propertyInfo.name.equals("Signature"))
        {
            if ((j != null) )
            {
				// Any non-null value goes to Helper.getBinary for conversion. Unlike the other
				// branches, this one makes no type check here.
				Signature = Helper.getBinary(j,false);
            }
            return true;
        }
        if (propertyInfo.name.equals("HE00002202"))
        {
            // Each section is converted by the envelope into its declared type. A null value
            // leaves the field as it was but still returns true, so it is not put into any.
            if (j != null)
            {
                HE00002202 = (HE00002202Type) __envelope.get(j,com.FensaLio.WebServices.Service.HE00002202Type.class,false);
            }
            return true;

        }
        if (propertyInfo.name.equals("HE00003004"))
        {
            if (j != null)
            {
                HE00003004 = (HE00003004Type) __envelope.get(j,com.FensaLio.WebServices.Service.HE00003004Type.class,false);
            }
            return true;

        }
        if (propertyInfo.name.equals("HE00004003"))
        {
            if (j != null)
            {
                HE00004003 = (HE00004003Type) __envelope.get(j,com.FensaLio.WebServices.Service.HE00004003Type.class,false);
            }
            return true;

        }
        if (propertyInfo.name.equals("HE00004001"))
        {
            if (j != null)
            {
                HE00004001 = (HE00004001Type) __envelope.get(j,com.FensaLio.WebServices.Service.HE00004001Type.class,false);
            }
            return true;

        }
        if (propertyInfo.name.equals("HE00008101"))
        {
            if (j != null)
            {
                HE00008101 = (HE00008101Type) __envelope.get(j,com.FensaLio.WebServices.Service.HE00008101Type.class,false);
            }
            return true;

        }
        if (propertyInfo.name.equals("HE00008102"))
        {
            if (j != null)
            {
                HE00008102 = (HE00008102Type) __envelope.get(j,com.FensaLio.WebServices.Service.HE00008102Type.class,false);
            }
            return true;

        }
        if (propertyInfo.name.equals("HE00008103"))
        {
            if (j != null)
            {
                HE00008103 = (HE00008103Type) __envelope.get(j,com.FensaLio.WebServices.Service.HE00008103Type.class,false);
            }
            return true;

        }
        if (propertyInfo.name.equals("HE00003003"))
        {
            if (j != null)
            {
                HE00003003 = (HE00003003Type) __envelope.get(j,com.FensaLio.WebServices.Service.HE00003003Type.class,false);
            }
            return true;

        }
        if (propertyInfo.name.equals("HE00005000"))
        {
            if (j != null)
            {
                HE00005000 = (HE00005000Type) __envelope.get(j,com.FensaLio.WebServices.Service.HE00005000Type.class,false);
            }
            return true;

        }
        if (propertyInfo.name.equals("HE00004002"))
        {
            if (j != null)
            {
                HE00004002 = (HE00004002Type) __envelope.get(j,com.FensaLio.WebServices.Service.HE00004002Type.class,false);
            }
            return true;

        }
        if (propertyInfo.name.equals("APPLICATIONS"))
        {
            if (j != null)
            {
                APPLICATIONS = (APPLICATIONSType) __envelope.get(j,com.FensaLio.WebServices.Service.APPLICATIONSType.class,false);
            }
            return true;

        }
        return false;
    }

    public Object getOriginalXmlSource()
    { return __source; }
    
	@Override
	public Object getProperty(int index) {
        if (index==0) { return Status; }
        // The bytes are Base64-encoded on every read, so each call builds a new string. A missing
        // signature becomes NullSkip and is left out of the output.
        if (index==1) { return Signature != null ? Base64.encode(Signature) : SoapPrimitive.NullSkip; }
        // Absent sections return NullSkip rather than null, so the serializer can omit them
        // instead of writing empty elements.
        if (index==2) { return HE00002202 != null ? HE00002202 : SoapPrimitive.NullSkip; }
        if (index==3) { return HE00003004 != null ? HE00003004 : SoapPrimitive.NullSkip; }
        if (index==4) { return HE00004003 != null ? HE00004003 : SoapPrimitive.NullSkip; }
        if (index==5) { return HE00004001 != null ? HE00004001 : SoapPrimitive.NullSkip; }
        if (index==6) { return HE00008101 != null ? HE00008101 : SoapPrimitive.NullSkip; }
        if (index==7) { return HE00008102 != null ? HE00008102 : SoapPrimitive.NullSkip; }
        if (index==8) { return HE00008103 != null ? HE00008103 : SoapPrimitive.NullSkip; }
        if (index==9) { return HE00003003 != null ? HE00003003 : SoapPrimitive.NullSkip; }
        if (index==10) { return HE00005000 != null ? HE00005000 : SoapPrimitive.NullSkip; }
        if (index==11) { return HE00004002 != null ? HE00004002 : SoapPrimitive.NullSkip; }
        if (index==12) { return APPLICATIONS != null ? APPLICATIONS : SoapPrimitive.NullSkip; }
        // With three extra elements, indices 13, 14 and 15 map to any.get(0) through any.get(2),
        // and index 16 returns null.
        if (index>=13 && index<any.size() +13)
        {
            return any.get(index-13).getValue();
        }

        return null;
	}


	@Override
	public int getPropertyCount() {
		// Thirteen fixed slots plus the extras. This must match the highest index that getProperty
		// and getPropertyInfo handle.
		return (13+ any.size());	
	}

	@SuppressWarnings({ "unchecked","rawtypes" })
	@Override
	public void getPropertyInfo(int index, Hashtable properties,
			PropertyInfo info) {
        if (index==0) {
            // Index 1 is typed as a string to match the Base64 text that getProperty returns for
            // the signature.
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "Status";
            info.namespace= "http://gsnfc";
        }
        if (index==1) {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Signature";
            info.namespace= "http://gsnfc";
        }
        if (index==2) {
            info.type = HE00002202Type.class;
            info.name = "HE00002202";
            info.namespace= "http://gsnfc";
        }
        if (index==3) {
            info.type = HE00003004Type.class;
            info.name = "HE00003004";
            info.namespace= "http://gsnfc";
        }
        if (index==4) {
            info.type = HE00004003Type.class;
            info.name = "HE00004003";
            info.namespace= "http://gsnfc";
        }
        if (index==5) {
            info.type = HE00004001Type.class;
            info.name = "HE00004001";
            info.namespace= "http://gsnfc";
        }
        if (index==6) {
            info.type = HE00008101Type.class;
            info.name = "HE00008101";
            info.namespace= "http://gsnfc";
        }
        if (index==7) {
            info.type = HE00008102Type.class;
            info.name = "HE00008102";
            info.namespace= "http://gsnfc";
        }
        if (index==8) {
            info.type = HE00008103Type.class;
            info.name = "HE00008103";
            info.namespace= "http://gsnfc";
        }
        if (index==9) {
            info.type = HE00003003Type.class;
            info.name = "HE00003003";
            info.namespace= "http://gsnfc";
        }
        if (index==10) {
            info.type = HE00005000Type.class;
            info.name = "HE00005000";
            info.namespace= "http://gsnfc";
        }
        if (index==11) {
            info.type = HE00004002Type.class;
            info.name = "HE00004002";
            info.namespace= "http://gsnfc";
        }
        if (index==12) {
            info.type = PropertyInfo.VECTOR_CLASS;
            info.name = "APPLICATIONS";
            info.namespace= "http://gsnfc";
        }
        if (index>=13 && index<any.size() +13)
      	  {
      		  // Extra elements report the name, type and namespace the envelope recorded when they
      		  // were read, so they are written back under those names.
      		  PropertyInfo pi= any.get(index-13);
      		info.type=pi.type;
      		info.name=pi.name;
      		info.namespace=pi.namespace;
      	  }

	}


	/**
	 * Writes through the KvmSerializable interface have no effect, so fields must be assigned
	 * directly.
	 */
	@Override
	public void setProperty(int arg0, Object arg1) {
		; //ignore
	}
	}
