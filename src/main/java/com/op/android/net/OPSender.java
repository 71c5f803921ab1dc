package com.op.android.net;

import android.content.Context;
import android.util.Log;

import com.op.android.activities.OPActivity;
import com.op.android.card.OPBrand;
import com.op.android.card.OPCredentials;
import com.op.android.card.OPPayData;
import com.op.android.card.OPPayType;
import com.op.android.utils.OPConstants;
import com.op.android.utils.OPUtils;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Class communicate with OP server
 *
 */
class OPSender {
    /**
     * Tag for logs
     */
    private static final String TAG = OPSender.class.getName();
    /**
     * Base path for connection
     */
    private static String URL;

    private HashMap<String, String> _result;
    private boolean _cardNumberChanged;
    private boolean _isRedirect;
    private boolean _paymethoIsPostFinance;

    static {
        // The base URL is fixed once, when the class is loaded. Changing OPActivity.isProduction
        // afterwards does not affect requests.
        if (OPActivity.isProduction) {
            URL = OPConstants.URL_PROD;
        } else {
            URL = OPConstants.URL_TEST;
        }
    }

    /**
     * This is read when an alias payment is prepared, so it must be set before sendRequest.
     */
    public void setCardNumberChanged(boolean cardNumChanged) {
        this._cardNumberChanged = cardNumChanged;
    }

    private OPServerResponse getResponse(HashMap<String, String> response, OPPayData data, String charset) {
        OPServerResponse answer = null;
        switch (data.getPayType()) {
            case NewPayment:
            case NewPaymentWithSaveAlias:
            case PaymentWithAlias:
                // STATUS must be present and numeric. Integer.parseInt throws
                // NumberFormatException on null or on text.
                OPActionStatus status = OPActionStatus.getActionStatus(Integer.parseInt(response.get("STATUS")), data.getPayType());
                answer = new OPServerResponse(status, data.getPayType());
                answer.setStatusId(Integer.parseInt(response.get("STATUS")));
                if (status == OPActionStatus.OK) {
                    answer.setOrderId(response.get("ORDERID"));
                    answer.setAmount(response.get("AMOUNT"));
                    answer.setCurrency(response.get("CURRENCY"));
                    answer.setPayId(response.get("PAYID"));
                    answer.setAcceptance(response.get("ACCEPTANCE"));
                    answer.setPm(response.get("PM"));
                    answer.setBrand(OPBrand.toBrand(response.get("BRAND")));
                    answer.setStatus(OPActionStatus.OK);
                } else if (status == OPActionStatus.WEB_3D) {
                    answer.setOrderId(response.get("ORDERID"));
                    answer.setAmount(response.get("AMOUNT"));
                    answer.setCurrency(response.get("CURRENCY"));
                    answer.setPayId(response.get("PAYID"));
                    answer.setAcceptance(response.get("ACCEPTANCE"));
                    answer.setPm(response.get("PM"));
                    answer.setBrand(OPBrand.toBrand(response.get("BRAND")));
                    answer.setHtmlAnswer(response.get("HTML_ANSWER"));
                    answer.setStatus(OPActionStatus.WEB_3D);
                } else {
                    setPaymentErrorResponse(response, answer);
                }
                break;
            case NewAlias:
                // For PostFinance, alias creation is reported as WEB_AUTH with the HTML page only.
                // No STATUS is read on this path, so its absence does not throw here.
                if (_paymethoIsPostFinance) {
                    answer = new OPServerResponse(OPActionStatus.WEB_AUTH, data.getPayType());
                    answer.setHtmlAnswer(response.get("HTML_ANSWER"));
                    break;
                }
                OPActionStatus statusAlias = OPActionStatus.getActionStatus(Integer.parseInt(response.get("STATUS")), data.getPayType());
                answer = new OPServerResponse(statusAlias, data.getPayType());
                answer.setStatusId(Integer.parseInt(response.get("STATUS")));
                if (statusAlias == OPActionStatus.OK) {
                    answer.setAlias(OPUtils.urlDecode(response.get("ALIAS"), charset));
                    answer.setBrand(OPBrand.toBrand(OPUtils.urlDecode(response.get("BRAND"), charset)));
                    answer.setMaskedCard(OPUtils.urlDecode(response.get("CARDNO"), charset));
                    answer.setCardHolder(OPUtils.urlDecode(response.get("CN"), charset));
                    answer.setExpireDate(response.get("ED"));
                } else {
                    // Unlike setPaymentErrorResponse, these four codes are parsed without a guard.
                    // Each must be present and numeric, or a NumberFormatException leaves this
                    // method.
                    answer.setErrorStatus(OPErrorAction.getErrorAction(Integer.parseInt(response.get("STATUS"))));
                    answer.setNcErrorCardNo(Integer.parseInt(response.get("NCERRORCARDNO")));
                    answer.setNcErrorId(Integer.parseInt(response.get("NCERROR")));
                    answer.setNcErrorCn(Integer.parseInt(response.get("NCERRORCN")));
                    answer.setNcErrorCvc(Integer.parseInt(response.get("NCERRORCVC")));
                }
                break;
            default:
                Log.e(TAG, "getResponse unknown getActionType:" + data.getPayType());
                break;
        }
        return answer;
    }

