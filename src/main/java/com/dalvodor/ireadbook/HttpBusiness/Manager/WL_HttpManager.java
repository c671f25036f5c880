/*
 * Gives the rest of the app one entry point for its server calls by forwarding each request to a
 * single WL_HttpService held by this object. Every method returns void, and its result reaches the
 * caller only through the RxJava Consumer or BiConsumer it was given, which is passed along
 * unchanged. Request input comes as a HashMap, a Map, a List of strings, a key and file path, or
 * nothing at all. Only addAdmire adds any logic, choosing between two service methods by
 * AdmireType. The only state is the service field, filled by the constructor before any method can
 * run.
 */
package com.dalvodor.ireadbook.HttpBusiness.Manager;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpService;
import com.dalvodor.ireadbook.Manager.DataManager.AdmireType;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.AccountInfo;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Attention;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Award;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.Book;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.BookCatalogueItem;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.BookContent_From_ChapterID;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.BookContent_From_ChapterNo;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.BookIntrodution;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.BookTimeLimit;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.ChapterCashData;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.RecommendBook_1;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.RecommendBook_2;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.CollectionBook;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Comment;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.CommonResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.IBaseData;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Dynamics;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.DynamicsAttention;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.DynamicsComment;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.DynamicsCount;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.DynamicsNotice;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.SubWorldView;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.Tag;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.WorldView;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.WorldView_Extra_Property;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.WorldView_Extra_Property_Item;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.LoginResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.Cosplay;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.MeidaContent_From_MediaID;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.Music;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.Video;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MyComment;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.OtherWork;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.PersonRecentlyBook;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ProfessionalArticle.ProfessionalArticle;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ProfessionalArticle.ProfessionalArticleDetail;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.RecentlyReadBook;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Search.SearchHotItem;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Search.SearchResultItem;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.SystemNotice;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.SystemNoticeDetail;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Users.SimpleUserCard;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Users.UserCard;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Wallet.BillDetailBase;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.WelcomePop;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.WorldViewHistory.WorldViewHistory;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.message.Message;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.message.Session;
import com.dalvodor.ireadbook.Manager.DataManager.ItemType;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A thin facade that holds no data of its own. Callers build the parameters and handle the
 * callbacks, and each method here just picks the matching service method.
 */
public class WL_HttpManager {

    /**
     * Set only in the constructor and never reassigned in this class, so every method uses the
     * same service for the life of this manager. Two managers each get their own service object.
     */
    private WL_HttpService service;

    /**
     * Takes no arguments and always builds a fresh WL_HttpService, so no other service can be
     * swapped in through this class.
     */
    public WL_HttpManager() {
        service = new WL_HttpService();
    }

    /**
     * Needs no request parameters. The callback's type fixes what the service must deliver: a
     * WL_HttpResult wrapping a list of WorldView.
     */
    public void getWorldViewTypes(Consumer<WL_HttpResult<List<WorldView>>> mResultCallBack) {
        service.getWorldViewTypes(mResultCallBack);
    }

    /**
     * Same shape as getWorldViewTypes, but with SubWorldView items in the list.
     */
    public void getSubWorldViewTypes(Consumer<WL_HttpResult<List<SubWorldView>>> mResultCallBack) {
        service.getSubWorldViewTypes(mResultCallBack);
    }

    /**
     * Hands the same map reference to the service without reading, checking or copying it, so the
     * keys are whatever the caller put in.
     */
    public void getWorldViewPartsDetails(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<WorldView_Extra_Property_Item>>> mResultCallBack) {
        service.getWorldViewPartsDetails(mParams, mResultCallBack);
    }

    public void getWorldViewHistory(HashMap<String, String> mParams, Consumer<WL_HttpResult<WorldViewHistory>> mResultCallBack) {
        service.getWorldViewHistory(mParams, mResultCallBack);
    }

