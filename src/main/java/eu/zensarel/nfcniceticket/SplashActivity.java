/*
 * Decides where the app goes at start-up. It stops if the package named in checkAppNfcNiceTicketV1
 * is installed and launchable; otherwise it waits 1.5 s and runs manageIntent, which creates an
 * HMPSSEManagement and fetches the service list on a background thread. If the first service has
 * status 2, that application is prepared and MainActivity opens once the NFC check allows it.
 * Services in any other state lead to the welcome slides on first launch and to the installation
 * screen otherwise. An empty list triggers a second query with first argument 1, routed the same
 * way. Any non-zero execution code shows an error with action A_CLOSE_APP.
 */
package eu.zensarel.nfcniceticket;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.android.minevel.hcemobeepass.HMPAPI.HMPSSEManagement;
import com.android.minevel.hcemobeepass.HMPAPI.HMPServiceInstallation;
import com.android.minevel.hcemobeepass.HMPAPI.HMPServiceManagement;
import com.android.minevel.hcemobeepass.HMPTypes.ReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.ServiceListReturnedData;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;
import com.google.firebase.iid.FirebaseInstanceId;

import eu.zensarel.nfcniceticket.ui.home.welcomeSlides.PrefManager;
import eu.zensarel.nfcniceticket.ui.home.welcomeSlides.WelcomeActivity;
import eu.zensarel.nfcniceticket.ui.installation.InstallationComponentActivity;
import eu.zensarel.nfcniceticket.utils.Const;
import eu.zensarel.nfcniceticket.utils.CustomAlert;
import eu.zensarel.nfcniceticket.utils.UIUtils;

import java.util.Locale;

public class SplashActivity extends Activity {

    /**
     * Filled in by MainActivity.onCreate, not by this class.
     */
    public static String calypso_number;
    /**
     * Holds the second service-list task started by asyncTaskGetServiceOnline.
     */
    AsyncTask<Void, Void, ServiceListReturnedData> asycTaskGetServiceOnline;
    HMPServiceInstallation hmpServiceInstallation;
    /**
     * Assigned in manageIntent and reused by asyncTaskGetServiceOnline, so that method works only
     * after manageIntent has run.
     */
    HMPSSEManagement hmpsseManagement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            super.onCreate(savedInstanceState);
            getApplication().onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            setContentView(R.layout.splash_activity);

            // The completion listener is empty, so the instance-id result has no effect on
            // start-up.
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(this, task -> {
                    });

