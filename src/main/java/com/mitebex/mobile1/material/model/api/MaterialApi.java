/*
 * Each method builds one RxHttp request to a material endpoint, parses the wrapped reply into an
 * entity and delivers it on the Android main thread. The private path constants are relative and
 * are joined with getBaseUrl() on every call. The two public URL constants are full addresses,
 * resolved once when the class is initialised. Methods taking an ApiCallback return a Disposable
 * that the caller owns. Methods taking a ScopeCallback or LifecycleCallback bind the subscription
 * to callback.getOwner() through RxLife. checkTopicChatRoomStatus returns an Observable that has
 * not been subscribed. Every subscribing method sends failures to a BaseApiErrorHandler built
 * around the same callback.
 */
package com.mitebex.mobile1.material.model.api;

import com.mitebex.mobile1.common.data.bean.ResponseListBean;
import com.google.gson.Gson;
import com.mitebex.mobile1.common.api.BaseApiErrorHandler;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.material.entity.MaterialMatch;
import com.mitebex.mobile1.material.model.entity.BeforePublishDetailBean;
import com.mitebex.mobile1.material.model.entity.FocusListBean;
import com.mitebex.mobile1.material.model.entity.MatchItemWholeBean;
import com.mitebex.mobile1.material.model.entity.MaterialAuthorSchemeList;
import com.mitebex.mobile1.material.model.entity.MaterialBuyList;
import com.mitebex.mobile1.material.model.entity.MaterialData;
import com.mitebex.mobile1.material.model.entity.MaterialDetail;
import com.mitebex.mobile1.material.model.entity.MaterialFilterGroup;
import com.mitebex.mobile1.material.model.entity.MaterialPublishMatchViewModel;
import com.mitebex.mobile1.material.model.entity.MaterialPublishReqBody;
import com.mitebex.mobile1.material.model.entity.MaterialPublishRule;
import com.mitebex.mobile1.material.model.entity.MaterialRankRule;
import com.mitebex.mobile1.material.model.entity.MaterialSpecialSearch;
import com.mitebex.mobile1.material.model.entity.MaterialTrend;
import com.mitebex.mobile1.material.model.entity.ProphecyListBean;
import com.mitebex.mobile1.material.model.entity.SpaceAnalysisBean;
import com.mitebex.mobile1.material.model.entity.TempFilter;
import com.mitebex.mobile1.material.model.entity.TopicChatConversation;
import com.mitebex.mobile1.material.model.entity.TopicChatConversationWrap;
import com.rxjava.rxlife.RxLife;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import java.util.List;
import java.util.Map;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * 方案（料）相关接口。
 * 路径前缀来自隐藏字符串（这里为空），服务端按前缀之后的路径应答。
 */
public class MaterialApi extends BaseHttpApi {

    /**
     * One Gson instance is reused by both JSON POST methods to turn an entity into a JSON string.
     * It keeps no per-request state.
     */
    private static final Gson GSON = new Gson();

    /** 专家榜（完整地址） */
    public static final String URL_PROPHECY_INDEX_PAGE_NEW = BaseHttpApi.getBaseUrl() + StringChartEncrypt.url_qiu + "-news/app/material/prophecy/index";
    /** 我的关注（完整地址） */
    public static final String URL_PROPHECY_FOCUS = BaseHttpApi.getBaseUrl() + StringChartEncrypt.url_qiu + "-news/app/material/prophecy/focus";

    /**
     * A relative path only. checkTopicChatRoomStatus prefixes getBaseUrl() when it builds the
     * request.
     */
    private static final String CHECK_TOPIC_CHAT_ROOM_STATUS_URL = StringChartEncrypt.url_qiu + "-news/app/material/checkTopicChatRoomStatus";

