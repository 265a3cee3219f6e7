package com.obrovan.test;

import java.util.List;
import java.util.Map;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LotteryApi {
    /**
     * The enc header is sent on state-changing and account calls like this one. Adding or removing
     * the annotation changes what reaches the server for this endpoint only.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/conduct/becomeRoomBanker")
    ra2<ApiResponse<BaseResponse>> becomeRoomBanker(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BecomeBankerRequest body
    );

    /**
     * There is no enc header here, although querySystemConfig, which returns the same
     * List<SystemConfigItem> type, has one. The same parsing code can serve both, but the requests
     * differ by that header.
     */
    @POST("/{basePath}/api/v2/cms/discountInternational")
    ra2<ApiResponse<List<SystemConfigItem>>> queryDiscountInternational(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * Like the other "conduct" balance operations, this sends the enc header and a typed body. The
     * result is only the common BaseResponse.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/conduct/yebTransform")
    ra2<ApiResponse<BaseResponse>> yebTransform(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body YebTransformRequest body
    );

    /**
     * There is no enc header. The trend data comes back wrapped in TrendLotteryData.
     */
    @POST("/{basePath}/api/v2/trend/queryOpencodes")
    ra2<ApiResponse<TrendLotteryData>> queryOpencodes(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body TrendRequest body
    );

    /**
     * The payload type is Double, not BaseResponse. The converter must read a bare number from the
     * data field, and a null or absent field gives a null Double, so unboxing needs a check first.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/lottery/betting")
    ra2<ApiResponse<Double>> placeBet(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BettingRequest body
    );

    /**
     * This shares RoomIdRequest with queryRoomBankerQueue, queryExistInBankerQueue,
     * queryChatCustomerService and queryCheckChatRoomPassword. A change to that class changes all
     * five request bodies.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/conduct/giveUpBecomeBanker")
    ra2<ApiResponse<BaseResponse>> giveUpBecomeBanker(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RoomIdRequest body
    );

    /**
     * The hbgame sending path returns HbSendResult. sendUserRedpacket, on the user/ path, is a
     * separate endpoint with its own request and result types.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/hbgame/sendRedpacket")
    ra2<ApiResponse<HbSendResult>> sendHbRedpacket(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body HbSendRedpacketRequest body
    );

    /**
     * This sends the enc header. The body type PhoneCodeRequest is used only here.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/updatePhone")
    ra2<ApiResponse<BaseResponse>> updatePhone(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body PhoneCodeRequest body
    );

    /**
     * There is no enc header. The response is a list, so one call can return several UploadedFile
     * entries.
     */
    @POST("/{basePath}/api/v2/cms/qiniuUpload")
    ra2<ApiResponse<List<UploadedFile>>> uploadQiniu(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body yo2 body
    );

    /**
     * This is a paged query, and paging fields travel in BettingInfoListRequest.
     */
    @POST("/{basePath}/api/v2/betting/queryBettingInfoList")
    ra2<ApiResponse<BettingInfoPage>> queryBettingInfoList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BettingInfoListRequest body
    );

    /**
     * There is no request body, so Retrofit sends an empty POST body with the enc header.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/rongyun/getToken")
    ra2<ApiResponse<RongyunToken>> getRongyunToken(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * PageRequest is shared with queryAdvisoryEssayList, so changing its fields changes both
     * requests.
     */
    @POST("/{basePath}/api/v2/chat/getLotChatVideoList")
    ra2<ApiResponse<PagedResult>> getLotChatVideoList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body PageRequest body
    );

    @POST("/{basePath}/api/v2/agent/listTeamSubusers")
    ra2<ApiResponse<TeamSubuserList>> listTeamSubusers(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body TeamSubusersRequest body
    );

    /**
     * The enc header is sent. The result is the plain BaseResponse.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/lotUserFavorites/save")
    ra2<ApiResponse<BaseResponse>> saveLotUserFavorites(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body FavoritesSaveRequest body
    );

    /**
     * This is paired with updateSubuser and listSubusers under the agent/ path. Only the mutating
     * calls carry enc.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/agent/addSubuser")
    ra2<ApiResponse<BaseResponse>> addSubuser(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body AddSubuserRequest body
    );

    /**
     * This is an enc call that returns ShareAllowance. It is shown alongside shareTodayBetWin and
     * shareRecord, which perform the share.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/betShare/checkAllowShare")
    ra2<ApiResponse<ShareAllowance>> checkAllowShare(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body CheckShareRequest body
    );

    /**
     * This shares CurrencyExchangeRequest and CurrencyExchangeInfo with queryCurrencyExchangeInfo.
     * The two differ only in endpoint path.
     */
    @POST("/{basePath}/api/v2/user/queryCurrencyExchangeByScur")
    ra2<ApiResponse<CurrencyExchangeInfo>> queryCurrencyExchangeByScur(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body CurrencyExchangeRequest body
    );

    /**
     * There is no body, so an empty POST is sent with the enc header.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/conduct/agreeYeb")
    ra2<ApiResponse<BaseResponse>> agreeYeb(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * The result is a single LotteryPlayNode, not a list.
     */
    @POST("/{basePath}/api/v2/lottery/queryPlayLayoutByBettingId")
    ra2<ApiResponse<LotteryPlayNode>> queryPlayLayoutByBettingId(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BettingIdRequest body
    );

    /**
     * This uses the party/v2 prefix instead of api/v2. The second path segment is fixed text, not
     * basePath.
     */
    @POST("/{basePath}/party/v2/game/queryTransformList")
    ra2<ApiResponse<TransformListData>> queryTransformList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body GameRecordRequest body
    );

    /**
     * The request and response types are specific to agent betting lists.
     */
    @POST("/{basePath}/api/v2/agent/queryAgentBettingList")
    ra2<ApiResponse<AgentBettingList>> queryAgentBettingList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body AgentBettingRequest body
    );

    /**
     * There is no body and no enc header.
     */
    @POST("/{basePath}/api/v2/user/randomExpand")
    ra2<ApiResponse<RandomExpandInfo>> randomExpand(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * The request and response types are the same as queryCurrencyExchangeByScur.
     */
    @POST("/{basePath}/api/v2/user/queryCurrencyExchangeInfo")
    ra2<ApiResponse<CurrencyExchangeInfo>> queryCurrencyExchangeInfo(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body CurrencyExchangeRequest body
    );

    /**
     * LotteryIdRequest is the only body type used here.
     */
    @POST("/{basePath}/api/v2/trend/queryAllDisplays")
    ra2<ApiResponse<TrendDisplayResponse>> queryAllDisplays(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body LotteryIdRequest body
    );

    /**
     * This is an enc call. Its unread-state counterpart, queryUserMessageStatus, goes to the
     * separate isqueryUserMessage path without enc.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/queryUserMessage")
    ra2<ApiResponse<UserMessagePage>> queryUserMessage(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body UserMessageRequest body
    );

    /**
     * The endpoint is shared with smsYunXinPhoneAlt. Only the declared response type differs, so
     * converter failures here come from the SmsCodeResult shape, not the request.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/smsYunXinPhone")
    ra2<ApiResponse<SmsCodeResult>> smsYunXinPhone(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body SmsPhoneRequest body
    );

    /**
     * There is no body.
     */
    @POST("/{basePath}/api/v2/user/redpacketChatConfig")
    ra2<ApiResponse<RedpacketChatConfig>> getRedpacketChatConfig(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * The result type is TakeCashInfo, which queryLotUserBankInfo also returns. The converter for
     * both must accept the union of the fields each endpoint sends.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/queryLotUserCodeQuantity")
    ra2<ApiResponse<TakeCashInfo>> queryLotUserCodeQuantity(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * This carries the enc header, unlike queryDiscountInternational, which shares its response
     * type.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/sysDict/querySystemConfig")
    ra2<ApiResponse<List<SystemConfigItem>>> querySystemConfig(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * VersionRequest supplies the client details the server compares against.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/app/getLatestVersion")
    ra2<ApiResponse<AppVersionInfo>> getLatestVersion(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body VersionRequest body
    );

    /**
     * There is no body.
     */
    @POST("/{basePath}/api/v2/user/queryExpandPlatformType")
    ra2<ApiResponse<ExpandPlatformTypes>> queryExpandPlatformType(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * The result is a list, and it may be empty.
     */
    @POST("/{basePath}/api/v2/cms/headImg")
    ra2<ApiResponse<List<HeadImage>>> queryHeadImgs(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * CategoryRequest is shared with queryGameListTypes under party/v2.
     */
    @POST("/{basePath}/api/v2/conduct/queryRoomLotterys")
    ra2<ApiResponse<List<LotteryInfo>>> queryRoomLotterys(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body CategoryRequest body
    );

    /**
     * The result is a list of TeamReportItem.
     */
    @POST("/{basePath}/api/v2/agent/queryTeamReport")
    ra2<ApiResponse<List<TeamReportItem>>> queryTeamReport(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body TeamReportRequest body
    );

    /**
     * The Java name differs from the path segment isqueryUserMessage. Search by path when tracing
     * server logs.
     */
    @POST("/{basePath}/api/v2/user/isqueryUserMessage")
    ra2<ApiResponse<UnreadMessageStatus>> queryUserMessageStatus(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * ChatPeopleRequest is shared with queryChatPersons, which returns the individual people
     * rather than a count.
     */
    @POST("/{basePath}/api/v2/chat/queryChatPeopleCount")
    ra2<ApiResponse<ChatPeopleCount>> queryChatPeopleCount(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body ChatPeopleRequest body
    );

    /**
     * This belongs to the Expand family with modifyExpand, deleteExpand and queryUserExpandList.
     * Only the mutating calls carry enc.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/addExpand")
    ra2<ApiResponse<AddExpandResult>> addExpand(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body AddExpandRequest body
    );

    /**
     * The enc header is sent.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/verifyDigiccy")
    ra2<ApiResponse<BaseResponse>> verifyDigiccy(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body DigiccyVerifyRequest body
    );

    /**
     * This uses the same RoomIdRequest body as giveUpBecomeBanker.
     */
    @POST("/{basePath}/api/v2/conduct/queryRoomBankerQueue")
    ra2<ApiResponse<BankerQueue>> queryRoomBankerQueue(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RoomIdRequest body
    );

    /**
     * The result type is RoomNotice, which queryLotteryRoomNotice also returns.
     */
    @POST("/{basePath}/api/v2/conduct/queryRoomOpenTime")
    ra2<ApiResponse<RoomNotice>> queryRoomOpenTime(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * There is no body.
     */
    @POST("/{basePath}/api/v2/cms/queryQrcodesAndServicer")
    ra2<ApiResponse<QrcodesAndServicer>> queryQrcodesAndServicer(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * The result is a list of LiveItem.
     */
    @POST("/{basePath}/api/v2/chat/getLiveList")
    ra2<ApiResponse<List<LiveItem>>> getLiveList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body LiveListRequest body
    );

    /**
     * This shares PlayQueryRequest and List<PlatformInfo> with queryPlayIndex, and both use the
     * party/v2 prefix.
     */
    @POST("/{basePath}/party/v2/game/queryPlayForm")
    ra2<ApiResponse<List<PlatformInfo>>> queryPlayForm(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body PlayQueryRequest body
    );

    /**
     * UserIdRequest is shared with queryChatAdmin and queryUnclaimedRedpacket.
     */
    @POST("/{basePath}/api/v2/user/queryUserInfo")
    ra2<ApiResponse<UserInfo>> queryUserInfo(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body UserIdRequest body
    );

    /**
     * The enc header is sent, and the result is ActivityPrizeResult.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/cms/confirmActivityPrize")
    ra2<ApiResponse<ActivityPrizeResult>> confirmActivityPrize(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body ActivityPrizeRequest body
    );

    /**
     * This is the inverse of bindBankInfo, and both send enc.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/unBindBank")
    ra2<ApiResponse<BaseResponse>> unbindBank(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body UnbindBankRequest body
    );

    /**
     * The result is a list.
     */
    @POST("/{basePath}/api/v2/user/userChatRank")
    ra2<ApiResponse<List<ChatRankItem>>> queryUserChatRank(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body ChatRankRequest body
    );

    /**
     * There is no body. RoomStatus is also returned by queryCheckChatRoomPassword.
     */
    @POST("/{basePath}/api/v2/conduct/queryLotteryRoomStatus")
    ra2<ApiResponse<RoomStatus>> queryLotteryRoomStatus(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * This is an enc call. updateNickName is a separate endpoint with its own body type.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/updateName")
    ra2<ApiResponse<BaseResponse>> updateName(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body UpdateNameRequest body
    );

    /**
     * The enc header is sent.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/agent/updateSubuser")
    ra2<ApiResponse<BaseResponse>> updateSubuser(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body UpdateSubuserRequest body
    );

    /**
     * The path segment passWordBink is spelled as shown and must match the server exactly. There
     * is no enc header, and the result is SmsCodeResult.
     */
    @POST("/{basePath}/api/v2/user/passWordBink")
    ra2<ApiResponse<SmsCodeResult>> bindPassword(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body PasswordBindRequest body
    );

    /**
     * This is a paged query.
     */
    @POST("/{basePath}/api/v2/user/queryCustomerFeedbackList")
    ra2<ApiResponse<FeedbackPage>> queryCustomerFeedbackList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body FeedbackListRequest body
    );

    /**
     * The request type is LotteryPlayListRequest.
     */
    @POST("/{basePath}/api/v2/lottery/queryLotteryPlayList")
    ra2<ApiResponse<LotteryPlayList>> queryLotteryPlayList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body LotteryPlayListRequest body
    );

    /**
     * There is no body, and the result is a list.
     */
    @POST("/{basePath}/api/v2/agent/queryAgentBonusGroup")
    ra2<ApiResponse<List<BonusGroup>>> queryAgentBonusGroup(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * This uses the party/v2 prefix.
     */
    @POST("/{basePath}/party/v2/game/queryGameListTypes")
    ra2<ApiResponse<GameListTypes>> queryGameListTypes(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body CategoryRequest body
    );

    /**
     * There is no body.
     */
    @POST("/{basePath}/api/v2/conduct/getUserJiebeiInfo")
    ra2<ApiResponse<BorrowInfo>> getUserJiebeiInfo(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * The Java name getLiveResponse maps to the path getLiveRsp.
     */
    @POST("/{basePath}/api/v2/chat/getLiveRsp")
    ra2<ApiResponse<LiveResponse>> getLiveResponse(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body LiveRequest body
    );

    /**
     * This is a paged query.
     */
    @POST("/{basePath}/api/v2/lottery/queryPrizeHistoryList")
    ra2<ApiResponse<PrizeHistoryPage>> queryPrizeHistoryList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body PrizeHistoryRequest body
    );

    /**
     * There is no body.
     */
    @POST("/{basePath}/api/v2/lottery/queryPrizeRankingList")
    ra2<ApiResponse<PrizeRanking>> queryPrizeRankingList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * The request type is HbRoomListRequest.
     */
    @POST("/{basePath}/api/v2/hbgame/hbRoomList")
    ra2<ApiResponse<HbRoomList>> queryHbRoomList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body HbRoomListRequest body
    );

    /**
     * The path has an extra subuser/ segment.
     */
    @POST("/{basePath}/api/v2/agent/subuser/list")
    ra2<ApiResponse<SubuserPage>> listSubusers(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body SubuserListRequest body
    );

    /**
     * This is an enc call that returns RegisterResult.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/register")
    ra2<ApiResponse<RegisterResult>> registerUser(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RegisterRequest body
    );

    /**
     * The result is a list.
     */
    @POST("/{basePath}/api/v2/user/courtesy/getDetail")
    ra2<ApiResponse<List<CourtesyDetail>>> getCourtesyDetail(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body CourtesyDetailRequest body
    );

    /**
     * The path segment passWordUserCode is case-sensitive on most servers.
     */
    @POST("/{basePath}/api/v2/user/passWordUserCode")
    ra2<ApiResponse<UserCodeResult>> sendPasswordUserCode(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body UserCodeRequest body
    );

    /**
     * This shares LotteryRequest with queryLotteryRecordListV2, but the two return different
     * types.
     */
    @POST("/{basePath}/api/v2/lottery/queryLotteryRecordList")
    ra2<ApiResponse<RecordListResponse>> queryLotteryRecordList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body LotteryRequest body
    );

    /**
     * The request type is HbGameInfoRequest.
     */
    @POST("/{basePath}/api/v2/hbgame/hbCurrentGameInfo")
    ra2<ApiResponse<HbGameInfo>> getHbCurrentGameInfo(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body HbGameInfoRequest body
    );

    /**
     * This shares BorrowListRequest and BorrowRecordPage with queryPaymentList and
     * queryRepaymentList.
     */
    @POST("/{basePath}/api/v2/conduct/queryBorrowList")
    ra2<ApiResponse<BorrowRecordPage>> queryBorrowList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BorrowListRequest body
    );

    /**
     * The result is a grouped list of HelpGuideGroup.
     */
    @POST("/{basePath}/api/v2/cms/queryHelpCenterByNameGuideList")
    ra2<ApiResponse<List<HelpGuideGroup>>> queryHelpCenterByNameGuideList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body HelpGuideByNameRequest body
    );

    /**
     * The Java name logout maps to the path loginOut. There is no body, and the enc header is
     * sent.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/loginOut")
    ra2<ApiResponse<BaseResponse>> logout(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * ChatRoomsRequest is shared with getLotteryChatRooms and queryChatRoomComboBox.
     */
    @POST("/{basePath}/api/v2/chat/queryChatRooms")
    ra2<ApiResponse<ChatRoomPage>> queryChatRooms(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body ChatRoomsRequest body
    );

    /**
     * There is no body.
     */
    @POST("/{basePath}/api/v2/user/getUsablePayType")
    ra2<ApiResponse<List<PayType>>> getUsablePayTypes(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * This is a paged query.
     */
    @POST("/{basePath}/api/v2/user/queryTakeFeeList")
    ra2<ApiResponse<TakeFeePage>> queryTakeFeeList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body TakeFeeListRequest body
    );

    /**
     * There is no body.
     */
    @POST("/{basePath}/api/v2/conduct/queryUserYebInfo")
    ra2<ApiResponse<YebInfo>> queryUserYebInfo(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * The result is a list of EnvelopeTab.
     */
    @POST("/{basePath}/api/v2/hbgame/hbType")
    ra2<ApiResponse<List<EnvelopeTab>>> queryHbTypes(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * This is an enc call.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/sysDict/queryItemList")
    ra2<ApiResponse<DictItemList>> queryItemList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body DictItemRequest body
    );

    /**
     * This is an enc call.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/chat/banUserSpeak")
    ra2<ApiResponse<BaseResponse>> banUserSpeak(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BanSpeakRequest body
    );

    /**
     * This pairs with borrowFromJiebei, and both send enc.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/conduct/repaymentJiebei")
    ra2<ApiResponse<BaseResponse>> repaymentJiebei(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RepaymentRequest body
    );

    /**
     * IdRequest is shared with queryAdvisoryEssayById.
     */
    @POST("/{basePath}/api/v2/cms/queryHelpCenterByIdGuideList")
    ra2<ApiResponse<List<HelpGuide>>> queryHelpCenterByIdGuideList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body IdRequest body
    );

    /**
     * This is a paged query.
     */
    @POST("/{basePath}/api/v2/conduct/queryBankerProfitRecord")
    ra2<ApiResponse<BankerProfitPage>> queryBankerProfitRecord(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BankerProfitRequest body
    );

    /**
     * This chat-room check sends enc. checkHbRoomPassword, on hbgame/, takes the same body type.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/chat/checkChatRoomPassword")
    ra2<ApiResponse<BaseResponse>> checkChatRoomPassword(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RoomPasswordRequest body
    );

    /**
     * The user/ path is separate from receiveHbRedpacket on hbgame/.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/receiveRedpacket")
    ra2<ApiResponse<RedpacketReceiveResult>> receiveRedpacket(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RedpacketRequest body
    );

    /**
     * The result is a list.
     */
    @POST("/{basePath}/api/v2/lottery/queryLotteryNumberByPeriod")
    ra2<ApiResponse<List<LotteryHistoryItem>>> queryLotteryNumberByPeriod(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body LotteryPeriodRequest body
    );

    /**
     * There is no body.
     */
    @POST("/{basePath}/api/v2/plan/queryBetplanLotterys")
    ra2<ApiResponse<List<BetLine>>> queryBetplanLotterys(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * This shares GameRecordRequest with queryTransformList.
     */
    @POST("/{basePath}/party/v2/game/queryGameBettingList")
    ra2<ApiResponse<GameBettingPage>> queryGameBettingList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body GameRecordRequest body
    );

    /**
     * The result type is RedPacketMessage2.
     */
    @POST("/{basePath}/api/v2/user/redpacketStatus")
    ra2<ApiResponse<RedPacketMessage2>> getRedpacketStatus(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RedpacketRequest body
    );

    /**
     * This shares PlatformTypeRequest with queryPlatformGames.
     */
    @POST("/{basePath}/party/v2/game/queryTypePlatforms")
    ra2<ApiResponse<RedPacketListHolder>> queryTypePlatforms(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body PlatformTypeRequest body
    );

    /**
     * This is an enc call.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/modifyExpand")
    ra2<ApiResponse<BaseResponse>> modifyExpand(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body ModifyExpandRequest body
    );

    /**
     * There is no body.
     */
    @POST("/{basePath}/api/v2/conduct/queryRoomAreas")
    ra2<ApiResponse<List<RoomArea>>> queryRoomAreas(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * This is a paged query.
     */
    @POST("/{basePath}/api/v2/cms/queryDiscountActivityList")
    ra2<ApiResponse<DiscountActivityPage>> queryDiscountActivityList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body DiscountActivityListRequest body
    );

    /**
     * This has the same types as queryPlayForm.
     */
    @POST("/{basePath}/party/v2/game/queryPlayIndex")
    ra2<ApiResponse<List<PlatformInfo>>> queryPlayIndex(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body PlayQueryRequest body
    );

    /**
     * This is an enc call.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/betShare/shareTodayBetWin")
    ra2<ApiResponse<BaseResponse>> shareTodayBetWin(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body ShareBetWinRequest body
    );

    /**
     * This shares TakeCashInfo with queryLotUserCodeQuantity.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/queryLotUserBankInfo")
    ra2<ApiResponse<TakeCashInfo>> queryLotUserBankInfo(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * This shares PageRequest with getLotChatVideoList.
     */
    @POST("/{basePath}/api/v2/cms/queryAdvisoryEssayList")
    ra2<ApiResponse<AdvisoryEssayPage>> queryAdvisoryEssayList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body PageRequest body
    );

    /**
     * There is no enc header.
     */
    @POST("/{basePath}/api/v2/chat/registerRongYunAccount")
    ra2<ApiResponse<RongYunAccount>> registerRongYunAccount(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RongYunRegisterRequest body
    );

    /**
     * The path segment balanceAdnSign is spelled as shown, while the Java name reads
     * balanceAndSign.
     */
    @POST("/{basePath}/api/v2/user/balanceAdnSign")
    ra2<ApiResponse<BalanceInfo>> balanceAndSign(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * One endpoint handles both joining and quitting, so the body decides which happens.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/conduct/joinOrQuitBankerQueue")
    ra2<ApiResponse<BankerQueueState>> joinOrQuitBankerQueue(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BankerQueueRequest body
    );

    /**
     * The path segment cancleBettingRecord is spelled as shown.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/betting/cancleBettingRecord")
    ra2<ApiResponse<BaseResponse>> cancelBettingRecord(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BettingRecordIdHolder body
    );

    /**
     * The body type is ChatRoomsRequest.
     */
    @POST("/{basePath}/api/v2/betShare/getLotteryChatRooms")
    ra2<ApiResponse<LotteryChatRooms>> getLotteryChatRooms(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body ChatRoomsRequest body
    );

    /**
     * This is a paged query.
     */
    @POST("/{basePath}/api/v2/conduct/queryYebTradeList")
    ra2<ApiResponse<YebTradePage>> queryYebTradeList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body YebTradeListRequest body
    );

    /**
     * This shares PrizeList with queryPrizeList.
     */
    @POST("/{basePath}/api/v2/lottery/queryChatPrizeList")
    ra2<ApiResponse<PrizeList>> queryChatPrizeList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * This is an enc call.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/betting/follow")
    ra2<ApiResponse<FollowBetResult>> followBet(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body FollowBetRequest body
    );

    /**
     * There is no body.
     */
    @POST("/{basePath}/api/v2/trend/queryAllLotterys")
    ra2<ApiResponse<TrendTypesResponse>> queryAllLotterys(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * This shares types with queryBorrowList.
     */
    @POST("/{basePath}/api/v2/conduct/queryPaymentList")
    ra2<ApiResponse<BorrowRecordPage>> queryPaymentList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BorrowListRequest body
    );

    /**
     * The request type is CourtesyActivityRequest.
     */
    @POST("/{basePath}/api/v2/user/activity/courtesy")
    ra2<ApiResponse<CourtesyActivity>> getActivityCourtesy(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body CourtesyActivityRequest body
    );

    /**
     * This is an enc call.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/deleteExpand")
    ra2<ApiResponse<BaseResponse>> deleteExpand(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body DeleteExpandRequest body
    );

    /**
     * This shares RedpacketRequest with receiveRedpacket and getRedpacketStatus.
     */
    @POST("/{basePath}/api/v2/user/redpacketList")
    ra2<ApiResponse<RedpacketList>> queryRedpacketList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RedpacketRequest body
    );

    /**
     * The request type is RoomBankerInfoRequest.
     */
    @POST("/{basePath}/api/v2/conduct/queryLotteryRoomBankerInfo")
    ra2<ApiResponse<BankerRecordInfo>> queryLotteryRoomBankerInfo(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RoomBankerInfoRequest body
    );

    /**
     * This is an enc call.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/conduct/borrowFromJiebei")
    ra2<ApiResponse<BaseResponse>> borrowFromJiebei(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BorrowRequest body
    );

    /**
     * This shares RoomPasswordRequest with checkChatRoomPassword.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/hbgame/checkRoomPassword")
    ra2<ApiResponse<BaseResponse>> checkHbRoomPassword(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RoomPasswordRequest body
    );

    /**
     * This is an enc call that returns CreatedRoom.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/conduct/createLotteryRoom")
    ra2<ApiResponse<CreatedRoom>> createLotteryRoom(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body CreateRoomRequest body
    );

    /**
     * The request type is AnnounceEssayRequest.
     */
    @POST("/{basePath}/api/v2/cms/queryAnnounceEssayList")
    ra2<ApiResponse<AnnounceEssayPage>> queryAnnounceEssayList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body AnnounceEssayRequest body
    );

    /**
     * There is no body, and the result is a list.
     */
    @POST("/{basePath}/api/v2/user/findUserLoginLog")
    ra2<ApiResponse<List<LoginLogItem>>> findUserLoginLog(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * There is no body.
     */
    @POST("/{basePath}/api/v2/user/getPlayAccount")
    ra2<ApiResponse<PlayAccount>> getPlayAccount(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * There is no body.
     */
    @POST("/{basePath}/api/v2/conduct/queryUserYebInterest")
    ra2<ApiResponse<YebInterest>> queryUserYebInterest(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * The request type is LotteryDetailRequest.
     */
    @POST("/{basePath}/api/v2/lottery/getLotteryDetailV2")
    ra2<ApiResponse<LotteryDetail>> getLotteryDetailV2(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body LotteryDetailRequest body
    );

    /**
     * This is an enc call.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/updateNickName")
    ra2<ApiResponse<BaseResponse>> updateNickName(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body UpdateNickNameRequest body
    );

    /**
     * This hits the same endpoint as smsYunXinPhone but reads the response as BaseResponse instead
     * of SmsCodeResult. Pick this one when only the common response fields matter. Both variants
     * carry the enc header, so the request is identical on the wire.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/smsYunXinPhone")
    ra2<ApiResponse<BaseResponse>> smsYunXinPhoneAlt(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body SmsPhoneRequest body
    );

    /**
     * This is an enc call that returns ChargeAction.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/recharge")
    ra2<ApiResponse<ChargeAction>> recharge(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RechargeRequest body
    );

    /**
     * This uses the party/v2 prefix.
     */
    @POST("/{basePath}/party/v2/game/queryGameSearch")
    ra2<ApiResponse<GameSearchResult>> queryGameSearch(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body GameSearchRequest body
    );

    /**
     * This is an enc call.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/setPayPwd")
    ra2<ApiResponse<BaseResponse>> setPayPassword(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body PayPasswordRequest body
    );

    /**
     * This shares LotteryRequest with queryLotteryRecordList.
     */
    @POST("/{basePath}/api/v2/lottery/queryLotteryRecordListV2")
    ra2<ApiResponse<LotteryHistory>> queryLotteryRecordListV2(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body LotteryRequest body
    );

    @POST
    @Headers("enc: enc")
    ra2<ApiResponse<List<LineInfo>>> requestByPath(
            @HeaderMap Map<String, String> paramMap,
            @Body LineRequest body,
            @Url String path
    );

    /**
     * This shares BetPlanRequest with queryLottery.
     */
    @POST("/{basePath}/api/v2/plan/queryBetplans")
    ra2<ApiResponse<List<BetPlan>>> queryBetplans(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BetPlanRequest body
    );

    /**
     * This is an enc call.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/resetLoginPwd")
    ra2<ApiResponse<BaseResponse>> resetLoginPassword(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body ResetPasswordRequest body
    );

    /**
     * This shares IdRequest with queryHelpCenterByIdGuideList.
     */
    @POST("/{basePath}/api/v2/cms/queryAdvisoryEssayById")
    ra2<ApiResponse<AdvisoryEssay>> queryAdvisoryEssayById(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body IdRequest body
    );

    /**
     * The request type is ExpandListRequest.
     */
    @POST("/{basePath}/api/v2/user/queryUserExpandList")
    ra2<ApiResponse<ExpandListData>> queryUserExpandList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body ExpandListRequest body
    );

    /**
     * HbRedpacketRequest is shared with receiveHbRedpacket and getUserHbInfo.
     */
    @POST("/{basePath}/api/v2/hbgame/hbStatus")
    ra2<ApiResponse<HbStatus>> queryHbStatus(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body HbRedpacketRequest body
    );

    /**
     * This is an enc call using WithdrawRequest.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/takeFee")
    ra2<ApiResponse<BaseResponse>> takeFee(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body WithdrawRequest body
    );

    @POST
    @Headers("enc: enc")
    ra2<ApiResponse<UrlQueryResult>> requestByPathNoBody(
            @HeaderMap Map<String, String> paramMap,
            @Url String path
    );

    /**
     * This is an enc call.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/modifyPassword")
    ra2<ApiResponse<BaseResponse>> modifyPassword(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body ModifyPasswordRequest body
    );

    /**
     * This is a paged query.
     */
    @POST("/{basePath}/api/v2/agent/queryAgentBalanceDetailList")
    ra2<ApiResponse<AgentBalanceDetailPage>> queryAgentBalanceDetailList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body AgentBalanceDetailRequest body
    );

    /**
     * This is an enc call.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/updateUserImg")
    ra2<ApiResponse<BaseResponse>> updateUserImg(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body UpdateUserImgRequest body
    );

    /**
     * The request type is BettingInfoByIdRequest.
     */
    @POST("/{basePath}/api/v2/betting/queryBettingInfoById")
    ra2<ApiResponse<BettingInfoDetail>> queryBettingInfoById(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BettingInfoByIdRequest body
    );

    /**
     * This shares UserIdRequest.
     */
    @POST("/{basePath}/api/v2/chat/queryChatAdmin")
    ra2<ApiResponse<ChatAdminInfo>> queryChatAdmin(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body UserIdRequest body
    );

    /**
     * There is no body.
     */
    @POST("/{basePath}/api/v2/home/index")
    ra2<ApiResponse<HomeIndex>> queryHomeIndex(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * This is an enc call.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/get/courtesy")
    ra2<ApiResponse<CourtesyReward>> getCourtesy(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body GetCourtesyRequest body
    );

    /**
     * There is no body, and the enc header is sent.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/betShare/getTodayBetWin")
    ra2<ApiResponse<TodayBetWin>> getTodayBetWin(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * This shares SubuserReportRequest with querySubuserTeamReport.
     */
    @POST("/{basePath}/api/v2/agent/subuser/oneReport")
    ra2<ApiResponse<SubuserReport>> queryOneReport(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body SubuserReportRequest body
    );

    /**
     * This is separate from sendHbRedpacket.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/sendRedpacket")
    ra2<ApiResponse<RedpacketSendResult>> sendUserRedpacket(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body SendRedpacketRequest body
    );

    /**
     * This uses the party/v2 prefix.
     */
    @POST("/{basePath}/party/v2/game/queryGameList")
    ra2<ApiResponse<GameListPage>> queryGameList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body GameListRequest body
    );

    /**
     * This shares BankerQueueState with joinOrQuitBankerQueue.
     */
    @POST("/{basePath}/api/v2/conduct/queryExistInBankerQueue")
    ra2<ApiResponse<BankerQueueState>> queryExistInBankerQueue(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RoomIdRequest body
    );

    /**
     * This shares ChatPeopleRequest.
     */
    @POST("/{basePath}/api/v2/chat/queryChatPersons")
    ra2<ApiResponse<List<ChatPerson>>> queryChatPersons(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body ChatPeopleRequest body
    );

    /**
     * This uses the party/v2 prefix.
     */
    @POST("/{basePath}/party/v2/game/loginGame")
    ra2<ApiResponse<GameLoginInfo>> loginGame(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body GameLoginRequest body
    );

    /**
     * This is a paged query.
     */
    @POST("/{basePath}/api/v2/user/queryRechargeList")
    ra2<ApiResponse<RechargePage>> queryRechargeList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RechargeListRequest body
    );

    /**
     * There is no body.
     */
    @POST("/{basePath}/api/v2/lottery/queryLotteryTypeRuleList")
    ra2<ApiResponse<LotteryTypeRules>> queryLotteryTypeRuleList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * This is an enc call.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/addCustomerFeedback")
    ra2<ApiResponse<BaseResponse>> addCustomerFeedback(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body FeedbackRequest body
    );

    /**
     * There is no body, the enc header is sent, and the result is a list.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/app/getLanguageConfig")
    ra2<ApiResponse<List<LanguageConfig>>> getLanguageConfig(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * The request type is HbLiteRequest.
     */
    @POST("/{basePath}/api/v2/hbgame/hbLite")
    ra2<ApiResponse<HbLiteInfo>> queryHbLite(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body HbLiteRequest body
    );

    /**
     * This shares its body with queryOneReport.
     */
    @POST("/{basePath}/api/v2/agent/subuser/teamReport")
    ra2<ApiResponse<SubuserTeamReport>> querySubuserTeamReport(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body SubuserReportRequest body
    );

    /**
     * The result is a list.
     */
    @POST("/{basePath}/api/v2/chat/queryChatRoomComboBox")
    ra2<ApiResponse<List<ChatRoomInfo>>> queryChatRoomComboBox(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body ChatRoomsRequest body
    );

    /**
     * The Java name differs from the path segment queryChatCustComerService.
     */
    @POST("/{basePath}/api/v2/chat/queryChatCustComerService")
    ra2<ApiResponse<List<ChatCustomerService>>> queryChatCustomerService(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RoomIdRequest body
    );

    /**
     * The path segment bandingBankInfo is spelled as shown.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/bandingBankInfo")
    ra2<ApiResponse<BaseResponse>> bindBankInfo(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BindBankRequest body
    );

    /**
     * This shares types with queryBorrowList.
     */
    @POST("/{basePath}/api/v2/conduct/queryRepaymentList")
    ra2<ApiResponse<BorrowRecordPage>> queryRepaymentList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BorrowListRequest body
    );

    /**
     * The Java name differs from the path segment queryCheckChatRoomPwd.
     */
    @POST("/{basePath}/api/v2/chat/queryCheckChatRoomPwd")
    ra2<ApiResponse<RoomStatus>> queryCheckChatRoomPassword(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RoomIdRequest body
    );

    /**
     * There is no body, and the enc header is sent.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/sign")
    ra2<ApiResponse<SignResult>> signIn(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * This shares RoomNotice with queryRoomOpenTime.
     */
    @POST("/{basePath}/api/v2/conduct/queryLotteryRoomNotice")
    ra2<ApiResponse<RoomNotice>> queryLotteryRoomNotice(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * The request type is SubuserRebateRequest.
     */
    @POST("/{basePath}/api/v2/agent/subuser/rebate")
    ra2<ApiResponse<SubuserRebate>> querySubuserRebate(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body SubuserRebateRequest body
    );

    /**
     * There is no body.
     */
    @POST("/{basePath}/api/v2/conduct/permitJiebeiConduct")
    ra2<ApiResponse<BaseResponse>> permitJiebeiConduct(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * The result is a list.
     */
    @POST("/{basePath}/api/v2/plan/queryBetplanBodys")
    ra2<ApiResponse<List<BetPlanBody>>> queryBetplanBodys(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BetPlanBodyRequest body
    );

    /**
     * This shares UserIdRequest.
     */
    @POST("/{basePath}/api/v2/user/queryUnclaimedRedpacket")
    ra2<ApiResponse<UnclaimedRedpacket>> queryUnclaimedRedpacket(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body UserIdRequest body
    );

    /**
     * The request type is LotteryListRequest.
     */
    @POST("/{basePath}/api/v2/lottery/queryLotteryList")
    ra2<ApiResponse<LotteryListData>> queryLotteryList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body LotteryListRequest body
    );

    /**
     * The request type is DiscountActivityRequest.
     */
    @POST("/{basePath}/api/v2/cms/queryDiscountActivityById")
    ra2<ApiResponse<DiscountActivity>> queryDiscountActivityById(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body DiscountActivityRequest body
    );

    /**
     * This is a paged query.
     */
    @POST("/{basePath}/api/v2/user/queryBalanceDetailList")
    ra2<ApiResponse<BalanceDetailPage>> queryBalanceDetailList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BalanceDetailRequest body
    );

    /**
     * The request type is BankFromRequest.
     */
    @POST("/{basePath}/api/v2/user/queryBankFrom")
    ra2<ApiResponse<BankInfo>> queryBankFrom(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BankFromRequest body
    );

    /**
     * This shares GameUserRequest with queryLotUserAccount.
     */
    @POST("/{basePath}/party/v2/game/kickUser")
    ra2<ApiResponse<BaseResponse>> kickUser(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body GameUserRequest body
    );

    /**
     * The request type is RoomByAreaRequest.
     */
    @POST("/{basePath}/api/v2/conduct/queryLotteryRoomByAreaAndNo")
    ra2<ApiResponse<LotteryRoom>> queryLotteryRoomByAreaAndNo(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RoomByAreaRequest body
    );

    /**
     * This is an enc call that returns the updated GameAccount list.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/party/v2/game/transform")
    ra2<ApiResponse<List<GameAccount>>> transformGameCoins(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body TransformRequest body
    );

    /**
     * This returns the same List<GameAccount> type as transformGameCoins.
     */
    @POST("/{basePath}/party/v2/game/queryLotUserAccount")
    ra2<ApiResponse<List<GameAccount>>> queryLotUserAccount(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body GameUserRequest body
    );

    /**
     * This shares BetPlanRequest with queryBetplans.
     */
    @POST("/{basePath}/api/v2/lottery/queryLottery")
    ra2<ApiResponse<List<BetLine>>> queryLottery(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BetPlanRequest body
    );

    /**
     * This is an enc call.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/betShare/shareRecord")
    ra2<ApiResponse<BaseResponse>> shareRecord(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body ShareRecordRequest body
    );

    /**
     * This is an enc call that returns LoginResult.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/login")
    ra2<ApiResponse<LoginResult>> login(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body LoginRequest body
    );

    /**
     * This shares PlatformTypeRequest.
     */
    @POST("/{basePath}/party/v2/game/queryPlatformGames")
    ra2<ApiResponse<PlatformGames>> queryPlatformGames(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body PlatformTypeRequest body
    );

    /**
     * There is no body.
     */
    @POST("/{basePath}/api/v2/lottery/queryPrizeList")
    ra2<ApiResponse<PrizeList>> queryPrizeList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * This is an enc call.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/hbgame/receiveRedpacket")
    ra2<ApiResponse<BaseResponse>> receiveHbRedpacket(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body HbRedpacketRequest body
    );

    /**
     * This shares HbRedpacketRequest.
     */
    @POST("/{basePath}/api/v2/hbgame/userHbGetInfo")
    ra2<ApiResponse<UserHbInfo>> getUserHbInfo(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body HbRedpacketRequest body
    );
}
