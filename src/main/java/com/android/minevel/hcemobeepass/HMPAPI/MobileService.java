/*
 * Turns the operations of a SOAP 1.2 web service into typed Java calls for an Android client, and
 * most operations also have an Async variant. A blocking call passes an IWcfMethod to execute.
 * execute builds a transport from url and timeOut, has the IWcfMethod build the request envelope,
 * and sends it with httpHeaders. It then throws a SoapFault reply as an exception, or else has the
 * IWcfMethod map the reply body to the response type through getResult. Async variants hand the
 * blocking call to executeAsync, which runs it on an AsyncTask and reports to the IServiceEvents
 * callback before and after. The fields url, timeOut, httpHeaders and createClassesForAny are read
 * again at each call, so a change applies only to calls made after it.
 */
package com.android.minevel.hcemobeepass.HMPAPI;

import android.os.AsyncTask;
import android.util.Xml;

import com.FensaLio.WebServices.Service.APDUListType;
import com.FensaLio.WebServices.Service.ContentType;
import com.FensaLio.WebServices.Service.ExistingUserCheck_RESPType;
import com.FensaLio.WebServices.Service.ExtendedSoapSerializationEnvelope;
import com.FensaLio.WebServices.Service.Functions;
import com.FensaLio.WebServices.Service.GlobalResponseType;
import com.FensaLio.WebServices.Service.HeaderType;
import com.FensaLio.WebServices.Service.HolderInformationList_RESPType;
import com.FensaLio.WebServices.Service.IServiceEvents;
import com.FensaLio.WebServices.Service.OperationResult;
import com.FensaLio.WebServices.Service.PendingAction_RESPType;
import com.FensaLio.WebServices.Service.RequestType;
import com.FensaLio.WebServices.Service.SSEEligibility_RESPType;
import com.FensaLio.WebServices.Service.ServiceIdentification_RESPType;
import com.FensaLio.WebServices.Service.ServiceInfo_RESPType;
import com.FensaLio.WebServices.Service.ServiceInstantiation_RESPType;
import com.FensaLio.WebServices.Service.ServiceInvalidation_RESPType;
import com.FensaLio.WebServices.Service.ServicePrePerso_RESPType;
import com.FensaLio.WebServices.Service.ServiceTokenUpdate_RESPType;
import com.FensaLio.WebServices.Service.ServicesList_RESPType;
import com.FensaLio.WebServices.Service.TariffSelectionWithCoupon_RESPType;
import com.FensaLio.WebServices.Service.TariffSelection_RESPType;
import com.FensaLio.WebServices.Service.TransactionStatus_RESPType;
import com.FensaLio.WebServices.Service.UserConnectionConfirmation_RESPType;
import com.FensaLio.WebServices.Service.UserConnection_RESPType;
import com.FensaLio.WebServices.Service.UserDataModification_RESPType;
import com.FensaLio.WebServices.Service.UserDataPushUpdate_RESPType;
import com.FensaLio.WebServices.Service.UserIDVerificationCheck_RESPType;
import com.FensaLio.WebServices.Service.UserIDVerification_RESPType;
import com.FensaLio.WebServices.Service.UserPasswordReinitializationToken_RESPType;
import com.FensaLio.WebServices.Service.UserPasswordReinitialization_RESPType;
import com.FensaLio.WebServices.Service.UserRegistration_RESPType;
import com.FensaLio.WebServices.Service.ValidationAndDumpInfo_RESPType;
import com.obrinia.exksoap2.transport.AdvancedHttpTransportSE;
import com.obrinia.exksoap2.transport.AdvancedHttpsTransportSE;
import com.obrinia.exksoap2.ws_specifications.profile.WS_Profile;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.transport.Transport;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Apart from its configuration fields, an instance keeps no state between operations: each call
 * makes its own WS_Profile, transport and envelope, and these are dropped when the call returns.
 */
class MobileService
{

	public boolean enableMTOM;
	/**
	 * Copied into every envelope that createEnvelope builds, so setting it affects only requests
	 * started afterwards. It stays false unless a caller changes it.
	 */
	public boolean createClassesForAny = false;

	/**
	 * Only executeAsync reads this field, and it calls Starting and Completed on it with no null
	 * check. The no-argument constructor leaves it null, so an instance made that way must not be
	 * used through any Async method.
	 */
	IServiceEvents callback;

	/**
	 * Sets the default endpoint and timeout. Every other constructor calls this one first and then
	 * overwrites the defaults with the arguments it was given, so a value that is not passed keeps
	 * its default.
	 */
	public MobileService()
	{
		// The scheme of this default is HTTPS and it carries no explicit port, so createTransport
		// picks the HTTPS transport on port 443 for it.
		url = "https://soap-gateway.example/straycat/dev/gsnfc/services/soap";
		// 60 * 1000 gives 60000. createTransport passes this number unchanged to whichever
		// transport it builds.
		timeOut = 60 * 1000;
	}

	/**
	 * Keeps the default endpoint and timeout, and stores the listener that the Async methods
	 * report to.
	 */
	public MobileService(IServiceEvents callback)
	{
		this();
		this.callback = callback;
	}

    /**
     * The url replaces the default endpoint and is parsed again on each call. timeOut keeps the
     * 60000 set by the no-argument constructor.
     */
    public MobileService(IServiceEvents callback, String url)
    {
        this();
        this.callback = callback;
        this.url = url;
    }

	/**
	 * this() runs first and sets the defaults, and the three assignments that follow then replace
	 * every configurable value except createClassesForAny and httpHeaders.
	 */
	public MobileService(IServiceEvents callback, String url, int timeout)
	{
		this();
		this.callback = callback;
		this.url = url;
		this.timeOut = timeout;
	}


	/**
	 * Read by createTransport at the start of every execute, so a new value takes effect on the
	 * next call without building a new instance.
	 */
	String url;

	/**
	 * Handed to each new transport as its timeout. Constructors that take no timeout leave it at
	 * 60000.
	 */
	int timeOut;

	/**
	 * Has no initializer, so it stays null unless a caller assigns a list. sendRequest passes it
	 * to every transport call as it is, which means all operations share the same extra HTTP
	 * headers.
	 */
	public List<HeaderProperty> httpHeaders;

	protected Transport createTransport()
	{
		try
		{
			// Parsing comes first because the scheme, host, port and path are all read from the
			// parsed URI rather than from the raw string.
			URI uri = new URI(url);
			int port = 0;
			// The comparison ignores case, so a scheme of HTTPS or Https also takes the HTTPS
			// branch.
			if (uri.getScheme().equalsIgnoreCase("https"))
			{
				// URI.getPort returns -1 when the URL names no port, so the test against 0 falls
				// back to 443. An explicit port such as 8443 is kept as given.
				port = (uri.getPort() > 0) ? uri.getPort() : 443;
				return new AdvancedHttpsTransportSE(uri.getHost(), port, uri.getPath(), timeOut);
			}

			// The plain transport receives the full url string, and the timeout is the only other
			// value passed to it.
			return new AdvancedHttpTransportSE(url, timeOut);

		}
		catch (URISyntaxException e)
		{
			return null;
		}

	}

	/**
	 * Every operation starts from here, so each request is a SOAP 1.2 envelope (VER12). The
	 * current createClassesForAny setting is copied onto the envelope at the moment it is created.
	 */
	protected ExtendedSoapSerializationEnvelope createEnvelope()
	{
		ExtendedSoapSerializationEnvelope envelope = new ExtendedSoapSerializationEnvelope(
				ExtendedSoapSerializationEnvelope.VER12);
		envelope.createClassesForAny = createClassesForAny;
		return envelope;
	}

