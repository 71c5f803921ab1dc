/*
 * Wraps one target object and acts for it under many callback interfaces, and each method casts
 * the shared target field to the type that its role needs. The kind field is read only by
 * onInterceptView and toString. The constructors fix kind 6 for a ContentInfo and kind 20 for an
 * empty Stack. Payment callbacks forward to a listener and then clear the static
 * PaymentSdkComponent.session, or parse a server answer to build the card form of the payment
 * dialog. Other methods cover rope stacking, key-to-command mapping, inset handling, swipe and
 * pager moves, and activity results.
 */
package app.core;

import accessibility.ViewAction;

import actionbar.WindowCallbackHolder;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.common.FieldPredicate;
import app.common.ItemOrderComparator;

import app.payment7.Card2;
import app.payment7.CardEntry;
import app.payment7.CardSet;
import app.payment7.FormField;

import com.google.android.gms.internal.measurement.X2_2;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.material.appbar.AppBarAccess;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeAccess;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FabAccess;
import com.ixleria.sdk.exception.LyraException;
import com.ixleria.sdk.exception.LyraMobException;

import components.ComponentFactory;

import callbacks.ValueConsumer;

import disposal.Disposable;

import errors.ErrorCode;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import events.EventCallback;

import fab.SizeSpec;

import androidx.fragment.app.FragmentAccess;
import androidx.fragment.app.FragmentManager;
import fragments.PendingLaunch;
import fragments.WalletSession;

import kotlin.jvm.functions.Function1;

import payment.ui.DoRegisterFieldPredicate;
import payment.ui.GooglePayPaymentDialog;

import androidx.compose.ui.input.key.Key_androidKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Stack;
import java.util.WeakHashMap;

import androidx.compose.foundation.text.KeyCommand;
import keyboard.KeyCodes;
import keyboard.KeyHandler;

import keyevents.CursorUtil;
import keyevents.KeyEventWrapper;
import keyevents.KeyMatcher;

import kotlin.collections.CollectionsKt;

import literals.ClassLiteral;

import androidx.appcompat.view.menu.MenuBuilder;
import menu.MenuCallback;

import navigation.NavHostFragmentExtra;
import navigation.PagerProvider;

import org.json.JSONArray;
import org.json.JSONObject;

import pager.PagerHolder;

import lyra.callback.PaymentListener;
import lyra.callback.PaymentRequest;

import paymenterror.PaymentErrorListener;

import paymentresult.PaymentResultCallback;

import app.payment6.PaymentSdkComponent;

import lyra.callback.PaymentListener;

import prepare.PrepareCallback;

import resolvers.ActionResolver;

import results.ResultCallback2;

import status.StatusMessage;

import statuscallback.StatusCallback;

import statushandling.StatusHandler;

import symbols.SymbolId;
import symbols.SymbolName;

import text.StringFormatter;

import app.tariff.ui3.TicketFragment;

import viewcompat.ContentSource;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import visitors.ActionHandler;
import visitors.ContentHandler;

import widgets.WidgetSystem;

/**
 * Shared callback adapter: {@code target} is the wrapped object and {@code kind}
 * selects the behaviour of methods that several roles share.
 */
