/*
 * Turns a click into one of five actions chosen by an integer code, using two objects captured at
 * construction. Depending on the code, it starts the HCE payment screen for the article whose
 * ticket count matches the entered quantity, forwards a code to a session callback, opens the
 * account modification screen or shows a message, opens a PDF receipt picker, or starts receipt
 * PDF creation through a result launcher. In three of the five branches, exceptions go to toTreat
 * instead of escaping the click.
 */
package app.ui.click;

import app.tariff.ui2.SessionInfo;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.binding2.FormBinding;

import app.payment4.PaymentUtils;

import app.ui.flow.ErrorDialogs;

import androidx.activity.result.ActivityResultLauncher;

import app.errors.Errors;

import eu.zensarel.nfcniceticket.ui.account.update.ModificationsActivity;
import eu.zensarel.nfcniceticket.ui.others.parameters.ParametersActivity;
import eu.zensarel.nfcniceticket.ui.payment.postpayment.PostPaymentActivity;
import eu.zensarel.nfcniceticket.ui.payment.proceed.ProceedHCEPaymentComponentActivity;
import eu.zensarel.nfcniceticket.ui.rce.error.UpdateStatusOrderError510Activity;
import eu.zensarel.nfcniceticket.ui.tariff.articles.ArticleNumberSelectionBeforePaymentActivity;
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.tariff.domain.entities.Article;
import eu.zensarel.sdkticketing.types.functionexecution.LoadTariffReturnedData;
import eu.zensarel.sdkticketing.user.domain.entities.User;

/** Écouteur de clics à deux objets capturés (`target` et `extra`) ; `action` choisit l'opération. */
public final class ArticleClickDispatcher implements View.OnClickListener {
    /**
     * Codes 0 to 3 each expect a fixed pair of types for target and extra, and any other value
     * takes the default branch. A mismatched pair fails with ClassCastException only when the view
     * is clicked.
     */
    public final int action;
    public final Object target;
    public final Object extra;

    public ArticleClickDispatcher(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                ArticleNumberSelectionBeforePaymentActivity a = (ArticleNumberSelectionBeforePaymentActivity) target;
                FormBinding b = (FormBinding) extra;
                try {
                    Intent intent = new Intent(a, ProceedHCEPaymentComponentActivity.class);
                    // Stays empty when the tariff or its article list is null, when no article's
                    // ticket count equals the entered quantity, or when the matching article has a
                    // null code. The payment screen is still started with this empty code.
                    String articleCode = "";
                    // l'article retenu est celui dont le nombre de tickets égale la quantité saisie
                    if (a.tariff != null && a.tariff.articles != null) {
                        for (Article article : a.tariff.articles) {
                            Integer nb = article.getNbOfTickets();
                            // The field is parsed again on every iteration. Non-numeric or empty
                            // text throws NumberFormatException on the first article, the catch
                            // below handles it, and no screen is started; with an empty article
                            // list nothing is parsed. Example: ticket counts 1, 5 and 10 with
                            // input "5" select the second article and stop the loop there.
                            String quantiteS = String.valueOf(b.inputField.getText());
                            int quantite = Integer.parseInt(quantiteS);
                            if (nb != null && nb.intValue() == quantite) {
                                String code = article.getArticleCode();
                                if (code != null) articleCode = code;
                                break;
                            }
                        }
                    }
                    intent.putExtra("articleCode", articleCode);
                    // The tariff travels as a serialized string, or as a null extra when absent.
                    // The quantity extra is 1 whatever was entered; the entered count only picks
                    // the article.
                    String tariffStr = a.tariff != null ? Errors.serialize(a.tariff) : null;
                    intent.putExtra("tariff", tariffStr);
                    intent.putExtra("quantity", 1);
                    a.startActivity(intent);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                break;
            }
            case 1: {
                SessionInfo ts = (SessionInfo) target;
                String code = (String) extra;
                ts.getOnClick().invoke(code);
                break;
            }
            case 2: {
                User user = (User) target;
                ParametersActivity a = (ParametersActivity) extra;
                // Only a user with an empty phone number is sent to the modification screen;
                // otherwise a long toast shows a string resource.
                if (user.getPhoneNumber().length() == 0) {
                    a.startActivity(new Intent(a, ModificationsActivity.class));
                } else {
                    Toast.makeText(a, a.getString(2132017612), Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 3: {
                LoadTariffReturnedData data = (LoadTariffReturnedData) target;
                PostPaymentActivity a = (PostPaymentActivity) extra;
                // Nothing happens when the returned data or its purchased tariff is null.
                if (data != null) {
                    try {
                        if (data.purchasedTariff != null) PaymentUtils.launchPdfReceiptPicker(a, data.purchasedTariff);
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                    }
                }
                break;
            }
            default: {
                UpdateStatusOrderError510Activity a = (UpdateStatusOrderError510Activity) target;
                ActivityResultLauncher ctx = (ActivityResultLauncher) extra;
                try {
                    // Without item info no receipt is created. Instead, an error dialog with the
                    // global unknown-error code and the "A_RETRY" tag is shown on the same
                    // activity.
                    if (a.itemInfo != null) {
                        PaymentUtils.startReceiptPdfCreation(ctx, a.itemInfo);
                    } else {
                        ErrorDialogs.showError(a, a, GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode(), "A_RETRY");
                    }
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                break;
            }
        }
    }
}