    /**
     * Map reply of {@link #getResultPaymentCheck(OPPayData, String, OPCredentials, Context, String)}
     *
     * @param response  Reply of Server
     * @param data      From user
     * @param charset   of CMS
     * @return OPServerResponse class with all needed data
     */
    private OPServerResponse getResponsePaycheck(HashMap<String, String> response, OPPayData data, String charset) {
        // Like the payment mapping, this requires a numeric STATUS. On OK, BRAND and CARDNO are
        // URL-decoded, while the other fields are used as received.
        OPActionStatus status = OPActionStatus.getActionStatus(Integer.parseInt(response.get("STATUS")), data.getPayType());
        OPServerResponse answer = new OPServerResponse(status, data.getPayType());
        answer.setStatusId(Integer.parseInt(response.get("STATUS")));
        if (status == OPActionStatus.OK) {
            answer.setBrand(OPBrand.toBrand(OPUtils.urlDecode(response.get("BRAND"), charset)));
            answer.setMaskedCard(OPUtils.urlDecode(response.get("CARDNO"), charset));
            answer.setPm(response.get("PM"));
            answer.setOrderId(response.get("ORDERID"));
            answer.setCurrency(response.get("CURRENCY"));
            answer.setAmount(response.get("AMOUNT"));
            answer.setPayId(response.get("PAYID"));
            answer.setAcceptance(response.get("ACCEPTANCE"));
        } else {
            setPaymentErrorResponse(response, answer);
        }
        return answer;
    }

    /**
     * Map answer from Server if error was occurred
     *
     * @param response  answer from Server
     * @param answer    Mapped answer
     */
    private void setPaymentErrorResponse(HashMap<String, String> response, OPServerResponse answer) {
        // STATUS is required here and is not guarded. The NCERROR and NCSTATUS codes below are
        // optional.
        answer.setErrorStatus(OPErrorAction.getErrorAction(Integer.parseInt(response.get("STATUS"))));
        answer.setNcErrorPlusId(response.get("NCERRORPLUS"));
        // A missing or non-numeric NCERROR is skipped and leaves the response's error id unset.
        try {
            answer.setNcErrorId(Integer.parseInt(response.get("NCERROR")));
        } catch (NumberFormatException e) {
        }
        // A missing or non-numeric NCSTATUS is skipped in the same way.
        try {
            answer.setNcStatusId(Integer.parseInt(response.get("NCSTATUS")));
        } catch (NumberFormatException e) {
        }
    }

