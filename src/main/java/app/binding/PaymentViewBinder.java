/*
 * Bundles many unrelated roles into one class: each instance holds an int type tag and three
 * untyped slots (primary, secondary, tertiary), which a constructor fills for one role and each
 * method casts back to the types that role needs. The roles include view inflation,
 * styled-attribute reading, emoji scanning against a trie, image header sniffing and bitmap
 * decoding, object pooling, MAC key building, CMS cipher setup, encoding, upload results and
 * payment callbacks. A method works only on an instance built by the matching constructor. Where
 * one method serves several slot layouts, as getImageType, decodeBitmap, onUploadResult and
 * toString do, the type tag picks the layout.
 */
package app.binding;

import androidx.core.content.res.ResourcesCompat;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatDrawableManager;
import eu.zensarel.nfcniceticket.R;

import inputcontent.ClickListener;

import fab.KeyboardHost;

import streams.ListResetter;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import emoji.EmojiCallback;
import emoji.EmojiEntry;
import emoji.EmojiNode;
import emoji.GlyphCheck;
import emoji.PaintGlyphChecker;
import emoji.ProcessorState;
import androidx.emoji2.text.EmojiSpan;
import emoji.SpanFactory;

import metadata.MetadataItem;

import glyphs.GlyphSupport;

import emojidata.EmojiMetadataRepo;

import emojiscan.DefaultStyleCollector;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLogging;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;


import android.content.ClipDescription;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Choreographer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.PoolAccess;
import com.google.android.material.floatingactionbutton.FabSizes;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.encoders.EncodingException;
import com.ixleria.sdk.exception.LyraException;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import base.BaseActivity;
import activity.DaylightState;

import countdown.ValidityCountdown;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;



import org.bouncycastle.cms.CMSException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Null;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

import app.consent.AppLogger;
import app.consent.AppMeasurementCore;
import app.consent.AppServiceBinder;
import consent.BatchUploadCallback;
import app.consent.ConditionalUserPropertyParcel;
import consent.Consent;
import app.consent.MeasurementFlags;
import consent.NetworkMonitor;
import consent.QueuedBatch;
import consent.QueuedUpload;
import consent.StaleCheckListener;
import app.consent.TriggerManager;
import consent.UploadCallback;
import app.consent.UploadController;
import consent.UploadStatusUpdate;
import consent.UploadStore;

import cache.CallOptions;

import app.payment5.ProceedBraleTroViewModel;


import views.ViewFinder;

import lyra.callback.PaymentListener;
import lyra.callback.PaymentRequest;

import session.PaymentErrorHandler;
import app.payment.PaymentSession;

import androidx.core.util.Pools;


import com.bumptech.glide.util.Preconditions;
import java.io.InputStream;




import app.galrezo.GalrezoPaymentMethod;

import kotlin.jvm.functions.Function0;

import bytes.ByteOps;

import app.log.TicketLogger;


import errors.ErrorReporter;

import callbacks.ServiceTask;

import mac.CmacKey;
import mac.CmacParams;
import mac.HmacKeyData;
import mac.HmacParams;
import mac.KeyVariant;

import bytes.ByteSequence;

import helper.LinkedValue;

import cms.CipherAlgorithms;
import oids.CipherOidConstants;
import oids.IvCipherOids;
import cms.CipherFactory;



import encoding.StreamEncoderContext;

import encoders.BaseEncoder;
import encoders.TypedEncoder;



import frames.FrameTicker;

import loading.LoaderSettings;
import loading.SourceLoader;

import convert.ResultConverter;

import app.util3.ChipDelegateHolder;


/**
 * The interfaces give the role methods a common entry point, but each method reads the three slots
 * with unchecked casts. Calling a method on an instance whose slots hold other types throws a
 * ClassCastException, or a NullPointerException if the slot was left empty.
 */
public final class PaymentViewBinder implements PaymentErrorHandler, ClickListener, KeyboardHost, ValidityCountdown, Pools.Pool, UploadCallback, BatchUploadCallback, PaymentListener {
    public static PaymentViewBinder cachedInstance;
    public static PaymentViewBinder fallbackInstance;
    /**
     * Role tag written by every constructor. getImageType and decodeBitmap branch on 12 and 13 and
     * treat any other value as the file descriptor layout; onUploadResult checks 26 and toString
     * checks 28.
     */
    public int type;
    /**
     * Like primary and secondary, this slot has no fixed meaning: each constructor sets the roles,
     * and the methods below cast it to whatever their role expects.
     */
    public Object tertiary;
    public Object primary;
    public Object secondary;

    /**
     * Leaves all three slots null, so only methods that ignore the slots, or set them first, can
     * be used on such an instance.
     */
    public PaymentViewBinder(int type) {
        this.type = type;
    }

