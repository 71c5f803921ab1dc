/*
 * Turns an exception into a Sentry event and posts it as an envelope through EnvelopeApi.
 * reportException falls back to SentryIssueSync storage when the post fails, and the sync loop
 * reuses sendEvent to resend stored events.
 */
package app.errorreport;

import exceptions.EventType;

import app.prefs.EncryptedPrefs;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class SentryExceptionReporter {
    public final EnvelopeApi gateway;

    public SentryExceptionReporter(EnvelopeApi envelopeApi) {
        Intrinsics.checkNotNullParameter(envelopeApi, "sentryGatewayInterface");
        this.gateway = envelopeApi;
    }

    public final void reportException(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        String message = exception.getMessage();
        if (message == null) {
            message = "";
        }
        String message2 = exception.getMessage();
        // A null message gives the event an empty message, but the exception value falls back to
        // "Value Error".
        String value = message2 == null ? "Value Error" : message2;
        SentryEvent message3 = new SentryEvent(message, null, new SentryExceptions(new SentryException[]{new SentryException(value, EventType.stackTraceOf(exception), null, 4, null)}), null, null, null, null, 122, null);
        if (sendEvent(message3)) {
            return;
        }
        // Sending failed: keep the event for a later sync.
        SentryIssueSync.saveIssue(message3);
    }

    public final boolean sendEvent(SentryEvent sentryEvent) {
        Intrinsics.checkNotNullParameter(sentryEvent, "exceptionToSend");
        try {
            String json = new Gson().toJson(sentryEvent);
            String string = EncryptedPrefs.getString("SHARED_PREFERENCES_ENVIRONMENT");
            if (string == null) {
                string = "";
            }
            // The envelope has three newline-terminated lines: a header with a new event id and
            // the environment, an item header whose length is the JSON's character count, then the
            // JSON. A 2-character body "{}" gives "length":2. execute runs the call on the calling
            // thread.
            return this.gateway.sendEnvelope("{\"event_id\":\"" + new EventId(null, 1, null).createId() + "\",\"environment\":\"" + string + "\"}\n{\"type\":\"event\",\"length\":" + json.length() + ",\"content_type\":\"application/json\",\"filename\":\"application.log\"}\n" + json + '\n').execute().isSuccessful();
        } catch (Exception e) {
            e.getLocalizedMessage();
            return false;
        }
    }
}