    /**
     * The value arrives as a String inside WL_HttpResult, so the caller must parse it before using
     * it as a number.
     */
    public void getWorldViewItemHistoryModifyCount(HashMap<String, String> mParams, Consumer<WL_HttpResult<String>> mResultCallBack) {
        service.getWorldViewItemHistoryModifyCount(mParams, mResultCallBack);
    }

    /**
     * Delivers a list of WorldView_Extra_Property, one level above the
     * WorldView_Extra_Property_Item lists that getWorldViewPartsDetails returns.
     */
    public void getWorldView_Extra_Property_List(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<WorldView_Extra_Property>>> mResultCallBack) {
        service.getWorldView_Extra_Property_List(mParams, mResultCallBack);
    }

    /**
     * Kept apart from getRecommendBooks_2 because the two calls fill different model types,
     * RecommendBook_1 and RecommendBook_2, and these can't be mixed in one callback.
     */
    public void getRecommendBooks_1(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<RecommendBook_1>>> mResultCallBack) {
        service.getRecommendBooks_1(mParams, mResultCallBack);
    }

    public void getRecommendBooks_2(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<RecommendBook_2>>> mResultCallBack) {
        service.getRecommendBooks_2(mParams, mResultCallBack);
    }

    /**
     * getBook_List and getBooks_For_SubWorldView both deliver List<Book>. They differ only in
     * which service method runs, so one callback type can serve both.
     */
    public void getBook_List(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<Book>>> mResultCallBack) {
        service.getBook_List(mParams, mResultCallBack);
    }

    public void getBooks_For_SubWorldView(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<Book>>> mResultCallBack) {
        service.getBooks_For_SubWorldView(mParams, mResultCallBack);
    }

    /**
     * Unlike the list calls around it, this callback receives a single BookIntrodution inside the
     * result.
     */
    public void getBookIntrodution(HashMap<String, String> mParams, Consumer<WL_HttpResult<BookIntrodution>> mResultCallBack) {
        service.getBookIntrodution(mParams, mResultCallBack);
    }

    /**
     * The three For_More methods here pair with the three For_Derive methods below. Each pair
     * shares one model type (Video, Music or Cosplay) and differs only in the service method
     * called.
     */
    public void getVideo_List_For_More(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<Video>>> mResultCallBack) {
        service.getVideo_List_For_More(mParams, mResultCallBack);
    }

    public void getMusic_List_For_More(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<Music>>> mResultCallBack) {
        service.getMusic_List_For_More(mParams, mResultCallBack);
    }

    public void getCosplay_List_For_More(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<Cosplay>>> mResultCallBack) {
        service.getCosplay_List_For_More(mParams, mResultCallBack);
    }

    /**
     * Delivers the same Video type as getVideo_List_For_More, so the model alone can't tell a
     * caller which of the two calls produced a list.
     */
    public void getVideo_List_For_Derive(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<Video>>> mResultCallBack) {
        service.getVideo_List_For_Derive(mParams, mResultCallBack);
    }

    public void getMusic_List_For_Derive(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<Music>>> mResultCallBack) {
        service.getMusic_List_For_Derive(mParams, mResultCallBack);
    }

    public void getCosplay_List_For_Derive(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<Cosplay>>> mResultCallBack) {
        service.getCosplay_List_For_Derive(mParams, mResultCallBack);
    }

    public void getBookCatalogue_List(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<BookCatalogueItem>>> mResultCallBack) {
        service.getBookCatalogue_List(mParams, mResultCallBack);
    }

    /**
     * Takes a List of strings instead of a map, and its callback gets a plain String with no
     * WL_HttpResult wrapper, so any decoding is left to the caller.
     */
    public void getProfissionalArcticle(List<String> mUrl_List_Params, Consumer<String> mResultCallBack) {
        service.getProfissionalArcticle(mUrl_List_Params, mResultCallBack);
    }

