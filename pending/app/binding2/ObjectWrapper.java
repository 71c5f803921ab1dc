package app.binding2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import eu.zensarel.sdkticketing.corelibfunctions.services.ServiceInstallationCallback;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import java.io.EOFException;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;

import animation.AnimVector;
import animation.AnimationsProvider;
import animation.FloatAnimation;
import animation.FloatSpring;
import annotations.AnnotationSet;
import app.consent.AppLogger;
import app.consent.AppMeasurementCore;
import app.consent.ClientEventLogger;
import app.consent.ConsentSource;
import app.consent.ConsentType;
import app.consent.EventDispatcher;
import app.consent.LogEventTask;
import app.update2.AppUpdateManagerFactory;
import app.update2.AppUpdateModule;
import app.update2.AppUpdateRegistryFactory;
import app.update2.AppUpdateServiceProvider;
import app.update2.ContextModuleProvider;
import app.update2.FileSizeCalculatorFactory;
import app.update2.NonNullManagerProvider;
import appbar.ToolbarMenuListener;
import codec.Value;
import codec.ValueReader;
import codec.ValueSource;
import descriptors.CopyBuilder;
import descriptors.DeclarationOwner;
import descriptors.FunctionDescriptor;
import descriptors.MemberKind;
import descriptors.ModalityKind;
import descriptors.ReceiverParameter;
import descriptors.Visibility;
import errortypes.ErrorFunctionDescriptor;
import events.EventReceiver;
import inject.MemoizedProvider;
import inject.Providers;
import install.InstallResultCallback;
import menu.MenuBuilder;
import menu.MenuCallback;
import menuhost.MenuProviderEntry;
import names.DeclarationName;
import phonemeta.NumberDescription;
import phonemetaalt.BundledNumberDescription;
import phoneregex.PatternCache;
import phoneregexalt.BundledPatternCache;
import intrinsics.KotlinIntrinsics;
import tasks.CancelListener;
import tasks.FailureListener;
import tasks.SuccessListener;
import types.KotlinTypeRef;
import views.ViewLookup;
import widget.MenuItemClickHandler;
import widget.ToolbarItemClickHandler;

/**
 * Shared adapter whose role is selected by {@link #kind}; {@link #target} holds the object used for that role.
 */
