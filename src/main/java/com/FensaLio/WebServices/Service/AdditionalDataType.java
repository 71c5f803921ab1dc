/*
 * Maps one XML complex type of a SOAP web service onto Java fields and back, using the ksoap2
 * serialization interfaces. Reading goes through loadFromSoap, which walks each child property of
 * a SoapObject and hands it to loadProperty. Child names that loadProperty does not recognise are
 * converted by the envelope and kept in the any list. Writing goes the other way: the serializer
 * calls getPropertyCount, then getProperty and getPropertyInfo for each index, and these three
 * methods must agree on one flat index layout. That layout mixes fixed slots with the three
 * repeated lists Information, Service and Tariff, followed by the any entries, so the size of each
 * list moves the index of every slot after it.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Class which represents the type AdditionalDataType.
 */
public class AdditionalDataType
    extends org.ksoap2.serialization.AttributeContainer
    implements org.ksoap2.serialization.KvmSerializable, Serializable
{

    
    /**
     * Parsed from element text with new Boolean(String), so only text equal to true, ignoring
     * case, gives TRUE; any other text, such as 1 or yes, gives FALSE. When serialized, a null
     * value is left out through the NullSkip marker.
     */
    public Boolean RegisterUser;
    /**
     * FirstName through Password are nested complex types. loadProperty builds each one through
     * the envelope using its own class, and getProperty hands the object itself to the serializer
     * so that it can descend into it.
     */
    public FirstNameType FirstName;
    public NameType Name;
    public BirthdateType Birthdate;
    public PhoneNumberType PhoneNumber;
    public EmailType Email;
    public InfoByEmailType InfoByEmail;
    public PasswordType Password;
    /**
     * Repeated element holding the Information entries. loadProperty appends one entry for each
     * Information child read, and getProperty emits one slot per entry starting at index 8. Its
     * size therefore shifts the index of FAQ and of every later slot.
     */
    public ArrayList<InformationType> Information = new ArrayList<InformationType>();
    
    /**
     * Single complex element placed directly after the Information entries, at index 8 plus the
     * Information count. With two Information entries it sits at index 10.
     */
    public FAQType FAQ;
    
    /**
     * Plain string taken as is from the element text through SoapPrimitive.toString, with no
     * trimming or checking of its form.
     */
    public String SupportEmail;
    
    public String URLUserPasswordReinitialization;
    
    public TermsAndConditionsType TermsAndConditions;
    
    public RGPDType RGPD;
    
    /**
     * Last fixed slot before the Service entries, at index 13 plus the Information count.
     */
    public String ServiceURL;
    
    /**
     * Second repeated element. Its entries start at index 14 plus the Information count, so it is
     * offset by the Information list as well as by the fixed slots before it.
     */
    public ArrayList<ServiceType> Service = new ArrayList<ServiceType>();
    
    /**
     * Sits alone between the Service and Tariff entries, at index 14 plus the Information and
     * Service counts.
     */
    public String CustomerID;
    
    /**
     * Third repeated element. Its entries start at index 15 plus the Information and Service
     * counts, and its own size shifts all 30 fixed slots from PaymentMethod to DiscountedPrice.
     */
    public ArrayList<TariffType> Tariff = new ArrayList<TariffType>();
    
    /**
     * First slot after all three lists. From here to DiscountedPrice, each slot sits at a fixed
     * offset from 15 to 44, plus the summed list sizes.
     */
    public PaymentMethodType PaymentMethod;
    
    public Integer TariffId;
    
    public String TariffName;
    
    /**
     * This Integer field shares its name with the TariffType class used for the Tariff entries.
     * The this.TariffType expressions refer to the field, while the class literal and the casts
     * name the type.
     */
    public Integer TariffType;
    
    /**
     * Price, VATAmount, VATPourcentage and DiscountedPrice are read with Integer.parseInt. Text
     * such as 1999 gives 1999, but text such as 19.99 throws NumberFormatException.
     */
    public Integer Price;
    
    public String Currency;
    
    public Integer VATAmount;
    
    public Integer VATPourcentage;
    
    public String PaymentName;
    
    /**
     * Held as a Date in Java but exchanged as text. It is parsed with Helper.ConvertFromWebService
     * on read and formatted with Helper.getDateTimeFormat on write.
     */
    public Date PurchaseDate;
    
    public String AuthNumber;
    
    /**
     * The only Long field. It is read with new Long(String), so numbers beyond the int range, such
     * as 5000000000, are kept intact, and it is described to the serializer as LONG_CLASS.
     */
    public Long TransactionNumber;
    
    public Integer ServiceID;
    
    public String ServiceName;
    
    public Integer ServiceProviderNameId;
    
    public String ServiceProviderName;
    
    public InfobySMSType InfobySMS;
    
    public Integer ConnectionResult;
    
    public Integer NumberOfRemainingTries;
    
    public Integer RegistrationResult;
    
    /**
     * Read with the same Boolean rule as RegisterUser: only the text true, in any letter case,
     * yields TRUE.
     */
    public Boolean CheckingUserResult;
    
    public Integer Action;
    
    public Integer UserDataModificationResult;
    
    public Integer PasswordReinitializationResult;
    
    public Integer PasswordReinitializationTokenResult;
    
    /**
     * TransactionNumberList, TransactionResultList and CouponList are built as typed objects
     * through the envelope. getPropertyInfo nevertheless describes them as VECTOR_CLASS.
     */
    public TransactionNumberListType TransactionNumberList;
    
    public TransactionResultListType TransactionResultList;
    
    public Integer CouponVerificationResult;
    
    public CouponListType CouponList;
    
    public Integer DiscountedPrice;
    
    /**
     * Holds children that loadProperty did not recognise, as the envelope's PropertyInfo objects.
     * They occupy the last indices of the layout, so they are written back after DiscountedPrice
     * on serialization.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    
    /**
     * Leaves every field null except the four lists, which start empty. getPropertyCount on a new
     * object therefore returns 45.
     */
    public AdditionalDataType ()
    {
    }
    
    
    /**
     * Fills this object from a parsed SOAP node. Each known child sets or appends to a field, and
     * each unknown child goes to any. Lists are never cleared, so loading twice into the same
     * instance appends the list entries a second time.
     */
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
    {
        // A null argument leaves the object untouched, including source and the lists.
        if (paramObj == null)
            return;
        // An argument that is not an AttributeContainer throws ClassCastException here, before
        // anything is stored.
        AttributeContainer inst = (AttributeContainer)paramObj;
        
        // The node is recorded before the SoapObject check. A container that is not a SoapObject
        // is still kept as source, even though no field is set from it.
        source = inst;
        
        // Only a SoapObject has child properties to walk. Any other container contributes nothing
        // beyond the recorded source.
        if (inst instanceof SoapObject)
        {
            SoapObject soapObject = (SoapObject)inst;
            int size = soapObject.getPropertyCount();
            // Children are visited in document order. A repeated scalar name overwrites the
            // earlier value, so the last one wins, while a repeated list name such as Tariff
            // appends another entry.
            for (int i0=0;i0< size;i0++)
            {
                PropertyInfo info = soapObject.getPropertyInfo(i0);
                // loadProperty returns false only for names it does not know. Known names never
                // reach any, even when their value is null or cannot be used.
                if (!loadProperty(info, soapObject, __envelope))
                {
                    // The envelope converts the unknown child. Keeping it here lets getProperty
                    // and getPropertyInfo write it back under its original name and namespace.
                    PropertyInfo anyInfo = __envelope.getAny(info);
                    any.add(anyInfo);
                }
            }
        }
        
    }
    
    /**
     * Dispatches on the child's local name with case-sensitive equals, ignoring its namespace. It
     * returns true for each of the 45 known names, whether or not a value was stored, and false
     * otherwise, which tells loadFromSoap to keep the child in any.
     */
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope)
    {
        // The value may be a SoapPrimitive carrying text, an already converted Java object, or a
        // node for a complex child. Each branch below handles the forms it expects.
        java.lang.Object obj = info.getValue();
        if (info.name.equals("RegisterUser"))
        {
            // A null value leaves the field as it was, which on a new object is null.
            if (obj!= null)
            {
                // This is an exact class test, so a subclass of SoapPrimitive is not treated as
                // text and falls through to the instanceof branch.
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        // For example, the text TRUE gives Boolean.TRUE, while false or 0 both
                        // give Boolean.FALSE.
                        this.RegisterUser = new Boolean(j.toString());
                    }
                }
                else if (obj instanceof Boolean){
                    // A value already converted to Boolean by the envelope is used directly. A
                    // value of any other type is ignored, and true is still returned.
                    this.RegisterUser = (Boolean)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("FirstName"))
        {
            if (obj!= null)
            {
                // The envelope turns the child node into a FirstNameType. The cast throws
                // ClassCastException if it returns some other type.
                this.FirstName = (FirstNameType)__envelope.get(obj, FirstNameType.class, false);
            }
            return true;
        }
        else if (info.name.equals("Name"))
        {
            if (obj!= null)
            {
                this.Name = (NameType)__envelope.get(obj, NameType.class, false);
            }
            return true;
        }
        else if (info.name.equals("Birthdate"))
        {
            if (obj!= null)
            {
                this.Birthdate = (BirthdateType)__envelope.get(obj, BirthdateType.class, false);
            }
            return true;
        }
        else if (info.name.equals("PhoneNumber"))
        {
            if (obj!= null)
            {
                this.PhoneNumber = (PhoneNumberType)__envelope.get(obj, PhoneNumberType.class, false);
            }
            return true;
        }
        else if (info.name.equals("Email"))
        {
            if (obj!= null)
            {
                this.Email = (EmailType)__envelope.get(obj, EmailType.class, false);
            }
            return true;
        }
        else if (info.name.equals("InfoByEmail"))
        {
            if (obj!= null)
            {
                this.InfoByEmail = (InfoByEmailType)__envelope.get(obj, InfoByEmailType.class, false);
            }
            return true;
        }
        else if (info.name.equals("Password"))
        {
            if (obj!= null)
            {
                this.Password = (PasswordType)__envelope.get(obj, PasswordType.class, false);
            }
            return true;
        }
        else if (info.name.equals("Information"))
        {
            if (obj!= null)
            {
                // The list field is public and may have been set to null, so it is recreated
                // before appending.
                if(this.Information == null)
                {
                    this.Information = new ArrayList<InformationType>();
                }

                // Each Information child becomes one new entry. Entries keep document order, which
                // getProperty reproduces on write.
                Object old = (Object)__envelope.get(obj, InformationType.class, false);
                this.Information.add((InformationType)old);
            }
            return true;
        }
        else if (info.name.equals("FAQ"))
        {
            if (obj!= null)
            {
                this.FAQ = (FAQType)__envelope.get(obj, FAQType.class, false);
            }
            return true;
        }
        else if (info.name.equals("SupportEmail"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        // The text is stored verbatim. An empty element gives an empty string, not
                        // null.
                        this.SupportEmail = j.toString();
                    }
                }
                else if (obj instanceof String){
                    this.SupportEmail = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("URLUserPasswordReinitialization"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.URLUserPasswordReinitialization = j.toString();
                    }
                }
                else if (obj instanceof String){
                    this.URLUserPasswordReinitialization = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("TermsAndConditions"))
        {
            if (obj!= null)
            {
                this.TermsAndConditions = (TermsAndConditionsType)__envelope.get(obj, TermsAndConditionsType.class, false);
            }
            return true;
        }
        else if (info.name.equals("RGPD"))
        {
            if (obj!= null)
            {
                this.RGPD = (RGPDType)__envelope.get(obj, RGPDType.class, false);
            }
            return true;
        }
        else if (info.name.equals("ServiceURL"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.ServiceURL = j.toString();
                    }
                }
                else if (obj instanceof String){
                    this.ServiceURL = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("Service"))
        {
            if (obj!= null)
            {
                if(this.Service == null)
                {
                    this.Service = new ArrayList<ServiceType>();
                }

                // Same append rule as for Information: one ServiceType per Service child, in
                // document order.
                Object old = (Object)__envelope.get(obj, ServiceType.class, false);
                this.Service.add((ServiceType)old);
            }
            return true;
        }
        else if (info.name.equals("CustomerID"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.CustomerID = j.toString();
                    }
                }
                else if (obj instanceof String){
                    this.CustomerID = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("Tariff"))
        {
            if (obj!= null)
            {
                if(this.Tariff == null)
                {
                    this.Tariff = new ArrayList<TariffType>();
                }

                // Same append rule again: one TariffType per Tariff child, in document order.
                Object old = (Object)__envelope.get(obj, TariffType.class, false);
                this.Tariff.add((TariffType)old);
            }
            return true;
        }
        else if (info.name.equals("PaymentMethod"))
        {
            if (obj!= null)
            {
                this.PaymentMethod = (PaymentMethodType)__envelope.get(obj, PaymentMethodType.class, false);
            }
            return true;
        }
        else if (info.name.equals("TariffId"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        // For example, the text 42 gives 42. Text with spaces or a decimal point
                        // throws NumberFormatException, which propagates out of loadFromSoap and
                        // leaves later children unread.
                        this.TariffId = Integer.parseInt(j.toString());
                    }
                }
                else if (obj instanceof Integer){
                    this.TariffId = (Integer)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("TariffName"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.TariffName = j.toString();
                    }
                }
                else if (obj instanceof String){
                    this.TariffName = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("TariffType"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        // Assigns the Integer field, not the type of the Tariff entries.
                        this.TariffType = Integer.parseInt(j.toString());
                    }
                }
                else if (obj instanceof Integer){
                    this.TariffType = (Integer)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("Price"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.Price = Integer.parseInt(j.toString());
                    }
                }
                else if (obj instanceof Integer){
                    this.Price = (Integer)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("Currency"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.Currency = j.toString();
                    }
                }
                else if (obj instanceof String){
                    this.Currency = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("VATAmount"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.VATAmount = Integer.parseInt(j.toString());
                    }
                }
                else if (obj instanceof Integer){
                    this.VATAmount = (Integer)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("VATPourcentage"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.VATPourcentage = Integer.parseInt(j.toString());
                    }
                }
                else if (obj instanceof Integer){
                    this.VATPourcentage = (Integer)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("PaymentName"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.PaymentName = j.toString();
                    }
                }
                else if (obj instanceof String){
                    this.PaymentName = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("PurchaseDate"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        // Conversion of the text to a Date is left to
                        // Helper.ConvertFromWebService. A Date already produced by the envelope is
                        // taken directly in the branch below.
                        this.PurchaseDate = Helper.ConvertFromWebService(j.toString());
                    }
                }
                else if (obj instanceof Date){
                    this.PurchaseDate = (Date)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("AuthNumber"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.AuthNumber = j.toString();
                    }
                }
                else if (obj instanceof String){
                    this.AuthNumber = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("TransactionNumber"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        // Unlike the Integer fields, this accepts the full long range. Text that
                        // is not a decimal number still throws NumberFormatException.
                        this.TransactionNumber = new Long(j.toString());
                    }
                }
                else if (obj instanceof Long){
                    this.TransactionNumber = (Long)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("ServiceID"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.ServiceID = Integer.parseInt(j.toString());
                    }
                }
                else if (obj instanceof Integer){
                    this.ServiceID = (Integer)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("ServiceName"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.ServiceName = j.toString();
                    }
                }
                else if (obj instanceof String){
                    this.ServiceName = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("ServiceProviderNameId"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.ServiceProviderNameId = Integer.parseInt(j.toString());
                    }
                }
                else if (obj instanceof Integer){
                    this.ServiceProviderNameId = (Integer)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("ServiceProviderName"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.ServiceProviderName = j.toString();
                    }
                }
                else if (obj instanceof String){
                    this.ServiceProviderName = (String)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("InfobySMS"))
        {
            if (obj!= null)
            {
                this.InfobySMS = (InfobySMSType)__envelope.get(obj, InfobySMSType.class, false);
            }
            return true;
        }
        else if (info.name.equals("ConnectionResult"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.ConnectionResult = Integer.parseInt(j.toString());
                    }
                }
                else if (obj instanceof Integer){
                    this.ConnectionResult = (Integer)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("NumberOfRemainingTries"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.NumberOfRemainingTries = Integer.parseInt(j.toString());
                    }
                }
                else if (obj instanceof Integer){
                    this.NumberOfRemainingTries = (Integer)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("RegistrationResult"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.RegistrationResult = Integer.parseInt(j.toString());
                    }
                }
                else if (obj instanceof Integer){
                    this.RegistrationResult = (Integer)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("CheckingUserResult"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        // Same rule as RegisterUser: text other than true, in any letter case,
                        // becomes FALSE.
                        this.CheckingUserResult = new Boolean(j.toString());
                    }
                }
                else if (obj instanceof Boolean){
                    this.CheckingUserResult = (Boolean)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("Action"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.Action = Integer.parseInt(j.toString());
                    }
                }
                else if (obj instanceof Integer){
                    this.Action = (Integer)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("UserDataModificationResult"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.UserDataModificationResult = Integer.parseInt(j.toString());
                    }
                }
                else if (obj instanceof Integer){
                    this.UserDataModificationResult = (Integer)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("PasswordReinitializationResult"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.PasswordReinitializationResult = Integer.parseInt(j.toString());
                    }
                }
                else if (obj instanceof Integer){
                    this.PasswordReinitializationResult = (Integer)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("PasswordReinitializationTokenResult"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.PasswordReinitializationTokenResult = Integer.parseInt(j.toString());
                    }
                }
                else if (obj instanceof Integer){
                    this.PasswordReinitializationTokenResult = (Integer)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("TransactionNumberList"))
        {
            if (obj!= null)
            {
                // Built as a single object from the child node, even though getPropertyInfo
                // reports this slot as VECTOR_CLASS.
                this.TransactionNumberList = (TransactionNumberListType)__envelope.get(obj, TransactionNumberListType.class, false);
            }
            return true;
        }
        else if (info.name.equals("TransactionResultList"))
        {
            if (obj!= null)
            {
                this.TransactionResultList = (TransactionResultListType)__envelope.get(obj, TransactionResultListType.class, false);
            }
            return true;
        }
        else if (info.name.equals("CouponVerificationResult"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.CouponVerificationResult = Integer.parseInt(j.toString());
                    }
                }
                else if (obj instanceof Integer){
                    this.CouponVerificationResult = (Integer)obj;
                }
            }
            return true;
        }
        else if (info.name.equals("CouponList"))
        {
            if (obj!= null)
            {
                this.CouponList = (CouponListType)__envelope.get(obj, CouponListType.class, false);
            }
            return true;
        }
        else if (info.name.equals("DiscountedPrice"))
        {
            if (obj!= null)
            {
                if (obj.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive j =(SoapPrimitive) obj;
                    if(j.toString() != null)
                    {
                        this.DiscountedPrice = Integer.parseInt(j.toString());
                    }
                }
                else if (obj instanceof Integer){
                    this.DiscountedPrice = (Integer)obj;
                }
            }
            return true;
        }
        // No name matched, so the caller stores the child in any.
        return false;
    }
    
    /**
     * Marked transient, so Java serialization does not carry it. A copy restored that way returns
     * null from getOriginalXmlSource.
     */
    private transient Object source;
    
    /**
     * Returns the container passed to the most recent non-null loadFromSoap call, or null if none
     * was made.
     */
    public Object getOriginalXmlSource()
    {
        return source;
    }
    
    
    /**
     * Maps an index in the flat layout to the value to write. It computes the range bounds afresh
     * from the current list sizes on every call, so the lists must not change between
     * getPropertyCount and the getProperty calls of one serialization.
     */
    public java.lang.Object getProperty(int propertyIndex) {
        
        // A null scalar returns the NullSkip marker rather than null. This keeps the slot's index
        // stable while signalling that the value is absent.
        if (propertyIndex == 0)
            return (this.RegisterUser!=null)?this.RegisterUser:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 1)
            return (this.FirstName!=null)?this.FirstName:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 2)
            return (this.Name!=null)?this.Name:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 3)
            return (this.Birthdate!=null)?this.Birthdate:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 4)
            return (this.PhoneNumber!=null)?this.PhoneNumber:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 5)
            return (this.Email!=null)?this.Email:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 6)
            return (this.InfoByEmail!=null)?this.InfoByEmail:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 7)
            return (this.Password!=null)?this.Password:SoapPrimitive.NullSkip;
        
        // A null list entry returns NullNilElement instead of NullSkip, so list entries and
        // scalars are marked differently when absent.
        if ( (propertyIndex >= 8) && (propertyIndex < (8 + this.Information.size())))
            return (this.Information.get(propertyIndex - 8) != null)?this.Information.get(propertyIndex - 8):SoapPrimitive.NullNilElement;
        
        // With an empty Information list, the range above is empty and FAQ sits at index 8.
        if (propertyIndex == 8 +this.Information.size())
            return (this.FAQ!=null)?this.FAQ:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 9 +this.Information.size())
            return (this.SupportEmail!=null)?this.SupportEmail:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 10 +this.Information.size())
            return (this.URLUserPasswordReinitialization!=null)?this.URLUserPasswordReinitialization:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 11 +this.Information.size())
            return (this.TermsAndConditions!=null)?this.TermsAndConditions:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 12 +this.Information.size())
            return (this.RGPD!=null)?this.RGPD:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 13 +this.Information.size())
            return (this.ServiceURL!=null)?this.ServiceURL:SoapPrimitive.NullSkip;
        
        // Example: with 2 Information entries and 1 Service entry, the Service range is index 16
        // only and maps to Service.get(0). CustomerID then follows at 17.
        if ( (propertyIndex >= 14 + this.Information.size()) && (propertyIndex < (14 + this.Information.size() + this.Service.size())))
            return (this.Service.get(propertyIndex - (14 + this.Information.size())) != null)?this.Service.get(propertyIndex - (14 + this.Information.size())):SoapPrimitive.NullNilElement;
        
        if (propertyIndex == 14 + this.Information.size() + this.Service.size())
            return (this.CustomerID!=null)?this.CustomerID:SoapPrimitive.NullSkip;
        
        // Continuing the example with 3 Tariff entries, the range is indices 18 to 20, mapping to
        // Tariff.get(0) through get(2).
        if ( (propertyIndex >= 15 + this.Information.size() + this.Service.size()) && (propertyIndex < (15 + this.Information.size() + this.Service.size() + this.Tariff.size())))
            return (this.Tariff.get(propertyIndex - (15 + this.Information.size() + this.Service.size())) != null)?this.Tariff.get(propertyIndex - (15 + this.Information.size() + this.Service.size())):SoapPrimitive.NullNilElement;
        
        // In the same example, PaymentMethod is at 15 + 2 + 1 + 3 = 21.
        if (propertyIndex == 15 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.PaymentMethod!=null)?this.PaymentMethod:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 16 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.TariffId!=null)?this.TariffId:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 17 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.TariffName!=null)?this.TariffName:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 18 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.TariffType!=null)?this.TariffType:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 19 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.Price!=null)?this.Price:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 20 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.Currency!=null)?this.Currency:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 21 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.VATAmount!=null)?this.VATAmount:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 22 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.VATPourcentage!=null)?this.VATPourcentage:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 23 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.PaymentName!=null)?this.PaymentName:SoapPrimitive.NullSkip;
        
        // The Date is written as the string produced by Helper's date-time format. This matches
        // the STRING_CLASS type given for this slot in getPropertyInfo.
        if (propertyIndex == 24 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.PurchaseDate!=null)?Helper.getDateTimeFormat().format(this.PurchaseDate):SoapPrimitive.NullSkip;
        
        if (propertyIndex == 25 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.AuthNumber!=null)?this.AuthNumber:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 26 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.TransactionNumber!=null)?this.TransactionNumber:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 27 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.ServiceID!=null)?this.ServiceID:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 28 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.ServiceName!=null)?this.ServiceName:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 29 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.ServiceProviderNameId!=null)?this.ServiceProviderNameId:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 30 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.ServiceProviderName!=null)?this.ServiceProviderName:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 31 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.InfobySMS!=null)?this.InfobySMS:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 32 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.ConnectionResult!=null)?this.ConnectionResult:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 33 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.NumberOfRemainingTries!=null)?this.NumberOfRemainingTries:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 34 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.RegistrationResult!=null)?this.RegistrationResult:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 35 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.CheckingUserResult!=null)?this.CheckingUserResult:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 36 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.Action!=null)?this.Action:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 37 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.UserDataModificationResult!=null)?this.UserDataModificationResult:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 38 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.PasswordReinitializationResult!=null)?this.PasswordReinitializationResult:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 39 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.PasswordReinitializationTokenResult!=null)?this.PasswordReinitializationTokenResult:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 40 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.TransactionNumberList!=null)?this.TransactionNumberList:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 41 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.TransactionResultList!=null)?this.TransactionResultList:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 42 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.CouponVerificationResult!=null)?this.CouponVerificationResult:SoapPrimitive.NullSkip;
        
        if (propertyIndex == 43 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.CouponList!=null)?this.CouponList:SoapPrimitive.NullSkip;
        
        // In the running example, DiscountedPrice is at 44 + 6 = 50, the last fixed slot.
        if (propertyIndex == 44 + this.Information.size() + this.Service.size() + this.Tariff.size())
            return (this.DiscountedPrice!=null)?this.DiscountedPrice:SoapPrimitive.NullSkip;
        
        // Returns the stored value of the unknown child, not its PropertyInfo. Its name and type
        // come from getPropertyInfo for the same index.
        if ( (propertyIndex >= 45 + this.Information.size() + this.Service.size() + this.Tariff.size()) && (propertyIndex < (45 + this.Information.size() + this.Service.size() + this.Tariff.size() +  this.any.size())))
            return this.any.get(propertyIndex - (45 + this.Information.size() + this.Service.size() + this.Tariff.size())).getValue();
        
        // Any index outside 0 to getPropertyCount minus 1 returns null.
        return null;
    }
    
    
    /**
     * Counts the 45 fixed slots plus every list and any entry. With 2 Information, 1 Service, 3
     * Tariff and no any entries, the count is 51.
     */
    public int getPropertyCount() {
        return 45 +this.Information.size() + this.Service.size() + this.Tariff.size() +  this.any.size();
    }
    
    
    @SuppressWarnings("rawtypes")
    public void getPropertyInfo(int propertyIndex, java.util.Hashtable arg1, org.ksoap2.serialization.PropertyInfo info) {
        if (propertyIndex == 0)
        {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "RegisterUser";
            // Every known slot is given the same namespace string, so all 45 named elements are
            // written in one namespace.
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 1)
        {
            info.type = FirstNameType.class;
            info.name = "FirstName";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 2)
        {
            info.type = NameType.class;
            info.name = "Name";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 3)
        {
            info.type = BirthdateType.class;
            info.name = "Birthdate";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 4)
        {
            info.type = PhoneNumberType.class;
            info.name = "PhoneNumber";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 5)
        {
            info.type = EmailType.class;
            info.name = "Email";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 6)
        {
            info.type = InfoByEmailType.class;
            info.name = "InfoByEmail";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 7)
        {
            info.type = PasswordType.class;
            info.name = "Password";
            info.namespace= "http://gsnfc";
        }
        // Every entry in the range gets the same name, so the list is written as repeated sibling
        // elements, not as a wrapper.
        if ( (propertyIndex >= 8) && (propertyIndex < (8 + this.Information.size())))
        {
            info.type = InformationType.class;
            info.name = "Information";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 8 + this.Information.size())
        {
            info.type = FAQType.class;
            info.name = "FAQ";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 9 + this.Information.size())
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "SupportEmail";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 10 + this.Information.size())
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "URLUserPasswordReinitialization";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 11 + this.Information.size())
        {
            info.type = TermsAndConditionsType.class;
            info.name = "TermsAndConditions";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 12 + this.Information.size())
        {
            info.type = RGPDType.class;
            info.name = "RGPD";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 13 + this.Information.size())
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "ServiceURL";
            info.namespace= "http://gsnfc";
        }
        // Same bounds as in getProperty; both must change together if fields are added or
        // reordered.
        if ( (propertyIndex >= 14 + this.Information.size()) && (propertyIndex < (14 + this.Information.size() + this.Service.size())))
        {
            info.type = ServiceType.class;
            info.name = "Service";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 14 + this.Information.size() + this.Service.size())
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "CustomerID";
            info.namespace= "http://gsnfc";
        }
        if ( (propertyIndex >= 15 + this.Information.size() + this.Service.size()) && (propertyIndex < (15 + this.Information.size() + this.Service.size() + this.Tariff.size())))
        {
            info.type = TariffType.class;
            info.name = "Tariff";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 15 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = PaymentMethodType.class;
            info.name = "PaymentMethod";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 16 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "TariffId";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 17 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "TariffName";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 18 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "TariffType";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 19 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "Price";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 20 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Currency";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 21 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "VATAmount";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 22 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "VATPourcentage";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 23 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "PaymentName";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 24 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            // Described as a string because getProperty returns the formatted text, not the Date.
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "PurchaseDate";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 25 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "AuthNumber";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 26 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            // LONG_CLASS matches the Long returned by getProperty for this slot.
            info.type = PropertyInfo.LONG_CLASS;
            info.name = "TransactionNumber";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 27 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "ServiceID";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 28 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "ServiceName";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 29 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "ServiceProviderNameId";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 30 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "ServiceProviderName";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 31 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = InfobySMSType.class;
            info.name = "InfobySMS";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 32 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "ConnectionResult";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 33 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "NumberOfRemainingTries";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 34 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "RegistrationResult";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 35 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "CheckingUserResult";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 36 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "Action";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 37 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "UserDataModificationResult";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 38 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "PasswordReinitializationResult";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 39 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "PasswordReinitializationTokenResult";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 40 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            // Given VECTOR_CLASS as its type, while getProperty returns the
            // TransactionNumberListType object itself.
            info.type = PropertyInfo.VECTOR_CLASS;
            info.name = "TransactionNumberList";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 41 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = PropertyInfo.VECTOR_CLASS;
            info.name = "TransactionResultList";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 42 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "CouponVerificationResult";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 43 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = PropertyInfo.VECTOR_CLASS;
            info.name = "CouponList";
            info.namespace= "http://gsnfc";
        }
        if (propertyIndex == 44 + this.Information.size() + this.Service.size() + this.Tariff.size())
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "DiscountedPrice";
            info.namespace= "http://gsnfc";
        }
        // The any range starts right after DiscountedPrice and runs for any.size() indices,
        // matching getPropertyCount.
        if ( (propertyIndex >= 45 + this.Information.size() + this.Service.size() + this.Tariff.size()) && (propertyIndex < (45 + this.Information.size() + this.Service.size() + this.Tariff.size() + this.any.size())))
        {
            PropertyInfo anyProperty = this.any.get(propertyIndex - (45 + this.Information.size() + this.Service.size() + this.Tariff.size()));
            // The unknown child's own type, name and namespace are copied, so it is written back
            // as it was read rather than under the shared namespace.
            info.type = anyProperty.type;
            info.name = anyProperty.name;
            info.namespace = anyProperty.namespace;
        }
        
    }
    
    
    
    public void setProperty(int arg0, java.lang.Object arg1)    {
        
    }
    
}
