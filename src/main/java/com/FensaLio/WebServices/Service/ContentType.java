/*
 * Maps one SOAP element with many optional children onto public fields and back, through the
 * ksoap2 KvmSerializable contract. loadFromSoap walks the children of an incoming SoapObject and
 * hands each one to loadProperty, which matches it by element name and converts its value;
 * children that no branch claims are kept in any. For writing, getPropertyCount, getProperty and
 * getPropertyInfo share one index layout: twelve fixed slots, then one slot per Information entry,
 * then eleven more fixed slots, then the any entries. Because the slots after Information move
 * with its size, any change to a field's position has to be made in both getProperty and
 * getPropertyInfo.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Instances are filled by loadFromSoap or by assigning the public fields, and are written by a
 * serializer that reads indexes from 0 to getPropertyCount() minus one.
 */
public class ContentType extends AttributeContainer implements KvmSerializable,Serializable {
/**
 * Starts as an empty string rather than null, so getProperty returns it instead of NullSkip even
 * when it was never loaded.
 */
public java.lang.String DumpImage = "";
public InfobySMSType InfobySMS;
public java.lang.Long TransactionNumber;
public java.lang.String ExecutionResult;
public BirthdateType Birthdate;
public java.lang.String PasswordToken;
/**
 * Holds the Information children in arrival order; it is the only repeating element, so its size
 * shifts the index of every later slot.
 */
public java.util.ArrayList<InformationType> Information = new java.util.ArrayList<InformationType>();
/**
 * Also defaults to an empty string, so getProperty does not skip it when it was never loaded.
 */
public java.lang.String ValidationInfoAndDumpImage = "";
public java.lang.String CouponValue;
public TariffType Tariff;
public TransactionNumberListType TransactionNumberList;
public NameType Name;
public PasswordType Password;
public ResultType Result;
public PhoneNumberType PhoneNumber;
public PaymentMethodType PaymentMethod;
public ConnectionInfoType ConnectionInfo;

public java.lang.String Key;
public java.lang.Boolean ForceRegistration;
public InfoByEmailType InfoByEmail;
/**
 * Children that loadProperty did not recognize, kept as PropertyInfo so that their name, namespace
 * and type can be reported again after the fixed slots.
 */
public java.util.ArrayList<PropertyInfo> any=new java.util.ArrayList<PropertyInfo>();
public EmailType Email;
public RAPDUListType RAPDUList;
public java.lang.Boolean RegisterUser;
public FirstNameType FirstName;
/**
 * The object last passed to loadFromSoap; because it is transient, Java serialization drops it and
 * it reads back as null.
 */
private transient Object source; 

/**
 * Does nothing for null input, and a non-null argument that is not an AttributeContainer fails
 * with ClassCastException. Only a SoapObject has children to read, so any other AttributeContainer
 * only sets source. Calling it twice appends to Information and any instead of replacing them.
 */
public void loadFromSoap(Object paramObj,ExtendedSoapSerializationEnvelope __envelope) {
      if(paramObj==null)
         return;
      AttributeContainer inObj=(AttributeContainer)paramObj;
      // Set before parsing, so getOriginalXmlSource still returns the raw object if a later child
      // fails to convert.
      source=inObj;
      if(inObj instanceof SoapObject)
      {
         SoapObject soapObject=(SoapObject)inObj;
         int size = soapObject.getPropertyCount();
         for (int i0=0;i0< size;i0++){
            PropertyInfo info=soapObject.getPropertyInfo(i0);
            // A false return means no branch owns this element name, so the envelope wraps the
            // child and it is kept in any instead of being dropped.
            if (!loadProperty(info, soapObject, __envelope))
            {
               PropertyInfo anyPropertyInfo = __envelope.getAny(info);
               this.any.add(anyPropertyInfo);
            }
         }
      }
   }