public final class ObjectWrapper implements ServiceInstallationCallback, MenuCallback, MenuItemClickHandler,
        EventReceiver, ValueSource, CopyBuilder, AnimationsProvider, SuccessListener, FailureListener,
        CancelListener {
    /**
     * Selects which interface role this instance serves; each method casts target to the type that
     * role expects, so a call made under the wrong kind fails with ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ObjectWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Checks that the three required children exist, in order, and wraps the root as kind 0. The
     * first child found missing is the one named in the exception.
     */
    public static ObjectWrapper bind(View view) {
        int missingId = 2131362325;
        if ((ImageView) ViewLookup.findChildViewById(view, 2131362325) != null) {
            missingId = 2131362922;
            if ((TextView) ViewLookup.findChildViewById(view, 2131362922) != null) {
                missingId = 2131362954;
                if ((TextView) ViewLookup.findChildViewById(view, 2131362954) != null) {
                    return new ObjectWrapper((LinearLayout) view, 0);
                }
            }
        }
        // missingId is advanced just before each lookup, so it always holds the ID of the first
        // lookup that returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Maps a numeric code to a consent source: -30 gives TCF, -20 and 0 give API, -10 gives
     * MANIFEST, 30 gives INITIALIZATION, and any other code gives UNSET. Requires target to be an
     * EnumMap, as set up for kind 7.
     */
    public void setSourceFromCode(ConsentType type, int code) {
        ConsentSource source;
        if (code != -30) {
            if (code != -20) {
                if (code == -10) {
                    source = ConsentSource.MANIFEST;
                } else if (code != 0) {
                    source = code != 30 ? ConsentSource.UNSET : ConsentSource.INITIALIZATION;
                } else {
                    source = ConsentSource.API;
                }
            } else {
                source = ConsentSource.API;
            }
        } else {
            source = ConsentSource.TCF;
        }
        ((EnumMap) target).put(type, source);
    }

    public void setSource(ConsentType type, ConsentSource source) {
        ((EnumMap) target).put(type, source);
    }

    // Copying is a no-op: every setter returns this builder and build() yields the wrapped descriptor.
    @Override
    public CopyBuilder setParameters(List parameters) {
        return this;
    }

    /**
     * A success, failure or cancel each count down the same latch, so one waiter is released on
     * the first outcome of any type.
     */
    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public FunctionDescriptor build() {
        return (ErrorFunctionDescriptor) target;
    }

    @Override
    public CopyBuilder setReceiverParameter(ReceiverParameter parameter) {
        return this;
    }

    @Override
    public CopyBuilder setSignatureChange() {
        return this;
    }

    @Override
    public CopyBuilder setPreserveSourceElement() {
        return this;
    }

    /**
     * The key is ignored; the value is always read at index 0 of the wrapped reader.
     */
    @Override
    public Value read(String key) throws EOFException {
        return ((ValueReader) target).readValue(0);
    }

    @Override
    public CopyBuilder setDropOriginalInContainingParts() {
        return this;
    }

    @Override
    public FloatAnimation get(int index) {
        // Kind 13 indexes into the per-dimension springs built by the spring constructor; every
        // other kind returns the same single animation whatever the index.
        switch (kind) {
            case 13:
                return ((FloatSpring[]) target)[index];
            default:
                return (FloatAnimation) target;
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // Forwards only when the menu view has a callback set; otherwise the mode change is
        // dropped.
        MenuCallback callback = ((ActionMenuView) target).mMenuBuilderCallback;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    @Override
    public CopyBuilder setModality(ModalityKind modality) {
        return this;
    }

    @Override
    public CopyBuilder setOwner(DeclarationOwner owner) {
        // The null checks reject a null argument even though the value is not stored.
        KotlinIntrinsics.checkNotNullParameter(owner, "owner");
        return this;
    }

    @Override
    public CopyBuilder setHiddenToOvercomeSignatureClash() {
        return this;
    }

    @Override
    public CopyBuilder setVisibility(Visibility visibility) {
        KotlinIntrinsics.checkNotNullParameter(visibility, "visibility");
        return this;
    }

    @Override
    public CopyBuilder setKind(MemberKind memberKind) {
        return this;
    }

    @Override
    public CopyBuilder setName(DeclarationName name) {
        KotlinIntrinsics.checkNotNullParameter(name, "name");
        return this;
    }

    @Override
    public CopyBuilder setReturnType(KotlinTypeRef type) {
        KotlinIntrinsics.checkNotNullParameter(type, "type");
        return this;
    }

    @Override
    public void onInstallFinishedWith(int result) {
        // Any exception from the install callback is passed to the extension handler and not
        // rethrown, so the installer caller never sees it.
        try {
            ((InstallResultCallback) target).invoke(result);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    @Override
    public CopyBuilder setAdditionalAnnotations(AnnotationSet additionalAnnotations) {
        KotlinIntrinsics.checkNotNullParameter(additionalAnnotations, "additionalAnnotations");
        return this;
    }

    @Override
    public CopyBuilder setHiddenForResolution() {
        return this;
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public CopyBuilder setKeepOriginal() {
        return this;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        MenuItemClickHandler handler = ((ActionMenuView) target).mOnMenuItemClickListener;
        if (handler == null) {
            return false;
        }
        // Assumes the view's click listener is itself an ObjectWrapper that wraps a Toolbar; any
        // other listener type fails this cast.
        Toolbar toolbar = (Toolbar) ((ObjectWrapper) handler).target;
        // Menu providers get the first chance to handle the item, and the first one that returns
        // true stops the search before the toolbar listener is asked.
        Iterator iterator = toolbar.mMenuHostHelper.mMenuProviders.iterator();
        while (iterator.hasNext()) {
            if (((MenuProviderEntry) iterator.next()).provider.onItemSelected()) {
                return true;
            }
        }
        ToolbarItemClickHandler listener = toolbar.mOnMenuItemClickListener;
        return listener != null
                && ((ToolbarMenuListener) listener).actionBar.windowCallback.onMenuItemSelected(0, item);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 7: {
                // The encoding is a leading "1" followed by one code per ConsentType in enum
                // order. A type with no entry contributes the UNSET code, so the length is always
                // 1 plus the number of types.
                StringBuilder builder = new StringBuilder("1");
                for (ConsentType type : ConsentType.values()) {
                    ConsentSource source = (ConsentSource) ((EnumMap) target).get(type);
                    if (source == null) {
                        source = ConsentSource.UNSET;
                    }
                    builder.append(source.code);
                }
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }

    @Override
    public void onFailure(Exception e) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public CopyBuilder setCopyOverrides() {
        return this;
    }

    /**
     * An empty pattern never matches. Otherwise the whole number must match; lookingAt runs first,
     * so a failed prefix match returns early.
     */
    public boolean matchNationalNumber(CharSequence number, NumberDescription description) {
        String pattern = description.nationalNumberPattern;
        if (pattern.length() != 0) {
            Matcher matcher = ((PatternCache) target).getPattern(pattern).matcher(number);
            return matcher.lookingAt() && matcher.matches();
        }
        return false;
    }

    public boolean matchBundledNationalNumber(CharSequence number, BundledNumberDescription description) {
        String pattern = description.nationalNumberPattern;
        if (pattern.length() != 0) {
            Matcher matcher = ((BundledPatternCache) target).getPattern(pattern).matcher(number);
            return matcher.lookingAt() && matcher.matches();
        }
        return false;
    }

    /**
     * Kind 8 is the client-side logger. It only accepts an empty appId and records the bundle as
     * an "_err" event; a non-empty appId throws.
     */
    public void handleEvent(String appId, String eventName, Bundle params) {
        switch (kind) {
            case 8: {
                ClientEventLogger eventLogger = (ClientEventLogger) target;
                if (!TextUtils.isEmpty(appId)) {
                    throw new IllegalStateException("Unexpected call on client side");
                }
                eventLogger.logEvent("auto", "_err", params, true, true, System.currentTimeMillis());
                return;
            }
            default: {
                EventDispatcher dispatcher = (EventDispatcher) target;
                // Without an appId the event is not dispatched and only a warning is logged. The
                // warning is logged only when the dispatcher has a core.
                if (TextUtils.isEmpty(appId)) {
                    AppMeasurementCore core = dispatcher.core;
                    if (core != null) {
                        AppLogger logger = core.logger;
                        AppMeasurementCore.ensureInitialized(logger);
                        logger.warning.log(eventName, "AppId not known when logging event");
                    }
                } else {
                    // The actual logging runs on the worker thread, not on the calling thread.
                    dispatcher.scheduler().runOnWorker(new LogEventTask(this, appId, eventName, params));
                }
                return;
            }
        }
    }

    /**
     * Builds the memoized provider graph for kind 6. Each provider is created once and shared, so
     * the registry and the manager use the same context and service instances.
     */
    public ObjectWrapper(AppUpdateModule module) {
        kind = 6;
        ContextModuleProvider contextProvider = new ContextModuleProvider(module);
        MemoizedProvider serviceProvider = Providers.memoize(new AppUpdateServiceProvider(contextProvider));
        MemoizedProvider registryProvider =
                Providers.memoize(new AppUpdateRegistryFactory(contextProvider, serviceProvider));
        MemoizedProvider sizeProvider = Providers.memoize(new FileSizeCalculatorFactory(contextProvider));
        MemoizedProvider managerProvider =
                Providers.memoize(new AppUpdateManagerFactory(registryProvider, sizeProvider, contextProvider));
        target = Providers.memoize(new NonNullManagerProvider(managerProvider));
    }

    /**
     * Copies the given map into a fresh EnumMap keyed by ConsentType, so later changes to either
     * map do not affect the other.
     */
    public ObjectWrapper(EnumMap map) {
        kind = 7;
        target = new EnumMap<>(ConsentType.class);
        ((EnumMap) target).putAll(map);
    }

    /**
     * Kinds not listed here, including 16, get a PatternCache holding up to 100 patterns. Kind 17
     * gets the bundled variant with the same capacity.
     */
    public ObjectWrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                target = new EnumMap<>(ConsentType.class);
                return;
            case 12:
                target = new HashSet<>();
                return;
            case 15:
                target = new CountDownLatch(1);
                return;
            case 17:
                target = new BundledPatternCache(100);
                return;
            default:
                target = new PatternCache(100);
                return;
        }
    }

    /**
     * Creates one spring per dimension of the threshold vector, all sharing the same damping and
     * stiffness; for example, a size-2 vector yields two springs.
     */
    public ObjectWrapper(float dampingRatio, float stiffness, AnimVector thresholds) {
        kind = 13;
        int size = thresholds.getSize();
        FloatSpring[] springs = new FloatSpring[size];
        for (int i = 0; i < size; i++) {
            springs[i] = new FloatSpring(dampingRatio, stiffness, thresholds.valueAt(i));
        }
        target = springs;
    }
}
