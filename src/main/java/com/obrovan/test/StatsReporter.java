/*
 * Turns stat samples and message events into StatsFactory objects and sends them through
 * StatsDispatcher from one shared instance. Each report path goes through report or reportStat,
 * which drop invalid input, and then into dispatch, which picks the send method by the event's
 * runtime type.
 */
package com.obrovan.test;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class StatsReporter {

    private Context context;

    private static volatile StatsReporter instance;

    private StatsReporter(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is kept. Contexts passed in later calls are ignored.
     */
    public static StatsReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (StatsReporter.class) {
                if (instance == null) {
                    instance = new StatsReporter(context);
                }
            }
        }
        return instance;
    }

    /**
     * Events of neither type are dropped without sending.
     */
    private void dispatch(StatsEvent event) {
        if (event instanceof StatsEventBase) {
            StatsDispatcher.send(context, (StatsEventBase) event);
        } else if (event instanceof ErrorEvent) {
            StatsDispatcher.sendError(context, (ErrorEvent) event);
        }
    }

    public void reportStat(int type, long fps, long cpu) {
        // Rejects a negative type or cpu and an fps of zero or less, e.g. fps 0 sends nothing.
        if (type < 0 || cpu < 0 || fps <= 0) return;
        dispatch(StatsFactory.createStat(context, type, fps, cpu));
    }

    public void reportFromIntent(Intent intent, int event, String meta) {
        if (intent == null) return;
        String messageId = intent.getStringExtra("messageId");
        // A missing messageId extra gives null, which report then drops. A missing type gives -1
        // before it is mapped through getMessageType.
        int messageType = intent.getIntExtra("eventMessageType", -1);
        report(StatsFactory.getMessageType(messageType), messageId, event, System.currentTimeMillis(), meta);
    }

    public void reportIntentError(Intent intent, String meta) {
        if (intent == null) return;
        String messageId = intent.getStringExtra("messageId");
        int messageType = intent.getIntExtra("eventMessageType", -1);
        // Uses event code 5001, the same code as reportError and reportException.
        report(
                StatsFactory.getMessageType(messageType),
                messageId,
                5001,
                System.currentTimeMillis(),
                meta);
    }

    public void reportIntentException(Intent intent, Throwable e) {
        if (intent == null) return;
        String messageId = intent.getStringExtra("messageId");
        int messageType = intent.getIntExtra("eventMessageType", -1);
        report(
                StatsFactory.getMessageType(messageType),
                messageId,
                5001,
                System.currentTimeMillis(),
                e.getMessage());
    }

    public void report(String messageType, String messageId, int event, long occurDate, String meta) {
        // TextUtils.isEmpty treats null and "" alike, so either missing value stops the report.
        if (TextUtils.isEmpty(messageType) || TextUtils.isEmpty(messageId)) {
            return;
        }
        dispatch(StatsFactory.createEvent(context, messageType, messageId, event, occurDate, meta));
    }

    public void reportEvent(String messageType, String messageId, int event, String meta) {
        report(messageType, messageId, event, System.currentTimeMillis(), meta);
    }

    public void reportWarning(String messageType, String messageId, String meta) {
        // Sends code 5002, while reportInfo uses 4002. Both stamp the current time.
        report(messageType, messageId, 5002, System.currentTimeMillis(), meta);
    }

    public void reportException(String messageType, String messageId, Throwable e) {
        // The exception message becomes the meta text and may be null.
        report(messageType, messageId, 5001, System.currentTimeMillis(), e.getMessage());
    }

    public void reportError(String messageType, String messageId, String meta) {
        report(messageType, messageId, 5001, System.currentTimeMillis(), meta);
    }

    public void reportInfo(String messageType, String messageId, String meta) {
        report(messageType, messageId, 4002, System.currentTimeMillis(), meta);
    }
}
