/*
 * Runs the app under Robolectric as a program that prints what it shows, with no assertions.
 * startStandIns runs once before the runner creates the Application: it starts local servers, sets
 * the system properties the app reads their addresses from, and installs the device key store and
 * the wallet app. start builds the first intent and follows the chain of screens through show,
 * which runs each screen and prints it. It then draws the last window into a 480 by 800 bitmap.
 */
package eu.zensarel.nfcniceticket;

import account.AccountServer;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ApplicationProvider;
import com.ixleria.stub.PaymentServerStub;
import com.op.stub.OPGatewayStub;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import keystore.DeviceKeyStore;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import sdk.SdkBackendServer;
import support.SupportServer;
import soap.GsnfcServer;
import stubs.rce.RceServerStub;
import walletapp.WalletApp;

/**
 * The README's start command: with the stand-ins and the device key store set up first, Robolectric
 * creates the manifest's Application, starts the launcher activity (or -Dstart.activity=CLASS with
 * -Dstart.extras=key=value,...) and each screen that it starts in turn, prints each screen's name and
 * texts and writes a PNG screenshot of the last to app/target/screenshots/.
 */
@RunWith(StartProgram.Phone.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    /**
     * Robolectric's runner, which here also creates the manifest's content providers before the Application, as a phone does
     * (WorkManager's initializer), and names the app's process after its package, as a phone's package manager does when the
     * manifest names none (Robolectric leaves it unset, and WorkManager took the app for a secondary process: no work ran).
     */
    public static class Phone extends RobolectricTestRunner {
        public Phone(Class<?> testClass) throws org.junit.runners.model.InitializationError {
            super(testClass);
        }

        @Override
        protected Class<?>[] getExtraShadows(org.junit.runners.model.FrameworkMethod method) {
            // Adds NamedProcess to Robolectric's shadows for every test this runner runs.
            return new Class<?>[] {NamedProcess.class};
        }

        @org.robolectric.annotation.Implements(Application.class)
        public static class NamedProcess extends org.robolectric.shadows.ShadowApplication {
            @Override
            public void callAttach(android.content.Context context) {
                // The name is set before super.callAttach, so it is already in place when the
                // Application attaches.
                context.getApplicationInfo().processName = context.getPackageName();
                super.callAttach(context);
            }
        }

        @Override
        protected void beforeTest(org.robolectric.internal.bytecode.Sandbox sandbox, org.junit.runners.model.FrameworkMethod method,
                java.lang.reflect.Method bootstrappedMethod) throws Throwable {
            Object environment = ((org.robolectric.internal.AndroidSandbox) sandbox).getTestEnvironment();
            // The flag is set reflectively on the environment object. It has to come before
            // super.beforeTest, which sets up the Application.
            environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    @BeforeClass
    public static void startStandIns() throws Exception {
        // Set before Robolectric creates the Application, which builds its gateways from them.
        // The stand-ins of stubs/server, on this machine; the code reads their addresses from these settings.
        SdkBackendServer backEnd = new SdkBackendServer();
        // start returns the server's base address, which becomes sdk.server.url.
        System.setProperty("sdk.server.url", backEnd.start());
        // The SDK's service, which the back end's stand-in holds.
        backEnd.services.put("7", com.google.gson.JsonParser.parseString("{\"service-id\":\"7\",\"aid\":\"315449432E494341\",\"name\":\"Transit\"}").getAsJsonObject());
        // The id must match the key the service was put under in backEnd.services.
        System.setProperty("sdk.service.id", "7");
        System.setProperty("support.server.url", new SupportServer().start());
        // Hosts with no stand-in of their own (HCE personalisation, the payment SDK's API and files)
        // go to the back end's stand-in, on this machine, which does not serve them.
        for (String key : new String[] {"hce.server.url", "payment.api.url", "payment.static.eu.url", "payment.static.lat.url"}) {
            System.setProperty(key, System.getProperty("sdk.server.url"));
        }
        AccountServer.startShared();
        System.setProperty("gsnfc.url", new GsnfcServer().start());
        RceServerStub.start();
        System.setProperty("op.url.test", new OPGatewayStub().url());
        // The production and test gateway settings both point at the one local gateway, so either
        // setting reaches it.
        System.setProperty("op.url.prod", System.getProperty("op.url.test"));
        // The card payment SDK's server, for the card form's token (prefix 69), trusted as the tests trust it.
        PaymentServerStub cards = new PaymentServerStub();
        // A single endpoint item whose api field is the card server's address.
        System.setProperty("payment.endpoints", "{\"items\":[{\"prefix\":\"69\",\"endpoint\":{\"api\":\"" + cards.url() + "\"}}]}");
        // The default factory applies to every HttpsURLConnection opened afterwards in this JVM,
        // not only to the card server's.
        javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(cards.trustContext().getSocketFactory());
        DeviceKeyStore.install();
        // The wallet app, on the phone before the Application looks it up.
        WalletApp.install();
    }

    @Test
    public void start() throws Exception {
        android.content.Context context = ApplicationProvider.getApplicationContext();
        // An empty or absent start.activity selects the package's launcher intent.
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name);
        // With no start.extras the split yields one empty string, which has no '=' and is skipped.
        // Pairs split at the first '=', so a=b=c gives key a and value b=c. Every extra is a
        // String, and a value cannot hold a comma.
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        System.out.println("== Application: " + context.getClass().getName());
        WalletApp.bind((Application) context);
        // The phone has NFC (the card emulation and the card reader need it), as the tests' phones have.
        shadowOf(context.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
        // NFC is declared after the Application exists but before the first screen, so screens see
        // it from onCreate on.
        Activity activity = show(intent);
        // As on a phone, each screen that the shown one starts comes up next, until none is started.
        for (int i = 0; i < 10 && (intent = shadowOf((Application) context).getNextStartedActivity()) != null; i++) {
            // Resolving fills in the component of an implicit intent. At most ten screens follow
            // the first, and an intent that resolves to nothing or to another package ends the
            // chain.
            android.content.ComponentName component = intent.resolveActivity(context.getPackageManager());
            if (component == null || !context.getPackageName().equals(component.getPackageName())) {
                System.out.println("== Started outside the app: " + intent);
                break;
            }
            activity = show(intent.setComponent(component));
        }
        // A dialog over the last screen (an error, say) is its own window: the screenshot shows it.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A showing dialog is drawn instead of the screen, whichever screen opened it.
        View root = (dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView();
        // Measured and laid out at a fixed 480 by 800 pixels with EXACTLY specs, the bitmap's
        // size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory and named after the last screen's class,
        // so a rerun overwrites that screen's earlier file.
        File out = new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== Screenshot: " + out.getAbsolutePath());
    }

    /** Starts the intent's screen, lets it run -Dstart.seconds and prints its name and texts. */
    private static Activity show(Intent intent) throws Exception {
        // The intent must carry a component, because show loads its class by name.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start, resume and becoming visible before any
        // waiting.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // The screen's loaders run on other threads: the clock moves with real time.
        for (long i = 0; i < 20 * Long.getLong("start.seconds", 3); i++) {
            // There are 20 rounds per second of start.seconds, which defaults to 3, so 60 rounds.
            // Each round sleeps 50 ms of real time, then advances the main looper's clock by 50 ms
            // and runs whatever became due.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        System.out.println("== Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
        // The latest dialog may come from an earlier screen; it is printed only while it is still
        // showing.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== Dialog:");
            print(dialog.getWindow().getDecorView());
        }
        return activity;
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their texts print; empty texts print
        // nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // A Compose root keeps its texts in semantics, not in child views, so its unmerged tree is
        // walked to print each text node on its own.
        if (view instanceof RootForTest) {
            print(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void print(SemanticsNode node) {
        // Text is a list because a node may hold several texts, and getOrElseNullable yields null
        // when the node has none. INSTANCE reaches the Kotlin object from Java.
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null) {
            for (AnnotatedString text : texts) {
                System.out.println(text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            print(child);
        }
    }
}
