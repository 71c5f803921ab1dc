/*
 * Lazily creates and caches one gateway per area (basket, card, payment, service, tariff, token),
 * choosing the Tisseo or Rla implementation from BuildConfig.CURRENT_FLAVOR. Each getter builds
 * its gateway on the first successful call from the coroutine scope, web-API context and Android
 * context passed then; later calls return the cached object. The getters are independent of one
 * another and need no particular call order. For a flavor other than TISSEO or RLA, every getter
 * throws and its cache stays null.
 */
package eu.zensarel.rceandroidlibrary.shared.injection;

import android.content.Context;

import eu.zensarel.rceandroidlibrary.BuildConfig;
import eu.zensarel.rceandroidlibrary.functions.basket.BasketGateway;
import eu.zensarel.rceandroidlibrary.functions.basket.implementation.RlaBasketGateway;
import eu.zensarel.rceandroidlibrary.functions.basket.implementation.TisseoBasketGateway;
import eu.zensarel.rceandroidlibrary.functions.card.CardGateway;
import eu.zensarel.rceandroidlibrary.functions.card.implementation.RlaCardGateway;
import eu.zensarel.rceandroidlibrary.functions.card.implementation.TisseoCardGateway;
import eu.zensarel.rceandroidlibrary.functions.payment.PaymentGateway;
import eu.zensarel.rceandroidlibrary.functions.payment.implementation.RlaPaymentGateway;
import eu.zensarel.rceandroidlibrary.functions.payment.implementation.TisseoPaymentGateway;
import eu.zensarel.rceandroidlibrary.functions.service.ServiceGateway;
import eu.zensarel.rceandroidlibrary.functions.service.implementation.RlaServiceGateway;
import eu.zensarel.rceandroidlibrary.functions.service.implementation.TisseoServiceGateway;
import eu.zensarel.rceandroidlibrary.functions.tariff.TariffGateway;
import eu.zensarel.rceandroidlibrary.functions.tariff.implementation.RlaTariffGateway;
import eu.zensarel.rceandroidlibrary.functions.tariff.implementation.TisseoTariffGateway;
import eu.zensarel.rceandroidlibrary.functions.token.TokenGateway;
import eu.zensarel.rceandroidlibrary.functions.token.implementation.RlaTokenGateway;
import eu.zensarel.rceandroidlibrary.functions.token.implementation.TisseoTokenGateway;
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi;
import eu.zensarel.rceandroidlibrary.shared.flavor.FLAVOR;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class GatewayProvider {
    /**
     * Singleton holder; every getter and cache is static, so callers can use the class directly
     * without going through this instance.
     */
    public static final GatewayProvider INSTANCE = new GatewayProvider();
    /**
     * Each cache is null until its getter first succeeds, and nothing in this class clears it
     * again, so once built a gateway lives as long as the class stays loaded.
     */
    private static BasketGateway basketGateway = null;
    private static CardGateway cardGateway = null;
    private static PaymentGateway paymentGateway = null;
    private static ServiceGateway serviceGateway = null;
    private static TariffGateway tariffGateway = null;
    private static TokenGateway tokenGateway = null;

    private GatewayProvider() {
    }

    /**
     * Only the first successful call's arguments reach the gateway: if the first call passes scope
     * A and a later one scope B, both return the gateway built with A. Later arguments are still
     * null-checked but otherwise ignored.
     */
    public static BasketGateway getBasketGatewayInstance(CoroutineScope coroutineScope, ContextWebApi contextWebApi, Context context) throws Exception {
        BasketGateway gateway;
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(contextWebApi, "contextWebApi");
        Intrinsics.checkNotNullParameter(context, "context");
        // Lazy creation: the flavor is examined only while the cache is empty, so the
        // implementation is chosen once.
        if (basketGateway == null) {
            FLAVOR flavor = BuildConfig.CURRENT_FLAVOR;
            FLAVOR tisseoFlavor = FLAVOR.TISSEO;
            // Enum constants are singletons, so the reference comparison identifies the flavor
            // exactly.
            if (flavor == tisseoFlavor) {
                gateway = new TisseoBasketGateway(coroutineScope, contextWebApi, context);
            } else {
                FLAVOR rlaFlavor = FLAVOR.RLA;
                if (flavor == rlaFlavor) {
                    gateway = new RlaBasketGateway(coroutineScope, contextWebApi, context);
                } else {
                    // Thrown before the cache is assigned, so the field stays null and every later
                    // call repeats the check and throws again.
                    throw new Exception("Unmanaged new gateway instance");
                }
            }
            basketGateway = gateway;
        }
        BasketGateway instance = basketGateway;
        // The field was assigned a freshly built gateway above or was already non-null, so this
        // check only satisfies the non-null return type.
        Intrinsics.checkNotNull(instance);
        return instance;
    }

    /**
     * Same create-once-then-cache behavior as the basket getter, for the card gateway; the first
     * call's scope and contexts are kept.
     */
    public static CardGateway getCardGatewayInstance(CoroutineScope coroutineScope, ContextWebApi contextWebApi, Context context) throws Exception {
        CardGateway gateway;
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(contextWebApi, "contextWebApi");
        Intrinsics.checkNotNullParameter(context, "context");
        if (cardGateway == null) {
            FLAVOR flavor = BuildConfig.CURRENT_FLAVOR;
            FLAVOR tisseoFlavor = FLAVOR.TISSEO;
            if (flavor == tisseoFlavor) {
                gateway = new TisseoCardGateway(coroutineScope, contextWebApi, context);
            } else {
                FLAVOR rlaFlavor = FLAVOR.RLA;
                if (flavor == rlaFlavor) {
                    gateway = new RlaCardGateway(coroutineScope, contextWebApi, context);
                } else {
                    throw new Exception("Unmanaged new gateway instance");
                }
            }
            cardGateway = gateway;
        }
        CardGateway instance = cardGateway;
        Intrinsics.checkNotNull(instance);
        return instance;
    }

    /**
     * Unlike the other getters, this one declares no checked exception: the whole body runs inside
     * try, and any throwable, including the null-parameter failure and the unmanaged-flavor
     * Exception, leaves unchanged through sneakyThrow.
     */
    public static PaymentGateway getPaymentGatewayInstance(CoroutineScope coroutineScope, ContextWebApi contextWebApi, Context context) {
        try {
            PaymentGateway gateway;
            Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
            Intrinsics.checkNotNullParameter(contextWebApi, "contextWebApi");
            Intrinsics.checkNotNullParameter(context, "context");
            if (paymentGateway == null) {
                FLAVOR flavor = BuildConfig.CURRENT_FLAVOR;
                FLAVOR tisseoFlavor = FLAVOR.TISSEO;
                if (flavor == tisseoFlavor) {
                    gateway = new TisseoPaymentGateway(coroutineScope, contextWebApi, context);
                } else {
                    FLAVOR rlaFlavor = FLAVOR.RLA;
                    if (flavor == rlaFlavor) {
                        gateway = new RlaPaymentGateway(coroutineScope, contextWebApi, context);
                    } else {
                        // Still thrown before the cache is set, so a later call retries and fails
                        // the same way.
                        throw new Exception("Unmanaged new gateway instance");
                    }
                }
                paymentGateway = gateway;
            }
            PaymentGateway instance = paymentGateway;
            Intrinsics.checkNotNull(instance);
            return instance;
        } catch (Throwable thrown) {
            // The throw keyword lets the compiler see that this path ends; sneakyThrow itself
            // always throws and never returns a value.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same lazy caching for the service gateway; arguments after the first successful call are
     * only null-checked.
     */
    public static ServiceGateway getServiceGatewayInstance(CoroutineScope coroutineScope, ContextWebApi contextWebApi, Context context) throws Exception {
        ServiceGateway gateway;
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(contextWebApi, "contextWebApi");
        Intrinsics.checkNotNullParameter(context, "context");
        if (serviceGateway == null) {
            FLAVOR flavor = BuildConfig.CURRENT_FLAVOR;
            FLAVOR tisseoFlavor = FLAVOR.TISSEO;
            if (flavor == tisseoFlavor) {
                gateway = new TisseoServiceGateway(coroutineScope, contextWebApi, context);
            } else {
                FLAVOR rlaFlavor = FLAVOR.RLA;
                if (flavor == rlaFlavor) {
                    gateway = new RlaServiceGateway(coroutineScope, contextWebApi, context);
                } else {
                    throw new Exception("Unmanaged new gateway instance");
                }
            }
            serviceGateway = gateway;
        }
        ServiceGateway instance = serviceGateway;
        Intrinsics.checkNotNull(instance);
        return instance;
    }

    /**
     * Same lazy caching for the tariff gateway, with the same flavor choice and the same exception
     * for any other flavor.
     */
    public static TariffGateway getTariffGatewayInstance(CoroutineScope coroutineScope, ContextWebApi contextWebApi, Context context) throws Exception {
        TariffGateway gateway;
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(contextWebApi, "contextWebApi");
        Intrinsics.checkNotNullParameter(context, "context");
        if (tariffGateway == null) {
            FLAVOR flavor = BuildConfig.CURRENT_FLAVOR;
            FLAVOR tisseoFlavor = FLAVOR.TISSEO;
            if (flavor == tisseoFlavor) {
                gateway = new TisseoTariffGateway(coroutineScope, contextWebApi, context);
            } else {
                FLAVOR rlaFlavor = FLAVOR.RLA;
                if (flavor == rlaFlavor) {
                    gateway = new RlaTariffGateway(coroutineScope, contextWebApi, context);
                } else {
                    throw new Exception("Unmanaged new gateway instance");
                }
            }
            tariffGateway = gateway;
        }
        TariffGateway instance = tariffGateway;
        Intrinsics.checkNotNull(instance);
        return instance;
    }

    /**
     * Same lazy caching as the other getters, applied to the token gateway.
     */
    public static TokenGateway getTokenGatewayInstanceFor(CoroutineScope coroutineScope, ContextWebApi contextWebApi, Context context) throws Exception {
        TokenGateway gateway;
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(contextWebApi, "contextWebApi");
        Intrinsics.checkNotNullParameter(context, "context");
        if (tokenGateway == null) {
            FLAVOR flavor = BuildConfig.CURRENT_FLAVOR;
            FLAVOR tisseoFlavor = FLAVOR.TISSEO;
            if (flavor == tisseoFlavor) {
                gateway = new TisseoTokenGateway(coroutineScope, contextWebApi, context);
            } else {
                FLAVOR rlaFlavor = FLAVOR.RLA;
                if (flavor == rlaFlavor) {
                    gateway = new RlaTokenGateway(coroutineScope, contextWebApi, context);
                } else {
                    throw new Exception("Unmanaged new gateway instance");
                }
            }
            tokenGateway = gateway;
        }
        TokenGateway instance = tokenGateway;
        Intrinsics.checkNotNull(instance);
        return instance;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic type erasure removes the cast to T at runtime, so no ClassCastException occurs
        // and the original throwable propagates as is; the RuntimeException return type only
        // allows callers to write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
