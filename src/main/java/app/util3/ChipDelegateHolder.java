/*
 * Wraps one target object and carries out, on that object, whichever of many unrelated jobs a
 * caller needs: reading configuration rows from a content provider, reading from an input stream,
 * feeding a message digest, building content info, serializing messages, filling a binary code
 * tree, mapping key events, and adjusting floating buttons, bottom bars and pagers. Most methods
 * cast target to the type they need, so each instance only answers the calls that match what its
 * constructor stored. The int field kind, fixed by the constructor, picks the branch in
 * advancePager and checkState. The two output constructors also store the new holder back into the
 * output object they wrap.
 */
package app.util3;


import engine.CipherProvider;
import engine.CoroutineDispatchers;

import androidx.compose.foundation.text.HandleState;
import androidx.compose.foundation.text.KeyCommand;
import keys.KeyMapping;
import keys.MappedKeys;

import viewcompat.ContentBuilder;
import viewcompat.ContentInfoWrapper;
import viewcompat.EventCallback;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

import inject.AppServices;

import inputcontent.ClickListener;

import selection.SelectionManager;

import app.payment7.GatewayConfig;
import gateway.PrimaryGatewayClient;

import text.TextRanges;

import keyboard.KeyboardHost;

import session.SessionInfo;

import viewutils.ChipCheckHandler;
import viewutils.ConfigRequest;

import app.binding.ActivityResultHandler;
import app.binding.PaymentViewBinder;
import app.bottomappbar.ViewAction;
import app.core.ClientHolder;
import androidx.compose.ui.text.AnnotatedString;
import callbacks.ValueConsumer;
import payment.ui2.ResultCallback2;

import androidx.collection.ArrayMap;
import digest.DigestUpdater;
import dispatch.LevelDispatcher;
import endpoints.Endpoint;
import holders.ValueBundle;
import huffman.TreeNode;
import keyevents.KeyMatcher;
import androidx.compose.ui.input.key.Key_androidKt;
import java.io.EOFException;
import levels.LevelCallback;
import pager.PagerController;
import reader.ByteReader;
import sheet.MenuSheet;
import sheet.MenuSheetListener;
import textselect.SelectionAdjustment;
import units.UnitsHolder;
import mainscreen.WalletUiState;

import android.animation.Animator;
import android.content.ClipData;
import android.content.ContentProviderClient;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.ContentInfo;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.google.android.gms.internal.measurement.L2_2;
import com.google.android.gms.internal.measurement.V1_2;
import com.google.android.gms.internal.measurement.Y2_2;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.k2_2;
import com.google.android.gms.internal.measurement.t2_2;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomappbar.BottomAppBarAccess;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FabAccess;
import com.google.crypto.tink.shaded.protobuf.H_2;
import com.google.crypto.tink.shaded.protobuf.Z_2;
import com.google.crypto.tink.shaded.protobuf.m0_2;

import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.main.MainActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

import javax.crypto.NoSuchPaddingException;

import menu.ValidityCountdown;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Every interface method here is valid only for an instance whose target has the type that method
 * casts to; a call on any other instance fails with ClassCastException.
 */
