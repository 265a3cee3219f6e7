/*
 * Static helpers that check an event's inputs and, when they pass, hand an event built by
 * EventFactory to the EventDispatcher2 singleton. Each helper returns true only when it dispatched
 * an event. The class also keeps the application Context in a static field and declares several
 * small callback interfaces.
 */
package com.obrovan.test;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.io.IOException;

public class EventDispatcher {

    /**
     * Stays null until setAppContext runs. A Context held here lives as long as the class does,
     * which is what the lint suppression covers.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context appContext) {
        EventDispatcher.appContext = appContext;
    }

    /**
     * Returns false if url or errorMsg is null, or if betValidator.countMatches yields 0. A
     * nonzero count becomes the code inside the ConflictInfo that is dispatched.
     */
    public static boolean postDownloadEvent(final int eventId, final long taskId, final String errorMsg, final String url, final BetValidator betValidator) {
        boolean accepted = url != null && errorMsg != null;
        if (!accepted) {
            return false;
        }
        int code = betValidator.countMatches(errorMsg, eventId);
        accepted = code != 0;
        if (!accepted) {
            return false;
        }
        EventDispatcher2.getInstance().dispatch(EventFactory.fromConflict(eventId, taskId, new ConflictInfo(code, errorMsg, url)));
        return true;
    }

    /**
     * Rejects, in this order, a true noPost, a null path and a path with no existing file. Only an
     * existing file is wrapped and dispatched, with flag passed through unchanged.
     */
    public static boolean postFileEvent(final int eventId, final String path, final boolean noPost, final boolean flag) {
        boolean accepted = !noPost;
        if (!accepted) {
            return false;
        }
        if (path != null) {
            final File file = new File(path);
            accepted = file.exists();
            if (!accepted) {
                return false;
            }
            EventDispatcher2.getInstance().dispatch(EventFactory.fromFile(eventId, file, flag));
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Whether anything is dispatched depends only on betValidator.isAllowed; the event carries the
     * ticket's current and total values as read at the time of the call.
     */
    public static boolean postCheckEvent(final int eventId, final BetTicket betTicket, final BetValidator betValidator, final boolean flag) {
        boolean accepted = betValidator.isAllowed(betTicket);
        if (!accepted) {
            return false;
        }
        EventDispatcher2.getInstance().dispatch(EventFactory.fromTicket(eventId, betTicket.getCurrentValue(), betTicket.getTotalValue(), flag));
        return true;
    }

    public interface Sender {
        int send(String task, String target, boolean force);

        int sendWithId(int id, String task, String target, boolean force);
    }

    public interface Dispatcher {
        int dispatch(int id, String task, String target, long size);
    }

    public interface TaskSupplier {
        TaskStore getTask();
    }

    public interface FileProcessor {
        ProcessedFile process(File file) throws IOException;

        boolean isCompleted();
    }

    public interface RequestFactory {
        HttpConnection create(String url) throws IOException;
    }
}
