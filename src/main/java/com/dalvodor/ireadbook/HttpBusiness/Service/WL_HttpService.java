/*
 * Wraps the app's server endpoints in one callback-style facade. A method builds its URL in one of
 * three ways: it uses a fixed path, appends path segments, or picks a path by ItemType. It then
 * hands the URL, with any query or form map, to a fresh RequestUtil. Inside the handler, the raw
 * HttpResult body becomes model objects through org.json and Gson, and results go back through the
 * caller's Consumer or BiConsumer, mostly wrapped in WL_HttpResult alongside the HttpResult so
 * callers can check success and read the body or error text. Parse errors are caught; some
 * handlers mark the HttpResult failed with the exception text, others swallow the error and pass
 * on what was built. HTML content fields are split into IBaseData blocks by WL_HttpResultParser.
 */
package com.dalvodor.ireadbook.HttpBusiness.Service;

import com.commonlibrary.litesuits.android.log.Log;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dalvodor.ireadbook.HttpBusiness.Http.HttpResult;
import com.dalvodor.ireadbook.HttpBusiness.Http.RequestUtil;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Declares no fields, so an instance keeps nothing between calls; every method creates its own
 * RequestUtil and its own result objects. That means calls on one instance do not share parsing
 * state and may be issued in any order.
 */
public class WL_HttpService {