   /**
    * Returns true when the element name is one of the known children, even if its value is null or
    * of an unexpected class; in those cases the field keeps its previous value. Names are compared
    * case-sensitively, so InfobySMS and InfoByEmail are told apart only by their exact spelling.
    * The envelope converts complex children into their typed classes, while simple ones accept
    * either a SoapPrimitive, read through its text, or a value already decoded to the Java type.
    */
   protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope)
   {
      Object obj = info.getValue();
      if (info.name.equals("ConnectionInfo"))
      {
       if (obj != null) {
         this.ConnectionInfo = (ConnectionInfoType)__envelope.get(obj,ConnectionInfoType.class,false);
       }
       return true;
      }
      if (info.name.equals("RegisterUser"))
      {
       if (obj!= null)      {
			// Matches only the exact SoapPrimitive class, not subclasses. new Boolean(text) gives
			// true only for the text true in any letter case, so a value such as 1 or yes becomes
			// false.
			if (obj.getClass().equals(SoapPrimitive.class))      {
				SoapPrimitive primitive =(SoapPrimitive) obj;
				if(primitive.toString()!=null){
					this.RegisterUser = new Boolean(primitive.toString());
				}
			}		else if (obj instanceof Boolean)      {
				this.RegisterUser = (Boolean) obj;
			}
		}
       return true;
      }
      if (info.name.equals("ForceRegistration"))
      {
       if (obj!= null)      {
			if (obj.getClass().equals(SoapPrimitive.class))      {
				SoapPrimitive primitive =(SoapPrimitive) obj;
				if(primitive.toString()!=null){
					this.ForceRegistration = new Boolean(primitive.toString());
				}
			}		else if (obj instanceof Boolean)      {
				this.ForceRegistration = (Boolean) obj;
			}
		}
       return true;
      }
      if (info.name.equals("FirstName"))
      {
       if (obj != null) {
         this.FirstName = (FirstNameType)__envelope.get(obj,FirstNameType.class,false);
       }
       return true;
      }
      if (info.name.equals("Name"))
      {
       if (obj != null) {
         this.Name = (NameType)__envelope.get(obj,NameType.class,false);
       }
       return true;
      }
      if (info.name.equals("Birthdate"))
      {
       if (obj != null) {
         this.Birthdate = (BirthdateType)__envelope.get(obj,BirthdateType.class,false);
       }
       return true;
      }
      if (info.name.equals("PhoneNumber"))
      {
       if (obj != null) {
         this.PhoneNumber = (PhoneNumberType)__envelope.get(obj,PhoneNumberType.class,false);
       }
       return true;
      }
      if (info.name.equals("Email"))
      {
       if (obj != null) {
         this.Email = (EmailType)__envelope.get(obj,EmailType.class,false);
       }
       return true;
      }
      if (info.name.equals("InfoByEmail"))
      {
       if (obj != null) {
         this.InfoByEmail = (InfoByEmailType)__envelope.get(obj,InfoByEmailType.class,false);
       }
       return true;
      }
      if (info.name.equals("Password"))
      {
       if (obj != null) {
         this.Password = (PasswordType)__envelope.get(obj,PasswordType.class,false);
       }
       return true;
      }
      if (info.name.equals("InfobySMS"))
      {
       if (obj != null) {
         this.InfobySMS = (InfobySMSType)__envelope.get(obj,InfobySMSType.class,false);
       }
       return true;
      }
      if (info.name.equals("Result"))
      {
       if (obj != null) {
         this.Result = (ResultType)__envelope.get(obj,ResultType.class,false);
       }
       return true;
      }
      if (info.name.equals("Information"))
      {
       // Unlike the single-valued fields, which keep the last value seen, each Information element
       // is appended, so three such children give a list of three. The null check creates the list
       // again if a caller has set it to null.
       if (obj != null) {
         if (this.Information == null)
         { 
            this.Information = new java.util.ArrayList<InformationType>();
         }
         InformationType information = (InformationType)__envelope.get(obj,InformationType.class, false); 
         this.Information.add(information);
       }
       return true;
      }
      if (info.name.equals("ExecutionResult"))
      {
       if (obj != null) {
       
       // For string children, a SoapPrimitive supplies its text and a String is taken as it is;
       // any other class leaves the field unchanged.
       if (obj.getClass().equals(SoapPrimitive.class))       {
				SoapPrimitive primitive =(SoapPrimitive) obj;
				if(primitive.toString()!=null){
					this.ExecutionResult = primitive.toString();
				}
			}			else if (obj instanceof String)       {
				this.ExecutionResult = (String) obj;
			}
		}
       return true;
      }
      if (info.name.equals("RAPDUList"))
      {
       if (obj != null) {
         this.RAPDUList = (RAPDUListType)__envelope.get(obj,RAPDUListType.class,false);
       }
       return true;
      }
      if (info.name.equals("Tariff"))
      {
       if (obj != null) {
         this.Tariff = (TariffType)__envelope.get(obj,TariffType.class,false);
       }
       return true;
      }
      if (info.name.equals("PaymentMethod"))
      {
       if (obj != null) {
         this.PaymentMethod = (PaymentMethodType)__envelope.get(obj,PaymentMethodType.class,false);
       }
       return true;
      }
      if (info.name.equals("Key"))
      {
       if (obj != null) {
       
       if (obj.getClass().equals(SoapPrimitive.class))       {
				SoapPrimitive primitive =(SoapPrimitive) obj;
				if(primitive.toString()!=null){
					this.Key = primitive.toString();
				}
			}			else if (obj instanceof String)       {
				this.Key = (String) obj;
			}
		}
       return true;
      }
      if (info.name.equals("TransactionNumber"))
      {
       if (obj!= null)      {
			if (obj.getClass().equals(SoapPrimitive.class))      {
				SoapPrimitive primitive =(SoapPrimitive) obj;
				if(primitive.toString()!=null){
					// new Long parses decimal text only, so non-numeric text such as 12a throws
					// NumberFormatException out of loadFromSoap.
					this.TransactionNumber = new Long(primitive.toString());
				}
			}			else if (obj instanceof Long)      {
				this.TransactionNumber = (Long) obj;
			}		}
       return true;
      }
      if (info.name.equals("PasswordToken"))
      {
       if (obj != null) {
       
       if (obj.getClass().equals(SoapPrimitive.class))       {
				SoapPrimitive primitive =(SoapPrimitive) obj;
				if(primitive.toString()!=null){
					this.PasswordToken = primitive.toString();
				}
			}			else if (obj instanceof String)       {
				this.PasswordToken = (String) obj;
			}
		}
       return true;
      }
      if (info.name.equals("TransactionNumberList"))
      {
       if (obj != null) {
         this.TransactionNumberList = (TransactionNumberListType)__envelope.get(obj,TransactionNumberListType.class,false);
       }
       return true;
      }
      if (info.name.equals("CouponValue"))
      {
       if (obj != null) {
       
       if (obj.getClass().equals(SoapPrimitive.class))       {
				SoapPrimitive primitive =(SoapPrimitive) obj;
				if(primitive.toString()!=null){
					this.CouponValue = primitive.toString();
				}
			}			else if (obj instanceof String)       {
				this.CouponValue = (String) obj;
			}
		}
       return true;
      }
      if (info.name.equals("ValidationInfoAndDumpImage"))
      {
       if (obj != null) {
       
       if (obj.getClass().equals(SoapPrimitive.class))       {
				SoapPrimitive primitive =(SoapPrimitive) obj;
				if(primitive.toString()!=null){
					// This stores the plain text of the element.
					this.ValidationInfoAndDumpImage = primitive.toString();
				}
			}			else if (obj instanceof String)       {
				this.ValidationInfoAndDumpImage = (String) obj;
			}
		}
       return true;
      }
      if (info.name.equals("DumpImage"))
      {
       if (obj != null) {
       
       if (obj.getClass().equals(SoapPrimitive.class))       {
				SoapPrimitive primitive =(SoapPrimitive) obj;
				if(primitive.toString()!=null){
					// Same plain text handling as ValidationInfoAndDumpImage.
					this.DumpImage = primitive.toString();
				}
			}			else if (obj instanceof String)       {
				this.DumpImage = (String) obj;
			}
		}
       return true;
      }
      // Unknown name: loadFromSoap stores this child in any.
      return false;
   }
   /**
    * Null until loadFromSoap has run with a non-null argument.
    */
   public Object getOriginalXmlSource()
   {
      return source;
   }
