package app.payment3;

import collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class PaymentConstants {
	  /**
	   * Six card networks in a mutable list, so callers can copy or adjust the set they allow.
	   */
	  public static final ArrayList CARD_NETWORKS = CollectionUtils.arrayListOf(new String[] { 
	        "AMEX", "DISCOVER", "INTERAC", "JCB", "MASTERCARD", "VISA" });
	  
	  /**
	   * Both authentication methods are allowed by default.
	   */
	  public static final List PAN_AUTH_METHODS = CollectionUtils.listOf(new String[] {
	        "PAN_ONLY", "CRYPTOGRAM_3DS" });
}
