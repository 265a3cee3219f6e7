/*
 * Static helpers for chat and red-envelope rooms. They copy fields between the network models
 * ChatRoomInfo and RedEnvelopeChatInfo and the stored ChatRoom, test a room type and a daily time
 * window, and launch the room screens with their extras. They also decide from the app language
 * whether a room is entered, needs a password or is refused. The entry checks finish either by
 * calling back a listener or by adding a dialog fragment with commitAllowingStateLoss.
 */
package com.obrovan.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alpha.book.ui.activity.chat.ChatRoomActivity;
import com.alpha.book.ui.activity.redEnvelope.RedEnvelopeWarActivity;
import com.alpha.book.ui.fragment.chat.RoomPasswordDialogFragment;
import com.alpha.origin.storage.ChatRoom;
import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RoomUtil {
    /**
     * Exact, case-sensitive set of values accepted by isInvalidRoomType.
     */
    private static final String[] ROOM_TYPES = {"poker", "fish", "slot", "video", "ball", "sports"};

    /**
     * Makes a new stored row: the id, then the shared field copy, then envelope type fixed to "-1"
     * and the entry time set to now.
     */
    public static ChatRoom buildStorageFromRoom(ChatRoomInfo room) {
        ChatRoom storage = new ChatRoom();
        storage.setRoomId(room.getRoomId());
        copyRoomToStorage(storage, room);
        storage.setEnvelopeType("-1");
        storage.setEnterTime(System.currentTimeMillis());
        return storage;
    }

    /**
     * Copies every field except the id, envelope type and entry time, so it can refresh an
     * existing row without changing its identity. Note the renames: getBankLevel goes to
     * setBanLevel, and getRyChatRoomId goes to setRongChatId.
     */
    public static void copyRoomToStorage(ChatRoom storage, ChatRoomInfo room) {
        storage.setRoomName(room.getRoomName());
        storage.setRoomType(room.getRoomType());
        storage.setRoomDesc(room.getRoomDesc());
        storage.setRoomIcon(room.getRoomIcon());
        storage.setChatIcon(room.getChatIcon());
        storage.setRongChatId(room.getRyChatRoomId());
        storage.setOpenLevel(room.getOpenLevel());
        storage.setPasswordLevel(room.getPasswordLevel());
        storage.setBanLevel(room.getBankLevel());
        storage.setType(room.getType());
        storage.setOnlineAmount(room.getOnlineAmount());
        storage.setRoomPassword(room.getRoomPassword());
        storage.setBanSpeakTime(room.getBanSpeakTime());
        storage.setRoomNo(room.getRoomNo());
        storage.setForbidPrivate(room.getForbidPrivateChat());
        storage.setSysMessage(room.getSysMessage());
        storage.setQuickDialog(room.getQuickDialogue());
    }

    /**
     * Reverses buildStorageFromRoom field by field. The envelope fields, envelope type and entry
     * time are not carried over.
     */
    public static ChatRoomInfo toRoomInfo(ChatRoom storage) {
        ChatRoomInfo room = new ChatRoomInfo();
        room.setRoomId(storage.getRoomId());
        room.setRoomName(storage.getRoomName());
        room.setRoomType(storage.getRoomType());
        room.setRoomDesc(storage.getRoomDesc());
        room.setRoomIcon(storage.getRoomIcon());
        room.setChatIcon(storage.getChatIcon());
        room.setRyChatRoomId(storage.getRongChatId());
        room.setOpenLevel(storage.getOpenLevel());
        room.setPasswordLevel(storage.getPasswordLevel());
        room.setBankLevel(storage.getBanLevel());
        room.setType(storage.getType());
        room.setOnlineAmount(storage.getOnlineAmount());
        room.setRoomPassword(storage.getRoomPassword());
        room.setBanSpeakTime(storage.getBanSpeakTime());
        room.setRoomNo(storage.getRoomNo());
        room.setForbidPrivateChat(storage.getForbidPrivate());
        room.setSysMessage(storage.getSysMessage());
        room.setQuickDialogue(storage.getQuickDialog());
        return room;
    }

    /**
     * Renames on the way: roomId becomes chatId, roomName becomes title, roomDesc becomes notice,
     * type becomes systemRoom and quickDialog becomes speechMode. The stored envelope limits and
     * type name and icon are passed on as well.
     */
    public static RedEnvelopeChatInfo toChatInfo(ChatRoom storage) {
        RedEnvelopeChatInfo chat = new RedEnvelopeChatInfo();
        chat.setChatId(storage.getRoomId());
        chat.setTitle(storage.getRoomName());
        chat.setNotice(storage.getRoomDesc());
        chat.setIcon(storage.getChatIcon());
        chat.setRongyunChatId(storage.getRongChatId());
        chat.setOpenLevel(storage.getOpenLevel());
        chat.setPasswordLevel(storage.getPasswordLevel());
        chat.setBanLevel(storage.getBanLevel());
        chat.setSystemRoom(storage.getType());
        chat.setRoomPassword(storage.getRoomPassword());
        chat.setSpeechMode(storage.getQuickDialog());
        chat.setTypeName(storage.getEnvelopeTypeName());
        chat.setTypeIcon(storage.getEnvelopeTypeIcon());
        chat.setMinMoney(storage.getMinMoney());
        chat.setMaxMoney(storage.getMaxMoney());
        chat.setMinNumber(storage.getMinNumber());
        chat.setMaxNumber(storage.getMaxNumber());
        chat.setUserSendFlag(storage.getUserSendFlag());
        return chat;
    }

    /**
     * Same steps as buildStorageFromRoom, but the envelope type is the caller's instead of "-1".
     */
    public static ChatRoom buildStorageFromChat(RedEnvelopeChatInfo chat, String envelopeType) {
        ChatRoom storage = new ChatRoom();
        storage.setRoomId(chat.getChatId());
        copyChatToStorage(storage, chat);
        storage.setEnvelopeType(envelopeType);
        storage.setEnterTime(System.currentTimeMillis());
        return storage;
    }

    /**
     * Leaves roomType, roomIcon, onlineAmount, banSpeakTime, roomNo, forbidPrivate and sysMessage
     * of the stored row untouched.
     */
    public static void copyChatToStorage(ChatRoom storage, RedEnvelopeChatInfo chat) {
        storage.setRoomName(chat.getTitle());
        storage.setRoomDesc(chat.getNotice());
        storage.setChatIcon(chat.getIcon());
        storage.setRongChatId(chat.getRongyunChatId());
        storage.setOpenLevel(chat.getOpenLevel());
        storage.setPasswordLevel(chat.getPasswordLevel());
        storage.setBanLevel(chat.getBanLevel());
        storage.setType(chat.getSystemRoom());
        storage.setRoomPassword(chat.getRoomPassword());
        storage.setQuickDialog(chat.getSpeechMode());
        storage.setEnvelopeTypeName(chat.getTypeName());
        storage.setEnvelopeTypeIcon(chat.getTypeIcon());
        storage.setMinMoney(chat.getMinMoney());
        storage.setMaxMoney(chat.getMaxMoney());
        storage.setMinNumber(chat.getMinNumber());
        storage.setMaxNumber(chat.getMaxNumber());
        storage.setUserSendFlag(chat.getUserSendFlag());
    }

    public static boolean isInvalidRoomType(String roomType) {
        // Null, empty or unlisted types are invalid. For example, "slot" passes and "Slot" does
        // not.
        return TextUtils.isEmpty(roomType) || !Arrays.asList(ROOM_TYPES).contains(roomType);
    }

    /**
     * Returns false when the moment five seconds from now lies strictly inside the daily window
     * "HH:mm:ss-HH:mm:ss", or when start equals end. Every other outcome, including empty,
     * malformed or unparsable input, gives true.
     */
    public static boolean isTimeRangeValid(String timeRange) {
        if (TextUtils.isEmpty(timeRange)) {
            return true;
        }
        // Spaces are stripped first, so "08:00:00 - 12:00:00" also splits into two parts. Anything
        // but exactly two parts gives true.
        String[] times = timeRange.replaceAll(" ", "").split("-");
        if (times.length != 2) {
            return true;
        }
        Calendar futureTime = Calendar.getInstance();
        Calendar currentTime = Calendar.getInstance();
        Calendar targetTime = Calendar.getInstance();
        // The window is dated by now plus five seconds. At 23:59:57, for example, both bounds are
        // built on the next day's date.
        futureTime.add(Calendar.SECOND, 5);
        Date afterFiveSeconds = futureTime.getTime();
        String datePrefix = DateUtils.format(afterFiveSeconds, "yyyy-MM-dd");
        Date start = DateUtils.parse(datePrefix + " " + times[0], "yyyy-MM-dd HH:mm:ss");
        Date end = DateUtils.parse(datePrefix + " " + times[1], "yyyy-MM-dd HH:mm:ss");
        // Equal bounds, e.g. "08:00:00-08:00:00", give false. This check comes before the null
        // test, and a null start skips it.
        if (start != null && start.equals(end)) {
            return false;
        }
        if (start == null || end == null) {
            return true;
        }

        // A start later than the end means the window crosses midnight, as in "22:00:00-02:00:00".
        if (start.after(end)) {
            // In the early part of such a window, say 01:00, now plus five seconds is before
            // today's 02:00 end, so the time is inside.
            if (afterFiveSeconds.before(end)) {
                end.getTime();
                currentTime.getTimeInMillis();
                return false;
            }
            // Otherwise the end moves to tomorrow's 02:00. At 23:00, for example, the check below
            // then finds the time between 22:00 today and that end.
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DATE, 1);
            Date tomorrowDate = tomorrow.getTime();
            end = DateUtils.parse(DateUtils.format(tomorrowDate, "yyyy-MM-dd") + " " + times[1], "yyyy-MM-dd HH:mm:ss");
            if (end == null) {
                return true;
            }
        }
        // Both bounds are exclusive: a time exactly at start or end counts as outside.
        if (afterFiveSeconds.after(start) && afterFiveSeconds.before(end)) {
            end.getTime();
            currentTime.getTimeInMillis();
            return false;
        } else if ((start.getTime() - currentTime.getTimeInMillis()) <= 0) {
            targetTime.add(Calendar.DATE, 1);
            Date targetDate = targetTime.getTime();
            Date nextStart = DateUtils.parse(DateUtils.format(targetDate, "yyyy-MM-dd") + " " + times[0], "yyyy-MM-dd HH:mm:ss");
            if (nextStart == null) {
                return true;
            }
            targetTime.setTime(nextStart);
            targetTime.getTimeInMillis();
            currentTime.getTimeInMillis();
            return true;
        } else {
            return true;
        }
    }
    /**
     * Opens ChatRoomActivity with "targetId" and the room under "data", sliding in from the right.
     * A null activity does nothing.
     */
    public static void startChatRoomActivity(Activity activity, String roomId, ChatRoomInfo room) {
        if (activity == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("targetId", roomId);
        bundle.putParcelable("data", room);
        Intent intent = new Intent(activity, ChatRoomActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }
    /**
     * Same extras as startChatRoomActivity plus "position", started for a result through the
     * fragment. requireContext and requireActivity throw if the fragment is not attached.
     */
    public static void startChatRoomForResult(Fragment fragment, int requestCode, int position, String roomId, ChatRoomInfo room) {
        if (fragment == null) return;
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("targetId", roomId);
        bundle.putParcelable("data", room);
        Intent intent = new Intent(fragment.requireContext(), ChatRoomActivity.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
        fragment.requireActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }
    /**
     * Envelope variant: the type goes under "code" and the RedEnvelopeChatInfo under "data".
     */
    public static void startRedEnvelopeForResult(Fragment fragment, int requestCode, int position, String envelopeType, RedEnvelopeChatInfo chat) {
        if (fragment == null) return;
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("code", envelopeType);
        bundle.putParcelable("data", chat);
        Intent intent = new Intent(fragment.requireActivity(), RedEnvelopeWarActivity.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
        fragment.requireActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }
    /**
     * commitAllowingStateLoss lets the add go through even after the activity saved its state, but
     * such a dialog is not restored with that state.
     */
    public static void showCreateRoomDialog(FragmentManager manager, String roomId, String roomName, RoomPasswordDialogFragment.ConfirmListener listener) {
        RoomPasswordDialogFragment dialog = RoomPasswordDialogFragment.newInstance(roomId, roomName);
        dialog.setConfirmListener(listener);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(dialog, "tg_chat_create_room");
        transaction.commitAllowingStateLoss();
    }
    /**
     * The dialog is built inside the action handed to PasswordChecker.check, so it appears only if
     * that action runs. Confirm and finish are relayed to callback, which may be null.
     */
    public static void showPasswordDialog(Context context, FragmentManager manager, String roomId, ChatRoomInfo room, PasswordCallback callback) {
        PasswordChecker.check(context, room, callback, () -> {
            RoomPasswordDialogFragment dialog = RoomPasswordDialogFragment.newInstance(room.getRoomId(), room.getRoomName());
            dialog.setConfirmListener(new RoomPasswordDialogFragment.ConfirmListener() {
                @Override
                public void onConfirm() {
                    if (callback != null) callback.onConfirm();
                }

                @Override
                public void onFinish() {
                    if (callback != null) callback.onFinish();
                }
            });
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(dialog, "tg_chat_password");
            transaction.commitAllowingStateLoss();
        });
    }
    /**
     * Levels are "|"-separated language codes matched against AppConfig.LANGUAGE. Each outcome has
     * its own listener call; the listener may be null.
     */
    public static void checkEnterRoom(Context context, FragmentManager manager, int position, String roomId, RedEnvelopeChatInfo chat, ChatEnterListener listener) {
        String language = AppConfig.LANGUAGE.get(context);
        List<String> openLevels = new ArrayList<>();
        List<String> passwordLevels = new ArrayList<>();
        // The pipe is escaped because split takes a regex. For example, "en|zh" gives ["en",
        // "zh"].
        if (chat.getOpenLevel() != null) openLevels = Arrays.asList(chat.getOpenLevel().split("\\|"));
        if (chat.getPasswordLevel() != null) passwordLevels = Arrays.asList(chat.getPasswordLevel().split("\\|"));

        if (chat.getOpenLevel() != null) {
            if (openLevels.contains(language)) {
                // Only the exact string "1" marks a password room. Any other value, null included,
                // enters as an open room.
                if ("1".equals(chat.getRoomPassword())) {
                    if (chat.getPasswordLevel() != null) {
                        if (passwordLevels.contains(language)) {
                            // The dialog is shown now, and onPasswordPassed fires only after
                            // confirmation. Cancelling calls nothing.
                            RedEnvelopePasswordDialog dialog = RedEnvelopePasswordDialog.newInstance(chat.getChatId(), chat.getTitle());
                            dialog.setConfirmListener(new RedEnvelopePasswordDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    if (listener != null) listener.onPasswordPassed(position, roomId, chat);
                                }

                                @Override
                                public void onCancel() {
                                    
                                }
                            });
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.add(dialog, "tg_envelope_war_password");
                            transaction.commitAllowingStateLoss();
                            if (listener != null) listener.onPasswordDialogShown(position);
                        } else {
                            if (listener != null) listener.onLevelRestricted(position, roomId, chat);
                        }
                    } else {
                        // A password room with no password levels is passed on to the listener to
                        // handle.
                        if (listener != null) listener.onPasswordRequired(position, roomId, chat);
                    }
                } else {
                    if (listener != null) listener.onEnterOpenRoom(position, roomId, chat);
                }
            } else {
                ToastUtils.show(R.string.chat_room_denied_entering, context);
                if (listener != null) listener.onEnterDenied(position);
            }
        } else {
            // A room without open levels shows the toast but, unlike the branch above, calls no
            // listener.
            ToastUtils.show(R.string.chat_room_denied_entering, context);
        }
    }

    /**
     * The entry rule of a lottery room (as PasswordChecker): the app's language must be among the room's open
     * levels, else it is refused (onCancel, with a toast); an open room is entered (onEnterFree); a password room
     * ("1") goes on to its password check (onPasswordRequired) unless its password levels leave the language out.
     */
    public static void checkJoin(Activity activity, FragmentManager manager, String roomId, ChatRoomInfo room, RoomSwitchCallback callback) {
        String language = AppConfig.LANGUAGE.get(activity);
        // A null open level refuses entry. For example, open levels "en|zh" with language "zh"
        // pass this test.
        if (room.getOpenLevel() == null || !Arrays.asList(room.getOpenLevel().split("\\|")).contains(language)) {
            ToastUtils.show(R.string.chat_room_denied_entering, activity);
            callback.onCancel();
        } else if (!"1".equals(room.getRoomPassword())) {
            callback.onEnterFree();
        } else if (room.getPasswordLevel() == null || Arrays.asList(room.getPasswordLevel().split("\\|")).contains(language)) {
            callback.onPasswordRequired();
        } else {
            ToastUtils.show(R.string.chat_room_denied_entering, activity);
            callback.onCancel();
        }
    }
}