	/**
	 * The two steps of one operation, which execute calls in a fixed order. CreateSoapEnvelope
	 * runs before anything is sent, and the envelope it returns is the one that carries the reply.
	 * ProcessResult runs only when the reply is not a SoapFault, and it receives that same
	 * envelope together with its bodyIn.
	 */
	interface IWcfMethod
	{
		ExtendedSoapSerializationEnvelope CreateSoapEnvelope() throws Exception;

		Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result) throws Exception;
	}

	/**
	 * Sends the envelope over the given transport and gives methodName to the call as the SOAP
	 * action. The shared httpHeaders, a null and the WS_Profile are passed along with it. The
	 * reply is left in the envelope, where execute reads it from bodyIn.
	 */
	protected List sendRequest(String methodName, ExtendedSoapSerializationEnvelope envelope,
			Transport transport, WS_Profile ws) throws Exception
	{

		// The two transport classes each have their own call method, so the transport is cast to
		// its concrete class before the identical arguments are passed.
		if (transport instanceof AdvancedHttpTransportSE)
			return ((AdvancedHttpTransportSE) transport).call(methodName, envelope, httpHeaders, null, ws);
		else
			return ((AdvancedHttpsTransportSE) transport).call(methodName, envelope, httpHeaders, null, ws);
	}

	/**
	 * Finds the part of the reply named resultName and deserializes it into destObj through the
	 * envelope. A SoapPrimitive is accepted only when its own name matches. A SoapObject matches
	 * first through a child property of that name, and otherwise through its own name. For
	 * example, a body named ServicesList_RESP that has no child of that name is converted whole by
	 * the second test. Every other case yields null.
	 */
	@SuppressWarnings("rawtypes")
	Object getResult(Class destObj, Object source, String resultName,
			ExtendedSoapSerializationEnvelope __envelope) throws Exception
	{
		// A reply with no body gives null here instead of an exception, and each ProcessResult
		// passes that null on to its caller.
		if (source == null)
			return null;
		
		// A primitive body, such as a bare text value, cannot have child properties, so only the
		// name of the element itself can match.
		if (source instanceof SoapPrimitive)
		{
			SoapPrimitive soap = (SoapPrimitive) source;
			if (soap.getName().equals(resultName))
			{
				return __envelope.get(source, destObj, false);
			}
		}
		else
		{
			// Any body that is not a primitive is treated as a SoapObject from here on.
			SoapObject soap = (SoapObject) source;
			// A child property is tried first, for the case where the response element sits inside
			// a wrapper element rather than being the body itself.
			if (soap.hasProperty(resultName))
			{
				Object j = soap.getProperty(resultName);
				// The property exists but holds no value, and that is reported as null without
				// calling the envelope.
				if (j == null)
				{
					return null;
				}
				return __envelope.get(j, destObj, false);
			}
			else if (soap.getName().equals(resultName))
				return __envelope.get(source, destObj, false);
		}
		// Reached when no name matched, for example when a reply element is named differently from
		// resultName. The caller then sees null rather than an error.
		return null;
	}

	/**
	 * Sends ServicesList_REQ with a Header and a Request element, and maps the ServicesList_RESP
	 * element of the reply to ServicesList_RESPType. It blocks until the exchange ends, so on
	 * Android it must not run on the main thread. ServicesListAsync takes care of that.
	 */
	public ServicesList_RESPType ServicesList(final HeaderType Header, final RequestType Request)
			throws Exception
	{
		// A new WS_Profile is made for each call and passed through execute to the transport.
		// Nothing in this method changes it.
		WS_Profile ws = new WS_Profile();
		// execute gives back Object, so the cast relies on ProcessResult returning this type or
		// null.
		return (ServicesList_RESPType) this.execute(new IWcfMethod()
		{

			// Runs inside execute before the request is sent, and builds a new envelope each time
			// the operation is called.
			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				// Tells the envelope which Java classes belong to the Header and Request element
				// names in the service namespace, so that these types can be serialized into and
				// read from XML.
				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());
				__envelope.addMapping("http://gsnfc", "Request", new RequestType().getClass());

				// The root element of the request. The Header and Request properties added below
				// become its children, in the order in which they are added.
				SoapObject __soapReq = new SoapObject("http://gsnfc", "ServicesList_REQ");
				// The output object must be set before execute passes the envelope to sendRequest.
				// The properties added to __soapReq afterwards still appear in it, because the
				// envelope holds the same object.
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				// Each element is described by its namespace, name, Java type and value. A null
				// Header here is given to setValue unchanged.
				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Request";
				__info.type = RequestType.class;
				__info.setValue(Request);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// Receives the envelope and its bodyIn once execute has ruled out a SoapFault. It
			// looks for ServicesList_RESP in the body and returns null if the body does not
			// contain it.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				ServicesList_RESPType result = (ServicesList_RESPType) getResult(
						ServicesList_RESPType.class, __result, "ServicesList_RESP", __envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/ServicesList", ws);
	}

	/**
	 * Runs ServicesList on an AsyncTask and does not block the caller. The result arrives through
	 * callback.Completed as an OperationResult whose MethodName is "ServicesList", so one listener
	 * can tell apart replies from different operations.
	 */
	public AsyncTask<Void, Void, OperationResult<ServicesList_RESPType>> ServicesListAsync(
			final HeaderType Header, final RequestType Request)
	{
		return executeAsync(new Functions.IFunc<ServicesList_RESPType>()
		{
			@Override
			public ServicesList_RESPType Func() throws Exception
			{
				return ServicesList(Header, Request);
			}

		}, "ServicesList");

	}

	/**
	 * Sends SSEEligibility_REQ with a Header and a Request element, and reads SSEEligibility_RESP
	 * from the reply. The same execute flow as ServicesList applies: build, send, check for a
	 * fault, convert.
	 */
	public SSEEligibility_RESPType SSEEligibility( final HeaderType Header,
			final RequestType Request) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (SSEEligibility_RESPType) this.execute(new IWcfMethod()
		{

			// Only the Header and Request types are registered with the envelope, because the
			// request and its reply use no other mapped elements.
			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());
				__envelope.addMapping("http://gsnfc", "Request", new RequestType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc", "SSEEligibility_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Request";
				__info.type = RequestType.class;
				__info.setValue(Request);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// A reply body that has no SSEEligibility_RESP element gives null here, not an
			// exception.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				SSEEligibility_RESPType result = (SSEEligibility_RESPType) getResult(
						SSEEligibility_RESPType.class, __result, "SSEEligibility_RESP", __envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/SSEEligibility", ws);
	}

	/**
	 * Both parameters are final so that the anonymous IFunc can capture them and use them later on
	 * the background thread. The result is reported under the method name "SSEEligibility".
	 */
	public AsyncTask<Void, Void, OperationResult<SSEEligibility_RESPType>> SSEEligibilityAsync(
			final HeaderType Header, final RequestType Request)
	{
		return executeAsync(new Functions.IFunc<SSEEligibility_RESPType>()
		{
			@Override
			public SSEEligibility_RESPType Func() throws Exception
			{
				return SSEEligibility(Header, Request);
			}

		}, "SSEEligibility");

	}

	/**
	 * Sends ServiceInfo_REQ with only a Header element, and maps ServiceInfo_RESP from the reply
	 * to ServiceInfo_RESPType.
	 */
	public ServiceInfo_RESPType ServiceInfo(final HeaderType Header) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (ServiceInfo_RESPType) this.execute(new IWcfMethod()
		{

			// Only Header is registered with the envelope and added to the request, matching the
			// single parameter of this operation.
			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc", "ServiceInfo_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// The reply is looked up under the ServiceInfo_RESP name. This also works when the
			// body element itself carries that name and has no child of it.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				ServiceInfo_RESPType result = (ServiceInfo_RESPType) getResult(ServiceInfo_RESPType.class,
						__result, "ServiceInfo_RESP", __envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/ServiceInfo", ws);
	}

	/**
	 * The Completed result carries the MethodName "ServiceInfo". If ServiceInfo throws, the
	 * exception is stored in the result instead of reaching the caller.
	 */
	public AsyncTask<Void, Void, OperationResult<ServiceInfo_RESPType>> ServiceInfoAsync(
			final HeaderType Header)
	{
		return executeAsync(new Functions.IFunc<ServiceInfo_RESPType>()
		{
			@Override
			public ServiceInfo_RESPType Func() throws Exception
			{
				return ServiceInfo(Header);
			}

		}, "ServiceInfo");

	}

	/**
	 * Sends HolderInformationList_REQ with a Header and a Content element, and reads
	 * HolderInformationList_RESP from the reply.
	 */
	public HolderInformationList_RESPType HolderInformationList(final HeaderType Header,
			final ContentType Content) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (HolderInformationList_RESPType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				// This operation uses a Content element instead of a Request element, so
				// ContentType is the second class registered with the envelope.
				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());
				__envelope.addMapping("http://gsnfc", "Content", new ContentType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc", "HolderInformationList_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Content";
				__info.type = ContentType.class;
				__info.setValue(Content);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// Converts the reply into HolderInformationList_RESPType. A reply whose element has a
			// different name comes back as null.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				HolderInformationList_RESPType result = (HolderInformationList_RESPType) getResult(
						HolderInformationList_RESPType.class, __result, "HolderInformationList_RESP",
						__envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/HolderInformationList", ws);
	}

	/**
	 * Reported to the callback as "HolderInformationList" once the background call has finished or
	 * thrown.
	 */
	public AsyncTask<Void, Void, OperationResult<HolderInformationList_RESPType>> HolderInformationListAsync(
			final HeaderType Header, final ContentType Content)
	{
		return executeAsync(new Functions.IFunc<HolderInformationList_RESPType>()
		{
			@Override
			public HolderInformationList_RESPType Func() throws Exception
			{
				return HolderInformationList(Header, Content);
			}

		}, "HolderInformationList");

	}

	/**
	 * Sends UserRegistration_REQ with a Header and a Content element, and maps
	 * UserRegistration_RESP from the reply to UserRegistration_RESPType.
	 */
	public UserRegistration_RESPType UserRegistration(final HeaderType Header,
			final ContentType Content) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (UserRegistration_RESPType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());
				__envelope.addMapping("http://gsnfc", "Content", new ContentType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc", "UserRegistration_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				// Content is added after Header, so the Content element follows the Header element
				// inside the request.
				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Content";
				__info.type = ContentType.class;
				__info.setValue(Content);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// A SoapFault from the service never reaches this method, because execute throws it
			// first.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				UserRegistration_RESPType result = (UserRegistration_RESPType) getResult(
						UserRegistration_RESPType.class, __result, "UserRegistration_RESP", __envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/UserRegistration", ws);
	}

	/**
	 * Reported to the callback with MethodName "UserRegistration".
	 */
	public AsyncTask<Void, Void, OperationResult<UserRegistration_RESPType>> UserRegistrationAsync(
			final HeaderType Header, final ContentType Content)
	{
		return executeAsync(new Functions.IFunc<UserRegistration_RESPType>()
		{
			@Override
			public UserRegistration_RESPType Func() throws Exception
			{
				return UserRegistration(Header, Content);
			}

		}, "UserRegistration");

	}

	/**
	 * Sends ServiceInstantiation_REQ with a Header and a Request element, and reads
	 * ServiceInstantiation_RESP from the reply.
	 */
	public ServiceInstantiation_RESPType ServiceInstantiation(
			final HeaderType Header, final RequestType Request) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (ServiceInstantiation_RESPType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());
				__envelope.addMapping("http://gsnfc", "Request", new RequestType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc", "ServiceInstantiation_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Request";
				__info.type = RequestType.class;
				__info.setValue(Request);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// Maps the reply to ServiceInstantiation_RESPType. The result is null if no element
			// with that name is found.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				ServiceInstantiation_RESPType result = (ServiceInstantiation_RESPType) getResult(
						ServiceInstantiation_RESPType.class, __result, "ServiceInstantiation_RESP",
						__envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/ServiceInstantiation", ws);
	}

	/**
	 * Reported as "ServiceInstantiation". The Header and Request objects are captured by
	 * reference, so changes made to them before the background thread runs are included in the
	 * request.
	 */
	public AsyncTask<Void, Void, OperationResult<ServiceInstantiation_RESPType>> ServiceInstantiationAsync(
			final HeaderType Header, final RequestType Request)
	{
		return executeAsync(new Functions.IFunc<ServiceInstantiation_RESPType>()
		{
			@Override
			public ServiceInstantiation_RESPType Func() throws Exception
			{
				return ServiceInstantiation(Header, Request);
			}

		}, "ServiceInstantiation");

	}

	/**
	 * Sends a Header and a Content element inside a request element named ExecutionResult, which,
	 * unlike the other requests, has no _REQ suffix. The reply is read from GlobalResponse rather
	 * than from an operation-specific response element.
	 */
	public GlobalResponseType ExecutionResultAcknowledge(final HeaderType Header,
			final ContentType Content) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (GlobalResponseType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());
				__envelope.addMapping("http://gsnfc", "Content", new ContentType().getClass());

				// The element name here is ExecutionResult, so the request and its action name
				// differ.
				SoapObject __soapReq = new SoapObject("http://gsnfc", "ExecutionResult");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Content";
				__info.type = ContentType.class;
				__info.setValue(Content);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// Like several other operations in this class, this one reads the generic
			// GlobalResponse element into GlobalResponseType.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				GlobalResponseType result = (GlobalResponseType) getResult(GlobalResponseType.class,
						__result, "GlobalResponse", __envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/ExecutionResultAcknowledge", ws);
	}

	/**
	 * Reported to the callback as "ExecutionResultAcknowledge", the name of the operation and not
	 * of its request element.
	 */
	public AsyncTask<Void, Void, OperationResult<GlobalResponseType>> ExecutionResultAcknowledgeAsync(
			final HeaderType Header, final ContentType Content)
	{
		return executeAsync(new Functions.IFunc<GlobalResponseType>()
		{
			@Override
			public GlobalResponseType Func() throws Exception
			{
				return ExecutionResultAcknowledge(Header, Content);
			}

		}, "ExecutionResultAcknowledge");

	}

	/**
	 * Sends ServiceIdentification_REQ with a Header and a Request element, and maps
	 * ServiceIdentification_RESP from the reply to ServiceIdentification_RESPType.
	 */
	public ServiceIdentification_RESPType ServiceIdentification(
			final HeaderType Header, final RequestType Request) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (ServiceIdentification_RESPType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());
				__envelope.addMapping("http://gsnfc", "Request", new RequestType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc", "ServiceIdentification_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Request";
				__info.type = RequestType.class;
				__info.setValue(Request);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// Converts the reply into ServiceIdentification_RESPType. A reply without that element
			// gives null.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				ServiceIdentification_RESPType result = (ServiceIdentification_RESPType) getResult(
						ServiceIdentification_RESPType.class, __result, "ServiceIdentification_RESP",
						__envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/ServiceIdentification", ws);
	}

	/**
	 * Reported with MethodName "ServiceIdentification".
	 */
	public AsyncTask<Void, Void, OperationResult<ServiceIdentification_RESPType>> ServiceIdentificationAsync(
			final HeaderType Header, final RequestType Request)
	{
		return executeAsync(new Functions.IFunc<ServiceIdentification_RESPType>()
		{
			@Override
			public ServiceIdentification_RESPType Func() throws Exception
			{
				return ServiceIdentification(Header, Request);
			}

		}, "ServiceIdentification");

	}

	/**
	 * Sends ServicePrePerso_REQ with a Header and a Request element, and reads
	 * ServicePrePerso_RESP from the reply.
	 */
	public ServicePrePerso_RESPType ServicePrePerso(final HeaderType Header,
			final RequestType Request) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (ServicePrePerso_RESPType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());
				__envelope.addMapping("http://gsnfc", "Request", new RequestType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc", "ServicePrePerso_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Request";
				__info.type = RequestType.class;
				__info.setValue(Request);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// Converts the reply into ServicePrePerso_RESPType, or returns null if the element is
			// not found.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				ServicePrePerso_RESPType result = (ServicePrePerso_RESPType) getResult(
						ServicePrePerso_RESPType.class, __result, "ServicePrePerso_RESP", __envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/ServicePrePerso", ws);
	}

	/**
	 * Reported with MethodName "ServicePrePerso".
	 */
	public AsyncTask<Void, Void, OperationResult<ServicePrePerso_RESPType>> ServicePrePersoAsync(
			final HeaderType Header, final RequestType Request)
	{
		return executeAsync(new Functions.IFunc<ServicePrePerso_RESPType>()
		{
			@Override
			public ServicePrePerso_RESPType Func() throws Exception
			{
				return ServicePrePerso(Header, Request);
			}

		}, "ServicePrePerso");

	}

	/**
	 * Sends ServicePerso_REQ with Header, Request and Content, and reads the reply from
	 * GlobalResponse. This is the only operation shown that sends a null argument as
	 * SoapPrimitive.NullSkip instead of as a plain null.
	 */
	public GlobalResponseType ServicePerso(final HeaderType Header,
			final RequestType Request, final ContentType Content) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (GlobalResponseType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				// All three element types are registered with the envelope, because all three can
				// appear in the request.
				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());
				__envelope.addMapping("http://gsnfc", "Request", new RequestType().getClass());
				__envelope.addMapping("http://gsnfc", "Content", new ContentType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc", "ServicePerso_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Request";
				__info.type = RequestType.class;
				__info.setValue(Request);
				__soapReq.addProperty(__info);

				// A missing Content is left out of the request instead of being sent as nil
				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Content";
				__info.type = ContentType.class;
				__info.setValue((Content != null) ? Content : SoapPrimitive.NullSkip);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// The reply is read from the shared GlobalResponse element, not from a
			// ServicePerso-specific one.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				GlobalResponseType result = (GlobalResponseType) getResult(GlobalResponseType.class,
						__result, "GlobalResponse", __envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/ServicePerso", ws);
	}

	/**
	 * Passes Content through unchanged, so a null Content is also handled by the NullSkip
	 * substitution in ServicePerso. The call is reported as "ServicePerso".
	 */
	public AsyncTask<Void, Void, OperationResult<GlobalResponseType>> ServicePersoAsync(
			final HeaderType Header, final RequestType Request, final ContentType Content)
	{
		return executeAsync(new Functions.IFunc<GlobalResponseType>()
		{
			@Override
			public GlobalResponseType Func() throws Exception
			{
				return ServicePerso(Header, Request, Content);
			}

		}, "ServicePerso");

	}

	/**
	 * Sends TariffList_REQ with only a Header element. The reply is read from an element named
	 * APDUList into APDUListType, not from a TariffList_RESP element.
	 */
	public APDUListType TariffList(final HeaderType Header) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (APDUListType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc", "TariffList_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// Looks for APDUList in the reply body, and the result is null if the service answers
			// with any other element name.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				APDUListType result = (APDUListType) getResult(APDUListType.class, __result,
						"APDUList", __envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/TariffList", ws);
	}

	/**
	 * Reported to the callback with MethodName "TariffList".
	 */
	public AsyncTask<Void, Void, OperationResult<APDUListType>> TariffListAsync(final HeaderType Header)
	{
		return executeAsync(new Functions.IFunc<APDUListType>()
		{
			@Override
			public APDUListType Func() throws Exception
			{
				return TariffList(Header);
			}

		}, "TariffList");

	}

	/**
	 * Sends a CommandResult request to the CommandResultOperation action and reads GlobalResponse
	 * from the reply. Unlike the other operations, the request body is built as an XML string by
	 * HMPUtils and not from PropertyInfo entries.
	 */
	public GlobalResponseType CommandResultOperation(final HeaderType Header,
			final ContentType Content) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (GlobalResponseType) this.execute(new IWcfMethod()
		{

			// Declares IOException and XmlPullParserException because building the envelope here
			// involves parsing XML. execute lets these exceptions propagate unchanged to the
			// caller.
			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() throws IOException,
					XmlPullParserException
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
				// Uses class literals directly, which names the same classes as the new
				// X().getClass() form used elsewhere in this class.
				__envelope.addMapping("http://gsnfc", "Header", HeaderType.class);
				__envelope.addMapping("http://gsnfc", "Content", ContentType.class);

				SoapObject __soapReq = new SoapObject("http://gsnfc", "CommandResult");

				// The request body is built as raw XML, parsed back into the envelope and sent as its output
				String envStr = HMPUtils.envelopeStringBuilderRAPDUList(Header, Content);

				// The string is converted to bytes because the pull parser reads from an input
				// stream.
				ByteArrayInputStream is = new ByteArrayInputStream(envStr.getBytes());

				XmlPullParser xp = Xml.newPullParser();
				// The parser is told to read the bytes as UTF-8.
				xp.setInput(is, "UTF8");

				// Parsing stores the body of the built XML in bodyIn, which is where the next line
				// reads it from.
				__envelope.parse(xp);
				// The parsed body becomes the outgoing request. The send then parses the service's
				// reply into bodyIn of this same envelope, and execute reads it from there.
				__envelope.setOutputSoapObject((SoapObject) __envelope.bodyIn);

				return __envelope;

			}

			// Maps GlobalResponse from the reply once the exchange has finished. The XML built
			// here takes no part in reading the reply.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				GlobalResponseType result = (GlobalResponseType) getResult(GlobalResponseType.class,
						__result, "GlobalResponse", __envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/CommandResultOperation", ws);
	}

	/**
	 * Reported as "CommandResultOperation". Header and Content reach HMPUtils on the background
	 * thread.
	 */
	public AsyncTask<Void, Void, OperationResult<GlobalResponseType>> CommandResultOperationAsync(
			final HeaderType Header, final ContentType Content)
	{
		return executeAsync(new Functions.IFunc<GlobalResponseType>()
		{
			@Override
			public GlobalResponseType Func() throws Exception
			{
				return CommandResultOperation(Header, Content);
			}

		}, "CommandResultOperation");

	}

	/**
	 * Sends LoadTariff_REQ with Header, Request and Content, and reads the reply from
	 * GlobalResponse. Unlike ServicePerso, a null Content is passed to setValue unchanged.
	 */
	public GlobalResponseType LoadTariff(final HeaderType Header,
			final RequestType Request, final ContentType Content) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (GlobalResponseType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());
				__envelope.addMapping("http://gsnfc", "Request", new RequestType().getClass());
				__envelope.addMapping("http://gsnfc", "Content", new ContentType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc", "LoadTariff_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Request";
				__info.type = RequestType.class;
				__info.setValue(Request);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Content";
				__info.type = ContentType.class;
				__info.setValue(Content);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// Converts the shared GlobalResponse element into GlobalResponseType.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				GlobalResponseType result = (GlobalResponseType) getResult(GlobalResponseType.class,
						__result, "GlobalResponse", __envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/LoadTariff", ws);
	}

	/**
	 * Reported with MethodName "LoadTariff".
	 */
	public AsyncTask<Void, Void, OperationResult<GlobalResponseType>> LoadTariffAsync(
			final HeaderType Header, final RequestType Request, final ContentType Content)
	{
		return executeAsync(new Functions.IFunc<GlobalResponseType>()
		{
			@Override
			public GlobalResponseType Func() throws Exception
			{
				return LoadTariff(Header, Request, Content);
			}

		}, "LoadTariff");

	}

	/**
	 * Sends TariffSelection_REQ with a Header and a Content element, and maps TariffSelection_RESP
	 * from the reply to TariffSelection_RESPType. Its Async variant is declared further below,
	 * after ServiceTokenUpdate.
	 */
	public TariffSelection_RESPType TariffSelection(final HeaderType Header,
			final ContentType Content) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (TariffSelection_RESPType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());
				__envelope.addMapping("http://gsnfc", "Content", new ContentType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc", "TariffSelection_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Content";
				__info.type = ContentType.class;
				__info.setValue(Content);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// Converts the reply into TariffSelection_RESPType, or returns null when the element
			// is not present.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				TariffSelection_RESPType result = (TariffSelection_RESPType) getResult(
						TariffSelection_RESPType.class, __result, "TariffSelection_RESP", __envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/TariffSelection", ws);
	}

	/**
	 * Sends ServiceTokenUpdate_REQ with a Header and a Request element, and reads
	 * ServiceTokenUpdate_RESP from the reply. No Async variant of this operation is declared in
	 * this class.
	 */
	public ServiceTokenUpdate_RESPType ServiceTokenUpdate(final HeaderType Header,
			final RequestType Request) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (ServiceTokenUpdate_RESPType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());
				__envelope.addMapping("http://gsnfc", "Request", new RequestType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc", "ServiceTokenUpdate_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Request";
				__info.type = RequestType.class;
				__info.setValue(Request);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// Converts the reply into ServiceTokenUpdate_RESPType, or returns null when that
			// element is not present.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				ServiceTokenUpdate_RESPType result = (ServiceTokenUpdate_RESPType) getResult(
						ServiceTokenUpdate_RESPType.class, __result, "ServiceTokenUpdate_RESP",
						__envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/ServiceTokenUpdate", ws);
	}

	/**
	 * Reported as "TariffSelection". It wraps the TariffSelection method declared above
	 * ServiceTokenUpdate.
	 */
	public AsyncTask<Void, Void, OperationResult<TariffSelection_RESPType>> TariffSelectionAsync(
			final HeaderType Header, final ContentType Content)
	{
		return executeAsync(new Functions.IFunc<TariffSelection_RESPType>()
		{
			@Override
			public TariffSelection_RESPType Func() throws Exception
			{
				return TariffSelection(Header, Content);
			}

		}, "TariffSelection");

	}

	/**
	 * Runs one exchange from start to finish on the calling thread. It builds the transport, asks
	 * wcfMethod for the envelope, sends it, and then either throws a fault or asks wcfMethod to
	 * convert the reply. Every blocking operation in this class goes through this method, and an
	 * exception from any step goes straight to the caller.
	 */
	protected Object execute(IWcfMethod wcfMethod, String methodName, WS_Profile ws) throws Exception
	{
		// A new transport is built for each call, so a change to url or timeOut is picked up here.
		Transport transport = createTransport();
		transport.debug = true;
		// The envelope is built after the transport. An exception thrown while building it ends
		// the call before anything is sent.
		ExtendedSoapSerializationEnvelope envelope = wcfMethod.CreateSoapEnvelope();
		sendRequest(methodName, envelope, transport, ws);
		// The reply body is read from the envelope because the send stores the parsed reply there.
		Object resultobj = envelope.bodyIn;

		// A SOAP fault in the reply is checked for before ProcessResult runs, so ProcessResult
		// only ever sees normal reply bodies.
		if (resultobj instanceof SoapFault)
		{
			// Passes the fault through convertToException, which subclasses can override to throw
			// a different exception type.
			throw convertToException((SoapFault) resultobj, envelope);
		}

		// The response object or null returned here is what each operation casts to its own
		// response type.
		return wcfMethod.ProcessResult(envelope, resultobj);
	}

	/**
	 * Sends UserConnection_REQ with a Header and a Content element, and maps UserConnection_RESP
	 * from the reply to UserConnection_RESPType.
	 */
	public UserConnection_RESPType UserConnection( final HeaderType Header,
			final ContentType Content) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (UserConnection_RESPType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());
				__envelope.addMapping("http://gsnfc", "Content", new ContentType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc", "UserConnection_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Content";
				__info.type = ContentType.class;
				__info.setValue(Content);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// Converts the reply into UserConnection_RESPType, or returns null when no element
			// with that name is found.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				UserConnection_RESPType result = (UserConnection_RESPType) getResult(
						UserConnection_RESPType.class, __result, "UserConnection_RESP", __envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/UserConnection", ws);
	}

	/**
	 * Reported with MethodName "UserConnection".
	 */
	public AsyncTask<Void, Void, OperationResult<UserConnection_RESPType>> UserConnectionAsync(
			final HeaderType Header, final ContentType Content)
	{
		return executeAsync(new Functions.IFunc<UserConnection_RESPType>()
		{
			@Override
			public UserConnection_RESPType Func() throws Exception
			{
				return UserConnection(Header, Content);
			}

		}, "UserConnection");

	}

	/**
	 * Sends UserConnectionConfirmation_REQ with a Header and a Content element, and reads
	 * UserConnectionConfirmation_RESP from the reply. Its Async variant follows
	 * ExistingUserCheckAsync further below.
	 */
	public UserConnectionConfirmation_RESPType UserConnectionConfirmation(
			final HeaderType Header, final ContentType Content) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (UserConnectionConfirmation_RESPType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());
				__envelope.addMapping("http://gsnfc", "Content", new ContentType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc", "UserConnectionConfirmation_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Content";
				__info.type = ContentType.class;
				__info.setValue(Content);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// Converts the reply into UserConnectionConfirmation_RESPType, or returns null when
			// the element is missing.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				UserConnectionConfirmation_RESPType result = (UserConnectionConfirmation_RESPType) getResult(
						UserConnectionConfirmation_RESPType.class, __result,
						"UserConnectionConfirmation_RESP", __envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/UserConnectionConfirmation", ws);
	}

	/**
	 * Sends ExistingUserCheck_REQ with a Header and a Content element, and maps
	 * ExistingUserCheck_RESP from the reply to ExistingUserCheck_RESPType.
	 */
	public ExistingUserCheck_RESPType ExistingUserCheck(
			final HeaderType Header, final ContentType Content) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (ExistingUserCheck_RESPType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());
				__envelope.addMapping("http://gsnfc", "Content", new ContentType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc", "ExistingUserCheck_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Content";
				__info.type = ContentType.class;
				__info.setValue(Content);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// Converts the reply into ExistingUserCheck_RESPType, or returns null when no element
			// with that name is found.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				ExistingUserCheck_RESPType result = (ExistingUserCheck_RESPType) getResult(
						ExistingUserCheck_RESPType.class, __result, "ExistingUserCheck_RESP", __envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/ExistingUserCheck", ws);
	}

	/**
	 * Reported with MethodName "ExistingUserCheck".
	 */
	public AsyncTask<Void, Void, OperationResult<ExistingUserCheck_RESPType>> ExistingUserCheckAsync(
			final HeaderType Header, final ContentType Content)
	{
		return executeAsync(new Functions.IFunc<ExistingUserCheck_RESPType>()
		{
			@Override
			public ExistingUserCheck_RESPType Func() throws Exception
			{
				return ExistingUserCheck(Header, Content);
			}

		}, "ExistingUserCheck");
	}

	/**
	 * Reported as "UserConnectionConfirmation". It wraps the method declared above
	 * ExistingUserCheck.
	 */
	public AsyncTask<Void, Void, OperationResult<UserConnectionConfirmation_RESPType>> UserConnectionConfirmationAsync(
			final HeaderType Header, final ContentType Content)
	{
		return executeAsync(new Functions.IFunc<UserConnectionConfirmation_RESPType>()
		{
			@Override
			public UserConnectionConfirmation_RESPType Func() throws Exception
			{
				return UserConnectionConfirmation(Header, Content);
			}

		}, "UserConnectionConfirmation");

	}

	/**
	 * Sends PendingAction_REQ with only a Header element, and reads PendingAction_RESP from the
	 * reply.
	 */
	public PendingAction_RESPType PendingAction(final HeaderType Header) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (PendingAction_RESPType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc", "PendingAction_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// Converts the reply into PendingAction_RESPType, or returns null when no element with
			// that name is found.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				PendingAction_RESPType result = (PendingAction_RESPType) getResult(
						PendingAction_RESPType.class, __result, "PendingAction_RESP", __envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/PendingAction", ws);
	}

	/**
	 * Reported with MethodName "PendingAction".
	 */
	public AsyncTask<Void, Void, OperationResult<PendingAction_RESPType>> PendingActionAsync(
			final HeaderType Header)
	{
		return executeAsync(new Functions.IFunc<PendingAction_RESPType>()
		{
			@Override
			public PendingAction_RESPType Func() throws Exception
			{
				return PendingAction(Header);
			}

		}, "PendingAction");

	}

	/**
	 * Sends ServiceInvalidation_REQ with a Header and a Request element, and maps
	 * ServiceInvalidation_RESP from the reply to ServiceInvalidation_RESPType.
	 */
	public ServiceInvalidation_RESPType ServiceInvalidation(
			final HeaderType Header, final RequestType Request) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (ServiceInvalidation_RESPType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());
				__envelope.addMapping("http://gsnfc", "Request", new RequestType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc", "ServiceInvalidation_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Request";
				__info.type = RequestType.class;
				__info.setValue(Request);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// Converts the reply into ServiceInvalidation_RESPType, or returns null when the
			// element is absent.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				ServiceInvalidation_RESPType result = (ServiceInvalidation_RESPType) getResult(
						ServiceInvalidation_RESPType.class, __result, "ServiceInvalidation_RESP",
						__envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/ServiceInvalidation", ws);
	}

	/**
	 * Reported with MethodName "ServiceInvalidation".
	 */
	public AsyncTask<Void, Void, OperationResult<ServiceInvalidation_RESPType>> ServiceInvalidationAsync(
			final HeaderType Header, final RequestType Request)
	{
		return executeAsync(new Functions.IFunc<ServiceInvalidation_RESPType>()
		{
			@Override
			public ServiceInvalidation_RESPType Func() throws Exception
			{
				return ServiceInvalidation(Header, Request);
			}

		}, "ServiceInvalidation");

	}

	/**
	 * Sends UserDataModification_REQ with a Header and a Content element, and reads
	 * UserDataModification_RESP from the reply.
	 */
	public UserDataModification_RESPType UserDataModification(
			final HeaderType Header, final ContentType Content) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (UserDataModification_RESPType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());
				__envelope.addMapping("http://gsnfc", "Content", new ContentType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc", "UserDataModification_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Content";
				__info.type = ContentType.class;
				__info.setValue(Content);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// Converts the reply into UserDataModification_RESPType, or returns null when the
			// element is absent.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				UserDataModification_RESPType result = (UserDataModification_RESPType) getResult(
						UserDataModification_RESPType.class, __result, "UserDataModification_RESP",
						__envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/UserDataModification", ws);
	}

	/**
	 * Reported with MethodName "UserDataModification".
	 */
	public AsyncTask<Void, Void, OperationResult<UserDataModification_RESPType>> UserDataModificationAsync(
			final HeaderType Header, final ContentType Content)
	{
		return executeAsync(new Functions.IFunc<UserDataModification_RESPType>()
		{
			@Override
			public UserDataModification_RESPType Func() throws Exception
			{
				return UserDataModification(Header, Content);
			}

		}, "UserDataModification");

	}

	/**
	 * Sends UserPasswordReinitialization_REQ with a Header and a Content element, and maps
	 * UserPasswordReinitialization_RESP from the reply to UserPasswordReinitialization_RESPType.
	 */
	public UserPasswordReinitialization_RESPType UserPasswordReinitialization(
			final HeaderType Header, final ContentType Content) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (UserPasswordReinitialization_RESPType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());
				__envelope.addMapping("http://gsnfc", "Content", new ContentType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc",
						"UserPasswordReinitialization_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Content";
				__info.type = ContentType.class;
				__info.setValue(Content);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// Converts the reply into UserPasswordReinitialization_RESPType, or returns null when
			// no element with that name is found.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				UserPasswordReinitialization_RESPType result = (UserPasswordReinitialization_RESPType) getResult(
						UserPasswordReinitialization_RESPType.class, __result,
						"UserPasswordReinitialization_RESP", __envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/UserPasswordReinitialization", ws);
	}

	/**
	 * Reported with MethodName "UserPasswordReinitialization".
	 */
	public AsyncTask<Void, Void, OperationResult<UserPasswordReinitialization_RESPType>> UserPasswordReinitializationAsync(
			final HeaderType Header, final ContentType Content)
	{
		return executeAsync(new Functions.IFunc<UserPasswordReinitialization_RESPType>()
		{
			@Override
			public UserPasswordReinitialization_RESPType Func() throws Exception
			{
				return UserPasswordReinitialization(Header, Content);
			}

		}, "UserPasswordReinitialization");

	}

	/**
	 * Sends UserPasswordReinitializationToken_REQ with a Header and a Content element, and reads
	 * UserPasswordReinitializationToken_RESP from the reply.
	 */
	public UserPasswordReinitializationToken_RESPType UserPasswordReinitializationToken(
			final HeaderType Header, final ContentType Content) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (UserPasswordReinitializationToken_RESPType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());
				__envelope.addMapping("http://gsnfc", "Content", new ContentType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc",
						"UserPasswordReinitializationToken_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Content";
				__info.type = ContentType.class;
				__info.setValue(Content);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// Converts the reply into UserPasswordReinitializationToken_RESPType, or returns null
			// when that element is absent.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				UserPasswordReinitializationToken_RESPType result = (UserPasswordReinitializationToken_RESPType) getResult(
						UserPasswordReinitializationToken_RESPType.class, __result,
						"UserPasswordReinitializationToken_RESP", __envelope);

				return result;
			}

		}, "http://gsnfc/GSNFC/UserPasswordReinitializationToken", ws);
	}

	/**
	 * Reported with MethodName "UserPasswordReinitializationToken".
	 */
	public AsyncTask<Void, Void, OperationResult<UserPasswordReinitializationToken_RESPType>> UserPasswordReinitializationTokenAsync(
			final HeaderType Header, final ContentType Content)
	{
		return executeAsync(new Functions.IFunc<UserPasswordReinitializationToken_RESPType>()
		{
			@Override
			public UserPasswordReinitializationToken_RESPType Func() throws Exception
			{
				return UserPasswordReinitializationToken(Header, Content);
			}

		}, "UserPasswordReinitializationToken");

	}

	/**
	 * Sends TransactionStatus_REQ with a Header and a Content element, and maps
	 * TransactionStatus_RESP from the reply to TransactionStatus_RESPType.
	 */
	public TransactionStatus_RESPType TransactionStatus(final HeaderType Header,
			final ContentType Content) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (TransactionStatus_RESPType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());
				__envelope.addMapping("http://gsnfc", "Content", new ContentType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc", "TransactionStatus_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Content";
				__info.type = ContentType.class;
				__info.setValue(Content);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// Converts the reply into TransactionStatus_RESPType, or returns null when the element
			// is absent.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				TransactionStatus_RESPType result = (TransactionStatus_RESPType) getResult(
						TransactionStatus_RESPType.class, __result, "TransactionStatus_RESP",
						__envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/TransactionStatus", ws);
	}

	/**
	 * Reported with MethodName "TransactionStatus".
	 */
	public AsyncTask<Void, Void, OperationResult<TransactionStatus_RESPType>> TransactionStatusAsync(
			final HeaderType Header, final ContentType Content)
	{
		return executeAsync(new Functions.IFunc<TransactionStatus_RESPType>()
		{
			@Override
			public TransactionStatus_RESPType Func() throws Exception
			{
				return TransactionStatus(Header, Content);
			}

		}, "TransactionStatus");

	}

	/**
	 * The request element is UserDataPushUpdate_REQ and the reply is read from
	 * UserDataPushUpdate_RESP, and the action passed to execute is UserDataPushUpdate as well.
	 */
	public UserDataPushUpdate_RESPType UserDataPushUpdate(
			final HeaderType Header, final ContentType Content) throws Exception
	{
		// Takes the same path through execute as the other Header and Content operations: build,
		// send, check for a fault, convert.
		WS_Profile ws = new WS_Profile();
		return (UserDataPushUpdate_RESPType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());
				__envelope.addMapping("http://gsnfc", "Content", new ContentType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc", "UserDataPushUpdate_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Content";
				__info.type = ContentType.class;
				__info.setValue(Content);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// Converts the reply into UserDataPushUpdate_RESPType, or returns null when no
			// matching element is found.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				UserDataPushUpdate_RESPType result = (UserDataPushUpdate_RESPType) getResult(
						UserDataPushUpdate_RESPType.class, __result, "UserDataPushUpdate_RESP", __envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/UserDataPushUpdate", ws);
	}

	/**
	 * Reported with MethodName "UserDataPushUpdate".
	 */
	public AsyncTask<Void, Void, OperationResult<UserDataPushUpdate_RESPType>> UserDataPushUpdateAsync(
			final HeaderType Header, final ContentType Content)
	{
		return executeAsync(new Functions.IFunc<UserDataPushUpdate_RESPType>()
		{
			@Override
			public UserDataPushUpdate_RESPType Func() throws Exception
			{
				return UserDataPushUpdate(Header, Content);
			}

		}, "UserDataPushUpdate");

	}

	/**
	 * Sends UserIDVerification_REQ with a Header and a Content element, and reads
	 * UserIDVerification_RESP from the reply.
	 */
	public UserIDVerification_RESPType UserIDVerification(
			final HeaderType Header, final ContentType Content) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (UserIDVerification_RESPType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());
				__envelope.addMapping("http://gsnfc", "Content", new ContentType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc", "UserIDVerification_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Content";
				__info.type = ContentType.class;
				__info.setValue(Content);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// Converts the reply into UserIDVerification_RESPType, or returns null when that
			// element is absent.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				UserIDVerification_RESPType result = (UserIDVerification_RESPType) getResult(
						UserIDVerification_RESPType.class, __result, "UserIDVerification_RESP",
						__envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/UserIDVerification", ws);
	}

	/**
	 * Reported with MethodName "UserIDVerification".
	 */
	public AsyncTask<Void, Void, OperationResult<UserIDVerification_RESPType>> UserIDVerificationAsync(
			final HeaderType Header, final ContentType Content)
	{
		return executeAsync(new Functions.IFunc<UserIDVerification_RESPType>()
		{
			@Override
			public UserIDVerification_RESPType Func() throws Exception
			{
				return UserIDVerification(Header, Content);
			}

		}, "UserIDVerification");

	}

	/**
	 * Sends UserIDVerificationCheck_REQ with only a Header element, and maps
	 * UserIDVerificationCheck_RESP from the reply to UserIDVerificationCheck_RESPType.
	 */
	public UserIDVerificationCheck_RESPType UserIDVerificationCheck(final HeaderType Header)
			throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (UserIDVerificationCheck_RESPType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc", "UserIDVerificationCheck_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// Converts the reply into UserIDVerificationCheck_RESPType, or returns null when that
			// element is absent.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				UserIDVerificationCheck_RESPType result = (UserIDVerificationCheck_RESPType) getResult(
						UserIDVerificationCheck_RESPType.class, __result,
						"UserIDVerificationCheck_RESP", __envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/UserIDVerificationCheck", ws);
	}

	/**
	 * Reported with MethodName "UserIDVerificationCheck".
	 */
	public AsyncTask<Void, Void, OperationResult<UserIDVerificationCheck_RESPType>> UserIDVerificationCheckAsync(
			final HeaderType Header)
	{
		return executeAsync(new Functions.IFunc<UserIDVerificationCheck_RESPType>()
		{
			@Override
			public UserIDVerificationCheck_RESPType Func() throws Exception
			{
				return UserIDVerificationCheck(Header);
			}

		}, "UserIDVerificationCheck");

	}

	/**
	 * Sends TariffSelectionWithCoupon_REQ with a Header and a Content element, and reads
	 * TariffSelectionWithCoupon_RESP from the reply.
	 */
	public TariffSelectionWithCoupon_RESPType TariffSelectionWithCoupon(final HeaderType Header,
			final ContentType Content) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (TariffSelectionWithCoupon_RESPType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());
				__envelope.addMapping("http://gsnfc", "Content", new ContentType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc", "TariffSelectionWithCoupon_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Content";
				__info.type = ContentType.class;
				__info.setValue(Content);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// Converts the reply into TariffSelectionWithCoupon_RESPType, or returns null when the
			// element is absent.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				TariffSelectionWithCoupon_RESPType result = (TariffSelectionWithCoupon_RESPType) getResult(
						TariffSelectionWithCoupon_RESPType.class, __result,
						"TariffSelectionWithCoupon_RESP", __envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/TariffSelectionWithCoupon", ws);
	}

	/**
	 * Reported with MethodName "TariffSelectionWithCoupon".
	 */
	public AsyncTask<Void, Void, OperationResult<TariffSelectionWithCoupon_RESPType>> TariffSelectionWithCouponAsync(
			final HeaderType Header, final ContentType Content)
	{
		return executeAsync(new Functions.IFunc<TariffSelectionWithCoupon_RESPType>()
		{
			@Override
			public TariffSelectionWithCoupon_RESPType Func() throws Exception
			{
				return TariffSelectionWithCoupon(Header, Content);
			}

		}, "TariffSelectionWithCoupon");

	}

	/**
	 * Sends LoadTariffWithCoupon_REQ with Header, Request and Content, and reads the reply from
	 * GlobalResponse in the same way as LoadTariff.
	 */
	public GlobalResponseType LoadTariffWithCoupon(final HeaderType Header,
			final RequestType Request, final ContentType Content) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (GlobalResponseType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());
				__envelope.addMapping("http://gsnfc", "Request", new RequestType().getClass());
				__envelope.addMapping("http://gsnfc", "Content", new ContentType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc", "LoadTariffWithCoupon_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Request";
				__info.type = RequestType.class;
				__info.setValue(Request);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Content";
				__info.type = ContentType.class;
				__info.setValue(Content);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// Converts the shared GlobalResponse element into GlobalResponseType.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				GlobalResponseType result = (GlobalResponseType) getResult(GlobalResponseType.class,
						__result, "GlobalResponse", __envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/LoadTariffWithCoupon", ws);
	}

	/**
	 * Reported with MethodName "LoadTariffWithCoupon".
	 */
	public AsyncTask<Void, Void, OperationResult<GlobalResponseType>> LoadTariffWithCouponAsync(
			final HeaderType Header, final RequestType Request, final ContentType Content)
	{
		return executeAsync(new Functions.IFunc<GlobalResponseType>()
		{
			@Override
			public GlobalResponseType Func() throws Exception
			{
				return LoadTariffWithCoupon(Header, Request, Content);
			}

		}, "LoadTariffWithCoupon");

	}



	/**
	 * Sends ValidationAndDumpInfo_REQ with a Header and a Content element to the
	 * ValidationDumpInfo action, and reads ValidationAndDumpInfo_RESP from the reply. The Java
	 * method name, the request element and the action name all differ, so tracing this exchange
	 * means matching on each of them. No Async variant is declared for it.
	 */
	public ValidationAndDumpInfo_RESPType CreateValidation(final HeaderType Header,
			final ContentType Content) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (ValidationAndDumpInfo_RESPType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());
				__envelope.addMapping("http://gsnfc", "Content", new ContentType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc", "ValidationAndDumpInfo_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Content";
				__info.type = ContentType.class;
				__info.setValue(Content);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// Converts the reply into ValidationAndDumpInfo_RESPType, or returns null when that
			// element is absent.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				ValidationAndDumpInfo_RESPType result = (ValidationAndDumpInfo_RESPType) getResult(
						ValidationAndDumpInfo_RESPType.class, __result, "ValidationAndDumpInfo_RESP",
						__envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/ValidationDumpInfo", ws);
	}


	/**
	 * Sends CheckCoupon_REQ with a Header and a Content element, and reads the reply from the
	 * shared GlobalResponse element.
	 */
	public GlobalResponseType CheckCoupon(final HeaderType Header,
			final ContentType Content) throws Exception
	{
		WS_Profile ws = new WS_Profile();
		return (GlobalResponseType) this.execute(new IWcfMethod()
		{

			@Override
			public ExtendedSoapSerializationEnvelope CreateSoapEnvelope()
			{
				ExtendedSoapSerializationEnvelope __envelope = createEnvelope();

				__envelope.addMapping("http://gsnfc", "Header", new HeaderType().getClass());
				__envelope.addMapping("http://gsnfc", "Content", new ContentType().getClass());

				SoapObject __soapReq = new SoapObject("http://gsnfc", "CheckCoupon_REQ");
				__envelope.setOutputSoapObject(__soapReq);
				PropertyInfo __info;

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Header";
				__info.type = HeaderType.class;
				__info.setValue(Header);
				__soapReq.addProperty(__info);

				__info = new PropertyInfo();
				__info.namespace = "http://gsnfc";
				__info.name = "Content";
				__info.type = ContentType.class;
				__info.setValue(Content);
				__soapReq.addProperty(__info);

				return __envelope;
			}

			// Converts the GlobalResponse element into GlobalResponseType, or returns null when it
			// is absent.
			@Override
			public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope, Object __result)
					throws Exception
			{
				GlobalResponseType result = (GlobalResponseType) getResult(GlobalResponseType.class,
						__result, "GlobalResponse", __envelope);
				return result;
			}

		}, "http://gsnfc/GSNFC/CheckCoupon", ws);
	}

	/**
	 * Reported with MethodName "CheckCoupon".
	 */
	public AsyncTask<Void, Void, OperationResult<GlobalResponseType>> CheckCouponAsync(
			final HeaderType Header, final ContentType Content)
	{
		return executeAsync(new Functions.IFunc<GlobalResponseType>()
		{
			@Override
			public GlobalResponseType Func() throws Exception
			{
				return CheckCoupon(Header,Content);
			}

		}, "CheckCoupon");

	}

	/**
	 * Runs func on an AsyncTask and returns the task that has already been started. The callback's
	 * Starting runs before the work and Completed runs after it, both on the thread that AsyncTask
	 * uses for these hooks, which is the main thread. func's exceptions never leave the task: they
	 * are stored in the OperationResult that Completed receives.
	 */
	protected <T> AsyncTask<Void, Void, OperationResult<T>> executeAsync(
			final Functions.IFunc<T> func, final String methodName)
	{
		AsyncTask<Void, Void, OperationResult<T>> task = new AsyncTask<Void, Void, OperationResult<T>>()
		{

			// Runs before doInBackground. callback must be non-null at this point, so an instance
			// made with the no-argument constructor fails here.
			@Override
			protected void onPreExecute()
			{
				callback.Starting();
			}

			// Runs the blocking operation away from the main thread, so the network exchange in
			// execute does not block the UI.
			@Override
			protected OperationResult<T> doInBackground(Void... params)
			{
				OperationResult<T> obj = new OperationResult<T>();
				try
				{
					// MethodName is set before func runs, so a failed call still reports which
					// operation it was.
					obj.MethodName = methodName;
					// On success Result holds the converted response, which can itself be null if
					// getResult found no matching element.
					obj.Result = func.Func();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					// Any Exception, including a SoapFault thrown by execute, is stored here and
					// not rethrown. In that case Result keeps whatever value OperationResult
					// starts with.
					obj.Exception = e;
				}
				// Always returns the result object, so onPostExecute gets a non-null
				// OperationResult on success and on failure alike.
				return obj;
			}

			@Override
			protected void onPostExecute(OperationResult<T> result)
			{
				// Hands the finished result to the listener. The listener checks Exception against
				// Result to tell failure from success.
				callback.Completed(result);
			}

		};

		// execute() starts the task and returns the same task, so a caller can keep it to cancel
		// it or wait for it.
		return task.execute();
	}

	/**
	 * Decides what execute throws for a fault reply. Here the SoapFault is returned unchanged,
	 * because in ksoap2 a SoapFault is itself an exception. A subclass can override this to
	 * convert faults into its own exception types.
	 */
	protected Exception convertToException(SoapFault fault,
			ExtendedSoapSerializationEnvelope envelope)
	{
		return fault;
	}

}
