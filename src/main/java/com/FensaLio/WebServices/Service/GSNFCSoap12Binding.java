/*
 * Client for a SOAP 1.2 web service in which each public operation builds a request from a Header
 * part plus Request and/or Content parts, sends it under its own action string, and turns the
 * named response element into a typed object. Every synchronous operation hands an IWcfMethod to
 * execute, which makes a transport from url, asks the IWcfMethod for the envelope, sends it
 * through sendRequest, and then either throws the returned SOAP fault or lets ProcessResult unpack
 * the body through getResult. Each Async variant runs its synchronous twin inside an AsyncTask
 * built by executeAsync and reports to the IServiceEvents callback before and after the call. The
 * fields url, timeOut, httpHeaders, enableLogging and createClassesForAny are read again on every
 * call, so changing them affects only later calls.
 */
package com.FensaLio.WebServices.Service;

import android.os.AsyncTask;
import android.util.Log;

import com.obrinia.exksoap2.transport.AdvancedHttpTransportSE;
import com.obrinia.exksoap2.transport.AdvancedHttpsTransportSE;
import com.obrinia.exksoap2.ws_specifications.profile.WS_Profile;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.transport.Transport;

/**
 * Holds the connection settings that all operations share. A new transport, envelope and
 * WS_Profile are made for every call, so one instance can issue many calls in sequence or in
 * parallel. httpHeaders, however, is a single list that every one of those calls reads.
 */
public class GSNFCSoap12Binding 
{
	/**
	 * When true, execute sets the transport's debug flag. After every call, including ones whose
	 * send threw, the raw request and response text is then written to the Android log at info
	 * level.
	 */
	public boolean enableLogging;
	
	/**
	 * Read on every call, so changing it redirects later calls. The scheme decides which transport
	 * class is used. The system property gsnfc.url gives another default.
	 */
	String url = System.getProperty("gsnfc.url", "https://soap-gateway.example/gsnfc/services/soap");
	
	/**
	 * Passed unchanged to whichever transport createTransport builds. Only the four-argument
	 * constructor, or a direct assignment, moves it off 60000.
	 */
	int timeOut = 60000;
	
	/**
	 * Receives Starting and Completed from executeAsync, which calls it without a null check. Only
	 * the constructors that take a callback set it, so an instance used for the Async operations
	 * must be built with one; the synchronous operations never touch it.
	 */
	IServiceEvents callback;
	
	/**
	 * Handed by reference to every transport call, so a header added here goes out on all later
	 * requests of this instance. Calls running on AsyncTask threads read this same list.
	 */
	public List<HeaderProperty> httpHeaders = new ArrayList<>();
	
	/**
	 * Copied into each new envelope by createEnvelope. Changing it affects only envelopes built
	 * after the change, never one already in use.
	 */
	public boolean createClassesForAny = false;
	
	/**
	 * Keeps the default url and timeOut and leaves callback null, which limits the instance to the
	 * synchronous operations.
	 */
	public GSNFCSoap12Binding ()
	{
		
	}

	/**
	 * Keeps the default url and the 60000 timeOut, and sets only the event receiver.
	 */
	public GSNFCSoap12Binding (IServiceEvents callback)
	{
		this.callback = callback;
	}

	/**
	 * Replaces the default url. The string must parse as a URI with a scheme, because
	 * createTransport parses it on every call.
	 */
	public GSNFCSoap12Binding (IServiceEvents callback, String url)
	{
		this.callback = callback;
		this.url = url;
	}

	/**
	 * Sets all three settings; timeout replaces the 60000 default for every transport this
	 * instance creates.
	 */
	public GSNFCSoap12Binding (IServiceEvents callback, String url, int timeout)
	{
		this.callback = callback;
		this.url = url;
		this.timeOut = timeout;
	}

	/**
	 * Chooses the transport class from the scheme of url, compared without regard to case. https
	 * gets the secure transport, built from the separate host, port and path. Any other scheme
	 * gets the plain transport, built from the whole url string. When url is not a valid URI, the
	 * method returns null.
	 */
	protected Transport createTransport(){
		try
		{
			URI uri = new URI(url);
			if (uri.getScheme().equalsIgnoreCase("https")) {
				// URI.getPort returns -1 when url names no port, so an https url without a port
				// gets 443, while one that names port 8443 keeps 8443. Only the path goes to the
				// secure transport, so a query part in url is not passed on.
				int port = uri.getPort()>0?uri.getPort():443	;			
				return new AdvancedHttpsTransportSE(uri.getHost(), port, uri.getPath(), timeOut);
				
			}
			else {
				// The plain transport receives url exactly as configured, including any port and
				// query.
				return new AdvancedHttpTransportSE(url, timeOut);
			}
		}
		catch (URISyntaxException e)
		{
			return null;
		}
		
		
	}


	/**
	 * Builds a SOAP 1.2 serialization envelope for a single call. Each operation then adds its own
	 * class mappings and body to it, so an envelope is never shared between calls.
	 */
	protected ExtendedSoapSerializationEnvelope createEnvelope(){
		ExtendedSoapSerializationEnvelope envelope = new ExtendedSoapSerializationEnvelope(ExtendedSoapSerializationEnvelope.VER12);
		envelope.createClassesForAny=createClassesForAny;
		return envelope;
	}

	/**
	 * Dispatches on the concrete transport class, since the two transport types are called through
	 * separate casts. Both receive the action string, the envelope, the shared httpHeaders and the
	 * per-call profile. Anything that is not the plain transport is cast to the secure one, which
	 * covers both types createTransport returns. execute ignores the returned list and reads the
	 * reply from envelope.bodyIn instead.
	 */
	protected List sendRequest(String methodName, ExtendedSoapSerializationEnvelope envelope, Transport transport, WS_Profile profile) throws Exception
	{
		if (transport instanceof AdvancedHttpTransportSE)
		{
			return ((AdvancedHttpTransportSE)transport).call(methodName, envelope, this.httpHeaders, null, profile);
		}
		else
		{
			return ((AdvancedHttpsTransportSE)transport).call(methodName, envelope, this.httpHeaders, null, profile);
		}
		
	}

