/*
 * Implements twelve callback interfaces on one class whose methods act by casting the shared
 * target field to the type each needs. One group writes ASN.1-style tag, length and content bytes
 * into a ByteArrayOutputStream target. Another drives measurement sessions and logging through
 * ForegroundEvents, UriStore or AppMeasurementCore targets. Others forward menu, insets,
 * profile-install, upload and remote-service events, or draw on a CanvasState. A method whose cast
 * does not match the stored target throws ClassCastException, and the constructor's type code is
 * read only by toString.
 */
package app.binding2;

import android.app.ActivityManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.internal.measurement.C4_2;

import eu.zensarel.nfcniceticket.WalletStateListener;
import eu.zensarel.sdkticketing.shared.remote.RemoteServiceStatusInterface;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.compose.animation.core.AnimationSpec;
import animation.AnimationSpecs;
import androidx.compose.animation.core.SpringSpec;
import app.consent.AppLogger;
import app.consent.AppMeasurementCore;
import app.consent.ConsentCodes;
import app.consent.ConsentState;
import app.consent.ForegroundEvents;
import app.consent.LogChannel;
import app.consent.SessionController;
import app.consent.MeasurementListener;
import app.consent.ServiceContext;
import app.consent.UploadCallback;
import app.consent.UploadController;
import app.consent.UriStore;
import app.country.Transformation;
import app.ticketing2.ConnectionState;
import asn1.DerOutput;
import asn1.DlOutput;
import asn1.Encodable;
import asn1.Primitive;
import kotlin.collections.CollectionsKt;
import common.ClientCallback;
import compat.CoordinatorInsets;
import compat.InsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import component.ServiceComponent;
import drawing.CanvasState;
import font.data.FontData;
import cmap.CMap;
import font.parse.ResourceResolver;
import geometry.SizeFactory;
import geometry.Sizes;
import graphics.DrawCanvas;
import androidx.core.util.Preconditions;
import listener.StatusListener;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.PresenterAccess;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.MenuAccess;
import menu.MenuCallback;
import menu.PresenterCallback;
import androidx.appcompat.view.menu.SubMenuBuilder;
import profile.InstallCallback;
import kotlin.ranges.RangesKt;
import textinput.PositionMapping;

