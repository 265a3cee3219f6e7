/*
 * Handles a PublishCommand by posting a task to TaskExecutor. The task calls the inherited
 * callback's onPublish with the handler's context and the command's resultCode and requestId.
 */
package com.obrovan.test;

public final class PublishCommandHandler extends BaseHandler {
    public PublishCommandHandler(PushCommand command) {
        super(command);
    }

    @Override
    protected final void dispatch(PushCommand pushCommand) {
        // The cast throws ClassCastException if any other PushCommand subtype reaches this
        // handler.
        final PublishCommand command = (PublishCommand) pushCommand;
        TaskExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                PublishCommandHandler.this.callback.onPublish(PublishCommandHandler.this.context, command.resultCode, command.requestId);
            }
        });
    }
}
