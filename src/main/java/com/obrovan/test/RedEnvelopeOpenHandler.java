/*
 * Forwards a SelfDefineCommand only after checking the SDK state. If SdkInfoLoader finds nothing,
 * it reports 1005 and stops. If the SDK is closed, it reports 1004 yet still sends, but sends a
 * ConnectConfigUpdateCommand in place of the original. Otherwise a nonzero validation code is
 * reported and stops, and a valid command is sent unchanged under sdkInfo.appId.
 */
package com.obrovan.test;

public final class RedEnvelopeOpenHandler extends CommandTask {
    public RedEnvelopeOpenHandler(BaseCommand2 command2) {
        super(command2);
    }

    @Override
    protected final void handle(BaseCommand2 command2) {
        SdkInfo sdkInfo;
        SelfDefineCommand mySelfDefineCommand = (SelfDefineCommand) command2;
        if ((sdkInfo = SdkInfoLoader.load(context)) == null) {
            CallbackDispatcher.getInstance().sendResult(mySelfDefineCommand.requestId, 1005);
            return;
        }

        String appId = sdkInfo.appId;
        BaseCommand2 configUpdateCommand = command2;

        if (sdkInfo.closed) {
            CallbackDispatcher.getInstance().sendResult(mySelfDefineCommand.requestId, 1004);
            // The closed case skips validation entirely.
            configUpdateCommand = new ConnectConfigUpdateCommand();
        } else {
            int errorCode = CommandValidator.validate(mySelfDefineCommand);
            if (errorCode != 0) {
                CallbackDispatcher.getInstance().sendResult(mySelfDefineCommand.requestId, errorCode);
                return;
            }
        }

        CommandSender.send(context, appId, configUpdateCommand);
    }
}
