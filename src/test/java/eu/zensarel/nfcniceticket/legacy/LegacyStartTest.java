/*
 * Drives the older start flow end to end under Robolectric, against a GsnfcServer that answers the
 * pass library's SOAP calls. Before each test the server starts on the address LegacyScreens
 * reserved, offering the single service 164. Each test then runs SplashActivity past its delayed
 * start and reads which activity it launched. The first test goes on through personalization, the
 * home tabs, the buy tab and the card payment screen. The second stops the server to reach the
 * error dialog. Tests share process-wide state (the SOAP address property, MainApp.hce,
 * CustomAlert.dialog), so each resets what an earlier test could leave behind.
 */
package eu.zensarel.nfcniceticket.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.digimobee.hcemobeepass.MainApp;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;

import eu.zensarel.nfcniceticket.MainActivity;
import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.SplashActivity;
import eu.zensarel.nfcniceticket.ui.home.AchatFragment;
import eu.zensarel.nfcniceticket.ui.home.CarteFragment;
import eu.zensarel.nfcniceticket.ui.home.welcomeSlides.WelcomeActivity;
import eu.zensarel.nfcniceticket.ui.payment.ConsultationPaiementActivity;
import eu.zensarel.nfcniceticket.ui.payment.ogone.OgoneActivity;
import eu.zensarel.nfcniceticket.ui.tariff.TariffInformationActivity;
import eu.zensarel.nfcniceticket.utils.CustomAlert;

import fr.ask.hcelib.cHceElements;
import fr.ask.hcelib.cInterfaceSSE;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import soap.GsnfcServer;

/** The older start: the splash asks the pass library for the services, then opens the welcome slides or the home tabs. */
@RunWith(RobolectricTestRunner.class)
public class LegacyStartTest {
    private final GsnfcServer server = new GsnfcServer();

