/*
 * Carries a request body made of a binary Signature and ten nested blocks, HE00002000 through
 * HE00008103, exchanged with ksoap2 as a KvmSerializable. loadFromSoap iterates the children of a
 * parsed SoapObject. loadProperty decodes Signature with Helper.getBinary and builds each named
 * block through envelope.get with its class, and anything unmatched lands in any. When writing,
 * the same fields come out through one index layout shared by getProperty, getPropertyInfo and
 * getPropertyCount: 0 is Signature, 1 to 10 are the blocks in declaration order, and 11 onward are
 * the extras.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.kobjects.base64.Base64;
import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class RequestType extends AttributeContainer implements KvmSerializable, Serializable
{
	/**
	 * Node given to loadFromSoap; transient, so it is not part of Java serialization.
	 */
	private transient Object xmlSource;
	
	//Signature
    public byte[] Signature;
	public HE00002000Type HE00002000;
	public HE00002100Type HE00002100;
	public HE00002202Type HE00002202;
	public HE00003003Type HE00003003;
    public HE00008001Type HE00008001;
	public HE00008202Type HE00008202;
	public HE00004003Type HE00004003;
	public HE00004004Type HE00004004;
	public HE00008102Type HE00008102;
	public HE00008103Type HE00008103;

	
	/**
	 * Children not recognised by loadProperty, replayed from index 11 when writing.
	 */
	public ArrayList<PropertyInfo> any;

	public RequestType()
	{
		this.any = new ArrayList<PropertyInfo>();
	}

	public void loadFromSoap(Object obj, ExtendedSoapSerializationEnvelope envelope)
	{
		if (obj == null)
			return;
		AttributeContainer inst = (AttributeContainer)obj;
		this.xmlSource = inst;

		if(inst instanceof SoapObject)
		{
			SoapObject soapObject =(SoapObject)inst;
			int cnt = soapObject.getPropertyCount();
			for(int i=0;i<cnt;i++)
			{
				PropertyInfo info = soapObject.getPropertyInfo(i);
				// Unmatched children are converted by envelope.getAny and kept, so unknown
				// elements survive a read.
				if (!loadProperty(info,soapObject,envelope))
				{
					PropertyInfo newInfo = envelope.getAny(info);
					this.any.add(newInfo);
				}
			}
		}
	}

	protected boolean loadProperty(PropertyInfo propertyInfo, SoapObject soapObject, ExtendedSoapSerializationEnvelope envelope)
	{  
		Object obj = propertyInfo.getValue();
		// Each branch returns true once its name matches, even if the value is null, so a nil
		// known element leaves its field null instead of going into any.
		if (propertyInfo.name.equals("Signature"))
		{
			if (obj !=null)
			{
				// Helper.getBinary turns the incoming value into bytes; getProperty Base64-encodes
				// them again for output.
				this.Signature =  Helper.getBinary(obj, false);
			}
			return true;
		}
		if (propertyInfo.name.equals("HE00002000"))
		{
			if (obj !=null)
			{
				// The nested object is built by envelope.get with the target class; the same
				// pattern repeats for each block below.
				this.HE00002000 = (HE00002000Type)envelope.get(obj, HE00002000Type.class, false);
			}
			return true;
		}
		if (propertyInfo.name.equals("HE00002100"))
		{
			if (obj !=null)
			{
				this.HE00002100 = (HE00002100Type)envelope.get(obj, HE00002100Type.class, false);
			}
			return true;
		}
		if (propertyInfo.name.equals("HE00002202"))
		{
			if (obj !=null)
			{
				this.HE00002202 = (HE00002202Type)envelope.get(obj, HE00002202Type.class, false);
			}
			return true;
		}
		if (propertyInfo.name.equals("HE00003003"))
		{
			if (obj !=null)
			{
				this.HE00003003 = (HE00003003Type)envelope.get(obj, HE00003003Type.class, false);
			}
			return true;
		}
		if (propertyInfo.name.equals("HE00008001"))
		{
			if (obj !=null)
			{
				this.HE00008001 = (HE00008001Type)envelope.get(obj, HE00008001Type.class, false);
			}
			return true;
		}
		if (propertyInfo.name.equals("HE00008202"))
		{
			if (obj !=null)
			{
				this.HE00008202 = (HE00008202Type)envelope.get(obj, HE00008202Type.class, false);
			}
			return true;
		}
		if (propertyInfo.name.equals("HE00004003"))
		{
			if (obj !=null)
			{
				this.HE00004003 = (HE00004003Type)envelope.get(obj, HE00004003Type.class, false);
			}
			return true;
		}
		if (propertyInfo.name.equals("HE00004004"))
		{
			if (obj !=null)
			{
				this.HE00004004 = (HE00004004Type)envelope.get(obj, HE00004004Type.class, false);
			}
			return true;
		}
		if (propertyInfo.name.equals("HE00008102"))
		{
			if (obj !=null)
			{
				this.HE00008102 = (HE00008102Type)envelope.get(obj, HE00008102Type.class, false);
			}
			return true;
		}
		if (propertyInfo.name.equals("HE00008103"))
		{
			if (obj !=null)
			{
				this.HE00008103 = (HE00008103Type)envelope.get(obj, HE00008103Type.class, false);
			}
			return true;
		}
		// Any other name is left to loadFromSoap to store in any.
		return false;
	}

	public Object getOriginalXmlSource()
	{
		return this.xmlSource;
	}

