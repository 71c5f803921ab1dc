/*
 * Chooses a tariff service for a service id and caches it in one static field shared by every
 * caller. Id "164" yields a CalypsoTariffService built on the given context, any other id stores
 * null, and a failure keeps whatever the field held before.
 */
package eu.zensarel.sdkticketing;

import app.remote.CalypsoTariffService;
import app.remote.CardTariffParser;
import app.remote.TariffQueryService;

import app.util.AppUtils;

import android.content.Context;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.GlobalConfigKt;

public final class CardServiceProvider {
   public static final CardServiceProvider.ProviderHolder providerHolder = new CardServiceProvider.ProviderHolder();
   public static final CardServiceProvider instance;
   public static TariffQueryService cardService;

   static {
      instance = new CardServiceProvider();
   }

   public static TariffQueryService getCardService(Context context, String serviceId) {
      try {
         AppUtils.logVerbose("GET CARD INSTANCE FOR SERVICE ID ".concat(serviceId));
         TariffQueryService cardInstance;
         if (serviceId.equals("164")) {
            cardInstance = new CalypsoTariffService(context);
         } else {
            boolean debugBuild = GlobalConfigKt.isDebugBuild;
            cardInstance = serviceId.equals("164") ? new CardTariffParser(context) : null;
         }
         // The field is overwritten on each call that gets this far, so a call with another id
         // also clears an earlier service. If serviceId is null, concat throws before this line,
         // toTreat handles the exception and the earlier value is returned.
         cardService = cardInstance;
      } catch (Exception exception) {
         ExceptionExtensionKt.toTreat(exception);
      }

      return cardService;
   }

   public static final class ProviderHolder {

      public static CardServiceProvider getInstance() {
         return CardServiceProvider.instance;
      }
   }
}