public final class ClientHolder implements OnApplyWindowInsetsListener, Disposable, PaymentListener, KeyHandler,
        ContentSource, ViewAction, SizeSpec, ValueConsumer, PaymentErrorListener, ContentHandler, PrepareCallback,
        EventCallback, StatusCallback, PaymentResultCallback, ResultCallback2, ActivityResultCallback, X2_2,
        MenuCallback {
    /**
     * Chooses the branch in onInterceptView, where 1 means swipe-dismiss and any other value means
     * pager. In toString, 6 prints the ContentInfo. The constructors set 6 or 20; the two-argument
     * constructor takes any value.
     */
    public final int kind;
    /**
     * Each role method casts this to its own type, so calling a method whose role does not match
     * the wrapped object fails with ClassCastException.
     */
    public final Object target;

    /**
     * Nothing is checked here, so the caller must pair a target with the methods and kind that fit
     * it.
     */
    public ClientHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The static session is cleared only after the delegate returns normally; if the delegate
     * throws, the field keeps its value.
     */
    @Override
    public void onError(LyraException exception, PaymentRequest lyraRequest) {
        // A null exception throws here, before anything is forwarded.
        Intrinsics.checkNotNullParameter(exception, "lyraException");
        PaymentListener owner = (PaymentListener)this.target;
        owner.onError(exception, lyraRequest);
        PaymentSdkComponent.session = null;
    }

    @Override
    public void onResponse(PaymentRequest response) {
        // Same order as onError: forward first, then clear the static session.
        PaymentListener owner = (PaymentListener) this.target;
        owner.onResponse(response);
        // Cleanup
        PaymentSdkComponent.session = null;
    }

    /**
     * Asks the first two factories of the target array in turn and builds with the first whose y
     * accepts the type, so index 0 takes priority. The array must hold at least two entries.
     */
    @Override
    public g3_2 C(Class type) {
        for (int i = 0; i < 2; i++) {
            X2_2 messageFactory = ((X2_2[])this.target)[i];
            if (messageFactory.y(type)) {
                return messageFactory.C(type);
            }
        }
        String valueOf = String.valueOf(type.getName());
        // For String.class the message reads "No factory is available for message type:
        // java.lang.String"; an empty name leaves the message ending at the colon.
        throw new UnsupportedOperationException(valueOf.length() != 0 ? "No factory is available for message type: ".concat(valueOf) : new String("No factory is available for message type: "));
    }

    /**
     * Adds a piece to the stack held by target, merging it with smaller top pieces so that sizes
     * grow down the stack along the Rope.depths table. Unbalanced Rope nodes are split into left
     * then right, so only balanced pieces reach the stack, in sequence order; any other unbalanced
     * type throws.
     */
    public void pushRope(ByteSequence byteString) {
        int n;
        Stack<ByteSequence> stack2;
        if (!byteString.isBalanced()) {
            if (byteString instanceof Rope) {
                Rope pRope = (Rope)byteString;
                this.pushRope(pRope.left);
                this.pushRope(pRope.right);
                return;
            }
            String s0 = String.valueOf(byteString.getClass());
            // The 49 extra capacity is the length of the fixed prefix, so the builder never grows.
            throw new IllegalArgumentException(new StringBuilder(s0.length() + 49).append("Has a new type of ByteString been created? Found ").append(s0).toString());
        }
        int n2 = byteString.size();
        int[] arrn = Rope.depths;
        // Finds the largest table entry not above the size. If the table began 1, 2, 3, 5, 8 and
        // the size were 4, binarySearch would return -4, giving index 2 (entry 3).
        int n3 = Arrays.binarySearch(arrn, n2);
        if (n3 < 0) {
            n3 = -(n3 + 1) - 1;
        }
        // The next threshold up; in the example above it is 5. The table must hold an entry larger
        // than the size, or this index runs past the end.
        int n4 = arrn[n3 + 1];
        Stack<ByteSequence> stack = (Stack<ByteSequence>)this.target;
        // An empty stack, or a top piece at least as large as the threshold, needs no merging.
        if (stack.isEmpty() || stack.peek().size() >= n4) {
            stack.push(byteString);
            return;
        }
        // Before the new piece is attached, small pieces on top are joined under the lower
        // threshold n5. Each popped piece goes on the left, so the byte order stays as it was
        // pushed.
        int n5 = arrn[n3];
        Object object = stack.pop();
        for (stack2 = stack; !stack2.isEmpty() && stack.peek().size() < n5; stack = stack2) {
            object = new Rope(stack2.pop(), (ByteSequence)object);
            stack2 = stack;
        }
        // The new piece always goes on the right, after everything that was merged before it.
        Rope pRope2 = new Rope((ByteSequence)object, byteString);
        while (!stack.isEmpty()) {
            // Recomputes the bucket from the merged length, because merging may have moved it into
            // a higher band.
            n = Arrays.binarySearch(arrn, pRope2.length);
            if (n < 0) {
                n = -(n + 1) - 1;
            }
            // Stops once the piece below is big enough for the merged length, keeping sizes
            // increasing toward the bottom.
            if (stack.peek().size() >= arrn[n + 1]) {
                break;
            }
            pRope2 = new Rope(stack.pop(), pRope2);
        }
        // The stack, read from bottom to top, lists the pieces in sequence order.
        stack.push(pRope2);
    }

    /**
     * Closes the sheet of the WalletSession.Holder target; no other state changes.
     */
    public void dismissSheet() {
        WalletSession.Holder sessionNotProcessed = (WalletSession.Holder)this.target;
        sessionNotProcessed.sheet.close();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void accept(Object s) {
        // A non-String argument throws ClassCastException here, before the fragment is touched.
        String name = (String)s;
        TicketFragment fragment = (TicketFragment)this.target;
        try {
            fragment.onEmulatedCardContentUpdated();
        } catch (Exception th) {
            ExceptionExtensionKt.toTreat(th);
        }
    }

    @Override
    public int getHeight() {
        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton)this.target;
        return FabAccess.collapsedSize(fab);
    }

    @Override
    public int getWidth() {
        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton)this.target;
        return FabAccess.collapsedSize(fab);
    }

    /**
     * Returns true once it has moved the view. It returns false only in the swipe branch, when the
     * behaviour refuses to dismiss the view.
     */
    @Override
    public boolean onInterceptView(View view) {
        SwipeDismissBehavior<?> dismissBehavior;
        int width;
        int i;
        boolean isRtl;
        switch (this.kind) {
            default: {
                // Any kind other than 1 lands here. The view must be a ViewPager2, and the
                // holder's pager moves smoothly to the item before the view's current one, for
                // example from 3 to 2. The move happens only while user input is enabled, yet the
                // result is true either way.
                PagerHolder holder = (PagerHolder)this.target;
                int item = ((ViewPager2) view).getCurrentItem() - 1;
                ViewPager2 pager = holder.pager;
                if (pager.isUserInputEnabled()) {
                    pager.setCurrentItem(item, true);
                }
                return true;
            }
            // Kind 1 breaks out of the switch into the swipe-dismiss code below.
            case 1:
        }
        dismissBehavior = (SwipeDismissBehavior)this.target;
        if (dismissBehavior.canSwipeDismissView(view)) {
            // Layout direction 1 is right-to-left in the platform View constants.
            isRtl = view.getLayoutDirection() == 1;
            i = SwipeAccess.swipeDirection(dismissBehavior);
            // Direction 2 always slides right. Direction 0 in right-to-left or 1 in left-to-right
            // slides left. Every other case slides right, for example direction 0 in
            // left-to-right. The move is by the full width.
            if (i == 2) {
                view.offsetLeftAndRight(view.getWidth());
            } else if ((i == 0 && isRtl) || (i == 1 && !isRtl)) {
                width = view.getWidth();
                view.offsetLeftAndRight(-width);
            } else {
                width = view.getWidth();
                view.offsetLeftAndRight(width);
            }
            // With the view shifted a full width and fully transparent, it reads as dismissed.
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(Object arg) {
        ActivityResult result = (ActivityResult) arg;
        FragmentManager fm = (FragmentManager) this.target;
        // The most recent pending launch is taken off the manager, so each result is matched to
        // one launch, newest first.
        PendingLaunch pl = FragmentAccess.pollLastLaunch(fm);
        if (pl == null) {
            // With no launch recorded, the result is dropped after a warning.
            Log.w("FragmentManager", "No Activities were started for result for " + this);
        } else {
            String fragmentWho = pl.who;
            int requestCode = pl.requestCode;
            Fragment f = FragmentAccess.findFragmentByWho(fm, fragmentWho);
            if (f == null) {
                // The fragment that started the launch is gone, so the result is logged and
                // dropped.
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + fragmentWho);
            } else {
                // Delivers the stored request code with the result code and data from the
                // ActivityResult.
                f.onActivityResult(requestCode, result.getResultCode(), result.getData());
            }
        }
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public Object createResult() {
        // Builds a new extra from the widget system's pager provider and component factory on each
        // call; nothing is cached.
        WidgetSystem system = (WidgetSystem)this.target;
        return new NavHostFragmentExtra((PagerProvider) system.pagerProvider, (ComponentFactory) system.componentFactory);
    }

    @Override
    public Bundle getExtras() {
        return ((ContentInfo) this.target).getExtras();
    }

    @Override
    public int getPaddingEnd() {
        // Start and end padding are both the collapsed padding, so the content stays centred.
        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton)this.target;
        return FabAccess.collapsedPadding(fab);
    }

    @Override
    public int getPaddingStart() {
        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton)this.target;
        return FabAccess.collapsedPadding(fab);
    }

    @Override
    public void notifyMenuChanged(MenuBuilder menuBuilder) {
        WindowCallbackHolder callback = (WindowCallbackHolder)this.target;
        Window.Callback callback2 = callback.windowCallback;
        // While the overflow menu shows, the callback is told that panel 108 closed. Otherwise it
        // is asked to prepare panel 0, and only on approval does it get an open event for 108.
        if (callback.decorToolbar.toolbar.isOverflowMenuShowing()) {
            callback2.onPanelClosed(108, menuBuilder);
        } else if (callback2.onPreparePanel(0, (View)null, menuBuilder)) {
            callback2.onMenuOpened(108, menuBuilder);
        } else {
            return;
        }
    }

    @Override
    public boolean onItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // Never consumes the item, so selection falls through to other handlers.
        return false;
    }

    @Override
    public void onEvent(SymbolName arg, Object arg1) {

    }

    @Override
    public void onPaymentError(LyraException lyraException, String s, Integer n) {
        // A null exception throws before the dialog is reached; the message s may be null.
        Intrinsics.checkNotNullParameter(lyraException, "exception");

        GooglePayPaymentDialog googlePaySdk = (GooglePayPaymentDialog)this.target;
        // The Integer argument is not passed on; only the exception and the message reach the
        // dialog.
        googlePaySdk.handlePaymentError(lyraException, s);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        AppBarLayout appBarLayout = (AppBarLayout)this.target;
        // Insets are kept only when the app bar fits system windows; otherwise null is stored,
        // which clears the last insets.
        WindowInsetsCompat newInsets = !appBarLayout.getFitsSystemWindows() ? null : windowInsets;
        // Work happens only when the insets change, so repeated identical dispatches cause no
        // relayout.
        if (!Objects.equals(AppBarAccess.lastInsets(appBarLayout), newInsets)) {
            AppBarAccess.setLastInsets(appBarLayout, newInsets);
            // Drawing is turned on only when there is a status bar foreground and a top inset
            // above 0.
            appBarLayout.setWillNotDraw(!(appBarLayout.getStatusBarForeground() != null && AppBarAccess.topInset(appBarLayout) > 0));
            appBarLayout.requestLayout();
        }

        // Returns the insets unchanged, so children still receive them.
        return windowInsets;
    }

    @Override
    public ActionHandler resolve(SymbolName suspectReference) {
        // Only the name "b" resolves, to an ActionResolver wrapping this holder; every other name
        // gives null.
        if ("b".equals(suspectReference.asString())) {
            return new ActionResolver(this);
        }
        return null;
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton)this.target;
        // Square parameters, both sides the collapsed size, in line with getWidth and getHeight.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(FabAccess.collapsedSize(fab),   FabAccess.collapsedSize(fab));
        return lp;
    }

    @Override
    public ContentHandler findHandler(SymbolId terminalContext, SymbolName reference) {
        // No nested handler is offered for any reference.
        return null;
    }

    @Override
    public void onSelect(SymbolName suspectReference, SymbolId terminalContext, SymbolName content) {

    }

    @Override
    public void onCancel(SymbolName suspectReference, ClassLiteral field) {

    }

    /**
     * Maps a key event to an editor command, or to null when nothing matches. The target
     * predicate, applied to the wrapped event, chooses the shortcut group. It can run twice for
     * one event, so it must give the same answer both times. With the predicate true and shift
     * held, only Z maps, to REDO. Without shift, Z gives UNDO.
     */
    @Override
    public KeyCommand onKeyEvent(KeyEvent event) {
        KeyCommand action = null;

        Function1 invoke = (Function1) this.target;

        if ((Boolean)invoke.invoke(new KeyEventWrapper(event)) && event.isShiftPressed()) {
            if (KeyMatcher.matches(Key_androidKt.Key(event.getKeyCode()), KeyCodes.keyZ)) {
                return KeyCommand.REDO;
            } else {
                return action;
            }
        } else if (((Boolean)invoke.invoke(new KeyEventWrapper(event))).booleanValue()) {
            // The shortcut group reads its key through CursorUtil; the other groups build it from
            // the key code.
            long key = CursorUtil.getKey(event);
            // Insert gives COPY here and PASTE with shift.
            if (KeyMatcher.matches(key, KeyCodes.keyC) || KeyMatcher.matches(key, KeyCodes.insert)) {
                return KeyCommand.COPY;
            }
            if (KeyMatcher.matches(key, KeyCodes.keyV)) {
                return KeyCommand.PASTE;
            }
            if (KeyMatcher.matches(key, KeyCodes.keyX)) {
                return KeyCommand.CUT;
            }
            if (KeyMatcher.matches(key, KeyCodes.keyA)) {
                return KeyCommand.SELECT_ALL;
            }
            if (KeyMatcher.matches(key, KeyCodes.keyY)) {
                return KeyCommand.REDO;
            }
            if (KeyMatcher.matches(key, KeyCodes.keyZ)) {
                return KeyCommand.UNDO;
            }
            return action;
        } else {
            // Ctrl combinations that the predicate rejected produce no command at all.
            if (event.isCtrlPressed()) {
                return action;
            } else if (event.isShiftPressed()) {
                long key = Key_androidKt.Key(event.getKeyCode());
                if (KeyMatcher.matches(key, KeyCodes.directionLeft)) {
                    return KeyCommand.SELECT_LEFT_CHAR;
                }
                if (KeyMatcher.matches(key, KeyCodes.directionRight)) {
                    return  KeyCommand.SELECT_RIGHT_CHAR;
                }
                if (KeyMatcher.matches(key, KeyCodes.directionUp)) {
                    return KeyCommand.SELECT_UP;
                }
                if (KeyMatcher.matches(key, KeyCodes.directionDown)) {
                    return KeyCommand.SELECT_DOWN;
                }
                if (KeyMatcher.matches(key, KeyCodes.pageUp)) {
                    return KeyCommand.SELECT_PAGE_UP;
                }
                if (KeyMatcher.matches(key, KeyCodes.pageDown)) {
                    return KeyCommand.SELECT_PAGE_DOWN;
                }
                if (KeyMatcher.matches(key, KeyCodes.moveHome)) {
                    return KeyCommand.SELECT_LINE_START;
                }
                if (KeyMatcher.matches(key, KeyCodes.moveEnd)) {
                    return KeyCommand.SELECT_LINE_END;
                }
                if (KeyMatcher.matches(key, KeyCodes.insert)) {
                    return KeyCommand.PASTE;
                }
                return action;
            } else {
                long key = Key_androidKt.Key(event.getKeyCode());
                if (KeyMatcher.matches(key, KeyCodes.directionLeft)) {
                    return KeyCommand.LEFT_CHAR;
                }
                if (KeyMatcher.matches(key, KeyCodes.directionRight)) {
                    return KeyCommand.RIGHT_CHAR;
                }
                if (KeyMatcher.matches(key, KeyCodes.directionUp)) {
                    return KeyCommand.UP;
                }
                if (KeyMatcher.matches(key, KeyCodes.directionDown)) {
                    return KeyCommand.DOWN;
                }
                if (KeyMatcher.matches(key, KeyCodes.pageUp)) {
                    return KeyCommand.PAGE_UP;
                }
                if (KeyMatcher.matches(key, KeyCodes.pageDown)) {
                    return KeyCommand.PAGE_DOWN;
                }
                if (KeyMatcher.matches(key, KeyCodes.moveHome)) {
                    return KeyCommand.LINE_START;
                }
                if (KeyMatcher.matches(key, KeyCodes.moveEnd)) {
                    return KeyCommand.LINE_END;
                }
                // The main enter key and the numpad enter key both insert a new line.
                if (KeyMatcher.matches(key, KeyCodes.enter) || KeyMatcher.matches(key, KeyCodes.numPadEnter)) {
                    return KeyCommand.NEW_LINE;
                }
                if (KeyMatcher.matches(key, KeyCodes.backspace)) {
                    return KeyCommand.DELETE_PREV_CHAR;
                }
                if (KeyMatcher.matches(key, KeyCodes.delete)) {
                    return KeyCommand.DELETE_NEXT_CHAR;
                }
                // Dedicated paste, cut and copy keys work without any modifier.
                if (KeyMatcher.matches(key, KeyCodes.paste)) {
                    return KeyCommand.PASTE;
                }
                if (KeyMatcher.matches(key, KeyCodes.cut)) {
                    return KeyCommand.CUT;
                }
                if (KeyMatcher.matches(key, KeyCodes.copy)) {
                    return KeyCommand.COPY;
                }
                if (KeyMatcher.matches(key, KeyCodes.tab)) {
                    return KeyCommand.TAB;
                }
                // Unmatched keys return null, so the caller can handle them itself.
                return action;
            }
        }
    }

    /**
     * Parses the server reply and acts only when it holds an "answer" object; without one, nothing
     * happens. An answer with an error code is reported to the dialog's handler. Otherwise the
     * method picks a card, removes form fields the payment data already supplies, and shows the
     * dialog. Any throwable, including JSON parse errors, is rethrown unchecked.
     */
    @Override
    public void onPaymentResult(int resultCode, String serverResponse, String ecsPaymentId) {
        String str;
        boolean has;
        try {
            Intrinsics.checkNotNullParameter(serverResponse, "serverResponse");
            Intrinsics.checkNotNullParameter(ecsPaymentId, "ecsPaymentId");

            JSONObject jsonObject = new JSONObject(serverResponse).optJSONObject("answer");
            if (jsonObject != null) {
                GooglePayPaymentDialog googlePaySdk = (GooglePayPaymentDialog)this.target;
                // The session's payment handler, which the dialog was built with.
                PaymentListener session2 = googlePaySdk.getLyraHandler();
                // optString gives "" for a missing key, so a non-empty value means the server
                // reported an error.
                str = jsonObject.optString("errorCode");
                if(str == null)str = "";
                if (!str.equals(""))  {
                    String string = jsonObject.getString("errorCode");
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    String optString = jsonObject.optString("errorMessage");
                    Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");

                    String optString2 = jsonObject.optString("detailedErrorCode");
                    Intrinsics.checkNotNullExpressionValue(optString2, "optString(...)");
                    String optString3 = jsonObject.optString("detailedErrorMessage");
                    Intrinsics.checkNotNullExpressionValue(optString3, "optString(...)");

                    // The four parts of the error, with missing ones as "", go into a single
                    // exception for the handler.
                    LyraException sessionNotProcessed = new LyraException(string, optString, optString2, optString3, null, true);
                    session2.onError(sessionNotProcessed, null);
                } else {
                    JSONArray optJSONArray = jsonObject.optJSONArray("brands");

                    // A missing "brands" array leaves the list empty, which later ends in
                    // CARD_PAYLOAD_INFO_ERROR.
                    ArrayList<String> arrayList = new ArrayList<>();
                    if (optJSONArray != null) {
                        int length = optJSONArray.length();
                        for (int i = 0; i < length; i++) {
                            String string2 = optJSONArray.getString(i);
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                            arrayList.add(string2);
                        }
                    }

                    String str2 = googlePaySdk.paymentInfo.json;
                    JSONObject jSONObject = new JSONObject(str2);
                    CardSet cardSet = googlePaySdk.getDna();
                    List brandPriority = cardSet.brandPriority;
                    if (arrayList.size() > 1) {
                        // After the sort, the first brand is the one most preferred by
                        // brandPriority; a single brand needs no sort.
                        CollectionsKt.sortWith(arrayList, new ItemOrderComparator(brandPriority));
                    }
                    // Finds the first card whose brand name equals the preferred brand. With no
                    // brands, or no match, next ends as null.
                    Iterator it = cardSet.fields.iterator();
                    Object next;
                    while (true) {
                        if (!it.hasNext()) {
                            next = null;
                            break;
                        }
                        next = it.next();
                        if (!arrayList.isEmpty() && ((Card2)next).brand.name.equals(arrayList.get(0))) {
                            break;
                        }
                    }
                    Card2 card = (Card2) next;
                    ArrayList<FormField> fields = card != null ? card.fields : null;
                    // Each removal runs only when a card was found. The pan and expiry, dynamic
                    // installments and CVV fields always go; the mail field goes only when the
                    // payment info has "email".
                    if (fields != null) {
                        CollectionsKt.removeAll(fields, FieldPredicate.PAN_OR_EXPIRY_DATE);
                    }
                    ArrayList<FormField> fields2 = card != null ? card.fields : null;
                    if (fields2 != null) {
                        CollectionsKt.removeAll(fields2, FieldPredicate.INSTALLMENTS_DYNAMIC);
                    }
                    ArrayList<FormField> fields3 = card != null ? card.fields : null;
                    if (fields3 != null) {
                        CollectionsKt.removeAll(fields3, FieldPredicate.CVV);
                    }
                    ArrayList<FormField> fields4 = card != null ? card.fields : null;
                    if (jSONObject.has("email") && fields4 != null) {
                        CollectionsKt.removeAll(fields4, FieldPredicate.CARD_HOLDER_MAIL);
                    }
                    JSONObject optJSONObject = jSONObject.optJSONObject("paymentMethodData");
                    // has is true only when paymentMethodData, info and billingAddress all exist
                    // and the address holds "name"; a missing level at any point gives false.
                    if (optJSONObject == null || (optJSONObject = optJSONObject.optJSONObject("info")) == null || (optJSONObject = optJSONObject.optJSONObject("billingAddress")) == null) {
                        has = false;
                    } else {
                        has = optJSONObject.has("name");
                    }
                    ArrayList<FormField> fields5 = card != null ? card.fields : null;
                    if (has && fields5 != null) {
                        CollectionsKt.removeAll(fields5, FieldPredicate.CARD_HOLDER_NAME);
                    }
                    // Removals above have already changed the card in place even when this branch
                    // then fails because the brand list is empty.
                    if (arrayList.isEmpty() || card == null) {
                        ErrorCode errorCode = ErrorCode.CARD_PAYLOAD_INFO_ERROR;
                        LyraMobException lyraMobException = new LyraMobException(errorCode);
                        session2.onError(lyraMobException, null);
                        return;
                    }
                    if (card.findField("doRegister") != null) {
                        CollectionsKt.removeAll(card.fields, DoRegisterFieldPredicate.INSTANCE);
                    }
                    // Adds a preset pan field, filled from the payment description when present;
                    // the description must be a String or the cast throws.
                    FormField formField = new FormField(false, false, true, "pan");
                    // getJSONObject throws if paymentMethodData is missing, and the error leaves
                    // through sneakyThrow.
                    Object objOpt = jSONObject.getJSONObject("paymentMethodData").opt("description");
                    if (objOpt != null) {
                        formField.value = (String) objOpt;
                    }
                    formField.preset = true;
                    card.addField(formField);
                    // When fields other than the new pan remain, a token entry is created so the
                    // user can fill them. When only the pan is left, size 1, the dialog is made
                    // compact instead.
                    if (card.fields.size() > 1) {
                        googlePaySdk.googlePayToken = new CardEntry("GetGooglePayToken", card);
                    } else {
                        googlePaySdk.getDialogFragment().setCompact(true);
                    }
                    // This reads the field, so a token left from an earlier call also leads here.
                    if (googlePaySdk.googlePayToken != null) {
                        String string3 = jSONObject.getJSONObject("paymentMethodData").getJSONObject("info").getString("cardDetails");
                        // The shown pan is a fixed masked prefix followed by the card details from
                        // the payment info, stored in both panData and the payment data.
                        String str3 = "\u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 " + string3;
                        googlePaySdk.panData = str3;
                        googlePaySdk.getPaymentData().put("pan", str3);
                    }
                    // The dialog is shown only on this success path; both error paths return
                    // earlier without showing it.
                    googlePaySdk.getDialogFragment().show(googlePaySdk.fragmentManager, "PaymentDialogFragment");
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable without wrapping; sneakyThrow never actually
            // returns.
            throw sneakyThrow(thrown);
        }
        return;
    }

    @Override
    public String toString() {
        // Kind 6 prints the wrapped ContentInfo; every other kind uses the default object text.
        switch (kind) {
            case 6:
                return "ContentInfoCompat{" + (ContentInfo) target + "}";
            default:
                return super.toString();
        }


    }

    @Override
    public void onStatus(StatusMessage message) {
        ((StatusHandler) this.target).onStatus(message);
    }

    @Override
    public boolean y(Class type) {
        // Checks the same two entries in the same order as C, so C finds a factory for a type
        // whenever this returns true.
        for (int i = 0; i < 2; i++) {
            if (((X2_2[])this.target)[i].y(type)) {
                return true;
            }
        }
        return false;
    }

    public ClientHolder(ContentInfo info) {
        this.kind = 6;
        // A null info throws here, so later ContentInfo getters never see a null target.
        Objects.requireNonNull(info);
        this.target = (ContentInfo)info;
    }

    public ClientHolder() {
        // Kind 20 with an empty stack is the starting state that pushRope builds on.
        this.kind = 20;
        this.target = new Stack<>();
    }

    @Override
    public ContentInfo getContentInfo() {
        // Returns the wrapped object itself, so changes made through it are visible to this
        // holder.
        return (ContentInfo)this.target;
    }

    @Override
    public int getSource() {
        // The getters below all read directly from the wrapped ContentInfo and keep no copies.
        return ((ContentInfo)this.target).getSource();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo)this.target).getFlags();
    }

    @Override
    public Uri getLinkUri() {
        return ((ContentInfo)this.target).getLinkUri();
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo)this.target).getClip();
    }

    /**
     * The cast to T is erased at run time, so checked throwables pass without being declared. The
     * RuntimeException return type lets callers write throw sneakyThrow(...) to end a path.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
