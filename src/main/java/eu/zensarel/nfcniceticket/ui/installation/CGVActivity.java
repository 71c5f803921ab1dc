/*
 * Shows a terms page inside a WebView. onCreate first builds the toolbar and the WebView. It then
 * fetches the service information on a background thread and, back on the UI thread, loads its
 * TandCPayload as a URL. The nested client shows the toolbar's progress bar until the first page
 * finishes and keeps every link inside the WebView. Every failure is passed to toTreat with a
 * category instead of being thrown.
 */
package eu.zensarel.nfcniceticket.ui.installation;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.minevel.hcemobeepass.HMPAPI.HMPServiceManagement;
import com.android.minevel.hcemobeepass.HMPTypes.ServiceInformationReturnedData;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;

import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.utils.Const;
import eu.zensarel.nfcniceticket.utils.CustomAlert;

public class CGVActivity extends AppCompatActivity {

    /**
     * Created in onCreate before the task starts, so the background task can read it through the
     * outer instance.
     */
    HMPServiceManagement hmp;
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.webview_layout);
            Toolbar mActionToolbar = findViewById(R.id.toolbar);
            setSupportActionBar(mActionToolbar);
            hmp = new HMPServiceManagement(this);
            webView = findViewById(R.id.webview);
            // The progress bar lives inside the toolbar layout. The client's constructor makes it
            // visible at once, so it shows while the service information is still being fetched.
            webView.setWebViewClient(new AppWebViewClients((ProgressBar) mActionToolbar.findViewById(R.id.progressBar)));

            // getServiceInformation runs in doInBackground on a worker thread, while onPostExecute
            // runs on the UI thread, where the WebView may be touched.
            AsyncTask<Void, Void, ServiceInformationReturnedData> task = new AsyncTask<Void, Void, ServiceInformationReturnedData>() {
                @Override
                protected ServiceInformationReturnedData doInBackground(Void[] objects) {
                    try{
                        ServiceInformationReturnedData serviceInformation =
                                hmp.getServiceInformation(Const.serviceID, Const.language);
                        return serviceInformation;
                    }
                    catch (Exception e){
                        // A null result reaches onPostExecute. There, reading TandCPayload throws
                        // into that method's catch and no page is loaded.
                        ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.ASYNCTASK);
                        return null;
                    }
                }
                @Override
                protected void onPostExecute(ServiceInformationReturnedData serviceInformation) {
                    try{
                        super.onPostExecute(serviceInformation);
                        // The terms payload is used as a URL. The WebChromeClient is attached only
                        // after the load has been requested.
                        webView.loadUrl(serviceInformation.TandCPayload);
                        webView.setWebChromeClient(new WebChromeClient());
                    }
                    catch (Exception e){
                        ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.ASYNCTASK);
                    }
                }
            };
            // The task only starts here, so onCreate returns before any page is requested.
            task.execute();

        }
        catch (Exception e){
            // Any failure while building the screen is logged as a launch error. The activity
            // stays open with whatever was set up before the failure.
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.ACTIVITY_LAUNCH);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try{
            // The menu is inflated first, and then the title and up arrow are set when an action
            // bar exists.
            getMenuInflater().inflate(R.menu.menu, menu);
            ActionBar actionBar = getSupportActionBar();
            if (null != actionBar) {
                actionBar.setTitle(this.getResources().getString(R.string.cgv));
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            return super.onCreateOptionsMenu(menu);
        }
        catch (Exception e){
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(),ExceptionType.UNKNOWN);
            // Returning true after an error still lets the menu be shown.
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try{
            switch (item.getItemId()) {
                case android.R.id.home:
                    // The home item is the up arrow enabled in onCreateOptionsMenu, and it acts
                    // like the back button.
                    onBackPressed();
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }
        catch (Exception e){
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            return true;
        }
    }

    @Override
    public void onPause(){
        try{
            super.onPause();
            // CustomAlert.dialog is a shared static. It is dismissed only if it is showing, and
            // the reference is always cleared, so later checks see null.
            if (CustomAlert.dialog != null && CustomAlert.dialog.isShowing())
                CustomAlert.dialog.dismiss();
            CustomAlert.dialog = null;
        }
        catch (Exception e){
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(),ExceptionType.UNKNOWN);
        }
    }


    /**
     * A non-static inner class, so each instance keeps a reference to this activity.
     */
    class AppWebViewClients extends WebViewClient {
        private ProgressBar progressBar;
        public AppWebViewClients(ProgressBar progressBar) {
            try{
                this.progressBar=progressBar;
                // The bar is shown at construction, not per page load, so it appears only once.
                progressBar.setVisibility(View.VISIBLE);
            }
            catch (Exception e){
                ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            }
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try{
                view.loadUrl(url);
            }
            catch (Exception e){
                ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            }
            // Returning true after loading the URL itself keeps every clicked link inside this
            // WebView.
            return true;
        }
        public void onPageFinished(WebView view, String url) {
            try{
                super.onPageFinished(view, url);
                // Nothing sets the bar visible again, so it stays hidden for later page loads.
                progressBar.setVisibility(View.GONE);
            }
            catch (Exception e){
                ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            }
        }
    }

}