	/**
	 * Finds the response element named resultName and converts it to destObj through the envelope.
	 * Three shapes are accepted: a primitive whose own name matches, an object holding a child
	 * property of that name (the child is converted), or an object whose own name matches (the
	 * object itself is converted). For a body object named ServicesList_RESP with no child of that
	 * name, hasProperty fails, the name check succeeds, and the whole object is converted. Any
	 * other case yields null rather than an error.
	 */
	Object getResult(Class destObj,Object source,String resultName,ExtendedSoapSerializationEnvelope __envelope) throws Exception
	{
		// A missing body gives null, so an operation can return null without any fault being
		// raised.
		if(source==null){return null;}
		if(source instanceof SoapPrimitive)
		{
			SoapPrimitive soap =(SoapPrimitive)source;
			// A primitive with another name falls through to the final return null.
			if(soap.getName().equals(resultName))
			{
				return __envelope.get(source, destObj,false);
			}
		}
		else
		{
			// Any source that is not a primitive is treated as a SoapObject.
			SoapObject soap = (SoapObject)source;
			// The child lookup runs before the name check, so a wrapper that holds the named
			// element is unwrapped instead of being converted whole.
			if(soap.hasProperty(resultName))
			{
				Object j =soap.getProperty(resultName);
				// A child that is present but null converts to null rather than being passed to
				// the envelope.
				if(j==null)
				{
					return null;
				}
				return __envelope.get(j,destObj,false);
				
			}
			else if(soap.getName().equals(resultName))
			{
				return __envelope.get(source, destObj,false);
			}
		}
		// Reached when no name matched, for example a primitive or object named other than
		// resultName with no such child.
		return null;

	}

