/*
 * Drives the payment screen from three kinds of value, chosen by type. Type 0 takes an
 * UpdateStatusOrderEntityForWebView and loads the payment page into the web view. Type 1 takes a
 * LoadingState and switches progress bars, error dialogs or navigation. Any other type handles a
 * DialogChoice from a dialog. Types 0 and 1 unwrap the OneShotValue wrapper that PaymentViewModel
 * publishes and do nothing when take() gives null; the post-payment step also reads that view
 * model's transaction fields.
 */
package app.payment.ogone;

import kotlin.Unit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import eu.zensarel.nfcniceticket.ui.main.MainActivity;
import eu.zensarel.nfcniceticket.ui.payment.ogone.OgoneActivity;
import eu.zensarel.nfcniceticket.ui.payment.postpayment.PostPaymentActivity;
import app.ticketing.order.OrderInformation2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import bytes.ByteOps;
import codec.SerializationKt;
import app.ui.flow.ErrorDialogs;
import app.ui.DialogChoice;
import app.oneshot.OneShotValue;

import kotlin.NoWhenBranchMatchedException;

public final class OgoneStateHandler implements Function1 {
    public final int type;
    public final OgoneActivity activity;

    public OgoneStateHandler(OgoneActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        OgoneActivity activity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                OneShotValue oneShotValue = (OneShotValue) obj;
                int DEFAULT_INDEX = OgoneActivity.DEFAULT_INDEX;
                UpdateStatusOrderEntityForWebView updateStatusOrderEntityForWebView = (UpdateStatusOrderEntityForWebView) oneShotValue.take();
                if (updateStatusOrderEntityForWebView != null) {
                    kotlin.Pair apiResult = updateStatusOrderEntityForWebView.updateStatusOrderReturnedData;
                    // Dispatch uses the mode's value field, not its ordinal: 0 opens
                    // pspInformation as a URL, 1 renders it as HTML, and any other value changes
                    // nothing.
                    int i2 = updateStatusOrderEntityForWebView.updateStatusOrderEnum.value;
                    String str = "";
                    if (i2 == 0) {
                        View view2 = activity.webView;
                        if (view2 != null) {
                            view2.setVisibility(View.VISIBLE);
                        }
                        String str2 = null;
                        // The first element of the result pair is read as the order information;
                        // here it is used only for the debug log line.
                        if (((OrderInformation2) apiResult.getFirst()) != null) {
                            str2 = ((OrderInformation2) apiResult.getFirst()).getPspInformation();
                        }
                        ByteOps.debugLog("url LOADED AT START OF THE PROGRAM " + str2);
                        View toolbarProgressBar = activity.getToolbarProgressBar();
                        if (toolbarProgressBar != null) {
                            toolbarProgressBar.setVisibility(View.VISIBLE);
                        }
                        View progressBar = activity.getProgressBar();
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        // When the order information or its pspInformation is missing, str stays
                        // "" and the web view is asked to load an empty URL.
                        WebView webView = activity.webView;
                        if (webView != null) {
                            if (((OrderInformation2) apiResult.getFirst()) != null) {
                                String pspInformation = ((OrderInformation2) apiResult.getFirst()).getPspInformation();
                                if (pspInformation != null) {
                                    str = pspInformation;
                                }
                            }
                            webView.loadUrl(str);
                        }
                    } else if (i2 == 1) {
                        View view3 = activity.webView;
                        if (view3 != null) {
                            view3.setVisibility(View.VISIBLE);
                        }
                        View toolbarProgressBar2 = activity.getToolbarProgressBar();
                        if (toolbarProgressBar2 != null) {
                            toolbarProgressBar2.setVisibility(View.VISIBLE);
                        }
                        View progressBar2 = activity.getProgressBar();
                        if (progressBar2 != null) {
                            progressBar2.setVisibility(View.VISIBLE);
                        }
                        // In this mode pspInformation is page content: ByteOps.buildHtml turns it
                        // into markup, and a missing value leaves str empty, so a blank page is
                        // loaded.
                        if (((OrderInformation2) apiResult.getFirst()) != null) {
                            String pspInformation = ((OrderInformation2) apiResult.getFirst()).getPspInformation();
                            if (pspInformation != null) {
                                str = ByteOps.buildHtml(pspInformation);
                            }
                        }
                        WebView webView2 = activity.webView;
                        if (webView2 != null) {
                            // The base URL points at the app's mipmap resources, so relative
                            // references in the generated HTML resolve to bundled images; the data
                            // is declared as UTF-8 HTML.
                            webView2.loadDataWithBaseURL("file:///android_res/mipmap/", str, "text/html", "UTF-8", null);
                        }
                    }
                }
                return unit;
            case 1:
                OneShotValue oneShotValue2 = (OneShotValue) obj;
                int DEFAULT_INDEX2 = OgoneActivity.DEFAULT_INDEX;
                LoadingState loadingState = (LoadingState) oneShotValue2.take();
                if (loadingState != null) {
                    // Branches on the enum ordinal, so reordering or inserting LoadingState
                    // constants silently changes which branch runs; an ordinal above 4 throws.
                    switch (loadingState.ordinal()) {
                        case 0:
                            // Shows only the progress indicators while work runs, with the web
                            // view hidden.
                            View webView3 = activity.webView;
                            if (webView3 != null) {
                                webView3.setVisibility(View.GONE);
                            }
                            View toolbarProgressBar3 = activity.getToolbarProgressBar();
                            if (toolbarProgressBar3 != null) {
                                toolbarProgressBar3.setVisibility(View.VISIBLE);
                            }
                            View progressBar3 = activity.getProgressBar();
                            if (progressBar3 != null) {
                                progressBar3.setVisibility(View.VISIBLE);
                                return unit;
                            }
                            return unit;
                        case 1:
                            // Hides every view before the error dialog opens, then passes the
                            // state's own error code to the dialog.
                            View toolbarProgressBar4 = activity.getToolbarProgressBar();
                            if (toolbarProgressBar4 != null) {
                                toolbarProgressBar4.setVisibility(View.GONE);
                            }
                            View progressBar4 = activity.getProgressBar();
                            if (progressBar4 != null) {
                                progressBar4.setVisibility(View.GONE);
                            }
                            View webView4 = activity.webView;
                            if (webView4 != null) {
                                webView4.setVisibility(View.GONE);
                            }
                            ErrorDialogs.showError(activity, activity, loadingState.code, "CUSTOMER_ERROR_DIALOG_CLOSE_ACTIVITY_AND_GO_ON_MAIN_ACTION");
                            return unit;
                        case 2:
                            // Same teardown as the previous case, but the dialog gets a fixed code
                            // rather than one carried by the state.
                            View toolbarProgressBar5 = activity.getToolbarProgressBar();
                            if (toolbarProgressBar5 != null) {
                                toolbarProgressBar5.setVisibility(View.GONE);
                            }
                            View progressBar5 = activity.getProgressBar();
                            if (progressBar5 != null) {
                                progressBar5.setVisibility(View.GONE);
                            }
                            View webView5 = activity.webView;
                            if (webView5 != null) {
                                webView5.setVisibility(View.GONE);
                            }
                            // 1107: error code of APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND
                            ErrorDialogs.showError(activity, activity, 1107, "CUSTOMER_ERROR_DIALOG_CLOSE_ACTIVITY_AND_GO_ON_MAIN_ACTION");
                            return unit;
                        case 3:
                            View toolbarProgressBar6 = activity.getToolbarProgressBar();
                            if (toolbarProgressBar6 != null) {
                                toolbarProgressBar6.setVisibility(View.GONE);
                            }
                            View progressBar6 = activity.getProgressBar();
                            if (progressBar6 != null) {
                                progressBar6.setVisibility(View.GONE);
                            }
                            View webView6 = activity.webView;
                            if (webView6 != null) {
                                webView6.setVisibility(View.GONE);
                            }
                            // Gathers the transaction details from the view model into extras for
                            // PostPaymentActivity. The tariff objects are converted with
                            // SerializationKt.toSerializable and added only when present, while
                            // the string fields are added as they are. Renaming a key changes what
                            // the next screen receives.
                            Bundle bundle = new Bundle();
                            if (activity.getViewModel().tariff != null) {
                                bundle.putSerializable("tariff", activity.getViewModel().tariff != null ? SerializationKt.toSerializable(activity.getViewModel().tariff) : null);
                            }
                            bundle.putString("paymentMethodId", activity.getViewModel().paymentMethodId);
                            if (activity.getViewModel().tariffWithDiscount != null) {
                                bundle.putSerializable("tariffWithDiscount", activity.getViewModel().tariffWithDiscount != null ? SerializationKt.toSerializable(activity.getViewModel().tariffWithDiscount) : null);
                            }
                            bundle.putString("articleCode", activity.getViewModel().articleCode);
                            bundle.putString("EXTRA_TRANSACTION_ID", activity.getViewModel().transactionId);
                            bundle.putString("couponCode", activity.getViewModel().couponCode);
                            // Finishing before starting the next screen keeps this activity out of
                            // the back stack, so going back from the post-payment screen does not
                            // return to the payment page.
                            activity.finish();
                            Intent intent = new Intent(activity, PostPaymentActivity.class);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                            return unit;
                        case 4:
                            // Only the options menu is rebuilt; the views keep their current
                            // visibility.
                            activity.invalidateOptionsMenu();
                            return unit;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
                return unit;
            default:
                DialogChoice dialogChoice = (DialogChoice) obj;
                // A null choice throws here, before its ordinal is read.
                Intrinsics.checkNotNullParameter(dialogChoice, "it");
                // Ordinal 0 finishes this activity and opens MainActivity; ordinal 1 does nothing,
                // so the user stays here; any other ordinal throws.
                int ordinal = dialogChoice.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                } else {
                    activity.finish();
                    activity.startActivity(new Intent(activity, MainActivity.class));
                }
                return unit;
        }
    }
}