    /**
     * Unlike getProfissionalArcticle, the article detail arrives already typed as
     * ProfessionalArticleDetail inside WL_HttpResult.
     */
    public void getProfessionalArticleContent(HashMap<String, String> mParams, Consumer<WL_HttpResult<ProfessionalArticleDetail>> mResultCallBack) {
        service.getProfessionalArticleContent(mParams, mResultCallBack);
    }

    public void getSearchResult_List(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<SearchResultItem>>> mResultCallBack) {
        service.getSearchResult_List(mParams, mResultCallBack);
    }

    public void getSearchHotItem_List(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<SearchHotItem>>> mResultCallBack) {
        service.getSearchHotItem_List(mParams, mResultCallBack);
    }

    /**
     * The BiConsumer gets two values per call: the wrapped chapter content and a separate
     * List<IBaseData>, both supplied by the service.
     */
    public void getBookContent_By_ChapterID(HashMap<String, String> mParams, BiConsumer<WL_HttpResult<BookContent_From_ChapterID>, List<IBaseData>> mResultCallBack) {
        service.getBookContent_By_ChapterID(mParams, mResultCallBack);
    }

    /**
     * Same two-value callback as the chapter-ID version. Only the result model,
     * BookContent_From_ChapterNo, and the service method differ.
     */
    public void getBookContent_By_ChapterNo(HashMap<String, String> mParams, BiConsumer<WL_HttpResult<BookContent_From_ChapterNo>, List<IBaseData>> mResultCallBack) {
        service.getBookContent_By_ChapterNo(mParams, mResultCallBack);
    }

    /**
     * Follows the chapter-content pattern, with MeidaContent_From_MediaID as the first callback
     * value.
     */
    public void getMediaContent_By_MediaID(HashMap<String, String> mParams, BiConsumer<WL_HttpResult<MeidaContent_From_MediaID>, List<IBaseData>> mResultCallBack) {
        service.getMediaContent_By_MediaID(mParams, mResultCallBack);
    }

    /**
     * Needs no parameters, and the callback receives a bare list with no WL_HttpResult, so no
     * status wrapper reaches the caller.
     */
    public void getRecentlyRead(Consumer<List<RecentlyReadBook>> mResultCallBack) {
        service.getRecentlyRead(mResultCallBack);
    }

    public void getCollectionBook(Consumer<List<CollectionBook>> mResultCallBack) {
        service.getCollectionBook(mResultCallBack);
    }

    /**
     * Takes a Map despite the parameter name and gets back a String inside WL_HttpResult, like
     * addCollectionBook below.
     */
    public void deleteCollectionBook(Map<String, String> mUrl_List_Params, Consumer<WL_HttpResult<String>> mResultCallBack) {
        service.deleteCollectionBook(mUrl_List_Params, mResultCallBack);
    }

    public void addCollectionBook(Map<String, String> mUrl_Map_Params, Consumer<WL_HttpResult<String>> mResultCallBack) {
        service.addCollectionBook(mUrl_Map_Params, mResultCallBack);
    }

    /**
     * Forwards to service.zhiDing. The casing differs between the two layers, so searches should
     * cover both spellings.
     */
    public void zhiding(Map<String, String> mUrl_List_Params, Consumer<WL_HttpResult<String>> mResultCallBack) {
        service.zhiDing(mUrl_List_Params, mResultCallBack);
    }

    /**
     * Forwards to service.quitzhiDing, the counterpart of zhiding, taking the same Map and
     * callback types.
     */
    public void quitZhiding(Map<String, String> mUrl_List_Params, Consumer<WL_HttpResult<String>> mResultCallBack) {
        service.quitzhiDing(mUrl_List_Params, mResultCallBack);
    }

    /**
     * The unread count arrives as a plain String, not a number and not wrapped in WL_HttpResult.
     * The same holds for getNotReadSysMessageCnt.
     */
    public void getNotReadMessageCnt(Consumer<String> mResultCallBack) {
        service.getNotReadMessageCnt(mResultCallBack);
    }

    public void getNotReadSysMessageCnt(Consumer<String> mResultCallBack) {
        service.getNotReadSysMessageCnt(mResultCallBack);
    }