    /**
     * Sending request to Database of Paymethods and mapping the response.
     *
     * @param data Needed data for send to Server(v3 and HMAC)
     * @param cred Database of Paymethods (HMAC)
     * @param respendContext  Activity which should be respond
     * @return response from Server
     * @throws ClientProtocolException error from {@link #doRequest(String, List, String, boolean)}
     * @throws IOException             error from {@link #doRequest(String, List, String, boolean)}
     * @throws SAXException            error from {@link #doRequest(String, List, String, boolean)}
     * @throws ParserConfigurationException error from {@link #doRequest(String, List, String, boolean)}
     * @throws NoSuchAlgorithmException     error from prepare
     */
    public OPServerResponse sendRequest(OPPayData data,
                                        OPCredentials cred,
                                        Context respendContext,
                                        String charset)
    throws ClientProtocolException, IOException, SAXException, ParserConfigurationException, NoSuchAlgorithmException {
        // This flag is instance state read later by doRequest and getResponse, so it has to be set
        // before either runs. Concurrent calls on one instance would share it, together with
        // _result and _isRedirect.
        _paymethoIsPostFinance = data.getCard().getBrand() == OPBrand.POSTFINANCE;

        HashMap<String, String> map = null;
        switch (data.getPayType()) {
            case NewPayment:
                map = getResultNewPayment(data, cred, respendContext, charset);
                break;
            case PaymentWithAlias:
                map = getResultAliasPayment(data, cred, respendContext, charset);
                break;
            case NewAlias:
                map = getResultNewAlias(data, cred, respendContext, charset);
                break;
            default:
                Log.e(TAG, "sendRequest getActionType error:" + data.getPayType());
                break;
        }

        OPServerResponse response = getResponse(map, data, charset);

        if (wasAliasRequest(data) && response.getStatus() == OPActionStatus.OK) {
            // An alias payment reply carries no alias or masked card, so both are copied from the
            // local card. They are not copied for NewAlias, where the gateway reply supplies them,
            // or for PostFinance when the flow began as NewPayment.
            if (!wasAliasGenerationRequest(data) && !(_paymethoIsPostFinance && data.getInitialPayType() == OPPayType.NewPayment)) {
                response.setMaskedCard(data.getCard().getCatenatedCardNumber());
                response.setAlias(data.getCard().getAlias());
            }
            addCardDetailsToResponse(response, data);
        }

        // For PostFinance, a successful alias payment or a failure is reported under the pay type
        // the flow started with, not the alias step that was actually sent.
        if (_paymethoIsPostFinance) {
            if (data.getPayType() == OPPayType.PaymentWithAlias &&
            response.getStatus() == OPActionStatus.OK) {
                response.setActionType(data.getInitialPayType());
            } else if (response.getStatus() == OPActionStatus.FAILD) {
                response.setActionType(data.getInitialPayType());
            }
        }

        return response;
    }

    /**
     * This is true only for alias creation, whose reply already carries the alias and card data.
     */
    private boolean wasAliasGenerationRequest(OPPayData data) {
        return data.getPayType() == OPPayType.NewAlias;
    }

    /**
     * This is true for both alias creation and payment with an existing alias.
     */
    private boolean wasAliasRequest(OPPayData data) {
        return data.getPayType() == OPPayType.NewAlias ||
                data.getPayType() == OPPayType.PaymentWithAlias;
    }

    /**
     * Holder, expiry date and address are always taken from the local card, overwriting any value
     * mapped from the reply.
     */
    private void addCardDetailsToResponse(OPServerResponse response, OPPayData data) {
        response.setCardHolder(data.getCard().getCardHolder());
        response.setExpireDate(data.getCard().getExpiryDate());
        response.setAddress(data.getCard().getAddress());
        response.setCity(data.getCard().getCity());
        response.setZip(data.getCard().getZip());
    }

