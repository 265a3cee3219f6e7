/*
 * Turns an Intent into a list of BaseMode messages. It reads the "type" extra as an int, passes
 * the context, the type and the Intent to every parser ParserRegistry holds, and keeps each
 * non-null result. A null Intent gives null instead of a list.
 */
package com.obrovan.test;

import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.mode.BaseMode;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageParser implements IntentModeParser {

    public static List<BaseMode> parseMessages(Context context, Intent intent) {
        if(intent == null) {
            return null;
        }
        // If parsing the extra fails for any reason, the error is logged and 4096 remains the
        // type.
        int type = 4096;
        try {
            type = Integer.parseInt(ParamUtils.sanitize(intent.getStringExtra("type")));
        } catch (Exception e) {
            McsLogger.logError("MessageParser--getMessageByIntent--Exception:" + e.getMessage());
        }
        McsLogger.logDebug("MessageParser--getMessageByIntent--type:" + type);
        List<BaseMode> baseModes = new ArrayList<>();
        // Null parsers are skipped, and results keep the registry's iteration order.
        for (IntentModeParser intentModeParser : ParserRegistry.getInstance().getParsers()) {
            if (intentModeParser != null) {
                BaseMode baseMode = intentModeParser.parseMode(context, type, intent);
                if (baseMode != null) {
                    baseModes.add(baseMode);
                }
            }
        }
        return baseModes;
    }
}