    @Before
    public void start() throws Exception {
        LegacyScreens.nfcOn();
        // The library sees one service id, 164, named ServicePerso; the first test personalizes
        // instance I164 of it.
        server.serviceIds = new String[] {"164"};
        server.services.put("164", "ServicePerso");
        // Starts the server on the reserved address and writes back the address it returns, so the
        // library's URL matches the server that is actually listening.
        System.setProperty("gsnfc.url", server.start(System.getProperty("gsnfc.url")));
        // FirebaseApp from the manifest's components and the app's Google services values, as the manifest's FirebaseInitProvider sets it up
        if (FirebaseApp.getApps(LegacyScreens.app()).isEmpty()) FirebaseApp.initializeApp(LegacyScreens.app());
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Runs the splash past its 1.5 s wait and returns the screen it opens. */
    private static Intent splash() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Moves the looper's clock past the splash's 1.5 s delay, with 100 ms to spare, so its
        // posted work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // The service lookup runs in the background, so this waits until an activity start has
        // been recorded before taking it.
        LegacyScreens.await(() -> shadowOf(LegacyScreens.app()).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the recorded intent, so a second splash() call sees only
        // the start made by its own run.
        return shadowOf(LegacyScreens.app()).getNextStartedActivity();
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void firstRunShowsTheWelcomeSlidesThenAPersonalizedServiceOpensTheHomeTabs() throws Exception {
        // The tariff the buy tab lists later; its name and its description's LongDesc text are
        // what the row and the information screen are checked against.
        server.tariffs.add(Map.of("id", "12", "Name", "10 trips", "Description", LegacyScreens.DESCRIPTION, "Price", "450", "Currency", "EUR",
                "NumberOfTickets", "10", "Type", "2", "Available", "true", "PaymentMethods", "5=Credit card,3=QuaviVia"));
        // Before any instance is personalized, the splash sends this first run to the welcome
        // slides.
        assertEquals(WelcomeActivity.class.getName(), splash().getComponent().getClassName());

        // the service's card instance as its installation leaves it: personalized
        cHceElements.ExecuteEx perso = new cHceElements.ExecuteEx();
        perso.HE00002202.InstanceID = "I164";
        perso.HE00002202.CustomerID = "C1";
        // Runs the library's PERSO step with instance I164 and customer C1; after it, the same
        // splash opens MainActivity instead.
        MainApp.hce.Execute_Script(cInterfaceSSE.EXECUTE_STEP.PERSO, perso);
        Intent home = splash();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        // Built from the splash's own intent, so MainActivity gets the extras it was launched
        // with.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        MainActivity main = controller.get();
        // the card read while the app was away: coming back reloads the tickets tab
        LegacyLoadedTariffsTest.cardRead();
        // The pause and resume trigger the reload. The wait needs two children in the loaded list,
        // and the first row must show 10 trips with 7 remaining.
        controller.pause().resume();
        LegacyScreens.await(() -> main.findViewById(R.id.loaded_tariff_list) != null
                && ((LinearLayout) main.findViewById(R.id.loaded_tariff_list)).getChildCount() == 2);
        assertEquals(CarteFragment.class, shown(main).getClass());
        LinearLayout loaded = main.findViewById(R.id.loaded_tariff_list);
        assertEquals("10 trips", ((TextView) loaded.getChildAt(0).findViewById(R.id.header_title)).getText().toString());
        assertEquals("7", ((TextView) loaded.getChildAt(0).findViewById(R.id.remainingTickets)).getText().toString());

        ((BottomNavigationView) main.findViewById(R.id.navigationView)).setSelectedItemId(R.id.navigation_buy);
        // Selecting a tab only posts the fragment change; idling applies it before the fragment is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AchatFragment.class, shown(main).getClass());
        // the buy tab lists the service's tariffs: a tariff's information shows it, and paying it by card
        // from the payment methods' screen opens the card payment screen with it
        LegacyScreens.await(() -> ((ListView) main.findViewById(R.id.list_tariff)).getAdapter() != null);
        ListView list = main.findViewById(R.id.list_tariff);
        // Builds row 0 through the adapter, so its views can be clicked without the list being
        // laid out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("10 trips", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // The info button and the row itself start different screens; each intent is taken right
        // after its click, in the order they are recorded.
        row.findViewById(R.id.info_tariff).performClick();
        TariffInformationActivity details = Robolectric.buildActivity(TariffInformationActivity.class,
                shadowOf(LegacyScreens.app()).getNextStartedActivity()).setup().get();
        assertEquals("Transfers within 74 minutes", ((TextView) details.findViewById(R.id.txt_description)).getText().toString());
        row.performClick();
        ConsultationPaiementActivity methods = Robolectric.buildActivity(ConsultationPaiementActivity.class,
                shadowOf(LegacyScreens.app()).getNextStartedActivity()).setup().get();
        // Lets the payment methods screen fill its list before its first child is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) methods.findViewById(R.id.list_paymentMethod)).getChildAt(0).performClick();
        LegacyScreens.await(() -> shadowOf(LegacyScreens.app()).peekNextStartedActivity() != null);
        Intent card = shadowOf(LegacyScreens.app()).getNextStartedActivity();
        assertEquals(OgoneActivity.class.getName(), card.getComponent().getClassName());
        OgoneActivity payment = Robolectric.buildActivity(OgoneActivity.class, card).setup().get();
        // The card screen loads the chosen tariff into its view model in the background, so this
        // waits for it.
        LegacyScreens.await(() -> payment.getViewModel().tariff != null);
        assertEquals("10 trips", payment.getViewModel().tariff.tariffElement.getName());
        // back from another tab returns to the tickets tab
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CarteFragment.class, shown(main).getClass());
    }

    /** Without the service, the splash goes nowhere: it shows the error, whose button closes the app. */
    @Test
    public void unreachableServiceShowsTheErrorThatClosesTheApp() throws Exception {
        // With the server stopped, the library's service request cannot reach it.
        server.stop();
        CustomAlert.dialog = null; // the older screens' one dialog at a time, left by an earlier test
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        LegacyScreens.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        // No activity was started: the splash stays on its error.
        assertNull(shadowOf(LegacyScreens.app()).getNextStartedActivity());
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's click handler finishes the splash once the looper runs it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