    /**
     * Checks the required children in layout order and keeps the id of the one being checked in i,
     * so the exception names the first one missing. For example, if logo and nav_host_fragment
     * exist but navigation does not, i is R.id.navigation when the loop falls through. The logo
     * and host frame are only checked for presence. The result stores the MotionLayout root, the
     * navigation view and the shadow view in primary, secondary and tertiary, with tag 19.
     */
    public static PaymentViewBinder inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.payment_view_activity, (ViewGroup) null, false);
        int i = R.id.logo;
        if (((TextView) ViewFinder.findChildView(inflate, R.id.logo)) != null) {
            i = R.id.nav_host_fragment;
            if (((FrameLayout) ViewFinder.findChildView(inflate, R.id.nav_host_fragment)) != null) {
                MotionLayout motionLayout = (MotionLayout) inflate;
                i = R.id.navigation;
                BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewFinder.findChildView(inflate, R.id.navigation);
                if (bottomNavigationView != null) {
                    i = R.id.top_shadow;
                    View v = ViewFinder.findChildView(inflate, R.id.top_shadow);
                    if (v != null) {
                        return new PaymentViewBinder(motionLayout, bottomNavigationView, v, 19);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name is read from the root view's
        // resources so the message shows a readable id.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Wraps the TypedArray in a tag 22 instance used by the attribute getters below; the caller
     * must call recycleAttributes once reading is done.
     */
    public static PaymentViewBinder fromStyledAttributes(Context context, AttributeSet attributeSet, int[] iArr) {
        return new PaymentViewBinder(context, context.obtainStyledAttributes(attributeSet, iArr));
    }

    /**
     * Same as fromStyledAttributes, but passes a default style attribute i and default style
     * resource i2 to obtainStyledAttributes.
     */
    public static PaymentViewBinder fromStyledAttributesWithStyle(Context context, AttributeSet attributeSet, int[] iArr, int i, int i2) {
        return new PaymentViewBinder(context, context.obtainStyledAttributes(attributeSet, iArr, i, i2));
    }

    /**
     * Guard that fails fast with an Error, not an Exception, when the device runs API 29 or newer.
     */
    public static void assertPreApi29() {
        if (Build.VERSION.SDK_INT >= 29) {
            throw new UnsupportedClassVersionError("This function can only be used for API Level < 29.");
        }
    }

    private final void doNothing() {
    }

    private final void doNothingElse() {
    }

    /**
     * Deletes a whole EmojiSpan in one step instead of removing part of its characters. It acts
     * only when no modifier keys are held and the selection is a collapsed cursor. When z is true,
     * a span that starts at the cursor is removed; when z is false, a span that ends at the cursor
     * is removed; in both cases a span that strictly contains the cursor is removed. With a span
     * over [3,5] and the cursor at 5, z false deletes 3..5 and z true keeps it. It returns true
     * after the first deletion and false if nothing was deleted.
     */
    public static boolean deleteSpanAtCursor(Editable editable, KeyEvent keyEvent, boolean z) {
        if (KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                EmojiSpan[] spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    // Spans are checked in the order getSpans returns them, and only the first one
                    // that matches is deleted.
                    for (EmojiSpan resultHolder : spans) {
                        int spanStart = editable.getSpanStart(resultHolder);
                        int spanEnd = editable.getSpanEnd(resultHolder);
                        // Nested checks: the outer else is the z-true case where the span starts
                        // at the cursor, and the inner else is the z-false case where it ends at
                        // the cursor.
                        if (!z || spanStart != selectionStart) {
                            if (z || spanEnd != selectionStart) {
                                if (selectionStart > spanStart && selectionStart < spanEnd) {
                                    editable.delete(spanStart, spanEnd);
                                    return true;
                                }
                            } else {
                                editable.delete(spanStart, spanEnd);
                                return true;
                            }
                        } else {
                            editable.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads the font resource id at attribute index i and loads it through ResourcesCompat with
     * style i2 and the given callback. It returns null when the attribute holds no resource
     * reference (id 0) or the context is restricted. The TypedValue in tertiary is created on
     * first use and then reused on later calls.
     */
    public Typeface loadFontFromResource(int i, int i2, ResourcesCompat.FontCallback fontCallback) {
        int resourceId = ((TypedArray) this.secondary).getResourceId(i, 0);
        if (resourceId != 0) {
            if (((TypedValue) this.tertiary) == null) {
                this.tertiary = new TypedValue();
            }
            Context context = (Context) this.primary;
            TypedValue typedValue = (TypedValue) this.tertiary;
            if (!context.isRestricted()) {
                return ResourcesCompat.getFont(context, resourceId, typedValue, i2, fontCallback);
            }
        }
        return null;
    }

    /**
     * A response is mapped to order status 300 with no error code, and sent to the view model in
     * primary with the activity from secondary and the payment method from tertiary.
     */
    @Override
    public void onResponse(PaymentRequest paymentRequest) {
        ((ProceedBraleTroViewModel) this.primary).updateOrderStatusAfterReturn(300, false, null, (BaseActivity) this.secondary, (GalrezoPaymentMethod) this.tertiary);
    }

    /**
     * Picks the first non-UNKNOWN type reported by the header parsers. Tag 12 reads a ByteBuffer
     * in primary with the parsers in secondary; tag 13 reads an InputStreamRewinder in primary, a
     * buffer pool in secondary and the parsers in tertiary; any other tag uses the pool in
     * primary, the parsers in secondary and a ParcelFileDescriptorRewinder in tertiary. An empty
     * parser list gives UNKNOWN.
     */
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        int i = this.type;
        if (i != 12) {
            if (i != 13) {
                List list = (List) this.secondary;
                ParcelFileDescriptorRewinder parcelFileDescriptorRewinder = (ParcelFileDescriptorRewinder) this.tertiary;
                ArrayPool bufferPool = (ArrayPool) this.primary;
                int size = list.size();
                for (int index = 0; index < size; index++) {
                    ImageHeaderParser headerParser = (ImageHeaderParser) list.get(index);
                    RecyclableBufferedInputStream stream = null;
                    ImageHeaderParser.ImageType imageType;
                    try {
                        // Each parser gets a fresh buffered stream over the descriptor, which
                        // rewindAndGet has just moved back to the start.
                        stream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.rewindAndGet().getFileDescriptor()), bufferPool);
                        imageType = headerParser.getType(stream);
                    } finally {
                        // The finally block returns the stream's buffer to the pool and rewinds
                        // the descriptor again, even if the parser throws, so the next parser or a
                        // later decodeBitmap starts reading at offset 0.
                        if (stream != null) {
                            stream.release();
                        }
                        parcelFileDescriptorRewinder.rewindAndGet();
                    }
                    if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                        return imageType;
                    }
                }
                return ImageHeaderParser.ImageType.UNKNOWN;
            }
            List list2 = (List) this.tertiary;
            InputStream bufferedStream = ((InputStreamRewinder) this.primary).rewindAndGet();
            return ImageHeaderParserUtils.getType(list2, bufferedStream, (ArrayPool) this.secondary);
        }
        return ImageHeaderParserUtils.getType((List) this.secondary, ByteBufferUtil.rewind((ByteBuffer) this.primary));
    }

    /**
     * Reports whether the current font can draw the characters i..i2 by themselves, and caches the
     * answer in the low two bits of emojiEntry.flags: 0 means not yet checked, 1 means no glyph
     * and 2 means a glyph exists. Bit 4 is kept across the update. For example, flags 4 is
     * unchecked; if the paint has the glyph, flags becomes 6 and the method returns true. A later
     * call with flags 6 skips the paint lookup and returns true again.
     */
    public boolean checkGlyphCoverage(CharSequence charSequence, int i, int i2, EmojiEntry emojiEntry) {
        if ((emojiEntry.flags & 3) == 0) {
            GlyphCheck glyphCheck = (GlyphCheck) this.tertiary;
            MetadataItem metadataItem = emojiEntry.metadataItem();
            int offset = metadataItem.fieldOffset(8);
            if (offset != 0) {
                metadataItem.buffer.getShort(offset + metadataItem.position);
            }
            PaintGlyphChecker glyphChecker = (PaintGlyphChecker) glyphCheck;
            glyphChecker.getClass();
            // One StringBuilder per thread is reused across calls; setLength(0) clears what the
            // previous call left in it.
            ThreadLocal threadLocal = PaintGlyphChecker.builderCache;
            if (threadLocal.get() == null) {
                threadLocal.set(new StringBuilder());
            }
            StringBuilder sb = (StringBuilder) threadLocal.get();
            sb.setLength(0);
            while (i < i2) {
                sb.append(charSequence.charAt(i));
                i++;
            }
            Paint paint = glyphChecker.paint;
            String sb2 = sb.toString();
            int level = GlyphSupport.level;
            boolean hasGlyph = paint.hasGlyph(sb2);
            int keptFlags = emojiEntry.flags & 4;
            // The paint answer replaces only the two cached bits: bit 4 survives and exactly one
            // of bits 1 or 2 is set.
            emojiEntry.flags = hasGlyph ? keptFlags | 2 : keptFlags | 1;
        }
        return (emojiEntry.flags & 3) == 2;
    }

    /**
     * Walks a code point trie rooted in the metadata repo in secondary to find emoji sequences in
     * charSequence from i up to i2. It reports at most i3 matches through emojiCallback and stops
     * early once handleEmoji returns false. When z is false, sequences that checkGlyphCoverage
     * says the font already draws are skipped without being reported or counted. The result is
     * whatever emojiCallback.getResult returns.
     */
    public Object processEmojiSequence(CharSequence charSequence, int i, int i2, int i3, boolean z, EmojiCallback emojiCallback) {
        ProcessorState processorState = new ProcessorState((EmojiNode) ((EmojiMetadataRepo) this.secondary).rootNode);
        int codePointAt = Character.codePointAt(charSequence, i);
        int matched = 0;
        boolean keepGoing = true;
        // Each pass of the outer loop begins a new match attempt at the current i, which is saved
        // as start.
        scan:
        while (true) {
            int start = i;
            // State 2 means a trie walk is in progress. Action 1 means no sequence starts at
            // start, 2 means the code point is consumed and the walk goes on, and 3 means a
            // complete sequence ended just before the current code point.
            while (i < i2 && matched < i3 && keepGoing) {
                SparseArray children = processorState.currentNode.children;
                EmojiNode next;
                if (children == null) {
                    next = null;
                } else {
                    next = (EmojiNode) children.get(codePointAt);
                }
                int action;
                if (processorState.state != 2) {
                    if (next == null) {
                        processorState.reset();
                        action = 1;
                    } else {
                        processorState.state = 2;
                        processorState.currentNode = next;
                        processorState.depth = 1;
                        action = 2;
                    }
                } else if (next != null) {
                    processorState.currentNode = next;
                    processorState.depth++;
                    action = 2;
                } else if (codePointAt == 65038) {
                    // text presentation selector ends the sequence
                    processorState.reset();
                    action = 1;
                } else if (codePointAt != 65039) {
                    EmojiNode current = processorState.currentNode;
                    if (current.data != null) {
                        if (processorState.depth == 1) {
                            if (!processorState.isEmojiStyle()) {
                                processorState.reset();
                                action = 1;
                            } else {
                                processorState.flushNode = processorState.currentNode;
                                processorState.reset();
                                action = 3;
                            }
                        } else {
                            processorState.flushNode = current;
                            processorState.reset();
                            action = 3;
                        }
                    } else {
                        processorState.reset();
                        action = 1;
                    }
                } else {
                    action = 2;
                }
                processorState.lastCodepoint = codePointAt;
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        // With action 3, i is not advanced, so the next outer pass starts a fresh
                        // attempt at the code point that ended this sequence.
                        if (!z && checkGlyphCoverage(charSequence, start, i, processorState.flushNode.data)) {
                            continue scan;
                        }
                        // Only reported matches count toward i3; the callback's return value
                        // decides whether scanning goes on.
                        keepGoing = emojiCallback.handleEmoji(charSequence, start, i, processorState.flushNode.data);
                        matched++;
                        continue scan;
                    }
                    // Moves past the consumed code point, one or two chars depending on whether it
                    // is a surrogate pair. The next code point is read only while i is still
                    // inside the range.
                    i = Character.charCount(codePointAt) + i;
                    if (i < i2) {
                        codePointAt = Character.codePointAt(charSequence, i);
                    }
                    continue;
                }
                // A failed attempt moves back to one code point after start, so the text inside
                // the abandoned walk is scanned again. For example, if a walk from start 0
                // consumed two BMP code points and then failed, i becomes 1, not 2.
                i = Character.charCount(Character.codePointAt(charSequence, start)) + start;
                if (i < i2) {
                    codePointAt = Character.codePointAt(charSequence, i);
                }
                continue scan;
            }
            // Handles a sequence that runs to the end of the range while still in a walk: the same
            // data, depth, limit and glyph rules as action 3 apply before the final match is
            // reported.
            if (processorState.state == 2 && processorState.currentNode.data != null
                    && (processorState.depth > 1 || processorState.isEmojiStyle()) && matched < i3 && keepGoing
                    && (z || !checkGlyphCoverage(charSequence, start, i, processorState.currentNode.data))) {
                emojiCallback.handleEmoji(charSequence, start, i, processorState.currentNode.data);
            }
            return emojiCallback.getResult();
        }
    }

    /**
     * Returns the TypedArray to the system. The attribute getters on this instance must not be
     * called afterwards, and this must run only once.
     */
    public void recycleAttributes() {
        ((TypedArray) this.secondary).recycle();
    }

    /**
     * The size is in bytes and is stored in primary for buildAesParameters. The error message
     * reports bits, so passing 24 produces "Invalid key size 192".
     */
    public void setKeySize(int i) throws InvalidAlgorithmParameterException {
        if (i == 16 || i == 32) {
            this.primary = Integer.valueOf(i);
            return;
        }
        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 128-bit and 256-bit AES keys are supported", Integer.valueOf(i * 8)));
    }

    /**
     * Removes the callback in secondary from the list stored under the key in tertiary of the map
     * in primary. The list is written back only if it still has entries; a missing list, or one
     * left empty, returns without a put.
     */
    public void removeListener() {
        CallOptions callOptions = (CallOptions) this.primary;
        String str = (String) this.tertiary;
        List list = (List) callOptions.get(str);
        if (list != null) {
            list.remove((Function0) this.secondary);
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        callOptions.put(str, list);
    }

    /**
     * Sends a telemetry record at most once per window, using the AtomicLong in tertiary as the
     * time of the last attempt (−1 until the first). With a last attempt at 1,000,000 ms, a call
     * at 2,700,000 ms is 1,700,000 ms later and is skipped, while a call at 2,900,000 ms is sent.
     * The method is synchronized and the timestamp is stored before logging, so concurrent or
     * repeated callers in the window do not send again.
     */
    public synchronized void requestConfigIfStale(int i, int i2, long j, long j2) {
        ((AppMeasurementCore) this.primary).clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        AtomicLong atomicLong = (AtomicLong) this.tertiary;
        // skip while the last request is less than 30 minutes old
        if (atomicLong.get() != -1 && elapsedRealtime - atomicLong.get() <= 1800000) {
            return;
        }
        atomicLong.set(elapsedRealtime);
        Task task = ((TelemetryLoggingClient) this.secondary).log(new TelemetryData(0, Arrays.asList(new MethodInvocation(36301, i, 0, j, j2, null, null, 0, i2))));
        // On failure the listener receives this instance, the timestamp used and the shared
        // AtomicLong, and it runs on the main thread.
        StaleCheckListener listener = new StaleCheckListener(this, elapsedRealtime, atomicLong);
        task.getClass();
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public ClipDescription getDescription() {
        return (ClipDescription) this.secondary;
    }

    /**
     * Uses the height the button had when it was stored. −1 delegates to the KeyboardHost in
     * primary; 0 or −2 (WRAP_CONTENT) falls back to the measured height of the button held by the
     * ChipDelegateHolder in secondary; any other value, such as 120, is returned unchanged.
     */
    @Override
    public int getHeight() {
        int i = FabSizes.originalHeight((ExtendedFloatingActionButton) this.tertiary);
        if (i == -1) {
            return ((KeyboardHost) this.primary).getHeight();
        }
        if (i != 0 && i != -2) {
            return i;
        }
        return ((ExtendedFloatingActionButton) ((ChipDelegateHolder) this.secondary).target).getMeasuredHeight();
    }

    /**
     * Same rules as getHeight, applied to the stored width and the button's measured width.
     */
    @Override
    public int getWidth() {
        int i = FabSizes.originalWidth((ExtendedFloatingActionButton) this.tertiary);
        if (i == -1) {
            return ((KeyboardHost) this.primary).getWidth();
        }
        return (i == 0 || i == -2) ? ((ExtendedFloatingActionButton) ((ChipDelegateHolder) this.secondary).target).getMeasuredWidth() : i;
    }

    /**
     * Counterpart of acquire. It marks a poolable object as recycled, clears the object as a List
     * unless the ListResetter in secondary has type 23, and then hands it to the pool in tertiary,
     * returning that pool's answer. For any type other than 23, obj must be a List or the cast
     * throws.
     */
    @Override
    public boolean release(Object obj) {
        if (obj instanceof FactoryPools.Poolable) {
            PoolAccess.setRecycled(((FactoryPools.Poolable) obj).getVerifier(), true);
        }
        switch (((ListResetter) this.secondary).type) {
            case 23:
                break;
            default:
                ((List) obj).clear();
                break;
        }
        return ((Pools.Pool) this.tertiary).release(obj);
    }

    @Override
    public Uri getUri() {
        return (Uri) this.primary;
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onFinish() {
    }

    /**
     * Start and end padding come from FabSizes for the button in tertiary, not from its current
     * layout.
     */
    @Override
    public int getPaddingEnd() {
        return FabSizes.paddingEnd((ExtendedFloatingActionButton) this.tertiary);
    }

    @Override
    public int getPaddingStart() {
        return FabSizes.paddingStart((ExtendedFloatingActionButton) this.tertiary);
    }

    /**
     * Must run on the worker thread. Codes 200, 204 and 304 with no throwable count as SUCCESS.
     * Any other result is BACKOFF if its code appears in the comma-separated retry flag and
     * FAILURE otherwise; with a flag value of "429,503", a 503 gives BACKOFF and a 500 gives
     * FAILURE. A 200 that comes with a throwable also takes the failure path.
     */
    @Override
    public void onUploadComplete(int i, Throwable th, byte[] bArr) {
        Consent status;
        AppServiceBinder serviceBinder = (AppServiceBinder) this.primary;
        serviceBinder.checkOnWorkerThread();
        QueuedUpload queuedUpload = (QueuedUpload) this.tertiary;
        if ((i == 200 || i == 204 || i == 304) && th == null) {
            AppLogger logger = ((AppMeasurementCore) serviceBinder.core).logger;
            AppMeasurementCore.ensureInitialized(logger);
            logger.verbose.logValue(queuedUpload.rowId, "[sgtm] Upload succeeded for row_id");
            status = Consent.SUCCESS;
        } else {
            AppLogger logger = ((AppMeasurementCore) serviceBinder.core).logger;
            AppMeasurementCore.ensureInitialized(logger);
            logger.error.logTriple("[sgtm] Upload failed for row_id. response, exception", queuedUpload.rowId, Integer.valueOf(i), th);
            // The flag is read with a null argument and split on commas. The code is compared as a
            // string, so entries with spaces around them would not match.
            List asList = Arrays.asList(((String) MeasurementFlags.retryStatusCodes.get(null)).split(","));
            if (asList.contains(String.valueOf(i))) {
                status = Consent.BACKOFF;
            } else {
                status = Consent.FAILURE;
            }
        }
        AtomicReference atomicReference = (AtomicReference) this.secondary;
        TriggerManager triggerManager = (TriggerManager) ((AppMeasurementCore) serviceBinder.core).triggerManager();
        long rowId = queuedUpload.rowId;
        int code = status.code;
        // The status update carries the row id, the upload target and the numeric code of the
        // chosen status.
        UploadStatusUpdate statusUpdate = new UploadStatusUpdate(rowId, queuedUpload.target, code);
        triggerManager.checkOnWorkerThread();
        triggerManager.checkInitialized();
        ConditionalUserPropertyParcel propertyParcel = triggerManager.buildIdentity(true);
        // The status is written through the trigger manager's service task, which needs the worker
        // thread and an initialised manager, checked just before.
        triggerManager.runOnService(new ServiceTask(10, triggerManager, propertyParcel, statusUpdate, false));
        AppLogger updateLogger = ((AppMeasurementCore) serviceBinder.core).logger;
        AppMeasurementCore.ensureInitialized(updateLogger);
        updateLogger.verbose.logPair("[sgtm] Updated status for row_id", rowId, status);
        // Publishes the status into the AtomicReference in secondary and wakes any thread waiting
        // on that object's monitor; the set happens inside the same lock so a waiter sees the
        // value on wake-up.
        synchronized (atomicReference) {
            atomicReference.set(status);
            atomicReference.notifyAll();
        }
    }

    /**
     * Takes an object from the pool in tertiary, or creates one with the factory in primary when
     * the pool is empty. Poolable objects are marked as not recycled before they are returned,
     * which undoes the mark release sets.
     */
    @Override
    public Object acquire() {
        Object i = ((Pools.Pool) this.tertiary).acquire();
        if (i == null) {
            i = ((FactoryPools.Factory) this.primary).create();
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + String.valueOf(i.getClass()));
            }
        }
        if (i instanceof FactoryPools.Poolable) {
            PoolAccess.setRecycled(((FactoryPools.Poolable) i).getVerifier(), false);
        }
        return i;
    }

    @Override
    public Uri getFallbackUri() {
        return (Uri) this.tertiary;
    }

    /**
     * Tag 26 forwards everything to handleUploadResult with the app id from tertiary and the list
     * from primary. Other tags treat primary as a queued batch. On 200 or 204 with no throwable,
     * the batch row is deleted; if the network is up and more rows wait for the same app id, the
     * queue is processed at once, otherwise the next run is scheduled. Unlike onUploadComplete,
     * 304 is not a success here.
     */
    @Override
    public void onUploadResult(String str, int i, Throwable th, byte[] bArr, Map map) {
        switch (this.type) {
            case 26: {
                UploadController uploadController = (UploadController) this.secondary;
                String str2 = (String) this.tertiary;
                ArrayList arrayList = (ArrayList) this.primary;
                uploadController.handleUploadResult(true, i, th, bArr, str2, arrayList);
                return;
            }
            default: {
                long j = ((QueuedBatch) this.primary).rowId;
                UploadController uploadController = (UploadController) this.secondary;
                String str3 = (String) this.tertiary;
                uploadController.worker().checkOnWorkerThread();
                uploadController.prepareUpload();
                try {
                    // A null body becomes an empty array so the UTF-8 decode in the failure path
                    // has bytes to read.
                    if (bArr == null) {
                        bArr = new byte[0];
                    }
                    if ((i == 200 || i == 204) && th == null) {
                        UploadStore uploadStore = uploadController.store;
                        UploadController.requireInitialized(uploadStore);
                        uploadStore.delete(j);
                        uploadController.logger().verbose.logPair("Successfully uploaded batch from upload queue. appId, status", str3, Integer.valueOf(i));
                        NetworkMonitor networkMonitor = uploadController.network;
                        UploadController.requireInitialized(networkMonitor);
                        if (networkMonitor.isConnected()) {
                            UploadStore pendingStore = uploadController.store;
                            UploadController.requireInitialized(pendingStore);
                            if (pendingStore.hasPending(str3)) {
                                uploadController.processQueue(str3);
                                return;
                            }
                        }
                        uploadController.scheduleNext();
                        return;
                    }
                    // Only the first 32 chars of the body are logged, and only when there is no
                    // throwable; a 19-char body is logged whole, while a 100-char body is cut to
                    // 32.
                    String str4 = new String(bArr, StandardCharsets.UTF_8);
                    String substring = str4.substring(0, Math.min(32, str4.length()));
                    uploadController.logger().warning.logTriple("Network upload failed. Will retry later. appId, status, error", str3, Integer.valueOf(i), th == null ? substring : th);
                    UploadStore failedStore = uploadController.store;
                    UploadController.requireInitialized(failedStore);
                    // The failed row stays in the store, marked as failed, and another run is
                    // scheduled.
                    failedStore.markFailed(j);
                    uploadController.scheduleNext();
                } finally {
                    uploadController.uploading = false;
                    uploadController.finishUpload();
                }
                return;
            }
        }
    }

    @Override
    public Object getEmptyValue() {
        return null;
    }

    /**
     * Reports the error with the payment URL and shop name from the PaymentSession in tertiary,
     * then forwards it to the handler in primary. The forwarded call always passes null in place
     * of num.
     */
    @Override
    public void onPaymentError(LyraException lyraException, String str, Integer num) {
        Intrinsics.checkNotNullParameter(lyraException, "exception");
        ErrorReporter.report((ErrorReporter) this.secondary, lyraException, ((PaymentSession) this.tertiary).processPaymentUrl, ((PaymentSession) this.tertiary).shopName, str, num);
        ((PaymentErrorHandler) this.primary).onPaymentError(lyraException, str, null);
    }

    /**
     * Builds a CMAC key from the parameters in primary, the key bytes held by the
     * ChipDelegateHolder in secondary and an optional Integer id in tertiary. The byte count must
     * equal the parameters' key size, and an id is required exactly when the variant is not
     * CMAC_NO_PREFIX. NO_PREFIX gives an empty prefix; LEGACY and CRUNCHY give byte 0 followed by
     * the id as 4 big-endian bytes; TINK gives byte 1 followed by the id. For id 0x01020304 under
     * TINK the prefix is 01 01 02 03 04.
     */
    public CmacKey buildAesKey() throws GeneralSecurityException {
        if (this.primary != null && this.secondary != null) {
            if (((CmacParams) this.primary).keySize == ((ByteSequence) ((ChipDelegateHolder) this.secondary).target).data.length) {
                KeyVariant noPrefix = KeyVariant.CMAC_NO_PREFIX;
                KeyVariant variant = ((CmacParams) this.primary).variant;
                if (variant != noPrefix && this.tertiary == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                // The only combination left that reaches the throw below is a NO_PREFIX variant
                // with an id set.
                if (variant != noPrefix || this.tertiary == null) {
                    ByteSequence outputPrefix;
                    if (variant == noPrefix) {
                        outputPrefix = ByteSequence.copyFrom(new byte[0]);
                    } else if (variant != KeyVariant.CMAC_LEGACY && variant != KeyVariant.CMAC_CRUNCHY) {
                        if (variant == KeyVariant.CMAC_TINK) {
                            outputPrefix = ByteSequence.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(((Integer) this.tertiary).intValue()).array());
                        } else {
                            throw new IllegalStateException("Unknown AesCmacParametersParameters.Variant: " + ((CmacParams) this.primary).variant);
                        }
                    } else {
                        outputPrefix = ByteSequence.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) this.tertiary).intValue()).array());
                    }
                    return new CmacKey((CmacParams) this.primary, outputPrefix);
                }
                throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
            }
            throw new GeneralSecurityException("Key size mismatch");
        }
        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    /**
     * All three fields must be set: the key size in bytes in primary (as stored by setKeySize),
     * the tag size in secondary and the variant in tertiary. They are checked in that order, so
     * the error names the first one missing.
     */
    public CmacParams buildAesParameters() throws GeneralSecurityException {
        if (this.primary == null) {
            throw new GeneralSecurityException("key size not set");
        }
        if (this.secondary == null) {
            throw new GeneralSecurityException("tag size not set");
        }
        if (this.tertiary == null) {
            throw new GeneralSecurityException("variant not set");
        }
        return new CmacParams(((Integer) this.primary).intValue(), ((Integer) this.secondary).intValue(), (KeyVariant) this.tertiary);
    }

    /**
     * Copies the button's stored size into new layout params, turning a stored 0 into −2
     * (WRAP_CONTENT); other values, including −1 (MATCH_PARENT), are passed through unchanged.
     */
    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        int i;
        int i2;
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.tertiary;
        int i3 = FabSizes.originalWidth(extendedFloatingActionButton);
        if (i3 == 0) {
            i = -2;
        } else {
            i = i3;
        }
        int i4 = FabSizes.originalHeight(extendedFloatingActionButton);
        if (i4 == 0) {
            i2 = -2;
        } else {
            i2 = i4;
        }
        return new ViewGroup.LayoutParams(i, i2);
    }

    /**
     * Same checks and prefix rules as buildAesKey, using the HMAC variants and an HmacParams in
     * primary.
     */
    public HmacKeyData buildHmacKey() throws GeneralSecurityException {
        if (this.primary != null && this.secondary != null) {
            if (((HmacParams) this.primary).keySize == ((ByteSequence) ((ChipDelegateHolder) this.secondary).target).data.length) {
                KeyVariant noPrefix = KeyVariant.HMAC_NO_PREFIX;
                KeyVariant variant = ((HmacParams) this.primary).variant;
                if (variant != noPrefix && this.tertiary == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (variant != noPrefix || this.tertiary == null) {
                    ByteSequence outputPrefix;
                    if (variant == noPrefix) {
                        outputPrefix = ByteSequence.copyFrom(new byte[0]);
                    } else if (variant != KeyVariant.HMAC_LEGACY && variant != KeyVariant.HMAC_CRUNCHY) {
                        if (variant == KeyVariant.HMAC_TINK) {
                            outputPrefix = ByteSequence.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(((Integer) this.tertiary).intValue()).array());
                        } else {
                            throw new IllegalStateException("Unknown HmacParameters.Variant: " + ((HmacParams) this.primary).variant);
                        }
                    } else {
                        outputPrefix = ByteSequence.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) this.tertiary).intValue()).array());
                    }
                    return new HmacKeyData((HmacParams) this.primary, outputPrefix);
                }
                throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
            }
            throw new GeneralSecurityException("Key size mismatch");
        }
        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    /**
     * Decodes from the same source and slot layout that getImageType uses for the same tag. The
     * ByteBuffer or stream is rewound first, so decoding starts at the beginning even after header
     * sniffing read from it.
     */
    public Bitmap decodeBitmap(BitmapFactory.Options options) throws java.io.IOException {
        int i = this.type;
        if (i != 12) {
            if (i != 13) {
                return BitmapFactory.decodeFileDescriptor(((ParcelFileDescriptorRewinder) this.tertiary).rewindAndGet().getFileDescriptor(), null, options);
            }
            InputStream bufferedStream = ((InputStreamRewinder) this.primary).rewindAndGet();
            return BitmapFactory.decodeStream(bufferedStream, null, options);
        }
        ByteBuffer buffer = ByteBufferUtil.rewind((ByteBuffer) this.primary);
        return BitmapFactory.decodeStream(ByteBufferUtil.toStream(buffer), null, options);
    }

    /**
     * Logs the Lyra error, then sends order status 302 to the view model in primary either way.
     * The boolean is true only when the message equals "Payment cancelled" or the code equals
     * "MOB_009", both compared case-sensitively. Other errors are first passed to toTreat and then
     * sent with false; in both cases the error code is passed along.
     */
    @Override
    public void onError(LyraException lyraException, PaymentRequest paymentRequest) {
        ProceedBraleTroViewModel viewModel = (ProceedBraleTroViewModel) this.primary;
        Intrinsics.checkNotNullParameter(lyraException, "lyraException");
        int logMode = TicketLogger.initialState;
        StringBuilder sb = new StringBuilder("ProceedBraleTroViewModel, aie erreur de Lyra  ");
        String str = lyraException.getErrorMessage();
        sb.append(str);
        sb.append(" ");
        String str2 = lyraException.getErrorCode();
        sb.append(str2);
        sb.append(" ");
        sb.append(paymentRequest);
        TicketLogger.logMessage(sb.toString());
        ByteOps.debugLog("received error " + str + " " + str2 + " " + paymentRequest);
        if (!StringsKt.equals(str, "Payment cancelled", false) && !StringsKt.equals(str2, "MOB_009", false)) {
            TicketLogger.logMessage("ProceedBraleTroViewModel, lecture de l'exception Lyra " + lyraException.getLocalizedMessage());
            TicketLogger.logMessage("ProceedBraleTroViewModel, après lecture de l'exception de Lyra, on affiche une erreur à l'utilisateur");
            ExceptionExtensionKt.toTreat(lyraException);
            viewModel.updateOrderStatusAfterReturn(302, false, lyraException.getErrorCode(), (BaseActivity) this.secondary, (GalrezoPaymentMethod) this.tertiary);
            return;
        }
        TicketLogger.logMessage("ProceedBraleTroViewModel, après lecture de l'erreur, on constate que c'est un paiement annulé, on envoie donc un update status order en 302");
        viewModel.updateOrderStatusAfterReturn(302, true, lyraException.getErrorCode(), (BaseActivity) this.secondary, (GalrezoPaymentMethod) this.tertiary);
    }

    /**
     * For tag 28, renders the name in tertiary followed by the values of the linked nodes after
     * the head in primary, as in name{a, null, [1, 2]}. The separator starts empty and becomes ",
     * " after the first value. Other tags use Object's default.
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 28:
                StringBuilder sb = new StringBuilder(32);
                sb.append((String) this.tertiary);
                sb.append('{');
                LinkedValue node = (LinkedValue) ((LinkedValue) this.primary).next;
                String str = "";
                while (node != null) {
                    Object obj = node.value;
                    sb.append(str);
                    if (obj != null && obj.getClass().isArray()) {
                        // Wrapping the array in a one-element Object[] lets deepToString handle
                        // both primitive and object arrays; for int[]{1, 2} it returns [[1, 2]],
                        // and cutting the first and last chars leaves [1, 2].
                        String deepToString = Arrays.deepToString(new Object[]{obj});
                        sb.append((CharSequence) deepToString, 1, deepToString.length() - 1);
                    } else {
                        sb.append(obj);
                    }
                    node = (LinkedValue) node.next;
                    str = ", ";
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Creates a cipher for the algorithm in primary through the CipherFactory in tertiary and
     * initialises it in mode 2, Cipher.DECRYPT_MODE, with the key in secondary. When parameters
     * are present and not ASN.1 NULL, they are decoded through AlgorithmParameters. Otherwise a
     * fixed set of algorithms gets an all-zero 8-byte IV, and every other algorithm is initialised
     * without parameters.
     */
    public Cipher createCipher() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, CMSException {
        Key key = (Key) this.secondary;
        CipherFactory cipherFactory = (CipherFactory) this.tertiary;
        AlgorithmIdentifier encryptionAlgorithm = (AlgorithmIdentifier) this.primary;
        Cipher cipher = cipherFactory.createCipher(encryptionAlgorithm.getAlgorithm());
        ASN1Encodable parameters = encryptionAlgorithm.getParameters();
        ASN1ObjectIdentifier objectId = encryptionAlgorithm.getAlgorithm();
        String str = objectId.getId();
        if (parameters != null && !(parameters instanceof ASN1Null)) {
            AlgorithmParameters algorithmParameters;
            try {
                // The mapped provider name is tried first; if the JCA has no parameters class
                // under that name, the object identifier itself is tried.
                String name = (String) CipherFactory.parameterNames.get(objectId);
                lookup:
                {
                    if (name != null) {
                        try {
                            algorithmParameters = AlgorithmParameters.getInstance(name);
                            break lookup;
                        } catch (NoSuchAlgorithmException ignored) {
                            // fall back to the object identifier
                        }
                    }
                    algorithmParameters = AlgorithmParameters.getInstance(objectId.getId());
                }
                HashSet supportedNames = CipherAlgorithms.supportedNames;
            } catch (NoSuchAlgorithmException e) {
                // no parameter support: the listed ciphers take the raw octets as IV
                if (!str.equals(CipherOidConstants.defaultCipher.getId()) && !str.equals(IvCipherOids.cipherOid) && !str.equals("1.3.6.1.4.1.188.7.1.1.2")
                        && !str.equals(IvCipherOids.altCipherOid) && !str.equals(IvCipherOids.legacyCipherOid) && !str.equals(IvCipherOids.extraCipherOid)) {
                    throw e;
                }
                cipher.init(2, key, new IvParameterSpec(ASN1OctetString.getInstance(parameters).getOctets()));
                return cipher;
            }
            try {
                // Tries the "ASN.1" encoding format first and, if the provider rejects it, the
                // provider's default format with the same bytes; only an IOException from the
                // second attempt becomes a CMSException.
                algorithmParameters.init(parameters.toASN1Primitive().getEncoded(), "ASN.1");
            } catch (Exception e) {
                try {
                    algorithmParameters.init(parameters.toASN1Primitive().getEncoded());
                } catch (IOException e2) {
                    throw new CMSException("error encoding algorithm parameters.", e2);
                }
            }
            cipher.init(2, key, algorithmParameters);
            return cipher;
        }
        if (!str.equals(CipherOidConstants.defaultCipher.getId()) && !str.equals(IvCipherOids.cipherOid) && !str.equals("1.3.6.1.4.1.188.7.1.1.2")
                && !str.equals("1.2.840.113533.7.66.10")) {
            cipher.init(2, key);
            return cipher;
        }
        cipher.init(2, key, new IvParameterSpec(new byte[8]));
        return cipher;
    }

    /**
     * Finds an encoder by the exact runtime class of obj, so a subclass without its own entry is
     * rejected even if a superclass has one. The encoding context gets both maps and the fallback
     * encoder in tertiary and writes into the given stream.
     */
    public void encodeTo(Object obj, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        HashMap encoders = (HashMap) this.primary;
        StreamEncoderContext encoderContext = new StreamEncoderContext(byteArrayOutputStream, encoders, (HashMap) this.secondary, (TypedEncoder) this.tertiary);
        BaseEncoder encoder = (TypedEncoder) encoders.get(obj.getClass());
        if (encoder != null) {
            encoder.encode(obj, encoderContext);
            return;
        }
        throw new EncodingException("No encoder for " + String.valueOf(obj.getClass()));
    }

    /**
     * The two strings are checked for null before the call is forwarded unchanged to the handler
     * in primary.
     */
    @Override
    public void onPaymentResult(int i, String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "serverResponse");
        Intrinsics.checkNotNullParameter(str2, "ecsPaymentId");
        ((PaymentErrorHandler) this.primary).onPaymentResult(i, str, str2);
    }

    /**
     * Prefers AppCompatResources for a resource reference, which can load a color state list file
     * on every API level. It falls back to the TypedArray's own value when the attribute is
     * absent, holds an inline color (id 0) or AppCompat returns null.
     */
    public ColorStateList getColorStateList(int i) {
        TypedArray typedArray = (TypedArray) this.secondary;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList((Context) this.primary, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(i);
    }

    /**
     * Same fallback order as getColorStateList: AppCompatResources for a resource reference,
     * otherwise the TypedArray's own drawable.
     */
    public Drawable getDrawableForAttr(int i) {
        TypedArray typedArray = (TypedArray) this.secondary;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                return AppCompatResources.getDrawable((Context) this.primary, resourceId);
            }
        }
        return typedArray.getDrawable(i);
    }

    /**
     * Unlike getDrawableForAttr, there is no TypedArray fallback: null is returned when the
     * attribute is absent or not a resource reference. The lookup locks the shared
     * AppCompatDrawableManager instance.
     */
    public Drawable getCachedDrawable(int i) {
        Drawable d;
        if (((TypedArray) this.secondary).hasValue(i)) {
            int resourceId = ((TypedArray) this.secondary).getResourceId(i, 0);
            if (resourceId != 0) {
                AppCompatDrawableManager manager = AppCompatDrawableManager.get();
                Context context = (Context) this.primary;
                synchronized (manager) {
                    d = manager.getDrawable(context, resourceId);
                }
                return d;
            }
            return null;
        }
        return null;
    }

    /**
     * Argument order differs from the four-argument constructor: obj goes to tertiary, obj2 to
     * primary and obj3 to secondary; the boolean is not stored.
     */
    public PaymentViewBinder(int i, Object obj, Object obj2, Object obj3, boolean z) {
        this.type = i;
        this.tertiary = obj;
        this.primary = obj2;
        this.secondary = obj3;
    }

    /**
     * Stores the slots in argument order; inflate uses this form with tag 19.
     */
    public PaymentViewBinder(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
    }

    /**
     * The string goes to tertiary and obj2 to secondary, the layout removeListener reads: map in
     * primary, callback in secondary, key in tertiary.
     */
    public PaymentViewBinder(Object obj, String str, Object obj2, int i) {
        this.type = i;
        this.primary = obj;
        this.tertiary = str;
        this.secondary = obj2;
    }

    /**
     * Sets up the layout onUploadResult reads: controller in secondary, app id in tertiary, and in
     * primary either the result list (tag 26) or the queued batch.
     */
    public PaymentViewBinder(UploadController uploadController, String str, Object obj, int i) {
        this.type = i;
        this.tertiary = str;
        this.primary = obj;
        this.secondary = uploadController;
    }

    /**
     * Tag 24 setup for requestConfigIfStale: −1 in the AtomicLong means no request has been sent
     * yet, so the first call always goes through.
     */
    public PaymentViewBinder(Context context, AppMeasurementCore measurementCore) {
        this.type = 24;
        this.tertiary = new AtomicLong(-1L);
        this.secondary = TelemetryLogging.getClient(context);
        this.primary = measurementCore;
    }

    /**
     * Tag 22 setup for the attribute readers: context in primary and TypedArray in secondary.
     * tertiary starts null and is filled lazily by loadFontFromResource.
     */
    public PaymentViewBinder(Context context, TypedArray typedArray) {
        this.type = 22;
        this.primary = context;
        this.secondary = typedArray;
    }

    /**
     * Tag 17 setup: a fresh DaylightState in tertiary, with the context and LocationManager in
     * primary and secondary.
     */
    public PaymentViewBinder(Context context, LocationManager locationManager) {
        this.type = 17;
        this.tertiary = new DaylightState();
        this.primary = context;
        this.secondary = locationManager;
    }

    /**
     * Tag 15 setup for emoji scanning. The slots are filled before the loop because
     * processEmojiSequence reads the trie from secondary. Each code point array in the set becomes
     * a string that is scanned once, with a limit of one match and glyph checks skipped, and the
     * result is handed to a DefaultStyleCollector built on that string.
     */
    public PaymentViewBinder(EmojiMetadataRepo metadataRepo, SpanFactory spanFactory, PaintGlyphChecker glyphChecker, Set set) {
        this.type = 15;
        this.primary = spanFactory;
        this.secondary = metadataRepo;
        this.tertiary = glyphChecker;
        if (set.isEmpty()) {
            return;
        }
        for (int[] iArr : (Set<int[]>) set) {
            String str = new String(iArr, 0, iArr.length);
            processEmojiSequence(str, 0, str.length(), 1, true, new DefaultStyleCollector(str));
        }
    }

    /**
     * Tag 28 setup for toString: primary and secondary both start at one head node, and toString
     * reads from the node after primary.
     */
    public PaymentViewBinder(String str) {
        this.type = 28;
        LinkedValue head = new LinkedValue(13);
        this.primary = head;
        this.secondary = head;
        this.tertiary = str;
    }

    /**
     * Tag 13 setup: the pool and parser list are null-checked before storing, and the stream is
     * wrapped in an InputStreamRewinder over the same pool so it can be rewound between reads.
     */
    public PaymentViewBinder(InputStream inputStream, List list, ArrayPool bufferPool) {
        this.type = 13;
        Preconditions.checkNotNull(bufferPool, "Argument must not be null");
        this.secondary = bufferPool;
        Preconditions.checkNotNull(list, "Argument must not be null");
        this.tertiary = list;
        this.primary = new InputStreamRewinder(inputStream, bufferPool);
    }

    /**
     * Tag 11 setup. Choreographer.getInstance returns the calling thread's choreographer, so this
     * must run on a thread with a Looper. The FrameTicker receives this instance.
     */
    public PaymentViewBinder(ChipDelegateHolder chipDelegateHolder) {
        this.type = 11;
        this.type = 11;
        this.primary = chipDelegateHolder;
        this.secondary = Choreographer.getInstance();
        this.tertiary = new FrameTicker(this, 1);
    }

    /**
     * Tag 14 setup for the file descriptor branch of getImageType and decodeBitmap: pool in
     * primary, parser list in secondary, and a ParcelFileDescriptorRewinder in tertiary.
     */
    public PaymentViewBinder(ParcelFileDescriptor parcelFileDescriptor, List list, ArrayPool bufferPool) {
        this.type = 14;
        Preconditions.checkNotNull(bufferPool, "Argument must not be null");
        this.primary = bufferPool;
        Preconditions.checkNotNull(list, "Argument must not be null");
        this.secondary = list;
        this.tertiary = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
    }

    /**
     * Tag 8 setup: the loader settings in primary, the result converter in secondary and the
     * source loader in tertiary.
     */
    public PaymentViewBinder(SourceLoader sourceLoader, ResultConverter resultConverter, LoaderSettings loaderSettings) {
        this.type = 8;
        this.tertiary = sourceLoader;
        this.secondary = resultConverter;
        this.primary = loaderSettings;
    }
}