    /**
     * Collect data from user
     *
     * @param data      Needed data for send to Server (v3 & HMAC)
     * @param cred      Database of Paymethods (HMAC)
     * @param respendContext  Activity which should be respond
     * @param charset   used in {@link com.op.android.activities.OPActivity}
     * @return Reply of server
     * @throws ClientProtocolException error from prepare and {@link #doRequest(String, List, String, boolean)}
     * @throws IOException             error from prepare and {@link #doRequest(String, List, String, boolean)}
     * @throws SAXException            error from {@link #doRequest(String, List, String, boolean)}
     * @throws ParserConfigurationException error from {@link #doRequest(String, List, String, boolean)}
     */
    private HashMap<String, String> getResultAliasPayment(OPPayData data,
                                                          OPCredentials cred,
                                                          Context respendContext,
                                                          String charset)
            throws ClientProtocolException, IOException, SAXException, ParserConfigurationException {
        HashMap<String, String> map = null;
        // Only credit cards and the three debit card types are prepared. Any other type is logged
        // and yields null without a request.
        switch (data.getCard().getPaymentType()) {
            case CreditCard:
                map = OPPrepareSendData.prepareAliasPaymentCreditCard(data, cred, respendContext, charset,
                        _cardNumberChanged);
                break;
            case DebitCardDE:
            case DebitCardAT:
            case DebitCardNL:
                map = OPPrepareSendData.prepareAliasPaymentDebitCard(data, cred, respendContext, charset,
                        _cardNumberChanged);
                break;
            default:
                Log.e(TAG, "getResultAliasPayment unknown payment type");
                break;
        }
        if (map != null) {
            // Alias payments go to the order endpoint with redirects followed in the default way.
            return doRequest(OPConstants.SERVICE_PATH_ORDER_REQUEST, mapToHttpParams(map), charset, false);
        }
        return null;
    }

    /**
     * Collect data from user
     *
     * @param data      Needed data for send to Server (v3 & HMAC)
     * @param cred      Database of Paymethods (HMAC)
     * @param respendContext  Activity which should be respond
     * @param charset   used in {@link com.op.android.activities.OPActivity}
     * @return Reply of server
     * @throws ClientProtocolException error from prepare and {@link #doRequest(String, List, String, boolean)}
     * @throws IOException             error from prepare and {@link #doRequest(String, List, String, boolean)}
     * @throws SAXException            error from {@link #doRequest(String, List, String, boolean)}
     * @throws ParserConfigurationException error from {@link #doRequest(String, List, String, boolean)}
     * @throws NoSuchAlgorithmException     prepare methods
     */
    private HashMap<String, String> getResultNewPayment(OPPayData data,
                                                        OPCredentials cred,
                                                        Context respendContext,
                                                        String charset)
            throws ClientProtocolException, IOException, SAXException, ParserConfigurationException, NoSuchAlgorithmException {
        HashMap<String, String> map = null;
        // Unknown payment types are logged and give a null map, and no request is sent.
        switch (data.getCard().getPaymentType()) {
            case CreditCard:
                map = OPPrepareSendData.prepareNewPaymentCreditCard(data, cred, respendContext, charset);
                break;
            case DebitCardDE:
            case DebitCardAT:
            case DebitCardNL:
                map = OPPrepareSendData.prepareNewPaymentDebitCard(data, cred, respendContext, charset);
                break;
            default:
                Log.e(TAG, "getResultNewPayment unknown payment type");
                break;
        }
        if (map != null) {
            return doRequest(OPConstants.SERVICE_PATH_ORDER_REQUEST, mapToHttpParams(map), charset, false);
        }
        return null;
    }

    /**
     * Create reply map of new_alias from server
     *
     * @param data      Needed data for send to server (v3 & HMAC)
     * @param cred      Database of Paymethods (HMAC)
     * @param respendContext  Activity which should be respond
     * @return Reply from serverUrl by getResultNewPayment cases
     * @throws ClientProtocolException error from prepare and {@link #doRequest(String, List, String, boolean)}
     * @throws IOException             error from prepare and {@link #doRequest(String, List, String, boolean)}
     * @throws SAXException            error from {@link #doRequest(String, List, String, boolean)}
     * @throws ParserConfigurationException error from {@link #doRequest(String, List, String, boolean)}
     * @throws NoSuchAlgorithmException     prepare methods
     */
    private HashMap<String, String> getResultNewAlias(OPPayData data,
                                                      OPCredentials cred,
                                                      Context respendContext,
                                                      String charset)
            throws ClientProtocolException, IOException, SAXException, ParserConfigurationException, NoSuchAlgorithmException {
        HashMap<String, String> map = null;
        // Unknown payment types are logged and give a null map, and no request is sent.
        switch (data.getCard().getPaymentType()) {
            case CreditCard:
                map = OPPrepareSendData.prepareNewAliasCreditCard(data, cred, respendContext, charset);
                break;
            case DebitCardDE:
            case DebitCardAT:
            case DebitCardNL:
                map = OPPrepareSendData.prepareNewAliasDebitCard(data, cred, respendContext, charset);
                break;
            default:
                Log.e(TAG, "getResultNewAlias unknown payment type:" + data.getCard().getPaymentType());
                break;
        }
        if (map != null) {
            // Only alias creation goes to the alias gateway with redirect capture, because its
            // result arrives in the Location header.
            return doRequest(OPConstants.SERVICE_PATH_ALIAS_GATEWAY, mapToHttpParams(map), charset, true);
        }
        return null;
    }