            // When the check fails, mainProcess and with it all routing never start; the alert it
            // showed stays on screen.
            boolean check = checkAppNfcNiceTicketV1();
            if (check) mainProcess();
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, MainActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * Returns false, after showing the application-disabled alert, when the package in strName has
     * a launch intent. An exception is passed to toTreat and the method returns true, so start-up
     * continues.
     */
    public boolean checkAppNfcNiceTicketV1() {

        try {
            PackageManager manager = this.getPackageManager();
            String strName = "net.minevel.mobeepasshcerla";
            Intent i = manager.getLaunchIntentForPackage(strName);
            if (i != null) {
                CustomAlert.showInfoApplicationDisabled(this);
                return false;
            }
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, MainActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
        return true;
    }

    private void mainProcess() {
        try {
            // Runs 1500 ms in total, with ticks every 500 ms that do nothing; manageIntent runs
            // only in onFinish, so the splash layout stays visible for that time.
            CountDownTimer countDownTimer = new CountDownTimer(1500, 500) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    try {

                        manageIntent();

                    } catch (Exception ex) {
                        ExceptionExtensionKt.toTreat(ex, MainActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
                    }
                }
            };
            countDownTimer.start();

        } catch (Exception ex) {
            // If the timer could not be created, routing runs at once rather than not at all.
            manageIntent();
            ExceptionExtensionKt.toTreat(ex, MainActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    private void manageIntent() {
        try {
            hmpsseManagement = new HMPSSEManagement(this);
            // Constructor failures are reported through getExceptionInConstructor rather than
            // thrown. Their execution code and message type go into the error, together with the
            // support text from resources, and nothing else runs.
            if (hmpsseManagement.getExceptionInConstructor() != null) {
                CustomAlert.showErrorMessage(this, new ReturnedData(hmpsseManagement.getExceptionInConstructor().executionCode, hmpsseManagement.getExceptionInConstructor().messageType, getString(R.string.ko_wrong_security_phase, "support@helpdesk.example")), "A_CLOSE_APP");
            } else {
                hmpServiceInstallation = new HMPServiceInstallation(this);

                AsyncTask<Void, Void, ServiceListReturnedData> asynTaskGetServiceList = new AsyncTask<Void, Void, ServiceListReturnedData>() {

                    @Override
                    protected ServiceListReturnedData doInBackground(Void... params) {
                        try {
                            // The version name is looked up while the arguments are built, so a
                            // NameNotFoundException is thrown before setCredentials runs. The
                            // catch below then asks for the list without calling setCredentials.
                            // Any other exception yields an empty ServiceListReturnedData.
                            hmpsseManagement.setCredentials(Const.LOGIN, Const.PASSWORD, Const.PASSPHRASE, Locale.getDefault().getLanguage(), SplashActivity.this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
                            return hmpsseManagement.getServiceList(0, Const.language);
                        } catch (PackageManager.NameNotFoundException ex) {
                            ExceptionExtensionKt.toTreat(ex, MainActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
                            return hmpsseManagement.getServiceList(0, Const.language);
                        } catch (Exception ex) {
                            ExceptionExtensionKt.toTreat(ex, MainActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
                        }
                        return new ServiceListReturnedData();
                    }

                    @Override
                    protected void onPostExecute(ServiceListReturnedData returnedData) {
                        try {

                            super.onPostExecute(returnedData);

                            // Only the first list entry is examined: with code 0, a null or empty
                            // list leads to the online query, status 2 leads to application
                            // preparation, and any other status leads to welcome or installation.
                            if (returnedData.executionData.executionCode == 0) {
                                if (returnedData.serviceList == null || returnedData.serviceList.length == 0) {
                                    asyncTaskGetServiceOnline();
                                } else {
                                    if (returnedData.serviceList[0].status == 2) {
                                        AsyncTask activeServiceTask = new AsyncTask<Void, Void, ReturnedData>() {

                                            @Override
                                            protected ReturnedData doInBackground(Void... params) {
                                                try {
                                                    // Runs off the main thread; a failure is passed to
                                                    // toTreat and an empty ReturnedData is returned
                                                    // instead.
                                                    return (new HMPServiceManagement(SplashActivity.this)).prepareApplication(Const.serviceID, Locale.getDefault().getLanguage(), 1);
                                                } catch (Exception ex) {
                                                    ExceptionExtensionKt.toTreat(ex, MainActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
                                                }
                                                return new ReturnedData();
                                            }

                                            @Override
                                            protected void onPostExecute(ReturnedData returnedData) {
                                                try {
                                                    super.onPostExecute(returnedData);

                                                    if (returnedData.executionCode != 0) {
                                                        CustomAlert.showErrorMessage(SplashActivity.this, returnedData, "A_CLOSE_APP");
                                                        return;
                                                    }

                                                    // When checkNFC returns true the splash screen stays
                                                    // and MainActivity is not opened; otherwise
                                                    // MainActivity starts with a cleared top and the
                                                    // splash finishes.
                                                    if (UIUtils.checkNFC(SplashActivity.this))
                                                        return;

                                                    startActivity(new Intent(SplashActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                    finish();
                                                } catch (Exception ex) {
                                                    ExceptionExtensionKt.toTreat(ex, MainActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
                                                }
                                            }
                                        }.execute();

                                    } else {

                                        // PrefManager's first-launch flag chooses between the
                                        // welcome slides and the installation screen; the splash
                                        // finishes in both cases.
                                        PrefManager prefManager = new PrefManager(getBaseContext());

                                        if (prefManager.isFirstTimeLaunch()) {
                                            startActivity(new Intent(SplashActivity.this, WelcomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                        } else {
                                            startActivity(new Intent(SplashActivity.this, InstallationComponentActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                        }

                                        finish();
                                    }
                                }
                            } else {
                                CustomAlert.showErrorMessage(SplashActivity.this, returnedData.executionData, "A_CLOSE_APP");
                            }
                        } catch (Exception ex) {
                            ExceptionExtensionKt.toTreat(ex, MainActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
                        }
                    }
                };
                asynTaskGetServiceList.execute();
            }
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, MainActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * Second service-list request, with first argument 1 instead of 0, using the hmpsseManagement
     * from manageIntent. A failure in the call is swallowed, and an empty ServiceListReturnedData
     * is passed to onPostExecute.
     */
    void asyncTaskGetServiceOnline() {
        try {
            asycTaskGetServiceOnline = new AsyncTask<Void, Void, ServiceListReturnedData>() {

                @Override
                protected ServiceListReturnedData doInBackground(Void... params) {
                    try {
                        return hmpsseManagement.getServiceList(1, Const.language);
                    } catch (Exception ex) {
                        // failure falls through to an empty result
                    }
                    return new ServiceListReturnedData();
                }

                @Override
                protected void onPostExecute(ServiceListReturnedData returnedData) {
                    try {
                        super.onPostExecute(returnedData);

                        // Success routes like the non-status-2 branch of manageIntent; the list
                        // contents are not examined here.
                        if (returnedData.executionData.executionCode == 0) {
                            PrefManager prefManager = new PrefManager(getBaseContext());

                            if (prefManager.isFirstTimeLaunch()) {
                                startActivity(new Intent(SplashActivity.this, WelcomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            } else {
                                startActivity(new Intent(SplashActivity.this, InstallationComponentActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            }

                            finish();
                        } else {
                            CustomAlert.showErrorMessage(SplashActivity.this, returnedData.executionData, "A_CLOSE_APP");
                        }
                    } catch (Exception ex) {
                        ExceptionExtensionKt.toTreat(ex, MainActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
                    }
                }
            };
            asycTaskGetServiceOnline.execute();
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, MainActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            // CustomAlert.dialog is a static field, so the dialog it holds is dismissed here and
            // not left showing after this activity is gone.
            if (CustomAlert.dialog != null) {
                CustomAlert.dialog.dismiss();
            }
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, MainActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    @Override
    protected void onRestart() {
        try {
            // Coming back to the splash screen repeats the package check; if it still fails, only
            // super.onRestart is called.
            boolean check = checkAppNfcNiceTicketV1();
            if (!check) {
                super.onRestart();
                return;
            }

            // Unlike onCreate, routing starts right away without the 1.5 s delay, and
            // super.onRestart runs after it.
            manageIntent();

            super.onRestart();
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, MainActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
    }
}
