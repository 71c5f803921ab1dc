/*
 * Click actions for PaymentDialogFragment, selected by mode. Mode 0 gathers browser details into a
 * JSON object, stores it on the presenter's configuration and submits the form. Any other mode
 * opens a popup that lists test cards as brand buttons, keeping only cards that pass the
 * configured test-card filter and whose brand is supported. Mode 0 needs the presenter and
 * binding; the other mode needs fragmentContext, rootPaymentLayout and dna. Checked exceptions
 * from the JSON calls leave through sneakyThrow.
 */
package app.datepicker;

import kotlin.Unit;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import brand.BrandKey;
import brand.CardBrand;

import testcard.TestCardBrand;

import app.util3.ChipDelegateHolder;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.internal.measurement.Z1_2;
import com.ixleria.sdk.manager.WebManager;

import payment.ui2.DismissOnClick;
import payment.ui2.DismissListener;
import payment.ui2.TestCardsPanel;
import payment.ui2.TestCardsParams;

import databinding.ActivityListLoadedTariffBinding;

import kotlin.jvm.functions.Function1;

import kotlin.math.MathKt;

import payment.ui.PaymentFormPresenter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.common.DefaultFilter;
import app.common.UiHelpers;
import app.common.TestCardRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public final class ViewActionFunction extends Lambda implements Function1 {
    public final int mode;
    public final PaymentDialogFragment fragment;

    public ViewActionFunction(PaymentDialogFragment paymentDialogFragment, int i) {
        super(1);
        this.mode = i;
        this.fragment = paymentDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (mode) {
                case 0: {
                    Intrinsics.checkNotNullParameter((View) obj, "it");

                    ActivityListLoadedTariffBinding binding;
                    PaymentDialogFragment activity = fragment;
                    PaymentFormPresenter presenter = activity.presenter;
                    // With no presenter, nothing is collected or submitted and the click has no
                    // effect.
                    if (presenter != null) {
                        JSONObject jsonObject = new JSONObject();

                        // The first four values are constants. Only the language, screen size,
                        // time zone and user agent come from the device.
                        jsonObject.put("deviceType", "BROWSER");
                        jsonObject.put("colorDepth", "24");
                        jsonObject.put("acceptHeader", "application/json");
                        jsonObject.put("javaEnabled", true);
                        String lang = Locale.getDefault().getLanguage();
                        Intrinsics.checkNotNullExpressionValue(lang, "getLanguage(...)");
                        Locale locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                        String lowerLanguage = lang.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerLanguage, "this as java.lang.String).toLowerCase(locale)");
                        jsonObject.put("language", lowerLanguage);
                        // Sizes are sent in density-independent units: the root view's pixel size
                        // is divided by density and rounded, so 2400 px at density 3.0 becomes
                        // 800. The root view must already be laid out, or both values are 0.
                        float dpi = activity.getResources().getDisplayMetrics().density;

                        binding = activity.binding;
                        Intrinsics.checkNotNull(binding);
                        jsonObject.put("screenHeight",
                                MathKt.roundToInt(binding.root.getHeight() / dpi));
                        binding = activity.binding;
                        Intrinsics.checkNotNull(binding);
                        jsonObject.put("screenWidth",
                                MathKt.roundToInt(
                                        binding.root.getWidth() / dpi
                                ));

                        // This is the zone's offset at the current instant in minutes, positive
                        // east of UTC: 7,200,000 ms becomes 7200 seconds, then 120 minutes. Using
                        // the current instant includes any daylight saving shift.
                        jsonObject.put("timeZoneOffset",
                                TimeZone.getDefault().getOffset((new Date()).getTime()) / (int) 1000L / 60);

                        binding = activity.binding;
                        Intrinsics.checkNotNull(binding);

                        // The user agent comes from the web manager's settings, so the binding
                        // must still exist at this point.
                        jsonObject.put("userAgent",
                                ((WebManager) binding.webManager).getSettings().getUserAgentString());

                        presenter.getVadConfig().browserInfo = jsonObject;
                    }

                    if (presenter != null) {
                        presenter.submit();
                    }

                    return Unit.INSTANCE;
                }
                default: {
                    Intrinsics.checkNotNullParameter((View) obj, "it");
                    PaymentDialogFragment paymentDialogFragment = fragment;
                    ChipDelegateHolder holder =
                            new ChipDelegateHolder(paymentDialogFragment, 29);

                    // Both lists come from the fragment's dna: the non-default entries picked by
                    // DefaultFilter and the configured test cards. A null dna throws here.
                    TestCardsParams testCardDialog = new TestCardsParams
                            (paymentDialogFragment.fragmentContext, paymentDialogFragment
                        .rootPaymentLayout, holder,
                            DefaultFilter.listNonDefault(paymentDialogFragment.dna), paymentDialogFragment.dna.testCards);

                    Context context = testCardDialog.context;

                    View contentView = LayoutInflater.from(context).inflate(
                            2131558620, (ViewGroup) null);
                    // The popup is built around the inflated panel and is made focusable and not
                    // dismissible by outside touches. It is then shown over the root layout at
                    // offset 0,0.
                    PopupWindow popupWindow = new PopupWindow(contentView, -1, -1);

                    popupWindow.setAnimationStyle(2132083029);
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(false);
                    popupWindow.update();
                    View root = testCardDialog.view;

                    // The popup is anchored to the root layout stored in the parameters, and the
                    // keyboard is hidden from that same view.
                    popupWindow.showAtLocation(root, 17, 0, 0);
                    UiHelpers.Helpers.getClass();
                    UiHelpers.Helpers.hideKeyboard(root);
                    popupWindow.setOnDismissListener(new DismissListener(popupWindow, 1));
                    View closeBtn = contentView.findViewById(2131362031);

                    Intrinsics.checkNotNullExpressionValue(closeBtn, "findViewById(...)");

                    Z1_2.I(closeBtn, new DismissOnClick(popupWindow, 2));
                    LinearLayout cardBottomLay = (LinearLayout) contentView.findViewById(2131362050);
                    FlexboxLayout brandsFlexbox = (FlexboxLayout) contentView.findViewById(2131362026);
                    View selectedCard = contentView.findViewById(2131362051);
                    ArrayList brandViews = new ArrayList();

                    // INVISIBLE keeps the space of the selected-card area in the layout while no
                    // card is chosen yet.
                    selectedCard.setVisibility(View.INVISIBLE);
                    // Cards are filtered twice: first by the configured test-card properties, then
                    // by the supported brands.
                    List testCards = TestCardRepository.filterTestCards(
                            TestCardRepository.loadTestCards(context), testCardDialog.testCardsList);

                    // keep only the test cards whose brand is supported
                    ArrayList supportedCards = new ArrayList();
                    // The order of testCards is kept. An empty result leaves the brand area empty,
                    // but the popup still opens.
                    for (Object item : testCards) {
                        TestCardBrand testCard = (TestCardBrand) item;
                        if (testCardDialog.brandList.contains(testCard.brand)) {
                            supportedCards.add(item);
                        }
                    }

                    for (Object entry : supportedCards) {
                        TestCardBrand card = (TestCardBrand) entry;
                        String supportedCardBrand = card.brand.name;
                        View inflatedView = LayoutInflater.from(context).inflate(
                                2131558617, (ViewGroup) null);
                        ImageView imageButton = (ImageButton) inflatedView
                                .findViewById(2131362837);

                        BrandKey brandKey;
                        try {
                            // valueOf needs an exact, case-sensitive enum name. An unknown name
                            // logs a warning and shows the DEFAULT icon, while the text below
                            // still shows the raw name.
                            brandKey = BrandKey.valueOf(supportedCardBrand);
                        } catch (IllegalArgumentException exception) {
                            String message = "Brand not recognized by SDK: ".concat(supportedCardBrand);
                            Intrinsics.checkNotNullParameter(message, "message");
                            Log.w("SdkLogger", message);
                            brandKey = BrandKey.DEFAULT;
                        }

                        imageButton.setImageResource(brandKey.iconRes);
                        View brandTxtView = inflatedView
                                .findViewById(2131362835);
                        ((TextView) brandTxtView).setText(supportedCardBrand);
                        // This is looked up by the same id as the icon, so the click target is the
                        // icon view itself.
                        View brandButton = inflatedView.findViewById(2131362837);
                        Intrinsics.checkNotNullExpressionValue(brandButton, "findViewById(...)");
                        // Every panel shares one brandViews list that this loop keeps appending
                        // to, so after the loop each panel sees all brand views, not only those
                        // created before it.
                        Z1_2.I(brandButton, new TestCardsPanel(selectedCard, brandViews, cardBottomLay,
                                card, testCardDialog, inflatedView, popupWindow));
                        brandsFlexbox.addView(inflatedView);
                        // Each view is added to the flexbox and to the list in the same order, so
                        // a list index matches the display order.
                        brandViews.add(inflatedView);
                    }

                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow always throws; the throw keyword is there only to satisfy Java's flow
            // rules.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions such as JSONException unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