    /**
     * Delivers a bare List<Attention>, while adding or cancelling an attention below returns a
     * wrapped String.
     */
    public void getAttention(Consumer<List<Attention>> mResultCallBack) {
        service.getAttention(mResultCallBack);
    }

    /**
     * Forwards to service.addAttention. The name in this class has a doubled 'n' and the service
     * name does not.
     */
    public void addAttenntion(Map<String, String> mUrl_Map_Params, Consumer<WL_HttpResult<String>> mResultCallBack) {
        service.addAttention(mUrl_Map_Params, mResultCallBack);
    }

    /**
     * Forwards to service.cancelAttention, with the same naming difference as addAttenntion.
     */
    public void cancelAttenntion(Map<String, String> mUrl_Map_Params, Consumer<WL_HttpResult<String>> mResultCallBack) {
        service.cancelAttention(mUrl_Map_Params, mResultCallBack);
    }

    /**
     * Its callback takes a bare LoginResult, while Login_From_Mobile_Num receives LoginResult
     * wrapped in WL_HttpResult. Handlers can't be shared between the two.
     */
    public void SendMessageCode(Map<String, String> mUrl_Map_Params, Consumer<LoginResult> mResultCallBack) {
        service.SendMessageCode(mUrl_Map_Params, mResultCallBack);
    }

    /**
     * Uses the same bare LoginResult callback as SendMessageCode.
     */
    public void Register_From_Mobile_Num(Map<String, String> mUrl_Map_Params, Consumer<LoginResult> mResultCallBack) {
        service.Register_From_Mobile_Num(mUrl_Map_Params, mResultCallBack);
    }

    public void bindUserInfo_By_MobileNum(Map<String, String> mUrl_Map_Params, Consumer<WL_HttpResult<String>> mResultCallBack) {
        service.bindUserInfo_By_MobileNum(mUrl_Map_Params, mResultCallBack);
    }

    /**
     * The three binding-state calls for Weixin, QQ and Weibo share one signature: a Map in and a
     * String inside WL_HttpResult back.
     */
    public void getBindingState_For_Weixin(Map<String, String> mUrl_Map_Params, Consumer<WL_HttpResult<String>> mResultCallBack) {
        service.getBindingState_For_Weixin(mUrl_Map_Params, mResultCallBack);
    }

    public void getBindingState_For_QQ(Map<String, String> mUrl_Map_Params, Consumer<WL_HttpResult<String>> mResultCallBack) {
        service.getBindingState_For_QQ(mUrl_Map_Params, mResultCallBack);
    }

    /**
     * Its callback gets a plain String with no wrapper, unlike the binding-state calls next to it.
     */
    public void getUserInfo_For_QQ(Map<String, String> mUrl_Map_Params, Consumer<String> mResultCallBack) {
        service.getUserInfo_For_QQ(mUrl_Map_Params, mResultCallBack);
    }

    public void getBindingState_For_Weibo(Map<String, String> mUrl_Map_Params, Consumer<WL_HttpResult<String>> mResultCallBack) {
        service.getBindingState_For_Weibo(mUrl_Map_Params, mResultCallBack);
    }

    /**
     * The only login call here whose LoginResult comes wrapped in WL_HttpResult.
     */
    public void Login_From_Mobile_Num(Map<String, String> mUrl_Map_Params, Consumer<WL_HttpResult<LoginResult>> mResultCallBack) {
        service.Login_From_Mobile_Num(mUrl_Map_Params, mResultCallBack);
    }

    /**
     * One of two getSelfUserCard overloads. Passing a map selects this one, which delivers a
     * SimpleUserCard.
     */
    public void getSelfUserCard(Map<String,String> mUrl_Map_Params,Consumer<WL_HttpResult<SimpleUserCard>> mResultCallBack){
        service.getSelfUserCard(mUrl_Map_Params,mResultCallBack);
    }

