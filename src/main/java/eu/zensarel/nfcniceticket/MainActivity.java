/*
 * Hosts the three bottom-navigation tabs and swaps a new fragment into the content frame whenever
 * a tab is selected, remembering the choice in itemId (1 buy, 2 tickets, 4 more). onCreate
 * registers the selection listener before calling handleAppBottomBar, because selecting an item
 * from code is what fires the listener and loads the first fragment. The navigation view sits in a
 * static field so the static handleAppBottomBar can switch tabs, which works only once onCreate or
 * onRestart has assigned it. onRestart rebuilds the current tab, and the back button returns to
 * tickets before offering to quit.
 */
package eu.zensarel.nfcniceticket;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.minevel.hcemobeepass.HMPAPI.HMPServiceManagement;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import eu.zensarel.nfcniceticket.ui.home.AchatFragment;
import eu.zensarel.nfcniceticket.ui.home.CarteFragment;
import eu.zensarel.nfcniceticket.ui.home.PlusFragment;
import eu.zensarel.nfcniceticket.utils.Const;
import eu.zensarel.nfcniceticket.utils.CustomAlert;
import eu.zensarel.nfcniceticket.utils.UIUtils;

public class MainActivity extends AppCompatActivity {
    /**
     * Static so handleAppBottomBar can reach it without an instance; it holds the view found by
     * the most recent onCreate or onRestart.
     */
    private static BottomNavigationView bottomNavigationView;
    /**
     * Code of the tab shown: 1 buy, 2 tickets, 4 more. It starts at 0, and stays there if the
     * launch extra selects no tab.
     */
    private int itemId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);
            // Stores the serial number reported for Const.serviceID in SplashActivity's public
            // static field, so it can be read once the main screen is open.
            SplashActivity.calypso_number = (new HMPServiceManagement(this)).getSerialNumber(Const.serviceID);
            bottomNavigationView = findViewById(R.id.navigationView);
            removePaddingFromNavigationItem();

            // Each selection builds a new fragment instead of reusing one. Exceptions are passed
            // to toTreat and the listener still returns true, so the tapped item is marked
            // selected even if the swap failed.
            bottomNavigationView.setOnNavigationItemSelectedListener(menuItem -> {
                try {
                    switch (menuItem.getItemId()) {
                        case R.id.navigation_tickets:
                            itemId = 2;
                            CarteFragment carteFg = new CarteFragment();
                            carteFg.cancelAllTasks();
                            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, carteFg).commit();
                            break;
                        case R.id.navigation_buy:
                            itemId = 1;
                            AchatFragment achatFg = new AchatFragment();
                            achatFg.cancelAllTasks();
                            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, achatFg).commit();
                            break;
                        case R.id.navigation_more:
                            itemId = 4;
                            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new PlusFragment()).commit();
                            break;
                    }
                } catch (Exception ex) {
                    ExceptionExtensionKt.toTreat(ex, MainActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
                }
                return true;
            });

            // Must follow the listener registration, since setSelectedItemId triggers it. The
            // extra defaults to 2 (tickets); any value other than 1, 2 or 4 selects nothing here,
            // so no fragment is loaded.
            handleAppBottomBar(getIntent().getIntExtra("itemId", 2));

            // A non-null reselection listener makes the navigation view skip the selection
            // listener when the current tab is tapped again, so that fragment is not rebuilt.
            bottomNavigationView.setOnNavigationItemReselectedListener(menuItem -> {
            });


        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, MainActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * Assumes the navigation view's first child is its menu view, then zeroes the padding of each
     * item's largeLabel text view. A child of another type throws ClassCastException, which is
     * passed to toTreat and ends the loop.
     */
    public void removePaddingFromNavigationItem() {
        try {
            final View v = bottomNavigationView.getChildAt(0);

            BottomNavigationMenuView menuViews = (BottomNavigationMenuView) v;

            View mView;
            TextView mTextView;

            for (int j = 0; j < menuViews.getChildCount(); j++) {

                mView = ((BottomNavigationItemView) menuViews.getChildAt(j)).findViewById(R.id.largeLabel);

                if (mView instanceof TextView) {
                    mTextView = (TextView) mView;
                    mTextView.setPadding(0, 0, 0, 0);
                }
            }
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, MainActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * Selects the tab for code 1, 2 or 4, which through the listener also swaps the fragment and
     * updates itemId; other codes do nothing. If bottomNavigationView is still null, the exception
     * goes to toTreat.
     */
    public static void handleAppBottomBar(int itemId) {
        try {
            switch (itemId) {
                case 1:
                    bottomNavigationView.setSelectedItemId(R.id.navigation_buy);
                    break;
                case 2:
                    bottomNavigationView.setSelectedItemId(R.id.navigation_tickets);
                    break;
                case 4:
                    bottomNavigationView.setSelectedItemId(R.id.navigation_more);
                    break;
                default:
            }
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, MainActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, MainActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    @Override
    protected void onRestart() {
        try {
            super.onRestart();
            // The result of the NFC check is not used; the restart continues either way.
            UIUtils.checkNFC(this);

            bottomNavigationView = findViewById(R.id.navigationView);

            removePaddingFromNavigationItem();

            try {
                // Rebuilds the fragment for the remembered tab; commitAllowingStateLoss lets the
                // commit go through even after the fragment manager has saved its state. With
                // itemId 0 nothing is rebuilt.
                switch (itemId) {
                    case 1:
                        itemId = 1;

                        AchatFragment achatFg = new AchatFragment();
                        achatFg.cancelAllTasks();
                        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, achatFg).commitAllowingStateLoss();
                        break;
                    case 2:
                        itemId = 2;

                        CarteFragment carteFg = new CarteFragment();
                        carteFg.cancelAllTasks();
                        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, carteFg).commitAllowingStateLoss();
                        break;
                    case 4:
                        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new PlusFragment()).commitAllowingStateLoss();
                        break;
                }

            } catch (Exception ex) {
                ExceptionExtensionKt.toTreat(ex, MainActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
            }

            bottomNavigationView.setOnNavigationItemSelectedListener(menuItem -> {
                try {
                    switch (menuItem.getItemId()) {
                        case R.id.navigation_tickets:
                            itemId = 2;
                            CarteFragment carteFg = new CarteFragment();
                            carteFg.cancelAllTasks();
                            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, carteFg).commit();
                            break;
                        case R.id.navigation_buy:
                            itemId = 1;
                            AchatFragment achatFg = new AchatFragment();
                            achatFg.cancelAllTasks();
                            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, achatFg).commit();
                            break;
                        case R.id.navigation_more:
                            itemId = 4;
                            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new PlusFragment()).commit();
                            break;
                    }
                } catch (Exception ex) {
                    ExceptionExtensionKt.toTreat(ex, MainActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
                }
                return true;
            });

            bottomNavigationView.setOnNavigationItemReselectedListener(menuItem -> {
            });

        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, MainActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // From any tab but tickets, back switches to tickets instead of leaving; itemId is
            // then set to 2 by the listener.
            if (itemId != 2) {
                handleAppBottomBar(2);
                return;
            }

            // The quit dialog appears only when CustomAlert.dialog is null; otherwise back does
            // nothing. OK finishes every activity of this affinity and removes the task.
            if (CustomAlert.dialog == null) new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.quit))
                    .setMessage(R.string.do_you_want_to_quit_app)
                    .setPositiveButton("OK", (dialog, which) -> {
                        dialog.cancel();
                        finishAffinity();
                        finishAndRemoveTask();
                    })
                    .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                        dialog.cancel();
                    })
                    .create().show();
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, MainActivity.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
    }
}