@Override
	public Object getProperty(int propertyIndex)
	{
		if(propertyIndex==0)
		{
			// Signature is sent as Base64 text, matching the STRING_CLASS type declared for index
			// 0. When it is absent, the NullSkip marker is returned instead of null, so the writer
			// can leave the element out.
			return this.Signature!=null?Base64.encode(this.Signature):SoapPrimitive.NullSkip;
		}
		// Indices 1 and 2 return the field as is, so an unset block yields null rather than
		// NullSkip, unlike indices 3 to 10.
		if(propertyIndex==1)
		{
			return this.HE00002000;
		}
		if(propertyIndex==2)
		{
			return this.HE00002100;
		}
		if(propertyIndex==3)
		{
			return this.HE00002202!=null?this.HE00002202:SoapPrimitive.NullSkip;
		}
		if(propertyIndex==4)
		{
			return this.HE00003003!=null?this.HE00003003:SoapPrimitive.NullSkip;
		}
		if(propertyIndex==5)
		{
			return this.HE00008001!=null?this.HE00008001:SoapPrimitive.NullSkip;
		}
		if(propertyIndex==6)
		{
			return this.HE00008202!=null?this.HE00008202:SoapPrimitive.NullSkip;
		}
		if(propertyIndex==7)
		{
			return this.HE00004003!=null?this.HE00004003:SoapPrimitive.NullSkip;
		}
		if(propertyIndex==8)
		{
			return this.HE00004004!=null?this.HE00004004:SoapPrimitive.NullSkip;
		}
		if(propertyIndex==9)
		{
			return this.HE00008102!=null?this.HE00008102:SoapPrimitive.NullSkip;
		}
		if(propertyIndex==10)
		{
			return this.HE00008103!=null?this.HE00008103:SoapPrimitive.NullSkip;
		}
		// Example: with two extras, getPropertyCount is 13 and index 12 reads any.get(1); index 13
		// or higher returns null.
		if (propertyIndex>=11 && propertyIndex < (11+this.any.size()))
		{
			PropertyInfo info = (PropertyInfo) any.get(propertyIndex-(11));
			return info.getValue();
		}
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		// The 11 here must match the number of fixed indices in getProperty and getPropertyInfo.
		return (11+this.any.size());
	}

	@Override
	public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info)
	{
		// Fills the caller's PropertyInfo in place; an index outside 0 to count-1 leaves it
		// unchanged.
		if(propertyIndex==0)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Signature";
			info.namespace= "http://gsnfc";
		}
		if(propertyIndex==1)
		{
			info.type = HE00002000Type.class;
			info.name = "HE00002000";
			info.namespace= "http://gsnfc";
		}
		if(propertyIndex==2)
		{
			info.type = HE00002100Type.class;
			info.name = "HE00002100";
			info.namespace= "http://gsnfc";
		}
		if(propertyIndex==3)
		{
			info.type = HE00002202Type.class;
			info.name = "HE00002202";
			info.namespace= "http://gsnfc";
		}
		if(propertyIndex==4)
		{
			info.type = HE00003003Type.class;
			info.name = "HE00003003";
			info.namespace= "http://gsnfc";
		}
		if(propertyIndex==5)
		{
			info.type = HE00008001Type.class;
			info.name = "HE00008001";
			info.namespace= "http://gsnfc";
		}
		if(propertyIndex==6)
		{
			info.type = HE00008202Type.class;
			info.name = "HE00008202";
			info.namespace= "http://gsnfc";
		}
		if(propertyIndex==7)
		{
			info.type = HE00004003Type.class;
			info.name = "HE00004003";
			info.namespace= "http://gsnfc";
		}
		if(propertyIndex==8)
		{
			info.type = HE00004004Type.class;
			info.name = "HE00004004";
			info.namespace= "http://gsnfc";
		}
		if(propertyIndex==9)
		{
			info.type = HE00008102Type.class;
			info.name = "HE00008102";
			info.namespace= "http://gsnfc";
		}
		if(propertyIndex==10)
		{
			info.type = HE00008103Type.class;
			info.name = "HE00008103";
			info.namespace= "http://gsnfc";
		}
		if (propertyIndex>=11 && propertyIndex < (11+this.any.size()))
		{
			PropertyInfo inf = (PropertyInfo)this.any.get(propertyIndex-(11));
			info.type = inf.type;
			info.name = inf.name;
			info.namespace = inf.namespace;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1)
	{
	}

}