@Override
public int getPropertyCount() {
    // 23 fixed properties plus one slot per Information entry and per unknown element
    return Information.size()+23+any.size();
}

/**
 * Null fields map to SoapPrimitive.NullSkip so that the serializer leaves them out, while a null
 * Information entry maps to NullNilElement. An index past the last slot returns null.
 */
@Override
public Object getProperty(int propertyIndex) {
    if (propertyIndex==0)
    {
		return this.ConnectionInfo==null?SoapPrimitive.NullSkip:this.ConnectionInfo;
    }
    if (propertyIndex==1)
    {
		// Boolean and Long fields are returned boxed; the XML type they are written with comes
		// from the matching getPropertyInfo slot.
		return this.RegisterUser==null?SoapPrimitive.NullSkip:this.RegisterUser;
    }
    if (propertyIndex==2)
    {
		return this.ForceRegistration==null?SoapPrimitive.NullSkip:this.ForceRegistration;
    }
    if (propertyIndex==3)
    {
		return this.FirstName==null?SoapPrimitive.NullSkip:this.FirstName;
    }
    if (propertyIndex==4)
    {
		return this.Name==null?SoapPrimitive.NullSkip:this.Name;
    }
    if (propertyIndex==5)
    {
		return this.Birthdate==null?SoapPrimitive.NullSkip:this.Birthdate;
    }
    if (propertyIndex==6)
    {
		return this.PhoneNumber==null?SoapPrimitive.NullSkip:this.PhoneNumber;
    }
    if (propertyIndex==7)
    {
		return this.Email==null?SoapPrimitive.NullSkip:this.Email;
    }
    if (propertyIndex==8)
    {
		return this.InfoByEmail==null?SoapPrimitive.NullSkip:this.InfoByEmail;
    }
    if (propertyIndex==9)
    {
		return this.Password==null?SoapPrimitive.NullSkip:this.Password;
    }
    if (propertyIndex==10)
    {
		return this.InfobySMS==null?SoapPrimitive.NullSkip:this.InfobySMS;
    }
    if (propertyIndex==11)
    {
		return this.Result==null?SoapPrimitive.NullSkip:this.Result;
    }
    // With two Information entries, indexes 12 and 13 return them and index 14 returns
    // ExecutionResult; with none, ExecutionResult sits at index 12.
    if (propertyIndex>=12 && propertyIndex<Information.size()+12)
    {
		// A null list entry still takes up its slot and is sent as a nil element instead of being
		// skipped.
		return this.Information.get(propertyIndex-12)==null?SoapPrimitive.NullNilElement:this.Information.get(propertyIndex-12);
    }
    if (propertyIndex==Information.size()+12)
    {
		return this.ExecutionResult==null?SoapPrimitive.NullSkip:this.ExecutionResult;
    }
    if (propertyIndex==Information.size()+13)
    {
		return this.RAPDUList==null?SoapPrimitive.NullSkip:this.RAPDUList;
    }
    if (propertyIndex==Information.size()+14)
    {
		return this.Tariff==null?SoapPrimitive.NullSkip:this.Tariff;
    }
    if (propertyIndex==Information.size()+15)
    {
		return this.PaymentMethod==null?SoapPrimitive.NullSkip:this.PaymentMethod;
    }
    if (propertyIndex==Information.size()+16)
    {
		return this.Key==null?SoapPrimitive.NullSkip:this.Key;
    }
    if (propertyIndex==Information.size()+17)
    {
		return this.TransactionNumber==null?SoapPrimitive.NullSkip:this.TransactionNumber;
    }
    if (propertyIndex==Information.size()+18)
    {
		return this.PasswordToken==null?SoapPrimitive.NullSkip:this.PasswordToken;
    }
    if (propertyIndex==Information.size()+19)
    {
		return this.TransactionNumberList==null?SoapPrimitive.NullSkip:this.TransactionNumberList;
    }
    if (propertyIndex==Information.size()+20)
    {
		return this.CouponValue==null?SoapPrimitive.NullSkip:this.CouponValue;
    }
    if (propertyIndex==Information.size()+21)
    {
		return this.ValidationInfoAndDumpImage==null?SoapPrimitive.NullSkip:this.ValidationInfoAndDumpImage;
    }
    if (propertyIndex==Information.size()+22)
    {
		// DumpImage is the last fixed slot, at Information.size() plus 22, which is why the any
		// entries start at plus 23.
		return this.DumpImage==null?SoapPrimitive.NullSkip:this.DumpImage;
    }
    // Example: with two Information entries and one unknown element the count is 26, and index 25
    // returns any.get(0).getValue().
    if (propertyIndex>=Information.size()+23 && propertyIndex<Information.size()+23+any.size())
    {
		return any.get(propertyIndex-(Information.size()+23)).getValue();
    }
    return null;
}