    /**
     * Java picks the overload at compile time from the arguments, so a call with only a callback
     * lands here and receives a Boolean, not a user card.
     */
    public void getSelfUserCard(Consumer<WL_HttpResult<Boolean>> mResultCallBack){
        service.getSelfUserCard(mResultCallBack);
    }

    /**
     * Like the no-argument getSelfUserCard, but delivers a full UserCard.
     */
    public void getSelfUserCardForThird(Consumer<WL_HttpResult<UserCard>> mResultCallBack){
        service.getSelfUserCardForThird(mResultCallBack);
    }

    /**
     * Forwards to service.getSystemNotice. The short name here differs from the service name.
     */
    public void getSysNotice(Map<String,String> mUrl_Map_Params,Consumer<WL_HttpResult<List<SystemNotice>>> mResultCallBack){
        service.getSystemNotice(mUrl_Map_Params,mResultCallBack);
    }

    /**
     * The three dynamics lists take List<String> parameters and deliver bare lists with no
     * WL_HttpResult.
     */
    public void getDynamicsAttention(List<String> mUrl_List_Params,Consumer<List<DynamicsAttention>> mResultCallBack){
        service.getDynamicsAttention(mUrl_List_Params,mResultCallBack);
    }

    public void getDynamicsNotice(List<String> mUrl_List_Params,Consumer<List<DynamicsNotice>> mResultCallBack){
        service.getDynamicsNotice(mUrl_List_Params,mResultCallBack);
    }

    public void getDynamicsComment(List<String> mUrl_List_Params,Consumer<List<DynamicsComment>> mResultCallBack){
        service.getDynamicsComment(mUrl_List_Params,mResultCallBack);
    }

    /**
     * Takes a Map, unlike the dynamics calls above, but also delivers a bare list.
     */
    public void getMyComment(Map<String,String> mUrl_Map_Params,Consumer<List<MyComment>> mResultCallBack){
        service.getMyComment(mUrl_Map_Params,mResultCallBack);
    }

    /**
     * Takes List<String> parameters like the dynamics calls, but its tag list comes wrapped in
     * WL_HttpResult.
     */
    public void getAllTags_List(List<String> mUrl_List_Params,Consumer<WL_HttpResult<List<Tag>>> mResultCallBack){
        service.getAllTags_List(mUrl_List_Params,mResultCallBack);
    }

    /**
     * Profile updates such as gender, signature and address each take a Map and deliver a String
     * inside WL_HttpResult.
     */
    public void updateGender(Map<String,String> mUrl_Map_Params,Consumer<WL_HttpResult<String>> mResultCallBack){
        service.updateGender(mUrl_Map_Params,mResultCallBack);
    }

    public void updateMySignature(Map<String,String> mUrl_Map_Params,Consumer<WL_HttpResult<String>> mResultCallBack){
        service.updateMySignature(mUrl_Map_Params,mResultCallBack);
    }

    /**
     * Delivers one ProfessionalArticle object, not a list, despite the "List" in the method name.
     */
    public void getProfessionalCommentList_For_Book(HashMap<String, String> mParams, Consumer<WL_HttpResult<ProfessionalArticle>> mResultCallBack) {
        service.getProfessionalCommentList_For_Book(mParams,mResultCallBack);
    }

    /**
     * The ItemType passes through untouched, so the service decides how it shapes the request. The
     * callback receives a list of Comment.
     */
    public void getCommentList_For_Book(HashMap<String, String> mParams, ItemType mItemType, Consumer<WL_HttpResult<List<Comment>>> mResultCallBack) {
        service.getCommentList_For_Book(mParams,mItemType,mResultCallBack);
    }

    /**
     * Same inputs as getCommentList_For_Book, but the callback receives a single Comment instead
     * of a list.
     */
    public void getSubCommentList_For_Book(HashMap<String, String> mParams, ItemType mItemType, Consumer<WL_HttpResult<Comment>> mResultCallBack) {
        service.getSubCommentList_For_Book(mParams,mItemType,mResultCallBack);
    }

