/*
 * Fetches, for one service, the tariffs a coupon gives access to and returns them in a
 * CouponListReturnedData together with an execution code and a coupon state. fetchCouponList
 * passes a series of gates in order: an offline install check, a connection check, pending
 * actions, a second install check, app scope start and a near-expiry check. Only then does it make
 * a blocking Retrofit call that carries an UPDATE_CARD dump. On API success each tariff is saved
 * through the shared tariff repository and also converted into a TariffWithDiscount for the
 * result. Exceptions go to toTreat, and the result is returned with the last code that was set.
 */
package coupon.fetch;

import android.content.Context;

import eu.zensarel.sdkticketing.coupon.domain.entities.GetTariffListWithCouponRESP;
import eu.zensarel.sdkticketing.validation.domain.entities.DUMP_TYPE;
import app.repo.TicketingCore;
import app.serviceinfo.ServiceOperations;
import app.startup.AppScope;
import app.ticketing.PendingActionExecutor;
import app.ticketing3.TicketServiceUtils;
import app.timing.NumberParser;
import eu.zensarel.sdkticketing.coupon.infra.httpgateway.HttpCouponGateway;
import errors.ErrorMapper;
import install.ServiceInstallLauncher;
import apiresult.ByteOps;
import execution.CallCounter;
import kotlin.collections.CollectionsKt;
import tariff.update.TariffUpdater;
import ticket.dump.TicketDumps;
import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall;

import com.bumptech.glide.TariffConverter;

