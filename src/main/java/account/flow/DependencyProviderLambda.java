/*
 * Groups unrelated no-argument providers in one class, and caseIndex picks which one runs. They
 * return page counts for the account flow, Unit, reflective lookups of hidden SQLiteDatabase
 * methods, lifecycle and view-model helpers, a new mutable state set to false, and TRUE for any
 * other case. Cases 3 and 4 are linked: case 4 creates a case 3 instance to get its method first.
 */
package account.flow;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.lifecycle.SavedStateHandlesVM;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;

import eu.zensarel.nfcniceticket.NfcNiceTicketApplication;
import eu.zensarel.nfcniceticket.ui.account.create.CreateAccountComponentActivity;

import java.lang.reflect.Method;



public final class DependencyProviderLambda implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;

    public DependencyProviderLambda(int n) {
        this.caseIndex = n;
    }

    @Override
    public final Object invoke() {
        int index = this.caseIndex;
        // The page count case 1 returns when no wallet update is needed.
        int pageCount = 4;
        Method method = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (index) {
            case 0: {
                CreateAccountComponentActivity.Companion companion = CreateAccountComponentActivity.Companion;
                return 4;
            }
            case 1: {
                // Returns 3 when walletUpdateNeeded is set, otherwise 4, the same count case 0
                // returns.
                return NfcNiceTicketApplication.walletUpdateNeeded ? 3 : pageCount;
            }
            case 2: {
                return unit;
            }
            case 3: {
                try {
                    // getThreadSession is not in the public API, so it is looked up by reflection
                    // and made accessible; any Throwable leaves the result null.
                    Method method5 = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    method5.setAccessible(true);
                    method = method5;
                } catch (Throwable throwable) {
                }
                return method;
            }
            case 4:
                try {
                    // Reuses case 3; if that gives null, or the lookup below fails, the result is
                    // null.
                    Method threadSessionMethod = (Method) new DependencyProviderLambda(3).invoke();
                    if (threadSessionMethod != null) {
                        Class<?> returnType = threadSessionMethod.getReturnType();
                        if (returnType != null) {
                            // Looks for beginTransaction taking int, listener, int and
                            // CancellationSignal on the class that getThreadSession returns.
                            method = returnType.getDeclaredMethod("beginTransaction", new Class[]{Integer.TYPE,
                                    SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class});
                        }
                    }
                } catch (Throwable throwable) {
                }
                return method;
            case 5:
                return CreationExtras.Empty.INSTANCE;
            case 6:
                // Case 6 never returns a value; it always reports that no LocalLifecycleOwner is
                // present.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 7:
                return new ViewModelStore();
            case 8: {
                InitializerViewModelFactoryBuilder builder = new InitializerViewModelFactoryBuilder();
                // The initializer ignores its extras and builds a new SavedStateHandlesVM each
                // time.
                kotlin.jvm.functions.Function1 initializer = extras -> new SavedStateHandlesVM();
                builder.addInitializer(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SavedStateHandlesVM.class), initializer);
                return builder.build();
            }
            case 9:
                // Each call gives a new state that starts at false.
                return app.lambdas.MutableStateFactory.mutableState(Boolean.FALSE);
            case 10:
                return unit;
            default: {
                return Boolean.TRUE;
            }
        }
    }
}
