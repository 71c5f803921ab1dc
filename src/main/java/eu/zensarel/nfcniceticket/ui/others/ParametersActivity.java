/*
 * Shows a settings screen with the card number, the account holder's name, email, phone number and
 * birth date, a notification switch, and links to the about, password and profile editing screens.
 * onCreate finds the views through initValues, reads the card serial, fills the static parts in
 * setLayout, and then starts two background tasks. One task reads the phone number through
 * HMPServiceInstallation and the other reads holder details through HMPServiceManagement. Both
 * tasks share the toolbar progress bar and write into views found in initValues, so initValues has
 * to run before either of them. onRestart and onResume start the tasks again, so data edited in
 * the screens this one opens is read again on return.
 */
package eu.zensarel.nfcniceticket.ui.others;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;

import com.android.minevel.hcemobeepass.HMPAPI.HMPServiceInstallation;
import com.android.minevel.hcemobeepass.HMPAPI.HMPServiceManagement;
import com.android.minevel.hcemobeepass.HMPTypes.InfoElement;
import com.android.minevel.hcemobeepass.HMPTypes.InfoElementListReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.UserInformation;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;

import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.SplashActivity;
import eu.zensarel.nfcniceticket.ui.about.AboutComponentActivity;
import eu.zensarel.nfcniceticket.ui.account.update.ChangementMdpActivity;
import eu.zensarel.nfcniceticket.ui.account.update.ModificationsActivity;
import eu.zensarel.nfcniceticket.utils.Const;
import eu.zensarel.nfcniceticket.utils.UIUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class ParametersActivity extends AppCompatActivity {
    /**
     * View references are null until initValues assigns them, and they stay null if its lookup
     * throws part way.
     */
    TextView email_user,birthdate_user;
    /**
     * Mirrors the system notification permission for this app rather than a stored preference;
     * tapping it opens the system settings instead of toggling anything here.
     */
    Switch notifications;
    TextView txt_phone_number;
    /**
     * Created in initValues and used by onCreate for the serial number, by setLayout for the
     * online flag, and by the card task on a background thread.
     */
    HMPServiceManagement hmpServiceManagement;
    /**
     * Found inside the toolbar and shared by both tasks: each shows it in onPreExecute and hides
     * it in onPostExecute, so whichever task finishes first hides it.
     */
    ProgressBar progressBar;
    FrameLayout fl_userInformation;
    TextView firstName_name;
    FrameLayout bloc_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Runs before the layout is set, so the NFC check does not depend on any view of this
            // screen.
            UIUtils.checkNFC(this);
            // set layout of this activity
            setContentView(R.layout.activity_preferences);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            progressBar = toolbar.findViewById(R.id.progressBar);

            // Must come before the serial lookup and setLayout, because both use
            // hmpServiceManagement and the view fields that this call assigns.
            initValues();

            // Stored in a static field of SplashActivity, so other screens reading that field see
            // the value fetched here.
            SplashActivity.calypso_number = hmpServiceManagement.getSerialNumber(Const.serviceID);

            // The serial is parsed as hexadecimal and shown in decimal: "1A" gives 26, and "FF"
            // gives 255.
            if (SplashActivity.calypso_number != null)
                ((TextView) findViewById(R.id.card_information)).setText(getResources().getString((R.string.number_card)) + " " + Long.parseLong(SplashActivity.calypso_number, 16));

            setLayout();

            // Both tasks start here and again in onResume, which runs right after onCreate, so on
            // first launch each task runs twice.
            asyncTaskPhoneNumber();
            asyncTaskCardInformation();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ACTIVITY_LAUNCH);
        }
    }

    /**
     * Fetches the phone number off the main thread, then shows it and decides what tapping the
     * phone row does.
     */
    void asyncTaskPhoneNumber(){
        try {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    try {
                        super.onPreExecute();
                        progressBar.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ASYNCTASK);
                    }
                }

                @Override
                protected String doInBackground(Void... params) {
                    try {
                        // A new HMPServiceInstallation is built on the background thread from the
                        // activity context; on any exception doInBackground returns null.
                        HMPServiceInstallation hmpInstall = new HMPServiceInstallation(ParametersActivity.this);
                        UserInformation userInformation = hmpInstall.getUserInformation();
                        return userInformation.phoneNumber;
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ASYNCTASK);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String phoneNumber) {
                    try {
                        super.onPostExecute(phoneNumber);
                        progressBar.setVisibility(View.GONE);

                        // An empty number hides the text line; a non-empty one is shown as
                        // returned.
                        if (phoneNumber.isEmpty()) {
                            txt_phone_number.setVisibility(View.GONE);
                        } else {
                            txt_phone_number.setVisibility(View.VISIBLE);
                            txt_phone_number.setText(phoneNumber);
                        }

                        (findViewById(R.id.fl_phone_number)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With no number on record, the tap opens the profile editing
                                // screen so one can be added; otherwise a toast explains that it
                                // cannot be set here.
                                if (phoneNumber.isEmpty()) {
                                    Intent intent = new Intent(ParametersActivity.this, ModificationsActivity.class);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(ParametersActivity.this, getString(R.string.info_cannot_set_phonenumber), Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ASYNCTASK);
                    }
                }
            }.execute();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }
    /**
     * Fetches holder details for Const.serviceID in the background and copies the birth date into
     * its view.
     */
    void asyncTaskCardInformation(){
        try {
            new AsyncTask<Void, Void, InfoElementListReturnedData>() {
                @Override
                protected void onPreExecute() {
                    try {
                        super.onPreExecute();
                        progressBar.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ASYNCTASK);
                    }
                }

                @Override
                protected InfoElementListReturnedData doInBackground(Void... params) {
                    try {
                        // Inside the anonymous task, this refers to the task, so the class name
                        // logged in the catch below is the task's, not the activity's.
                        InfoElementListReturnedData infoElementListReturnedData = hmpServiceManagement.getHolderInformation(Const.serviceID);
                        return infoElementListReturnedData;
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ASYNCTASK);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(InfoElementListReturnedData infoElementListReturnedData) {
                    try {
                        super.onPostExecute(infoElementListReturnedData);
                        progressBar.setVisibility(View.GONE);

                        // Elements are read only when the execution code is 0; any other code
                        // leaves the birth date view as it was.
                        if (infoElementListReturnedData.executionData.executionCode == 0) {
                            for (InfoElement infoElement : infoElementListReturnedData.infoElementList) {
                                // Only the "holderBirthDate" label is handled; other labels fall
                                // through the switch without effect.
                                switch (infoElement.label) {
                                    case "holderBirthDate":
                                        if (infoElement.value != null) {
                                            Date date = null;
                                            try {
                                                // The value is parsed and re-formatted with the same
                                                // resource pattern and Locale.FRANCE, so the
                                                // displayed date is normalised to that pattern. A
                                                // ParseException is only printed and leaves the view
                                                // unchanged.
                                                date = new SimpleDateFormat(getString(R.string.simplePatternDateFormat), Locale.FRANCE).parse(infoElement.value);
                                                birthdate_user.setText(getString(R.string.born_on, new SimpleDateFormat(getString(R.string.simplePatternDateFormat), Locale.FRANCE).format(date)));

                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            // This break leaves the switch only, so the loop goes
                                            // on to the next element.
                                            break;
                                        }
                                }
                            }
                        }
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.ASYNCTASK);
                    }
                }
            }.execute();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Finds each view this screen writes to and creates the service manager. fl_userInformation is
     * looked up first because the name, email and birth date views are searched inside it.
     */
    void initValues() {
        try {
            notifications = (Switch) findViewById(R.id.sw_notifications);
            hmpServiceManagement = new HMPServiceManagement(this);
            txt_phone_number = findViewById(R.id.phone_number_info);
            fl_userInformation = findViewById(R.id.fl_userInformation);
            bloc_password= findViewById(R.id.bloc_password);
            firstName_name = (TextView) fl_userInformation.findViewById(R.id.firstName_name);
            email_user= (TextView) fl_userInformation.findViewById(R.id.email_user);
            birthdate_user= (TextView) fl_userInformation.findViewById(R.id.birthdate_user);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.VIEW_INFLATE);
        }
    }
    /**
     * Syncs the notification switch, wires the about link, and shows the account block with name,
     * email and password change only when the service is online and the user has a non-empty first
     * name. Otherwise the block and its border are hidden. It is called again from onRestart, so
     * the switch picks up any change made in the system settings.
     */
    void setLayout() {
        try {

            // NotificationManagerCompat reports the app-level setting, so the switch reflects what
            // the user chose in the system settings.
            if (NotificationManagerCompat.from(this).areNotificationsEnabled())
                notifications.setChecked(true);
            else notifications.setChecked(false);

            notifications.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        manageNotification();
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
                    }
                }
            });
            findViewById(R.id.apropos).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent aproposIntent = new Intent(ParametersActivity.this, AboutComponentActivity.class);
                        startActivity(aproposIntent);
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
                    }
                }
            });


            HMPServiceInstallation hmpInstall = new HMPServiceInstallation(this);
            // This read runs on the main thread, unlike the same call in the phone number task.
            UserInformation userInformation = hmpInstall.getUserInformation();
            if ((hmpServiceManagement.getIsOnline()) && (!userInformation.firstName.isEmpty())) {
                fl_userInformation.setVisibility(View.VISIBLE);
                bloc_password.setVisibility(View.VISIBLE);
                bloc_password.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(ParametersActivity.this, ChangementMdpActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                // Each part is capitalised on its own: "marie" and "dupont" become "Marie Dupont".
                firstName_name.setText(StringUtils.capitalize(userInformation.firstName) + " " + StringUtils.capitalize(userInformation.name));
                email_user.setText(userInformation.email);
                (findViewById(R.id.border_account)).setVisibility(View.VISIBLE);
            } else {
                fl_userInformation.setVisibility(View.GONE);
                bloc_password.setVisibility(View.GONE);
                (findViewById(R.id.border_account)).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.VIEW_INFLATE);
        }
    }

    /**
     * Sets the process default Locale from a language code, for example "fr" gives new
     * Locale("fr"), then builds a context from the base context's current configuration.
     */
    public void setLocale_forstartup(String lang) {
        try {
            Locale myLocale = new Locale(lang);
            Locale.setDefault(myLocale);
            Configuration newconfig = getBaseContext().getResources().getConfiguration();
            this.createConfigurationContext(newconfig).getResources();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * Opens the system notification settings page for this app. It supplies both the short
     * "app_package"/"app_uid" extras and the provider package extra, so the package is found
     * whichever key the settings screen reads. Any failure, such as no activity handling the
     * action, goes to toTreat.
     */
    void manageNotification() {
        try {
            Intent intent = new Intent();
            intent.setAction( "android.settings.APP_NOTIFICATION_SETTINGS" );
            intent.putExtra( "app_package" , getPackageName() );
            intent.putExtra( "app_uid" , getApplicationInfo().uid );
            intent.putExtra( "android.provider.extra.APP_PACKAGE" , getPackageName());
            startActivity( intent );
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * Inflates the shared menu, titles the bar with the preferences string and enables the up
     * arrow. If something throws, it still returns true, so the menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.menu, menu);
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getResources().getString(R.string.preferences));
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            return super.onCreateOptionsMenu(menu);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                // The toolbar up arrow behaves like the back button, returning to the screen that
                // opened this one.
                case android.R.id.home:
                    onBackPressed();
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
        return true;
    }

    /**
     * Rebuilds the layout and restarts both tasks before calling super, then re-checks NFC. Since
     * onResume follows onRestart, the tasks are started again there as well.
     */
    @Override
    protected void onRestart() {
        try {
            setLayout();
            asyncTaskPhoneNumber();
            asyncTaskCardInformation();
            super.onRestart();
            UIUtils.checkNFC(this);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * Starts both tasks on every return to the foreground, including the first one after onCreate.
     */
    @Override
    protected void onResume() {
        try {
            asyncTaskPhoneNumber();
            asyncTaskCardInformation();
            super.onResume();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }
}
