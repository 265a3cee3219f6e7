/*
 * Handles a log command by casting it to LogData and running the logger call on a TaskExecutor
 * task rather than on the calling thread.
 */
package com.obrovan.test;

public final class LogTask extends BaseHandler {

    public LogTask(BaseCommand2 command) {
        super(command);
    }

    @Override
    protected final void handleEvent(BaseCommand2 command) {
        final LogData log = (LogData) command;
        TaskExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                logger.onLog(context, log.tag, log.message, log.extra);
            }
        });
    }
}
