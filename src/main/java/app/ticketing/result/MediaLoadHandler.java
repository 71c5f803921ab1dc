/*
 * Turns the three arguments of an asynchronous result into LiveData events on an NfcViewModel,
 * with the actionId chosen at construction picking which result is handled. Id 0 reads a success
 * flag, a ReceiptsResult and an error, and posts an ItemsResult. Id 1 reads a TicketItem array and
 * an error, posts a ListResult, and on success also posts the tariffs. Any other id reads a
 * success flag and a media response, stores the response and a formatted serial on the view model,
 * and posts the card's contracts. Every branch returns Unit.INSTANCE.
 */
package app.ticketing.result;

import kotlin.Unit;
import androidx.lifecycle.MutableLiveData;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import kotlin.jvm.functions.Function3;
import app.oneshot.OneShotValue;
import app.ticketing.order.Receipt;
import app.ticketing.order.ReceiptsResult;
import app.ticket.model.TicketItem;
import app.media.model.ContractInfo;
import app.media.model.MediaInfo;
import app.media.model.MediaInfoWebApiResponse;
import eu.zensarel.rceandroidlibrary.shared.entities.error.ExceptionMessage;
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType;
import kotlin.collections.ArraysKt;
import install.ServiceInstallLauncher;
import bytes.ByteOps;
import kotlin.jvm.internal.Intrinsics;

public final class MediaLoadHandler implements Function3 {
    public final int actionId;
    public final NfcViewModel viewModel;

    public MediaLoadHandler(NfcViewModel nfcViewModel, int actionId) {
        this.actionId = actionId;
        this.viewModel = nfcViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int actionId = this.actionId;
        String noSerial = null;
        Receipt[] noReceipts = null;
        ExceptionMessage errorDetail = null;
        Unit result = Unit.INSTANCE;
        NfcViewModel viewModel = this.viewModel;
        switch (actionId) {
            case 0:
                {
                    MutableLiveData receipts = viewModel.errorEvent;
                    // The flag is unboxed directly, so it must be non-null for this branch to run.
                    boolean success = (Boolean) obj;
                    ReceiptsResult receiptsResult = (ReceiptsResult) obj2;
                    ErrorResponseType errorResponse = (ErrorResponseType) obj3;
                    // Success needs both a true flag and no error, so a true flag that comes with
                    // an error still takes the error branch below.
                    if (success && errorResponse == null) {
                        // A successful call that returns no receipts result is reported as
                        // Error(255), the same generic code used when no error detail exists.
                        if (receiptsResult == null) {
                            ItemsResult.Error error = new ItemsResult.Error(255);
                            receipts.postValue(new OneShotValue(error));
                        } else {
                            Receipt[] receiptArr = receiptsResult.getReceipts();
                            if (receiptArr != null) {
                                // Scale every amount down by 100
                                for (Receipt receipt : receiptArr) {
                                    double amount = receipt.getAmount();
                                    double divisor = 100;
                                    // Example: a stored amount of 1250.0 becomes 12.5. The
                                    // receipts are changed in place, so the sorted array built
                                    // below holds these same scaled objects.
                                    receipt.setAmount(amount / divisor);
                                    receipt.setVatPrice(receipt.getVatPrice() / divisor);
                                    receipt.setPrice(receipt.getPrice() / divisor);
                                    receipt.setVatRate(receipt.getVatRate() / divisor);
                                }
                            }
                            Receipt[] unsorted = receiptsResult.getReceipts();
                            // Sorted with PriorityComparator into a new array; a null receipt list
                            // gives Success with null items.
                            Receipt[] sorted = unsorted != null ? (Receipt[]) ArraysKt.sortedWith(unsorted, new PriorityComparator()).toArray(new Receipt[0])
                                    : noReceipts;
                            ItemsResult.Success success1 = new ItemsResult.Success(sorted);
                            receipts.postValue(new OneShotValue(success1));
                        }
                    } else {
                        if (errorResponse != null) {
                            // getExceptionMessageObject may itself return null, which the code
                            // choice below covers.
                            errorDetail = errorResponse.getExceptionMessageObject();
                        }
                        // A failure without an error detail posts the generic error code 255.
                        int code = errorDetail != null ? errorDetail.getResponseCode() : 255;
                        ItemsResult.Error error = new ItemsResult.Error(code);
                        receipts.postValue(new OneShotValue(error));
                    }
                    return result;
                }
            case 1:
                {
                    MutableLiveData tickets = viewModel.infoEvent;
                    TicketItem[] items = (TicketItem[]) obj2;
                    ErrorResponseType errorResponse = (ErrorResponseType) obj3;
                    // The error is checked first, so the items are ignored whenever an error is
                    // present, and a missing array only counts as a failure when no error came
                    // with it.
                    if (errorResponse != null) {
                        int code = errorResponse.getExceptionMessageObject().getResponseCode();
                        ListResult.Error error = new ListResult.Error(code);
                        tickets.postValue(new OneShotValue(error));
                    } else if (items == null) {
                        ListResult.Error error = new ListResult.Error(255);
                        tickets.postValue(new OneShotValue(error));
                    } else {
                        ListResult.Success success = new ListResult.Success(items);
                        tickets.postValue(new OneShotValue(success));
                        // Only this success path updates tariffs, so a failed load leaves the
                        // value the LiveData already held.
                        viewModel.tariffs.postValue(items);
                    }
                    return result;
                }
            default:
                {
                    boolean success = (Boolean) obj;
                    // The library answers with its MediaManager: the app's model is read from the same JSON.
                    MediaInfoWebApiResponse mediaResponse = obj2 == null ? null : new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(obj2), MediaInfoWebApiResponse.class);
                    // A false flag, an absent response or missing details posts nothing at all and
                    // leaves cardReader and mediaSerial unchanged.
                    if (success && mediaResponse != null && mediaResponse.getMediaInfoWebApiDetails() != null) {
                        viewModel.cardReader = mediaResponse;
                        MediaInfo media = mediaResponse.getMediaInfoWebApiDetails();
                        String serialNumber;
                        if (media != null) {
                            serialNumber = media.getMediaSerialNumber();
                        } else {
                            serialNumber = null;
                        }
                        try {
                            ByteOps.log("MEDIA SERIAL NUMBER IS " + serialNumber);
                            // A serial made of digits is parsed to a long and formatted. A
                            // non-numeric serial makes parseLong throw, and the catch then stores
                            // the raw string instead and logs it a second time.
                            viewModel.mediaSerial = serialNumber != null ? ServiceInstallLauncher.formatSerialNumber(Long.parseLong(serialNumber)) : noSerial;
                        } catch (Exception e) {
                            ExceptionExtensionKt.toTreat(e);
                            ByteOps.log("MEDIA SERIAL NUMBER IS " + serialNumber);
                            viewModel.mediaSerial = serialNumber;
                        }
                        MutableLiveData contracts = viewModel.detectedEvent;
                        MediaInfo media1 = mediaResponse.getMediaInfoWebApiDetails();
                        ContractInfo[] contractArr;
                        // A missing contract list is posted as an empty array, so observers of
                        // detectedEvent never receive null from here.
                        if (media1 == null || (contractArr = media1.getContractInfo()) == null) {
                            contractArr = new ContractInfo[0];
                        }
                        contracts.postValue(new OneShotValue(contractArr));
                    }
                    return result;
                }
        }
    }
}
