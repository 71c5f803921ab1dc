/*
 * Shows the user's purchased tariffs grouped under month headers and opens a proof-of-purchase
 * document for any one of them. onCreate sets up the toolbar and its progress bar, then getHistory
 * fetches the history on a background task. On success, feedListAndInflate splits the entries into
 * runs that share a month-and-year label, stores them in purchaseList, and inflateLayouts turns
 * each run into a header plus a box of rows, or shows an empty-state panel. A row's receipt button
 * starts asyncGeneratePurchase, whose result string is opened as a PDF; both tasks show and hide
 * the same progress bar.
 */
package eu.zensarel.nfcniceticket.ui.tariff;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.minevel.hcemobeepass.HMPAPI.HMPServiceManagement;
import com.android.minevel.hcemobeepass.HMPTypes.PurchasedHistoryReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.PurchasedTariff;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;

import eu.zensarel.nfcniceticket.MainActivity;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.utils.Const;
import eu.zensarel.nfcniceticket.utils.CustomAlert;
import eu.zensarel.nfcniceticket.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class HistoricalActivity extends AppCompatActivity {
   /**
    * Used by asyncGeneratePurchase; getHistory builds its own instance on the worker thread
    * instead.
    */
   HMPServiceManagement hmpServiceManagement;
   Toolbar toolbar;
   /**
    * Looked up inside the toolbar, so both tasks' onPreExecute depend on onCreate having set it
    * first; if two tasks overlap, whichever finishes first hides it.
    */
   ProgressBar progressBar;


   /**
    * Only ever appended to in this class, by feedListAndInflate; nothing here clears it, so a
    * second call would add its groups after the first ones.
    */
   ArrayList<SortedElements> purchaseList = new ArrayList<SortedElements>();

   /**
    * One month-and-year label paired with the consecutive run of tariffs that carry it, kept in
    * the order the service returned them.
    */
   private class SortedElements{
      ArrayList<PurchasedTariff> purchasedTariffs;
      String dateMonth;

      public SortedElements(String dateMont,ArrayList<PurchasedTariff> purchasedTariffs) {
         this.dateMonth=dateMont;
         this.purchasedTariffs = purchasedTariffs;
      }

      @Override
      public String toString() {
         return "SortedElements{" +
                 "purchasedTariffs=" + purchasedTariffs +
                 ", dateMonth='" + dateMonth + '\'' +
                 '}';
      }
   }


   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // Any setup failure is handed to toTreat as an activity-launch error instead of propagating,
      // so the activity can stay open with part of its setup done.
      try{
         super.onCreate(savedInstanceState);
         UIUtils.checkNFC(this);
         setContentView(R.layout.activity_historical);

         // A builder with no detections enabled yields a policy that checks nothing, and
         // setVmPolicy replaces the VM policy for the whole process, not just this screen.
         StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
         StrictMode.setVmPolicy(builder.build());
         hmpServiceManagement = new HMPServiceManagement(this);

         toolbar = (Toolbar) findViewById(R.id.toolbar);
         setSupportActionBar(toolbar);
         // If the toolbar layout lacks this view, progressBar is null and every later
         // setVisibility call throws into the surrounding catch blocks.
         progressBar = (ProgressBar) this.toolbar.findViewById(R.id.progressBar);

         // Must come after progressBar is assigned, because the task's onPreExecute uses it
         // immediately.
         getHistory();
      }catch (Exception ex){
         String className=getClass().getSimpleName();
         ExceptionExtensionKt.toTreat(ex,className, ExceptionType.ACTIVITY_LAUNCH);
      }
   }

   /**
    * Asynchronously gets the history of purchased tariffs using an API.
    * Upon successful retrieval, updates the UI with the fetched data and manages visibility of the progress bar.
    *
    * <p>This method initializes an AsyncTask to perform the background task of fetching
    * the purchase history. It handles the UI updates and error handling.
    * </p>
    * @see AsyncTask
    */
   public void getHistory(){
      try{
         // onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker
         // thread, so only the two UI callbacks touch views.
         new AsyncTask<Void, Void, PurchasedHistoryReturnedData>(){
            @Override
            protected void onPreExecute() {
               try{
                  super.onPreExecute();
                  progressBar.setVisibility(View.VISIBLE);
               }catch (Exception ex){
                  // getClass() here resolves to the anonymous task class, not the activity, so
                  // toTreat receives the anonymous class's simple name.
                  String className=getClass().getSimpleName();
                  ExceptionExtensionKt.toTreat(ex,className, ExceptionType.ASYNCTASK);
               }
            }
            @Override
            protected PurchasedHistoryReturnedData doInBackground(Void... voids){
               try{
                  HMPServiceManagement hmpServiceManagement = new HMPServiceManagement(HistoricalActivity.this);
                  // Blocking network call; it runs here and not on the UI thread, and its result
                  // travels to onPostExecute as the task's return value.
                  PurchasedHistoryReturnedData hmpReturnData = hmpServiceManagement.getPurchaseHistory(Const.serviceID, Const.language);
                  return hmpReturnData;
               }catch (Exception ex){
                  String className=getClass().getSimpleName();
                  ExceptionExtensionKt.toTreat(ex,className, ExceptionType.ASYNCTASK);
               }
               // Reached only when the call threw; onPostExecute reads null as failure and shows
               // the retry error.
               return null;
            }

            @Override
            protected void onPostExecute(PurchasedHistoryReturnedData result) {
               try{
                  super.onPostExecute(result);

                  // Hidden before any branch so the bar clears on error and on success alike.
                  progressBar.setVisibility(View.GONE);
                  // A non-zero execution code means the service reported an error; it is shown
                  // with a retry action and no list is built.
                  // If the request threw, the same error dialog shows and nothing is built; the
                  // error has already been passed to toTreat.
                  if(result==null){
                     CustomAlert.showErrorMessage(HistoricalActivity.this, null,"A_RETRY");
                     return;
                  }
                  // An execution code of 0 is the only value treated as success.
                  if(result.executionData.executionCode!= 0) {
                     CustomAlert.showErrorMessage(HistoricalActivity.this, result.executionData,"A_RETRY");
                  }
                  else {
                     feedListAndInflate(result);
                  }
               }catch (Exception ex){
                  String className=getClass().getSimpleName();
                  ExceptionExtensionKt.toTreat(ex,className, ExceptionType.ASYNCTASK);
               }
            }
         }.execute();
      }catch (Exception ex){
         String className=getClass().getSimpleName();
         ExceptionExtensionKt.toTreat(ex,className, ExceptionType.ASYNCTASK);
      }
   }

   /**
    * Retrieves the month and year from the specified date as a formatted string.
    *
    * <p>The method uses a SimpleDateFormat to format the date as "MMMM yyyy" (full month
    * name and four-digit year) and converts it to uppercase.</p>
    *
    * @param d the date from which to extract the month and year
    * @return a string representation of the month and year in uppercase
    */
    String getMonthAndYear(Date d){
       try{
          // With Locale.FRANCE the month name comes out in French, and after uppercasing the label
          // is the full month name and year, so the same month in two different years gives two
          // different labels.
          SimpleDateFormat dfg=new SimpleDateFormat("MMMM yyyy", Locale.FRANCE);
          String str=dfg.format(d).toUpperCase();
          return str;
       }catch (Exception ex){
          String className=getClass().getSimpleName();
          ExceptionExtensionKt.toTreat(ex,className, ExceptionType.UNKNOWN);
       }
       // Every date that fails to format falls back to this same value, so consecutive failing
       // entries end up under one shared header.
       return "";
    }

   /**
    * Adds elements to the list and inflates layouts based on the data of purchases history.
    *
    * <p>This method iterates through the returned purchase history, groups them by month,
    * and adds them to the purchase list.</p>
    *
    * @param result the {@link PurchasedHistoryReturnedData} containing the history of purchases
    *
    * @see PurchasedHistoryReturnedData
    */
    void feedListAndInflate(PurchasedHistoryReturnedData result){
       try{
          // Grouping only merges neighbours, so it relies on the history already being ordered by
          // date: labels A, A, B, A give three groups, A with two entries, B with one, and A again
          // with one.
          int i=0;
          ArrayList<PurchasedTariff> tmpArray=new ArrayList<>();
          for(;i<result.purchaseHistory.length;i++){
             tmpArray.add(result.purchaseHistory[i]);
             // While a next entry exists, the current run closes only when the next label differs;
             // the else branch always closes the final run, so a single entry yields one group and
             // an empty array yields none.
             if(i+1<result.purchaseHistory.length){
                if(!getMonthAndYear(result.purchaseHistory[i].purchaseDate).equals(getMonthAndYear( result.purchaseHistory[i+1].purchaseDate))){
                   purchaseList.add(new SortedElements(getMonthAndYear(result.purchaseHistory[i].purchaseDate),tmpArray));
                   // A fresh list is started so the run just stored is not changed by later
                   // additions.
                   tmpArray=new ArrayList<>();
                }
             }
             else{
                purchaseList.add(new SortedElements(getMonthAndYear(result.purchaseHistory[i].purchaseDate),tmpArray));
             }
          }

          // Builds views from the whole of purchaseList, including any groups added by earlier
          // calls.
          inflateLayouts();
       }catch (Exception ex){
          String className=getClass().getSimpleName();
          ExceptionExtensionKt.toTreat(ex,className, ExceptionType.VIEW_INFLATE);
       }
    }

   /**
    * Inflates the purchase history elements into the specified layout.
    *
    * <p>This method checks for purchases in the history and dynamically generates views,
    * which represent each purchase. If no purchases are found, a message is displayed instead.</p>
    */
    void inflateLayouts(){
       try{
          // With no groups, the scroll area is swapped for the empty-state panel instead of
          // showing blank content.
          if(purchaseList.size()>0){
             LinearLayout rootLinearLayout=(LinearLayout)this.findViewById(R.id.content_frame_purchasedHistory);
             for(SortedElements item:purchaseList){
                TextView tv = new TextView(this,null,R.style.tertiary_title_list_info);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);//width, height
                // LayoutParams margins are raw pixels, not density-independent units: 45 on the
                // left and 10 below each header.
                params.setMargins(45, 0, 0, 10);//left, top, right, bottom
                tv.setLayoutParams(params);
                tv.setText(item.dateMonth);
                rootLinearLayout.addView(tv);

                // One shadowed vertical box per month holds that month's rows, and the month
                // header sits just above it.
                LinearLayout ll=new LinearLayout(this); //Dynamically generate a layout
                ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                ll.setOrientation(LinearLayout.VERTICAL);
                ll.setBackground(getDrawable(R.drawable.box_shadow));
                for (PurchasedTariff purchasedTariff:item.purchasedTariffs) {
                   // With a null parent, the row's root layout attributes from XML are not
                   // applied, and the row takes the LinearLayout defaults when added.
                   RelativeLayout item_purchased_tariff = (RelativeLayout) getLayoutInflater().inflate(R.layout.item_purchased_tariff, null);
                   ((TextView) item_purchased_tariff.findViewById(R.id.txt_titre)).setText(purchasedTariff.name);
                   // Pattern comes from a string resource, while the locale is fixed to French
                   // regardless of the device language.
                   SimpleDateFormat df = new SimpleDateFormat(getString(R.string.patternDateFormat_Full), Locale.FRANCE);
                   String dateInString = df.format(purchasedTariff.purchaseDate);
                   ((TextView) item_purchased_tariff.findViewById(R.id.txt_info)).setText(getString(R.string.buy_at, dateInString));
                   // The enhanced-for variable is effectively final, so each click handler keeps
                   // its own row's tariff.
                   item_purchased_tariff.findViewById(R.id.recu).setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                         try {
                            asyncGeneratePurchase(purchasedTariff);
                         }catch (Exception ex){
                            String className=getClass().getSimpleName();
                            ExceptionExtensionKt.toTreat(ex,className, ExceptionType.UNKNOWN);
                         }
                      }
                   });
                   // indexOf finds the first equal entry; when that entry is the last one, its
                   // separator is hidden so the box has no trailing divider.
                   if(item.purchasedTariffs.indexOf(purchasedTariff)+1==item.purchasedTariffs.size())
                      item_purchased_tariff.findViewById(R.id.separator).setVisibility(View.GONE);
                   ll.addView(item_purchased_tariff);
                }

                rootLinearLayout.addView(ll);
             }
          }else {
             // Reuses the no_purchased_tariff frame: loading dots hidden, image, title and info
             // filled in, and its action button pointed at the purchase screen.
             this.findViewById(R.id.scrollView).setVisibility(View.GONE);
             this.findViewById(R.id.no_purchased_tariff).setVisibility(View.VISIBLE);
             FrameLayout layout=(FrameLayout) this.findViewById(R.id.no_purchased_tariff);
             ImageView img=(ImageView)layout.findViewById(R.id.img);
             img.setVisibility(View.VISIBLE);
             img.setImageDrawable(getDrawable(R.drawable.aucun_achat));
             FrameLayout loading=(FrameLayout)layout.findViewById(R.id.loadingDots);
             loading.setVisibility(View.GONE);
             ((TextView)layout.findViewById(R.id.title)).setText(getString(R.string.no_purchased_tariff_title));
             ((TextView)layout.findViewById(R.id.info)).setText(getString(R.string.no_purchased_tariff_info));
             ((Button)layout.findViewById(R.id.button_action)).setVisibility(View.VISIBLE);
             ((Button)layout.findViewById(R.id.button_action)).setText(getString(R.string.buy_tariff));
             ((Button)layout.findViewById(R.id.button_action)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   try{
                      Intent intent = new Intent(HistoricalActivity.this, MainActivity.class);
                      // MainActivity reads this extra; the value 1 is passed as it stands.
                      intent.putExtra("itemId", 1);
                      startActivity(intent);
                   }catch (Exception ex){
                      String className=getClass().getSimpleName();
                      ExceptionExtensionKt.toTreat(ex,className, ExceptionType.UNKNOWN);
                   }
                }
             });
          }
       }catch (Exception ex){
          String className=getClass().getSimpleName();
          ExceptionExtensionKt.toTreat(ex,className, ExceptionType.VIEW_INFLATE);
       }
    }

   /**
    * Generates a purchase proof of purchase document asynchronously.
    *
    * <p>This method initializes an asynchronous task to generate the proof of
    * purchase for a specified purchased tariff.</p>
    *
    * @param purchasedTariff an object representing the purchased tariff
    */
   void asyncGeneratePurchase(final PurchasedTariff purchasedTariff){
      try{
         new AsyncTask<Void, Void, String>(){
            @Override
            protected void onPreExecute() {
               try{
                  super.onPreExecute();
                  progressBar.setVisibility(View.VISIBLE);
               }catch (Exception ex){
                  String className=getClass().getSimpleName();
                  ExceptionExtensionKt.toTreat(ex,className, ExceptionType.ASYNCTASK);
               }
            }

            @Override
            protected String doInBackground(Void... voids) {
               try{
                  // Uses the activity's shared instance from onCreate; the returned string is
                  // later passed to showPdfContentByUri.
                  String result= hmpServiceManagement.generateProofOfPurchase(Const.serviceID,
                          purchasedTariff.serviceid,
                          purchasedTariff.id,
                          purchasedTariff.transactionNumber);
                  return result;
               }catch (Exception ex){
                  String className=getClass().getSimpleName();
                  ExceptionExtensionKt.toTreat(ex,className, ExceptionType.ASYNCTASK);
               }
               return null;
            }

            @Override
            protected void onPostExecute(String result) {
               try{
                  super.onPostExecute(result);
                  progressBar.setVisibility(View.GONE);

                  // A null result, whether from a caught failure or returned by the service, ends
                  // silently with no dialog, unlike getHistory's retry alert.
                  if(result==null){
                     return;
                  }
                  UIUtils.showPdfContentByUri(HistoricalActivity.this, result);
               }catch (Exception ex){
                  String className=getClass().getSimpleName();
                  ExceptionExtensionKt.toTreat(ex,className, ExceptionType.ASYNCTASK);
               }
            }
         }.execute();
      }catch (Exception ex){
         String className=getClass().getSimpleName();
         ExceptionExtensionKt.toTreat(ex,className, ExceptionType.ASYNCTASK);
      }
   }

   @Override
   public boolean onPrepareOptionsMenu(Menu menu) {
      return super.onPrepareOptionsMenu(menu);
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      try{
         MenuInflater menuInflater = getMenuInflater();
         // The menu is inflated first; the title and up arrow are then set on the support action
         // bar installed in onCreate.
         menuInflater.inflate(R.menu.menu, menu);

         ActionBar actionBar = getSupportActionBar();
         if (actionBar != null){
            actionBar.setTitle(getResources().getString(R.string.puchasedHistory));
            actionBar.setDisplayHomeAsUpEnabled(true);
         }

         return super.onCreateOptionsMenu(menu);
      }catch (Exception ex){
         String className=getClass().getSimpleName();
         ExceptionExtensionKt.toTreat(ex,className, ExceptionType.UNKNOWN);
      }
      // Returning true on failure still lets the menu be displayed.
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      try{
         // The toolbar's up arrow behaves the same as the system back action.
         if (item.getItemId()==android.R.id.home){
            this.onBackPressed();
            return true;
         }else
            return super.onOptionsItemSelected(item);
      }catch (Exception ex){
         String className=getClass().getSimpleName();
         ExceptionExtensionKt.toTreat(ex,className, ExceptionType.UNKNOWN);
      }
      return true;
   }

   @Override
   public void onPause() {
      try{
         super.onPause();
         // CustomAlert.dialog is a static shared across screens; dismissing and clearing it here
         // keeps a dialog tied to this activity from outliving its pause.
         if (CustomAlert.dialog != null && CustomAlert.dialog.isShowing())
            CustomAlert.dialog.dismiss();
         CustomAlert.dialog = null;
      }catch (Exception ex){
         String className=getClass().getSimpleName();
         ExceptionExtensionKt.toTreat(ex,className, ExceptionType.UNKNOWN);
      }
   }

   @Override
   protected void onRestart() {
      try{
         super.onRestart();
         // Repeats the NFC check from onCreate, since the setting may have changed while the
         // activity was stopped.
         UIUtils.checkNFC(this);
      }catch (Exception ex){
         String className=getClass().getSimpleName();
         ExceptionExtensionKt.toTreat(ex,className, ExceptionType.UNKNOWN);
      }
   }

}