import eu.zensarel.sdkticketing.CallerCredentials;
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import eu.zensarel.sdkticketing.corelibfunctions.services.entities.GetServiceListModeEnum;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager;
import eu.zensarel.sdkticketing.tariff.domain.entities.Article;
import eu.zensarel.sdkticketing.tariff.domain.entities.TariffInfo;
import eu.zensarel.sdkticketing.types.coupon.CouponStateEnum;
import eu.zensarel.sdkticketing.types.functionexecution.CouponListReturnedData;
import eu.zensarel.sdkticketing.types.tariff.Discount;
import eu.zensarel.sdkticketing.types.tariff.TariffWithDiscount;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public abstract class CouponListLoader {
    /**
     * str2 is the service id throughout: it is parsed for the connection check, used to fetch the
     * dump and stored on each saved tariff. str3 is the language, and str is only forwarded as the
     * first argument of the coupon request.
     */
    public static CouponListReturnedData fetchCouponList(String str, String str2, String str3, CallerCredentials callerCredentials, Context context) {
        Discount discount;
        Article article;
        Intrinsics.checkNotNullParameter(str3, "language");
        Intrinsics.checkNotNullParameter(context, "context");
        CouponListReturnedData couponListReturnedData = new CouponListReturnedData();
        // Starting with the unknown-error code means that an exception thrown before any later
        // assignment leaves this code in the returned result.
        couponListReturnedData.executionCode = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
        try {
            GetServiceListModeEnum getServiceListModeEnum = GetServiceListModeEnum.OFFLINE;
            // If the service is not reported installed in OFFLINE mode, the code is set to 7 and
            // nothing further is attempted.
            if (!ServiceOperations.checkServiceInstalled(str2, str3, callerCredentials, context, getServiceListModeEnum)) {
                couponListReturnedData.executionCode = 7;
            } else {
                // When parseIntOrNull yields null, the connection check receives 0 as the service
                // number.
                Integer e = NumberParser.parseIntOrNull(str2);
                if (!ServiceInstallLauncher.checkConnection(e != null ? e.intValue() : 0, context, callerCredentials, str3)) {
                    couponListReturnedData.executionCode = GlobalReturnEnum.NEED_INTERNET_CONNECTION.getCode();
                } else {
                    PendingActionExecutor.executePendingAction(context, callerCredentials, str2, str3);
                    // The install check is repeated after the pending actions run, so the request
                    // is only made if the service is still reported installed at that point.
                    if (!ServiceOperations.checkServiceInstalled(str2, str3, callerCredentials, context, getServiceListModeEnum)) {
                                couponListReturnedData.executionCode = 7;
                    } else {
                        AppScope.start(context);
                        // If isNearExpiry is true for the service, no request is sent and the
                        // result carries NEED_INTERNET_CONNECTION, the same code a failed
                        // connection check gives.
                        if (!TicketServiceUtils.isNearExpiry(str2)) {
                            HttpCouponGateway couponApi = RetrofitManager.Companion.createEventService(RetrofitManager.Companion.getInstance());
                            TicketDumps.DumpFetcher fetcher = TicketDumps.fetcher;
                            DUMP_TYPE dumpType = DUMP_TYPE.UPDATE_CARD;
                            fetcher.getClass();
                            // execute() runs the call synchronously, so this method blocks the
                            // calling thread until the server answers. The UPDATE_CARD dump is
                            // fetched first and sent along with the credentials, language and
                            // service id.
                            Response response = couponApi.getTariffListWithCoupon(str, str2, str3, callerCredentials, TicketDumps.DumpFetcher.fetchDump(dumpType, str2, context)).execute();
                            // A non-2xx HTTP status becomes SERVER_ERROR, and couponStateFor
                            // derives the coupon state from that same code.
                            if (!response.isSuccessful()) {
                                int code = GlobalReturnEnum.SERVER_ERROR.getCode();
                                couponListReturnedData.executionCode = code;
                                couponListReturnedData.couponState = CallCounter.couponStateFor(code);
                            } else {
                                GetTariffListWithCouponRESP tariffResponse = (GetTariffListWithCouponRESP) response.body();
                                // An HTTP success can still be an API failure: the body's returned
                                // data, or null when there is no body, is judged by isSucceeded.
                                if (!ByteOps.isSucceeded(tariffResponse != null ? tariffResponse.getReturnedDataForApiCall() : null)) {
                                    GetTariffListWithCouponRESP tariffResponse2 = (GetTariffListWithCouponRESP) response.body();
                                    ReturnedDataForApiCall returnedDataForApiCall;
                                    Integer resultCode;
                                    int code2;
                                    // The API's own execution code is translated by ErrorMapper
                                    // when present; a missing body, missing returned data or
                                    // missing code falls back to SERVER_ERROR.
                                    if (tariffResponse2 != null && (returnedDataForApiCall = tariffResponse2.getReturnedDataForApiCall()) != null && (resultCode = returnedDataForApiCall.getExecutionCode()) != null) {
                                        code2 = ErrorMapper.toExecutionCode(resultCode);
                                    } else {
                                        code2 = GlobalReturnEnum.SERVER_ERROR.getCode();
                                    }
                                    couponListReturnedData.executionCode = code2;
                                    couponListReturnedData.couponState = CallCounter.couponStateFor(code2);
                                } else {
                                    GetTariffListWithCouponRESP tariffResponse3 = (GetTariffListWithCouponRESP) response.body();
                                    if (tariffResponse3 != null) {
                                        TariffInfo[] infoArr = tariffResponse3.getTariffs();
                                        if (infoArr != null) {
                                            // Each tariff is saved before any conversion happens.
                                            // A null repository skips the save, and an exception
                                            // on one tariff is handled by toTreat without stopping
                                            // the others.
                                            for (TariffInfo tariffInfo : infoArr) {
                                                TicketingCore ticketingCore = TicketingCore.Companion.getInstance();
                                                Intrinsics.checkNotNullParameter(tariffInfo, "tariffInfo");
                                                try {
                                                    TariffUpdater tariffUpdater = ticketingCore.tariffRepository;
                                                    if (tariffUpdater != null) {
                                                        tariffUpdater.updateTariff(tariffInfo, str2);
                                                    }
                                                } catch (Exception e2) {
                                                    ExceptionExtensionKt.toTreat(e2);
                                                }
                                            }
                                        }
                                    }
                                    // The body is read again for conversion. A null body or a null
                                    // tariff array leaves the empty array, so a successful result
                                    // never has a null list.
                                    GetTariffListWithCouponRESP tariffResponse4 = (GetTariffListWithCouponRESP) response.body();
                                    TariffInfo[] infoArr2 = tariffResponse4 != null ? tariffResponse4.getTariffs() : null;
                                    TariffWithDiscount[] tariffWithDiscountArr = new TariffWithDiscount[0];
                                    if (infoArr2 != null) {
                                        ArrayList arrayList = new ArrayList(infoArr2.length);
                                        for (TariffInfo tariffInfo2 : infoArr2) {
                                            Intrinsics.checkNotNullParameter(tariffInfo2, "<this>");
                                            TariffWithDiscount tariffWithDiscount = new TariffWithDiscount();
                                            try {
                                                tariffWithDiscount.setTariff(TariffConverter.convert(tariffInfo2));
                                                List<Article> articles = tariffInfo2.getArticles();
                                                // The discount comes only from the first article. A
                                                // null or empty article list, or a first article
                                                // without a discount, yields a new default Discount;
                                                // for example, articles [A with d1, B with d2] give
                                                // d1.
                                                if (articles == null || (article = (Article) CollectionsKt.firstOrNull(articles)) == null || (discount = article.getDiscount()) == null) {
                                                    discount = new Discount();
                                                }
                                                tariffWithDiscount.setDiscount(discount);
                                            } catch (Exception e2) {
                                                ExceptionExtensionKt.toTreat(e2);
                                            }
                                            // The entry is added even if conversion threw, so the
                                            // output keeps one element per input tariff, possibly
                                            // with its tariff or discount left unset.
                                            arrayList.add(tariffWithDiscount);
                                        }
                                        tariffWithDiscountArr = (TariffWithDiscount[]) arrayList.toArray(new TariffWithDiscount[0]);
                                        if (tariffWithDiscountArr == null) {
                                            tariffWithDiscountArr = new TariffWithDiscount[0];
                                        }
                                    }
                                    couponListReturnedData.tariffWithDiscountList = tariffWithDiscountArr;
                                    // These two values are set only once the whole success branch
                                    // has finished; an exception in getTariffs or toArray reaches
                                    // the outer catch and leaves the unknown-error code in place.
                                    couponListReturnedData.couponState = CouponStateEnum.VALID_COUPON.getState();
                                    couponListReturnedData.executionCode = GlobalReturnEnum.SUCCESS.getCode();
                                }
                            }
                        } else {
                            couponListReturnedData.executionCode = GlobalReturnEnum.NEED_INTERNET_CONNECTION.getCode();
                        }
                    }
                }
            }
        } catch (Exception e3) {
            // Any exception from the gates, the network call or the response handling ends up
            // here, and the result is still returned with whatever code it held.
            ExceptionExtensionKt.toTreat(e3);
        }
        return couponListReturnedData;
    }
}