    public void updataAddress(Map<String,String> mUrl_Map_Params,Consumer<WL_HttpResult<String>> mResultCallBack){
        service.updataAddress(mUrl_Map_Params,mResultCallBack);
    }

    /**
     * Pairs with bindEmailorPhone below. Both use the same Map and wrapped-String types.
     */
    public void getEmailorPhoneCode(Map<String,String> mUrl_Map_Params,Consumer<WL_HttpResult<String>> mResultCallBack){
        service.getEmailorPhoneCode(mUrl_Map_Params,mResultCallBack);
    }

    public void bindEmailorPhone(Map<String,String> mUrl_Map_Params,Consumer<WL_HttpResult<String>> mResultCallBack){
        service.bindEmailorPhone(mUrl_Map_Params,mResultCallBack);
    }

    public void uploadHeadPic(Map<String,String> mUrl_Map_Params, Consumer<WL_HttpResult<String>> mResultCallBack){
        service.uploadHeadPic(mUrl_Map_Params,mResultCallBack);
    }

    /**
     * The key and file path go through as plain strings. This class neither opens nor checks the
     * file, so a bad path only shows up in the service.
     */
    public void uploadHeadPicFile(String key,String filePath,Consumer<WL_HttpResult<String>> mResultCallBack){
        service.uploadHeadPicFile(key,filePath,mResultCallBack);
    }

    /**
     * Other users' works and recent reads both come back as typed lists inside WL_HttpResult.
     */
    public void getPersonWorks(Map<String,String> mUrl_Map_Params,Consumer<WL_HttpResult<List<OtherWork>>> mResultCallBack){
        service.getPersonWorks(mUrl_Map_Params,mResultCallBack);
    }

    public void getPersonRecentlyRead(Map<String,String> mUrl_Map_Params, Consumer<WL_HttpResult<List<PersonRecentlyBook>>> mResultCallBack){
        service.getPersonRecentlyRead(mUrl_Map_Params,mResultCallBack);
    }

    /**
     * Uses the same two-value BiConsumer as the book-content calls, with SystemNoticeDetail as the
     * first value.
     */
    public void getSystemNoticeDetail(Map<String,String> mUrl_Map_Params, BiConsumer<WL_HttpResult<SystemNoticeDetail>,List<IBaseData>> mResultCallBack){
        service.getSystemNoticeDetail(mUrl_Map_Params,mResultCallBack);
    }

    public void getPersonDynamics(Map<String,String> mUrl_Map_Params,Consumer<WL_HttpResult<List<Dynamics>>> mResultCallBack){
        service.getPersonDynamics(mUrl_Map_Params,mResultCallBack);
    }

    /**
     * The ItemType goes to the service with the map, the same way getCommentList_For_Book passes
     * it.
     */
    public void addComment(HashMap<String,String> mParams,ItemType mItemType,Consumer<WL_HttpResult<String>> mResultCallBack){
        service.addComment(mParams,mItemType,mResultCallBack);
    }

    /**
     * Picks the service method by AdmireType. AdmireType.Comment calls addAdmire_For_Comment, and
     * any other value goes to addAdmire_For_Detail. A null AdmireType also takes the detail
     * branch, because == against a constant is just false for null and throws nothing.
     */
    public void addAdmire(HashMap<String, String> mParams, AdmireType mAdmireType, ItemType mItemType, Consumer<WL_HttpResult<String>> mResultCallBack){
        if (mAdmireType == AdmireType.Comment)
            service.addAdmire_For_Comment(mParams,mItemType,mResultCallBack);
        else
            service.addAdmire_For_Detail(mParams,mItemType,mResultCallBack);
    }

    /**
     * Needs no parameters and delivers the Award list used for rewards.
     */
    public void getRewardItemList(Consumer<WL_HttpResult<List<Award>>> mResultCallBack){
        service.getRewardItemList(mResultCallBack);
    }