        /**
         * Sends Header and Request inside a ServicesList_REQ element and reads the reply from a
         * ServicesList_RESP element. The anonymous IWcfMethod captures both arguments. It builds
         * the envelope only when execute asks for it, which happens after the transport has been
         * created.
         */
        public ServicesList_RESPType ServicesList(final HeaderType Header,final RequestType Request) throws Exception
        {
              // A fresh WS_Profile per call, passed through execute and sendRequest to the
              // transport. Nothing in this method configures it.
              WS_Profile profile = new WS_Profile();
              return (ServicesList_RESPType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    // Registers the part classes under their element names in the service
                    // namespace. The throwaway instances only supply the class, so HeaderType and
                    // RequestType must keep a no-argument constructor.
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    __envelope.addMapping("http://gsnfc", "Request",new RequestType().getClass());
                    // The body element. Its name is not the action string handed to execute, and
                    // the server sees both.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "ServicesList_REQ");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          // Each part is a PropertyInfo with a namespace, element name and
                          // declared type. Parts are written in the order they are added: Header
                          // first, then Request.
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Request";
                          propInfo.type=RequestType.class;
                          propInfo.setValue(Request);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // When getResult finds no ServicesList_RESP element it returns null, so the
                    // cast yields null and the caller gets null, not an exception.
                    return (ServicesList_RESPType)getResult(ServicesList_RESPType.class,__result,"ServicesList_RESP",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/ServicesList",profile);

        }
        
      
         /**
          * Runs ServicesList on an AsyncTask thread. Its result or exception reaches the
          * callback's Completed inside an OperationResult tagged ServicesList and is never thrown
          * to the caller. The task has already been started when it is returned.
          */
         public AsyncTask<Void, Void, OperationResult<ServicesList_RESPType>> ServicesListAsync(final HeaderType Header,final RequestType Request)
         {
               return executeAsync(new Functions.IFunc<ServicesList_RESPType>(){

                  @Override
                  public ServicesList_RESPType Func() throws Exception {
                    // Only the argument references are captured, so any change made to Header or
                    // Request before the background thread runs changes what is sent.
                    return ServicesList(Header,Request);
                  }
              
              }, "ServicesList");

          }
        
        /**
         * Same shape as ServicesList: Header then Request inside SSEEligibility_REQ, sent under
         * its own action, with the reply unpacked from an SSEEligibility_RESP element.
         */
        public SSEEligibility_RESPType SSEEligibility(final HeaderType Header,final RequestType Request) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (SSEEligibility_RESPType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    __envelope.addMapping("http://gsnfc", "Request",new RequestType().getClass());
                    // The request element name follows the pattern of the operation name plus
                    // _REQ. Renaming it changes the XML the server receives.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "SSEEligibility_REQ");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Request";
                          propInfo.type=RequestType.class;
                          propInfo.setValue(Request);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // The name given to getResult must match the element the server returns; a
                    // mismatch shows up as a null result, not as a fault.
                    return (SSEEligibility_RESPType)getResult(SSEEligibility_RESPType.class,__result,"SSEEligibility_RESP",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/SSEEligibility",profile);

        }
        
      
         /**
          * Delegates to SSEEligibility on a background thread. The result is tagged SSEEligibility
          * so one callback can tell replies apart.
          */
         public AsyncTask<Void, Void, OperationResult<SSEEligibility_RESPType>> SSEEligibilityAsync(final HeaderType Header,final RequestType Request)
         {
               return executeAsync(new Functions.IFunc<SSEEligibility_RESPType>(){

                  @Override
                  public SSEEligibility_RESPType Func() throws Exception {
                    return SSEEligibility(Header,Request);
                  }
              
              }, "SSEEligibility");

          }
        
        /**
         * Sends only Header, inside ServiceInfo_REQ, so the envelope registers a mapping for
         * Header alone. The reply is read from a ServiceInfo_RESP element.
         */
        public ServiceInfo_RESPType ServiceInfo(final HeaderType Header) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (ServiceInfo_RESPType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    // With a single part, the body holds exactly one child element.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "ServiceInfo_REQ");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // Returns null when the reply contains no ServiceInfo_RESP element.
                    return (ServiceInfo_RESPType)getResult(ServiceInfo_RESPType.class,__result,"ServiceInfo_RESP",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/ServiceInfo",profile);

        }
        
      
         /**
          * Single-argument wrapper. The OperationResult passed to Completed carries the name
          * ServiceInfo.
          */
         public AsyncTask<Void, Void, OperationResult<ServiceInfo_RESPType>> ServiceInfoAsync(final HeaderType Header)
         {
               return executeAsync(new Functions.IFunc<ServiceInfo_RESPType>(){

                  @Override
                  public ServiceInfo_RESPType Func() throws Exception {
                    return ServiceInfo(Header);
                  }
              
              }, "ServiceInfo");

          }
        
        /**
         * Takes Content instead of Request. The envelope maps Header and Content and sends them in
         * that order inside HolderInformationList_REQ; the reply is read from a
         * HolderInformationList_RESP element.
         */
        public HolderInformationList_RESPType HolderInformationList(final HeaderType Header,final ContentType Content) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (HolderInformationList_RESPType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    // ContentType is instantiated only for its class, so it too needs a
                    // no-argument constructor.
                    __envelope.addMapping("http://gsnfc", "Content",new ContentType().getClass());
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "HolderInformationList_REQ");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Content";
                          propInfo.type=ContentType.class;
                          // Unlike ServicePerso, no NullSkip substitute is used, so a null Content
                          // is still added as a property with a null value.
                          propInfo.setValue(Content);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // Converts the HolderInformationList_RESP element, or returns null if none is
                    // found.
                    return (HolderInformationList_RESPType)getResult(HolderInformationList_RESPType.class,__result,"HolderInformationList_RESP",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/HolderInformationList",profile);

        }
        
      
         /**
          * Captures Header and Content for the background call. The task reports under the name
          * HolderInformationList.
          */
         public AsyncTask<Void, Void, OperationResult<HolderInformationList_RESPType>> HolderInformationListAsync(final HeaderType Header,final ContentType Content)
         {
               return executeAsync(new Functions.IFunc<HolderInformationList_RESPType>(){

                  @Override
                  public HolderInformationList_RESPType Func() throws Exception {
                    return HolderInformationList(Header,Content);
                  }
              
              }, "HolderInformationList");

          }
        
        /**
         * Header then Request inside ServiceInstantiation_REQ, with the reply taken from a
         * ServiceInstantiation_RESP element.
         */
        public ServiceInstantiation_RESPType ServiceInstantiation(final HeaderType Header,final RequestType Request) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (ServiceInstantiation_RESPType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    __envelope.addMapping("http://gsnfc", "Request",new RequestType().getClass());
                    // Body element for this operation. The action string passed to execute is
                    // built separately from the operation name.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "ServiceInstantiation_REQ");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Request";
                          propInfo.type=RequestType.class;
                          propInfo.setValue(Request);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // Any SOAP fault was already thrown in execute, so this only ever sees a
                    // normal body or null.
                    return (ServiceInstantiation_RESPType)getResult(ServiceInstantiation_RESPType.class,__result,"ServiceInstantiation_RESP",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/ServiceInstantiation",profile);

        }
        
      
         /**
          * Background wrapper for ServiceInstantiation. Exceptions end up in the result's
          * Exception field, not with the caller.
          */
         public AsyncTask<Void, Void, OperationResult<ServiceInstantiation_RESPType>> ServiceInstantiationAsync(final HeaderType Header,final RequestType Request)
         {
               return executeAsync(new Functions.IFunc<ServiceInstantiation_RESPType>(){

                  @Override
                  public ServiceInstantiation_RESPType Func() throws Exception {
                    return ServiceInstantiation(Header,Request);
                  }
              
              }, "ServiceInstantiation");

          }
        
        /**
         * The body element is named ExecutionResult rather than ExecutionResultAcknowledge_REQ,
         * while the action string keeps the full operation name. The reply is read as a
         * GlobalResponse element.
         */
        public GlobalResponseType ExecutionResultAcknowledge(final HeaderType Header,final ContentType Content) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (GlobalResponseType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    __envelope.addMapping("http://gsnfc", "Content",new ContentType().getClass());
                    // This element name breaks the _REQ pattern used by most operations, so a
                    // rename must keep it exactly as it is.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "ExecutionResult");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Content";
                          propInfo.type=ContentType.class;
                          propInfo.setValue(Content);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // GlobalResponseType is the reply type of six operations here (this one,
                    // ServicePerso, CommandResultOperation, LoadTariff, LoadTariffWithCoupon and
                    // CheckCoupon), and all six look for the same GlobalResponse element.
                    return (GlobalResponseType)getResult(GlobalResponseType.class,__result,"GlobalResponse",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/ExecutionResultAcknowledge",profile);

        }
        
      
         /**
          * Reports under ExecutionResultAcknowledge, the operation name, even though the body
          * element is ExecutionResult.
          */
         public AsyncTask<Void, Void, OperationResult<GlobalResponseType>> ExecutionResultAcknowledgeAsync(final HeaderType Header,final ContentType Content)
         {
               return executeAsync(new Functions.IFunc<GlobalResponseType>(){

                  @Override
                  public GlobalResponseType Func() throws Exception {
                    return ExecutionResultAcknowledge(Header,Content);
                  }
              
              }, "ExecutionResultAcknowledge");

          }
        
        /**
         * Header then Request inside ServiceIdentification_REQ; the reply is unpacked from a
         * ServiceIdentification_RESP element.
         */
        public ServiceIdentification_RESPType ServiceIdentification(final HeaderType Header,final RequestType Request) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (ServiceIdentification_RESPType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    __envelope.addMapping("http://gsnfc", "Request",new RequestType().getClass());
                    // Each operation builds its own SoapObject, so nothing from an earlier request
                    // leaks into this body.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "ServiceIdentification_REQ");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Request";
                          propInfo.type=RequestType.class;
                          propInfo.setValue(Request);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // The response type and element name change together with the operation, and
                    // both must match what the server returns.
                    return (ServiceIdentification_RESPType)getResult(ServiceIdentification_RESPType.class,__result,"ServiceIdentification_RESP",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/ServiceIdentification",profile);

        }
        
      
         /**
          * Runs ServiceIdentification in the background and returns the task that is already
          * running.
          */
         public AsyncTask<Void, Void, OperationResult<ServiceIdentification_RESPType>> ServiceIdentificationAsync(final HeaderType Header,final RequestType Request)
         {
               return executeAsync(new Functions.IFunc<ServiceIdentification_RESPType>(){

                  @Override
                  public ServiceIdentification_RESPType Func() throws Exception {
                    return ServiceIdentification(Header,Request);
                  }
              
              }, "ServiceIdentification");

          }
        
        /**
         * Header then Request inside ServicePrePerso_REQ; the reply is read from a
         * ServicePrePerso_RESP element.
         */
        public ServicePrePerso_RESPType ServicePrePerso(final HeaderType Header,final RequestType Request) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (ServicePrePerso_RESPType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    __envelope.addMapping("http://gsnfc", "Request",new RequestType().getClass());
                    // Body element for the pre-personalisation request, sent under the
                    // ServicePrePerso action.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "ServicePrePerso_REQ");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Request";
                          propInfo.type=RequestType.class;
                          propInfo.setValue(Request);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // Null when the ServicePrePerso_RESP element is absent from the reply.
                    return (ServicePrePerso_RESPType)getResult(ServicePrePerso_RESPType.class,__result,"ServicePrePerso_RESP",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/ServicePrePerso",profile);

        }
        
      
         /**
          * Background wrapper; the OperationResult carries the name ServicePrePerso.
          */
         public AsyncTask<Void, Void, OperationResult<ServicePrePerso_RESPType>> ServicePrePersoAsync(final HeaderType Header,final RequestType Request)
         {
               return executeAsync(new Functions.IFunc<ServicePrePerso_RESPType>(){

                  @Override
                  public ServicePrePerso_RESPType Func() throws Exception {
                    return ServicePrePerso(Header,Request);
                  }
              
              }, "ServicePrePerso");

          }
        
        /**
         * Sends three parts: Header and Request are always set as given, while a null Content is
         * replaced by NullSkip. The reply is read as a GlobalResponse element.
         */
        public GlobalResponseType ServicePerso(final HeaderType Header,final RequestType Request,final ContentType Content) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (GlobalResponseType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    __envelope.addMapping("http://gsnfc", "Request",new RequestType().getClass());
                    // All three part classes are mapped, even when Content is null and its element
                    // is not written.
                    __envelope.addMapping("http://gsnfc", "Content",new ContentType().getClass());
                    // Body element; its part order is Header, Request, Content.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "ServicePerso_REQ");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Request";
                          propInfo.type=RequestType.class;
                          propInfo.setValue(Request);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Content";
                          propInfo.type=ContentType.class;
                          // Content is optional: a null value leaves the element out
                          propInfo.setValue(Content!=null?Content:SoapPrimitive.NullSkip);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // Shares the GlobalResponse element and GlobalResponseType with the other
                    // acknowledgement-style operations.
                    return (GlobalResponseType)getResult(GlobalResponseType.class,__result,"GlobalResponse",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/ServicePerso",profile);

        }
        
      
         /**
          * Passes all three arguments to ServicePerso, so the null handling of Content is the same
          * here.
          */
         public AsyncTask<Void, Void, OperationResult<GlobalResponseType>> ServicePersoAsync(final HeaderType Header,final RequestType Request,final ContentType Content)
         {
               return executeAsync(new Functions.IFunc<GlobalResponseType>(){

                  @Override
                  public GlobalResponseType Func() throws Exception {
                    return ServicePerso(Header,Request,Content);
                  }
              
              }, "ServicePerso");

          }
        
        /**
         * Sends only Header in TariffList_REQ, but reads the reply from an element named APDUList
         * into APDUListType instead of a TariffList_RESP type.
         */
        public APDUListType TariffList(final HeaderType Header) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (APDUListType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    // Single-part body, like ServiceInfo and PendingAction.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "TariffList_REQ");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // If the server answers with an element not named APDUList, and with no child
                    // of that name, getResult returns null.
                    return (APDUListType)getResult(APDUListType.class,__result,"APDUList",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/TariffList",profile);

        }
        
      
         /**
          * Background wrapper. The result's Result field holds an APDUListType or null.
          */
         public AsyncTask<Void, Void, OperationResult<APDUListType>> TariffListAsync(final HeaderType Header)
         {
               return executeAsync(new Functions.IFunc<APDUListType>(){

                  @Override
                  public APDUListType Func() throws Exception {
                    return TariffList(Header);
                  }
              
              }, "TariffList");

          }
        
        /**
         * The body element is CommandResult, while the action string carries the name
         * CommandResultOperation. The reply is read as a GlobalResponse element.
         */
        public GlobalResponseType CommandResultOperation(final HeaderType Header,final ContentType Content) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (GlobalResponseType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    __envelope.addMapping("http://gsnfc", "Content",new ContentType().getClass());
                    // Like ExecutionResult, this element name does not follow the _REQ pattern.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "CommandResult");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Content";
                          propInfo.type=ContentType.class;
                          propInfo.setValue(Content);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // Returns a GlobalResponseType built from the GlobalResponse element, or null.
                    return (GlobalResponseType)getResult(GlobalResponseType.class,__result,"GlobalResponse",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/CommandResultOperation",profile);

        }
        
      
         /**
          * Reports under CommandResultOperation, the name of the method, not the body element
          * name.
          */
         public AsyncTask<Void, Void, OperationResult<GlobalResponseType>> CommandResultOperationAsync(final HeaderType Header,final ContentType Content)
         {
               return executeAsync(new Functions.IFunc<GlobalResponseType>(){

                  @Override
                  public GlobalResponseType Func() throws Exception {
                    return CommandResultOperation(Header,Content);
                  }
              
              }, "CommandResultOperation");

          }
        
        /**
         * Three parts in the order Header, Request, Content, all set as given. Compare
         * ServicePerso, which drops a null Content instead.
         */
        public GlobalResponseType LoadTariff(final HeaderType Header,final RequestType Request,final ContentType Content) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (GlobalResponseType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    __envelope.addMapping("http://gsnfc", "Request",new RequestType().getClass());
                    __envelope.addMapping("http://gsnfc", "Content",new ContentType().getClass());
                    // Body element for loading a tariff, sent under the LoadTariff action.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "LoadTariff_REQ");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Request";
                          propInfo.type=RequestType.class;
                          propInfo.setValue(Request);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Content";
                          propInfo.type=ContentType.class;
                          // Content goes in unchanged, so a null value is added as a null property
                          // rather than being skipped.
                          propInfo.setValue(Content);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // Same GlobalResponse handling as ServicePerso and CheckCoupon.
                    return (GlobalResponseType)getResult(GlobalResponseType.class,__result,"GlobalResponse",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/LoadTariff",profile);

        }
        
      
         /**
          * Three-argument background wrapper. All three references are captured until the task
          * runs.
          */
         public AsyncTask<Void, Void, OperationResult<GlobalResponseType>> LoadTariffAsync(final HeaderType Header,final RequestType Request,final ContentType Content)
         {
               return executeAsync(new Functions.IFunc<GlobalResponseType>(){

                  @Override
                  public GlobalResponseType Func() throws Exception {
                    return LoadTariff(Header,Request,Content);
                  }
              
              }, "LoadTariff");

          }
        
        /**
         * Header then Content inside TariffSelection_REQ; the reply is read from a
         * TariffSelection_RESP element.
         */
        public TariffSelection_RESPType TariffSelection(final HeaderType Header,final ContentType Content) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (TariffSelection_RESPType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    __envelope.addMapping("http://gsnfc", "Content",new ContentType().getClass());
                    // The coupon variant of this operation uses a separate element,
                    // TariffSelectionWithCoupon_REQ.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "TariffSelection_REQ");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Content";
                          propInfo.type=ContentType.class;
                          propInfo.setValue(Content);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // Null when no TariffSelection_RESP element is present.
                    return (TariffSelection_RESPType)getResult(TariffSelection_RESPType.class,__result,"TariffSelection_RESP",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/TariffSelection",profile);

        }
        
      
         /**
          * Background wrapper; the result is tagged TariffSelection.
          */
         public AsyncTask<Void, Void, OperationResult<TariffSelection_RESPType>> TariffSelectionAsync(final HeaderType Header,final ContentType Content)
         {
               return executeAsync(new Functions.IFunc<TariffSelection_RESPType>(){

                  @Override
                  public TariffSelection_RESPType Func() throws Exception {
                    return TariffSelection(Header,Content);
                  }
              
              }, "TariffSelection");

          }
        
        /**
         * Header then Request inside ServiceTokenUpdate_REQ; the reply is unpacked from a
         * ServiceTokenUpdate_RESP element.
         */
        public ServiceTokenUpdate_RESPType ServiceTokenUpdate(final HeaderType Header,final RequestType Request) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (ServiceTokenUpdate_RESPType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    __envelope.addMapping("http://gsnfc", "Request",new RequestType().getClass());
                    // Body element sent under the ServiceTokenUpdate action.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "ServiceTokenUpdate_REQ");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Request";
                          propInfo.type=RequestType.class;
                          propInfo.setValue(Request);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // Conversion goes through the envelope, whose mappings cover only the part
                    // classes registered above; the response type is passed explicitly as destObj.
                    return (ServiceTokenUpdate_RESPType)getResult(ServiceTokenUpdate_RESPType.class,__result,"ServiceTokenUpdate_RESP",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/ServiceTokenUpdate",profile);

        }
        
      
         /**
          * Runs ServiceTokenUpdate off the calling thread and hands back the running task.
          */
         public AsyncTask<Void, Void, OperationResult<ServiceTokenUpdate_RESPType>> ServiceTokenUpdateAsync(final HeaderType Header,final RequestType Request)
         {
               return executeAsync(new Functions.IFunc<ServiceTokenUpdate_RESPType>(){

                  @Override
                  public ServiceTokenUpdate_RESPType Func() throws Exception {
                    return ServiceTokenUpdate(Header,Request);
                  }
              
              }, "ServiceTokenUpdate");

          }
        
        /**
         * Header then Content inside UserConnection_REQ; the reply is read from a
         * UserConnection_RESP element.
         */
        public UserConnection_RESPType UserConnection(final HeaderType Header,final ContentType Content) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (UserConnection_RESPType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    __envelope.addMapping("http://gsnfc", "Content",new ContentType().getClass());
                    // Body element for the connection request.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "UserConnection_REQ");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Content";
                          propInfo.type=ContentType.class;
                          propInfo.setValue(Content);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // A reply without a UserConnection_RESP element gives null instead of an
                    // exception.
                    return (UserConnection_RESPType)getResult(UserConnection_RESPType.class,__result,"UserConnection_RESP",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/UserConnection",profile);

        }
        
      
         /**
          * The callback gets an OperationResult named UserConnection when the task finishes.
          */
         public AsyncTask<Void, Void, OperationResult<UserConnection_RESPType>> UserConnectionAsync(final HeaderType Header,final ContentType Content)
         {
               return executeAsync(new Functions.IFunc<UserConnection_RESPType>(){

                  @Override
                  public UserConnection_RESPType Func() throws Exception {
                    return UserConnection(Header,Content);
                  }
              
              }, "UserConnection");

          }
        
        /**
         * Header then Content inside UserConnectionConfirmation_REQ; the reply is read from a
         * UserConnectionConfirmation_RESP element.
         */
        public UserConnectionConfirmation_RESPType UserConnectionConfirmation(final HeaderType Header,final ContentType Content) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (UserConnectionConfirmation_RESPType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    __envelope.addMapping("http://gsnfc", "Content",new ContentType().getClass());
                    // Body element, sent under the UserConnectionConfirmation action.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "UserConnectionConfirmation_REQ");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Content";
                          propInfo.type=ContentType.class;
                          propInfo.setValue(Content);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // Converts the confirmation reply element, or returns null when it is missing.
                    return (UserConnectionConfirmation_RESPType)getResult(UserConnectionConfirmation_RESPType.class,__result,"UserConnectionConfirmation_RESP",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/UserConnectionConfirmation",profile);

        }
        
      
         /**
          * Background wrapper for UserConnectionConfirmation.
          */
         public AsyncTask<Void, Void, OperationResult<UserConnectionConfirmation_RESPType>> UserConnectionConfirmationAsync(final HeaderType Header,final ContentType Content)
         {
               return executeAsync(new Functions.IFunc<UserConnectionConfirmation_RESPType>(){

                  @Override
                  public UserConnectionConfirmation_RESPType Func() throws Exception {
                    return UserConnectionConfirmation(Header,Content);
                  }
              
              }, "UserConnectionConfirmation");

          }
        
        /**
         * Header then Content inside UserRegistration_REQ; the reply is read from a
         * UserRegistration_RESP element.
         */
        public UserRegistration_RESPType UserRegistration(final HeaderType Header,final ContentType Content) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (UserRegistration_RESPType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    __envelope.addMapping("http://gsnfc", "Content",new ContentType().getClass());
                    // Body element for the registration request.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "UserRegistration_REQ");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Content";
                          propInfo.type=ContentType.class;
                          propInfo.setValue(Content);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // Null when the UserRegistration_RESP element is absent.
                    return (UserRegistration_RESPType)getResult(UserRegistration_RESPType.class,__result,"UserRegistration_RESP",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/UserRegistration",profile);

        }
        
      
         /**
          * Reports under UserRegistration; failures arrive in the result's Exception field.
          */
         public AsyncTask<Void, Void, OperationResult<UserRegistration_RESPType>> UserRegistrationAsync(final HeaderType Header,final ContentType Content)
         {
               return executeAsync(new Functions.IFunc<UserRegistration_RESPType>(){

                  @Override
                  public UserRegistration_RESPType Func() throws Exception {
                    return UserRegistration(Header,Content);
                  }
              
              }, "UserRegistration");

          }
        
        /**
         * Header then Content inside ExistingUserCheck_REQ; the reply is read from an
         * ExistingUserCheck_RESP element.
         */
        public ExistingUserCheck_RESPType ExistingUserCheck(final HeaderType Header,final ContentType Content) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (ExistingUserCheck_RESPType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    __envelope.addMapping("http://gsnfc", "Content",new ContentType().getClass());
                    // Body element sent under the ExistingUserCheck action.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "ExistingUserCheck_REQ");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Content";
                          propInfo.type=ContentType.class;
                          propInfo.setValue(Content);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // Converts the ExistingUserCheck_RESP element found by getResult.
                    return (ExistingUserCheck_RESPType)getResult(ExistingUserCheck_RESPType.class,__result,"ExistingUserCheck_RESP",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/ExistingUserCheck",profile);

        }
        
      
         /**
          * Background wrapper returning the running task.
          */
         public AsyncTask<Void, Void, OperationResult<ExistingUserCheck_RESPType>> ExistingUserCheckAsync(final HeaderType Header,final ContentType Content)
         {
               return executeAsync(new Functions.IFunc<ExistingUserCheck_RESPType>(){

                  @Override
                  public ExistingUserCheck_RESPType Func() throws Exception {
                    return ExistingUserCheck(Header,Content);
                  }
              
              }, "ExistingUserCheck");

          }
        
        /**
         * Sends only Header in PendingAction_REQ and reads the reply from a PendingAction_RESP
         * element.
         */
        public PendingAction_RESPType PendingAction(final HeaderType Header) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (PendingAction_RESPType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    // One-part body, so only Header is mapped above.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "PendingAction_REQ");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // Null when the reply holds no PendingAction_RESP element.
                    return (PendingAction_RESPType)getResult(PendingAction_RESPType.class,__result,"PendingAction_RESP",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/PendingAction",profile);

        }
        
      
         /**
          * Single-argument background wrapper tagged PendingAction.
          */
         public AsyncTask<Void, Void, OperationResult<PendingAction_RESPType>> PendingActionAsync(final HeaderType Header)
         {
               return executeAsync(new Functions.IFunc<PendingAction_RESPType>(){

                  @Override
                  public PendingAction_RESPType Func() throws Exception {
                    return PendingAction(Header);
                  }
              
              }, "PendingAction");

          }
        
        /**
         * Header then Request inside ServiceInvalidation_REQ; the reply is read from a
         * ServiceInvalidation_RESP element.
         */
        public ServiceInvalidation_RESPType ServiceInvalidation(final HeaderType Header,final RequestType Request) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (ServiceInvalidation_RESPType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    __envelope.addMapping("http://gsnfc", "Request",new RequestType().getClass());
                    // Body element sent under the ServiceInvalidation action.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "ServiceInvalidation_REQ");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Request";
                          propInfo.type=RequestType.class;
                          propInfo.setValue(Request);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // Converts the ServiceInvalidation_RESP element or returns null.
                    return (ServiceInvalidation_RESPType)getResult(ServiceInvalidation_RESPType.class,__result,"ServiceInvalidation_RESP",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/ServiceInvalidation",profile);

        }
        
      
         /**
          * Background wrapper; the result is tagged ServiceInvalidation.
          */
         public AsyncTask<Void, Void, OperationResult<ServiceInvalidation_RESPType>> ServiceInvalidationAsync(final HeaderType Header,final RequestType Request)
         {
               return executeAsync(new Functions.IFunc<ServiceInvalidation_RESPType>(){

                  @Override
                  public ServiceInvalidation_RESPType Func() throws Exception {
                    return ServiceInvalidation(Header,Request);
                  }
              
              }, "ServiceInvalidation");

          }
        
        /**
         * Header then Content inside UserDataModification_REQ; the reply is read from a
         * UserDataModification_RESP element.
         */
        public UserDataModification_RESPType UserDataModification(final HeaderType Header,final ContentType Content) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (UserDataModification_RESPType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    __envelope.addMapping("http://gsnfc", "Content",new ContentType().getClass());
                    // Body element for the data change request.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "UserDataModification_REQ");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Content";
                          propInfo.type=ContentType.class;
                          propInfo.setValue(Content);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // Null when the UserDataModification_RESP element is missing.
                    return (UserDataModification_RESPType)getResult(UserDataModification_RESPType.class,__result,"UserDataModification_RESP",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/UserDataModification",profile);

        }
        
      
         /**
          * Runs UserDataModification on a background thread.
          */
         public AsyncTask<Void, Void, OperationResult<UserDataModification_RESPType>> UserDataModificationAsync(final HeaderType Header,final ContentType Content)
         {
               return executeAsync(new Functions.IFunc<UserDataModification_RESPType>(){

                  @Override
                  public UserDataModification_RESPType Func() throws Exception {
                    return UserDataModification(Header,Content);
                  }
              
              }, "UserDataModification");

          }
        
        /**
         * Header then Content inside UserPasswordReinitialization_REQ; the reply is read from a
         * UserPasswordReinitialization_RESP element.
         */
        public UserPasswordReinitialization_RESPType UserPasswordReinitialization(final HeaderType Header,final ContentType Content) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (UserPasswordReinitialization_RESPType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    __envelope.addMapping("http://gsnfc", "Content",new ContentType().getClass());
                    // Separate from the token variant below, which uses its own element and
                    // action.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "UserPasswordReinitialization_REQ");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Content";
                          propInfo.type=ContentType.class;
                          propInfo.setValue(Content);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // Converts the UserPasswordReinitialization_RESP element, or returns null.
                    return (UserPasswordReinitialization_RESPType)getResult(UserPasswordReinitialization_RESPType.class,__result,"UserPasswordReinitialization_RESP",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/UserPasswordReinitialization",profile);

        }
        
      
         /**
          * Background wrapper tagged UserPasswordReinitialization.
          */
         public AsyncTask<Void, Void, OperationResult<UserPasswordReinitialization_RESPType>> UserPasswordReinitializationAsync(final HeaderType Header,final ContentType Content)
         {
               return executeAsync(new Functions.IFunc<UserPasswordReinitialization_RESPType>(){

                  @Override
                  public UserPasswordReinitialization_RESPType Func() throws Exception {
                    return UserPasswordReinitialization(Header,Content);
                  }
              
              }, "UserPasswordReinitialization");

          }
        
        /**
         * Header then Content inside UserPasswordReinitializationToken_REQ; the reply is read from
         * a UserPasswordReinitializationToken_RESP element.
         */
        public UserPasswordReinitializationToken_RESPType UserPasswordReinitializationToken(final HeaderType Header,final ContentType Content) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (UserPasswordReinitializationToken_RESPType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    __envelope.addMapping("http://gsnfc", "Content",new ContentType().getClass());
                    // Body element sent under the UserPasswordReinitializationToken action.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "UserPasswordReinitializationToken_REQ");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Content";
                          propInfo.type=ContentType.class;
                          propInfo.setValue(Content);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // Null when the token reply element is absent.
                    return (UserPasswordReinitializationToken_RESPType)getResult(UserPasswordReinitializationToken_RESPType.class,__result,"UserPasswordReinitializationToken_RESP",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/UserPasswordReinitializationToken",profile);

        }
        
      
         /**
          * Background wrapper for the token variant.
          */
         public AsyncTask<Void, Void, OperationResult<UserPasswordReinitializationToken_RESPType>> UserPasswordReinitializationTokenAsync(final HeaderType Header,final ContentType Content)
         {
               return executeAsync(new Functions.IFunc<UserPasswordReinitializationToken_RESPType>(){

                  @Override
                  public UserPasswordReinitializationToken_RESPType Func() throws Exception {
                    return UserPasswordReinitializationToken(Header,Content);
                  }
              
              }, "UserPasswordReinitializationToken");

          }
        
        /**
         * Header then Content inside TransactionStatus_REQ; the reply is read from a
         * TransactionStatus_RESP element.
         */
        public TransactionStatus_RESPType TransactionStatus(final HeaderType Header,final ContentType Content) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (TransactionStatus_RESPType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    __envelope.addMapping("http://gsnfc", "Content",new ContentType().getClass());
                    // Body element for the status query.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "TransactionStatus_REQ");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Content";
                          propInfo.type=ContentType.class;
                          propInfo.setValue(Content);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // Converts the TransactionStatus_RESP element found in the reply.
                    return (TransactionStatus_RESPType)getResult(TransactionStatus_RESPType.class,__result,"TransactionStatus_RESP",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/TransactionStatus",profile);

        }
        
      
         /**
          * The result is tagged TransactionStatus.
          */
         public AsyncTask<Void, Void, OperationResult<TransactionStatus_RESPType>> TransactionStatusAsync(final HeaderType Header,final ContentType Content)
         {
               return executeAsync(new Functions.IFunc<TransactionStatus_RESPType>(){

                  @Override
                  public TransactionStatus_RESPType Func() throws Exception {
                    return TransactionStatus(Header,Content);
                  }
              
              }, "TransactionStatus");

          }
        
        /**
         * Header then Content inside UserDataPushUpdate_REQ; the reply is read from a
         * UserDataPushUpdate_RESP element.
         */
        public UserDataPushUpdate_RESPType UserDataPushUpdate(final HeaderType Header,final ContentType Content) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (UserDataPushUpdate_RESPType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    __envelope.addMapping("http://gsnfc", "Content",new ContentType().getClass());
                    // Body element sent under the UserDataPushUpdate action.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "UserDataPushUpdate_REQ");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Content";
                          propInfo.type=ContentType.class;
                          propInfo.setValue(Content);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // Null when the UserDataPushUpdate_RESP element is missing.
                    return (UserDataPushUpdate_RESPType)getResult(UserDataPushUpdate_RESPType.class,__result,"UserDataPushUpdate_RESP",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/UserDataPushUpdate",profile);

        }
        
      
         /**
          * Background wrapper for UserDataPushUpdate.
          */
         public AsyncTask<Void, Void, OperationResult<UserDataPushUpdate_RESPType>> UserDataPushUpdateAsync(final HeaderType Header,final ContentType Content)
         {
               return executeAsync(new Functions.IFunc<UserDataPushUpdate_RESPType>(){

                  @Override
                  public UserDataPushUpdate_RESPType Func() throws Exception {
                    return UserDataPushUpdate(Header,Content);
                  }
              
              }, "UserDataPushUpdate");

          }
        
        /**
         * Header then Content inside TariffSelectionWithCoupon_REQ; the reply is read from a
         * TariffSelectionWithCoupon_RESP element into its own type, not TariffSelection_RESPType.
         */
        public TariffSelectionWithCoupon_RESPType TariffSelectionWithCoupon(final HeaderType Header,final ContentType Content) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (TariffSelectionWithCoupon_RESPType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    __envelope.addMapping("http://gsnfc", "Content",new ContentType().getClass());
                    // Body element for the coupon variant of tariff selection.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "TariffSelectionWithCoupon_REQ");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Content";
                          propInfo.type=ContentType.class;
                          propInfo.setValue(Content);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // Converts the coupon variant's reply element, or returns null.
                    return (TariffSelectionWithCoupon_RESPType)getResult(TariffSelectionWithCoupon_RESPType.class,__result,"TariffSelectionWithCoupon_RESP",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/TariffSelectionWithCoupon",profile);

        }
        
      
         /**
          * Background wrapper tagged TariffSelectionWithCoupon.
          */
         public AsyncTask<Void, Void, OperationResult<TariffSelectionWithCoupon_RESPType>> TariffSelectionWithCouponAsync(final HeaderType Header,final ContentType Content)
         {
               return executeAsync(new Functions.IFunc<TariffSelectionWithCoupon_RESPType>(){

                  @Override
                  public TariffSelectionWithCoupon_RESPType Func() throws Exception {
                    return TariffSelectionWithCoupon(Header,Content);
                  }
              
              }, "TariffSelectionWithCoupon");

          }
        
        /**
         * Header, Request and Content in that order inside LoadTariffWithCoupon_REQ, all set as
         * given. The reply is read as a GlobalResponse element.
         */
        public GlobalResponseType LoadTariffWithCoupon(final HeaderType Header,final RequestType Request,final ContentType Content) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (GlobalResponseType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    __envelope.addMapping("http://gsnfc", "Request",new RequestType().getClass());
                    __envelope.addMapping("http://gsnfc", "Content",new ContentType().getClass());
                    // Body element for the coupon variant of LoadTariff.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "LoadTariffWithCoupon_REQ");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Request";
                          propInfo.type=RequestType.class;
                          propInfo.setValue(Request);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Content";
                          propInfo.type=ContentType.class;
                          propInfo.setValue(Content);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // Same GlobalResponse handling as LoadTariff.
                    return (GlobalResponseType)getResult(GlobalResponseType.class,__result,"GlobalResponse",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/LoadTariffWithCoupon",profile);

        }
        
      
         /**
          * Three-argument background wrapper.
          */
         public AsyncTask<Void, Void, OperationResult<GlobalResponseType>> LoadTariffWithCouponAsync(final HeaderType Header,final RequestType Request,final ContentType Content)
         {
               return executeAsync(new Functions.IFunc<GlobalResponseType>(){

                  @Override
                  public GlobalResponseType Func() throws Exception {
                    return LoadTariffWithCoupon(Header,Request,Content);
                  }
              
              }, "LoadTariffWithCoupon");

          }
        
        /**
         * Header then Content inside CheckCoupon_REQ; the reply is read as a GlobalResponse
         * element.
         */
        public GlobalResponseType CheckCoupon(final HeaderType Header,final ContentType Content) throws Exception
        {
              WS_Profile profile = new WS_Profile();
              return (GlobalResponseType)execute(new IWcfMethod(){

                  @Override
                  public ExtendedSoapSerializationEnvelope CreateSoapEnvelope() {
                    ExtendedSoapSerializationEnvelope __envelope = createEnvelope();
                    __envelope.addMapping("http://gsnfc", "Header",new HeaderType().getClass());
                    __envelope.addMapping("http://gsnfc", "Content",new ContentType().getClass());
                    // Body element sent under the CheckCoupon action.
                    SoapObject __soapReq = new SoapObject("http://gsnfc", "CheckCoupon_REQ");
                    __envelope.setOutputSoapObject(__soapReq);
                    PropertyInfo propInfo = null;
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Header";
                          propInfo.type=HeaderType.class;
                          propInfo.setValue(Header);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    {
                          propInfo=new PropertyInfo();
                          propInfo.namespace="http://gsnfc";
                          propInfo.name="Content";
                          propInfo.type=ContentType.class;
                          propInfo.setValue(Content);
                          __soapReq.addProperty(propInfo);
                    }
                    
                    return __envelope;
                    
                  }

                  @Override
                  public Object ProcessResult(ExtendedSoapSerializationEnvelope __envelope,Object __result) throws Exception {
                    // The last of the operations that read a GlobalResponse element.
                    return (GlobalResponseType)getResult(GlobalResponseType.class,__result,"GlobalResponse",__envelope);
                  }
                  
              }, "http://gsnfc/GSNFC/CheckCoupon",profile);

        }
        
      
         /**
          * Background wrapper tagged CheckCoupon.
          */
         public AsyncTask<Void, Void, OperationResult<GlobalResponseType>> CheckCouponAsync(final HeaderType Header,final ContentType Content)
         {
               return executeAsync(new Functions.IFunc<GlobalResponseType>(){

                  @Override
                  public GlobalResponseType Func() throws Exception {
                    return CheckCoupon(Header,Content);
                  }
              
              }, "CheckCoupon");

          }
        
        /**
         * Runs one request from start to finish. The transport is made first, from the current url
         * and timeOut, then the envelope comes from wcfMethod, and then sendRequest sends it.
         * Afterwards the reply is taken from bodyIn, which holds either a SoapFault or the parsed
         * body element. Exceptions thrown while building the envelope or sending reach the caller
         * unchanged.
         */
        protected Object execute(IWcfMethod wcfMethod, String methodName, WS_Profile profile) throws Exception 
        {
                Transport transport= createTransport();
		// Must be set before sending, so that the transport keeps the request and response text
		// for the logging below.
		transport.debug=this.enableLogging;
				
		// The operation's IWcfMethod adds the mappings and body, so execute itself knows nothing
		// about any particular operation.
		ExtendedSoapSerializationEnvelope __envelope = wcfMethod.CreateSoapEnvelope();
			
		try
		{
			// The returned list is discarded; the reply is read from the envelope below.
			sendRequest(methodName, __envelope, transport, profile);
		}
		finally
		{
			// Logging sits in finally, so the dumps are written even when the send throws. With
			// enableLogging false, nothing is logged.
			if (transport.debug){
				String requestDump = transport.requestDump;
				String responseDump = transport.responseDump;
			
				// Each dump is checked on its own, because one can be null while the other is set.
				if (requestDump != null)
				{
					Log.i("requestDump", requestDump);
				}

				if (responseDump != null)
				{
					Log.i("responseDump", responseDump);					
				}
			}
		}	
		
		Object retObj = null;
		// The envelope fills bodyIn when it parses the reply, and a fault reply arrives as a
		// SoapFault instance.
		retObj = (Object ) __envelope.bodyIn;
		if (retObj instanceof SoapFault) 
		{
                    // A fault is turned into an exception through convertToException, which a
                    // subclass can override, and the operation's ProcessResult is skipped.
                    throw this.convertToException((SoapFault)retObj,__envelope);
		}
		else 
		{
                    // Any body that is not a fault, null included, goes to the operation, which
                    // maps it through getResult.
                    return wcfMethod.ProcessResult(__envelope,retObj);
		}
        }

        

        /**
         * Wraps a synchronous call in an AsyncTask and starts it right away. Starting runs before
         * the background work and Completed runs after it, both on the thread AsyncTask uses for
         * those callbacks. Exceptions never leave the task; they are stored in the result. The
         * started task is returned. A cancelled task skips onPostExecute, so Completed is not
         * called in that case.
         */
        protected <T> AsyncTask<Void,Void,OperationResult<T>> executeAsync(final Functions.IFunc<T> func, final String methodName)
        {
           
            return new AsyncTask<Void,Void,OperationResult<T>>()
            {

                @Override
                protected void onPreExecute() {
                     // Called with no null check, so the instance must have been built with a
                     // callback.
                     callback.Starting();
                }

                @Override
                protected OperationResult<T> doInBackground(Void... params) {
                    // A new result for each run. MethodName is the short operation name given by
                    // the Async wrapper, not the action string.
                    OperationResult<T> result = new OperationResult<T>();
                    try
                    {
                        // Set before calling Func, so the name is present even when Func throws.
                        result.MethodName = methodName;
                        result.Result =  func.Func();
                    } catch (Exception e) {
                        // The stack trace goes to standard error and the exception is handed back
                        // inside the result instead of being rethrown.
                        e.printStackTrace();
                        result.Exception = e;
                    }
                    // On success Result holds the value, which can itself be null when getResult
                    // matched nothing, and Exception stays at its default.
                    return result;
                }

                @Override
                protected void onPostExecute(OperationResult<T> result) {
                     // Receives whatever doInBackground returned, whether it holds a result or an
                     // exception.
                     callback.Completed(result);
                }
                
            }.execute();

        }

		/**
		 * Hook for turning a SOAP fault into the exception that execute throws. Here the fault
		 * object itself is returned; the cast holds because ksoap2's SoapFault extends
		 * IOException. The envelope is passed so that an override can look at the reply.
		 */
		protected Exception convertToException(SoapFault soapFault,ExtendedSoapSerializationEnvelope envelope)
		{
			
			return (Exception)soapFault;
		}
		
		
		/**
		 * Pairs the two per-operation steps that execute needs: CreateSoapEnvelope is called once
		 * before sending, and ProcessResult once after a reply that is not a fault, given the same
		 * envelope and its bodyIn.
		 */
		interface IWcfMethod
		{
			public  ExtendedSoapSerializationEnvelope CreateSoapEnvelope() throws Exception;
			public  Object ProcessResult(ExtendedSoapSerializationEnvelope envelope, Object result) throws Exception;

		}



}
