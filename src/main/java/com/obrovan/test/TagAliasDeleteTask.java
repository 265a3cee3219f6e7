/*
 * Handles the result of a delete command by sorting its entries into tags and aliases: entries
 * prefixed "tag/" or "ali/" are stripped and placed in success or rejected lists, and any other
 * entry is ignored. The tag results remove local tags and report a result code. The alias results
 * clear the stored alias when it was deleted. Each part then posts its callback through
 * TaskExecutor.
 */
package com.obrovan.test;

import java.util.ArrayList;
import java.util.List;

public final class TagAliasDeleteTask extends BaseHandler {
    public TagAliasDeleteTask(BaseCommand2 command) {
        super(command);
    }

    @Override
    final protected void handleDelete(BaseCommand2 command) {
        final TagAliasDeleteCommand tagAliasDeleteCommand = (TagAliasDeleteCommand) command;
        final List<String> tagAndAlias = tagAliasDeleteCommand.tagAndAlias;
        final List<String> badTagAndAlias = tagAliasDeleteCommand.badTagAndAlias;

        final List<String> delTags = new ArrayList<String>();
        final List<String> delAlias = new ArrayList<String>();
        final List<String> badAllTag = new ArrayList<String>();
        final List<String> badAllAlias = new ArrayList<String>();
        final int errorCode = tagAliasDeleteCommand.errorCode;
        final String sessionId = tagAliasDeleteCommand.sessionId;

        if (tagAndAlias != null) {
            for (String actionEntry : tagAndAlias) {
                // The prefix is removed with replace, which drops every occurrence of it in the
                // entry, e.g. "ali/x" yields "x".
                if (actionEntry.startsWith("ali/")) {
                    delAlias.add(actionEntry.replace("ali/", ""));
                } else if (actionEntry.startsWith("tag/")) {
                    delTags.add(actionEntry.replace("tag/", ""));
                }
            }
        }

        if (badTagAndAlias != null) {
            for (String actionEntry : badTagAndAlias) {
                if (actionEntry.startsWith("ali/")) {
                    badAllAlias.add(actionEntry.replace("ali/", ""));
                } else if (actionEntry.startsWith("tag/")) {
                    badAllTag.add(actionEntry.replace("tag/", ""));
                }
            }
        }

        // This part runs if any tag was deleted or rejected, so a command with only rejected tags
        // still reports a result.
        if (delTags.size() > 0 || badAllTag.size() > 0) {
            if (delTags.size() > 0) {
                TagAliasManager.getInstance().removeTags(delTags);
            }

            // rejected tags replace the result code with 10000
            int code = errorCode;
            if (badAllTag.size() > 0) {
                code = 10000;
            }

            TagAliasManager.getInstance().onResult(tagAliasDeleteCommand.sessionId, code);
            TaskExecutor.post(new Runnable() {

                @Override
                public void run() {
                    // The callback gets the command's original errorCode, not the adjusted code
                    // sent to onResult.
                    callback.onDelTags(context, errorCode, delTags, badAllTag, sessionId);
                }
            });
        }

        if (delAlias.size() > 0 || badAllAlias.size() > 0) {
            if (delAlias.size() > 0) {
                TagAliasManager manager = TagAliasManager.getInstance();
                // The stored alias is cleared only when it is among the deleted ones; other
                // deleted aliases leave it untouched.
                if (delAlias.contains(manager.alias)) {
                    manager.clearAlias();
                }
            }

            int code = errorCode;
            // When both tags and aliases are present, onResult is called twice with the same
            // session id.
            TagAliasManager.getInstance().onResult(tagAliasDeleteCommand.sessionId, code);
            TaskExecutor.post(new Runnable() {

                @Override
                public void run() {
                    callback.onDelAlias(context, errorCode, delAlias, badAllAlias, sessionId);
                }
            });
        }
    }
}
