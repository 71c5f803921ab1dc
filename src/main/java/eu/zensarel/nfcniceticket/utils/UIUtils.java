/*
 * Static helpers for this app's Android screens. They cover hiding the keyboard, coloring a label
 * by focus, turning numeric error and profile codes into string resources, checking phone numbers
 * and emails, posting notifications, working out ages and day counts, sizing list views to their
 * rows, opening PDFs, styling text spans, building a trip tariff and checking NFC. The class keeps
 * no state of its own. Each method catches any Exception, passes it to
 * ExceptionExtensionKt.toTreat with this class's simple name, and returns a fallback value. A few
 * methods chain: showNotificationNew calls createNotification, and
 * getStringHolderInformationTypeFromString passes a parsed date to getAge.
 */
package eu.zensarel.nfcniceticket.utils;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.android.minevel.hcemobeepass.HMPTypes.InfoElement;
import com.android.minevel.hcemobeepass.HMPTypes.LoadedTariff;
import com.android.minevel.hcemobeepass.HMPTypes.TariffElement;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;
import com.rilixtech.CountryCodePicker;

import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.SplashActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class UIUtils {
    /**
     * Hides the soft keyboard of the window that holds the given view. The view only supplies the
     * window token, so any view attached to that window will do.
     */
    public static void hideKeyboard(View view, Context ctx) {
        try {
            // A failed cast or service lookup is caught below, so nothing reaches the caller.
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, UIUtils.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * Keeps the header label's color in step with the edit text's focus: colorPrimary while
     * focused, colorBlackOpacity54 otherwise.
     */
    public static void setOnFocusChangeEditText(final TextView txtHeaderEmail, EditText edtEmail) {
        try {
            //initialize
            int txtColor = txtHeaderEmail.getContext().getResources().getColor(R.color.colorBlackOpacity54);

            // The color is set once here because the listener below fires only when focus changes,
            // so without this step the label would show the wrong color until the first change.
            if (edtEmail.isFocused()) {
                txtColor = txtHeaderEmail.getContext().getResources().getColor(R.color.colorPrimary);
            } else {
                txtColor = txtHeaderEmail.getContext().getResources().getColor(R.color.colorBlackOpacity54);
            }
            txtHeaderEmail.setTextColor(txtColor);
            // A view holds a single OnFocusChangeListener, so this replaces any focus listener the
            // edit text already had.
            edtEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    try {
                        int txtColor = txtHeaderEmail.getContext().getResources().getColor(R.color.colorBlackOpacity54);
                        // b is the new focus state that the framework passes in.
                        if (b) {
                            txtColor = txtHeaderEmail.getContext().getResources().getColor(R.color.colorPrimary);
                        } else {
                            txtColor = txtHeaderEmail.getContext().getResources().getColor(R.color.colorBlackOpacity54);
                        }
                        txtHeaderEmail.setTextColor(txtColor);
                    } catch (Exception ex) {
                        ExceptionExtensionKt.toTreat(ex, UIUtils.class.getSimpleName(), ExceptionType.UNKNOWN);
                    }

                }
            });
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, UIUtils.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
    }


    /**
     * Only codes 1, 2 and 3 have messages. Any other code, or a failure reading the resource,
     * returns the empty string, so callers should test for empty before showing it.
     */
    public static String getConnectionError(Context context, int connectionERROR) {
        String message = "";
        try {
            switch (connectionERROR) {
                case 1:
                    message = context.getString(R.string.ko_connection_1);
                    break;
                case 2:
                    message = context.getString(R.string.ko_connection_2);
                    break;
                case 3:
                    message = context.getString(R.string.ko_connection_3);
                    break;

            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, UIUtils.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
        return message;
    }

    /**
     * Only registration codes 2 and 4 map to a message; every other code falls through and returns
     * the empty string.
     */
    public static String getRegistrationError(Context context, int errorCode) {
        String message = "";
        try {
            switch (errorCode) {
                case 2:
                    message = context.getString(R.string.ko_registration_2);
                    break;
                case 4:
                    message = context.getString(R.string.ko_registration_4);
                    break;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, UIUtils.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
        return message;
    }

    /**
     * Unlike hideKeyboard, the token comes from the activity's currently focused view, so nothing
     * happens when no view has focus.
     */
    public static void hideSoftKeyboard(Activity context) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // getCurrentFocus is checked for null before being called again on the next line.
            if (inputMethodManager != null && context.getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, UIUtils.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * Null or empty input returns false before the pattern runs. Otherwise the whole sequence must
     * match Patterns.EMAIL_ADDRESS; text that merely contains an address fails.
     */
    public static boolean isValidEmail(CharSequence target) {
        try {
            return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, UIUtils.class.getSimpleName(), ExceptionType.UNKNOWN);
            return false;
        }
    }

    /**
     * Builds an international number from the trimmed field: one leading zero is dropped and the
     * picker's code with its plus sign is put in front. For example, " 0612345678 " with +33
     * selected becomes "+33612345678", and "612345678" gives the same result. A blank field
     * returns "" without reading the picker.
     */
    public static String getCompletePhoneNumber(EditText mEdtPhone, CountryCodePicker mCcp) {
        String phoneNumber = "";
        try {
            if (mEdtPhone.getText().toString().trim().isEmpty()) {
                return "";
            } else {

                // Only a single leading zero is removed; "00..." keeps its second zero.
                if (mEdtPhone.getText().toString().trim().charAt(0) == '0') {
                    phoneNumber = mEdtPhone.getText().toString().trim().substring(1);
                } else {
                    // substring(0) leaves the trimmed text unchanged.
                    phoneNumber = mEdtPhone.getText().toString().trim().substring(0);
                }
                phoneNumber = mCcp.getSelectedCountryCodeWithPlus() + phoneNumber;
            }

            return phoneNumber;
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, UIUtils.class.getSimpleName(), ExceptionType.UNKNOWN);
            return "";
        }
    }

    /**
     * true posts the success title and text, false the failure pair. The app's label is the format
     * argument for both message strings.
     */
    public static void showNotificationNew(Activity activity, boolean status) {
        try {
            //success
            if (status) {
                createNotification(activity.getApplicationContext(), activity.getResources().getString(R.string.finally_installation_title), activity.getResources().getString(R.string.txt_notif_finally, activity.getApplicationInfo().loadLabel(activity.getPackageManager())));
            } else {
                createNotification(activity.getApplicationContext(), activity.getResources().getString(R.string.ko_finally_installation_title), activity.getResources().getString(R.string.ko_txt_notif_finally, activity.getApplicationInfo().loadLabel(activity.getPackageManager())));

            }
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, UIUtils.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * Posts a notification that opens SplashActivity in a new task when tapped and auto-cancels on
     * tap. It uses the fixed channel "notify_001" and notification id 0, so each call replaces the
     * one shown before rather than adding another.
     */
    private static void createNotification(Context context, String title, String message) {
        try {
            Intent intent = new Intent(context, SplashActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may be the application context,
            // which cannot start an activity in an existing task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes it on
            // every call.
            PendingIntent resultIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "notify_001");
            mBuilder.setSmallIcon(R.mipmap.ic_launcher_round);
            mBuilder.setContentTitle(title).setContentText(message).setAutoCancel(true).setSound(Settings.System.DEFAULT_NOTIFICATION_URI).setContentIntent(resultIntent);

            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // From API 26 a notification must belong to an existing channel, so the channel is
            // created here, before notify is called below. The accent color is also set only on
            // this branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("notify_001", "Informations", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.enableLights(true);

                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.enableVibration(true);

                notificationChannel.setVibrationPattern(new long[]{100, 200});
                mBuilder.setColor(context.getColor(R.color.red_nice));
                mBuilder.setChannelId("notify_001");
                // If a channel with this id already exists, the platform keeps its importance and
                // vibration settings.
                nm.createNotificationChannel(notificationChannel);

            }
            // The fixed id 0 replaces any earlier notification from this method.
            nm.notify(0, mBuilder.build());
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, UIUtils.class.getSimpleName(), ExceptionType.UNKNOWN);
        }

    }

    /**
     * Get Age Perso
     *
     * @param date birth date
     * @return int age
     */
    public static int getAge(Date date) {
        // Gives whole years between the date and now, taking one off when this year's birthday has
        // not come yet. For example, born 15 Aug 2000 and checked on 10 Aug 2024: 2024−2000 = 24,
        // the months are equal, and day 15 > 10, so the result is 23. A null date throws inside
        // setTime and returns 0. A future date gives zero or a negative number.
        int age = 0;
        try {
            Calendar now = Calendar.getInstance();
            Calendar dob = Calendar.getInstance();
            dob.setTime(date);
            if (dob.after(now)) {
            }
            int year1 = now.get(Calendar.YEAR);
            int year2 = dob.get(Calendar.YEAR);
            age = year1 - year2;
            int month1 = now.get(Calendar.MONTH);
            int month2 = dob.get(Calendar.MONTH);
            // Calendar.MONTH is 0-based on both sides, so the comparison is consistent.
            if (month2 > month1) {
                age--;
            } else if (month1 == month2) {
                // When the months match, the day of month decides whether the birthday has passed.
                int day1 = now.get(Calendar.DAY_OF_MONTH);
                int day2 = dob.get(Calendar.DAY_OF_MONTH);
                if (day2 > day1) {
                    age--;
                }
            }
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, UIUtils.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
        return age;
    }

    /**
     * Sets the list's layout height to the sum of every row's measured height plus the dividers
     * between them, so every row fits without the list scrolling. For example, three 48px rows
     * with a 2px divider give 144 + 2×2 = 148. It returns true only when an adapter exists and
     * nothing threw.
     */
    public static boolean setListViewHeightBasedOnItems(ListView listView) {

        boolean isSet = false;
        try {

            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter != null) {

                int numberOfItems = listAdapter.getCount();

                // Get total height of all items.
                int totalItemsHeight = 0;
                for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                    // A null convertView makes the adapter build a fresh row for every position.
                    View item = listAdapter.getView(itemPos, null, listView);
                    // measure(0, 0) equals two UNSPECIFIED specs of size 0, so each row reports
                    // its natural height without a width limit.
                    item.measure(0, 0);
                    totalItemsHeight += item.getMeasuredHeight();
                }

                // Get total height of all item dividers.
                int totalDividersHeight = listView.getDividerHeight() * (numberOfItems - 1);

                // Set list height.
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = totalItemsHeight + totalDividersHeight;
                listView.setLayoutParams(params);
                // setLayoutParams already requests a layout. This extra call repeats that request.
                listView.requestLayout();

                isSet = true;

            }
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, UIUtils.class.getSimpleName(), ExceptionType.VIEW_INFLATE);
        }
        return isSet;
    }

    public static void setMargins(View v, int l, int t, int r, int b) {
        try {
            if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                p.setMargins(l, t, r, b);
                v.requestLayout();
            }
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, UIUtils.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * Works like setListViewHeightBasedOnItems, but it passes the list's current width to each
     * row's measure call, reuses one row view across positions and returns nothing. Without an
     * adapter the height is left as it was.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        try {
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter == null) {
                // pre-condition
                return;
            }

            int totalHeight = 0;
            // Because the mode is UNSPECIFIED, the width only travels as a hint in the spec.
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
            View listItem = null;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                // Passing the previous row back as convertView lets the adapter reuse it instead
                // of inflating a new row for each position.
                listItem = listAdapter.getView(i, listItem, listView);
                if (i == 0) {
                    // The first row is given layout params of its own, and the reused view keeps
                    // them for later positions.
                    listItem.setLayoutParams(new AbsListView.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();

            // The dividers add (count − 1) × divider height. With 4 rows and a 1px divider, that
            // adds 3px.
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, UIUtils.class.getSimpleName(), ExceptionType.VIEW_INFLATE);
        }
    }

    /**
     * Sums the natural heights of all rows, measured without limits, and leaves the list's layout
     * unchanged. Unlike the sizing methods, it adds no divider height. A missing adapter throws
     * here and returns 0.
     */
    public static int getTotalHeightofListView(ListView listView) {
        int totalHeight = 0;
        try {
            ListAdapter mAdapter = listView.getAdapter();


            for (int i = 0; i < mAdapter.getCount(); i++) {
                View mView = mAdapter.getView(i, null, listView);

                mView.measure(
                        View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED));

                totalHeight += mView.getMeasuredHeight();
                // Logs the running total under the tag "HEIGHT" followed by the row index.
                Log.w("HEIGHT" + i, String.valueOf(totalHeight));

            }
            return totalHeight;
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, UIUtils.class.getSimpleName(), ExceptionType.UNKNOWN);
            return 0;
        }
    }

    public static void showPdfContentByUri(Context context, String url) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                File Info = new File(url);
                Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", Info);
                // No MIME type is set on this branch; the resolver gets it from the provider.
                intent.setData(fileUri);
                // setFlags replaces all flags, so only the read grant is present. The receiving
                // app needs it to open the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                File file = new File(url);
                Uri uri = Uri.fromFile(file);
                // The old-style branch sets the PDF type explicitly, because a file URI carries no
                // type.
                intent.setDataAndType(uri, "application/pdf");
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                // The chooser wraps the NO_HISTORY intent, so the user picks the viewer every
                // time.
                intent = Intent.createChooser(intent, "Open With");
                context.startActivity(intent);
            }
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, UIUtils.class.getSimpleName(), ExceptionType.UNKNOWN);
        }


    }

    /**
     * Parses the date with the pattern from the simplePatternDateFormat resource and the French
     * locale, works out the age with getAge and picks one of four band labels: under 19, 19–25,
     * 26–64, or 65 and over. For example, age 25 gives t_19_25ans and age 26 gives t_26_64ans.
     * Text that fails to parse returns "".
     */
    public static String getStringHolderInformationTypeFromString(Context context, String mOpeningDate) {
        String message = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(context.getString(R.string.simplePatternDateFormat), Locale.FRANCE);
            Date dtOpeningDate = sdf.parse(mOpeningDate);
            int age = getAge(dtOpeningDate);
            // The bands run in order, so each later test only sees ages that failed the earlier
            // ones.
            if (age < 19) {
                message = context.getResources().getString(R.string.t_19ans);
            } else if (age <= 25) {
                message = context.getResources().getString(R.string.t_19_25ans);
            } else if (age <= 64) {
                message = context.getResources().getString(R.string.t_26_64ans);
            } else {
                message = context.getResources().getString(R.string.t_65ans);
            }
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, UIUtils.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
        return message;
    }

    /**
     * Maps a fixed set of profile numbers onto the same four band labels used by
     * getStringHolderInformationTypeFromString. Two numbers each share the under-19 and 19–25
     * bands. An exception returns "".
     */
    public static String getStringHolderInformationTypeByProfileNumber(Context context, int my_profileNumber) {

        String message = "";
        try {

            switch (my_profileNumber) {
                case 135:
                    message = context.getResources().getString(R.string.t_26_64ans);
                    break;
                case 142:
                    message = context.getResources().getString(R.string.t_65ans);
                    break;
                case 143:
                case 156:
                    message = context.getResources().getString(R.string.t_19ans);
                    break;
                case 139:
                case 157:
                    message = context.getResources().getString(R.string.t_19_25ans);
                    break;
                default:
                    // An unlisted number gets this fixed literal instead of "", so an empty result
                    // only ever means an exception.
                    message = "cvvccv";
                    break;
            }
        } catch (Exception ex) {
            message = "";
            ExceptionExtensionKt.toTreat(ex, UIUtils.class.getSimpleName(), ExceptionType.UNKNOWN);
        }

        return message;
    }


    /**
     * Pairs links[i] with clickableSpans[i], so clickableSpans must be at least as long as links.
     * Each span covers only the first occurrence of its phrase. If a phrase is missing from the
     * text, indexOf gives −1 and setSpan throws. The text is set only after the loop, so any such
     * failure leaves the view unchanged.
     */
    public static void makeLinks(TextView textView, String[] links, ClickableSpan[] clickableSpans) {
        try {
            SpannableString spannableString = new SpannableString(textView.getText());
            for (int i = 0; i < links.length; i++) {
                ClickableSpan clickableSpan = clickableSpans[i];
                String link = links[i];
                // Searching the original text keeps indices valid, since adding spans does not
                // change the characters.
                int startIndexOfLink = textView.getText().toString().indexOf(link);
                spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Without LinkMovementMethod the view ignores taps on the ClickableSpans.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setLinkTextColor(textView.getContext().getResources().getColor(R.color.colorPrimary));
            textView.setText(spannableString, TextView.BufferType.SPANNABLE);
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, UIUtils.class.getSimpleName(), ExceptionType.VIEW_INFLATE);
        }
    }

    /**
     * Gives the first occurrence of each phrase the primary color and the din_medium font through
     * two spans over the same range. As in makeLinks, a missing phrase makes setSpan throw and
     * leaves the text as it was.
     */
    public static void setSpecificWordsColor(TextView textView, String[] links) {
        try {
            Spannable spanRange = new SpannableString(textView.getText());
            //attach a span to the words
            for (int i = 0; i < links.length; i++) {
                String link = links[i];
                int startIndexOfLink = textView.getText().toString().indexOf(link);
                spanRange.setSpan(new ForegroundColorSpan(textView.getContext().getResources().getColor(R.color.colorPrimary)), startIndexOfLink, startIndexOfLink + link.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The font is looked up again for each phrase. The empty family string is passed
                // to CustomTypefaceSpan as it stands.
                spanRange.setSpan(new CustomTypefaceSpan("", ResourcesCompat.getFont(textView.getContext(), R.font.din_medium)), startIndexOfLink, startIndexOfLink + link.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(spanRange, TextView.BufferType.SPANNABLE);
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, UIUtils.class.getSimpleName(), ExceptionType.VIEW_INFLATE);

        }

    }


    /**
     * Builds a fresh LoadedTariff for a trip-count ticket. It holds one info element
     * "remaining_tickets" with the count as text, a name from resources, a tariff element with id
     * "1111" and a fixed XML description. If anything throws, it returns null rather than a
     * half-filled object.
     */
    public static LoadedTariff getLoadedTariffTrip(Context context, int numberOfTrips) {
        LoadedTariff mLoadedTariff = null;
        try {

            mLoadedTariff = new LoadedTariff();
            //InfoElement
            InfoElement[] myInfoElements = new InfoElement[1];
            InfoElement mLT = new InfoElement("remaining_tickets", String.valueOf(numberOfTrips));
            myInfoElements[0] = mLT;
            mLoadedTariff.tariffInformationList = myInfoElements;
            mLoadedTariff.name = context.getString(R.string.trips);
            mLoadedTariff.tariff = new TariffElement();
            mLoadedTariff.tariff.id = "1111";

            // The description is a constant and does not depend on numberOfTrips.
            mLoadedTariff.description = "<xml>\n\n" +
                    "<Ticket>\n\n" +
                    "<ShortDesc>\n\n" +
                    "<Title></Title>\n\n" +
                    "<Text>Valable(s) sur le réseau Lignes d'Azur, sauf services spéciaux</Text>\n\n" +
                    "</ShortDesc>\n\n" +
                    "<LongDesc>\n\n" +
                    "<Title></Title>\n\n" +
                    "<Text>Valable(s) sur les lignes à tarification urbaine (sauf services spéciaux) avec possibilité de correspondances dans les 74 minutes qui suivent la 1ère validation (sauf aller/retour).</Text>\n\n" +
                    "</LongDesc>\n\n" +
                    "<ASPolicy>\n\n" +
                    "<Title></Title>\n\n" +
                    "<Text>NON ECHANGEABLE, NON REMBOURSABLE, NON RECUPERABLE</Text>\n\n" +
                    "</ASPolicy>\n\n" +
                    "<DescriptionAlert> <!-- Possible de n'afficher la description alert que si solde de voyages > 1 ? -->\n\n" +
                    "<Title>Utilisable par 1 personne</Title>\n\n" +
                    "<Text>Vos voyages ne sont pas utilisables simultanément par plusieurs personnes.</Text>\n\n" +
                    "</DescriptionAlert>\n\n" +
                    "</Ticket>\n\n" +
                    "</xml>";
        } catch (Exception ex) {
            mLoadedTariff = null;
            ExceptionExtensionKt.toTreat(ex, UIUtils.class.getSimpleName(), ExceptionType.UNKNOWN);
        }

        return mLoadedTariff;
    }

    /**
     * The start is never earlier than today: a start on or before today's midnight is replaced by
     * today. Only the year, month and day of each date count, so the time of day is ignored. For
     * example, a start last week and an end five days from now gives 5.
     */
    public static int getCountOfDays(Date mStartDate, Date mEndDate) {
        float diffInDays = 0;
        try {
            Date today = null;
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE); // Date format
            try {
                // Formatting and then reparsing with a day-only pattern cuts the current time back
                // to midnight.
                today = sdf.parse(sdf.format(new Date())); // Current date
            } catch (ParseException e) {
                e.printStackTrace();
            }

            int activation_year = 0;
            int activation_month = 0;
            int activation_day = 0;
            // A start later today, such as 10:00, counts as after midnight and takes this branch.
            // Only its date fields are kept, so the result matches the today branch.
            if (mStartDate.after(today)) {
                Calendar activationCalendar = Calendar.getInstance();
                activationCalendar.setTime(mStartDate);
                activation_year = activationCalendar.get(Calendar.YEAR);
                activation_month = activationCalendar.get(Calendar.MONTH);
                activation_day = activationCalendar.get(Calendar.DAY_OF_MONTH);
            } else {
                Calendar activationCalendar = Calendar.getInstance();
                activationCalendar.setTime(today);
                activation_year = activationCalendar.get(Calendar.YEAR);
                activation_month = activationCalendar.get(Calendar.MONTH);
                activation_day = activationCalendar.get(Calendar.DAY_OF_MONTH);
            }


            Calendar expirationCalendar = Calendar.getInstance();
            expirationCalendar.setTime(mEndDate);
            int expiration_year = expirationCalendar.get(Calendar.YEAR);
            int expiration_month = expirationCalendar.get(Calendar.MONTH);
            int expiration_day = expirationCalendar.get(Calendar.DAY_OF_MONTH);

            Calendar first = Calendar.getInstance();
            Calendar second = Calendar.getInstance();
            // clear() resets every field, including the time fields, so set(y, m, d) gives
            // midnight on that date for both calendars.
            first.clear();
            first.set(activation_year, activation_month, activation_day);

            second.clear();
            second.set(expiration_year, expiration_month,
                    expiration_day);
            // The millisecond gap is divided by 86,400,000 and rounded to the nearest whole day
            // on return, e.g. a start of 10/03 and an end of 13/03 gives 3. A daylight-saving
            // change shifts one day by an hour, which the rounding absorbs.
            // An end before the start gives a negative count, and any exception returns 0.
            diffInDays = (second.getTimeInMillis() - first.getTimeInMillis()) / (24 * 60 * 60 * 1000f);
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, UIUtils.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
        return Math.round(diffInDays);
    }

    /**
     * Check NFC
     *
     * @param context current activity
     * @return true if NFC is unavailable or disabled
     */
    public static boolean checkNFC(Activity context) {
        // Starts as true and ends true only when NFC is missing or off. An exception sets it to
        // false, so a failure counts as NFC being available. Before checking, the call cancels
        // every notification this app has posted.
        boolean isDenied=true;
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancelAll();
            }

            // NfcManager is looked up through the NFC service. A device without NFC gives a null
            // manager or a null adapter, and either case counts as denied.
            NfcManager manager2 = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
            NfcAdapter adapter = null;
            if (manager2 != null) {
                adapter = manager2.getDefaultAdapter();
            }

            // A missing or disabled adapter shows the NFC information dialog from CustomAlert.
            if (adapter == null || !adapter.isEnabled()) {
                CustomAlert.showInformationMessageNFC(context);
            } else {
                // Once NFC is on, a dialog left open by an earlier call is dismissed through
                // CustomAlert's static dialog field.
                if (CustomAlert.dialog != null) {
                    CustomAlert.dialog.dismiss();
                }
            }
            // The result uses the same test as the dialog choice above, so the return value and
            // the dialog always agree.
            if (adapter == null || !adapter.isEnabled()) {
                isDenied=true;
            } else {
                isDenied=false;
            }

        } catch (Exception ex) {
            isDenied=false;
            ExceptionExtensionKt.toTreat(ex, UIUtils.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
        return isDenied;
    }
}
