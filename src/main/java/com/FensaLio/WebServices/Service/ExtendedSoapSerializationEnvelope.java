/*
 * Bridges ksoap2 envelopes and generated data classes: it writes objects as SOAP XML with xsi:type
 * attributes, and turns parsed SoapObject trees back into typed instances. Two static maps carry
 * the type knowledge: classNames maps a "namespace^^LocalName" key to a Java class, and
 * elementNames maps an element key to its type key. writeProperty consults classNames when
 * writing, while get, getSpecificType and getAny use it to choose a class, whose instance then
 * fills itself through a public loadFromSoap(Object, ExtendedSoapSerializationEnvelope) method via
 * reflection. GetSoapObject, GetHeader and GetExceptionDetail turn kdom elements from headers or
 * fault details into SoapObject or SoapPrimitive values.
 */
package com.FensaLio.WebServices.Service;

import com.obrinia.exksoap2.serialization.ExSoapSerializationEnvelope;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Vector;

import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.kxml2.io.KXmlParser;
import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class ExtendedSoapSerializationEnvelope extends ExSoapSerializationEnvelope {

	/**
	 * Not read by any code in this class.
	 */
	protected static final int QNAME_NAMESPACE = 0;
	
	/**
	 * Local name of the attribute written in the xsi namespace to declare a value's type.
	 */
	private static final String TYPE_LABEL = "type";
	
	/**
	 * Gates getAny: while false, "any" properties keep their raw SoapObject value and no class
	 * lookup is done.
	 */
	public boolean createClassesForAny = false;
	
	
	/**
	 * Types are left implicit and adornments are turned off in the base envelope, so writeProperty
	 * decides alone when an xsi:type attribute appears. MarshalGuid and MarshalFloat are
	 * registered here, so each envelope built through this constructor can handle their types.
	 */
	public ExtendedSoapSerializationEnvelope(int version){
		super(version);
		
		this.implicitTypes = true;
		this.setAddAdornments(false);
		
		new MarshalGuid().register(this);
		new MarshalFloat().register(this);
		
	}
	
	/**
	 * Defaults to SOAP 1.1 (VER11), which also makes writeProperty mark nulls with "null" rather
	 * than "nil".
	 */
	public ExtendedSoapSerializationEnvelope (){
		this(VER11);
	}
	
	
	/**
	 * Writes one property value, adding an xsi:type attribute only when the type cannot be left
	 * implicit. Multi-ref properties, and values whose getInfo result has a non-null third entry,
	 * go to the base implementation unchanged.
	 */
	@Override
	protected void writeProperty(XmlSerializer writer, Object obj, PropertyInfo type) throws IOException {

		// A null value, or the SoapPrimitive null marker, becomes an empty element flagged
		// nil="true" for SOAP 1.2 and later, or null="true" for earlier versions, with no content.
		if (obj == null || obj == SoapPrimitive.NullNilElement){
			writer.attribute(xsi, version >= VER12 ? "nil" : "null", "true");
			return;
		}

        // When writeReferenceObject returns true it has already written the value as a reference,
        // so nothing more may be written here.
        if (writeReferenceObject(writer, obj)) {
            return;
        }

        // The fourth entry of this array is passed to writeElement below.
        Object[] qName = getInfo(null, obj);

		if (type.multiRef || qName[2] != null){
			super.writeProperty(writer, obj, type);
		}
		else {
			// The type is left out when the runtime class equals the declared type, when the value
			// is a Vector, or when the property is declared as String.
			if (implicitTypes && (obj.getClass() == type.type || obj instanceof Vector || type.type == String.class)){
				//no need to put attribute
			}
			else {				
				// First choice is the value's own class as registered in classNames: a key such as
				// "ns^^CouponType" splits on "^^" into the namespace, which gets a prefix, and the
				// local name, giving xsi:type="prefix:CouponType".
				String referenceName = Helper.getKeyByValue(classNames, obj.getClass());
				if (referenceName != null){
					String[] splitted = referenceName.split("\\^\\^");
					// getPrefix with true generates and declares a prefix when the namespace has
					// none yet.
					String xmlns = writer.getPrefix(splitted[0], true);
                    writer.attribute(xsi, TYPE_LABEL, xmlns + ":" + splitted[1]);
				} else if (type.type instanceof String){
					String xmlns = writer.getPrefix(xsd, true);
					String name = (String)type.type;
					String[] splitted = name.split("\\^\\^");
					if (splitted.length == 2){
						xmlns = writer.getPrefix(splitted[0], true);
						name = splitted[1];
					}
                    writer.attribute(xsi, TYPE_LABEL, xmlns + ":" + name);
				} else {					
					// Last resort: the property's namespace combined with the runtime class's
					// simple name.
					String xmlns = writer.getPrefix(type.namespace, true);
                    writer.attribute(xsi, TYPE_LABEL, xmlns + ":" + obj.getClass().getSimpleName());
				}
			}
			this.writeElement(writer, obj, type, qName[3]);
		}    
	}

/**
 * Finds the first child of a fault detail element with the given namespace and name and converts
 * it through GetSoapObject. Returns null when no such child exists (indexOf gives -1), and also
 * when the conversion fails.
 */
public SoapObject GetExceptionDetail(Element detail,String ns,String name){
		
		int faultDetailChildIndex = detail.indexOf(ns, name, 0);
		if (faultDetailChildIndex > -1) {
			Element error = detail.getElement(faultDetailChildIndex);
			SoapObject errorSO = GetSoapObject(error);
			return errorSO;		
		}
		return null;

	} 
	
	/**
	 * Converts a kdom element into a SoapObject by writing it to an in-memory XML string and
	 * parsing that string again, so the base readSerializable can fill the object as it would for
	 * a body element. Any failure is printed and gives null.
	 */
	public SoapObject GetSoapObject(Element header) {
		try {
			XmlSerializer s = XmlPullParserFactory.newInstance().newSerializer();
			StringWriter writer = new StringWriter();
			s.setOutput(writer);
			header.write(s);
			s.flush();
			
			XmlPullParser p = new KXmlParser();
			// Namespace processing must be on, or the namespaces seen by readSerializable would
			// not match those the element was written with.
			p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
			p.setInput(new StringReader(writer.toString()));
			// Moves the parser onto the element's start tag, the position readSerializable
			// expects.
			p.nextTag();

			// The result takes the element's own namespace and name, which later lookups in
			// classNames rely on.
			SoapObject so = new SoapObject(header.getNamespace(),header.getName());
			readSerializable(p, so);        	
			
			return so;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * A header whose first child is text becomes a SoapPrimitive holding that text; kdom's getText
	 * returns null for a child that is an element, so structured headers, and headers with no
	 * children, go to GetSoapObject instead.
	 */
	public Object GetHeader(Element header){
		if (header.getChildCount() > 0 && header.getText(0) != null){
			return new SoapPrimitive(header.getNamespace(),header.getName(),header.getText(0));
		}
		return GetSoapObject(header);
	}

	/**
	 * Shared by all envelopes and filled once when the class loads. Keys have the form
	 * "namespace^^LocalName" and must match the namespace and name of incoming SoapObjects
	 * exactly, or the lookups in get and getSpecificType fall back to the caller's class or the
	 * raw object. Each value must have a public no-argument constructor and a public loadFromSoap
	 * method for createObject to succeed.
	 */
	static HashMap<String, Class> classNames = new HashMap<String, Class>();
    static {
        classNames.put("http://gsnfc^^InformationType", InformationType.class);
        classNames.put("http://gsnfc^^ApplicationInfoType", ApplicationInfoType.class);
        classNames.put("http://gsnfc^^HMPInfoType", HMPInfoType.class);
        classNames.put("http://gsnfc^^HeaderType", HeaderType.class);
        classNames.put("http://gsnfc^^ResultType", ResultType.class);
        classNames.put("http://gsnfc^^ContentType", ContentType.class);
        classNames.put("http://gsnfc^^ExecutionResultType", ExecutionResultType.class);
        classNames.put("http://gsnfc^^HolderInformationList_REQType", HolderInformationList_REQType.class);
        classNames.put("http://gsnfc^^ReturnedDataType", ReturnedDataType.class);
        classNames.put("http://gsnfc^^ConnectionInfoType", ConnectionInfoType.class);
        classNames.put("http://gsnfc^^FirstNameType", FirstNameType.class);
        classNames.put("http://gsnfc^^NameType", NameType.class);
        classNames.put("http://gsnfc^^BirthdateType", BirthdateType.class);
        classNames.put("http://gsnfc^^PhoneNumberType", PhoneNumberType.class);
        classNames.put("http://gsnfc^^EmailType", EmailType.class);
        classNames.put("http://gsnfc^^InfoByEmailType", InfoByEmailType.class);
        classNames.put("http://gsnfc^^PasswordType", PasswordType.class);
        classNames.put("http://gsnfc^^InfobySMSType", InfobySMSType.class);
        classNames.put("http://gsnfc^^TransactionItemType", TransactionItemType.class);
        classNames.put("http://gsnfc^^FAQType", FAQType.class);
        classNames.put("http://gsnfc^^TermsAndConditionsType", TermsAndConditionsType.class);
        classNames.put("http://gsnfc^^RGPDType", RGPDType.class);
        classNames.put("http://gsnfc^^CouponDescriptionType", CouponDescriptionType.class);
        classNames.put("http://gsnfc^^CouponType", CouponType.class);
        classNames.put("http://gsnfc^^AdditionalDataType", AdditionalDataType.class);
        classNames.put("http://gsnfc^^HolderInformationList_RESPType", HolderInformationList_RESPType.class);
        classNames.put("http://gsnfc^^UserConnection_REQType", UserConnection_REQType.class);
        classNames.put("http://gsnfc^^UserConnection_RESPType", UserConnection_RESPType.class);
        classNames.put("http://gsnfc^^UserConnectionConfirmation_REQType", UserConnectionConfirmation_REQType.class);
        classNames.put("http://gsnfc^^UserConnectionConfirmation_RESPType", UserConnectionConfirmation_RESPType.class);
        classNames.put("http://gsnfc^^UserRegistration_REQType", UserRegistration_REQType.class);
        classNames.put("http://gsnfc^^UserRegistration_RESPType", UserRegistration_RESPType.class);
        classNames.put("http://gsnfc^^ExistingUserCheck_REQType", ExistingUserCheck_REQType.class);
        classNames.put("http://gsnfc^^ExistingUserCheck_RESPType", ExistingUserCheck_RESPType.class);
        classNames.put("http://gsnfc^^PendingAction_REQType", PendingAction_REQType.class);
        classNames.put("http://gsnfc^^PendingAction_RESPType", PendingAction_RESPType.class);
        classNames.put("http://gsnfc^^HE00002000Type", HE00002000Type.class);
        classNames.put("http://gsnfc^^HE00002100Type", HE00002100Type.class);
        classNames.put("http://gsnfc^^HE00002202Type", HE00002202Type.class);
        classNames.put("http://gsnfc^^HE00008001Type", HE00008001Type.class);
        classNames.put("http://gsnfc^^HE00008202Type", HE00008202Type.class);
        classNames.put("http://gsnfc^^RequestType", RequestType.class);
        classNames.put("http://gsnfc^^ServiceIdentification_REQType", ServiceIdentification_REQType.class);
        classNames.put("http://gsnfc^^HE00003004Type", HE00003004Type.class);
        classNames.put("http://gsnfc^^HE00004003Type", HE00004003Type.class);
        classNames.put("http://gsnfc^^ExecuteType", ExecuteType.class);
        classNames.put("http://gsnfc^^ServiceIdentification_RESPType", ServiceIdentification_RESPType.class);
        classNames.put("http://gsnfc^^ServiceInfo_REQType", ServiceInfo_REQType.class);
        classNames.put("http://gsnfc^^ServiceInfo_RESPType", ServiceInfo_RESPType.class);
        classNames.put("http://gsnfc^^ServiceInstantiation_REQType", ServiceInstantiation_REQType.class);
        classNames.put("http://gsnfc^^HE00004001Type", HE00004001Type.class);
        classNames.put("http://gsnfc^^HE00008101Type", HE00008101Type.class);
        classNames.put("http://gsnfc^^HE00008102Type", HE00008102Type.class);
        classNames.put("http://gsnfc^^HE00008103Type", HE00008103Type.class);
        classNames.put("http://gsnfc^^HE00002201Type", HE00002201Type.class);
        classNames.put("http://gsnfc^^HE00003001Type", HE00003001Type.class);
        classNames.put("http://gsnfc^^HE00003002Type", HE00003002Type.class);
        classNames.put("http://gsnfc^^ApplicationType", ApplicationType.class);
        classNames.put("http://gsnfc^^ServiceInstantiation_RESPType", ServiceInstantiation_RESPType.class);
        classNames.put("http://gsnfc^^HE00004004Type", HE00004004Type.class);
        classNames.put("http://gsnfc^^ServicePerso_REQType", ServicePerso_REQType.class);
        classNames.put("http://gsnfc^^HE00003003Type", HE00003003Type.class);
        classNames.put("http://gsnfc^^HE00005000Type", HE00005000Type.class);
        classNames.put("http://gsnfc^^ServicePerso_RESPType", ServicePerso_RESPType.class);
        classNames.put("http://gsnfc^^ServicePrePerso_REQType", ServicePrePerso_REQType.class);
        classNames.put("http://gsnfc^^HE00004002Type", HE00004002Type.class);
        classNames.put("http://gsnfc^^ServicePrePerso_RESPType", ServicePrePerso_RESPType.class);
        classNames.put("http://gsnfc^^ServicesList_REQType", ServicesList_REQType.class);
        classNames.put("http://gsnfc^^ServiceType", ServiceType.class);
        classNames.put("http://gsnfc^^ServicesList_RESPType", ServicesList_RESPType.class);
        classNames.put("http://gsnfc^^SSEEligibility_REQType", SSEEligibility_REQType.class);
        classNames.put("http://gsnfc^^SSEEligibility_RESPType", SSEEligibility_RESPType.class);
        classNames.put("http://gsnfc^^TariffList_REQType", TariffList_REQType.class);
        classNames.put("http://gsnfc^^CommandListType", CommandListType.class);
        classNames.put("http://gsnfc^^CommandResultType", CommandResultType.class);
        classNames.put("http://gsnfc^^PaymentMethodType", PaymentMethodType.class);
        classNames.put("http://gsnfc^^TariffType", TariffType.class);
        classNames.put("http://gsnfc^^TariffList_RESPType", TariffList_RESPType.class);
        classNames.put("http://gsnfc^^LoadTariff_REQType", LoadTariff_REQType.class);
        classNames.put("http://gsnfc^^LoadTariff_RESPType", LoadTariff_RESPType.class);
        classNames.put("http://gsnfc^^TariffLoadRecapType", TariffLoadRecapType.class);
        classNames.put("http://gsnfc^^GlobalResponseType", GlobalResponseType.class);
        classNames.put("http://gsnfc^^TariffSelection_REQType", TariffSelection_REQType.class);
        classNames.put("http://gsnfc^^TariffSelection_RESPType", TariffSelection_RESPType.class);
        classNames.put("http://gsnfc^^ServiceTokenUpdate_REQType", ServiceTokenUpdate_REQType.class);
        classNames.put("http://gsnfc^^ServiceTokenUpdate_RESPType", ServiceTokenUpdate_RESPType.class);
        classNames.put("http://gsnfc^^ServiceInvalidation_REQType", ServiceInvalidation_REQType.class);
        classNames.put("http://gsnfc^^ServiceInvalidation_RESPType", ServiceInvalidation_RESPType.class);
        classNames.put("http://gsnfc^^UserDataModification_REQType", UserDataModification_REQType.class);
        classNames.put("http://gsnfc^^UserDataModification_RESPType", UserDataModification_RESPType.class);
        classNames.put("http://gsnfc^^UserPasswordReinitialization_REQType", UserPasswordReinitialization_REQType.class);
        classNames.put("http://gsnfc^^UserPasswordReinitialization_RESPType", UserPasswordReinitialization_RESPType.class);
        classNames.put("http://gsnfc^^UserPasswordReinitializationToken_REQType", UserPasswordReinitializationToken_REQType.class);
        classNames.put("http://gsnfc^^UserPasswordReinitializationToken_RESPType", UserPasswordReinitializationToken_RESPType.class);
        classNames.put("http://gsnfc^^UserDataPushUpdate_REQType", UserDataPushUpdate_REQType.class);
        classNames.put("http://gsnfc^^UserDataPushUpdate_RESPType", UserDataPushUpdate_RESPType.class);
        classNames.put("http://gsnfc^^TransactionStatus_REQType", TransactionStatus_REQType.class);
        classNames.put("http://gsnfc^^TransactionStatus_RESPType", TransactionStatus_RESPType.class);
        classNames.put("http://gsnfc^^CheckCoupon_REQType", CheckCoupon_REQType.class);
        classNames.put("http://gsnfc^^CheckCoupon_RESPType", CheckCoupon_RESPType.class);
        classNames.put("http://gsnfc^^TariffSelectionWithCoupon_REQType", TariffSelectionWithCoupon_REQType.class);
        classNames.put("http://gsnfc^^TariffSelectionWithCoupon_RESPType", TariffSelectionWithCoupon_RESPType.class);
        classNames.put("http://gsnfc^^LoadTariffWithCoupon_REQType", LoadTariffWithCoupon_REQType.class);
        classNames.put("http://gsnfc^^LoadTariffWithCoupon_RESPType", LoadTariffWithCoupon_RESPType.class);
        classNames.put("http://gsnfc^^TransactionNumberListType", TransactionNumberListType.class);
        classNames.put("http://gsnfc^^TransactionResultListType", TransactionResultListType.class);
        classNames.put("http://gsnfc^^CouponListType", CouponListType.class);
        classNames.put("http://gsnfc^^APPLICATIONSType", APPLICATIONSType.class);
        classNames.put("http://gsnfc^^APDUListType", APDUListType.class);
        classNames.put("http://gsnfc^^RAPDUListType", RAPDUListType.class);
        classNames.put("http://gsnfc^^PaymentMethodListType", PaymentMethodListType.class);
        classNames.put("http://gsnfc^^ValidationAndDumpInfo_REQType", ValidationAndDumpInfo_REQType.class);
        classNames.put("http://gsnfc^^ValidationAndDumpInfo_RESPType", ValidationAndDumpInfo_RESPType.class);
    }

    /**
     * Maps an element key to the key of its type in classNames. Only getAny reads it, since "any"
     * properties carry the element name, not the type name.
     */
    static HashMap<String, String> elementNames = new HashMap<String, String>();
    static {
        elementNames.put("http://gsnfc^^ExecutionResult", "http://gsnfc^^ExecutionResultType");
        elementNames.put("http://gsnfc^^HolderInformationList_REQ", "http://gsnfc^^HolderInformationList_REQType");
        elementNames.put("http://gsnfc^^HolderInformationList_RESP", "http://gsnfc^^HolderInformationList_RESPType");
        elementNames.put("http://gsnfc^^ServiceIdentification_REQ", "http://gsnfc^^ServiceIdentification_REQType");
        elementNames.put("http://gsnfc^^ServiceIdentification_RESP", "http://gsnfc^^ServiceIdentification_RESPType");
        elementNames.put("http://gsnfc^^ServiceInfo_REQ", "http://gsnfc^^ServiceInfo_REQType");
        elementNames.put("http://gsnfc^^ServiceInfo_RESP", "http://gsnfc^^ServiceInfo_RESPType");
        elementNames.put("http://gsnfc^^ServiceInstantiation_REQ", "http://gsnfc^^ServiceInstantiation_REQType");
        elementNames.put("http://gsnfc^^ServiceInstantiation_RESP", "http://gsnfc^^ServiceInstantiation_RESPType");
        elementNames.put("http://gsnfc^^ServicePerso_REQ", "http://gsnfc^^ServicePerso_REQType");
        elementNames.put("http://gsnfc^^ServicePrePerso_REQ", "http://gsnfc^^ServicePrePerso_REQType");
        elementNames.put("http://gsnfc^^ServicePrePerso_RESP", "http://gsnfc^^ServicePrePerso_RESPType");
        elementNames.put("http://gsnfc^^ServicesList_REQ", "http://gsnfc^^ServicesList_REQType");
        elementNames.put("http://gsnfc^^ServicesList_RESP", "http://gsnfc^^ServicesList_RESPType");
        elementNames.put("http://gsnfc^^SSEEligibility_REQ", "http://gsnfc^^SSEEligibility_REQType");
        elementNames.put("http://gsnfc^^SSEEligibility_RESP", "http://gsnfc^^SSEEligibility_RESPType");
        elementNames.put("http://gsnfc^^TariffList_REQ", "http://gsnfc^^TariffList_REQType");
        elementNames.put("http://gsnfc^^CommandList", "http://gsnfc^^CommandListType");
        elementNames.put("http://gsnfc^^CommandResult", "http://gsnfc^^CommandResultType");
        elementNames.put("http://gsnfc^^LoadTariff_REQ", "http://gsnfc^^LoadTariff_REQType");
        elementNames.put("http://gsnfc^^GlobalResponse", "http://gsnfc^^GlobalResponseType");
        elementNames.put("http://gsnfc^^TariffSelection_REQ", "http://gsnfc^^TariffSelection_REQType");
        elementNames.put("http://gsnfc^^TariffSelection_RESP", "http://gsnfc^^TariffSelection_RESPType");
        elementNames.put("http://gsnfc^^ServiceTokenUpdate_REQ", "http://gsnfc^^ServiceTokenUpdate_REQType");
        elementNames.put("http://gsnfc^^ServiceTokenUpdate_RESP", "http://gsnfc^^ServiceTokenUpdate_RESPType");
        elementNames.put("http://gsnfc^^UserConnection_REQ", "http://gsnfc^^UserConnection_REQType");
        elementNames.put("http://gsnfc^^UserConnection_RESP", "http://gsnfc^^UserConnection_RESPType");
        elementNames.put("http://gsnfc^^UserConnectionConfirmation_REQ", "http://gsnfc^^UserConnectionConfirmation_REQType");
        elementNames.put("http://gsnfc^^UserConnectionConfirmation_RESP", "http://gsnfc^^UserConnectionConfirmation_RESPType");
        elementNames.put("http://gsnfc^^UserRegistration_REQ", "http://gsnfc^^UserRegistration_REQType");
        elementNames.put("http://gsnfc^^UserRegistration_RESP", "http://gsnfc^^UserRegistration_RESPType");
        elementNames.put("http://gsnfc^^ExistingUserCheck_REQ", "http://gsnfc^^ExistingUserCheck_REQType");
        elementNames.put("http://gsnfc^^ExistingUserCheck_RESP", "http://gsnfc^^ExistingUserCheck_RESPType");
        elementNames.put("http://gsnfc^^PendingAction_REQ", "http://gsnfc^^PendingAction_REQType");
        elementNames.put("http://gsnfc^^PendingAction_RESP", "http://gsnfc^^PendingAction_RESPType");
        elementNames.put("http://gsnfc^^ServiceInvalidation_REQ", "http://gsnfc^^ServiceInvalidation_REQType");
        elementNames.put("http://gsnfc^^ServiceInvalidation_RESP", "http://gsnfc^^ServiceInvalidation_RESPType");
        elementNames.put("http://gsnfc^^UserDataModification_REQ", "http://gsnfc^^UserDataModification_REQType");
        elementNames.put("http://gsnfc^^UserDataModification_RESP", "http://gsnfc^^UserDataModification_RESPType");
        elementNames.put("http://gsnfc^^UserPasswordReinitialization_REQ", "http://gsnfc^^UserPasswordReinitialization_REQType");
        elementNames.put("http://gsnfc^^UserPasswordReinitialization_RESP", "http://gsnfc^^UserPasswordReinitialization_RESPType");
        elementNames.put("http://gsnfc^^UserPasswordReinitializationToken_REQ", "http://gsnfc^^UserPasswordReinitializationToken_REQType");
        elementNames.put("http://gsnfc^^UserPasswordReinitializationToken_RESP", "http://gsnfc^^UserPasswordReinitializationToken_RESPType");
        elementNames.put("http://gsnfc^^TransactionStatus_REQ", "http://gsnfc^^TransactionStatus_REQType");
        elementNames.put("http://gsnfc^^TransactionStatus_RESP", "http://gsnfc^^TransactionStatus_RESPType");
        elementNames.put("http://gsnfc^^UserDataPushUpdate_REQ", "http://gsnfc^^UserDataPushUpdate_REQType");
        elementNames.put("http://gsnfc^^UserDataPushUpdate_RESP", "http://gsnfc^^UserDataPushUpdate_RESPType");
        elementNames.put("http://gsnfc^^TariffSelectionWithCoupon_REQ", "http://gsnfc^^TariffSelectionWithCoupon_REQType");
        elementNames.put("http://gsnfc^^TariffSelectionWithCoupon_RESP", "http://gsnfc^^TariffSelectionWithCoupon_RESPType");
        elementNames.put("http://gsnfc^^LoadTariffWithCoupon_REQ", "http://gsnfc^^LoadTariffWithCoupon_REQType");
        elementNames.put("http://gsnfc^^LoadTariffWithCoupon_RESP", "http://gsnfc^^LoadTariffWithCoupon_RESPType");
        elementNames.put("http://gsnfc^^CheckCoupon_REQ", "http://gsnfc^^CheckCoupon_REQType");
        elementNames.put("http://gsnfc^^CheckCoupon_RESP", "http://gsnfc^^CheckCoupon_RESPType");
        elementNames.put("http://gsnfc^^ValidationAndDumpInfo_REQ", "http://gsnfc^^ValidationAndDumpInfo_REQType");
        elementNames.put("http://gsnfc^^ValidationAndDumpInfo_RESP", "http://gsnfc^^ValidationAndDumpInfo_RESPType");
	}
	
	    
	/**
	 * Turns the SoapObject value of an "any" property into a typed instance in place and returns
	 * the same PropertyInfo. For example, a property in namespace ns named CommandList gives
	 * "ns^^CommandList", which elementNames maps to "ns^^CommandListType", which classNames maps
	 * to CommandListType. Null input gives null; an unmapped name or a non-SoapObject value leaves
	 * the property untouched.
	 */
	public PropertyInfo getAny(PropertyInfo anyType){
		if (anyType == null) {
        	return null;
        }  
		
		try {
			if (createClassesForAny && anyType.getValue() instanceof SoapObject){
				String attributeName = String.format("%s^^%s", anyType.getNamespace(),anyType.getName());
				// Keys with no entry here are still tried directly in classNames, so a property
				// already named after its type also resolves.
				if (elementNames.containsKey(attributeName)){
					attributeName = elementNames.get(attributeName);
				}
				
				Class cl = null;
				if (classNames.containsKey(attributeName)){
						cl = classNames.get(attributeName);
				}
				
				if (cl != null){
					Object obj = createObject(anyType.getValue(), cl);
					anyType.setValue(obj);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return anyType;
	 }
	
	/**
	 * Instantiates the class through its no-argument constructor, then has it populate itself from
	 * the raw value by invoking its public loadFromSoap method with this envelope. This envelope
	 * is passed in so the loading object can call back into it for nested values. Reflection
	 * failures propagate to the caller.
	 */
	private Object createObject(Object object, Class cl)
			throws InstantiationException, IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		Object obj = cl.newInstance();
		Method m = obj.getClass().getMethod("loadFromSoap", new Class[] {Object.class, ExtendedSoapSerializationEnvelope.class});
		m.invoke(obj, new Object[] {object, this});
		return obj;
	}

	/**
	 * Builds a typed object from a parsed value. With isSimple the given class is always used.
	 * Otherwise an instance already registered for the value through getReference is returned
	 * first. A SoapObject whose "namespace^^name" key is in classNames uses that class, so a
	 * derived type sent on the wire wins over the declared class. Any exception is printed and the
	 * result is null.
	 */
	public Object get(Object param, Class cl, boolean isSimple){
		if (param == null){
			return null;
		}
		Object instance = null;
		try {
			//The given class is used as is, without looking up the XML type
			if (isSimple){
				instance = createObject(param, cl);
				return instance;
			}
			
			//Try to find if the object is already created but not yet read
			Object cachedInstance=getReference(param);
			if(cachedInstance!=null){
				return cachedInstance;
			}

			Class properClass = cl;
			if (param instanceof SoapObject){
				// Asking for SoapObject itself returns the raw tree without conversion.
				if (properClass == SoapObject.class){
					return param;
				}
				
				String className = String.format("%s^^%s", ((SoapObject)param).getNamespace(), ((SoapObject)param).getName());
				if (classNames.containsKey(className)){
					properClass = classNames.get(className);
				}
			}
			// Values that are not SoapObjects, and SoapObjects with no classNames entry, are
			// loaded into the class the caller gave.
			instance = createObject(param, properClass);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return instance;
	}

    /**
     * Converts a SoapObject into its registered class when its "namespace^^name" key is found in
     * classNames, and otherwise returns the input unchanged. Unlike get, there is no reference
     * lookup and no fallback class, and a loading failure gives back the original object instead
     * of null.
     */
    public Object getSpecificType(Object object){
        if (object == null) {
            return null;
        }

        if (object instanceof SoapObject){
            SoapObject soapObject = (SoapObject)object;
            String xmlName = soapObject.getNamespace()+"^^"+soapObject.getName();
            if (classNames.containsKey(xmlName)){
                Class cl = classNames.get(xmlName);
                try {
                    return createObject(soapObject, cl);
                } catch (Exception e) {
                    e.printStackTrace();
                    return object;
                }
            }
        }
        return object;

    }
	/**
	 * Names the type to declare for a value. Boxed numbers, strings, booleans and BigDecimal map
	 * to XSD local names, such as Integer 5 giving "int" and BigDecimal giving "decimal". A class
	 * found in classNames gives its "namespace^^LocalName" key, and any other class is returned as
	 * the Class object itself. Callers must therefore handle either a String or a Class.
	 */
	public static Object getXSDType(Object obj){
		if (obj == null) return null;
		Class cl = obj.getClass();
		if (cl.equals(String.class)) return "string";
		if (cl.equals(int.class) || cl.equals(Integer.class)) return "int";
		if (cl.equals(float.class) || cl.equals(Float.class)) return "float";
		if (cl.equals(double.class) || cl.equals(Double.class)) return "double";	
		if (cl.equals(BigDecimal.class)) return "decimal";
		if (cl.equals(short.class) || cl.equals(Short.class)) return "short";
		if (cl.equals(long.class) || cl.equals(Long.class)) return "long";
		if (cl.equals(boolean.class) || cl.equals(Boolean.class)) return "boolean";
		
		String type = Helper.getKeyByValue(classNames, cl);
		if (type == null){
			return cl;
		}
		
		return type;
		
	}
}
