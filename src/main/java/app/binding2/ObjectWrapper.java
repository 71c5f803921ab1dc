/*
 * Multi-purpose adapter in which each constructor fixes an int kind and fills target with what
 * that role needs. That may be a consent EnumMap, a CountDownLatch, a RegexCache, a spring-spec
 * array or a chain of update providers. Each callback casts target to its own expected type, so
 * using a wrapper in another role throws ClassCastException. Of the methods, only get, toString
 * and handleEvent branch on kind.
 */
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

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.Animations;
import androidx.compose.animation.core.FloatAnimationSpec;
import androidx.compose.animation.core.FloatSpringSpec;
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
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuAccess;
import names.DeclarationName;
import com.google.i18n.phonenumbers.Phonemetadata;
import com.google.i18n.phonenumbers.internal.RegexCache;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import types.KotlinTypeRef;
import views.ViewFinder;
import widget.MenuItemClickHandler;

/**
 * Shared adapter whose role is selected by {@link #kind}; {@link #target} holds the object used for that role.
 */
public final class ObjectWrapper implements ServiceInstallationCallback, MenuBuilder.Callback, MenuItemClickHandler,
        EventReceiver, ValueSource, CopyBuilder, Animations, OnSuccessListener, OnFailureListener,
        OnCanceledListener {
    /**
     * Selects the role, and never changes after construction. 13 makes get index the spring array,
     * 7 makes toString encode the consent map, and 8 makes handleEvent log on the client side.
     */
    public final int kind;
    /**
     * Holds the object for the role. The reference is final, but a mutable target such as the
     * consent map still changes through setSource calls.
     */
    public final Object target;

    public ObjectWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Checks three required children in order. missingId advances only after the previous lookup
     * succeeds, so the exception names the first absent view. When all three are found, the view
     * itself, cast to LinearLayout, is wrapped with kind 0.
     */
    public static ObjectWrapper bind(View view) {
        int missingId = 2131362325;
        if ((ImageView) ViewFinder.findChildView(view, 2131362325) != null) {
            missingId = 2131362922;
            if ((TextView) ViewFinder.findChildView(view, 2131362922) != null) {
                missingId = 2131362954;
                if ((TextView) ViewFinder.findChildView(view, 2131362954) != null) {
                    return new ObjectWrapper((LinearLayout) view, 0);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Maps the code to a source and overwrites any earlier entry for type. -30 gives TCF, -20 and
     * 0 give API, -10 gives MANIFEST, 30 gives INITIALIZATION, and any other value, such as 10,
     * gives UNSET.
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
     * The kind 15 latch starts at count 1, so the first of onSuccess, onFailure or onCanceled
     * releases waiters. Later countDown calls on a zero count do nothing.
     */
    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public FunctionDescriptor build() {
        // Throws ClassCastException unless target is an ErrorFunctionDescriptor.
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

    @Override
    public Value read(String key) throws EOFException {
        // key is ignored: every read returns the wrapped reader's value at index 0.
        return ((ValueReader) target).readValue(0);
    }

    @Override
    public CopyBuilder setDropOriginalInContainingParts() {
        return this;
    }

    @Override
    public FloatAnimationSpec get(int index) {
        // Kind 13 returns the spring built for that dimension, and an index outside the array
        // throws ArrayIndexOutOfBoundsException. Any other kind returns target itself whatever the
        // index.
        switch (kind) {
            case 13:
                return ((FloatSpringSpec[]) target)[index];
            default:
                return (FloatAnimationSpec) target;
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // Forwards the mode change to the callback held by the wrapped ActionMenuView, and does
        // nothing when none is set.
        MenuBuilder.Callback callback = MenuAccess.menuBuilderCallback((ActionMenuView) target);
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
        // Kotlin's null check throws for a null owner; otherwise the builder is returned
        // unchanged.
        Intrinsics.checkNotNullParameter(owner, "owner");
        return this;
    }

    @Override
    public CopyBuilder setHiddenToOvercomeSignatureClash() {
        return this;
    }

    @Override
    public CopyBuilder setVisibility(Visibility visibility) {
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        return this;
    }

    @Override
    public CopyBuilder setKind(MemberKind memberKind) {
        return this;
    }

    @Override
    public CopyBuilder setName(DeclarationName name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return this;
    }

    @Override
    public CopyBuilder setReturnType(KotlinTypeRef type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return this;
    }

    @Override
    public void onInstallFinishedWith(int result) {
        // Any exception from the callback is handed to toTreat and not rethrown, so this method
        // does not throw because of the callback.
        try {
            ((InstallResultCallback) target).invoke(result);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    @Override
    public CopyBuilder setAdditionalAnnotations(AnnotationSet additionalAnnotations) {
        Intrinsics.checkNotNullParameter(additionalAnnotations, "additionalAnnotations");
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
        // The ActionMenuView's item listener must be an ObjectWrapper whose target is a Toolbar.
        // With no listener, the item is reported as unhandled.
        MenuItemClickHandler handler = (MenuItemClickHandler) MenuAccess.menuItemClickListener((ActionMenuView) target);
        if (handler == null) {
            return false;
        }
        Toolbar toolbar = (Toolbar) ((ObjectWrapper) handler).target;
        // The toolbar's menu host helper gets the item first. Only if it declines does the
        // toolbar's own listener, cast to ToolbarMenuListener, pass the item to the action bar's
        // window callback with 0 as first argument.
        if (MenuAccess.menuHostHelper(toolbar).onMenuItemSelected(item)) {
            return true;
        }
        Toolbar.OnMenuItemClickListener listener = MenuAccess.menuItemClickListener(toolbar);
        return listener != null
                && ((ToolbarMenuListener) listener).actionBar.windowCallback.onMenuItemSelected(0, item);
    }

    @Override
    public String toString() {
        // Kind 7 encodes the map as "1" followed by one code per ConsentType in declaration order,
        // using UNSET's code for absent types. For example, if only the first type is set, the
        // result is "1", then that source's code, then UNSET's code for each later type.
        switch (kind) {
            case 7: {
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
                // Other kinds fall back to Object's default text.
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
     * An empty pattern means no match. Otherwise the pattern comes compiled from the wrapped
     * RegexCache, and the result is true only when the whole number matches, not just a prefix.
     */
    public boolean matchNationalNumber(CharSequence number, Phonemetadata.PhoneNumberDesc description) {
        String pattern = description.getNationalNumberPattern();
        if (pattern.length() != 0) {
            Matcher matcher = ((RegexCache) target).getPatternForRegex(pattern).matcher(number);
            return matcher.lookingAt() && matcher.matches();
        }
        return false;
    }

    /**
     * Same rule as matchNationalNumber: false for an empty pattern, otherwise a full match against
     * the cached pattern.
     */
    public boolean matchBundledNationalNumber(CharSequence number, Phonemetadata.PhoneNumberDesc description) {
        String pattern = description.getNationalNumberPattern();
        if (pattern.length() != 0) {
            Matcher matcher = ((RegexCache) target).getPatternForRegex(pattern).matcher(number);
            return matcher.lookingAt() && matcher.matches();
        }
        return false;
    }

    public void handleEvent(String appId, String eventName, Bundle params) {
        switch (kind) {
            // Kind 8 accepts only an empty or null appId and throws IllegalStateException
            // otherwise. It logs params under the name "_err", with "auto" and the current time in
            // milliseconds.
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
                // TextUtils.isEmpty is true for null as well as an empty string. With no appId, a
                // warning naming the event is logged, but only when the dispatcher has a core.
                if (TextUtils.isEmpty(appId)) {
                    AppMeasurementCore core = dispatcher.core;
                    if (core != null) {
                        AppLogger logger = core.logger;
                        // ensureInitialized is called on the logger before its warning channel is
                        // used.
                        AppMeasurementCore.ensureInitialized(logger);
                        logger.warning.log(eventName, "AppId not known when logging event");
                    }
                } else {
                    // The event and this wrapper go into a LogEventTask, which is passed to
                    // runOnWorker on the dispatcher's scheduler.
                    dispatcher.scheduler().runOnWorker(new LogEventTask(this, appId, eventName, params));
                }
                return;
            }
        }
    }

    public ObjectWrapper(AppUpdateModule module) {
        kind = 6;
        // Builds the update providers in dependency order, since each is constructed from earlier
        // ones. The context provider is shared by every factory, the registry uses the service
        // provider, and the manager uses the registry, size and context providers.
        ContextModuleProvider contextProvider = new ContextModuleProvider(module);
        MemoizedProvider serviceProvider = Providers.memoize(new AppUpdateServiceProvider(contextProvider));
        MemoizedProvider registryProvider =
                Providers.memoize(new AppUpdateRegistryFactory(contextProvider, serviceProvider));
        MemoizedProvider sizeProvider = Providers.memoize(new FileSizeCalculatorFactory(contextProvider));
        MemoizedProvider managerProvider =
                Providers.memoize(new AppUpdateManagerFactory(registryProvider, sizeProvider, contextProvider));
        // target holds only the outermost provider; the inner ones are reachable only through it.
        target = Providers.memoize(new NonNullManagerProvider(managerProvider));
    }

    public ObjectWrapper(EnumMap map) {
        kind = 7;
        // Copies the given entries into a fresh ConsentType EnumMap, so later setSource calls
        // leave the caller's map untouched. A key of another type makes putAll throw
        // ClassCastException.
        target = new EnumMap<>(ConsentType.class);
        ((EnumMap) target).putAll(map);
    }

    public ObjectWrapper(int kind) {
        this.kind = kind;
        // Kinds 7, 12 and 15 get an empty EnumMap, an empty HashSet and a latch of count 1. Kind
        // 17 and every other kind get a RegexCache of size 100.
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
                target = new RegexCache(100);
                return;
            default:
                target = new RegexCache(100);
                return;
        }
    }

    public ObjectWrapper(float dampingRatio, float stiffness, AnimationVector thresholds) {
        kind = 13;
        // Builds one FloatSpringSpec per vector dimension, all sharing dampingRatio and stiffness
        // but each taking its own threshold. For thresholds (0.01, 0.5), get(1) returns the spring
        // with threshold 0.5. A size of 0 leaves an empty array.
        int size = thresholds.getSize$animation_core_release();
        FloatSpringSpec[] springs = new FloatSpringSpec[size];
        for (int i = 0; i < size; i++) {
            springs[i] = new FloatSpringSpec(dampingRatio, stiffness, thresholds.get$animation_core_release(i));
        }
        target = springs;
    }
}
