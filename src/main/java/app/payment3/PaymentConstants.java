/*
 * Card networks and authorization methods for a card payment request; PaymentDataRequest copies
 * PAN_AUTH_METHODS into its allowedAuthMethods.
 */
package app.payment3;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public abstract class PaymentConstants {
	  public static final ArrayList CARD_NETWORKS = CollectionsKt.arrayListOf(new String[] { 
	        "AMEX", "DISCOVER", "INTERAC", "JCB", "MASTERCARD", "VISA" });
	  
	  public static final List PAN_AUTH_METHODS = CollectionsKt.listOf(new String[] {
	        "PAN_ONLY", "CRYPTOGRAM_3DS" });
}
