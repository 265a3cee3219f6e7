/*
 * Declares the client's HTTP endpoints as a Retrofit service interface; Retrofit builds the
 * implementation at runtime, and each method turns its arguments into one POST whose response body
 * is converted into an ApiResponse wrapping the named data type. Except for the two @Url methods,
 * every path begins with /{basePath}, filled from the first argument, and then an api/v2 or
 * party/v2 prefix. Because the path starts with a slash, it resolves from the root of the base
 * URL's host, and any path in the base URL is dropped. Each call also adds the caller's header
 * map, and many add a fixed enc header as well. The results are RxJava 2 Observables, so the
 * Retrofit instance needs an RxJava 2 call adapter, plus a converter for the request and response
 * types.
 */
package com.obrovan.test;

import java.util.List;
import java.util.Map;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;
import io.reactivex.Observable;

public interface LotteryApi {
    /**
     * Sent with the fixed enc header on top of the caller's map. basePath fills exactly one path
     * segment, because Retrofit percent-encodes it; a value such as a/b goes out as a%2Fb rather
     * than as two segments. The data is the shared BaseResponse.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/conduct/becomeRoomBanker")
    Observable<ApiResponse<BaseResponse>> becomeRoomBanker(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BecomeBankerRequest body
    );

    /**
     * No enc header and no body. The data is a List<SystemConfigItem>, the same shape
     * querySystemConfig returns, so the same model parses both answers.
     */
    @POST("/{basePath}/api/v2/cms/discountInternational")
    Observable<ApiResponse<List<SystemConfigItem>>> queryDiscountInternational(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * Sent with enc, with the YebTransformRequest serialized by the configured converter. Success
     * or failure comes back only as BaseResponse, so any new balance has to be fetched separately,
     * for example with queryUserYebInfo.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/conduct/yebTransform")
    Observable<ApiResponse<BaseResponse>> yebTransform(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body YebTransformRequest body
    );

    /**
     * A plain POST without enc. TrendRequest selects the draw data, and the reply is a single
     * TrendLotteryData object rather than a list.
     */
    @POST("/{basePath}/api/v2/trend/queryOpencodes")
    Observable<ApiResponse<TrendLotteryData>> queryOpencodes(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body TrendRequest body
    );

    /**
     * The chat screen's bet on another user's slip: the answer is the slip to follow (its entries,
     * the open period and the total) with the period's close and server times.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/lottery/bet")
    Observable<ApiResponse<LotteryInfo>> bet(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BettingRoomInfo body
    );

    /**
     * Takes the same BettingRoomInfo body as bet but posts to lottery/betting, and its data is a
     * boxed Double, like followBet. A null data value reads fine as a Double but throws
     * NullPointerException if unboxed into a double.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/lottery/betting")
    Observable<ApiResponse<Double>> placeBet(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BettingRoomInfo body
    );

    /**
     * Sent with enc and keyed only by a RoomIdRequest, the body queryRoomBankerQueue,
     * queryExistInBankerQueue, queryChatCustomerService and queryCheckChatRoomPassword also take.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/conduct/giveUpBecomeBanker")
    Observable<ApiResponse<BaseResponse>> giveUpBecomeBanker(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RoomIdRequest body
    );

    /**
     * Posts under hbgame with enc and returns HbSendResult. It is a separate endpoint from
     * user/sendRedpacket, which sendUserRedpacket calls with its own request and result types.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/hbgame/sendRedpacket")
    Observable<ApiResponse<HbSendResult>> sendHbRedpacket(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body HbSendRedpacketRequest body
    );

    /**
     * Sent with enc. It shares PhoneCodeRequest with smsYunXinPhone and smsYunXinPhoneAlt but
     * returns only BaseResponse.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/updatePhone")
    Observable<ApiResponse<BaseResponse>> updatePhone(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body PhoneCodeRequest body
    );

    @POST("/{basePath}/api/v2/cms/qiniuUpload")
    Observable<ApiResponse<List<UploadedFile>>> uploadQiniu(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body okhttp3.MultipartBody body
    );

    /**
     * This is a paged query, and paging fields travel in BettingRecordRequest.
     */
    @POST("/{basePath}/api/v2/betting/queryBettingInfoList")
    Observable<ApiResponse<BettingSummary>> queryBettingInfoList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BettingRecordRequest body
    );