public class TypedDelegate implements RemoteServiceStatusInterface, PresenterCallback, StatusListener, MenuCallback, ResourceResolver, C4_2, MeasurementListener, UploadCallback, PositionMapping,
        AnimationSpecs, InstallCallback, InsetsListener
{
    /**
     * Set only by the constructors and read only by toString, which for 13 treats target as an int
     * array.
     */
    public final int type;

    /**
     * The object the methods cast and act on; a caller must have stored the type the called method
     * casts to.
     */
    public Object target;

    /**
     * Leaves target null, so toString with type 13 needs an int array assigned to target first.
     */
    public TypedDelegate()
    {
        this.type = 13;
    }

    /**
     * A null or empty string, or one longer than one character, falls to UNINITIALIZED (for
     * example "ab"); only a single character is looked up. The result is wrapped with type 8.
     */
    public static TypedDelegate fromSingleCharacter(final String string)
    {
        ConsentState state;

        if (TextUtils.isEmpty(string) == false && string.length() <= 1)
            state = ConsentCodes.fromCode(string.charAt(0));
        else
            state = ConsentState.UNINITIALIZED;

        return new TypedDelegate(state, 8);
    }

    // Size of an encoded length: one byte below 128, otherwise a count byte plus the value bytes.
    public static int computeVarIntSize(int value)
    {
        if (value < 128)
            return 1;

        // Negative values also took the one-byte branch above. The count starts at 2 for the count
        // byte plus the first value byte and adds one per further nonzero byte: 300 shifts to 1
        // (count 3), then to 0, returning 3.
        int bitCount = 2;

        while (true)
        {
            value >>>= Byte.SIZE;

            if (value == 0)
                return bitCount;

            ++bitCount;
        }
    }

    public static int computeTaggedSize(final int index, final boolean flag)
    {
        // Bytes for content of index bytes: the content, its length prefix, and one tag byte when
        // flag is set, as writeIntIf writes it; index 200 with flag true gives 200 + 2 + 1 = 203.
        return index + computeVarIntSize(index) + (flag ? 1 : 0);
    }

    // Size of an encoded tag: one byte below 31, otherwise the lead byte plus base-128 digits.
    public static int computeSizeBase128(int value)
    {
        if (value < 31)
            return 1;

        // Counts the lead byte and one base-128 digit, adding a digit per further 7 bits: 200
        // shifts to 1 (3 bytes), then to 0, so the result matches the three bytes writeHeader
        // emits for 200.
        int i = 2;

        while (true)
        {
            value >>>= 7;
            if (value != 0)
            {
                i++;
                continue;
            }
            return i;
        }
    }

    /**
     * Writes an optional tag byte, a writeVarInt32 length and the raw bytes; an empty array still
     * writes its zero length byte.
     */
    public void writeByteArray(final int index, final boolean flag, final byte[] abyte) throws IOException
    {
        this.writeIntIf(index, flag);
        this.writeVarInt32(abyte.length);
        this.writeBytes(abyte, 0, abyte.length);
    }

    public void writeMessageArray(final boolean flag, final int index, final Encodable[] obj) throws IOException
    {
        this.writeIntIf(index, flag);
        // 0x80 as the length selects the indefinite-length form of ASN.1 BER, so the contents need
        // no precomputed size; the two zero bytes after them are the end-of-contents marker.
        this.writeByte(128);
        this.writeMessageFields(obj);
        this.writeByte(0);
        this.writeByte(0);
    }

    /**
     * One byte holds wireType OR'd with a number below 31; larger numbers get wireType | 31, then
     * base-128 digits with the high bit on all but the last. For 200 the bytes are wireType | 31,
     * 0x81, 72.
     */
    public void writeHeader(final int wireType, int size) throws IOException
    {
        if (size < 31)
        {
            this.writeByte(wireType | size);
            return;
        }

        // Six bytes fit the lead byte plus the five 7-bit digits a 32-bit number can need; digits
        // are filled from the end backwards and the used tail is written at once.
        final byte[] abyte = new byte[6];
        int index = abyte.length - 1;
        abyte[index] = (byte)(size & 127);

        while (size > 127)
        {
            size >>>= 7;
            -- index;
            abyte[index] = (byte)((size & 127) | 128);
        }

        index -= 1;
        abyte[index] = (byte)(wireType | 31);
        this.writeBytes(abyte, index, abyte.length - index);
    }

    /**
     * Writes eid as one byte only when flag is set; ByteArrayOutputStream keeps just its low 8
     * bits.
     */
    public void writeIntIf(final int eid, final boolean flag) throws IOException
    {
        if(!flag)
            return;

        this.writeByte(eid);
    }

    /**
     * Each primitive encodes itself back through this delegate, so the stream receives them in
     * array order.
     */
    public void writeMessages(final Primitive[] streams) throws IOException
    {
        for (Primitive writable : streams)
            writable.encodeTo(this, true);
    }

    /**
     * If the stored session has expired by now, marks a new session pending; it starts one at once
     * only when this process has foreground importance, otherwise the pending flag waits for
     * updateSession.
     */
    public void checkAppInForeground() {
        final ForegroundEvents foregroundEvents = (ForegroundEvents)this.target;
        foregroundEvents.verifyThread();
        final AppMeasurementCore appMeasurementCore = (AppMeasurementCore) foregroundEvents.core;

        final SessionController sessionController = appMeasurementCore.sessionController;
        AppMeasurementCore.ensureStore(sessionController);

        final ClientCallback clientCallback = appMeasurementCore.clientCallback;
        clientCallback.getClass();

        if (sessionController.isSessionExpired(System.currentTimeMillis()))
        {
            final SessionController sessionController2 = appMeasurementCore.sessionController;
            AppMeasurementCore.ensureStore(sessionController2);
            sessionController2.newSessionPending.setBoolean(true);

            final ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(processInfo);
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
            {
                AppMeasurementCore.ensureLogger(appMeasurementCore.logger);
                appMeasurementCore.logger.debugLog.log("Detected application was in foreground");
                clientCallback.getClass();
                this.startSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * n is a 1-based level: 1 selects errors, 2 warnings, 4 debug, 5 info, and 3 or any other
     * value verbose. For warnings and info, b picks the service channel; otherwise b2 false picks
     * the client channel and b2 true the plain one.
     */
    public void logEvent(final int n, final String s, final List list, final boolean b, final boolean b2) {
        final ServiceComponent component = (UriStore) this.target;
        final int level = n - 1;
        final LogChannel channel;
        if (level != 0)
        {
            if (level != 1)
            {
                if (level != 3)
                {
                    if (level != 4)
                    {
                        final AppLogger appLogger = ((AppMeasurementCore)component.owner).logger;
                        AppMeasurementCore.ensureLogger(appLogger);
                        channel = appLogger.verboseLog;
                    }
                    else if (b)
                    {
                        final AppLogger appLogger = ((AppMeasurementCore)component.owner).logger;
                        AppMeasurementCore.ensureLogger(appLogger);
                        channel = appLogger.infoServiceLog;
                    }
                    else if (!b2)
                    {
                        final AppLogger appLogger = ((AppMeasurementCore)component.owner).logger;
                        AppMeasurementCore.ensureLogger(appLogger);
                        channel = appLogger.infoClientLog;
                    }
                    else
                    {
                        final AppLogger appLogger = ((AppMeasurementCore)component.owner).logger;
                        AppMeasurementCore.ensureLogger(appLogger);
                        channel = appLogger.infoLog;
                    }
                }
                else
                {
                    final AppLogger appLogger = ((AppMeasurementCore)component.owner).logger;
                    AppMeasurementCore.ensureLogger(appLogger);
                    channel = appLogger.debugLog;
                }
            }
            else if (b)
            {
                final AppLogger appLogger = ((AppMeasurementCore)component.owner).logger;
                AppMeasurementCore.ensureLogger(appLogger);
                channel = appLogger.warnServiceLog;
            }
            else if (!b2)
            {
                final AppLogger appLogger = ((AppMeasurementCore)component.owner).logger;
                AppMeasurementCore.ensureLogger(appLogger);
                channel = appLogger.warnClientLog;
            }
            else
            {
                final AppLogger appLogger = ((AppMeasurementCore)component.owner).logger;
                AppMeasurementCore.ensureLogger(appLogger);
                channel = appLogger.warnLog;
            }
        }
        else
        {
            final AppLogger appLogger = ((AppMeasurementCore)component.owner).logger;
            AppMeasurementCore.ensureLogger(appLogger);
            channel = appLogger.errorLog;
        }
        // Up to three list values go to the channel; an empty list or one with more than three
        // entries logs only the message. The single-value call takes the value first.
        final int size = list.size();
        switch (size)
        {
            default:
                channel.log(s);
                break;
            case 3:
                channel.logWithThreeValues(s, list.get(0), list.get(1), list.get(2));
                break;
            case 2:
                channel.logWithTwoValues(s, list.get(0), list.get(1));
                break;
            case 1:
                channel.logWithValue(list.get(0), s);
                break;
        }
    }

    /**
     * Reads target as the measurement core, as the ServiceContext constructor sets it, and asks
     * Log whether the tag allows level 3, Log.DEBUG.
     */
    public boolean isDebugLoggable()
    {
        final AppMeasurementCore appMeasurement = (AppMeasurementCore)this.target;

        final AppLogger appLogger = appMeasurement.logger;
        AppMeasurementCore.ensureLogger(appLogger);

        return Log.isLoggable(appLogger.getLogTag(), 3);
    }

    /**
     * n is a millisecond time. An expired session marks a new one pending and resets the tracker;
     * n then becomes the last activity time, and any pending flag, fresh or left by
     * checkAppInForeground, starts a session at n.
     */
    public void updateSession(final long n)
    {
        final ForegroundEvents foregroundEvents = (ForegroundEvents)this.target;
        foregroundEvents.verifyThread();
        foregroundEvents.verifyState();

        final AppMeasurementCore appMeasurement = (AppMeasurementCore) foregroundEvents.core;
        final SessionController sessionController = appMeasurement.sessionController;
        AppMeasurementCore.ensureStore(sessionController);

        if (sessionController.isSessionExpired(n))
        {
            AppMeasurementCore.ensureStore(sessionController);
            sessionController.newSessionPending.setBoolean(true);
            appMeasurement.getSessionTracker().resetSession();
        }

        AppMeasurementCore.ensureStore(sessionController);
        sessionController.lastActivityTime.setLong(n);

        if (sessionController.newSessionPending.getBoolean())
            startSession(n);
    }

    /**
     * Does nothing while measurement is disabled, leaving any pending flag set. Otherwise the
     * session id is n in whole seconds (5999 gives 5); it is set as the auto property _sid and
     * stored, and the pending flag is cleared before the _s event is recorded.
     */
    public void startSession(final long n) {
        final ForegroundEvents foregroundEvents = (ForegroundEvents)this.target;
        foregroundEvents.verifyThread();

        final AppMeasurementCore appMeasurement = (AppMeasurementCore) foregroundEvents.core;
        if (appMeasurement.isEnabled())
        {
            final SessionController sessionController = appMeasurement.sessionController;
            AppMeasurementCore.ensureStore(sessionController);
            sessionController.lastActivityTime.setLong(n);

            final ClientCallback clientCallback = appMeasurement.clientCallback;
            clientCallback.getClass();

            final long elapsedRealtime = SystemClock.elapsedRealtime();
            AppMeasurementCore.ensureLogger(appMeasurement.logger);
            appMeasurement.logger.debugLog.logWithValue(elapsedRealtime, "Session started, time");

            final Long secondsSinceBoot = n / 1000L;

            AppMeasurementCore.ensureDispatcher(appMeasurement.eventDispatcher);
            appMeasurement.eventDispatcher.setProperty(n, secondsSinceBoot, "auto", "_sid");

            AppMeasurementCore.ensureStore(sessionController);
            sessionController.sessionId.setLong(secondsSinceBoot);
            sessionController.newSessionPending.setBoolean(false);

            final Bundle bundle = new Bundle();
            bundle.putLong("_sid", secondsSinceBoot);

            AppMeasurementCore.ensureDispatcher(appMeasurement.eventDispatcher);
            appMeasurement.eventDispatcher.recordEvent("auto", "_s", bundle, n);

            // A non-empty stored region adds a _ssr event carrying it under _ffr; null or empty
            // skips the event.
            final String firstSessionRegionState = sessionController.sessionRegion.getString();

            if(!TextUtils.isEmpty(firstSessionRegionState)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", firstSessionRegionState);
                AppMeasurementCore.ensureDispatcher(appMeasurement.eventDispatcher);
                appMeasurement.eventDispatcher.recordEvent("auto", "_ssr", bundle2, n);
            }
        }
    }

    /**
     * A submenu first closes its root menu; the change is then passed to the presenter callback
     * read from target, when there is one.
     */
    @Override
    public void onMenuModeChange(final MenuBuilder menu, final boolean b) {
        if (menu instanceof SubMenuBuilder)
            ((SubMenuBuilder)menu).getRootMenu().close(false);

        final PresenterCallback callback = (PresenterCallback) MenuAccess.presenterCallback(target);

        if (callback != null)
            callback.onMenuModeChange(menu, b);
    }

    /**
     * Maps a transformed position back to the original one, clamping the index into the list: with
     * four entries, 9 reads index 3 and -2 reads index 0. An empty list makes coerceIn throw
     * IllegalArgumentException, since its upper bound -1 is below 0.
     */
    @Override
    public int getListValue(final int i) {
        final List transformedToOriginal = ((Transformation)this.target).transformedToOriginal;
        return ((Number)transformedToOriginal.get(RangesKt.coerceIn(i, 0, CollectionsKt.getLastIndex(transformedToOriginal)))).intValue();
    }

    /**
     * Returns false for the presenter's own root menu. Any other builder is cast to
     * SubMenuBuilder, its item id is recorded as the open submenu, and the selection goes to the
     * presenter callback, giving false when there is none.
     */
    @Override
    public boolean onMenuItemSelected(final MenuBuilder menuBuilder) {
        final Object appBar = target;
        if (menuBuilder == PresenterAccess.menu(appBar))
            return false;

        MenuAccess.setOpenSubMenuId(appBar, ((SubMenuBuilder) menuBuilder).getItem().getItemId());

        final PresenterCallback callback = (PresenterCallback) MenuAccess.presenterCallback(appBar);
        if (callback != null)
            return callback.onMenuItemSelected(menuBuilder);

        return false;
    }

    @Override
    public void onCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Code 9 and unknown codes leave the name empty. Codes 6, 7 and 8 log at error level with o
     * cast to Throwable, the others at debug level, and the code is then set as the receiver's
     * result code.
     */
    @Override
    public void onResult(int code, final Object o) {
        String eventName = "";

        switch (code)
        {
            case 1:
                eventName = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                eventName = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                eventName = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                eventName = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                eventName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                eventName = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                eventName = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                eventName = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                eventName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                eventName = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }

        if (code == 6 || code == 7 || code == 8)
            Log.e("ProfileInstaller", eventName, ((Throwable) o));
        else
            Log.d("ProfileInstaller", eventName);

        final ProfileInstallReceiver profileInstallReceiver = (ProfileInstallReceiver) this.target;
        profileInstallReceiver.setResultCode(code);
    }

    /**
     * Fetches the font table named s from the FontData target as a CMap.
     */
    @Override
    public CMap resolve(final String s) throws EOFException {
        return (CMap) ((FontData)target).getTable(s);
    }

    @Override
    public void onProgressUpdate(int percentComplete) {
        // Intentionally empty.
    }

    /**
     * Ignores n and returns target as a SpringSpec, such as the one the float constructor builds.
     */
    @Override
    public AnimationSpec get(int n) {
        return (SpringSpec) target;
    }

    /**
     * The toolbar's menu host prepares the menu unless an overflow menu is showing, and a missing
     * menu view counts as not showing; either way the builder callback, if any, is notified.
     */
    @Override
    public void notifyMenuChanged(final MenuBuilder menuBuilder)
    {
        final Toolbar toolbar = (Toolbar)target;

        final ActionMenuView appBar = MenuAccess.menuView(toolbar);
        if (appBar == null || !appBar.isOverflowMenuShowing())
        {
            MenuAccess.menuHostHelper(toolbar).onPrepareMenu(menuBuilder);
        }

        final MenuBuilder.Callback clientHolder = MenuAccess.menuBuilderCallback(toolbar);
        if (clientHolder != null)
            clientHolder.onMenuModeChange(menuBuilder);
    }

    @Override
    public void onVisibilityChanged(final int n)
    {
        // Intentionally empty.
    }

    /**
     * Mirror of getListValue over originalToTransformed, with the same clamping and the same
     * failure on an empty list.
     */
    @Override
    public int getAltListValue(final int i) {
        final List originalToTransformed = ((Transformation)this.target).originalToTransformed;
        return ((Number)originalToTransformed.get(RangesKt.coerceIn(i, 0, CollectionsKt.getLastIndex(originalToTransformed)))).intValue();
    }

    /**
     * Passes every argument unchanged to the UploadController target's onUploadFinished.
     */
    @Override
    public void logErrorRecord(String key, int responseCode, final Throwable throwable, final byte[] bytes, final Map map) {
        final UploadController uploadController = (UploadController)this.target;
        uploadController.onUploadFinished(key, responseCode, throwable, bytes, map);
    }

    /**
     * Clips the canvas to the rectangle with clip mode n5; nothing is drawn.
     */
    public void drawRectangle(final float n, final float n2, final float n3, final float n4, final int n5) {
        ((CanvasState)this.target).getCanvas().clipRect(n, n2, n3, n4, n5);
    }

    /**
     * Wraps the target stream in a DerOutput with 7 as the second argument; createSizeOutput does
     * the same with DlOutput.
     */
    public DerOutput createLiteOutput()
    {
        return new DerOutput((ByteArrayOutputStream)this.target, 7);
    }

    /**
     * Acts only when the insets differ from the last ones stored. Drawing is skipped only with no
     * top inset and no background. Unconsumed insets pass in child order through each child that
     * fits system windows and has a behavior, chaining results until one consumes them. The
     * original insets are returned, not the chained result.
     */
    @Override
    public WindowInsetsCompat onApplyInsets(final View view, final WindowInsetsCompat insets) {
        WindowInsetsCompat insetsImpl = insets;
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout)this.target;
        if (!Objects.equals(CoordinatorInsets.lastInsets(coordinatorLayout), insets))
        {
            boolean hasTopInset = insets.getSystemWindowInsetTop() > 0;
            CoordinatorInsets.setLastInsets(coordinatorLayout, insets, hasTopInset);
            boolean willNotDraw = false;
            if (!hasTopInset)
            {
                final Drawable background = coordinatorLayout.getBackground();
                if (background == null)
                     willNotDraw = true;
            }
            coordinatorLayout.setWillNotDraw(willNotDraw);
            if (!insetsImpl.isConsumed())
            {
                final int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; ++i)
                {
                    final View child = coordinatorLayout.getChildAt(i);
                    if (child.getFitsSystemWindows() && ((CoordinatorLayout.LayoutParams)child.getLayoutParams()).getBehavior() != null && (insetsImpl = ((CoordinatorLayout.LayoutParams)child.getLayoutParams()).getBehavior().onApplyWindowInsets(coordinatorLayout, child, insetsImpl)).isConsumed())
                        break;
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    public DlOutput createSizeOutput()
    {
        return new DlOutput((ByteArrayOutputStream)this.target, 7);
    }

    /**
     * Both connection callbacks forward a ConnectionState to the WalletStateListener target.
     */
    @Override
    public void onRemoteServiceConnected()
    {
        ((WalletStateListener)this.target).onResult(ConnectionState.CONNECTED);
    }

    @Override
    public void onRemoteServiceDisconnected()
    {
        ((WalletStateListener)this.target).onResult(ConnectionState.DISCONNECTED);
    }

    /**
     * The size long packs width float bits high and height low. Width shrinks by n + n3, height by
     * n2 + n4, then the origin moves by (n, n2): 100 x 50 with 10, 5, 20, 5 becomes 70 x 40,
     * shifted by (10, 5).
     */
    public void resizeBox(final float n, final float n2, final float n3, final float n4) {
        final CanvasState canvasState = (CanvasState)this.target;
        final DrawCanvas canvas = canvasState.getCanvas();
        final float n5 = Float.intBitsToFloat((int)(canvasState.getSize() >> 32)) - (n + n3);
        final float n6 = Float.intBitsToFloat((int)(canvasState.getSize() & 0xFFFFFFFFL)) - (n2 + n4);

        final long widthBits = Float.floatToRawIntBits(n5);
        final long size = Float.floatToRawIntBits(n6) & 0xFFFFFFFFL | widthBits << 32;
        final SizeFactory sizeFactory = Sizes.factory;

        // A negative or NaN dimension throws before the size or the translation changes.
        if (!(Float.intBitsToFloat((int)(size >> 32)) >= 0.0f) || !(Float.intBitsToFloat((int)(size & 0xFFFFFFFFL)) >= 0.0f))
            throw new IllegalArgumentException("Width and height must be greater than or equal to zero");

        canvasState.setSize(size);
        canvas.translateBy(n, n2);
    }

    /**
     * Always reports the item as unhandled.
     */
    @Override
    public boolean onItemSelected(final MenuBuilder menuBuilder, final MenuItem menuItem)
    {
        return false;
    }

    /**
     * Type 13 formats the length of the int-array target; other types fall back to
     * Object.toString.
     */
    @Override
    public String toString()
    {
        switch (this.type)
        {
            case 13:
                return String.format("FeatureTable[lookupListIndiciesCount=%d]", ((int[]) this.target).length);
            default:
                return super.toString();
        }
    }

    /**
     * Scales by (n, n2) about the pivot packed in n3, with x in the high 32 bits and y in the low:
     * translate to the pivot, scale, translate back, so the pivot stays fixed.
     */
    public void applyTransform(final float n, final float n2, final long n3) {
        final DrawCanvas canvas = ((CanvasState)this.target).getCanvas();
        canvas.translateBy(Float.intBitsToFloat((int)(n3 >> 32)), Float.intBitsToFloat((int)(n3 & 0xFFFFFFFFL)));
        canvas.scale(n, n2);
        canvas.translateBy(-Float.intBitsToFloat((int)(n3 >> 32)), -Float.intBitsToFloat((int)(n3 & 0xFFFFFFFFL)));
    }

    public void translate(final float n, final float n2) {
        ((CanvasState)this.target).getCanvas().translateBy(n, n2);
    }

    public void writeByte(final int eid) throws IOException
    {
        final ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) this.target;
        byteArrayOutputStream.write(eid);
    }

    public void writeBytes(final byte[] array, final int off, final int len) throws IOException
    {
        final ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) this.target;
        byteArrayOutputStream.write(array, off, len);
    }

    // Writes a length: one byte below 128, otherwise a count byte (0x80 | count) followed by the value bytes.
    public void writeVarInt32(int value) throws IOException
    {
        // Negative values also take this branch and go out as their low byte.
        if (value < 128)
        {
            this.writeByte(value);
            return;
        }

        // Value bytes fill the 5-byte buffer from the end, then a count byte 0x80 | count goes
        // just before them. For 300, 0x2C lands at 4 and 0x01 at 3; end becomes 2 and holds 0x82,
        // so 0x82 0x01 0x2C is written.
        int end = 5;
        final byte[] abyte = new byte[5];

        while (true)
        {
            final int index = end - 1;
            abyte[index] = (byte)value;
            value >>>= Byte.SIZE;

            if (value == 0)
            {
                end -= 2;
                abyte[end] = (byte)((5 - index) | 128);
                this.writeBytes(abyte, end, 6 - index);
                return;
            }

            end = index;
        }
    }

    /**
     * Unlike writeMessages, converts each item with toPrimitive before encoding it through this
     * delegate.
     */
    public void writeMessageFields(final Encodable[] items) throws IOException
    {
        for (Encodable item : items)
            item.toPrimitive().encodeTo(this, true);
    }

    public TypedDelegate(final Object _target, final int _type)
    {
        this.type = _type;
        this.target = _target;
    }

    /**
     * Type 10 with the measurement core as target, the shape isDebugLoggable expects.
     */
    public TypedDelegate(final ServiceContext serviceContext, final AppMeasurementCore appMeasurementCore)
    {
        this.type = 10;
        this.target = appMeasurementCore;
    }

    /**
     * Type 16 with a new SpringSpec as target, taking n as damping ratio and n2 as stiffness with
     * no visibility threshold; get returns it.
     */
    public TypedDelegate(final float n, final float n2)
    {
        this.type = 16;
        this.target = new SpringSpec(n, n2, null);
    }

}