    /**
     * Create reply map of orderInfo from server
     *
     * @param data      Needed data for send to serverUrl (v3 & HMAC)
     * @param reference Payment ID from server
     * @param cred      Database of Paymethods (HMAC)
     * @param respendContext  Activity which should be respond
     * @return Reply from serverUrl by getResultNewPayment cases
     * @throws ClientProtocolException error from prepare and {@link #doRequest(String, List, String, boolean)}
     * @throws IOException             error from prepare and {@link #doRequest(String, List, String, boolean)}
     * @throws SAXException            error from {@link #doRequest(String, List, String, boolean)}
     * @throws ParserConfigurationException error from {@link #doRequest(String, List, String, boolean)}
     * @throws NoSuchAlgorithmException     prepare methods
     */
    private HashMap<String, String> getResultPaymentCheck(OPPayData data,
                                                          String reference,
                                                          OPCredentials cred,
                                                          Context respendContext,
                                                          String charset)
            throws ClientProtocolException, IOException, SAXException, ParserConfigurationException, NoSuchAlgorithmException {
        // The reference identifies the payment whose state is asked for at the order info
        // endpoint.
        HashMap<String, String> map = OPPrepareSendData.prepareCheckPayment(data, reference, cred, respendContext, charset);
        if (map != null) {
            return doRequest(OPConstants.SERVICE_PATH_ORDER_INFO, mapToHttpParams(map), charset, false);
        }
        return null;
    }

    /**
     * Create the request to serverUrl with the correct extensions(payment or alias generation).
     * Map respond from server to {@link #parseXML(HttpEntity)} for make all info easy to catch
     *
     * @param query   like {@link OPConstants#SERVICE_PATH_ORDER_REQUEST}
     * @param params  {@link NameValuePair} data from constructed map by {@link #getResultAliasPayment(OPPayData, OPCredentials, Context, String)}
     *                or by another type of payment
     * @param charset charset of the request, may be empty
     * @param aliasGenRequest whether redirects of the alias gateway are caught
     * @return Map with respond from server
     * @throws ClientProtocolException error for HttpClient
     * @throws IOException             error for HttpClient
     * @throws SAXException            error for {@link #parseXML(HttpEntity)}
     * @throws ParserConfigurationException error for {@link #parseXML(HttpEntity)}
     */
    private HashMap<String, String> doRequest(String query,
                                              List<NameValuePair> params,
                                              String charset,
                                              boolean aliasGenRequest)
            throws ClientProtocolException, IOException, SAXException, ParserConfigurationException {

        Log.d(TAG,"doRequest: query=" + query);

        HttpResponse response;
        // This must be cleared before execute, because only the redirect handler sets it to true
        // and the flag is kept between calls on the same instance.
        _isRedirect = false;

        // make a HttpClient
        boolean isAlias = query.equalsIgnoreCase(OPConstants.SERVICE_PATH_ALIAS_GATEWAY);
        X509HostnameVerifier hostnameVerifier;
        hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;

        DefaultHttpClient client = new DefaultHttpClient();
        SchemeRegistry registry = new SchemeRegistry();
        SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();

        socketFactory.setHostnameVerifier(hostnameVerifier);

        // Both schemes are registered with the same SSL socket factory and the verifier set above.
        registry.register(new Scheme("https", socketFactory, 443));
        registry.register(new Scheme("http", socketFactory, 80));
        SingleClientConnManager mgr = new SingleClientConnManager(client
                .getParams(), registry);
        // The connection manager holds a single connection. The first client only lends its
        // params, and those params are shared with this client.
        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());