    /**
     * Body-less but sent with enc, so the request has an empty body and carries only the headers.
     * The token comes back as RongyunToken.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/rongyun/getToken")
    Observable<ApiResponse<RongyunToken>> getRongyunToken(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * Takes a PageRequest, the same body queryAdvisoryEssayList uses, and returns a generic
     * PagedResult rather than a typed page.
     */
    @POST("/{basePath}/api/v2/chat/getLotChatVideoList")
    Observable<ApiResponse<PagedResult>> getLotChatVideoList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body PageRequest body
    );

    /**
     * One of four agent calls that take SubuserReportRequest, together with queryTeamReport,
     * queryOneReport and querySubuserTeamReport. This one parses the data as TeamSubuserList.
     */
    @POST("/{basePath}/api/v2/agent/listTeamSubusers")
    Observable<ApiResponse<TeamSubuserList>> listTeamSubusers(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body SubuserReportRequest body
    );

    /**
     * Sent with enc. The body is a ProductLink object rather than a dedicated request class,
     * posted to lotUserFavorites/save, and only BaseResponse comes back.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/lotUserFavorites/save")
    Observable<ApiResponse<BaseResponse>> saveLotUserFavorites(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body ProductLink body
    );

    /**
     * Sent with enc, with an AddSubuserRequest. updateSubuser writes through its own
     * UpdateSubuserRequest, and both return only BaseResponse.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/agent/addSubuser")
    Observable<ApiResponse<BaseResponse>> addSubuser(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body AddSubuserRequest body
    );

    /**
     * Sent with enc and answered with ShareAllowance. It sits under the betShare prefix with
     * shareTodayBetWin, getTodayBetWin, shareRecord and getLotteryChatRooms.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/betShare/checkAllowShare")
    Observable<ApiResponse<ShareAllowance>> checkAllowShare(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body CheckShareRequest body
    );

    /**
     * Takes the same CurrencyExchangeRequest and returns the same CurrencyExchangeInfo as
     * queryCurrencyExchangeInfo. Only the endpoint path tells the two calls apart.
     */
    @POST("/{basePath}/api/v2/user/queryCurrencyExchangeByScur")
    Observable<ApiResponse<CurrencyExchangeInfo>> queryCurrencyExchangeByScur(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body CurrencyExchangeRequest body
    );

    /**
     * Body-less and sent with enc, so the request consists of just the path and headers, and the
     * data is BaseResponse.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/conduct/agreeYeb")
    Observable<ApiResponse<BaseResponse>> agreeYeb(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * The body is a LotteryBean instead of a dedicated request type, and the answer is a single
     * LotteryPlayNode.
     */
    @POST("/{basePath}/api/v2/lottery/queryPlayLayoutByBettingId")
    Observable<ApiResponse<LotteryPlayNode>> queryPlayLayoutByBettingId(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body LotteryBean body
    );

    /**
     * Under party/v2 rather than api/v2. GameRecordRequest is shared with queryGameBettingList,
     * and this call parses the data as TransformListData.
     */
    @POST("/{basePath}/party/v2/game/queryTransformList")
    Observable<ApiResponse<TransformListData>> queryTransformList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body GameRecordRequest body
    );

    /**
     * Under the agent prefix. AgentBettingRequest filters the data, which returns as
     * AgentBettingList.
     */
    @POST("/{basePath}/api/v2/agent/queryAgentBettingList")
    Observable<ApiResponse<AgentBettingList>> queryAgentBettingList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body AgentBettingRequest body
    );

    /**
     * Body-less, and it returns a single PlatformInfo, whereas queryPlayForm and queryPlayIndex
     * return lists of the same type.
     */
    @POST("/{basePath}/api/v2/user/randomExpand")
    Observable<ApiResponse<PlatformInfo>> randomExpand(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * Same request and response types as queryCurrencyExchangeByScur, on a different path.
     */
    @POST("/{basePath}/api/v2/user/queryCurrencyExchangeInfo")
    Observable<ApiResponse<CurrencyExchangeInfo>> queryCurrencyExchangeInfo(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body CurrencyExchangeRequest body
    );

    /**
     * LotteryIdRequest selects the lottery, and the trend data comes back as TrendDisplayResponse.
     */
    @POST("/{basePath}/api/v2/trend/queryAllDisplays")
    Observable<ApiResponse<TrendDisplayResponse>> queryAllDisplays(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body LotteryIdRequest body
    );

    /**
     * Sent with enc even though it only reads. The messages arrive as UserMessagePage, while
     * queryUserMessageStatus calls a separate path that returns UnreadMessageStatus.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/queryUserMessage")
    Observable<ApiResponse<UserMessagePage>> queryUserMessage(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body UserMessageRequest body
    );

    /**
     * Has the same path, enc header and PhoneCodeRequest body as smsYunXinPhoneAlt. This one
     * parses the data as SmsCodeResult and the other as BaseResponse, so one request can be read
     * as either type.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/smsYunXinPhone")
    Observable<ApiResponse<SmsCodeResult>> smsYunXinPhone(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body PhoneCodeRequest body
    );

    /**
     * Body-less and without enc. The data parses as RedPacketAccount.
     */
    @POST("/{basePath}/api/v2/user/redpacketChatConfig")
    Observable<ApiResponse<RedPacketAccount>> getRedpacketChatConfig(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * Body-less with enc. It returns TakeCashInfo, the same type as queryLotUserBankInfo, so both
     * answers parse into one model.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/queryLotUserCodeQuantity")
    Observable<ApiResponse<TakeCashInfo>> queryLotUserCodeQuantity(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * Body-less with enc. It returns a list of SystemConfigItem, the element type
     * queryDiscountInternational also uses.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/sysDict/querySystemConfig")
    Observable<ApiResponse<List<SystemConfigItem>>> querySystemConfig(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * Sent with enc. VersionRequest goes out, and a single AppVersionInfo comes back.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/app/getLatestVersion")
    Observable<ApiResponse<AppVersionInfo>> getLatestVersion(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body VersionRequest body
    );

    /**
     * Body-less. ExpandPlatformTypes comes from the user prefix, the same prefix as addExpand,
     * modifyExpand, deleteExpand and queryUserExpandList.
     */
    @POST("/{basePath}/api/v2/user/queryExpandPlatformType")
    Observable<ApiResponse<ExpandPlatformTypes>> queryExpandPlatformType(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * Body-less. It returns a list of HeadImage from cms/headImg.
     */
    @POST("/{basePath}/api/v2/cms/headImg")
    Observable<ApiResponse<List<HeadImage>>> queryHeadImgs(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * Takes CategoryRequest, the same body queryGameListTypes takes. It returns a list of
     * LotteryInfo, the type bet returns as a single object.
     */
    @POST("/{basePath}/api/v2/conduct/queryRoomLotterys")
    Observable<ApiResponse<List<LotteryInfo>>> queryRoomLotterys(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body CategoryRequest body
    );

    /**
     * The result is a list of AgencyReportBean.
     */
    @POST("/{basePath}/api/v2/agent/queryTeamReport")
    Observable<ApiResponse<List<AgencyReportBean>>> queryTeamReport(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body SubuserReportRequest body
    );

    /**
     * Posts to isqueryUserMessage, a different path from queryUserMessage, with no body and no
     * enc, and parses UnreadMessageStatus.
     */
    @POST("/{basePath}/api/v2/user/isqueryUserMessage")
    Observable<ApiResponse<UnreadMessageStatus>> queryUserMessageStatus(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * Takes ChatPeopleRequest, the body queryChatPersons also takes. This call returns
     * ChatPeopleCount, while the other returns a list of ChatRoomUser.
     */
    @POST("/{basePath}/api/v2/chat/queryChatPeopleCount")
    Observable<ApiResponse<ChatPeopleCount>> queryChatPeopleCount(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body ChatPeopleRequest body
    );

    /**
     * Sent with enc. Unlike modifyExpand and deleteExpand, which answer with BaseResponse, this
     * call returns an AddExpandResult.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/addExpand")
    Observable<ApiResponse<AddExpandResult>> addExpand(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body AddExpandRequest body
    );

    /**
     * Sent with enc. DigiccyVerifyRequest goes out, and the outcome comes back only as
     * BaseResponse.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/verifyDigiccy")
    Observable<ApiResponse<BaseResponse>> verifyDigiccy(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body DigiccyVerifyRequest body
    );

    /**
     * A read keyed by RoomIdRequest that returns only BaseResponse, whereas
     * queryExistInBankerQueue returns BankerQueueState for the same body type.
     */
    @POST("/{basePath}/api/v2/conduct/queryRoomBankerQueue")
    Observable<ApiResponse<BaseResponse>> queryRoomBankerQueue(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RoomIdRequest body
    );

    /**
     * Body-less. It returns RoomNotice, the same type as queryLotteryRoomNotice.
     */
    @POST("/{basePath}/api/v2/conduct/queryRoomOpenTime")
    Observable<ApiResponse<RoomNotice>> queryRoomOpenTime(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * Body-less. A single QrcodesAndServicer object comes back.
     */
    @POST("/{basePath}/api/v2/cms/queryQrcodesAndServicer")
    Observable<ApiResponse<QrcodesAndServicer>> queryQrcodesAndServicer(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * LiveListRequest goes out and a list of LiveItem comes back. getLiveResponse takes a
     * different LiveRequest and returns RoomStateEvent.
     */
    @POST("/{basePath}/api/v2/chat/getLiveList")
    Observable<ApiResponse<List<LiveItem>>> getLiveList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body LiveListRequest body
    );

    /**
     * A party/v2 call with the same PlayQueryRequest body and List<PlatformInfo> result as
     * queryPlayIndex; only the path differs.
     */
    @POST("/{basePath}/party/v2/game/queryPlayForm")
    Observable<ApiResponse<List<PlatformInfo>>> queryPlayForm(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body PlayQueryRequest body
    );

    /**
     * Takes UserIdRequest, the body queryChatAdmin, queryChatRoomComboBox and
     * queryUnclaimedRedpacket also take, and returns UserInfo.
     */
    @POST("/{basePath}/api/v2/user/queryUserInfo")
    Observable<ApiResponse<UserInfo>> queryUserInfo(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body UserIdRequest body
    );

    /**
     * Sent with enc. ActivityPrizeRequest goes out, and ActivityPrizeResult comes back.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/cms/confirmActivityPrize")
    Observable<ApiResponse<ActivityPrizeResult>> confirmActivityPrize(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body ActivityPrizeRequest body
    );

    /**
     * Sent with enc to unBindBank with an UnbindBankRequest. bindBankInfo posts to bandingBankInfo
     * with a BindBankRequest, and both return BaseResponse.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/unBindBank")
    Observable<ApiResponse<BaseResponse>> unbindBank(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body UnbindBankRequest body
    );

    /**
     * ChatRankRequest goes out, and a list of ChatRankItem comes back, without enc.
     */
    @POST("/{basePath}/api/v2/user/userChatRank")
    Observable<ApiResponse<List<ChatRankItem>>> queryUserChatRank(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body ChatRankRequest body
    );

    /**
     * Body-less. It returns RoomStatus, the same type queryCheckChatRoomPassword returns for a
     * RoomIdRequest.
     */
    @POST("/{basePath}/api/v2/conduct/queryLotteryRoomStatus")
    Observable<ApiResponse<RoomStatus>> queryLotteryRoomStatus(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * Sent with enc with an UpdateNameRequest, a separate endpoint and request type from
     * updateNickName.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/updateName")
    Observable<ApiResponse<BaseResponse>> updateName(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body UpdateNameRequest body
    );

    /**
     * Sent with enc. UpdateSubuserRequest goes out, and BaseResponse comes back.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/agent/updateSubuser")
    Observable<ApiResponse<BaseResponse>> updateSubuser(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body UpdateSubuserRequest body
    );

    /**
     * Posts to passWordBink without enc. PasswordBindRequest goes out, and the data parses as
     * SmsCodeResult, the same type smsYunXinPhone returns.
     */
    @POST("/{basePath}/api/v2/user/passWordBink")
    Observable<ApiResponse<SmsCodeResult>> bindPassword(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body PasswordBindRequest body
    );

    /**
     * FeedbackListRequest goes out, and FeedbackPage comes back. New feedback is sent through
     * addCustomerFeedback, which adds enc.
     */
    @POST("/{basePath}/api/v2/user/queryCustomerFeedbackList")
    Observable<ApiResponse<FeedbackPage>> queryCustomerFeedbackList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body FeedbackListRequest body
    );

    /**
     * LotteryPlayListRequest goes out, and a single LotteryPlayList comes back.
     */
    @POST("/{basePath}/api/v2/lottery/queryLotteryPlayList")
    Observable<ApiResponse<LotteryPlayList>> queryLotteryPlayList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body LotteryPlayListRequest body
    );

    /**
     * Body-less. It returns a list of BonusGroup.
     */
    @POST("/{basePath}/api/v2/agent/queryAgentBonusGroup")
    Observable<ApiResponse<List<BonusGroup>>> queryAgentBonusGroup(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * A party/v2 call that reuses CategoryRequest from queryRoomLotterys but parses GameListTypes.
     */
    @POST("/{basePath}/party/v2/game/queryGameListTypes")
    Observable<ApiResponse<GameListTypes>> queryGameListTypes(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body CategoryRequest body
    );

    /**
     * Body-less. It returns BorrowInfo from the conduct prefix that borrowFromJiebei and
     * repaymentJiebei also post to, both of which send enc.
     */
    @POST("/{basePath}/api/v2/conduct/getUserJiebeiInfo")
    Observable<ApiResponse<BorrowInfo>> getUserJiebeiInfo(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * Posts to getLiveRsp. LiveRequest goes out, and a RoomStateEvent comes back.
     */
    @POST("/{basePath}/api/v2/chat/getLiveRsp")
    Observable<ApiResponse<RoomStateEvent>> getLiveResponse(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body LiveRequest body
    );

    /**
     * PrizeHistoryRequest goes out, and PrizeHistoryPage comes back.
     */
    @POST("/{basePath}/api/v2/lottery/queryPrizeHistoryList")
    Observable<ApiResponse<PrizeHistoryPage>> queryPrizeHistoryList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body PrizeHistoryRequest body
    );

    /**
     * Body-less. It returns a single PrizeRanking.
     */
    @POST("/{basePath}/api/v2/lottery/queryPrizeRankingList")
    Observable<ApiResponse<PrizeRanking>> queryPrizeRankingList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * HbRoomListRequest goes out, and HbRoomList comes back.
     */
    @POST("/{basePath}/api/v2/hbgame/hbRoomList")
    Observable<ApiResponse<HbRoomList>> queryHbRoomList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body HbRoomListRequest body
    );

    /**
     * Posts to agent/subuser/list with a SubuserListRequest, not the SubuserReportRequest that
     * listTeamSubusers takes, and returns SubuserPage.
     */
    @POST("/{basePath}/api/v2/agent/subuser/list")
    Observable<ApiResponse<SubuserPage>> listSubusers(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body SubuserListRequest body
    );

    /**
     * Sent with enc. RegisterRequest goes out, and RegisterResult comes back.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/register")
    Observable<ApiResponse<RegisterResult>> registerUser(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RegisterRequest body
    );

    /**
     * CourtesyDetailRequest goes out, and a list of CourtesyDetail comes back. getCourtesy and
     * getActivityCourtesy use other request types.
     */
    @POST("/{basePath}/api/v2/user/courtesy/getDetail")
    Observable<ApiResponse<List<CourtesyDetail>>> getCourtesyDetail(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body CourtesyDetailRequest body
    );

    /**
     * No enc. UserCodeRequest goes out, and UserCodeResult comes back.
     */
    @POST("/{basePath}/api/v2/user/passWordUserCode")
    Observable<ApiResponse<UserCodeResult>> sendPasswordUserCode(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body UserCodeRequest body
    );

    /**
     * LotteryRequest goes out, and RecordListResponse comes back. queryLotteryRecordListV2 sends
     * the same body type but parses LotteryHistory.
     */
    @POST("/{basePath}/api/v2/lottery/queryLotteryRecordList")
    Observable<ApiResponse<RecordListResponse>> queryLotteryRecordList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body LotteryRequest body
    );

    /**
     * HbGameInfoRequest goes out, and a single HbGameInfo comes back.
     */
    @POST("/{basePath}/api/v2/hbgame/hbCurrentGameInfo")
    Observable<ApiResponse<HbGameInfo>> getHbCurrentGameInfo(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body HbGameInfoRequest body
    );

    /**
     * BorrowListRequest goes out, and BorrowRecordPage comes back. queryPaymentList and
     * queryRepaymentList take and return the same types on other paths, so one page model serves
     * all three lists.
     */
    @POST("/{basePath}/api/v2/conduct/queryBorrowList")
    Observable<ApiResponse<BorrowRecordPage>> queryBorrowList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BorrowListRequest body
    );

    /**
     * HelpGuideByNameRequest goes out, and a list of HelpGuideGroup comes back.
     * queryHelpCenterByIdGuideList returns HelpGuide items for an IdRequest instead.
     */
    @POST("/{basePath}/api/v2/cms/queryHelpCenterByNameGuideList")
    Observable<ApiResponse<List<HelpGuideGroup>>> queryHelpCenterByNameGuideList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body HelpGuideByNameRequest body
    );

    /**
     * Body-less with enc, posting to loginOut, so only the headers identify what to end.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/loginOut")
    Observable<ApiResponse<BaseResponse>> logout(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * UserBettingQuery is shared with getLotteryChatRooms.
     */
    @POST("/{basePath}/api/v2/chat/queryChatRooms")
    Observable<ApiResponse<ChatRoomListResult>> queryChatRooms(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body UserBettingQuery body
    );

    /**
     * Body-less. It returns a list of PayType.
     */
    @POST("/{basePath}/api/v2/user/getUsablePayType")
    Observable<ApiResponse<List<PayType>>> getUsablePayTypes(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * TakeFeeListRequest goes out, and TakeFeePage comes back. takeFee submits with enc and a
     * WithdrawRequest.
     */
    @POST("/{basePath}/api/v2/user/queryTakeFeeList")
    Observable<ApiResponse<TakeFeePage>> queryTakeFeeList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body TakeFeeListRequest body
    );

    /**
     * Body-less. It returns YebInfo, while queryUserYebInterest and queryYebTradeList read other
     * data under the same conduct prefix.
     */
    @POST("/{basePath}/api/v2/conduct/queryUserYebInfo")
    Observable<ApiResponse<YebInfo>> queryUserYebInfo(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * Body-less. It returns a list of EnvelopeTab from hbgame/hbType.
     */
    @POST("/{basePath}/api/v2/hbgame/hbType")
    Observable<ApiResponse<List<EnvelopeTab>>> queryHbTypes(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * Sent with enc. DictItemRequest goes out, and a DictItemList comes back.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/sysDict/queryItemList")
    Observable<ApiResponse<DictItemList>> queryItemList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body DictItemRequest body
    );

    /**
     * Sent with enc. BanSpeakRequest goes out, and only BaseResponse comes back.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/chat/banUserSpeak")
    Observable<ApiResponse<BaseResponse>> banUserSpeak(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BanSpeakRequest body
    );

    /**
     * Sent with enc. RepaymentRequest goes out, and BaseResponse comes back.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/conduct/repaymentJiebei")
    Observable<ApiResponse<BaseResponse>> repaymentJiebei(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RepaymentRequest body
    );

    /**
     * Takes IdRequest, the body queryAdvisoryEssayById also takes, and returns a list of
     * HelpGuide.
     */
    @POST("/{basePath}/api/v2/cms/queryHelpCenterByIdGuideList")
    Observable<ApiResponse<List<HelpGuide>>> queryHelpCenterByIdGuideList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body IdRequest body
    );

    /**
     * BankerProfitRequest goes out, and BankerProfitPage comes back.
     */
    @POST("/{basePath}/api/v2/conduct/queryBankerProfitRecord")
    Observable<ApiResponse<BankerProfitPage>> queryBankerProfitRecord(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BankerProfitRequest body
    );

    /**
     * Sent with enc with a RoomPasswordRequest, the same body checkHbRoomPassword posts under
     * hbgame.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/chat/checkChatRoomPassword")
    Observable<ApiResponse<BaseResponse>> checkChatRoomPassword(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RoomPasswordRequest body
    );

    /**
     * Sent with enc. RedpacketRequest is shared with getRedpacketStatus and queryRedpacketList,
     * which send no enc, and the data parses as RedpacketReceiveResult.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/receiveRedpacket")
    Observable<ApiResponse<RedpacketReceiveResult>> receiveRedpacket(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RedpacketRequest body
    );

    /**
     * LotteryPeriodRequest goes out, and a list of LotteryHistoryItem comes back.
     */
    @POST("/{basePath}/api/v2/lottery/queryLotteryNumberByPeriod")
    Observable<ApiResponse<List<LotteryHistoryItem>>> queryLotteryNumberByPeriod(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body LotteryPeriodRequest body
    );

    /**
     * Body-less. It returns a list of BetLine, the same type queryLottery returns for a
     * BetPlanRequest.
     */
    @POST("/{basePath}/api/v2/plan/queryBetplanLotterys")
    Observable<ApiResponse<List<BetLine>>> queryBetplanLotterys(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * A party/v2 call that shares GameRecordRequest with queryTransformList and parses
     * GameBettingPage.
     */
    @POST("/{basePath}/party/v2/game/queryGameBettingList")
    Observable<ApiResponse<GameBettingPage>> queryGameBettingList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body GameRecordRequest body
    );

    /**
     * RedpacketRequest goes out, and RedPacketMessage2 comes back.
     */
    @POST("/{basePath}/api/v2/user/redpacketStatus")
    Observable<ApiResponse<RedPacketMessage2>> getRedpacketStatus(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RedpacketRequest body
    );

    /**
     * A party/v2 call that shares PlatformTypeRequest with queryPlatformGames. Its data parses as
     * RedPacketListHolder.
     */
    @POST("/{basePath}/party/v2/game/queryTypePlatforms")
    Observable<ApiResponse<RedPacketListHolder>> queryTypePlatforms(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body PlatformTypeRequest body
    );

    /**
     * Sent with enc. ModifyExpandRequest goes out, and BaseResponse comes back.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/modifyExpand")
    Observable<ApiResponse<BaseResponse>> modifyExpand(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body ModifyExpandRequest body
    );

    /**
     * Body-less. It returns a list of LotteryItem.
     */
    @POST("/{basePath}/api/v2/conduct/queryRoomAreas")
    Observable<ApiResponse<List<LotteryItem>>> queryRoomAreas(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * DiscountActivityListRequest goes out, and DiscountActivityPage comes back.
     * queryDiscountActivityById fetches a single DiscountActivity.
     */
    @POST("/{basePath}/api/v2/cms/queryDiscountActivityList")
    Observable<ApiResponse<DiscountActivityPage>> queryDiscountActivityList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body DiscountActivityListRequest body
    );

    /**
     * Same PlayQueryRequest body and List<PlatformInfo> result as queryPlayForm, on the
     * queryPlayIndex path.
     */
    @POST("/{basePath}/party/v2/game/queryPlayIndex")
    Observable<ApiResponse<List<PlatformInfo>>> queryPlayIndex(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body PlayQueryRequest body
    );

    /**
     * Sent with enc with a ShareBetWinRequest. getTodayBetWin reads TodayBetWin with no body.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/betShare/shareTodayBetWin")
    Observable<ApiResponse<BaseResponse>> shareTodayBetWin(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body ShareBetWinRequest body
    );

    /**
     * Body-less with enc. It returns TakeCashInfo, the same type as queryLotUserCodeQuantity.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/queryLotUserBankInfo")
    Observable<ApiResponse<TakeCashInfo>> queryLotUserBankInfo(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * Takes the same PageRequest as getLotChatVideoList but parses a typed AdvisoryEssayPage.
     */
    @POST("/{basePath}/api/v2/cms/queryAdvisoryEssayList")
    Observable<ApiResponse<AdvisoryEssayPage>> queryAdvisoryEssayList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body PageRequest body
    );

    /**
     * No enc. RongYunRegisterRequest goes out, and RongYunAccount comes back, whereas
     * getRongyunToken sends enc and no body.
     */
    @POST("/{basePath}/api/v2/chat/registerRongYunAccount")
    Observable<ApiResponse<RongYunAccount>> registerRongYunAccount(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RongYunRegisterRequest body
    );

    /**
     * Posts to balanceAdnSign with no body and returns BalanceInfo.
     */
    @POST("/{basePath}/api/v2/user/balanceAdnSign")
    Observable<ApiResponse<BalanceInfo>> balanceAndSign(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * Sent with enc. BankerQueueRequest goes out, and BankerQueueState comes back, the same type
     * queryExistInBankerQueue returns, so both answers parse into one model.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/conduct/joinOrQuitBankerQueue")
    Observable<ApiResponse<BankerQueueState>> joinOrQuitBankerQueue(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BankerQueueRequest body
    );

    /**
     * Sent with enc to cancleBettingRecord, with a BettingRecordIdHolder body. Only BaseResponse
     * comes back.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/betting/cancleBettingRecord")
    Observable<ApiResponse<BaseResponse>> cancelBettingRecord(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BettingRecordIdHolder body
    );

    /**
     * The body type is UserBettingQuery.
     */
    @POST("/{basePath}/api/v2/betShare/getLotteryChatRooms")
    Observable<ApiResponse<LotteryChatRooms>> getLotteryChatRooms(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body UserBettingQuery body
    );

    /**
     * YebTradeListRequest goes out, and YebTradePage comes back.
     */
    @POST("/{basePath}/api/v2/conduct/queryYebTradeList")
    Observable<ApiResponse<YebTradePage>> queryYebTradeList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body YebTradeListRequest body
    );

    /**
     * Body-less. It returns PrizeList, the same type as queryPrizeList.
     */
    @POST("/{basePath}/api/v2/lottery/queryChatPrizeList")
    Observable<ApiResponse<PrizeList>> queryChatPrizeList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * Sent with enc. FollowBetRequest goes out, and the data is a boxed Double like placeBet's, so
     * the same null-unboxing rule applies.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/betting/follow")
    Observable<ApiResponse<Double>> followBet(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body FollowBetRequest body
    );

    /**
     * Body-less. It returns TrendTypesResponse from the trend prefix.
     */
    @POST("/{basePath}/api/v2/trend/queryAllLotterys")
    Observable<ApiResponse<TrendTypesResponse>> queryAllLotterys(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * Same BorrowListRequest and BorrowRecordPage as queryBorrowList, on the queryPaymentList
     * path.
     */
    @POST("/{basePath}/api/v2/conduct/queryPaymentList")
    Observable<ApiResponse<BorrowRecordPage>> queryPaymentList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BorrowListRequest body
    );

    /**
     * Posts to user/activity/courtesy. CourtesyActivityRequest goes out, and RechargeSummary comes
     * back.
     */
    @POST("/{basePath}/api/v2/user/activity/courtesy")
    Observable<ApiResponse<RechargeSummary>> getActivityCourtesy(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body CourtesyActivityRequest body
    );

    /**
     * Sent with enc. DeleteExpandRequest goes out, and BaseResponse comes back.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/deleteExpand")
    Observable<ApiResponse<BaseResponse>> deleteExpand(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body DeleteExpandRequest body
    );

    /**
     * RedpacketRequest goes out, and the data is a single RedpacketDetail object rather than a
     * List.
     */
    @POST("/{basePath}/api/v2/user/redpacketList")
    Observable<ApiResponse<RedpacketDetail>> queryRedpacketList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RedpacketRequest body
    );

    /**
     * RoomBankerInfoRequest goes out, and BankerRecordInfo comes back.
     */
    @POST("/{basePath}/api/v2/conduct/queryLotteryRoomBankerInfo")
    Observable<ApiResponse<BankerRecordInfo>> queryLotteryRoomBankerInfo(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RoomBankerInfoRequest body
    );

    /**
     * Sent with enc. BorrowRequest goes out, and only BaseResponse comes back.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/conduct/borrowFromJiebei")
    Observable<ApiResponse<BaseResponse>> borrowFromJiebei(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BorrowRequest body
    );

    /**
     * Takes the same RoomPasswordRequest as checkChatRoomPassword but posts under hbgame, with
     * enc.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/hbgame/checkRoomPassword")
    Observable<ApiResponse<BaseResponse>> checkHbRoomPassword(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RoomPasswordRequest body
    );

    /**
     * Sent with enc. CreateRoomRequest goes out, and CreatedRoom comes back.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/conduct/createLotteryRoom")
    Observable<ApiResponse<CreatedRoom>> createLotteryRoom(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body CreateRoomRequest body
    );

    /**
     * AnnounceEssayRequest goes out, and AnnounceEssayPage comes back.
     */
    @POST("/{basePath}/api/v2/cms/queryAnnounceEssayList")
    Observable<ApiResponse<AnnounceEssayPage>> queryAnnounceEssayList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body AnnounceEssayRequest body
    );

    /**
     * Body-less. It returns a list of LoginRecord.
     */
    @POST("/{basePath}/api/v2/user/findUserLoginLog")
    Observable<ApiResponse<List<LoginRecord>>> findUserLoginLog(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * Body-less. It returns PlayAccountInfo.
     */
    @POST("/{basePath}/api/v2/user/getPlayAccount")
    Observable<ApiResponse<PlayAccountInfo>> getPlayAccount(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * Body-less. It returns YebInterest.
     */
    @POST("/{basePath}/api/v2/conduct/queryUserYebInterest")
    Observable<ApiResponse<YebInterest>> queryUserYebInterest(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * LotteryDetailRequest goes out, and LotteryDetail comes back from getLotteryDetailV2.
     */
    @POST("/{basePath}/api/v2/lottery/getLotteryDetailV2")
    Observable<ApiResponse<LotteryDetail>> getLotteryDetailV2(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body LotteryDetailRequest body
    );

    /**
     * Sent with enc. UpdateNickNameRequest goes out, a separate type from updateName's
     * UpdateNameRequest.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/updateNickName")
    Observable<ApiResponse<BaseResponse>> updateNickName(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body UpdateNickNameRequest body
    );

    /**
     * Same path, enc header and PhoneCodeRequest as smsYunXinPhone, but the data parses as
     * BaseResponse; it suits callers that read only the outcome.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/smsYunXinPhone")
    Observable<ApiResponse<BaseResponse>> smsYunXinPhoneAlt(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body PhoneCodeRequest body
    );

    /**
     * Sent with enc. RechargeRequest goes out, and ChargeAction comes back, while
     * queryRechargeList reads history with a RechargeQuery.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/recharge")
    Observable<ApiResponse<ChargeAction>> recharge(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RechargeRequest body
    );

    /**
     * A party/v2 call. GameSearchRequest goes out, and GameSearchResult comes back.
     */
    @POST("/{basePath}/party/v2/game/queryGameSearch")
    Observable<ApiResponse<GameSearchResult>> queryGameSearch(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body GameSearchRequest body
    );

    /**
     * Sent with enc to setPayPwd with a PayPasswordRequest.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/setPayPwd")
    Observable<ApiResponse<BaseResponse>> setPayPassword(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body PayPasswordRequest body
    );

    /**
     * Same LotteryRequest body as queryLotteryRecordList, but the data parses as LotteryHistory.
     */
    @POST("/{basePath}/api/v2/lottery/queryLotteryRecordListV2")
    Observable<ApiResponse<LotteryHistory>> queryLotteryRecordListV2(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body LotteryRequest body
    );

    @POST
    @Headers("enc: enc")
    Observable<ApiResponse<List<LineInfo>>> requestByPath(
            @HeaderMap Map<String, String> paramMap,
            @Body LineRequest body,
            @Url String path
    );

    /**
     * BetPlanRequest is shared with queryLottery. This call returns a list of BetPlan, and
     * queryLottery returns BetLine.
     */
    @POST("/{basePath}/api/v2/plan/queryBetplans")
    Observable<ApiResponse<List<BetPlan>>> queryBetplans(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BetPlanRequest body
    );

    /**
     * Sent with enc. ResetPasswordRequest goes out, a different type from the
     * ModifyPasswordRequest that modifyPassword takes.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/resetLoginPwd")
    Observable<ApiResponse<BaseResponse>> resetLoginPassword(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body ResetPasswordRequest body
    );

    /**
     * Takes an IdRequest, like queryHelpCenterByIdGuideList, and returns a single AdvisoryEssay.
     */
    @POST("/{basePath}/api/v2/cms/queryAdvisoryEssayById")
    Observable<ApiResponse<AdvisoryEssay>> queryAdvisoryEssayById(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body IdRequest body
    );

    /**
     * ExpandListRequest goes out, and ExpandListData comes back.
     */
    @POST("/{basePath}/api/v2/user/queryUserExpandList")
    Observable<ApiResponse<ExpandListData>> queryUserExpandList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body ExpandListRequest body
    );

    /**
     * HbRedpacketRequest is shared with receiveHbRedpacket and getUserHbInfo. This call returns
     * HbStatus, without enc.
     */
    @POST("/{basePath}/api/v2/hbgame/hbStatus")
    Observable<ApiResponse<HbStatus>> queryHbStatus(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body HbRedpacketRequest body
    );

    /**
     * Sent with enc. WithdrawRequest goes out, and BaseResponse comes back.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/takeFee")
    Observable<ApiResponse<BaseResponse>> takeFee(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body WithdrawRequest body
    );

    /**
     * Like requestByPath, but with no body, so Retrofit sends an empty POST body to the given
     * path; the data parses as UrlQueryResult.
     */
    @POST
    @Headers("enc: enc")
    Observable<ApiResponse<UrlQueryResult>> requestByPathNoBody(
            @HeaderMap Map<String, String> paramMap,
            @Url String path
    );

    /**
     * Sent with enc. ModifyPasswordRequest goes out, and only BaseResponse comes back.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/modifyPassword")
    Observable<ApiResponse<BaseResponse>> modifyPassword(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body ModifyPasswordRequest body
    );

    /**
     * AgentBalanceDetailRequest goes out, and AgentBalanceDetailPage comes back, while
     * queryBalanceDetailList uses a TradeQuery.
     */
    @POST("/{basePath}/api/v2/agent/queryAgentBalanceDetailList")
    Observable<ApiResponse<AgentBalanceDetailPage>> queryAgentBalanceDetailList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body AgentBalanceDetailRequest body
    );

    /**
     * Sent with enc. UpdateUserImgRequest goes out, and BaseResponse comes back; file bytes go
     * through uploadQiniu's multipart body instead.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/updateUserImg")
    Observable<ApiResponse<BaseResponse>> updateUserImg(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body UpdateUserImgRequest body
    );

    /**
     * BettingInfoByIdRequest goes out, and a single BettingInfoDetail comes back.
     */
    @POST("/{basePath}/api/v2/betting/queryBettingInfoById")
    Observable<ApiResponse<BettingInfoDetail>> queryBettingInfoById(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BettingInfoByIdRequest body
    );

    /**
     * Takes the same UserIdRequest as queryUserInfo and returns UserAdminInfo.
     */
    @POST("/{basePath}/api/v2/chat/queryChatAdmin")
    Observable<ApiResponse<UserAdminInfo>> queryChatAdmin(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body UserIdRequest body
    );

    /**
     * Body-less. It returns HomeIndex from home/index.
     */
    @POST("/{basePath}/api/v2/home/index")
    Observable<ApiResponse<HomeIndex>> queryHomeIndex(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * Sent with enc to user/get/courtesy. GetCourtesyRequest goes out, and CourtesyReward comes
     * back.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/get/courtesy")
    Observable<ApiResponse<CourtesyReward>> getCourtesy(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body GetCourtesyRequest body
    );

    /**
     * Body-less with enc. It returns TodayBetWin.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/betShare/getTodayBetWin")
    Observable<ApiResponse<TodayBetWin>> getTodayBetWin(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * Posts to agent/subuser/oneReport with the shared SubuserReportRequest and parses
     * ReportSummary.
     */
    @POST("/{basePath}/api/v2/agent/subuser/oneReport")
    Observable<ApiResponse<ReportSummary>> queryOneReport(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body SubuserReportRequest body
    );

    /**
     * Sent with enc. SendRedpacketRequest goes out, and RedpacketSendResult comes back, separate
     * from the hbgame call sendHbRedpacket makes.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/sendRedpacket")
    Observable<ApiResponse<RedpacketSendResult>> sendUserRedpacket(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body SendRedpacketRequest body
    );

    /**
     * A party/v2 call. GameListRequest goes out, and GameListPage comes back.
     */
    @POST("/{basePath}/party/v2/game/queryGameList")
    Observable<ApiResponse<GameListPage>> queryGameList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body GameListRequest body
    );

    /**
     * Takes RoomIdRequest and returns BankerQueueState, the same type joinOrQuitBankerQueue
     * returns.
     */
    @POST("/{basePath}/api/v2/conduct/queryExistInBankerQueue")
    Observable<ApiResponse<BankerQueueState>> queryExistInBankerQueue(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RoomIdRequest body
    );

    /**
     * Takes the same ChatPeopleRequest as queryChatPeopleCount and returns a list of ChatRoomUser.
     */
    @POST("/{basePath}/api/v2/chat/queryChatPersons")
    Observable<ApiResponse<List<ChatRoomUser>>> queryChatPersons(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body ChatPeopleRequest body
    );

    /**
     * A party/v2 call without enc. GameLoginRequest goes out, and GameLoginInfo comes back.
     */
    @POST("/{basePath}/party/v2/game/loginGame")
    Observable<ApiResponse<GameLoginInfo>> loginGame(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body GameLoginRequest body
    );

    /**
     * RechargeQuery goes out, and RechargePage comes back.
     */
    @POST("/{basePath}/api/v2/user/queryRechargeList")
    Observable<ApiResponse<RechargePage>> queryRechargeList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RechargeQuery body
    );

    /**
     * Body-less. It returns LotteryTypeRules.
     */
    @POST("/{basePath}/api/v2/lottery/queryLotteryTypeRuleList")
    Observable<ApiResponse<LotteryTypeRules>> queryLotteryTypeRuleList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * Sent with enc. FeedbackRequest goes out, and only BaseResponse comes back.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/addCustomerFeedback")
    Observable<ApiResponse<BaseResponse>> addCustomerFeedback(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body FeedbackRequest body
    );

    /**
     * Body-less with enc. It returns a list of LanguageConfig.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/app/getLanguageConfig")
    Observable<ApiResponse<List<LanguageConfig>>> getLanguageConfig(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * HbLiteRequest goes out, and HbLiteInfo comes back.
     */
    @POST("/{basePath}/api/v2/hbgame/hbLite")
    Observable<ApiResponse<HbLiteInfo>> queryHbLite(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body HbLiteRequest body
    );

    /**
     * Posts to agent/subuser/teamReport with the shared SubuserReportRequest and parses
     * SubuserTeamReport.
     */
    @POST("/{basePath}/api/v2/agent/subuser/teamReport")
    Observable<ApiResponse<SubuserTeamReport>> querySubuserTeamReport(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body SubuserReportRequest body
    );

    /**
     * Takes the same UserIdRequest as queryUserInfo and returns a list of ChatRoomInfo.
     */
    @POST("/{basePath}/api/v2/chat/queryChatRoomComboBox")
    Observable<ApiResponse<List<ChatRoomInfo>>> queryChatRoomComboBox(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body UserIdRequest body
    );

    /**
     * Posts to queryChatCustComerService with a RoomIdRequest and returns a list of
     * ChatCustomerService.
     */
    @POST("/{basePath}/api/v2/chat/queryChatCustComerService")
    Observable<ApiResponse<List<ChatCustomerService>>> queryChatCustomerService(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RoomIdRequest body
    );

    /**
     * Sent with enc to bandingBankInfo. BindBankRequest goes out, and BaseResponse comes back.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/bandingBankInfo")
    Observable<ApiResponse<BaseResponse>> bindBankInfo(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BindBankRequest body
    );

    /**
     * Same BorrowListRequest and BorrowRecordPage as queryBorrowList, on the queryRepaymentList
     * path.
     */
    @POST("/{basePath}/api/v2/conduct/queryRepaymentList")
    Observable<ApiResponse<BorrowRecordPage>> queryRepaymentList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BorrowListRequest body
    );

    /**
     * Sends no enc and only a RoomIdRequest, then returns RoomStatus; checkChatRoomPassword is the
     * call that posts a RoomPasswordRequest with enc.
     */
    @POST("/{basePath}/api/v2/chat/queryCheckChatRoomPwd")
    Observable<ApiResponse<RoomStatus>> queryCheckChatRoomPassword(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RoomIdRequest body
    );

    /**
     * Body-less with enc to user/sign. It returns SignResult.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/sign")
    Observable<ApiResponse<SignResult>> signIn(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * Body-less. It returns RoomNotice, the same type as queryRoomOpenTime.
     */
    @POST("/{basePath}/api/v2/conduct/queryLotteryRoomNotice")
    Observable<ApiResponse<RoomNotice>> queryLotteryRoomNotice(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * SubuserRebateRequest goes out, and SubuserRebate comes back.
     */
    @POST("/{basePath}/api/v2/agent/subuser/rebate")
    Observable<ApiResponse<SubuserRebate>> querySubuserRebate(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body SubuserRebateRequest body
    );

    /**
     * Body-less and without enc. Only BaseResponse comes back.
     */
    @POST("/{basePath}/api/v2/conduct/permitJiebeiConduct")
    Observable<ApiResponse<BaseResponse>> permitJiebeiConduct(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * BetPlanBodyRequest goes out, and a list of BetPlanBody comes back.
     */
    @POST("/{basePath}/api/v2/plan/queryBetplanBodys")
    Observable<ApiResponse<List<BetPlanBody>>> queryBetplanBodys(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BetPlanBodyRequest body
    );

    /**
     * Takes the same UserIdRequest as queryUserInfo and returns UnclaimedRedpacket.
     */
    @POST("/{basePath}/api/v2/user/queryUnclaimedRedpacket")
    Observable<ApiResponse<UnclaimedRedpacket>> queryUnclaimedRedpacket(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body UserIdRequest body
    );

    /**
     * LotteryListRequest goes out, and LotteryTypeResponse comes back.
     */
    @POST("/{basePath}/api/v2/lottery/queryLotteryList")
    Observable<ApiResponse<LotteryTypeResponse>> queryLotteryList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body LotteryListRequest body
    );

    /**
     * DiscountActivityRequest goes out, and a single DiscountActivity comes back.
     */
    @POST("/{basePath}/api/v2/cms/queryDiscountActivityById")
    Observable<ApiResponse<DiscountActivity>> queryDiscountActivityById(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body DiscountActivityRequest body
    );

    /**
     * TradeQuery goes out, and BalanceDetailPage comes back.
     */
    @POST("/{basePath}/api/v2/user/queryBalanceDetailList")
    Observable<ApiResponse<BalanceDetailPage>> queryBalanceDetailList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body TradeQuery body
    );

    /**
     * BankFromRequest goes out, and BankInfo comes back.
     */
    @POST("/{basePath}/api/v2/user/queryBankFrom")
    Observable<ApiResponse<BankInfo>> queryBankFrom(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BankFromRequest body
    );

    /**
     * A party/v2 call without enc that shares GameUserRequest with queryLotUserAccount. Only
     * BaseResponse comes back.
     */
    @POST("/{basePath}/party/v2/game/kickUser")
    Observable<ApiResponse<BaseResponse>> kickUser(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body GameUserRequest body
    );

    /**
     * RoomByAreaRequest goes out, and a single LotteryRoom comes back.
     */
    @POST("/{basePath}/api/v2/conduct/queryLotteryRoomByAreaAndNo")
    Observable<ApiResponse<LotteryRoom>> queryLotteryRoomByAreaAndNo(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RoomByAreaRequest body
    );

    /**
     * Sent with enc to party/v2/game/transform. The data is a list of GameAccount, the same type
     * queryLotUserAccount returns, so the updated accounts parse like a fresh query.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/party/v2/game/transform")
    Observable<ApiResponse<List<GameAccount>>> transformGameCoins(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body TransformRequest body
    );

    /**
     * Takes GameUserRequest, like kickUser, and returns a list of GameAccount.
     */
    @POST("/{basePath}/party/v2/game/queryLotUserAccount")
    Observable<ApiResponse<List<GameAccount>>> queryLotUserAccount(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body GameUserRequest body
    );

    /**
     * Takes the same BetPlanRequest as queryBetplans but returns a list of BetLine.
     */
    @POST("/{basePath}/api/v2/lottery/queryLottery")
    Observable<ApiResponse<List<BetLine>>> queryLottery(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body BetPlanRequest body
    );

    /**
     * Sent with enc. ShareRecordRequest goes out, and BaseResponse comes back.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/betShare/shareRecord")
    Observable<ApiResponse<BaseResponse>> shareRecord(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body ShareRecordRequest body
    );

    /**
     * Sent with enc. LoginRequest goes out, and LoginResult comes back.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/user/login")
    Observable<ApiResponse<LoginResult>> login(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body LoginRequest body
    );

    /**
     * A party/v2 call with the same PlatformTypeRequest as queryTypePlatforms. This one parses
     * PlatformGames.
     */
    @POST("/{basePath}/party/v2/game/queryPlatformGames")
    Observable<ApiResponse<PlatformGames>> queryPlatformGames(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body PlatformTypeRequest body
    );

    /**
     * Body-less. It returns PrizeList, the same type as queryChatPrizeList.
     */
    @POST("/{basePath}/api/v2/lottery/queryPrizeList")
    Observable<ApiResponse<PrizeList>> queryPrizeList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * Sent with enc with the shared HbRedpacketRequest. Only BaseResponse comes back.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/api/v2/hbgame/receiveRedpacket")
    Observable<ApiResponse<BaseResponse>> receiveHbRedpacket(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body HbRedpacketRequest body
    );

    /**
     * Takes the shared HbRedpacketRequest without enc and returns EnvelopeDetail.
     */
    @POST("/{basePath}/api/v2/hbgame/userHbGetInfo")
    Observable<ApiResponse<EnvelopeDetail>> getUserHbInfo(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body HbRedpacketRequest body
    );

    /**
     * There is no body. The area codes offered on the phone registration screen.
     */
    @POST("/{basePath}/api/v2/user/queryAreaCodes")
    Observable<ApiResponse<List<AreaCode>>> queryAreaCodes(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * There is no body. The currencies the user can pick on the personal screen.
     */
    @POST("/{basePath}/api/v2/user/queryCurrencyList")
    Observable<ApiResponse<List<CurrencyItem>>> queryCurrencyList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap
    );

    /**
     * This binds the user to a third-party game platform, so it sends enc like transformGameCoins.
     */
    @Headers("enc: enc")
    @POST("/{basePath}/party/v2/game/bindPlatform")
    Observable<ApiResponse<BaseResponse>> bindPlatform(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body PlatformBindRequest body
    );

    /**
     * The chat records of one room. The result is a list.
     */
    @POST("/{basePath}/api/v2/chat/queryChatRecords")
    Observable<ApiResponse<List<ChatRecord>>> queryChatRecords(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RoomRequest body
    );

    /**
     * The ranking of one banker room, with the caller's own rank and balance beside the list.
     */
    @POST("/{basePath}/api/v2/conduct/queryRoomRankList")
    Observable<ApiResponse<RankResponse>> queryRoomRankList(
            @retrofit2.http.Path("basePath") String basePath,
            @HeaderMap Map<String, String> paramMap,
            @Body RoomRequest body
    );
}