    /**
     * Fetches the top-level world view list with a parameterless GET. The result list exists
     * before any parsing, so the callback gets an empty list both when the request failed and when
     * the server sent an empty JSON array.
     */
    public void getWorldViewTypes(Consumer<WL_HttpResult<List<WorldView>>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/WorldViewTypes";
        mRequestUtil.get(mUrl, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<WorldView> mResult = new ArrayList<WorldView>();
                try {
                    // Returning inside try still runs the finally block, so a failed request still
                    // reaches the callback, with an empty list and the HttpResult exactly as
                    // RequestUtil reported it.
                    if (httpResult.getSuccess() == false)
                        return;

                    // The body has to be a top-level JSON array; any other text throws
                    // JSONException here, and the catch below turns that into a failed result.
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        // Each element is turned back into text and mapped by Gson onto the
                        // model's fields; Gson ignores keys the class lacks and leaves absent
                        // fields at their defaults.
                        Gson gson = new Gson();
                        WorldView worldView = gson.fromJson(mJSONObject.toString(), WorldView.class);
                        mResult.add(worldView);
                    }
                } catch (Exception ex) {
                    // Flags the same HttpResult the caller receives as failed and stores the
                    // exception text as its source. Elements parsed before the failure stay in the
                    // list, e.g. an error on the third of five elements delivers a list of two.
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    // With a null callback the parsed list is simply dropped; otherwise the caller
                    // gets a new wrapper that pairs the list with the HttpResult.
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<List<WorldView>>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Same flow as the world view list, but each array element is mapped onto SubWorldView; the
     * request has no parameters, and failure handling matches, including the early return on an
     * unsuccessful request.
     */
    public void getSubWorldViewTypes(Consumer<WL_HttpResult<List<SubWorldView>>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/SubWorldViewTypes";
        mRequestUtil.get(mUrl, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<SubWorldView> mResult = new ArrayList<SubWorldView>();
                try {
                    if (httpResult.getSuccess() == false)
                        return;

                    // As in the world view list, a non-array body throws here and is reported as a
                    // failed result carrying the exception text.
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        SubWorldView worldView = gson.fromJson(mJSONObject.toString(), SubWorldView.class);
                        mResult.add(worldView);
                    }
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<List<SubWorldView>>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Fetches the detail items of world view parts for the given query map. Unlike the plain list
     * calls, each item's HTML content is also broken into display blocks before the list is
     * delivered.
     */
    public void getWorldViewPartsDetails(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<WorldView_Extra_Property_Item>>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/WorldViewPartsDetails";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<WorldView_Extra_Property_Item> mResult = new ArrayList<>();
                try {
                    if (httpResult.getSuccess() == false)
                        return;

                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        WorldView_Extra_Property_Item worldView_extra_property_item = gson.fromJson(mJSONObject.toString(), WorldView_Extra_Property_Item.class);
                        // The raw HTML stays on the item and the parser's block list is stored
                        // beside it, so callers get both the original string and the parsed
                        // blocks; a parser exception stops the loop and marks the whole result
                        // failed.
                        String html = worldView_extra_property_item.getContent();
                        worldView_extra_property_item.setContent_Items(new WL_HttpResultParser().parse(html));
                        mResult.add(worldView_extra_property_item);
                    }
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<List<WorldView_Extra_Property_Item>>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Fetches one WorldViewHistory for the given parameters. The default instance built first is
     * what the caller receives when the request failed or the body could not be mapped.
     */
    public void getWorldViewHistory(HashMap<String, String> mParams, Consumer<WL_HttpResult<WorldViewHistory>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/WorldViewHistory";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WorldViewHistory mResult = new WorldViewHistory();
                try {
                    if (httpResult.getSuccess() == false)
                        return;

                    // The body has to be a JSON object; org.json parses it first, so malformed
                    // text fails here before Gson runs and the default instance is delivered with
                    // a failed HttpResult.
                    JSONObject mJSONObject = new JSONObject(httpResult.getSource());
                    Gson gson = new Gson();
                    mResult = gson.fromJson(mJSONObject.toString(), WorldViewHistory.class);
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<WorldViewHistory>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Fetches the first kind of recommended-book list for the given parameters. The success guard,
     * partial-list behaviour and failure marking match the world view list calls.
     */
    public void getRecommendBooks_1(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<RecommendBook_1>>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/Recommend";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<RecommendBook_1> mResult = new ArrayList<RecommendBook_1>();
                try {
                    if (httpResult.getSuccess() == false)
                        return;

                    // A failed request skips this parse through the guard above; a successful one
                    // whose body is not an array is reported through the catch instead.
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        RecommendBook_1 mItem = gson.fromJson(mJSONObject.toString(), RecommendBook_1.class);
                        mResult.add(mItem);
                    }
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<List<RecommendBook_1>>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Second recommendation list, from its own endpoint, mapped onto RecommendBook_2; the guard
     * and error handling mirror getRecommendBooks_1.
     */
    public void getRecommendBooks_2(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<RecommendBook_2>>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/OtherBooks";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<RecommendBook_2> mResult = new ArrayList<RecommendBook_2>();
                try {
                    if (httpResult.getSuccess() == false)
                        return;

                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        RecommendBook_2 mItem = gson.fromJson(mJSONObject.toString(), RecommendBook_2.class);
                        mResult.add(mItem);
                    }
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<List<RecommendBook_2>>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    //返回其单个标签修改了多少次
    public void getWorldViewItemHistoryModifyCount(HashMap<String, String> mParams, Consumer<WL_HttpResult<String>> mResultCallBack) {
        // Returns the edit count as text rather than a number, so the caller parses it if
        // arithmetic is needed; on a failed request or a bad body the caller receives an empty
        // string.
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PartsDetailsEditCount";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                String mResult = "";
                try {
                    if (httpResult.getSuccess() == false)
                        return;

                    // get() accepts any JSON value and toString() renders it, so {"count":7} and
                    // {"count":"7"} both yield "7"; a missing key throws and is reported as a
                    // failed result.
                    mResult = new JSONObject(httpResult.getSource()).get("count").toString();
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<String>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Lists a world view's extra properties for the given parameters, one WorldView_Extra_Property
     * per array element, with the same guard and partial-list rule as the other list calls.
     */
    public void getWorldView_Extra_Property_List(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<WorldView_Extra_Property>>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/WorldViewParts";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<WorldView_Extra_Property> mResult = new ArrayList<WorldView_Extra_Property>();
                try {
                    if (httpResult.getSuccess() == false)
                        return;

                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        WorldView_Extra_Property mItem = gson.fromJson(mJSONObject.toString(), WorldView_Extra_Property.class);
                        mResult.add(mItem);
                    }
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<List<WorldView_Extra_Property>>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Fetches the index book list. There is no success check, so the body is parsed whatever the
     * request outcome; a failed request whose source is not a JSON array ends in the catch and is
     * reported with the exception text.
     */
    public void getBook_List(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<Book>>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/IndexBooks";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<Book> mResult = new ArrayList<Book>();
                try {
                    // Without a guard, the success flag the caller sees can only change from true
                    // to false here, never the other way round.
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        Book mItem = gson.fromJson(mJSONObject.toString(), Book.class);
                        mResult.add(mItem);
                    }
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<List<Book>>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Parses the same way as getBook_List against a separate endpoint, taking the caller's map as
     * query parameters; the unguarded parse applies here too.
     */
    public void getBooks_For_SubWorldView(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<Book>>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();

        String mUrl = "http://www.bookapp.example/AppApi/GetBookListByUpdate";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<Book> mResult = new ArrayList<Book>();
                try {
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        Book mItem = gson.fromJson(mJSONObject.toString(), Book.class);
                        mResult.add(mItem);
                    }
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<List<Book>>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Fetches a video list from the media index endpoint. The music and cosplay variants hit the
     * same endpoint and differ only in the class Gson maps onto, so the caller's parameters must
     * ask for data matching the chosen type.
     */
    public void getVideo_List_For_More(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<Video>>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/IndexMedia";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<Video> mResult = new ArrayList<Video>();
                try {
                    // No success check precedes the parse; the catch is the only place a failure
                    // is recorded.
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        Video mItem = gson.fromJson(mJSONObject.toString(), Video.class);
                        mResult.add(mItem);
                    }
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<List<Video>>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Derived-media counterpart for videos; it shares its endpoint with the music and cosplay
     * derived variants, which again differ only in the target class.
     */
    public void getVideo_List_For_Derive(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<Video>>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/BookMedia";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<Video> mResult = new ArrayList<Video>();
                try {
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        Video mItem = gson.fromJson(mJSONObject.toString(), Video.class);
                        mResult.add(mItem);
                    }
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<List<Video>>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Music variant of the derived-media list; same endpoint and handling as
     * getVideo_List_For_Derive, mapping elements onto Music instead.
     */
    public void getMusic_List_For_Derive(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<Music>>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/BookMedia";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<Music> mResult = new ArrayList<Music>();
                try {
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        Music mItem = gson.fromJson(mJSONObject.toString(), Music.class);
                        mResult.add(mItem);
                    }
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<List<Music>>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Cosplay variant of the derived-media list; same endpoint and handling, mapping elements onto
     * Cosplay.
     */
    public void getCosplay_List_For_Derive(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<Cosplay>>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/BookMedia";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<Cosplay> mResult = new ArrayList<Cosplay>();
                try {
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        Cosplay mItem = gson.fromJson(mJSONObject.toString(), Cosplay.class);
                        mResult.add(mItem);
                    }
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<List<Cosplay>>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Music variant of the media index list; it differs from getVideo_List_For_More only in the
     * class elements are mapped onto.
     */
    public void getMusic_List_For_More(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<Music>>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/IndexMedia";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<Music> mResult = new ArrayList<Music>();
                try {
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        Music mItem = gson.fromJson(mJSONObject.toString(), Music.class);
                        mResult.add(mItem);
                    }
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<List<Music>>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Cosplay variant of the media index list; same endpoint and parsing as the video and music
     * index lists.
     */
    public void getCosplay_List_For_More(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<Cosplay>>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/IndexMedia";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<Cosplay> mResult = new ArrayList<Cosplay>();
                try {
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        Cosplay mItem = gson.fromJson(mJSONObject.toString(), Cosplay.class);
                        mResult.add(mItem);
                    }
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<List<Cosplay>>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    //返回图书简介
    public void getBookIntrodution(HashMap<String, String> mParams, Consumer<WL_HttpResult<BookIntrodution>> mResultCallBack) {
        // Fetches one introduction object. There is no success check, so a failed request's source
        // goes straight to Gson, and if mapping throws the caller keeps the default
        // BookIntrodution.
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/BookDesc";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                // Logs the raw body at error level under the Reader tag before parsing, so the
                // server reply is visible even when mapping fails.
                Log.e("Reader", "initData-1:" + httpResult.getSource());
                BookIntrodution mResult = new BookIntrodution();
                try {
                    Gson gson = new Gson();
                    // The whole body goes to Gson without an org.json pre-parse; text Gson cannot
                    // map throws a syntax exception, which the catch records as failure.
                    mResult = gson.fromJson(httpResult.getSource(), BookIntrodution.class);
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<BookIntrodution>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    //返回图书目录
    public void getBookCatalogue_List(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<BookCatalogueItem>>> mResultCallBack) {
        // Fetches a book's chapter list as catalogue items in the order the array gives them; no
        // success check is made before parsing.
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/ChapterList";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<BookCatalogueItem> mResult = new ArrayList<BookCatalogueItem>();
                try {
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        BookCatalogueItem mItem = gson.fromJson(mJSONObject.toString(), BookCatalogueItem.class);
                        mResult.add(mItem);
                    }
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<List<BookCatalogueItem>>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Appends each list entry as a path segment: entries "12" and "3" add "/12/3", and an empty
     * list leaves the base path as it is. The caller gets the raw body text without any parsing.
     */
    public void getProfissionalArcticle(List<String> mUrl_List_Params, Consumer<String> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/BookArticleList";
        String mParams = "";
        for (String mItem : mUrl_List_Params)
            mParams += ("/" + mItem);
        mUrl += mParams;
        mRequestUtil.get(mUrl, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                // No success check or parsing: whatever RequestUtil stored as source, including
                // failure text, is handed to the callback as is.
                String mResult = httpResult.getSource();
                if (mResultCallBack != null)
                    mResultCallBack.accept(mResult);
            }
        });
    }

    /**
     * Fetches one article by query parameters and, after Gson mapping, splits its HTML content
     * into display blocks stored on the same object.
     */
    public void getProfessionalArticleContent(HashMap<String, String> mParams, Consumer<WL_HttpResult<ProfessionalArticleDetail>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/BookArticle";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                ProfessionalArticleDetail mResult = new ProfessionalArticleDetail();
                try {
                    JSONObject mJSONObject = new JSONObject(httpResult.getSource());
                    Gson gson = new Gson();
                    mResult = gson.fromJson(mJSONObject.toString(), ProfessionalArticleDetail.class);
                    // Runs only once Gson produced an object; if the parser throws, the result is
                    // marked failed but the mapped detail is still delivered without blocks.
                    mResult.setBaseData(new WL_HttpResultParser().parse(mResult.getContent()));
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<ProfessionalArticleDetail>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Fetches chapter content by chapter number. The callback receives two things: the wrapped
     * chapter record and the blocks parsed from its HTML content.
     */
    public void getBookContent_By_ChapterNo(HashMap<String, String> mParams, BiConsumer<WL_HttpResult<BookContent_From_ChapterNo>, List<IBaseData>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/ChatperShowByNo";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                BookContent_From_ChapterNo mBookContent_From_ChapterNo = null;
                List<IBaseData> mResult = new ArrayList<IBaseData>();
                try {
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    //只取第一个章节
                    if (mJSONArray.length() > 0) {
                        // Only index 0 is read, so extra chapters in the array are ignored.
                        JSONObject mJSONObject = mJSONArray.getJSONObject(0);
                        Gson gson = new Gson();
                        mBookContent_From_ChapterNo = gson.fromJson(mJSONObject.toString(), BookContent_From_ChapterNo.class);
                    }
                    // With an empty array the chapter stays null and this call throws; the catch
                    // reports failure and the caller receives a null chapter with an empty block
                    // list.
                    String html = mBookContent_From_ChapterNo.getContent();
                    // The parser output replaces the empty list created above, so the second
                    // callback argument holds the rendered chapter body.
                    mResult = new WL_HttpResultParser().parse(html);
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    // Both arguments are passed even on failure, so the BiConsumer must check the
                    // HttpResult before trusting either one.
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<BookContent_From_ChapterNo>().setResult(mBookContent_From_ChapterNo).setHttpResult(httpResult), mResult);
                }
            }
        });
    }

    /**
     * Same flow as the by-number variant but addressed by chapter id and mapped onto
     * BookContent_From_ChapterID; only the first array element is used.
     */
    public void getBookContent_By_ChapterID(HashMap<String, String> mParams, BiConsumer<WL_HttpResult<BookContent_From_ChapterID>, List<IBaseData>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/ChapterShow";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                BookContent_From_ChapterID mBookContentFromChapterID = null;
                List<IBaseData> mResult = new ArrayList<IBaseData>();
                try {

                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    //只取第一个章节
                    if (mJSONArray.length() > 0) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(0);
                        Gson gson = new Gson();
                        mBookContentFromChapterID = gson.fromJson(mJSONObject.toString(), BookContent_From_ChapterID.class);
                    }
                    // An empty array again leaves the record null, so this line throws and the
                    // caller gets a failed result, a null record and no blocks.
                    String html = mBookContentFromChapterID.getContent();
                    mResult = new WL_HttpResultParser().parse(html);
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<BookContent_From_ChapterID>().setResult(mBookContentFromChapterID).setHttpResult(httpResult), mResult);
                }
            }
        });
    }

    /**
     * Media content arrives as a single JSON object rather than an array; its HTML content is
     * parsed into blocks, and the BiConsumer receives the record and the block list.
     */
    public void getMediaContent_By_MediaID(HashMap<String, String> mParams, BiConsumer<WL_HttpResult<MeidaContent_From_MediaID>, List<IBaseData>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/MediaShow";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                MeidaContent_From_MediaID mMeidaContent_From_MediaID = null;
                List<IBaseData> mResult = new ArrayList<IBaseData>();
                try {
                    JSONObject mJSONObject = new JSONObject(httpResult.getSource());
                    Gson gson = new Gson();
                    mMeidaContent_From_MediaID = gson.fromJson(mJSONObject.toString(), MeidaContent_From_MediaID.class);
                    String html = mMeidaContent_From_MediaID.getContent();
                    // If the body parses but the parser throws, the record is still delivered
                    // while the block list stays empty and the result is marked failed.
                    mResult = new WL_HttpResultParser().parse(html);
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<MeidaContent_From_MediaID>().setResult(mMeidaContent_From_MediaID).setHttpResult(httpResult), mResult);
                }
            }
        });
    }

    /**
     * Search results for the query map, mapped element by element onto SearchResultItem with no
     * success check before parsing.
     */
    public void getSearchResult_List(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<SearchResultItem>>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/Search";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<SearchResultItem> mResult = new ArrayList<SearchResultItem>();
                try {
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        SearchResultItem mItem = gson.fromJson(mJSONObject.toString(), SearchResultItem.class);
                        mResult.add(mItem);
                    }
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<List<SearchResultItem>>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Hot search terms arrive as one string under "content" joined by a bar, and each piece
     * becomes an item carrying only a name.
     */
    public void getSearchHotItem_List(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<SearchHotItem>>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/HotSearch";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<SearchHotItem> mResult = new ArrayList<SearchHotItem>();
                try {
                    // split takes a regular expression, so the bar is escaped: "a|b|c" gives three
                    // items, and since trailing empty pieces are dropped, "a|b|" gives two.
                    String[] mArrays = new JSONObject(httpResult.getSource()).getString("content").split("\\|");
                    for (String mStr : mArrays) {
                        SearchHotItem mItem = new SearchHotItem().setName(mStr);
                        mResult.add(mItem);
                    }
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<List<SearchHotItem>>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    //测试
    public void test(String mfunc, List<String> mUrl_List_Params, Consumer<String> mResultCallBack) {
        // Generic probe call: the function name and list entries form the path, e.g. mfunc
        // "Search" with entries "x" and "y" becomes the base plus "Search/x/y", and the raw body
        // comes back unparsed.
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/" + mfunc;
        String mParams = "";
        for (String mItem : mUrl_List_Params)
            mParams += ("/" + mItem);
        mUrl += mParams;
        mRequestUtil.get(mUrl, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                // As in getProfissionalArcticle, failure text from RequestUtil is passed through
                // unchanged, since there is no success check.
                String mResult = httpResult.getSource();
                if (mResultCallBack != null)
                    mResultCallBack.accept(mResult);
            }
        });
    }

    /**
     * Fetches the reading history as a bare list with no wrapper, so a failed request or an
     * unparsable body reaches the caller as an empty or partial history.
     */
    public void getRecentlyRead(Consumer<List<RecentlyReadBook>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/BookReadHistory";
        String mParams = "";
        mUrl += mParams;
        mRequestUtil.get(mUrl, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<RecentlyReadBook> mResult = new ArrayList<RecentlyReadBook>();
                try {
                    // Parse errors are swallowed below, so the success flag on the HttpResult is
                    // never consulted or changed by this method.
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        RecentlyReadBook mItem = gson.fromJson(mJSONObject.toString(), RecentlyReadBook.class);
                        mResult.add(mItem);
                    }
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult);
                }
            }
        });
    }

    /**
     * Fetches the bookshelf as a bare list; as with the reading history, errors are swallowed and
     * the caller sees only the items parsed before any failure.
     */
    public void getCollectionBook(Consumer<List<CollectionBook>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/BookShelves";
        mRequestUtil.get(mUrl, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<CollectionBook> mResult = new ArrayList<CollectionBook>();
                try {
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        CollectionBook mItem = gson.fromJson(mJSONObject.toString(), CollectionBook.class);
                        mResult.add(mItem);
                    }
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult);
                }
            }
        });
    }

    /**
     * Removes shelf entries by posting the map through RequestUtil.post. The wrapper is a raw
     * type, so a CommonResult can be attached without generic checks.
     */
    public void deleteCollectionBook(Map<String, String> mUrl_List_Params, Consumer<WL_HttpResult<String>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/ajax_delete";
        mRequestUtil.post(mUrl, mUrl_List_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult wl_httpResult = new WL_HttpResult<>();
                try {
                    // Only a successful response is mapped; otherwise the wrapper carries just the
                    // HttpResult and no CommonResult.
                    if (httpResult.getSuccess()) {
                        String source = httpResult.getSource();
                        Gson gson = new Gson();
                        CommonResult commonResult = gson.fromJson(source, CommonResult.class);
                        wl_httpResult.setHttpResult(httpResult).setCommonResult(commonResult);
                    }
                } catch (Exception ex) {

                } finally {
                    // setHttpResult runs again here so the HttpResult is attached even when the
                    // success branch was skipped or Gson threw.
                    if (mResultCallBack != null)
                        mResultCallBack.accept(wl_httpResult.setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Adds a book to the shelf with a GET carrying the map as query parameters; the reply is
     * mapped to CommonResult without a success check, and a mapping error leaves CommonResult
     * unset with no failure recorded.
     */
    public void addCollectionBook(Map<String, String> mUrl_List_Params, Consumer<WL_HttpResult<String>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/user/ajax_get_bookshelf";
        mRequestUtil.get(mUrl, mUrl_List_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult wl_httpResult = new WL_HttpResult<>();
                try {
                    String source = httpResult.getSource();
                    Gson gson = new Gson();
                    CommonResult commonResult = gson.fromJson(source, CommonResult.class);
                    wl_httpResult.setCommonResult(commonResult);
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(wl_httpResult.setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Sends the map to a shelf endpoint with a GET and wraps the CommonResult reply; handling is
     * identical to addCollectionBook, including the silent catch.
     */
    public void zhiDing(Map<String, String> mUrl_List_Params, Consumer<WL_HttpResult<String>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/Bookshelf/ajax_zhiding";
        mRequestUtil.get(mUrl, mUrl_List_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult wl_httpResult = new WL_HttpResult<>();
                try {
                    String source = httpResult.getSource();
                    Gson gson = new Gson();
                    CommonResult commonResult = gson.fromJson(source, CommonResult.class);
                    wl_httpResult.setCommonResult(commonResult);
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(wl_httpResult.setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Counterpart of zhiDing on a second shelf endpoint; same GET, same CommonResult mapping and
     * the same silent handling of mapping errors.
     */
    public void quitzhiDing(Map<String, String> mUrl_List_Params, Consumer<WL_HttpResult<String>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/Bookshelf/ajax_cancel_top";
        mRequestUtil.get(mUrl, mUrl_List_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult wl_httpResult = new WL_HttpResult<>();
                try {
                    String source = httpResult.getSource();
                    Gson gson = new Gson();
                    CommonResult commonResult = gson.fromJson(source, CommonResult.class);
                    wl_httpResult.setCommonResult(commonResult);
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(wl_httpResult.setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Reads an unread-message count from the "num" key of a JSON object. The callback is invoked
     * after the try block, so it runs with an empty string when the body is missing, not an
     * object, or lacks the key.
     */
    public void getNotReadMessageCnt(Consumer<String> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/NewMessageCount";
        mRequestUtil.get(mUrl, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                String source = httpResult.getSource();
                String cnt = "";
                try {
                    cnt = new JSONObject(source).getString("num");
                } catch (Exception ex) {

                }
                if (mResultCallBack != null)
                    mResultCallBack.accept(cnt);
            }
        });
    }

    /**
     * Same extraction as getNotReadMessageCnt against the system-news count endpoint; the caller
     * again gets the count as text, or an empty string when it cannot be read.
     */
    public void getNotReadSysMessageCnt(Consumer<String> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/NewsCount";
        mRequestUtil.get(mUrl, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                String source = httpResult.getSource();
                String cnt = "";
                try {
                    cnt = new JSONObject(source).getString("num");
                } catch (Exception ex) {

                }
                if (mResultCallBack != null)
                    mResultCallBack.accept(cnt);
            }
        });
    }

    /**
     * Fetches followed users as a bare list of Attention items; errors are swallowed, so a failure
     * looks like an empty or shorter list.
     */
    public void getAttention(Consumer<List<Attention>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/Follows";
        mRequestUtil.get(mUrl, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<Attention> mResult = new ArrayList<Attention>();
                try {
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        Attention mItem = gson.fromJson(mJSONObject.toString(), Attention.class);
                        mResult.add(mItem);
                    }
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult);
                }
            }
        });
    }

    //添加关注
    public void addAttention(Map<String, String> mUrl_Map_Params, Consumer<WL_HttpResult<String>> mResultCallBack) {
        // Posts the map to follow a user. Unlike cancelAttention, it maps the reply without a
        // success check and records mapping errors by marking the result failed.
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/ajax_follow";

        mRequestUtil.post(mUrl, mUrl_Map_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult wl_httpResult = new WL_HttpResult<>();

                // Attached before parsing so the wrapper carries the HttpResult even if Gson
                // throws; the later calls set the same object again.
                wl_httpResult.setHttpResult(httpResult);
                try {
                    Gson gson = new Gson();
                    CommonResult commonResult = gson.fromJson(httpResult.getSource(), CommonResult.class);
                    wl_httpResult.setHttpResult(httpResult).setCommonResult(commonResult);
                } catch (Exception ex) {
                    // A failed request's source is usually not CommonResult JSON, so this branch
                    // replaces it with the exception text and the caller sees success false.
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(wl_httpResult.setHttpResult(httpResult));
                }
            }
        });
    }

    //取消关注
    public void cancelAttention(Map<String, String> mUrl_Map_Params, Consumer<WL_HttpResult<String>> mResultCallBack) {
        // Posts the map to stop following; the reply is mapped only when the request succeeded,
        // and mapping errors are dropped without changing the HttpResult.
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/ajax_cancel_follow";
        mRequestUtil.post(mUrl, mUrl_Map_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult wl_httpResult = new WL_HttpResult<>();
                try {
                    if (httpResult.getSuccess()) {
                        String source = httpResult.getSource();
                        Gson gson = new Gson();
                        CommonResult commonResult = gson.fromJson(source, CommonResult.class);
                        wl_httpResult.setHttpResult(httpResult).setCommonResult(commonResult);
                    }
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(wl_httpResult.setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Fetches system notices for the given parameters. Errors are swallowed, so the HttpResult
     * keeps its original success flag while the list may be empty or partial.
     */
    public void getSystemNotice(Map<String, String> mUrl_Map_Params, Consumer<WL_HttpResult<List<SystemNotice>>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/NewsList";
        mRequestUtil.get(mUrl, mUrl_Map_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<List<SystemNotice>> wl_httpResult = new WL_HttpResult<>();
                List<SystemNotice> mResult = new ArrayList<SystemNotice>();
                try {
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        SystemNotice mItem = gson.fromJson(mJSONObject.toString(), SystemNotice.class);
                        mResult.add(mItem);
                    }
                } catch (Exception ex) {

                } finally {
                    // The HttpResult and list are set on the same wrapper in this order, on both
                    // the normal and the error path.
                    if (mResultCallBack != null)
                        mResultCallBack.accept(wl_httpResult.setHttpResult(httpResult).setResult(mResult));
                }
            }
        });
    }

    /**
     * Fetches the activity of followed users as a bare list; failures produce an empty or partial
     * list with no indication to the caller.
     */
    public void getDynamicsAttention(List<String> mUrl_List_Params, Consumer<List<DynamicsAttention>> mResultCallBack) {

        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/MyFollows";
        mRequestUtil.get(mUrl, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<DynamicsAttention> mResult = new ArrayList<DynamicsAttention>();
                try {
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        DynamicsAttention mItem = gson.fromJson(mJSONObject.toString(), DynamicsAttention.class);
                        mResult.add(mItem);
                    }
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult);
                }
            }
        });
    }

    //发送验证码
    public void SendMessageCode(Map<String, String> mUrl_Map_Params, Consumer<LoginResult> mResultCallBack) {
        // Posts the map and hands back the reply mapped onto LoginResult directly. On any failure
        // the caller gets the default LoginResult built before parsing and has no HttpResult to
        // inspect.
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/mobile_code";

        mRequestUtil.post(mUrl, mUrl_Map_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {

                LoginResult mResult = new LoginResult();
                try {
                    // The body is checked as a JSON object by org.json before Gson maps it; either
                    // step failing leaves the default instance in place.
                    JSONObject mJSONObject = new JSONObject(httpResult.getSource());
                    Gson gson = new Gson();
                    mResult = gson.fromJson(mJSONObject.toString(), LoginResult.class);
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult);
                }
            }
        });
    }

    //注册
    public void Register_From_Mobile_Num(Map<String, String> mUrl_Map_Params, Consumer<LoginResult> mResultCallBack) {
        // Registration uses the same delivery as SendMessageCode: a bare LoginResult, the default
        // instance when the reply cannot be parsed.
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/ajax_insert";

        mRequestUtil.post(mUrl, mUrl_Map_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {

                LoginResult mResult = new LoginResult();
                try {
                    JSONObject mJSONObject = new JSONObject(httpResult.getSource());
                    Gson gson = new Gson();
                    mResult = gson.fromJson(mJSONObject.toString(), LoginResult.class);
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult);
                }
            }
        });
    }

    //获取微信绑定状态
    public void getBindingState_For_Weixin(Map<String, String> mUrl_Map_Params, Consumer<WL_HttpResult<String>> mResultCallBack) {
        // Delivers both the raw body and its CommonResult mapping. mResult is assigned before Gson
        // runs, so after a mapping error the wrapper's result still holds the original body while
        // the HttpResult source holds the exception text.
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/WeixinCallBack";
        mRequestUtil.post(mUrl, mUrl_Map_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<String> mFinalResult = new WL_HttpResult<>();
                String mResult = "";
                try {
                    mResult = httpResult.getSource();
                    Gson gson = new Gson();
                    CommonResult commonResult = gson.fromJson(mResult, CommonResult.class);
                    mFinalResult.setCommonResult(commonResult);
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null) {
                        // Result and HttpResult are attached here rather than in the try, so they
                        // are present on both the success and the failure path.
                        mFinalResult.setResult(mResult).setHttpResult(httpResult);
                        mResultCallBack.accept(mFinalResult);
                    }
                }
            }
        });
    }

    //获取QQ绑定状态
    public void getBindingState_For_QQ(Map<String, String> mUrl_Map_Params, Consumer<WL_HttpResult<String>> mResultCallBack) {
        // Same shape as the first binding-state call against another callback endpoint: raw body
        // as result, CommonResult when it maps, failure text in the HttpResult otherwise.
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/QQCallback";
        mRequestUtil.post(mUrl, mUrl_Map_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<String> mFinalResult = new WL_HttpResult<>();
                String mResult = "";
                try {
                    mResult = httpResult.getSource();
                    Gson gson = new Gson();
                    CommonResult commonResult = gson.fromJson(mResult, CommonResult.class);
                    mFinalResult.setCommonResult(commonResult);
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null) {
                        mFinalResult.setResult(mResult).setHttpResult(httpResult);
                        mResultCallBack.accept(mFinalResult);
                    }
                }
            }
        });
    }

    //通过电话号码为第三方登录绑定用户信息
    public void bindUserInfo_By_MobileNum(Map<String, String> mUrl_Map_Params, Consumer<WL_HttpResult<String>> mResultCallBack) {
        // Binds third-party login data to a phone number by posting the map; reply handling is
        // identical to the binding-state calls, so the raw body survives a mapping error.
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/ajax_bound_store";
        mRequestUtil.post(mUrl, mUrl_Map_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<String> mFinalResult = new WL_HttpResult<>();
                String mResult = "";
                try {
                    mResult = httpResult.getSource();
                    Gson gson = new Gson();
                    CommonResult commonResult = gson.fromJson(mResult, CommonResult.class);
                    mFinalResult.setCommonResult(commonResult);
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null) {
                        mFinalResult.setResult(mResult).setHttpResult(httpResult);
                        mResultCallBack.accept(mFinalResult);
                    }
                }
            }
        });
    }

    /**
     * Queries an external user-info service with the map as query parameters. The body is
     * round-tripped through JSONObject, so only a valid JSON object passes, re-serialized by
     * org.json; anything else yields an empty string.
     */
    public void getUserInfo_For_QQ(Map<String, String> mUrl_Map_Params, Consumer<String> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "https://graph.qq.com/user/get_user_info";
        mRequestUtil.get(mUrl, mUrl_Map_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {

                String mResult = new String();
                try {
                    JSONObject mJSONObject = new JSONObject(httpResult.getSource());
                    // org.json writes the object back to text, so key order and spacing may differ
                    // from the server's original body.
                    mResult = mJSONObject.toString();
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult);
                }
            }
        });
    }

    //获取微博绑定状态
    public void getBindingState_For_Weibo(Map<String, String> mUrl_Map_Params, Consumer<WL_HttpResult<String>> mResultCallBack) {
        // Third binding-state call, same handling: raw body kept as the result, CommonResult
        // attached when the body maps, exception text in the HttpResult when it does not.
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/SinaCallBack";
        mRequestUtil.post(mUrl, mUrl_Map_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<String> mFinalResult = new WL_HttpResult<>();
                String mResult = "";
                try {
                    mResult = httpResult.getSource();
                    Gson gson = new Gson();
                    CommonResult commonResult = gson.fromJson(mResult, CommonResult.class);
                    mFinalResult.setCommonResult(commonResult);
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null) {
                        mFinalResult.setResult(mResult).setHttpResult(httpResult);
                        mResultCallBack.accept(mFinalResult);
                    }
                }
            }
        });
    }

    /**
     * Logs in by phone with the posted map. Only a successful request is parsed, so a failed one
     * yields the default LoginResult together with the HttpResult unchanged.
     */
    public void Login_From_Mobile_Num(Map<String, String> mUrl_Map_Params, Consumer<WL_HttpResult<LoginResult>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/dologin";

        mRequestUtil.post(mUrl, mUrl_Map_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {

                LoginResult mResult = new LoginResult();

                try {
                    // Skipping parsing on failure keeps RequestUtil's own error source intact
                    // instead of overwriting it with a JSON error.
                    if (httpResult.getSuccess()) {
                        JSONObject mJSONObject = new JSONObject(httpResult.getSource());
                        Gson gson = new Gson();
                        mResult = gson.fromJson(mJSONObject.toString(), LoginResult.class);
                    }
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<LoginResult>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Fetches user data with no parameters into a UserCard; parsing runs only on success, and a
     * mapping error marks the result failed while the default card is delivered.
     */
    public void updateSelfUserCard(Consumer<WL_HttpResult<UserCard>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/UserData";
        mRequestUtil.get(mUrl, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                UserCard mResult = new UserCard();
                try {
                    if (httpResult.getSuccess()) {
                        JSONObject mJSONObject = new JSONObject(httpResult.getSource());
                        Gson gson = new Gson();
                        mResult = gson.fromJson(mJSONObject.toString(), UserCard.class);
                    }
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<UserCard>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * This overload takes a parameter map, calls a different endpoint from the parameterless ones
     * and maps onto SimpleUserCard; there is no success check before parsing.
     */
    public void getSelfUserCard(Map<String, String> mUrl_Map_Params, Consumer<WL_HttpResult<SimpleUserCard>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/OtherUserData";
        mRequestUtil.get(mUrl, mUrl_Map_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {

                SimpleUserCard mResult = new SimpleUserCard();
                try {
                    JSONObject mJSONObject = new JSONObject(httpResult.getSource());
                    Gson gson = new Gson();
                    mResult = gson.fromJson(mJSONObject.toString(), SimpleUserCard.class);
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<SimpleUserCard>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Uses the same endpoint as updateSelfUserCard but only reports whether the body is a
     * non-empty JSON object: "{}" gives false, {"a":1} gives true, and text that is not a JSON
     * object gives false with the result marked failed.
     */
    public void getSelfUserCard(Consumer<WL_HttpResult<Boolean>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/UserData";
        mRequestUtil.get(mUrl, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {

                Boolean mResult = false;
                try {
                    JSONObject mJSONObject = new JSONObject(httpResult.getSource());
                    if (mJSONObject.length() == 0) {
                        mResult = false;
                    } else {
                        mResult = true;
                    }
                } catch (Exception ex) {
                    mResult = false;
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<Boolean>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Same request and success guard as updateSelfUserCard, with the card's id then taken from the
     * "id_field" key of the same JSON object.
     */
    public void getSelfUserCardForThird(Consumer<WL_HttpResult<UserCard>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/UserData";
        mRequestUtil.get(mUrl, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                UserCard mResult = new UserCard();
                try {
                    if (httpResult.getSuccess()) {
                        JSONObject mJSONObject = new JSONObject(httpResult.getSource());
                        Gson gson = new Gson();
                        mResult = gson.fromJson(mJSONObject.toString(), UserCard.class);
                        // The id is overwritten with the text form of the id_field value, whatever
                        // its JSON type. If the key is missing, get throws, the result is marked
                        // failed, and the caller still receives the card Gson already mapped.
                        mResult.id = mJSONObject.get("id_field").toString();
                    }
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<UserCard>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Fetches notices as a bare list; mapping errors are swallowed, so the caller receives only
     * the elements parsed before any failure.
     */
    public void getDynamicsNotice(List<String> mUrl_List_Params, Consumer<List<DynamicsNotice>> mResultCallBack) {

        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/Notice";
        String mParams = "";
        mUrl += mParams;
        mRequestUtil.get(mUrl, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<DynamicsNotice> mResult = new ArrayList<DynamicsNotice>();
                try {
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        DynamicsNotice mItem = gson.fromJson(mJSONObject.toString(), DynamicsNotice.class);
                        mResult.add(mItem);
                    }
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult);
                }
            }
        });
    }

    /**
     * Fetches DynamicsComment items as a bare list with no wrapper; failures are invisible to the
     * caller apart from a shorter or empty list.
     */
    public void getDynamicsComment(List<String> mUrl_List_Params, Consumer<List<DynamicsComment>> mResultCallBack) {

        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/MyComment";
        mRequestUtil.get(mUrl, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<DynamicsComment> mResult = new ArrayList<DynamicsComment>();
                try {
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        DynamicsComment mItem = gson.fromJson(mJSONObject.toString(), DynamicsComment.class);
                        mResult.add(mItem);
                    }
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult);
                }
            }
        });
    }

    /**
     * Fetches MyComment items using the map as query parameters, delivered as a bare list with
     * errors swallowed.
     */
    public void getMyComment(Map<String, String> mUrl_Map_Params, Consumer<List<MyComment>> mResultCallBack) {

        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/MyArticleList";
        mRequestUtil.get(mUrl, mUrl_Map_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<MyComment> mResult = new ArrayList<MyComment>();
                try {
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        MyComment mItem = gson.fromJson(mJSONObject.toString(), MyComment.class);
                        mResult.add(mItem);
                    }
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult);
                }
            }
        });
    }

    /**
     * Builds path segments from the list like getProfissionalArcticle, e.g. entries "a" and "b"
     * add "/a/b", but maps the array onto Tag objects and reports parse errors through the
     * wrapper.
     */
    public void getAllTags_List(List<String> mUrl_List_Params, Consumer<WL_HttpResult<List<Tag>>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/AllTags";
        String mParams = "";
        for (String mItem : mUrl_List_Params)
            mParams += ("/" + mItem);
        mUrl += mParams;
        mRequestUtil.get(mUrl, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<Tag> mResult = new ArrayList<Tag>();
                try {
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        Tag mItem = gson.fromJson(mJSONObject.toString(), Tag.class);
                        mResult.add(mItem);
                    }
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<List<Tag>>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Fetches a book's article list as one ProfessionalArticle object using query parameters,
     * whereas getProfissionalArcticle puts parameters in the path and returns raw text. The result
     * starts as null, so any failure delivers null.
     */
    public void getProfessionalCommentList_For_Book(HashMap<String, String> mParams, Consumer<WL_HttpResult<ProfessionalArticle>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/BookArticleList";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                ProfessionalArticle mResult = null;
                try {
                    JSONObject mJSONObject = new JSONObject(httpResult.getSource());
                    Gson gson = new Gson();
                    mResult = gson.fromJson(mJSONObject.toString(), ProfessionalArticle.class);
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<ProfessionalArticle>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Picks the comment-list endpoint by item type and maps the array onto Comment objects,
     * reporting parse errors through the wrapper.
     */
    public void getCommentList_For_Book(HashMap<String, String> mParams, ItemType mItemType, Consumer<WL_HttpResult<List<Comment>>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl;
        // Enum constants compare by identity: Book and ProfessionalArticle get their own
        // endpoints, and any other value, including null, falls through to the media endpoint.
        if (mItemType == ItemType.Book)
            mUrl = "http://www.bookapp.example/AppApi/BookCommentList";
        else if (mItemType == ItemType.ProfessionalArticle)
            mUrl = "http://www.bookapp.example/AppApi/ArticleCommentList";
        else
            mUrl = "http://www.bookapp.example/AppApi/MediaCommentList";

        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<Comment> mResult = new ArrayList<Comment>();
                try {
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        Comment mItem = gson.fromJson(mJSONObject.toString(), Comment.class);
                        mResult.add(mItem);
                    }
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<List<Comment>>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Fetches one comment object from a show endpoint chosen by the same three-way rule: Book,
     * ProfessionalArticle, or everything else including null.
     */
    public void getSubCommentList_For_Book(HashMap<String, String> mParams, ItemType mItemType, Consumer<WL_HttpResult<Comment>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl;
        if (mItemType == ItemType.Book)
            mUrl = "http://www.bookapp.example/AppApi/BookCommentShow";
        else if (mItemType == ItemType.ProfessionalArticle)
            mUrl = "http://www.bookapp.example/AppApi/ArticleCommentShow";
        else
            mUrl = "http://www.bookapp.example/AppApi/MediaCommentShow";

        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                Comment mResult = new Comment();
                try {

                    // The body must be a single JSON object; on failure the default Comment
                    // constructed above is delivered with a failed HttpResult.
                    JSONObject mJSONObject = new JSONObject(httpResult.getSource());
                    Gson gson = new Gson();
                    mResult = gson.fromJson(mJSONObject.toString(), Comment.class);
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<Comment>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Posts a new comment to the endpoint picked by item type. The wrapper is created before the
     * request and captured by the handler; it carries the raw body text, not a parsed
     * CommonResult.
     */
    public void addComment(HashMap<String, String> mParams, ItemType mItemType, Consumer<WL_HttpResult<String>> mResultCallBack) {
        WL_HttpResult<String> mFinalResult = new WL_HttpResult<>();
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl;
        if (mItemType == ItemType.Book)
            mUrl = "http://www.bookapp.example/AppApi/PassportApi/BookComment";
        else if (mItemType == ItemType.ProfessionalArticle)
            mUrl = "http://www.bookapp.example/AppApi/PassportApi/ArticleComment";
        else
            mUrl = "http://www.bookapp.example/AppApi/PassportApi/MultimediaComment";

        mRequestUtil.post(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                String mResult = "";
                try {
                    // Reading the source cannot normally throw, so the catch here mainly keeps
                    // this handler's shape consistent with its siblings.
                    mResult = httpResult.getSource();
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mFinalResult.setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Posts a like for a comment to the endpoint picked by item type; the raw body becomes the
     * result and, when it maps, a CommonResult is attached to the captured wrapper.
     */
    public void addAdmire_For_Comment(HashMap<String, String> mParams, ItemType mItemType, Consumer<WL_HttpResult<String>> mResultCallBack) {
        WL_HttpResult<String> mFinalResult = new WL_HttpResult<>();
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl;
        if (mItemType == ItemType.Book)
            mUrl = "http://www.bookapp.example/AppApi/PassportApi/BookCommentLike";
        else if (mItemType == ItemType.ProfessionalArticle)
            mUrl = "http://www.bookapp.example/AppApi/PassportApi/ArticleCommentLike";
        else
            mUrl = "http://www.bookapp.example/AppApi/PassportApi/MultimediaCommentLike";

        mRequestUtil.post(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                String mResult = "";
                try {
                    mResult = httpResult.getSource();
                    Gson gson = new Gson();
                    CommonResult commonResult = gson.fromJson(mResult, CommonResult.class);
                    mFinalResult.setCommonResult(commonResult);
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mFinalResult.setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Likes a detail item: book likes go through a GET to a path outside the API prefix, while
     * article and media likes use POST. All three handlers fill the same captured wrapper the same
     * way.
     */
    public void addAdmire_For_Detail(HashMap<String, String> mParams, ItemType mItemType, Consumer<WL_HttpResult<String>> mResultCallBack) {
        WL_HttpResult<String> mFinalResult = new WL_HttpResult<>();
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl;
        if (mItemType == ItemType.Book) {
            // The book branch differs from the others in both path and HTTP method, so its
            // parameters travel in the query string rather than through post.
            mUrl = "http://www.bookapp.example/ajax_chapter_like";

            mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
                @Override
                public void accept(HttpResult httpResult) throws Exception {
                    String mResult = "";
                    try {
                        mResult = httpResult.getSource();
                        Gson gson = new Gson();
                        CommonResult commonResult = gson.fromJson(mResult, CommonResult.class);
                        mFinalResult.setCommonResult(commonResult);
                    } catch (Exception ex) {
                        httpResult.setSuccess(false).setSource(ex.toString());
                    } finally {
                        if (mResultCallBack != null)
                            mResultCallBack.accept(mFinalResult.setResult(mResult).setHttpResult(httpResult));
                    }
                }
            });
        } else if (mItemType == ItemType.ProfessionalArticle) {
            // The article like uses RequestUtil.post with the same map; the reply is mapped to
            // CommonResult just as in the book branch.
            mUrl = "http://www.bookapp.example/AppApi/PassportApi/Aticle_ajax_like";

            mRequestUtil.post(mUrl, mParams, new Consumer<HttpResult>() {
                @Override
                public void accept(HttpResult httpResult) throws Exception {
                    String mResult = "";
                    try {
                        mResult = httpResult.getSource();
                        Gson gson = new Gson();
                        CommonResult commonResult = gson.fromJson(mResult, CommonResult.class);
                        mFinalResult.setCommonResult(commonResult);
                    } catch (Exception ex) {
                        httpResult.setSuccess(false).setSource(ex.toString());
                    } finally {
                        if (mResultCallBack != null)
                            mResultCallBack.accept(mFinalResult.setResult(mResult).setHttpResult(httpResult));
                    }
                }
            });
        } else {
            // Every item type other than Book and ProfessionalArticle, null included, takes this
            // media branch.
            mUrl = "http://www.bookapp.example/AppApi/PassportApi/Multimedia_ajax_like";

            mRequestUtil.post(mUrl, mParams, new Consumer<HttpResult>() {
                @Override
                public void accept(HttpResult httpResult) throws Exception {
                    String mResult = "";
                    try {
                        mResult = httpResult.getSource();
                        Gson gson = new Gson();
                        CommonResult commonResult = gson.fromJson(mResult, CommonResult.class);
                        mFinalResult.setCommonResult(commonResult);
                    } catch (Exception ex) {
                        httpResult.setSuccess(false).setSource(ex.toString());
                    } finally {
                        if (mResultCallBack != null)
                            mResultCallBack.accept(mFinalResult.setResult(mResult).setHttpResult(httpResult));
                    }
                }
            });
        }
    }



    /**
     * Posts a gender change; the CommonResult is mapped only when the request succeeded, and
     * mapping errors are dropped, leaving the HttpResult as RequestUtil set it.
     */
    public void updateGender(Map<String, String> mUrl_Map_Params, Consumer<WL_HttpResult<String>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/ajax_user_gender";
        mRequestUtil.post(mUrl, mUrl_Map_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<String> mResult = new WL_HttpResult<>();

                try {
                    if (httpResult.getSuccess()) {
                        String source = httpResult.getSource();
                        Gson gson = new Gson();
                        CommonResult commonResult = gson.fromJson(source, CommonResult.class);
                        // The HttpResult is attached here and again in finally, so it reaches the
                        // caller whether or not this branch ran.
                        mResult.setHttpResult(httpResult).setCommonResult(commonResult);
                    }
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult.setHttpResult(httpResult));
                }
            }
        });
    }


    /**
     * Posts a signature update with the same success-only mapping and silent error handling as
     * updateGender.
     */
    public void updateMySignature(Map<String, String> mUrl_Map_Params, Consumer<WL_HttpResult<String>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/ajax_user_info";
        mRequestUtil.post(mUrl, mUrl_Map_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<String> mResult = new WL_HttpResult<>();

                try {
                    if (httpResult.getSuccess()) {
                        String source = httpResult.getSource();
                        Gson gson = new Gson();
                        CommonResult commonResult = gson.fromJson(source, CommonResult.class);
                        mResult.setHttpResult(httpResult).setCommonResult(commonResult);
                    }
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult.setHttpResult(httpResult));
                }
            }
        });

    }

    /**
     * Posts an address update; handling matches updateGender, so the caller distinguishes outcomes
     * through the HttpResult flag and the CommonResult when present.
     */
    public void updataAddress(Map<String, String> mUrl_Map_Params, Consumer<WL_HttpResult<String>> mResultCallBack) {

        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/ajax_user_address";
        mRequestUtil.post(mUrl, mUrl_Map_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<String> mResult = new WL_HttpResult<>();

                try {
                    if (httpResult.getSuccess()) {
                        String source = httpResult.getSource();
                        Gson gson = new Gson();
                        CommonResult commonResult = gson.fromJson(source, CommonResult.class);
                        mResult.setHttpResult(httpResult).setCommonResult(commonResult);
                    }
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult.setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Posts the map to the account endpoint and wraps the CommonResult reply; parsing only on
     * success, errors swallowed.
     */
    public void getEmailorPhoneCode(Map<String, String> mUrl_Map_Params, Consumer<WL_HttpResult<String>> mResultCallBack) {

        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/ajax_user_account";
        mRequestUtil.post(mUrl, mUrl_Map_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<String> mResult = new WL_HttpResult<>();

                try {
                    if (httpResult.getSuccess()) {
                        String source = httpResult.getSource();
                        Gson gson = new Gson();
                        CommonResult commonResult = gson.fromJson(source, CommonResult.class);
                        mResult.setHttpResult(httpResult).setCommonResult(commonResult);
                    }
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult.setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Posts the map to bind a phone or e-mail; same success-only CommonResult mapping as the other
     * profile updates.
     */
    public void bindEmailorPhone(Map<String, String> mUrl_Map_Params, Consumer<WL_HttpResult<String>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/ajax_user_mobile";
        mRequestUtil.post(mUrl, mUrl_Map_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<String> mResult = new WL_HttpResult<>();

                try {
                    if (httpResult.getSuccess()) {
                        String source = httpResult.getSource();
                        Gson gson = new Gson();
                        CommonResult commonResult = gson.fromJson(source, CommonResult.class);
                        mResult.setHttpResult(httpResult).setCommonResult(commonResult);
                    }
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult.setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Posts a plain map to the head-picture endpoint; uploadHeadPicFile sends a file to the same
     * endpoint instead.
     */
    public void uploadHeadPic(Map<String, String> mUrl_Map_Params, Consumer<WL_HttpResult<String>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/upload_head";
        mRequestUtil.post(mUrl, mUrl_Map_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<String> mResult = new WL_HttpResult<>();

                try {
                    if (httpResult.getSuccess()) {
                        String source = httpResult.getSource();
                        Gson gson = new Gson();
                        CommonResult commonResult = gson.fromJson(source, CommonResult.class);
                        mResult.setHttpResult(httpResult).setCommonResult(commonResult);
                    }
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult.setHttpResult(httpResult));
                }
            }
        });
    }

    //更改个人头像
    public void uploadHeadPicFile(String key, String filepath, Consumer<WL_HttpResult<String>> mResultCallBack) {
        // Hands the form key and local file path to RequestUtil.uploadimagePic against the same
        // endpoint as uploadHeadPic. The reply is mapped to CommonResult only on success, with
        // errors swallowed.
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/upload_head";
        mRequestUtil.uploadimagePic(mUrl, key, filepath, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<String> mResult = new WL_HttpResult<>();

                try {
                    if(httpResult.getSuccess()) {
                        String source = httpResult.getSource();
                        Gson gson = new Gson();
                        CommonResult commonResult = gson.fromJson(source, CommonResult.class);
                        mResult.setHttpResult(httpResult).setCommonResult(commonResult);
                    }
                } catch (Exception ex){

                } finally{
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult.setHttpResult(httpResult));
                }
            }
        });
    }

    public void quit(Consumer<WL_HttpResult<String>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/quit";
        mRequestUtil.get(mUrl, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<String> mResult = new WL_HttpResult<>();
                try {
                    if (httpResult.getSuccess()) {

                    }
                } catch (Exception ex) {

                } finally {

                }
            }
        });
    }

    /**
     * Fetches another user's works for the given parameters. The list and the wrapper are built
     * separately and joined in finally, so partial results reach the caller alongside a failed
     * HttpResult.
     */
    public void getPersonWorks(Map<String, String> mUrl_Map_Params, Consumer<WL_HttpResult<List<OtherWork>>> mResultCallBack){
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/UserBooks";
        mRequestUtil.get(mUrl, mUrl_Map_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<List<OtherWork>> mResult = new WL_HttpResult<>();
                List<OtherWork> mResut_list = new ArrayList<OtherWork>();

                try {
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        OtherWork mItem = gson.fromJson(mJSONObject.toString(), OtherWork.class);
                        mResut_list.add(mItem);
                    }
                }  catch (Exception ex) {
                    // Marks the result failed with the exception text; items mapped before the
                    // error remain in the delivered list.
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult.setResult(mResut_list).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Fetches a user's reading history with the same structure as getPersonWorks: the list is
     * joined to the wrapper in finally, and parse errors are recorded as failure.
     */
    public void getPersonRecentlyRead(Map<String, String> mUrl_Map_Params, Consumer<WL_HttpResult<List<PersonRecentlyBook>>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/UserBookReadHistory";
        mRequestUtil.get(mUrl, mUrl_Map_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<List<PersonRecentlyBook>> mResult = new WL_HttpResult<>();
                List<PersonRecentlyBook> mResut_list = new ArrayList<PersonRecentlyBook>();

                try {
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        PersonRecentlyBook mItem = gson.fromJson(mJSONObject.toString(), PersonRecentlyBook.class);
                        mResut_list.add(mItem);
                    }
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult.setResult(mResut_list).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Fetches one notice detail and splits its HTML content into blocks, delivering both through
     * the BiConsumer. On failure the wrapper carries no result and the block list is empty; errors
     * are swallowed.
     */
    public void getSystemNoticeDetail(Map<String, String> mUrl_Map_Params, BiConsumer<WL_HttpResult<SystemNoticeDetail>, List<IBaseData>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/NewsShow";
        mRequestUtil.get(mUrl, mUrl_Map_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<SystemNoticeDetail> wl_httpResult = new WL_HttpResult<>();
                List<IBaseData> ibResult = new ArrayList<>();
                try {
                    if (httpResult.getSuccess()) {
                        String source = httpResult.getSource();
                        Gson gson = new Gson();
                        SystemNoticeDetail systemNoticeDetail = gson.fromJson(source, SystemNoticeDetail.class);
                        String html = systemNoticeDetail.getContent();
                        ibResult = new WL_HttpResultParser().parse(html);
                        // The result is attached only after parsing the HTML succeeded, so a
                        // parser error leaves the wrapper without the detail even though Gson
                        // produced it.
                        wl_httpResult.setHttpResult(httpResult).setResult(systemNoticeDetail);
                    }
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(wl_httpResult.setHttpResult(httpResult), ibResult);
                }
            }
        });
    }

    /**
     * Fetches a user's dynamics for the given parameters; parsing runs only on success, and the
     * list, possibly partial after a swallowed error, is attached in finally.
     */
    public void getPersonDynamics(Map<String, String> mUrl_Map_Params, Consumer<WL_HttpResult<List<Dynamics>>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/UserTrends";
        mRequestUtil.get(mUrl, mUrl_Map_Params, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<List<Dynamics>> wl_httpResult = new WL_HttpResult<>();
                List<Dynamics> list_dynamics = new ArrayList<>();
                try {
                    if (httpResult.getSuccess()) {
                        String source = httpResult.getSource();
                        JSONArray jsonArray = new JSONArray(source);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Gson gson = new Gson();
                            Dynamics dynamics = gson.fromJson(jsonArray.getJSONObject(i).toString(), Dynamics.class);

                            list_dynamics.add(dynamics);
                        }
                    }
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(wl_httpResult.setHttpResult(httpResult).setResult(list_dynamics));
                }
            }
        });
    }

    /**
     * Fetches the reward item list with no parameters; the early return on failure and the error
     * marking match the world view list calls.
     */
    public void getRewardItemList(Consumer<WL_HttpResult<List<Award>>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/RewardItemList";
        mRequestUtil.get(mUrl, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<Award> mResult = new ArrayList<Award>();
                try {
                    if (httpResult.getSuccess() == false)
                        return;

                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        Award mTmpItem = gson.fromJson(mJSONObject.toString(), Award.class);
                        mResult.add(mTmpItem);
                    }
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<List<Award>>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });

    }

    /**
     * Fetches the welcome pop-up data; it is mapped only on success, and a mapping error marks the
     * result failed while the wrapper stays without a result.
     */
    public void getWelcomePage(HashMap<String, String> mParams, Consumer<WL_HttpResult<WelcomePop>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PopWnd";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<WelcomePop> wl_httpResult = new WL_HttpResult<>();
                try {
                    if (httpResult.getSuccess()) {
                        String source = httpResult.getSource();
                        Gson gson = new Gson();
                        WelcomePop welcomePop = gson.fromJson(source, WelcomePop.class);
                        wl_httpResult.setHttpResult(httpResult).setResult(welcomePop);
                    }
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(wl_httpResult.setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Fetches unread dynamics counts as a list of DynamicsCount items; parsing runs only when the
     * request succeeded.
     */
    public void getDynamicsCount(Consumer<WL_HttpResult<List<DynamicsCount>>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/UserTrendUnReadCount";
        mRequestUtil.get(mUrl, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<List<DynamicsCount>> wl_httpResult = new WL_HttpResult<>();
                List<DynamicsCount> list = new ArrayList<>();
                try {
                    if (httpResult.getSuccess()) {
                        JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                        for (int i = 0; i < mJSONArray.length(); i++) {
                            Gson gson = new Gson();
                            DynamicsCount dynamicsCount = gson.fromJson(mJSONArray.getJSONObject(i).toString(), DynamicsCount.class);
                            list.add(dynamicsCount);
                        }
                        // The list is attached only after the whole array parsed, so an error
                        // midway leaves the wrapper with no result at all rather than a partial
                        // list.
                        wl_httpResult.setHttpResult(httpResult).setResult(list);
                    }
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(wl_httpResult.setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Posts a message and parses the reply twice: the whole body as CommonResult, then its "data"
     * object as the sent Message. The wrapper is created before the request and captured by the
     * handler.
     */
    public void sendMessage(HashMap<String, String> mParams, Consumer<WL_HttpResult<Message>> mResultCallBack) {
        WL_HttpResult<Message> mFinalResult = new WL_HttpResult<>();
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/SendMsg";
        mRequestUtil.post(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                try {
                    String mSourceStr = httpResult.getSource();

                    Gson gson = new Gson();
                    CommonResult commonResult = gson.fromJson(mSourceStr, CommonResult.class);
                    mFinalResult.setCommonResult(commonResult);

                    // If "data" is missing or not an object, org.json throws after CommonResult
                    // was set, so the caller gets the CommonResult, no Message and a failed
                    // HttpResult.
                    Message message = gson.fromJson(new JSONObject(mSourceStr).getJSONObject("data").toString(), Message.class);
                    mFinalResult.setResult(message);
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mFinalResult.setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Fetches message sessions as a bare list; errors are swallowed by the empty catch, so the
     * caller sees only the sessions parsed before a failure.
     */
    public void getSessionList(Consumer<List<Session>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/MessageList";
        mRequestUtil.get(mUrl, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<Session> mResult = new ArrayList<Session>();
                try {
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        Session mItem = gson.fromJson(mJSONObject.toString(), Session.class);
                        mResult.add(mItem);
                    }
                } catch (Exception ex) {
                    ;
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult);
                }
            }
        });
    }

    /**
     * Fetches the messages selected by the query map as a bare list, with the same silent error
     * handling as getSessionList.
     */
    public void getMessageList(HashMap<String, String> mParams, Consumer<List<Message>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/ShowMsg";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                List<Message> mResult = new ArrayList<Message>();
                try {
                    JSONArray mJSONArray = new JSONArray(httpResult.getSource());
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                        Gson gson = new Gson();
                        Message mItem = gson.fromJson(mJSONObject.toString(), Message.class);
                        mResult.add(mItem);
                    }
                } catch (Exception ex) {
                    ;
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult);
                }
            }
        });
    }

    /**
     * Sends the map with a GET to mark dynamics as read and wraps the CommonResult reply, which is
     * mapped only on success.
     */
    public void clearDynamicsCount(HashMap<String, String> mParams, Consumer<WL_HttpResult<String>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/UserTrendSetRead";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<String> mResult = new WL_HttpResult<>();
                try {
                    if (httpResult.getSuccess()) {
                        String source = httpResult.getSource();
                        Gson gson = new Gson();
                        CommonResult commonResult = gson.fromJson(source, CommonResult.class);
                        mResult.setHttpResult(httpResult).setCommonResult(commonResult);
                    }
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult.setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Fetches wallet account data into AccountInfo; the result is attached only when the request
     * succeeded and the body mapped.
     */
    public void getAccountInfo(Consumer<WL_HttpResult<AccountInfo>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/MoneyBag";
        mRequestUtil.get(mUrl, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<AccountInfo> mResult = new WL_HttpResult<>();
                try {
                    if (httpResult.getSuccess()) {
                        String source = httpResult.getSource();
                        Gson gson = new Gson();
                        AccountInfo accountInfo = gson.fromJson(source, AccountInfo.class);
                        mResult.setHttpResult(httpResult).setResult(accountInfo);
                    }
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult.setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Fetches bill details for the given parameters, mapping the whole body in one Gson call
     * instead of walking the array element by element.
     */
    public void getAccountInfoDetails(HashMap<String, String> mParams, Consumer<WL_HttpResult<List<BillDetailBase>>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/GetCashLogByType";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<List<BillDetailBase>> mResult = new WL_HttpResult<>();
                List<BillDetailBase> data = new ArrayList<>();
                try {
                    if (httpResult.getSuccess()) {
                        String source = httpResult.getSource();
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass records List<BillDetailBase> at
                        // runtime, which a class literal cannot express because of type erasure.
                        // The body must be a top-level JSON array, and a failure leaves the
                        // wrapper without a result.
                        data = gson.fromJson(source, new TypeToken<List<BillDetailBase>>() {
                        }.getType());
                        mResult.setHttpResult(httpResult).setResult(data);
                    }
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult.setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Posts a reward for a work and wraps the CommonResult reply; it is mapped only on success,
     * with mapping errors swallowed.
     */
    public void awardToWork(HashMap<String, String> mParams, Consumer<WL_HttpResult<CommonResult>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/BookAjaxReward";
        mRequestUtil.post(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<CommonResult> mResult = new WL_HttpResult<>();
                try {
                    if (httpResult.getSuccess()) {
                        String source = httpResult.getSource();
                        Gson gson = new Gson();
                        CommonResult commonResult = gson.fromJson(source, CommonResult.class);
                        mResult.setHttpResult(httpResult).setCommonResult(commonResult);
                    }
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult.setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Article reward; identical handling to awardToWork against its own endpoint.
     */
    public void awardToArticle(HashMap<String, String> mParams, Consumer<WL_HttpResult<CommonResult>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/ArticleAjaxReward";
        mRequestUtil.post(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<CommonResult> mResult = new WL_HttpResult<>();
                try {
                    if (httpResult.getSuccess()) {
                        String source = httpResult.getSource();
                        Gson gson = new Gson();
                        CommonResult commonResult = gson.fromJson(source, CommonResult.class);
                        mResult.setHttpResult(httpResult).setCommonResult(commonResult);
                    }
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult.setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Media reward; same success-only CommonResult mapping as the other two reward calls.
     */
    public void awardToMedia(HashMap<String, String> mParams, Consumer<WL_HttpResult<CommonResult>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/MediaAjaxReward";
        mRequestUtil.post(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<CommonResult> mResult = new WL_HttpResult<>();
                try {
                    if (httpResult.getSuccess()) {
                        String source = httpResult.getSource();
                        Gson gson = new Gson();
                        CommonResult commonResult = gson.fromJson(source, CommonResult.class);
                        mResult.setHttpResult(httpResult).setCommonResult(commonResult);
                    }
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult.setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Requests order data with a GET and returns the raw body text when the request succeeded, or
     * an empty string otherwise, always wrapped with the HttpResult.
     */
    public void generateOrder(HashMap<String, String> mParams, Consumer<WL_HttpResult<String>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/Alipay";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {

                String mResult = "";
                try {
                    if (httpResult.getSuccess()) {
                        mResult = httpResult.getSource();
                    }
                } catch (Exception ex) {
                    httpResult.setSuccess(false).setSource(ex.toString());
                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(new WL_HttpResult<String>().setResult(mResult).setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Posts a chapter purchase and wraps the CommonResult reply; it is mapped only on success, and
     * errors leave the HttpResult unchanged.
     */
    public void buyChapter(HashMap<String, String> mParams, Consumer<WL_HttpResult<CommonResult>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/PassportApi/ajax_buy_chapter";
        mRequestUtil.post(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<CommonResult> mResult = new WL_HttpResult<>();
                try {
                    if (httpResult.getSuccess()) {
                        String source = httpResult.getSource();
                        Gson gson = new Gson();
                        CommonResult commonResult = gson.fromJson(source, CommonResult.class);
                        mResult.setHttpResult(httpResult).setCommonResult(commonResult);
                    }
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult.setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Fetches price data for a chapter into ChapterCashData; the result is attached only when the
     * request succeeded and the body mapped.
     */
    public void getChapterCashData_By_ChapterID(HashMap<String, String> mParams, Consumer<WL_HttpResult<ChapterCashData>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/GetChapterCashData";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<ChapterCashData> mResult = new WL_HttpResult<>();
                try {
                    if (httpResult.getSuccess()) {
                        String source = httpResult.getSource();
                        Gson gson = new Gson();
                        ChapterCashData chapterCashData = gson.fromJson(source, ChapterCashData.class);
                        mResult.setHttpResult(httpResult).setResult(chapterCashData);
                    }
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult.setHttpResult(httpResult));
                }
            }
        });
    }

    /**
     * Fetches a book's time limit into BookTimeLimit using a Gson configured with a date pattern
     * rather than the default instance.
     */
    public void getBookTimeLimit(HashMap<String, String> mParams, Consumer<WL_HttpResult<BookTimeLimit>> mResultCallBack) {
        RequestUtil mRequestUtil = new RequestUtil();
        String mUrl = "http://www.bookapp.example/AppApi/GetBookTimeLimit";
        mRequestUtil.get(mUrl, mParams, new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                WL_HttpResult<BookTimeLimit> mResult = new WL_HttpResult<>();
                try {
                    if (httpResult.getSuccess()) {
                        String source = httpResult.getSource();
                        // Date fields are read from strings shaped year-month-day
                        // hour:minute:second on a 24-hour clock (HH). A string in another shape
                        // throws, the error is swallowed, and the wrapper is delivered without a
                        // result.
                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                        BookTimeLimit bookTimeLimit = gson.fromJson(source, BookTimeLimit.class);
                        mResult.setHttpResult(httpResult).setResult(bookTimeLimit);
                    }
                } catch (Exception ex) {

                } finally {
                    if (mResultCallBack != null)
                        mResultCallBack.accept(mResult.setHttpResult(httpResult));
                }
            }
        });
    }
}