public class ChipDelegateHolder
        implements ConfigRequest, DigestUpdater, CoroutineDispatchers, KeyMapping,
        EventCallback,
        ByteReader, ContentBuilder, KeyboardHost, SessionInfo, AppServices, ChipCheckHandler,
        LevelCallback,
        ValidityCountdown, ValueConsumer, ViewUtils.OnApplyWindowInsetsListener, ResultCallback2 {
    /**
     * Declared volatile so a write from one thread is seen by reads on other threads; it starts as
     * null.
     */
    public static volatile ChipDelegateHolder instance = null;
    /**
     * Set once per constructor: 7 for the content-info builders, 10, 26 and 27 for the other fixed
     * ones, and the caller's value for the int and (target, kind) constructors.
     */
    public final int kind;
    /**
     * Final and never replaced, so each instance keeps working on the same target for its whole
     * life.
     */
    public final Object target;

    public ChipDelegateHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void clearState() {
    }

    /**
     * Reads every row of the provider as a key from column 0 and a value from column 1. Every
     * failure path returns the empty map instead of throwing: no client, a null cursor, a
     * cut-short read or a RemoteException. Other throwables are rethrown once the cursor is
     * closed.
     */
    public Object loadConfiguration() {
        V1_2 cl = (V1_2) target;
        Map map = Collections.EMPTY_MAP;
        // An unstable client is used so that the provider's process dying shows up as a failed or
        // short read here rather than taking this process down with it.
        ContentProviderClient client = cl.a.acquireUnstableContentProviderClient(cl.b);


        // The return comes before the try, so the finally block never calls release on a null
        // client.
        if (client == null) {
            Log.w("ConfigurationContentLdr", "Unable to acquire ContentProviderClient, using default values");
            return map;
        }
        Map<String, String> result;
        try {
            try {
                // No selection, selection arguments or sort order are passed, so the query returns
                // all rows in the provider's own order.
                Cursor cursorQuery = client.query(cl.b, V1_2.i, null, null, null);
                try {

                    if (cursorQuery == null) {
                        Log.w("ConfigurationContentLdr", "ContentProvider query returned null cursor, using default values");
                        return map;
                    }
                    int count = cursorQuery.getCount();
                    if (count == 0) {
                        result = Collections.EMPTY_MAP;
                    } else {
                        // Up to 256 rows go into a compact ArrayMap. Above that a HashMap with
                        // load factor 1.0 is used, so its resize threshold is at least count and
                        // no rehash happens while it fills. For example, 300 rows give
                        // HashMap(300, 1.0f). A duplicate key keeps the value from its last row.
                        Map<String, String> smallArrayMap = (count <= 256) ? new ArrayMap<String, String>(count) : new HashMap<>(count, 1.0f);
                        while (cursorQuery.moveToNext()) {
                            smallArrayMap.put(cursorQuery.getString(0), cursorQuery.getString(1));
                        }
                        // moveToNext also returns false when a read breaks off partway.
                        // isAfterLast tells that apart from a full read, so a partial map is
                        // thrown away. For example, if the provider dies after 10 of 50 rows, the
                        // defaults are returned instead.
                        if (cursorQuery.isAfterLast()) {
                            result = smallArrayMap;
                        } else {
                            Log.w("ConfigurationContentLdr", "Cursor read incomplete (ContentProvider dead?), using default values");
                            result = map;
                        }
                    }

                    cursorQuery.close();
                    return result;
                } catch (Throwable error) {
                    // The cursor is closed before the error moves on. A failure while closing is
                    // attached as a suppressed exception so the first error is not lost.
                    if (cursorQuery != null) {
                        try {
                            cursorQuery.close();
                        } catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }
                    }
                    throw error;
                }
            } catch (RemoteException e) {
                Log.w("ConfigurationContentLdr", "ContentProvider query failed, using default values", e);
                return map;
            }
        } finally {
            // Runs after every return inside the try, including the default-value returns, so an
            // acquired client is always released.
            client.release();
        }
    }

    @Override
    public void dispatchLevel(int i) {
        ((LevelDispatcher) target).dispatchLevel(i);
    }

    @Override
    public void dispatchStop() {
        ((LevelDispatcher) target).dispatchStop();
    }

    /**
     * Writes the tag value i << 3 | 2 first (field 3 gives 26), then the result of the message's
     * e(schema), then hands the message and output.a to schema.f. Reordering these calls changes
     * the bytes produced.
     */
    public void writeMessage(int i, Object obj, h3_2 schema) {
        Y2_2 message = (Y2_2) obj;
        t2_2 output = (t2_2) target;
        output.n(i << 3 | 2);
        output.n(((k2_2) message).e(schema));
        schema.f(message, output.a);
    }

    /**
     * Brackets the body between d(i, 3) and d(i, 4) using the same field number. The body call
     * sits between the two, so moving it outside breaks the bracketing.
     */
    public void writeGroup(int i, Object obj, h3_2 schema) {
        t2_2 output = (t2_2) target;
        output.d(i, 3);
        schema.f((Y2_2) obj, output.a);
        output.d(i, 4);
    }

    /**
     * A null obj returns before anything is fed in, so the digest stays untouched, including the
     * bytes argument. Otherwise the bytes go in first, then the int as four big-endian bytes
     * (ByteBuffer's default order). For example, 258 adds 00 00 01 02.
     */
    @Override
    public void updateDigest(byte[] bytes, Object obj, MessageDigest messageDigest) {
        Integer num = (Integer) obj;
        if (num == null) {
            return;
        }
        messageDigest.update(bytes);
        ByteBuffer byteBuffer = (ByteBuffer) target;
        // The four-byte buffer is shared by every caller of this holder. The lock stops two
        // threads from overwriting each other between putInt and array.
        synchronized (byteBuffer) {
            ((Buffer) byteBuffer).position(0);
            // Resetting the position to 0 first lets putInt write at index 0 on every call;
            // without the reset the second call would overflow the four-byte buffer. array()
            // returns the whole backing array whatever the position is.
            messageDigest.update(byteBuffer.putInt(num.intValue()).array());
        }
    }

    /**
     * Only the internet-available constant sets the flag to true. Every other status, including
     * null (compared with ==), sets it to false.
     */
    @Override
    public void accept(Object obj) {
        app.connectivity.AppServices status = (app.connectivity.AppServices) obj;
        WalletUiState walletUiState = (WalletUiState) target;
        if (status == app.connectivity.AppServices.A_WAY_TO_CONNECT_TO_THE_INTERNET_IS_AVAILABLE) {
            walletUiState.connectionState.setValue(Boolean.TRUE);
        } else {
            walletUiState.connectionState.setValue(Boolean.FALSE);
        }
    }

    @Override
    public int getButtonHeight() {
        return ((ExtendedFloatingActionButton) target).getMeasuredHeight();
    }

    @Override
    public ContentInfoWrapper build() {
        return new ContentInfoWrapper(new ClientHolder(((ContentInfo.Builder) target).build()));
    }

    @Override
    public int getButtonWidth() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) target;
        // Takes the measured width, removes the collapsed padding from both sides, and adds the
        // extended start and end paddings. For example, 56 - 2*16 + 20 + 20 gives 64.
        return (extendedFloatingActionButton.getMeasuredWidth() - (FabAccess.collapsedPadding(extendedFloatingActionButton) * 2)) + FabAccess.extendedPadding(extendedFloatingActionButton, "extendedPaddingStart") + FabAccess.extendedPadding(extendedFloatingActionButton, "extendedPaddingEnd");
    }

    /**
     * Returns false only when the test card's expiry cannot be parsed or filling the details
     * throws JSONException; in that case the security code is left unset.
     */
    @Override
    public boolean advancePager(View view) {
        if (kind == 29) {
            // A row of the card form's test-card popup, its card as the tag: the form takes the
            // card's number and expiry as from the card scanner, then its security code.
            testcard.TestCard card = (testcard.TestCard) view.getTag();
            app.datepicker.PaymentDialogFragment fragment = (app.datepicker.PaymentDialogFragment) target;
            try {
                fragment.fillCardDetails(card.pan, new java.text.SimpleDateFormat("MM/yy").parse(card.expiryDate), null);
            } catch (java.text.ParseException | org.json.JSONException e) {
                return false;
            }
            installments.CvvFieldGroup cvv = fragment.presenter.getCvvRenderer();
            // The security-code group may not exist for this form. In that case the number and
            // expiry are still filled and the method still returns true.
            if (cvv != null) {
                cvv.cvvRenderer.getEditText().setText(card.securityCode);
            }
            return true;
        }
        ViewPager2 viewPager2 = (ViewPager2) view;
        PagerController controller = (PagerController) target;
        // The next index comes from the view that was passed in, but the move is made on the
        // controller's own pager. For example, item 2 on the passed pager sends the controller's
        // pager to item 3 with a smooth scroll.
        int nextItem = viewPager2.getCurrentItem() + 1;
        ViewPager2 pager = controller.viewPager;
        // While user input is disabled nothing moves, yet true is still returned.
        if (pager.isUserInputEnabled()) {
            pager.setCurrentItem(nextItem, true);
        }
        return true;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        BottomAppBar bottomAppBar = (BottomAppBar) target;
        // The bottom inset is stored whenever its flag is set, but it never counts as a change, so
        // it never triggers the relayout below.
        if (BottomAppBarAccess.flag(bottomAppBar, "paddingBottomSystemWindowInsets")) {
            BottomAppBarAccess.setInset(bottomAppBar, "bottomInset", insets.getSystemWindowInsetBottom());
        }
        boolean changed = false;
        boolean leftChanged = BottomAppBarAccess.flag(bottomAppBar, "paddingLeftSystemWindowInsets") && BottomAppBarAccess.inset(bottomAppBar, "leftInset") != insets.getSystemWindowInsetLeft();
        // This is computed before the right inset is stored at the next assignment; comparing
        // after the store would always see equal values. The left inset is stored only when it
        // differs, the right one whenever its flag is set.
        int rightChanged = (BottomAppBarAccess.flag(bottomAppBar, "paddingRightSystemWindowInsets") && BottomAppBarAccess.inset(bottomAppBar, "rightInset") != insets.getSystemWindowInsetRight()) ? 1 : 0;
        if (leftChanged) {
            BottomAppBarAccess.setInset(bottomAppBar, "leftInset", insets.getSystemWindowInsetLeft());
            changed = true;
        }
        if (BottomAppBarAccess.flag(bottomAppBar, "paddingRightSystemWindowInsets")) {
            BottomAppBarAccess.setInset(bottomAppBar, "rightInset", insets.getSystemWindowInsetRight());
        }
        // On a left or right change, both running animations are cancelled before the cutout, the
        // button and the action menu are placed again, so an animation does not carry on from the
        // old positions. The insets are returned as they came in.
        if (changed || rightChanged != 0) {
            Animator animator = BottomAppBarAccess.animator(bottomAppBar, "menuAnimator");
            if (animator != null) {
                animator.cancel();
            }
            Animator animator2 = BottomAppBarAccess.animator(bottomAppBar, "modeAnimator");
            if (animator2 != null) {
                animator2.cancel();
            }
            BottomAppBarAccess.run(bottomAppBar, "setCutoutStateAndTranslateFab");
            BottomAppBarAccess.run(bottomAppBar, "setActionMenuViewPosition");
        }
        return insets;
    }

    @Override
    public int readUnsignedShort() throws IOException {
        // Java evaluates the left readByte first, so the first byte becomes the high byte: 0x12
        // then 0x34 gives 0x1234, which is 4660. An end of stream on either byte throws
        // EOFException.
        return readByte() << 8 | readByte();
    }

    @Override
    public Object buildSnapshot() {
        ValueBundle bundle = (ValueBundle) target;
        // Passes the bundle's seven slots to the constructor in order. A slot holding the wrong
        // type fails its cast here.
        return new PrimaryGatewayClient((Endpoint) bundle.first, (Endpoint) bundle.second, (Endpoint) bundle.third,
                (Endpoint) bundle.fourth, (GatewayConfig) bundle.fifth, (GatewayConfig) bundle.sixth,
                (PaymentViewBinder) bundle.seventh);
    }

    @Override
    public int getPaddingEnd() {
        return FabAccess.extendedPadding((ExtendedFloatingActionButton) target, "extendedPaddingEnd");
    }

    @Override
    public int getPaddingStart() {
        return FabAccess.extendedPadding((ExtendedFloatingActionButton) target, "extendedPaddingStart");
    }

    @Override
    public void onEvent(MenuBuilder menuBuilder) {
    }

    @Override
    public short readByte() throws IOException {
        int value = ((InputStream) target).read();
        if (value == -1) {
            throw new EOFException();
        }
        // Values 0 to 255 come back as they are; -1 was turned into EOFException above, so a short
        // here is never negative.
        return (short) value;
    }

    @Override
    public Object getCipher(String str) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // The second argument is always null here.
        return ((CipherProvider) target).create(str, null);
    }

    /**
     * Fills array from index 0 until i bytes are read or the stream ends, and returns the count
     * read, which may be below i. For example, asking for 10 from a stream with 6 left returns 6.
     * EOFException is thrown only when the stream ends before any byte; i == 0 returns 0 without
     * reading.
     */
    @Override
    public int readFully(int i, byte[] array) throws IOException {
        int i2 = 0;
        int bytesRead = 0;
        while (i2 < i) {
            bytesRead = ((InputStream) target).read(array, i2, i - i2);
            if (bytesRead == -1) {
                break;
            }
            i2 += bytesRead;
        }
        if (i2 == 0 && bytesRead == -1) {
            throw new EOFException();
        }
        return i2;
    }

    @Override
    public void setLinkUri(Uri uri) {
        ((ContentInfo.Builder) target).setLinkUri(uri);
    }

    @Override
    public void setFlags(int i) {
        ((ContentInfo.Builder) target).setFlags(i);
    }

    // Adds a leaf for the given code, following its bits from the most significant one.
    public void insertCode(int len, int code, int token) throws IOException {
        // Each call walks from the same root held in target, so codes inserted one after another
        // share their common prefixes.
        TreeNode node = (TreeNode) target;
        for (int i = 0; i < len; i++) {

            // Picks bit len-1-i of code, so the bits are taken from the high end. For example, len
            // 3 and code 5 (101) go one, zero, one.
            boolean oneBit = ((code >> (len - 1 - i)) & 1) == 1;
            if (!oneBit) {
                if (node.zeroChild == null) {
                    node.zeroChild = new TreeNode();
                    // Only a node created on the last step becomes a leaf holding the token.
                    if (i == len - 1) {
                        node.zeroChild.value = token;
                        node.zeroChild.leaf = true;
                    }
                    // With an all-zero code, each node this call creates on its path is flagged;
                    // nodes that already existed keep their flag as it was.
                    if (code == 0) {
                        node.zeroChild.allZeroCode = true;
                    }
                    node = node.zeroChild;
                } else {
                    // Going through an existing leaf means one code would be a prefix of another,
                    // so this throws. For example, after code 0 of length 1, inserting 01 fails.
                    // Inserting the same code twice fails here too, on its last step.
                    if (node.zeroChild.leaf) {
                        throw new IOException("node is leaf, no other following");
                    }
                    node = node.zeroChild;
                }
            } else {
                if (node.oneChild == null) {
                    node.oneChild = new TreeNode();
                    if (i == len - 1) {
                        node.oneChild.value = token;
                        node.oneChild.leaf = true;
                    }
                    if (code == 0) {
                        node.oneChild.allZeroCode = true;
                    }
                    node = node.oneChild;
                } else {
                    if (node.oneChild.leaf) {
                        throw new IOException("node is leaf, no other following");
                    }
                    node = node.oneChild;
                }
            }
        }
    }

    // Follows the 12 bits of the code and attaches the given node at the last one.
    public void insertNode(int i, TreeNode node) throws IOException {
        TreeNode node2 = (TreeNode) target;
        // Exactly 12 bits, bit 11 first, are followed, so any higher bits of i are ignored. For
        // example, 5 follows eleven... no: it follows 000000000101.
        for (int i2 = 0; i2 < 12; i2++) {
            if (((i >> (11 - i2)) & 1) == 1) {
                if (node2.oneChild == null) {
                    // On the twelfth step the caller's node, with any subtree below it, is linked
                    // in instead of a fresh node.
                    node2.oneChild = i2 == 11 ? node : new TreeNode();
                    // For code 0 the flag is also set on the caller's node when it is attached on
                    // the last step.
                    if (i == 0) {
                        node2.oneChild.allZeroCode = true;
                    }
                    node2 = node2.oneChild;
                } else {
                    if (node2.oneChild.leaf) {
                        throw new IOException("node is leaf, no other following");
                    }
                    node2 = node2.oneChild;
                }
            } else {
                if (node2.zeroChild == null) {
                    node2.zeroChild = i2 == 11 ? node : new TreeNode();
                    if (i == 0) {
                        node2.zeroChild.allZeroCode = true;
                    }
                    node2 = node2.zeroChild;
                } else {
                    if (node2.zeroChild.leaf) {
                        throw new IOException("node is leaf, no other following");
                    }
                    node2 = node2.zeroChild;
                }
            }
        }
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so both width and height wrap their content.
        return new ViewGroup.LayoutParams(-2, -2);
    }

    public void hideKeyboard() {
        View view = (View) target;
        if (view == null) {
            return;
        }
        // "input_method" is the name of the input method manager service. Flags 0 means no extra
        // hide options are passed.
        Object systemService = view.getContext().getSystemService("input_method");
        ((InputMethodManager) systemService).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public KeyCommand mapKeyEvent(KeyEvent keyEvent) {
        KeyCommand command = null;
        // Modifiers are checked in this order: Ctrl and Shift together, then Ctrl, then Shift,
        // then Alt. Ctrl with Alt therefore takes the Ctrl branch, and Alt takes effect only
        // without Ctrl or Shift.
        if (keyEvent.isShiftPressed() && keyEvent.isCtrlPressed()) {
            long key = Key_androidKt.Key(keyEvent.getKeyCode());
            if (KeyMatcher.matches(key, MappedKeys.LEFT)) {
                command = KeyCommand.SELECT_LEFT_WORD;
            } else if (KeyMatcher.matches(key, MappedKeys.RIGHT)) {
                command = KeyCommand.SELECT_RIGHT_WORD;
            } else if (KeyMatcher.matches(key, MappedKeys.UP)) {
                command = KeyCommand.SELECT_PREV_PARAGRAPH;
            } else if (KeyMatcher.matches(key, MappedKeys.DOWN)) {
                command = KeyCommand.SELECT_NEXT_PARAGRAPH;
            }
        } else if (keyEvent.isCtrlPressed()) {
            long key = Key_androidKt.Key(keyEvent.getKeyCode());
            if (KeyMatcher.matches(key, MappedKeys.LEFT)) {
                command = KeyCommand.LEFT_WORD;
            } else if (KeyMatcher.matches(key, MappedKeys.RIGHT)) {
                command = KeyCommand.RIGHT_WORD;
            } else if (KeyMatcher.matches(key, MappedKeys.UP)) {
                command = KeyCommand.PREV_PARAGRAPH;
            } else if (KeyMatcher.matches(key, MappedKeys.DOWN)) {
                command = KeyCommand.NEXT_PARAGRAPH;
            } else if (KeyMatcher.matches(key, MappedKeys.PREV_CHAR_DELETE)) {
                command = KeyCommand.DELETE_PREV_CHAR;
            } else if (KeyMatcher.matches(key, MappedKeys.DELETE)) {
                command = KeyCommand.DELETE_NEXT_WORD;
            } else if (KeyMatcher.matches(key, MappedKeys.BACKSPACE)) {
                command = KeyCommand.DELETE_PREV_WORD;
            } else if (KeyMatcher.matches(key, MappedKeys.DESELECT_KEY)) {
                command = KeyCommand.DESELECT;
            }
        } else if (keyEvent.isShiftPressed()) {
            long key = Key_androidKt.Key(keyEvent.getKeyCode());
            if (KeyMatcher.matches(key, MappedKeys.HOME)) {
                command = KeyCommand.SELECT_LINE_START;
            } else if (KeyMatcher.matches(key, MappedKeys.END)) {
                command = KeyCommand.SELECT_LINE_END;
            }
        } else if (keyEvent.isAltPressed()) {
            long key = Key_androidKt.Key(keyEvent.getKeyCode());
            if (KeyMatcher.matches(key, MappedKeys.BACKSPACE)) {
                command = KeyCommand.DELETE_FROM_LINE_START;
            } else if (KeyMatcher.matches(key, MappedKeys.DELETE)) {
                command = KeyCommand.DELETE_TO_LINE_END;
            }
        }
        // Any key not matched above, such as Shift with Left, is handed to the wrapped handler.
        // For example, Ctrl, Shift and Left together give SELECT_LEFT_WORD without reaching the
        // handler.
        return command == null ? ((ClientHolder) target).onKeyEvent(keyEvent) : command;
    }

    public void checkState() {
        switch (kind) {
            case 10:
                // Throwing null raises a NullPointerException, so kind 10 always fails here; every
                // other kind returns.
                throw null;
            default:
        }
    }

    @Override
    public void setExtras(Bundle bundle) {
        ((ContentInfo.Builder) target).setExtras(bundle);
    }

    @Override
    public long skip(long count) throws IOException {
        InputStream inputStream = (InputStream) target;
        // A negative count skips nothing and returns 0.
        if (count < 0) {
            return 0L;
        }
        long remaining = count;
        while (remaining > 0) {
            long skipped = inputStream.skip(remaining);
            // InputStream.skip may return 0 before the stream ends. Reading one byte tells a
            // stall, which counts as one skipped byte, apart from the real end, which stops the
            // loop.
            if (skipped <= 0) {
                if (inputStream.read() == -1) {
                    break;
                }
                skipped = 1;
            }
            remaining -= skipped;
        }
        // Returns the bytes actually passed over. For example, skipping 100 with 40 left returns
        // 40.
        return count - remaining;
    }

    @Override
    public boolean onMenuItem(MenuBuilder menuBuilder, MenuItem menuItem) {
        MenuSheet menuSheet = (MenuSheet) target;
        int stateCode = MenuSheet.stateCode;
        MenuSheetListener listener = menuSheet.listener;
        if (listener != null) {
            MainActivity activity = (MainActivity) ((ActivityResultHandler) listener).target;
            MainActivity.Companion companion = MainActivity.Companion;
            // A null item throws inside the try, so, like any failure while choosing the action,
            // it goes to toTreat instead of escaping.
            Intrinsics.checkNotNullParameter(menuItem, "menuItem");
            try {
                switch (menuItem.getItemId()) {
                    case R.id.menu_downloadAnother:
                        WalletUiState walletUiState = activity.getViewModel();
                        walletUiState.selectAction(3);
                        break;
                    case R.id.menu_download:
                        WalletUiState walletUiState2 = activity.getViewModel();
                        walletUiState2.selectAction(2);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
        }
        // Always returns false, whichever item was chosen and whether or not a listener is set.
        return false;
    }

    public void requestFocusSafely() {
        View view = (View) target;
        if (view == null) {
            return;
        }
        View focused;
        // Views that edit text, or views in edit mode, take focus themselves. For the rest, the
        // view that already has focus in the same window tree is used, or else the content root.
        if (view.isInEditMode() || view.onCheckIsTextEditor()) {
            view.requestFocus();
            focused = view;
        } else {
            focused = view.getRootView().findFocus();
        }
        if (focused == null) {
            focused = view.getRootView().findViewById(android.R.id.content);
        }
        // Nothing is posted unless the chosen view's window has focus.
        if (focused == null || !focused.hasWindowFocus()) {
            return;
        }
        focused.post(new ViewAction(focused, 1));
    }

    public void updateSelection(AnnotatedString annotatedText, long position, boolean startHandle, SelectionAdjustment adjustment) {
        SelectionManager manager = (SelectionManager) target;
        // The handle state becomes Cursor when TextRanges.isCollapsed reports the computed range
        // as collapsed, for example 5 to 5, and Selection otherwise.
        manager.setHandleState(TextRanges.isCollapsed(SelectionManager.computeSelection(manager, annotatedText, position, startHandle, false, adjustment, false)) ? HandleState.Cursor : HandleState.Selection);
    }

    public void writeBytes(int i, com.google.crypto.tink.shaded.protobuf.l_2 bytes) {
        com.google.crypto.tink.shaded.protobuf.q_2 output = (com.google.crypto.tink.shaded.protobuf.q_2) target;
        // Passes the field number with 2, which in the protobuf wire format marks a
        // length-delimited field, before the bytes.
        output.u(i, 2);
        output.n(bytes);
    }

    public void writeProtoGroup(int i, Object obj, m0_2 schema) {
        com.google.crypto.tink.shaded.protobuf.q_2 output = (com.google.crypto.tink.shaded.protobuf.q_2) target;
        // 3 and 4 are the protobuf start-group and end-group wire types. The body is written
        // between them, under the same field number.
        output.u(i, 3);
        schema.f((Z_2) obj, output.a);
        output.u(i, 4);
    }

    public void writeProtoMessage(int i, Object obj, m0_2 schema) {
        com.google.crypto.tink.shaded.protobuf.q_2 output = (com.google.crypto.tink.shaded.protobuf.q_2) target;
        Z_2 message = (Z_2) obj;
        output.u(i, 2);
        // The result of d(schema) is passed to v before the body is written, and the body follows
        // it directly.
        output.v(((com.google.crypto.tink.shaded.protobuf.a_2) message).d(schema));
        schema.f(message, output.a);
    }

    public ChipDelegateHolder(ClickListener clickListener, long timeout) {
        kind = 10;
        this.target = clickListener;
        // Calling getClass on UnitsHolder.instance fails with NullPointerException if that field
        // is still null when this constructor runs.
        UnitsHolder unitsHolder = UnitsHolder.instance;
        unitsHolder.getClass();
    }

    public ChipDelegateHolder(ClipData clipData, int i) {
        this.kind = 7;
        // A new platform ContentInfo.Builder gets the clip, with i as its source. setLinkUri,
        // setFlags, setExtras and build then act on this builder.
        this.target = new ContentInfo.Builder(clipData, i);
    }

    public ChipDelegateHolder(ContentInfoWrapper contentInfo) {
        this.kind = 7;
        ContentInfo info = contentInfo.content.getContentInfo();
        // Fails with NullPointerException if the wrapper holds no platform ContentInfo; otherwise
        // a fresh builder starts as a copy of it.
        Objects.requireNonNull(info);
        this.target = new ContentInfo.Builder(info);
    }

    public ChipDelegateHolder(int i) {
        this.kind = i;
        // Kind 1 gives an empty tree root for insertCode and insertNode. Kind 18 gives the
        // four-byte buffer that updateDigest reuses. Any other value gives an empty HashSet.
        switch (i) {
            case 1:
                this.target = new TreeNode();
                break;
            case 18:
                this.target = ByteBuffer.allocate(4);
                break;
            default:
                this.target = new HashSet<>();
                break;
        }
    }

    public ChipDelegateHolder(t2_2 output) {
        this.kind = 26;
        Charset charset = L2_2.a;
        this.target = output;
        // Storing this holder in output.a links the output and the holder to each other, and the
        // writers above pass output.a on to the schema.
        output.a = this;
    }

    public ChipDelegateHolder(com.google.crypto.tink.shaded.protobuf.q_2 output) {
        this.kind = 27;
        H_2.a(output, "output");
        this.target = output;
        // The same back-link as the other output constructor, with kind 27, made after H_2.a is
        // called with the output and the word "output".
        output.a = this;
    }
}