        // Only the alias gateway call passes true. Order and info requests follow redirects in the
        // default way.
        if (aliasGenRequest) {
            setRedirectHandler(httpClient);
        }

        // Set verifier
        HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);

        // Prepare a request object
        HttpPost post = new HttpPost(URL + query);

        // Set the request body
        if (notEmpty(charset)) {
            // This is set on the params object that httpClient shares. Without a charset,
            // UrlEncodedFormEntity falls back to the HTTP default of ISO-8859-1.
            client.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, charset);
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, charset);
            post.setEntity(entity);
        } else {
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params);
            post.setEntity(entity);
        }

        response = httpClient.execute(post);

        // When the redirect handler fired, _result already holds the Location query values, so the
        // body is not parsed. Otherwise the body replaces whatever an earlier call on this
        // instance left in _result.
        if (!_isRedirect) {
            if (_paymethoIsPostFinance && isAlias) {
                // The PostFinance alias gateway answers with a page rather than XML. The whole
                // body is kept under HTML_ANSWER, and that is the only key the PostFinance branch
                // of getResponse reads.
                _result = parseHTML(response.getEntity());
            } else {
                _result = parseXML(response.getEntity());
            }
        }

        // On the redirect path, _result was filled by the handler, so it is set on both paths when
        // execution returns normally.
        Log.v(TAG, "'request' respond=" + _result.toString());
        return _result;
    }

    private void setRedirectHandler(DefaultHttpClient httpClient) {
        httpClient.setRedirectHandler(new DefaultRedirectHandler() {
            @Override
            public boolean isRedirectRequested(HttpResponse response,
                                               HttpContext context) {
                if (response.getHeaders("Location").length > 0) {
                    _isRedirect = true;
                    //get the location value
                    String uri = response.getHeaders("Location")[0].getValue();
                    uri = uri.substring(uri.indexOf("?") + 1);
                    String[] queryParams = uri.split("&");
                    HashMap<String, String> queryMap = new HashMap<String, String>();
                    for (String param : queryParams) {
                        // A pair whose value itself contains "=", or a bare key with no "=", does
                        // not split into exactly two parts and is dropped. Keys are upper-cased
                        // and values stay URL-encoded, which is why the NewAlias mapping
                        // URL-decodes ALIAS, BRAND, CARDNO and CN.
                        String[] pair = param.split("=");
                        if (pair.length == 2) {
                            queryMap.put(pair[0].toUpperCase(), pair[1]);
                        }
                    }
                    _result = queryMap;
                } else {
                    // A redirect status without a Location header still counts as a redirect and
                    // gives an empty map, so the mapping then finds no STATUS.
                    _result = new HashMap<String, String>();
                }
                // Returning false stops the client from following the redirect, so execute returns
                // the redirect response itself and the values are read from its Location header.
                return false;
            }
        });
    }

    /**
     * Null and "" count as empty, so no charset is passed to the entity or the client params.
     */
    private boolean notEmpty(String string) {
        return string != null && string.length() > 0;
    }

    /**
     * Parsing the reply data from Server
     *
     * @param entity Data from Server
     * @return Map with all important data from and for the server
     * @throws SAXException                 error of parsing
     * @throws IOException                  error of parsing
     * @throws ParserConfigurationException error for parsing
     */
    private HashMap<String, String> parseXML(HttpEntity entity)
            throws SAXException, IOException, ParserConfigurationException {
        HashMap<String, String> resultMap = new HashMap<String, String>();
        // parse the response
        OPXMLParser parser = new OPXMLParser();
        String tmp = EntityUtils.toString(entity);
        // An empty or whitespace-only body gives an empty map instead of a parse error.
        if (tmp == null || tmp.trim().length() == 0) return resultMap;
        Document doc = parser.getDomElement(tmp);
        Element ncresponse = doc.getDocumentElement();
        NamedNodeMap namedNodeMap = ncresponse.getAttributes();
        // Each attribute of the root element becomes a key in upper case. For example,
        // orderID="12" is stored as ORDERID=12.
        for (int i = 0; i < namedNodeMap.getLength(); i++) {
            Node item = namedNodeMap.item(i);
            resultMap.put(item.getNodeName().toUpperCase(), item.getNodeValue());
            if (item.hasChildNodes()) {
                Node firstChild = (Node) item.getChildNodes();
                resultMap.put(firstChild.getNodeName().toUpperCase(), firstChild.getNodeValue());
            }

        }
        // If several ncresponse elements exist, the last one's HTML_ANSWER wins. The key is stored
        // even when getValue finds nothing.
        NodeList ncresponses = doc.getElementsByTagName("ncresponse");
        for (int i = 0; i < ncresponses.getLength(); i++) {
            Element element = (Element) ncresponses.item(i);
            String html_answer = parser.getValue(element, "HTML_ANSWER");
            resultMap.put("HTML_ANSWER", html_answer);
        }

        return resultMap;
    }

    /**
     * The body is read as text in full, with no parsing.
     */
    private HashMap<String, String> parseHTML(HttpEntity entity) throws IOException {
        HashMap<String, String> answer = new HashMap<String, String>();

        answer.put("HTML_ANSWER", EntityUtils.toString(entity));

        return answer;
    }

    /**
     * Transform data which want to send to Server to the needed structure.
     * For example helping to {@link UrlEncodedFormEntity#UrlEncodedFormEntity(List)}
     *
     * @param map the data which want to send(creation in {@link OPPrepareSendData})
     * @return map in form of {@link NameValuePair} for send to Server
     */
    private List<NameValuePair> mapToHttpParams(Map<String, String> map) {
        // The order of parameters follows the map's iteration order, not the order in which they
        // were put. Null values are passed on as they are.
        List<NameValuePair> list = new ArrayList<NameValuePair>(map.size());
        Set<String> keys = map.keySet();
        for (String key : keys) {
            NameValuePair nvp = new BasicNameValuePair(key, map.get(key));
            list.add(nvp);
        }
        return list;
    }

    /**
     * Get paymentCheck
     * Sending the request and map answer with {@link #getResponsePaycheck(HashMap, OPPayData, String)}<br>
     * <b>* paycheck data is needed *</b><br>
     *
     * @param data      Needed data for send to serverUrl(v3 & HMAC)
     * @param reference Payment ID from server
     * @param cred      Database of Paymethods (HMAC)
     * @param context   Activity which should be responded
     * @return Mapped reply data
     * @throws ClientProtocolException error from prepare and {@link #doRequest(String, List, String, boolean)}
     * @throws IOException             error from prepare and {@link #doRequest(String, List, String, boolean)}
     * @throws SAXException            error from {@link #doRequest(String, List, String, boolean)}
     * @throws ParserConfigurationException error from {@link #doRequest(String, List, String, boolean)}
     * @throws NoSuchAlgorithmException     error from prepare
     */
    public OPServerResponse sendPaymentCheck(OPPayData data,
                                             String reference,
                                             OPCredentials cred,
                                             Context context,
                                             String charset)

            throws ClientProtocolException, IOException, SAXException, ParserConfigurationException, NoSuchAlgorithmException {
        HashMap<String, String> map = getResultPaymentCheck(data, reference, cred, context, charset);

        OPServerResponse response = getResponsePaycheck(map, data, charset);

        // A paycheck reply carries no alias, so for alias flows it is taken from the local card.
        if (wasAliasRequest(data)) {
            response.setAlias(data.getCard().getAlias());
        }

        // Card details are added whatever the status, unlike sendRequest, which adds them only on
        // OK alias requests.
        addCardDetailsToResponse(response, data);

        return response;
    }
}
