/*
 * Holds two four-argument callbacks, and caseIndex picks which one runs. Case 0 draws one page of
 * the account creation pager. It reads the page number from the second argument and opens a
 * composer group. Pages 0 to 3 show the first step, the date step, the CgvScreen content or a
 * final screen, and any other page gets an empty group. The default case hands a U2.g_2 built
 * around the query to the captured object, then builds an SQLiteCursor from the driver, table name
 * and query.
 */
package account.flow;

import X.s0_2;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import eu.zensarel.nfcniceticket.ui.account.create.CreateAccountComponentActivity;

public final class PagerOrCursorLambda implements ge.p_2 {
    public final int caseIndex;
    /**
     * The activity for case 0; for the default case, the object that receives the wrapped query.
     */
    public final Object captured;

    public PagerOrCursorLambda(Object object, int n) {
        this.caseIndex = n;
        this.captured = object;
    }

    @Override
    public final Object c(Object object, Object object2, Object object3, Object object4) {
        int index = this.caseIndex;
        Object captured = this.captured;
        switch (index) {
            case 0: {
                CreateAccountComponentActivity activity = (CreateAccountComponentActivity) captured;
                G.H_2 pagerScope = (G.H_2) object;
                int page = (Integer) object2;
                X.l_2 composer = (X.l_2) object3;
                CreateAccountComponentActivity.Companion companion = CreateAccountComponentActivity.COMPANION;
                s0_2 composeLocals = X.p_2.a;
                // The page number picks the branch; for example, page 1 calls DateStepContent with
                // the activity's view model, and page 7 falls to the empty group.
                if (page != 0) {
                    if (page != 1) {
                        if (page != 2) {
                            X.m_2 composerImpl;
                            if (page != 3) {
                                composerImpl = (X.m_2) composer;
                                // A page outside 0 to 3 opens a group with its own key and closes
                                // it with nothing inside.
                                composerImpl.V(1982925326);
                            } else {
                                composerImpl = (X.m_2) composer;
                                composerImpl.V(1992576711);
                                // Pages 2 and 3 both call j5.a_2.u with the activity before
                                // drawing their content.
                                j5.a_2.u(activity);
                                Ed.b_2.b(0, composerImpl);
                            }
                            // Closes the group opened by whichever of the two branches ran, so
                            // both paths leave the composer balanced.
                            composerImpl.q(false);
                        } else {
                            X.m_2 composerImpl = (X.m_2) composer;
                            composerImpl.V(1992272291);
                            j5.a_2.u(activity);
                            // The CgvScreen content also receives the activity's launcher.
                            CgvScreen.CgvScreenContent(activity.getViewModel(), activity.launcher, composerImpl, 0);
                            composerImpl.q(false);
                        }
                    } else {
                        X.m_2 composerImpl = (X.m_2) composer;
                        composerImpl.V(1992101264);
                        DateStepScreen.DateStepContent(activity.getViewModel(), composerImpl, 0);
                        composerImpl.q(false);
                    }
                } else {
                    X.m_2 composerImpl = (X.m_2) composer;
                    composerImpl.V(1991935569);
                    FirstStepScreen.FirstStepContent(activity.getViewModel(), composerImpl, 0);
                    composerImpl.q(false);
                }
                return Rd.F_2.a;
            }
            default: {
                T2.h_2 supportQuery = (T2.h_2) captured;
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) object;
                SQLiteCursorDriver sQLiteCursorDriver = (SQLiteCursorDriver) object2;
                String string = (String) object3;
                SQLiteQuery sQLiteQuery = (SQLiteQuery) object4;
                U2.b_2.a_2 companion = U2.b_2.X;
                // he.m_2.c receives the query first; the wrapper then goes to supportQuery before
                // the cursor exists, so that hand-off always happens before the cursor is built.
                he.m_2.c(sQLiteQuery);
                supportQuery.a(new U2.g_2(sQLiteQuery));
                // The cursor is built from the driver, the table name string and the same query
                // that was handed on.
                return new SQLiteCursor(sQLiteCursorDriver, string, sQLiteQuery);
            }
        }
    }
}
