/*
 * Keeps Sentry events that could not be sent in EncryptedPrefs and resends them later. saveIssue
 * appends one event to the stored list, trimming it once it has grown past the cap.
 * syncPendingIssues sends every stored event through a sender built from SentryClient.instance,
 * then rewrites the store with only the events that failed. Both methods catch and discard
 * exceptions.
 */
package app.errorreport;

import collections.ArrayUtils2;
import collections.TariffListUtils;

import app.prefs.EncryptedPrefs;

import kotlin.jvm.internal.Intrinsics;

import concurrency.SemaphoreHelper;

import logging.Logger;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

public abstract class SentryIssueSync {
    public static final int maxStoredIssues = 20;
    /**
     * One permit, so only one sync runs at a time; saveIssue does not take it.
     */
    public static final Semaphore syncLock = new Semaphore(1);

    public static void syncPendingIssues() {
        Semaphore semaphore = syncLock;
        try {
            semaphore.acquire();
            SentryEvent[] pendingIssues = EncryptedPrefs.loadIssuesToSync();
            // An empty store skips sending and leaves the saved list untouched.
            if (pendingIssues.length != 0) {
                Logger.e("THERE IS " + pendingIssues.length + " ISSUE(S) TO SYNC, CONTINUE");
                ArrayList failedIssues = new ArrayList();
                for (SentryEvent sentryEvent : pendingIssues) {
                    SentryClient.companion.getClass();
                    SentryClient sentryClient = SentryClient.instance;
                    Intrinsics.checkNotNull(sentryClient);
                    // createSender reuses the client's cached OkHttp and Retrofit objects, so
                    // building a sender per issue only adds a new API proxy.
                    if (!SentryClient.createSender(sentryClient).sendEvent(sentryEvent)) {
                        failedIssues.add(sentryEvent);
                        Logger.e("FAILED TO SYNC ISSUE " + failedIssues.size() + ", CONTINUE");
                    } else {
                        Logger.e("SUCCESS TO SYNC ISSUE " + failedIssues.size() + ", CONTINUE");
                    }
                }
                Semaphore prefsLock = EncryptedPrefs.lock;
                // Only the issues that failed again are kept for the next sync.
                EncryptedPrefs.saveIssuesToSync((SentryEvent[]) failedIssues.toArray(new SentryEvent[0]));
                Logger.e("THERE IS FOR FUTURE " + failedIssues.size() + " ISSUE(S) TO SYNC, CONTINUE");
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        } finally {
            SemaphoreHelper.release(semaphore);
        }
    }

    public static void saveIssue(SentryEvent sentryEvent) {
        try {
            ArrayList issues = ArrayUtils2.toArrayList(EncryptedPrefs.loadIssuesToSync());
            // With 20 stored, no trim happens and the list grows to 21; the next save sees 21,
            // trims to 19 and ends at 20.
            if (issues.size() > maxStoredIssues) {
                // Trim the stored list before the new issue is added.
                issues = TariffListUtils.toArrayList(TariffListUtils.trimTo(19, issues));
            }
            Logger.e("WE WILL ADD NEW EXCEPTION TO EXISTING EXCEPTION ARRAY TO SYNC " + issues.size());
            issues.add(sentryEvent);
            EncryptedPrefs.saveIssuesToSync((SentryEvent[]) issues.toArray(new SentryEvent[0]));
            Logger.e("WE ADDED NEW EXCEPTION TO EXISTING EXCEPTION ARRAY TO SYNC " + issues.size());
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }
}
