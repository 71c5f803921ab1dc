/*
 * Shared string constants: keys for extras and settings, custom-scheme redirect URLs, service page
 * names, and the production and test base URLs. Several fields are not final, so any code can
 * reassign them at runtime.
 */
package com.op.android.utils;

/**
 * The Class OPConstants.
 */
public class OPConstants
{
    /* String constants */
    public static String BLZ_SEPARATOR = "BLZ";
    public static final String KEY_CHARSET = "key_charset";

    public static final String PAY_DATA = "PAY_DATA";
    public static final String HTML = "HTML";
    public static final String HTML_DECODED = "HTML_DECODED";
    public static final String RESPONSE = "RESPONSE";

    /**
     * All three use the custom paylib scheme and differ only in their final path segment.
     */
    public static final String EXCEPTIONURL = "paylib://redirect/exception";
    public static final String ACCEPTURL = "paylib://redirect/accept";
    public static final String DECLINEURL = "paylib://redirect/decline";
    
    public static final String MODE_WEB_VIEW 		= "MODE_WEB_VIEW";
    public static final String MODE_WEB_AUTH 		= "MODE_WEB_AUTH";
    
    public static final String RESULT_WEB_AUTH 		= "RESULT_WEB_AUTH";
    public static final String RESULT_3D_SEC 		= "RESULT_3D_SEC";
    
    public static final String STARTUP_MSG 			= "STARTUP_MSG";

    public static final String CARDS = "CARDS";
	public static final String CREDENTIALS = "CREDENTIALS";

    public static final String EXTRA_VISUAL_MASTER = "VISUAL_MASTER";
    /**
     * The stored values differ from the constant names (CRD rather than CARD); the strings, not
     * the names, are what get stored.
     */
    public static final String CARD_WITH_HIDDEN_CVC = "CRD_WITH_HIDDEN_CVC";
    public static final String CARD_WITH_OPTIONAL_CVC = "CRD_WITH_OPTIONAL_CVC";

    /**
     * Relative page names without a leading slash; both default base URLs end with a slash.
     */
    public static String SERVICE_PATH_ALIAS_GATEWAY =  "alias_gateway.asp";
    public static String SERVICE_PATH_ORDER_REQUEST =  "orderdirect.asp";
    public static String SERVICE_PATH_ORDER_INFO = "querydirect.asp";
    
    public static String PAYMENT_SELECTION_TYPE = "PAY_SEL_TYPE";
    public static String PAYMENT_SELECTION_BRAND = "PAY_SEL_BRAND";

    /**
     * Not final, so the base URLs can be changed at runtime; every later request uses the current
     * value. The system properties op.url.prod and op.url.test replace the defaults.
     */
    public static String URL_PROD = System.getProperty("op.url.prod", "https://secure.ogone.com/ncol/prod/");
    public static String URL_TEST = System.getProperty("op.url.test", "https://secure.ogone.com/ncol/test/");

}
