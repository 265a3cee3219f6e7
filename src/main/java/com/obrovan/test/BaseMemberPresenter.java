/*
 * Presenter that loads a paged room list, the user's admin flag and a room password check through
 * the shared ApiClient service. Each request runs on the io scheduler and delivers to the Android
 * main thread. Every subscription goes into one CompositeDisposable through onBind, so onDestroy
 * can clear them together and drop the view. On a non-empty page the subclass's applyMemberList
 * runs first, then speakStatus is replaced and the view is told to show the page.
 * isSpeakRestricted reads that status.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseMemberPresenter implements MemberPresenter {
    protected final Context context;
    /**
     * Collects every request subscription through onBind so onDestroy can clear them in one call.
     */
    protected final CompositeDisposable disposables;
    /**
     * Set to true when a member-list request reports onRequestDone; nothing in this class sets it
     * back to false.
     */
    protected boolean finished = false;
    /**
     * Last speak-status code from a non-empty page or from setSpeakStatus; isSpeakRestricted
     * treats "3" as restricted.
     */
    protected String speakStatus;
    /**
     * Set to null by onDestroy; onCancelled and onFailure check for null before calling it.
     */
    protected MemberView view;

    public BaseMemberPresenter(Context context, MemberView memberView) {
        this.context = context;
        this.view = memberView;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void setSpeakStatus(String speakStatus) {
        this.speakStatus = speakStatus;
    }

    @Override
    public void loadMemberList(int current, int size, boolean refresh) {
        // Always shows error toasts; callers that want a silent load call requestMemberList with
        // showErrors false.
        requestMemberList(current, size, refresh, true);
    }

    @Override
    public void refreshAdminStatus() {
        UserIdRequest userRequest = new UserIdRequest();
        ConfigItem userConfig = AppConfig.USER_ID;
        // The user id is set only when one is stored; otherwise the request goes out without it.
        if (!TextUtils.isEmpty(userConfig.get(this.context))) {
            userRequest.setUserId(userConfig.get(this.context));
        }
        ApiClient.getInstance().getService().queryChatAdmin(this.context.getString(StringIds.requestKey), RequestHeaders.getZoneHeaders(this.context), userRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<UserAdminInfo>(this.context, false, false) {
            @Override
            public void onBind(Disposable disposable) {
                BaseMemberPresenter.this.disposables.add(disposable);
            }

            // A failed admin query is ignored, so the previously stored IS_ADMIN value stays.
            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onSuccess(UserAdminInfo userAdminInfo) {
                if (userAdminInfo != null) {
                    // Persists the admin flag in AppConfig so other code can read it without
                    // another request.
                    AppConfig.IS_ADMIN.put(userAdminInfo.getIsAdmin(), BaseMemberPresenter.this.context);
                }
            }

            @Override
            public void onRequestDone() {
            }
        });
    }

    @Override
    public void requestMemberList(final int current, int size, final boolean refresh, final boolean showErrors) {
        UserBettingQuery userBettingQuery = new UserBettingQuery();
        // The room number is always sent as an empty string.
        userBettingQuery.setRoomNo("");
        userBettingQuery.setCurrent(current);
        userBettingQuery.setSize(size);
        ConfigItem userConfig = AppConfig.USER_ID;
        if (!TextUtils.isEmpty(userConfig.get(this.context))) {
            userBettingQuery.setUserId(userConfig.get(this.context));
        } else {
            // Sends an empty string rather than leaving the id unset, unlike refreshAdminStatus.
            userBettingQuery.setUserId("");
        }
        ApiClient.getInstance().getService().queryChatRooms(this.context.getString(StringIds.requestKey), RequestHeaders.getZoneHeaders(this.context), userBettingQuery).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ChatRoomListResult>(this.context, false, showErrors) {
            @Override
            public void onBind(Disposable disposable) {
                BaseMemberPresenter.this.disposables.add(disposable);
            }

            @Override
            public void onCancelled() {
                MemberView memberView = BaseMemberPresenter.this.view;
                if (memberView != null) {
                    memberView.finishLoading();
                }
            }

            @Override
            public void onFailure(String message) {
                // A toast appears only when showErrors is true, with the generic requestFailed
                // string when the server message is empty.
                if (showErrors) {
                    if (TextUtils.isEmpty(message)) {
                        ToastUtils.show(StringIds.requestFailed, BaseMemberPresenter.this.context);
                    } else {
                        ToastUtils.show(message, BaseMemberPresenter.this.context);
                    }
                }
                MemberView memberView = BaseMemberPresenter.this.view;
                if (memberView != null) {
                    memberView.finishLoading();
                }
                // After a failure the view still gets an empty page, with refresh passed through
                // so it can clear or keep its list.
                BaseMemberPresenter.this.showEmptyList(refresh);
            }

            @Override
            public void onSuccess(ChatRoomListResult memberListResponse) {
                // A null response and a total of 0 both lead to showEmptyList. applyMemberList
                // runs before speakStatus is replaced, so the subclass still sees the old status.
                if (memberListResponse != null && memberListResponse.getTotal() > 0) {
                    BaseMemberPresenter.this.applyMemberList(memberListResponse);
                    BaseMemberPresenter.this.speakStatus = memberListResponse.getSpeakStatus();
                    BaseMemberPresenter.this.view.showMembers(memberListResponse.getTotal(), memberListResponse, refresh);
                    return;
                }
                BaseMemberPresenter.this.showEmptyList(refresh);
            }

            @Override
            public void onRequestDone() {
                BaseMemberPresenter.this.finished = true;
            }
        });
    }

    @Override
    public boolean isSpeakRestricted() {
        // Only the exact string "3" counts; a null or any other value means not restricted.
        return "3".equals(this.speakStatus);
    }

    @Override
    public void checkRoom(final int position, final String label, final ChatRoomInfo chatRoomInfo) {
        RoomIdRequest roomRequest = new RoomIdRequest();
        roomRequest.setRoomId(chatRoomInfo.getRoomId());
        // Sends guest headers rather than the zone headers used by the other two requests.
        ApiClient.getInstance().getService().queryCheckChatRoomPassword(this.context.getString(StringIds.requestKey), RequestHeaders.getGuestHeaders(this.context), roomRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<RoomStatus>(this.context) {
            @Override
            public void onBind(Disposable disposable) {
                BaseMemberPresenter.this.disposables.add(disposable);
            }

            @Override
            public void onFailure(String message) {
                if (TextUtils.isEmpty(message)) {
                    ToastUtils.show(StringIds.requestFailed, BaseMemberPresenter.this.context);
                } else {
                    ToastUtils.show(message, BaseMemberPresenter.this.context);
                }
            }

            @Override
            public void onSuccess(RoomStatus resultResponse) {
                // A null response or a false result both count as unavailable. The position, label
                // and chatRoomInfo are handed back unchanged so the view can act on the item that
                // was tapped.
                if (resultResponse != null && resultResponse.isResult()) {
                    BaseMemberPresenter.this.view.onRoomAvailable(position, label, chatRoomInfo);
                } else {
                    BaseMemberPresenter.this.view.onRoomUnavailable(position, label, chatRoomInfo);
                }
            }

            @Override
            public void onRequestDone() {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Clears the subscriptions gathered by onBind, then drops the view reference.
        this.disposables.clear();
        this.view = null;
    }

    protected void showEmptyList(boolean refresh) {
        // Sends a fresh empty ChatRoomListResult with both counts at 0, keeping the caller's
        // refresh flag.
        this.view.showMemberPage(new ChatRoomListResult(), 0, 0, refresh);
    }

    /**
     * Called on the main thread only with a non-null page whose total is greater than 0, before
     * speakStatus is updated and before the view shows the page.
     */
    public abstract void applyMemberList(ChatRoomListResult memberListResponse);
}