    /** TopicChatConversationManager：进入话题聊天室前查询聊天室状态 */
    public Observable<String> checkTopicChatRoomStatus(TopicChatConversation data) {
        // No request is sent here: RxHttp starts the HTTP call only when the caller subscribes,
        // and the caller also owns disposal. Gson turns data into a JSON object string, and addAll
        // copies its top-level fields into the JSON body. asResponse(String.class) then parses the
        // reply through the project's response parser into a String. The result is observed on the
        // main thread.
        return getApi(RxHttp.postJson(getBaseUrl() + CHECK_TOPIC_CHAT_ROOM_STATUS_URL))
                .addAll(GSON.toJson(data))
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This and the constants below are paths relative to getBaseUrl(). Each one is used by exactly
     * one method in this class, so renaming an endpoint means changing one constant and one call.
     */
    private static final String GET_MATERIAL_HOT_SPECIAL_URL = StringChartEncrypt.url_qiu + "-news/app/material/getMaterialHotSpecial";
    private static final String GET_MATERIAL_RANK_RULE_URL = StringChartEncrypt.url_qiu + "-news/app/material/getMaterialRankRule";
    private static final String GET_SUBSCRIBE_MATERIAL_URL = StringChartEncrypt.url_qiu + "-news/app/material/getSubscribeMaterial";
    private static final String POST_MATERIAL_BUY_URL = StringChartEncrypt.url_qiu + "-news/app/material/postMaterialBuy";
    private static final String GET_RANKS_URL = StringChartEncrypt.url_qiu + "-news/app/material/getRanks";
    private static final String GET_MATERIAL_DETAIL_URL = StringChartEncrypt.url_qiu + "-news/app/material/getMaterialDetail";
    private static final String GET_MATERIAL_AUTHOR_SCHEME_LIST_URL = StringChartEncrypt.url_qiu + "-news/app/material/getMaterialAuthorSchemeList";
    private static final String GET_MATERIAL_BUY_LIST_URL = StringChartEncrypt.url_qiu + "-news/app/material/getMaterialBuyList";
    private static final String POST_MATERIAL_LIKE_URL = StringChartEncrypt.url_qiu + "-news/app/material/postMaterialLike";
    private static final String GET_MATERIAL_URL = StringChartEncrypt.url_qiu + "-news/app/material/getMaterial";
    private static final String BEFORE_PUBLISH_GET_DETAIL_URL = StringChartEncrypt.url_qiu + "-news/app/material/beforePublishGetDetail";
    private static final String GET_ANCHOR_MATCH_MATERIAL_URL = StringChartEncrypt.url_qiu + "-news/app/material/getAnchorMatchMaterial";
    private static final String GET_MATCH_MATERIAL_URL = StringChartEncrypt.url_qiu + "-news/app/material/getMatchMaterial";
    private static final String GET_MATERIAL_MATCH_FILTER_URL = StringChartEncrypt.url_qiu + "-news/app/material/getMaterialMatchFilter";
    private static final String GET_SELECT_MATCH_LIST3_URL = StringChartEncrypt.url_qiu + "-news/app/material/getSelectMatchList3";
    private static final String GET_CHAT_ROOM_CONVERSATION_LIST_URL = StringChartEncrypt.url_qiu + "-news/app/material/getChatRoomConversationList";
    private static final String GET_CONSUME_MATERIAL_URL = StringChartEncrypt.url_qiu + "-news/app/material/getConsumeMaterial";
    private static final String GET_MATERIAL_HOME_FILTER_URL = StringChartEncrypt.url_qiu + "-news/app/material/getMaterialHomeFilter";
    private static final String GET_EXPERT_ATTENTION_NEWS_COUNT_URL = StringChartEncrypt.url_qiu + "-news/app/material/getExpertAttentionNewsCount";
    private static final String GET_PUSH_MATCH_URL = StringChartEncrypt.url_qiu + "-news/app/material/getPushMatch";
    private static final String GET_TOP_CHAT_ROOMS_URL = StringChartEncrypt.url_qiu + "-news/app/material/getTopChatRooms";
    private static final String SPACE_ANALYSIS_URL = StringChartEncrypt.url_qiu + "-news/app/material/spaceAnalysis";
    private static final String GET_MATERIAL_TREND_URL = StringChartEncrypt.url_qiu + "-news/app/material/getMaterialTrend";
    private static final String GET_MATERIAL_PUBLISH_MATCH_INFO_URL = StringChartEncrypt.url_qiu + "-news/app/material/getMaterialPublishMatchInfo";
    private static final String GET_MATERIAL_PUBLISH_RULE_URL = StringChartEncrypt.url_qiu + "-news/app/material/getMaterialPublishRule";
    private static final String POST_MATERIAL_PUBLISH_URL = StringChartEncrypt.url_qiu + "-news/app/material/postMaterialPublish";
    private static final String GET_MATERIAL_SPECIAL_SEARCH_URL = StringChartEncrypt.url_qiu + "-news/app/material/getMaterialSpecialSearch";
    private static final String GET_PUBLISH_MATERIAL_URL = StringChartEncrypt.url_qiu + "-news/app/material/getPublishMaterial";
    private static final String INSPECTION_URL = StringChartEncrypt.url_qiu + "-news/app/material/inspection";

    /** 调用方：MaterialSpecialSearchHistoryVM */
    public Disposable getMaterialHotSpecial(ApiCallback<List<MaterialSpecialSearch>> callback) {
        // A GET with no parameters. asResponseList parses the wrapped payload into a List of
        // MaterialSpecialSearch, and observeOn moves onSuccess to the main thread. The returned
        // Disposable is not tied to any lifecycle, so a result that arrives late still reaches the
        // callback unless the caller disposes it.
        return getApi(RxHttp.get(getBaseUrl() + GET_MATERIAL_HOT_SPECIAL_URL))
                .asResponseList(MaterialSpecialSearch.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：ExpertCelebrityVM */
    public Disposable getMaterialRankRule(String labelId, ApiCallback<MaterialRankRule> callback) {
        // labelId is sent as the only query parameter. The payload is parsed as one
        // MaterialRankRule object.
        return getApi(RxHttp.get(getBaseUrl() + GET_MATERIAL_RANK_RULE_URL))
                .add("labelId", labelId)
                .asResponse(MaterialRankRule.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：SubscribeMaterialVM */
    public Disposable getSubscribeMaterial(Map<String, ?> params, ScopeCallback<ResponseListBean<MaterialData>> callback) {
        // Every entry of params goes into the query string. The trailing {} makes an anonymous
        // ResponseParser subclass, which keeps the full generic type
        // ResponseListBean<MaterialData> at runtime so the list items can be built as
        // MaterialData. RxLife.asOnMain delivers on the main thread and disposes the request when
        // the owner's lifecycle is destroyed, so no Disposable handling is needed by the caller.
        return getApi(RxHttp.get(getBaseUrl() + GET_SUBSCRIBE_MATERIAL_URL))
                .addAll(params)
                .asParser(new ResponseParser<ResponseListBean<MaterialData>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：DetailMaterialVM */
    public Disposable postMaterialBuy(String id, ApiCallback<MaterialDetail> callback) {
        // A form POST whose only field is id. The reply is parsed as the same MaterialDetail type
        // that getMaterialDetail returns.
        return getApi(RxHttp.postForm(getBaseUrl() + POST_MATERIAL_BUY_URL))
                .add("id", id)
                .asResponse(MaterialDetail.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：DetailMaterialVM、MaterialHomeVM */
    public Disposable getRanks(Map<String, ?> map, ApiCallback<List<ProphecyListBean.RankingBean>> callback) {
        // Each map entry becomes a query parameter. The payload is a list of
        // ProphecyListBean.RankingBean.
        return getApi(RxHttp.get(getBaseUrl() + GET_RANKS_URL))
                .addAll(map)
                .asResponseList(ProphecyListBean.RankingBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：DetailMaterialVM */
    public Disposable getMaterialDetail(Object id, ApiCallback<MaterialDetail> callback) {
        // id is typed Object, so callers may pass a String or a number. Either way it is added as
        // the query value for id.
        return getApi(RxHttp.get(getBaseUrl() + GET_MATERIAL_DETAIL_URL))
                .add("id", id)
                .asResponse(MaterialDetail.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：DetailMaterialVM */
    public Disposable getMaterialAuthorSchemeList(String id, String endTime, Map<String, ?> params, ApiCallback<MaterialAuthorSchemeList> callback) {
        // id and endTime are added first, then every entry of params. The reply is one
        // MaterialAuthorSchemeList page whose list field holds MaterialData items.
        return getApi(RxHttp.get(getBaseUrl() + GET_MATERIAL_AUTHOR_SCHEME_LIST_URL))
                .add("id", id)
                .add("endTime", endTime)
                .addAll(params)
                .asResponse(MaterialAuthorSchemeList.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：DetailMaterialVM */
    public Disposable getMaterialBuyList(Object id, Map<String, ?> map, ApiCallback<MaterialBuyList> callback) {
        // id and then the map entries become query parameters. The reply is a MaterialBuyList
        // whose list field holds MaterialBuy records.
        return getApi(RxHttp.get(getBaseUrl() + GET_MATERIAL_BUY_LIST_URL))
                .add("id", id)
                .addAll(map)
                .asResponse(MaterialBuyList.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：DetailMaterialVM */
    public Disposable postMaterialLike(String id, ApiCallback<String> callback) {
        // A form POST with only id. The payload is returned to the callback as a String, not
        // parsed further.
        return getApi(RxHttp.postForm(getBaseUrl() + POST_MATERIAL_LIKE_URL))
                .add("id", id)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MaterialListVM */
    public Disposable getMaterial(Map<String, ?> map, String filters, ScopeCallback<ResponseListBean<MaterialData>> callback) {
        // The query is built from map first, then filters is added as its own parameter. Parsing
        // and lifecycle binding work the same way as in getSubscribeMaterial.
        return getApi(RxHttp.get(getBaseUrl() + GET_MATERIAL_URL))
                .addAll(map)
                .add("filters", filters)
                .asParser(new ResponseParser<ResponseListBean<MaterialData>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MatchMaterialVM */
    public Disposable beforePublishGetDetail(String matchId, ApiCallback<BeforePublishDetailBean> callback) {
        // matchId is sent as a form field in a POST body, not as a query parameter. The reply is
        // one BeforePublishDetailBean.
        return getApi(RxHttp.postForm(getBaseUrl() + BEFORE_PUBLISH_GET_DETAIL_URL))
                .add("matchId", matchId)
                .asResponse(BeforePublishDetailBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MatchMaterialVM */
    public Disposable getAnchorMatchMaterial(Map<String, ?> params, ScopeCallback<ResponseListBean<MaterialData>> callback) {
        // The same pipeline as getMatchMaterial: params go in the query, the list page is parsed
        // through the anonymous ResponseParser, and the subscription is bound to the owner through
        // RxLife.
        return getApi(RxHttp.get(getBaseUrl() + GET_ANCHOR_MATCH_MATERIAL_URL))
                .addAll(params)
                .asParser(new ResponseParser<ResponseListBean<MaterialData>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MatchMaterialVM */
    public Disposable getMatchMaterial(Map<String, ?> params, ScopeCallback<ResponseListBean<MaterialData>> callback) {
        // params go into the query. The page of MaterialData is disposed together with
        // callback.getOwner().
        return getApi(RxHttp.get(getBaseUrl() + GET_MATCH_MATERIAL_URL))
                .addAll(params)
                .asParser(new ResponseParser<ResponseListBean<MaterialData>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MaterialFootballSelectVM */
    public Disposable getMaterialMatchFilter(Object sportType, ApiCallback<List<TempFilter>> callback) {
        // sportType is an Object sent as a query parameter. The payload is parsed as a List of
        // TempFilter.
        return getApi(RxHttp.get(getBaseUrl() + GET_MATERIAL_MATCH_FILTER_URL))
                .add("sportType", sportType)
                .asResponseList(TempFilter.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MaterialFootballSelectVM */
    public Disposable getSelectMatchList3(Map<String, ?> params, ScopeCallback<ResponseListBean<MaterialMatch>> callback) {
        // The only list method here whose items are MaterialMatch. Parsing never touches their
        // transient selected and dateHint fields, so each item arrives unselected.
        return getApi(RxHttp.get(getBaseUrl() + GET_SELECT_MATCH_LIST3_URL))
                .addAll(params)
                .asParser(new ResponseParser<ResponseListBean<MaterialMatch>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：TopicChatConversationManager */
    public Disposable getChatRoomConversationList(ApiCallback<List<TopicChatConversationWrap>> callback) {
        // A GET with no parameters. The list of TopicChatConversationWrap arrives on the main
        // thread, and the caller must dispose the result.
        return getApi(RxHttp.get(getBaseUrl() + GET_CHAT_ROOM_CONVERSATION_LIST_URL))
                .asResponseList(TopicChatConversationWrap.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：ConsumeMaterialVM */
    public Disposable getConsumeMaterial(Map<String, ?> params, ScopeCallback<ResponseListBean<MaterialData>> callback) {
        // params go into the query. The MaterialData page is bound to the owner's lifecycle like
        // the other ScopeCallback methods.
        return getApi(RxHttp.get(getBaseUrl() + GET_CONSUME_MATERIAL_URL))
                .addAll(params)
                .asParser(new ResponseParser<ResponseListBean<MaterialData>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MaterialHomeVM */
    public Disposable getMaterialHomeFilter(int type, ApiCallback<MaterialFilterGroup> callback) {
        // The int type is added as a query value. The reply is one MaterialFilterGroup.
        return getApi(RxHttp.get(getBaseUrl() + GET_MATERIAL_HOME_FILTER_URL))
                .add("type", type)
                .asResponse(MaterialFilterGroup.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MaterialHomeVM */
    public Disposable getExpertAttentionNewsCount(ApiCallback<String> callback) {
        // The count comes back as the String payload. It is not converted to a number here.
        return getApi(RxHttp.get(getBaseUrl() + GET_EXPERT_ATTENTION_NEWS_COUNT_URL))
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MaterialHomeVM */
    public Disposable getPushMatch(Map<String, ?> params, ApiCallback<List<MatchItemWholeBean>> callback) {
        // params go into the query. The payload is a list of MatchItemWholeBean, each carrying
        // only matchTime in milliseconds.
        return getApi(RxHttp.get(getBaseUrl() + GET_PUSH_MATCH_URL))
                .addAll(params)
                .asResponseList(MatchItemWholeBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MaterialHomeVM */
    public Disposable getTopChatRooms(ApiCallback<List<TopicChatConversation>> callback) {
        // A GET with no parameters. The payload is parsed as a List of TopicChatConversation.
        return getApi(RxHttp.get(getBaseUrl() + GET_TOP_CHAT_ROOMS_URL))
                .asResponseList(TopicChatConversation.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MaterialAnaVM */
    public Disposable spaceAnalysis(String startTime, String endTime, ApiCallback<SpaceAnalysisBean> callback) {
        // startTime and endTime are sent as form fields in the POST body, in whatever string
        // format the caller supplies. Nothing here checks their order or format.
        return getApi(RxHttp.postForm(getBaseUrl() + SPACE_ANALYSIS_URL))
                .add("startTime", startTime)
                .add("endTime", endTime)
                .asResponse(SpaceAnalysisBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MaterialAnaVM */
    public Disposable getMaterialTrend(String userId, ApiCallback<List<MaterialTrend>> callback) {
        // userId is the only query parameter. The payload is a List of MaterialTrend.
        return getApi(RxHttp.get(getBaseUrl() + GET_MATERIAL_TREND_URL))
                .add("userId", userId)
                .asResponseList(MaterialTrend.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MaterialPublishPresenterVM */
    public Disposable getMaterialPublishMatchInfo(String id, ApiCallback<MaterialPublishMatchViewModel> callback) {
        // id goes into the query. The reply is a single MaterialPublishMatchViewModel.
        return getApi(RxHttp.get(getBaseUrl() + GET_MATERIAL_PUBLISH_MATCH_INFO_URL))
                .add("id", id)
                .asResponse(MaterialPublishMatchViewModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MaterialPublishPresenterVM */
    public Disposable getMaterialPublishRule(ApiCallback<MaterialPublishRule> callback) {
        // A GET with no parameters that returns one MaterialPublishRule.
        return getApi(RxHttp.get(getBaseUrl() + GET_MATERIAL_PUBLISH_RULE_URL))
                .asResponse(MaterialPublishRule.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MaterialPublishPresenterVM */
    public Disposable postMaterialPublish(MaterialPublishReqBody body, ApiCallback<String> callback) {
        // Gson serializes body, and its top-level fields become the JSON request body. Gson leaves
        // out null fields by default, so unset fields of body are not sent at all.
        return getApi(RxHttp.postJson(getBaseUrl() + POST_MATERIAL_PUBLISH_URL))
                .addAll(GSON.toJson(body))
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MaterialSpecialSearchResultVM */
    public Disposable getMaterialSpecialSearch(String keyword, ApiCallback<List<FocusListBean.FocusBean>> callback) {
        // keyword is sent as a query parameter. The results are parsed as a List of
        // FocusListBean.FocusBean.
        return getApi(RxHttp.get(getBaseUrl() + GET_MATERIAL_SPECIAL_SEARCH_URL))
                .add("keyword", keyword)
                .asResponseList(FocusListBean.FocusBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：MaterialPublishListVM */
    public Disposable getPublishMaterial(Map<String, ?> map, ScopeCallback<ResponseListBean<MaterialData>> callback) {
        // Entries of map go into the query string. The MaterialData page is delivered on the main
        // thread and disposed with callback.getOwner().
        return getApi(RxHttp.get(getBaseUrl() + GET_PUBLISH_MATERIAL_URL))
                .addAll(map)
                .asParser(new ResponseParser<ResponseListBean<MaterialData>>() {})
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }

    /** 调用方：CheckInspectionManager */
    public Disposable inspection(String inspectionType, String inspectionStr, LifecycleCallback<String> callback) {
        // inspectionType and inspectionStr are sent as form fields. Unlike the other methods,
        // asString() hands the callback the raw body text without the response-wrapper parsing.
        // RxLife binds the call to the owner's lifecycle.
        return getApi(RxHttp.postForm(getBaseUrl() + INSPECTION_URL))
                .add("inspectionType", inspectionType)
                .add("inspectionStr", inspectionStr)
                .asString()
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, new BaseApiErrorHandler(callback));
    }
}
