/*
 * Shows a personal-data page in a WebView. onCreate sets up the toolbar and a link-routing client,
 * then fetches the service information on a background thread. Back on the UI thread it loads
 * RGPDPayload as a URL and makes the WebView visible. Links with a telephone, message or mail
 * scheme are handed to the system as view intents, and every other link is loaded in place.
 * Failures are passed to toTreat with a category instead of being thrown.
 */
package eu.zensarel.nfcniceticket.ui.installation;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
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

public class RGPDActivity extends AppCompatActivity {

    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.webview_layout);
            Toolbar mActionToolbar = findViewById(R.id.toolbar);
            setSupportActionBar(mActionToolbar);

            webView = findViewById(R.id.webview);
            // A final local, so the anonymous task below can capture it without needing a field.
            final HMPServiceManagement hmpServiceManagement = new HMPServiceManagement(this);
            webView.setWebViewClient(new WebViewClient() {
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    try{
                        // Only the URL of the request is used. Other request details such as
                        // headers or method are ignored.
                        String url = request.getUrl().toString();
                        if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("smsto:")
                                || url.startsWith("mailto:") || url.startsWith("mms:") || url.startsWith("mmsto:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            // If no installed app handles the scheme, startActivity throws
                            // ActivityNotFoundException. The catch below logs it and the click
                            // does nothing.
                            startActivity(intent);
                        } else {
                            view.loadUrl(url);
                        }
                    }
                    catch (Exception e){
                        ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                    }
                    // Always true, so the WebView never performs its own default navigation. Every
                    // link takes one of the two branches above.
                    return true;
                }
            });

            // The lookup runs in doInBackground off the UI thread, and the WebView is touched only
            // in onPostExecute on the UI thread.
            AsyncTask<Void, Void, ServiceInformationReturnedData> task = new AsyncTask<Void, Void, ServiceInformationReturnedData>() {
                @Override
                protected ServiceInformationReturnedData doInBackground(Void[] objects) {
                    try{
                        ServiceInformationReturnedData serviceInformation =
                                hmpServiceManagement.getServiceInformation(Const.serviceID, Const.language);
                        return serviceInformation;
                    }
                    catch (Exception e){
                        ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                        // A null result makes the RGPDPayload access in onPostExecute throw into
                        // its catch. The WebView is then neither loaded nor made visible.
                        return null;
                    }
                }
                @Override
                protected void onPostExecute(ServiceInformationReturnedData serviceInformation) {
                    try{
                        super.onPostExecute(serviceInformation);
                        // The personal-data payload is treated as a URL and loaded through the
                        // client above, so its links follow the same routing.
                        webView.loadUrl(serviceInformation.RGPDPayload);
                        // Visibility is set only after the load has been requested, so the view
                        // never appears before its content is on the way.
                        webView.setVisibility(View.VISIBLE);
                    }
                    catch (Exception e){
                        ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
                    }
                }
            };
            // The fetch starts only now, so onCreate finishes before the page is requested.
            task.execute();




        }
        catch (Exception e){
            // Setup failures are logged as launch errors, and the activity stays open partly
            // built.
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
            getMenuInflater().inflate(R.menu.menu, menu);
            ActionBar actionBar = getSupportActionBar();
            if (null != actionBar) {
                // The personal_data string becomes the title, and the up arrow is enabled, which
                // onOptionsItemSelected handles as back.
                actionBar.setTitle(this.getResources().getString(R.string.personal_data));
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            return super.onCreateOptionsMenu(menu);
        }
        catch (Exception e){
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(),ExceptionType.UNKNOWN);
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try{
            switch (item.getItemId()) {
                case android.R.id.home:
                    // The home item is treated as a back press, which closes this screen.
                    onBackPressed();
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }
        catch (Exception e){
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            // After an error the selection still counts as handled, so no other handler gets the
            // item.
            return true;
        }

    }

    @Override
    public void onPause(){
        try{
            super.onPause();
            // The shared static dialog is dismissed only if it is showing, and the reference is
            // always nulled so later checks in CustomAlert see no dialog.
            if (CustomAlert.dialog != null && CustomAlert.dialog.isShowing())
                CustomAlert.dialog.dismiss();
            CustomAlert.dialog = null;
        }
        catch (Exception e){
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(),ExceptionType.UNKNOWN);
        }
    }

    class AppWebViewClients extends WebViewClient {
        private ProgressBar progressBar;
        public AppWebViewClients(ProgressBar progressBar) {
            try{
                this.progressBar=progressBar;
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
            return true;
        }
        public void onPageFinished(WebView view, String url) {
            try{
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
            catch (Exception e){
                ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            }
        }
    }
}