@Override
public void setProperty(int index, Object arg1) {
    
}

/**
 * Describes a slot using the same layout as getProperty. The conditions are separate ifs, but
 * their ranges do not overlap, so at most one of them fills info. An index outside every range
 * leaves info unchanged, and the Hashtable argument is not read.
 */
@Override
public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
    if (index==0)
    {
		info.type = ConnectionInfoType.class;
		info.name = "ConnectionInfo";
		info.namespace= "http://gsnfc";
    }
   if (index==1)
    {
		info.type = PropertyInfo.BOOLEAN_CLASS;
		info.name = "RegisterUser";
		info.namespace= "http://gsnfc";
    }
   if (index==2)
    {
		info.type = PropertyInfo.BOOLEAN_CLASS;
		info.name = "ForceRegistration";
		info.namespace= "http://gsnfc";
    }
   if (index==3)
    {
		info.type = FirstNameType.class;
		info.name = "FirstName";
		info.namespace= "http://gsnfc";
    }
   if (index==4)
    {
		info.type = NameType.class;
		info.name = "Name";
		info.namespace= "http://gsnfc";
    }
   if (index==5)
    {
		info.type = BirthdateType.class;
		info.name = "Birthdate";
		info.namespace= "http://gsnfc";
    }
   if (index==6)
    {
		info.type = PhoneNumberType.class;
		info.name = "PhoneNumber";
		info.namespace= "http://gsnfc";
    }
   if (index==7)
    {
		info.type = EmailType.class;
		info.name = "Email";
		info.namespace= "http://gsnfc";
    }
   if (index==8)
    {
		info.type = InfoByEmailType.class;
		info.name = "InfoByEmail";
		info.namespace= "http://gsnfc";
    }
   if (index==9)
    {
		info.type = PasswordType.class;
		info.name = "Password";
		info.namespace= "http://gsnfc";
    }
   if (index==10)
    {
		info.type = InfobySMSType.class;
		info.name = "InfobySMS";
		info.namespace= "http://gsnfc";
    }
   if (index==11)
    {
		info.type = ResultType.class;
		info.name = "Result";
		info.namespace= "http://gsnfc";
    }
   // Every Information slot reports the same name and type, so repeated entries are written under
   // one repeated tag.
   if (index>=12 && index<Information.size()+12)
    {
		info.type = InformationType.class;
		info.name = "Information";
		info.namespace= "http://gsnfc";
    }
   if (index==Information.size()+12)
    {
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "ExecutionResult";
		info.namespace= "http://gsnfc";
    }
   if (index==Information.size()+13)
    {
		info.type = PropertyInfo.VECTOR_CLASS;
		info.name = "RAPDUList";
		info.namespace= "http://gsnfc";
    }
   if (index==Information.size()+14)
    {
		info.type = TariffType.class;
		info.name = "Tariff";
		info.namespace= "http://gsnfc";
    }
   if (index==Information.size()+15)
    {
		info.type = PaymentMethodType.class;
		info.name = "PaymentMethod";
		info.namespace= "http://gsnfc";
    }
   if (index==Information.size()+16)
    {
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "Key";
		info.namespace= "http://gsnfc";
    }
   if (index==Information.size()+17)
    {
		info.type = PropertyInfo.LONG_CLASS;
		info.name = "TransactionNumber";
		info.namespace= "http://gsnfc";
    }
   if (index==Information.size()+18)
    {
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "PasswordToken";
		info.namespace= "http://gsnfc";
    }
   if (index==Information.size()+19)
    {
		info.type = PropertyInfo.VECTOR_CLASS;
		info.name = "TransactionNumberList";
		info.namespace= "http://gsnfc";
    }
   if (index==Information.size()+20)
    {
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "CouponValue";
		info.namespace= "http://gsnfc";
    }
   if (index==Information.size()+21)
    {
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "ValidationInfoAndDumpImage";
		info.namespace= "http://gsnfc";
    }
   if (index==Information.size()+22)
    {
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "DumpImage";
		info.namespace= "http://gsnfc";
    }
   // Unknown children are described with the name, namespace and type captured when they were
   // read, so they are written back under their original tag.
   if (index>=Information.size()+23 && index<Information.size()+23+any.size())
    {
		PropertyInfo propertyInfo = any.get(index-(Information.size()+23));
		info.type = propertyInfo.type;
		info.name = propertyInfo.name;
		info.namespace= propertyInfo.namespace;
    }
   
}

}