    public void getWelcomePage(HashMap<String, String> mParams, Consumer<WL_HttpResult<WelcomePop>> mResultCallBack) {
        service.getWelcomePage(mParams,mResultCallBack);
    }

    /**
     * clearDynamicsCount further down returns only a wrapped String, so counts must be fetched
     * again here to see a change.
     */
    public void getDynamicsCount(Consumer<WL_HttpResult<List<DynamicsCount>>> mResultCallBack){
        service.getDynamicsCount(mResultCallBack);
    }

    /**
     * The callback receives the sent Message inside WL_HttpResult, not just a status string.
     */
    public void sendMessage(HashMap<String, String> mParams, Consumer<WL_HttpResult<Message>> mResultCallBack){
        service.sendMessage(mParams,mResultCallBack);
    }

    /**
     * Sessions and messages come back as bare lists, while sendMessage wraps its result.
     */
    public void getSessionList(Consumer<List<Session>> mResultCallBack){
        service.getSessionList(mResultCallBack);
    }

    public void getMessageList(HashMap<String, String> mParams, Consumer<List<Message>> mResultCallBack){
        service.getMessageList(mParams,mResultCallBack);
    }

    public void clearDynamicsCount(HashMap<String, String> mParams, Consumer<WL_HttpResult<String>> mResultCallBack){
        service.clearDynamicsCount(mParams,mResultCallBack);
    }

    /**
     * getAccountInfo needs no parameters. getAccountInfoDetails below takes a map and returns
     * BillDetailBase entries.
     */
    public void getAccountInfo(Consumer<WL_HttpResult<AccountInfo>> mResultCallBack){
        service.getAccountInfo(mResultCallBack);
    }

    public void getAccountInfoDetails(HashMap<String,String> mParams,Consumer<WL_HttpResult<List<BillDetailBase>>> mResultCallBack){
        service.getAccountInfoDetails(mParams,mResultCallBack);
    }

    /**
     * The three award calls (work, article, media) share one signature and one CommonResult type.
     * Only the service method chosen tells the targets apart.
     */
    public void awardToWork(HashMap<String,String> mParams,Consumer<WL_HttpResult<CommonResult>> mResultCallBack){
        service.awardToWork(mParams,mResultCallBack);
    }

    public void awardToArticle(HashMap<String,String> mParams,Consumer<WL_HttpResult<CommonResult>> mResultCallBack){
        service.awardToArticle(mParams,mResultCallBack);
    }

    public void awardToMedia(HashMap<String,String> mParams,Consumer<WL_HttpResult<CommonResult>> mResultCallBack){
        service.awardToMedia(mParams,mResultCallBack);
    }

    /**
     * The order result comes back as a String inside WL_HttpResult, unlike buyChapter, which uses
     * CommonResult.
     */
    public void generateOrder(HashMap<String,String> mParams,Consumer<WL_HttpResult<String>> mResultCallBack){
        service.generateOrder(mParams,mResultCallBack);
    }

    /**
     * Uses the same CommonResult type as the award calls, so one result handler can serve both.
     */
    public void buyChapter(HashMap<String,String> mParams,Consumer<WL_HttpResult<CommonResult>> mResultCallBack){
        service.buyChapter(mParams,mResultCallBack);
    }

    /**
     * Delivers ChapterCashData for one chapter, chosen by whatever the caller puts in the map.
     */
    public void getChapterCashData_By_ChapterID(HashMap<String,String> mParams,Consumer<WL_HttpResult<ChapterCashData>> mResultCallBack){
        service.getChapterCashData_By_ChapterID(mParams,mResultCallBack);
    }

    /**
     * Delivers a single BookTimeLimit inside WL_HttpResult. It is the last forwarding method and
     * has the same one-line shape as the rest.
     */
    public void getBookTimeLimit(HashMap<String,String> mParams,Consumer<WL_HttpResult<BookTimeLimit>> mResultCallBack){
        service.getBookTimeLimit(mParams,mResultCallBack);
    }
}
