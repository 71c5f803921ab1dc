// Stand-in for the SOAP service of namespace http://gsnfc (the HCE pass back end, which can't be had here):
// a small HTTP server on 127.0.0.1 that answers each operation the client calls with its response element,
// keeping users, services and transactions in memory. Unknown operations get a SOAP fault.
package soap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class GsnfcServer implements HttpHandler {
    static final String NS = "http://gsnfc";

    /** email -> the user's fields by element name (FirstName, Name, Password, ...). */
    public final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    final Map<String, Integer> remainingTries = new LinkedHashMap<>();
    /** serviceID -> last step done (ServiceInstantiation, ServicePerso, ServiceInvalidation, ...). */
    public final Map<String, String> services = new LinkedHashMap<>();
    /** transaction number -> state: 0 selected, 1 loaded. */
    public final Map<Long, Integer> transactions = new LinkedHashMap<>();
    public int validations;
    /** The action PendingAction_REQ answers (0: nothing to do; 1 personalize, 3 invalidate ...). */
    public int pendingAction;
    /** The coupon codes the service holds; CheckCoupon accepts only these. */
    public final java.util.Set<String> coupons = new java.util.LinkedHashSet<>();
    /**
     * The tariffs that TariffList gives, once the card has run its command: each by its elements' names
     * (id, Name, Description, Price in cents, Currency, NumberOfTickets, Type, Available, ...), with its
     * payment methods under "PaymentMethods" as id=name pairs separated by commas.
     */
    public final java.util.List<Map<String, String>> tariffs = new java.util.ArrayList<>();
    /** A TariffList was asked: the next CommandResult (the card's answers) gets the tariff list. */
    private boolean tariffListAsked;
    /** The service ids ServicesList_REQ lists, in order. */
    public String[] serviceIds = {"1", "2"};
    private final Map<String, Integer> counters = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final byte[] key = random.generateSeed(32);
    /** This server's certificate as the service steps hand it out. */
    private final byte[] certificate = random.generateSeed(64);
    private long nextTransaction = 1000;
    private HttpServer http;
    private String url;

    /** Starts on a free port; returns the service address. */
    public String start() throws IOException {
        return start(null);
    }

    /** Starts on the port of the given address (the pass library reads its address once per process), or on a free one. */
    public String start(String previous) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", previous == null ? 0 : java.net.URI.create(previous).getPort()), 0);
        http.createContext("/gsnfc/services/soap", this);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/gsnfc/services/soap";
        return url;
    }

    public void stop() {
        http.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String envNs = "http://www.w3.org/2003/05/soap-envelope";
        String body;
        try {
            XmlPullParser p = XmlPullParserFactory.newInstance().newPullParser();
            p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            p.setInput(exchange.getRequestBody(), "UTF-8");
            p.nextTag();
            Element envelope = new Element();
            envelope.parse(p);
            envNs = envelope.getNamespace();
            Element soapBody = child(envelope, "Body");
            Element request = null;
            for (int i = 0; soapBody != null && i < soapBody.getChildCount() && request == null; i++) {
                request = soapBody.getElement(i);
            }
            if (request == null) throw new IllegalArgumentException("empty body");
            synchronized (this) {
                body = answer(request);
            }
        } catch (Exception e) {
            status = 500;
            body = "<e:Fault><e:Code><e:Value>e:Sender</e:Value></e:Code><e:Reason><e:Text xml:lang=\"en\">"
                    + esc(String.valueOf(e.getMessage())) + "</e:Text></e:Reason></e:Fault>";
            if (!envNs.contains("2003")) {
                body = "<e:Fault><faultcode>e:Client</faultcode><faultstring>" + esc(String.valueOf(e.getMessage()))
                        + "</faultstring></e:Fault>";
            }
        }
        byte[] out = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><e:Envelope xmlns:e=\"" + envNs + "\"><e:Body>" + body
                + "</e:Body></e:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                envNs.contains("2003") ? "application/soap+xml; charset=utf-8" : "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private String answer(Element req) {
        String op = req.getName();
        String email = firstText(req, new String[] {"Content", "Email", "Value"}, new String[] {"Content", "ConnectionInfo", "Email", "Value"});
        String serviceId = text(req, "Header", "HMPInfo", "ServiceID");
        Map<String, String> user = email == null ? null : users.get(email);
        switch (op) {
            case "UserRegistration_REQ": {
                if (user != null) {
                    return resp("UserRegistration_RESP", returned(1, 3, "User already registered"), el("AdditionalData", val("RegistrationResult", 1)));
                }
                Map<String, String> fields = new LinkedHashMap<>();
                for (String f : new String[] {"FirstName", "Name", "Birthdate", "PhoneNumber", "Email", "Password", "InfobySMS", "InfoByEmail"}) {
                    fields.put(f, text(req, "Content", f, "Value"));
                }
                fields.put("CustomerID", "C" + (users.size() + 1));
                users.put(email, fields);
                remainingTries.put(email, 3);
                return resp("UserRegistration_RESP", returned(0, 0, null),
                        el("AdditionalData", val("RegistrationResult", 0) + val("CustomerID", fields.get("CustomerID"))));
            }
            case "ExistingUserCheck_REQ": {
                String phone = text(req, "Content", "PhoneNumber", "Value");
                boolean exists = user != null;
                for (Map<String, String> u : users.values()) exists |= phone != null && phone.equals(u.get("PhoneNumber"));
                return resp("ExistingUserCheck_RESP", returned(0, 0, null), el("AdditionalData", val("CheckingUserResult", exists)));
            }
            case "UserConnection_REQ":
            case "UserConnectionConfirmation_REQ": {
                String name = op.replace("_REQ", "_RESP");
                if (user == null) {
                    return resp(name, returned(1, 3, "Unknown user"), el("AdditionalData",
                            val("ConnectionResult", 1) + val("RegistrationResult", 1) + val("NumberOfRemainingTries", 0)));
                }
                int tries = remainingTries.get(email);
                String password = firstText(req, new String[] {"Content", "Password", "Value"}, new String[] {"Content", "ConnectionInfo", "Password", "Value"});
                if (tries == 0 || !user.get("Password").equals(password)) {
                    tries = Math.max(0, tries - 1);
                    remainingTries.put(email, tries);
                    return resp(name, returned(2, 3, "Wrong password"), el("AdditionalData",
                            val("ConnectionResult", 2) + val("RegistrationResult", 0) + val("NumberOfRemainingTries", tries)));
                }
                remainingTries.put(email, 3);
                String data = val("ConnectionResult", 0) + val("CustomerID", user.get("CustomerID"));
                if (op.startsWith("UserConnectionConfirmation")) {
                    for (String f : new String[] {"FirstName", "Name", "Birthdate", "PhoneNumber", "Email", "InfoByEmail", "InfobySMS"}) {
                        data += el(f, val("Value", user.get(f)));
                    }
                }
                return resp(name, returned(0, 0, null), el("AdditionalData", data));
            }
            case "UserDataModification_REQ": {
                String password = text(req, "Content", "ConnectionInfo", "Password", "Value");
                if (user == null || !user.get("Password").equals(password)) {
                    return resp("UserDataModification_RESP", returned(2, 3, "Wrong password"),
                            el("AdditionalData", val("UserDataModificationResult", 1) + val("ConnectionResult", 2)));
                }
                String newPassword = text(req, "Content", "Password", "Value");
                if (newPassword != null) user.put("Password", newPassword);
                return resp("UserDataModification_RESP", returned(0, 0, null),
                        el("AdditionalData", val("UserDataModificationResult", 0) + val("ConnectionResult", 0)));
            }
            case "UserPasswordReinitialization_REQ":
            case "UserPasswordReinitializationToken_REQ": {
                String result = op.startsWith("UserPasswordReinitializationToken") ? "PasswordReinitializationTokenResult" : "PasswordReinitializationResult";
                return resp(op.replace("_REQ", "_RESP"), user == null ? returned(1, 3, "Unknown user") : returned(0, 0, null),
                        el("AdditionalData", val(result, user == null ? 1 : 0)));
            }
            case "HolderInformationList_REQ": {
                String data = "";
                for (String f : new String[] {"FirstName", "Name", "Birthdate", "PhoneNumber", "Email", "Password", "InfobySMS"}) {
                    data += el(f, val("Required", !f.equals("InfobySMS")) + val("Presence", true) + val("Editability", true));
                }
                return resp("HolderInformationList_RESP", returned(0, 0, null), el("AdditionalData", data));
            }
            case "ServicesList_REQ": {
                String list = "";
                for (String id : serviceIds) {
                    list += el("Service", val("ServiceID", id) + val("InstanceID", services.containsKey(id) ? "I" + id : null)
                            + val("Name", "Transport service " + id) + val("PersoOption", true));
                }
                return resp("ServicesList_RESP", returned(0, 0, null), el("AdditionalData", list));
            }
            case "ServiceInfo_REQ":
                return resp("ServiceInfo_RESP", returned(0, 0, null), el("AdditionalData",
                        el("FAQ", val("Type", "URL") + val("Payload", "http://127.0.0.1/faq"))
                                + el("TermsAndConditions", val("Type", "URL") + val("Payload", "http://127.0.0.1/terms"))
                                + el("RGPD", val("Type", "URL") + val("Payload", "http://127.0.0.1/rgpd"))
                                + val("SupportEmail", "support@localhost")));
            case "SSEEligibility_REQ":
            case "PendingAction_REQ":
            case "UserDataPushUpdate_REQ":
            case "UserIDVerification_REQ":
            case "UserIDVerificationCheck_REQ":
                return resp(op.replace("_REQ", "_RESP"), returned(0, 0, null),
                        op.startsWith("PendingAction") ? el("AdditionalData", val("Action", pendingAction)) : "");
            case "ServiceInstantiation_REQ":
            case "ServiceIdentification_REQ":
            case "ServicePrePerso_REQ":
            case "ServiceTokenUpdate_REQ":
            case "ServiceInvalidation_REQ": {
                String step = op.replace("_REQ", "");
                boolean known = services.containsKey(serviceId) && !"ServiceInvalidation".equals(services.get(serviceId));
                if (!step.equals("ServiceInstantiation") && !known) {
                    return resp(step + "_RESP", returned(4, 3, "Service not instantiated"), "");
                }
                services.put(serviceId, step);
                return resp(step + "_RESP", returned(0, 0, null), execute(step, serviceId));
            }
            case "ServicePerso_REQ":
                services.put(serviceId, "ServicePerso");
                return global(returned(0, 0, null) + el("ServicePerso_RESP", execute("ServicePerso", serviceId)));
            case "TariffList_REQ":
                // One command for the card (a challenge) before the list is given.
                tariffListAsked = true;
                return el("APDUList", "<CAPDU id=\"1\">0084000008</CAPDU>");
            case "TariffSelection_REQ":
            case "TariffSelectionWithCoupon_REQ": {
                long number = nextTransaction++;
                transactions.put(number, 0);
                return resp(op.replace("_REQ", "_RESP"), returned(0, 0, null), el("AdditionalData",
                        val("TransactionNumber", number) + el("PaymentMethod", val("Id", text(req, "Content", "PaymentMethod", "Id"))
                                + val("RedirectionInfo", url + "/payment?transaction=" + number))));
            }
            case "LoadTariff_REQ":
            case "LoadTariffWithCoupon_REQ": {
                String number = text(req, "Content", "TransactionNumber");
                if (number == null || !transactions.containsKey(Long.valueOf(number))) {
                    return global(returned(5, 3, "Unknown transaction"));
                }
                transactions.put(Long.valueOf(number), 1);
                return global(returned(0, 0, null) + el("TariffLoadRecap", el("AdditionalData", val("TransactionNumber", number))));
            }
            case "TransactionStatus_REQ": {
                String list = "";
                Element numbers = child(child(req, "Content"), "TransactionNumberList");
                for (int i = 0; numbers != null && i < numbers.getChildCount(); i++) {
                    Element item = numbers.getElement(i);
                    if (item == null) continue;
                    Long number = Long.valueOf(text(item, "TransactionNumber"));
                    list += el("TariffLoadRecap", el("AdditionalData", val("TransactionNumber", number)
                            + el("TransactionNumberList", el("TransactionItem", val("TransactionNumber", number)
                                    + val("TransactionNumberState", transactions.getOrDefault(number, -1))))));
                }
                return resp("TransactionStatus_RESP", returned(0, 0, null), el("AdditionalData", el("TransactionResultList", list)));
            }
            case "CheckCoupon_REQ": {
                String coupon = text(req, "Content", "CouponValue");
                int result = coupon != null && coupons.contains(coupon) ? 0 : 1;
                return global(returned(0, 0, null) + el("CheckCoupon_RESP", returned(0, 0, null)
                        + el("AdditionalData", val("CouponVerificationResult", result))));
            }
            case "CommandResult":
            case "ExecutionResult":
            case "ValidationAndDumpInfo_REQ":
                if (op.startsWith("Validation")) {
                    validations++;
                    return resp("ValidationAndDumpInfo_RESP", returned(0, 0, null), "");
                }
                if (op.equals("CommandResult") && tariffListAsked) {
                    tariffListAsked = false;
                    String list = "";
                    for (Map<String, String> tariff : tariffs) {
                        String fields = "";
                        for (Map.Entry<String, String> field : tariff.entrySet()) {
                            if (!field.getKey().equals("id") && !field.getKey().equals("PaymentMethods")) fields += val(field.getKey(), field.getValue());
                        }
                        String methods = "";
                        for (String method : tariff.getOrDefault("PaymentMethods", "").split(",")) {
                            if (method.contains("=")) methods += el("PaymentMethod", val("Id", method.split("=")[0]) + val("Name", method.split("=")[1]));
                        }
                        list += "<Tariff id=\"" + tariff.get("id") + "\">" + fields + el("PaymentMethodList", methods) + "</Tariff>";
                    }
                    return global(returned(0, 0, null) + el("TariffList_RESP", el("AdditionalData", list)));
                }
                return global(returned(0, 0, null));
            default:
                throw new IllegalArgumentException("Unknown operation " + op);
        }
    }

    /**
     * The card-management answer of a service step: a fresh challenge, the service's counter and AID,
     * this server's certificate, and authenticators and a signature computed with its key.
     */
    private String execute(String step, String serviceId) {
        int counter = counters.merge(serviceId, 1, Integer::sum);
        byte[] challenge = new byte[8];
        random.nextBytes(challenge);
        String aid = b64(hex("A0000004040" + serviceId));
        String certificateComp = val("Certificate", b64(certificate)) + val("Complement", b64(mac("complement", serviceId)));
        return el("Execute", val("Status", 0) + val("Signature", b64(mac(step, serviceId + ":" + counter)))
                + el("HE00003004", val("Counter", b64(new byte[] {0, (byte) (counter >> 8), (byte) counter})))
                + el("HE00004003", val("Certificate", b64(certificate)))
                + el("HE00004001", val("AMChallenge", b64(challenge)))
                + el("HE00008101", certificateComp) + el("HE00008102", certificateComp) + el("HE00008103", certificateComp)
                + el("HE00003003", val("AID", aid))
                + el("APPLICATIONS", el("Application", el("HE00003003", val("AID", aid))
                        + el("HE00005000", val("Authenticator", b64(mac("application", serviceId))))
                        + el("HE00004002", val("Authenticator", b64(mac("perso", serviceId)))))));
    }

    private byte[] mac(String purpose, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal((purpose + ":" + data).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }

    private static String b64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    private static String resp(String name, String returnedData, String rest) {
        return "<" + name + " xmlns=\"" + NS + "\">" + returnedData + rest + "</" + name + ">";
    }

    private static String global(String content) {
        return resp("GlobalResponse", "", content);
    }

    private static String returned(int code, int type, String message) {
        return el("ReturnedData", val("ExecutionCode", code) + val("MessageType", type) + val("Message", message));
    }

    private static String el(String name, String inner) {
        return "<" + name + ">" + inner + "</" + name + ">";
    }

    /** A text element; left out when value is null. */
    private static String val(String name, Object value) {
        return value == null ? "" : el(name, esc(value.toString()));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Element child(Element e, String name) {
        if (e == null) return null;
        int i = e.indexOf(null, name, 0);
        return i < 0 ? null : e.getElement(i);
    }

    private static String text(Element e, String... path) {
        for (String name : path) e = child(e, name);
        if (e == null) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < e.getChildCount(); i++) if (e.getText(i) != null) sb.append(e.getText(i));
        return sb.toString();
    }

    private static String firstText(Element e, String[]... paths) {
        for (String[] path : paths) {
            String t = text(e, path);
            if (t != null) return t;
        }
        return null;
    }
}
