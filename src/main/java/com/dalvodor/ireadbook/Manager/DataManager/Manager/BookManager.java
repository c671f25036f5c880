/*
 * Builds request parameter maps for book lists, recommendations, tags, chapters and purchases,
 * then hands them with the caller's callback to the inherited `manager` object. List requests are
 * dispatched by filter type. The server results are copied and trimmed to the filter's count
 * before the caller sees them, and failed results are passed on unchanged. Tags are cached in the
 * `mAllTags` field, which `getTags` fills from the local `tags` table or, when that table is
 * empty, through `getAllTags`. `getAllTags` stores the server tags in the same table. Callbacks
 * may run on worker threads started here or on whatever thread `manager` uses.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager;

import com.dalvodor.ireadbook.DBBusiness.WCDBDao.DataBaseOperationCollection.Operations.Common_Dao;
import com.dalvodor.ireadbook.HttpBusiness.Http.HttpResult;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.Book;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.BookCatalogueItem;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.BookContent_From_ChapterID;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.BookContent_From_ChapterNo;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.BookIntrodution;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.BookTimeLimit;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.ChapterCashData;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.RecommendBook_1;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.RecommendBook_2;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.CommonResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.IBaseData;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.Tag;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.WorldView;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ITags;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.BookFilter;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.BookListType;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Thin request layer over the inherited `manager` and `getSelectedWorldView()`. Its only state is
 * the current book name and the in-memory tag cache.
 */
public class BookManager extends BaseManager {

    /**
     * Held only for callers through the getter and setter below; nothing else in this class reads
     * it.
     */
    private String currentBookName = "";

    public String getCurrentBookName() {
        return currentBookName;
    }

    public void setCurrentBookName(String currentBookName) {
        this.currentBookName = currentBookName;
    }


    // The recommendation position depends on the selected world view and whether it is mature
    public void getRecommendBooks_1(Consumer<WL_HttpResult<List<RecommendBook_1>>> mCallBack){
        // The only key sent is "positionID". Its value is chosen from the world view currently
        // selected in the application's item manager.
        HashMap<String, String> mParms = new HashMap<>();
        WorldView mWorldView = iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getSelectedWorldView();

        // With no selected world view, no request is made and the callback is never invoked, so
        // callers should not wait on it in that case.
        if (mWorldView != null) {

            // Both checks compare strings, not numbers. For example, mature "1" with id "1" sends
            // "16", mature "1" with id "3" sends "17", and any other maturity value sends "19".
            if ("1".equals(mWorldView.getIs_mature())) {

                if ("1".equals(mWorldView.getId())) {
                    mParms.put("positionID", "16");
                } else {
                    mParms.put("positionID", "17");
                }

            } else {
                mParms.put("positionID", "19");
            }

            manager.getRecommendBooks_1(mParms, mCallBack);
        }
    }


    /**
     * Sends only the book id; the callback gets the server's result as `manager` delivers it.
     */
    public void getRecommendBooks_2(String bookID,Consumer<WL_HttpResult<List<RecommendBook_2>>> mCallBack){
        HashMap<String, String> mParms = new HashMap<>();
        mParms.put("bookID", bookID);
        manager.getRecommendBooks_2(mParms, mCallBack);
    }


    /**
     * Picks one of four loaders by the filter's list type. A type outside these four sends nothing
     * and never calls the callback. Every branch except Super_Works goes through `manager` and
     * applies the filter's count limit.
     */
    public void getBookList(BookFilter mBookFilter, Consumer<WL_HttpResult<List<Book>>> mCallBack){
        if (mBookFilter.getBookListType() == BookListType.Hot_books) {
            getHot_books(mBookFilter,mCallBack);

        } else if (mBookFilter.getBookListType() == BookListType.Serialize_books) {
            getSerialize_books(mBookFilter,mCallBack);

        }else if(mBookFilter.getBookListType() == BookListType.Super_Works){
            getSuperWorks_books(mBookFilter,mCallBack);

        }else if(mBookFilter.getBookListType() == BookListType.Books_For_SubWorldView){
            getBooks_For_SubWorldView(mBookFilter,mCallBack);
        }
    }



    // Returns a fixed local sample list instead of querying the server
    private void getSuperWorks_books(BookFilter mBookFilter, Consumer<WL_HttpResult<List<Book>>> mCallBack) {

        // The filter is not read here. The list is built in place and delivered synchronously on
        // the caller's thread, before this method returns.
        List<Book> mResult = new ArrayList<>();

        try {
            // Six entries share the item name "book1" and differ only in cover; with the four
            // below, the list always holds ten books.
            mResult.add(new Book().setItemName("book1").setIntroduction("哈氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码").setCover("http://images.example/20171025112955_lmesMu_reader_a_25_10_2017_11_29_43_270.jpeg"));
            mResult.add(new Book().setItemName("book1").setIntroduction("哈氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码").setCover("http://images.example/20171018091347_Z81Beh_reader_b_18_10_2017_9_13_35_727.jpeg"));
            mResult.add(new Book().setItemName("book1").setIntroduction("哈氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码").setCover("http://images.example/20171114101305_NIAzCK_reader_c_14_11_2017_10_12_58_703.jpeg"));
            mResult.add(new Book().setItemName("book1").setIntroduction("哈氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码").setCover("http://images.example/20171113084220_LuJgqv_reader_d_13_11_2017_8_42_12_311.jpeg"));
            mResult.add(new Book().setItemName("book1").setIntroduction("哈氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码").setCover("http://images.example/20171101141835_yQYTXc_reader_e_1_11_2017_14_16_45_351.jpeg"));
            mResult.add(new Book().setItemName("book1").setIntroduction("哈氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码").setCover("http://images.example/20180208080314_FhzuAJ_Screenshot.jpeg"));

            // Names book2 to book5 follow, one entry each, built the same way with a cover and an
            // introduction.
            mResult.add(new Book().setItemName("book2").setIntroduction("哈氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码").setCover("http://images.example/20171227115959_lmlLZ3_Screenshot.jpeg"));

            mResult.add(new Book().setItemName("book3").setIntroduction("哈氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码").setCover("http://images.example/20180109085038_4A7atU_reader_c_9_1_2018_8_50_25_276.jpeg"));

            mResult.add(new Book().setItemName("book4").setIntroduction("哈氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码").setCover("http://images.example/20180122090204_A4hNiG_Screenshot.jpeg"));

            mResult.add(new Book().setItemName("book5").setIntroduction("哈氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码哈撒打算的家具是大家就圣诞节氨基酸等今晚没空去骂死你的奶第七名大门的情况我们的马克思的门口吗傻么的空间马赛克默多克马赛克的吗萨姆的卡茅塞顿开马上买点卡莫斯科的马上发年初您请问你地加上就打卡开什么车市场价氨气味就代码可每次看目前我我解放你的是充满我看到静安寺的卡美森看代码").setCover("http://images.example/20171206084331_wylXWG_reader_f_6_12_2017_8_43_16_390.jpeg"));

            // The result is wrapped with an HttpResult marked successful, so callers take the same
            // success path as for server lists.
            if (mCallBack != null) {
                mCallBack.accept(new WL_HttpResult<List<Book>>().setResult(mResult).setHttpResult(new HttpResult().setSuccess(true)));
            }


        } catch (Exception e) {

        }
    }

    /**
     * Requests the list with type "2" for the selected world view. It differs from `getHot_books`
     * only in that type value.
     */
    private void getSerialize_books(BookFilter mBookFilter, Consumer<WL_HttpResult<List<Book>>> mCallBack) {

        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("worldID", getSelectedWorldView().getId());
        // The type value selects the list kind on the server: "2" here and "1" for hot books. Keep
        // these strings as the server expects them.
        mParams.put("type", "2");
        mParams.put("pageSize", String.valueOf(mBookFilter.getPageSize()));
        // The "page" parameter takes the filter's page count, while "pageSize" takes its page
        // size.
        mParams.put("page", String.valueOf(mBookFilter.getPageCount()));

        // On success the books are copied into a new list, cut to the filter's count, and put back
        // into the same response object before it is forwarded.
        manager.getBook_List(mParams, new Consumer<WL_HttpResult<List<Book>>>() {
            @Override
            public void accept(WL_HttpResult<List<Book>> mBooks) throws Exception {
                try {
                    if (mBooks.getHttpResult().getSuccess()) {
                        // Copying into a new ArrayList means the trim below works on a local list
                        // instead of the server's list.
                        List<Book> mResult = new ArrayList<>();
                        for (Book mItem : mBooks.getResult()) {
                            mResult.add(mItem);
                        }

                        // A count of -1 means no limit
                        if(mBookFilter.getCount() != -1 && mResult.size() > mBookFilter.getCount()){
                            // Example: with a count of 5 and 20 books returned, subList(0, 5)
                            // keeps the first five in server order. A count of 5 with 3 books
                            // keeps all 3. The kept list is a view backed by the local copy.
                            mResult = mResult.subList(0,mBookFilter.getCount());
                        }

                        if (mCallBack != null) {
                            mCallBack.accept(mBooks.setResult(mResult));
                        }
                    } else {
                        // A failed response reaches the caller unchanged, with no trimming, so
                        // callers must check getHttpResult().getSuccess() themselves.
                        if (mCallBack != null) {
                            mCallBack.accept(mBooks);
                        }
                    }

                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Same flow as the serialized list but with type "1". Paging comes from the filter's page size
     * and page count.
     */
    private void getHot_books(BookFilter mBookFilter, Consumer<WL_HttpResult<List<Book>>> mCallBack) {


        HashMap<String, String> mParms = new HashMap<>();

        mParms.put("worldID", getSelectedWorldView().getId());
        // Type "1" asks the server for the hot list; the list endpoint and response handling match
        // the serialized books.
        mParms.put("type", "1");
        mParms.put("pageSize", String.valueOf(mBookFilter.getPageSize()));
        mParms.put("page", String.valueOf(mBookFilter.getPageCount()));

        manager.getBook_List(mParms, new Consumer<WL_HttpResult<List<Book>>>() {
            @Override
            public void accept(WL_HttpResult<List<Book>> mBooks) throws Exception {
                try {

                    if (mBooks.getHttpResult().getSuccess()) {
                        List<Book> mResult = new ArrayList<>();
                        for (Book mItem : mBooks.getResult()) {
                            mResult.add(mItem);
                        }


                        // The same count trim as in the serialized list. For example, a count of
                        // 10 on a 12-item page returns 10, and -1 returns all 12.
                        if(mBookFilter.getCount() != -1 && mResult.size() > mBookFilter.getCount()){
                            mResult = mResult.subList(0,mBookFilter.getCount());
                        }

                        if (mCallBack != null) {
                            mCallBack.accept(mBooks.setResult(mResult));
                        }
                    } else {
                        if (mCallBack != null) {
                            mCallBack.accept(mBooks);
                        }
                    }


                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Uses the filter's own sub world view id instead of the selected world view, and a separate
     * `manager` call. No "type" parameter is sent.
     */
    private void getBooks_For_SubWorldView(BookFilter mBookFilter, Consumer<WL_HttpResult<List<Book>>> mCallBack){


        HashMap<String, String> mParms = new HashMap<>();

        // The id is put under "worldID" as given. The caller must set it on the filter before
        // choosing this list type.
        mParms.put("worldID", mBookFilter.getSubWorldViewID());
        mParms.put("pageSize", String.valueOf(mBookFilter.getPageSize()));
        mParms.put("page", String.valueOf(mBookFilter.getPageCount()));

        manager.getBooks_For_SubWorldView(mParms, new Consumer<WL_HttpResult<List<Book>>>() {
            @Override
            public void accept(WL_HttpResult<List<Book>> mBooks) throws Exception {
                try {

                    if (mBooks.getHttpResult().getSuccess()) {
                        List<Book> mResult = new ArrayList<>();
                        for (Book mItem : mBooks.getResult()) {
                            mResult.add(mItem);
                        }


                        if(mBookFilter.getCount() != -1 && mResult.size() > mBookFilter.getCount()){
                            mResult = mResult.subList(0,mBookFilter.getCount());
                        }

                        if (mCallBack != null) {
                            mCallBack.accept(mBooks.setResult(mResult));
                        }
                    } else {
                        if (mCallBack != null) {
                            mCallBack.accept(mBooks);
                        }
                    }


                } catch (Exception e) {
                }
            }
        });


    }


    /**
     * Cache of every known tag, shared by `getTags` and `getAllTags`. An empty list means the
     * cache has not been loaded yet.
     */
    private List<Tag> mAllTags = new ArrayList<>();

    // Tags come from memory, then the local database, then the server
    public void getTags(ITags mITags, Consumer<List<Tag>> mCallBack){

        // All work runs on a new thread, so the callback never runs on the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Tag> mResult = new ArrayList<>();
                try {

                    // Lookup order: the cached list if it is non-empty, otherwise the row count of
                    // the local `tags` table decides between loading from the database and
                    // fetching from the server.
                    if(mAllTags.size() == 0){

                        Common_Dao<Tag> tagCommon_dao = new Common_Dao<>();
                        // Counts rows in the local `tags` table. A count of 0 means no tags have
                        // been stored there yet.
                        int mCount = tagCommon_dao.queryCountBySql("select count(1) as count from tags ");

                        if(mCount == 0){

                            // The server path filters the field `mAllTags`, which `getAllTags` has
                            // just set from the response, rather than the `tags` argument. Both
                            // hold the same list when this callback runs.
                            getAllTags(new Consumer<List<Tag>>() {
                                @Override
                                public void accept(List<Tag> tags) throws Exception {
                                    List<Tag> mResult = new ArrayList<>();

                                    // Keeps a tag only if its id is among the ids the `ITags`
                                    // object returns. The result follows cache order, not the
                                    // order of those ids.
                                    for (Tag mTmp: mAllTags) {
                                        if(mITags.getAllTags().contains(mTmp.getId())){
                                            mResult.add(mTmp);
                                        }
                                    }

                                    try {
                                        if (mCallBack != null) {
                                            mCallBack.accept(mResult);
                                        }
                                    }catch (Exception e){}

                                }
                            });

                        }else{

                            // Loads the full table into the cache, so later calls take the
                            // in-memory branch without touching the database.
                            mAllTags = tagCommon_dao.queryByCustomSql(Tag.class,"select * from tags");

                            for (Tag mTmp: mAllTags) {
                                if(mITags.getAllTags().contains(mTmp.getId())){
                                    mResult.add(mTmp);
                                }
                            }

                            try {
                                if (mCallBack != null) {
                                    mCallBack.accept(mResult);
                                }
                            }catch (Exception e){}
                        }
                    }else{

                        // Cache hit: filters the in-memory tags with the same id-membership rule
                        // as the other two branches.
                        for (Tag mTmp: mAllTags) {
                            if(mITags.getAllTags().contains(mTmp.getId())){
                                mResult.add(mTmp);
                            }
                        }

                        try {
                            if (mCallBack != null) {
                                mCallBack.accept(mResult);
                            }
                        }catch (Exception e){}
                    }
                } catch (Exception e) {

                }
            }
        }).start();

    }


    // Fetches all tags from the server and stores them in the local database
    public void getAllTags(Consumer<List<Tag>> mCallBack){

        // The request takes an empty parameter list; all tags are asked for at once.
        List<String> mParam_List = new ArrayList<>();

        manager.getAllTags_List(mParam_List, new Consumer<WL_HttpResult<List<Tag>>>() {
            @Override
            public void accept(WL_HttpResult<List<Tag>> mWL_httpResult) throws Exception {
                // The cache is replaced as soon as the response arrives, before the database
                // writes below finish.
                mAllTags = mWL_httpResult.getResult();

                // The database writes run on their own thread, and the callback is called there,
                // after every tag has been written.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        Common_Dao<Tag> tagCommon_dao = new Common_Dao<>();

                        for (Tag mTag : mWL_httpResult.getResult()) {
                            // Uses replace for each tag, so a tag already stored with the same key
                            // is overwritten rather than duplicated, assuming the table has such a
                            // key.
                            tagCommon_dao.replace(mTag);
                        }


                        try {
                            if (mCallBack != null) {
                                // Hands over the cached list, the same list assigned from the
                                // response above.
                                mCallBack.accept(mAllTags);
                            }
                        }catch (Exception e){}
                    }
                }).start();

            }
        });


    }


    /**
     * Sends the book id under "bookID" and passes the caller's callback straight to `manager`.
     */
    public void getBookIntrodution(String mBookID, Consumer<WL_HttpResult<BookIntrodution>> mResultCallBack) {

        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("bookID", mBookID);

        manager.getBookIntrodution(mParams, mResultCallBack);
    }

    /**
     * The caller gets a plain list instead of the response wrapper, so failure cannot be seen from
     * the result.
     */
    public void getBookCatalogue_List(String mBookID, Consumer<List<BookCatalogueItem>> mResultCallBack) {

        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("bookID", mBookID);

        manager.getBookCatalogue_List(mParams, new Consumer<WL_HttpResult<List<BookCatalogueItem>>>() {
            @Override
            public void accept(WL_HttpResult<List<BookCatalogueItem>> mBookCatalogueItems) throws Exception {
                try {
                    // Only a successful response reaches the callback. On failure the callback is
                    // never called, so callers should not depend on it to end a loading state.
                    if (mBookCatalogueItems.getHttpResult().getSuccess()) {
                        List<BookCatalogueItem> mResult = new ArrayList<>();

                        for (BookCatalogueItem mItem : mBookCatalogueItems.getResult()) {
                            mResult.add(mItem);
                        }

                        if (mResultCallBack != null) {
                            mResultCallBack.accept(mResult);
                        }
                    }

                } catch (Exception e) {

                }
            }
        });
    }

    // The server response is ignored; the callback always receives an empty string
    public void getProfissionalArcticle(String mBookID, Consumer<String> mResultCallBack){

        // The book id is sent as the only element of a positional list, not in a keyed map.
        List<String> mParam_List = new ArrayList<>();
        mParam_List.add(mBookID);

        manager.getProfissionalArcticle(mParam_List, new Consumer<String>() {
            @Override
            public void accept(String mBookCatalogueItems) throws Exception {

                try {

                    String mResult = "";

                    if (mResultCallBack != null) {
                        mResultCallBack.accept(mResult);
                    }

                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * The BiConsumer receives the wrapped chapter content together with a list of IBaseData, both
     * supplied by `manager`. Only "chapterID" is sent.
     */
    public void getBookContent_By_ChapterID(String mChapterID, BiConsumer<WL_HttpResult<BookContent_From_ChapterID>, List<IBaseData>> mCallBack

    ) {

        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("chapterID", mChapterID);

        manager.getBookContent_By_ChapterID(mParams, mCallBack);
    }


    /**
     * Looks up content by book id plus chapter number; both are sent as strings under "bookID" and
     * "chapterNo".
     */
    public void getBookContent_By_ChapterNo(String mBookID, String mChapterNo, BiConsumer<WL_HttpResult<BookContent_From_ChapterNo>, List<IBaseData>> mResultCallBack) {

        HashMap<String, String> mParams = new HashMap<>();

        mParams.put("bookID", mBookID);
        mParams.put("chapterNo", mChapterNo);

        manager.getBookContent_By_ChapterNo(mParams, mResultCallBack);
    }

    /**
     * These keys use snake_case ("chapter_no", "book_id"), unlike the camelCase keys of the other
     * requests here. Keep them exactly as written.
     */
    public void buyChapter(String chapterNo, String bookId, Consumer<WL_HttpResult<CommonResult>> mResultCallBack) {

        HashMap<String, String> mParams = new HashMap<>();

        // The chapter number goes first and the book id second, matching the parameter order of
        // this method and not the order of `getBookContent_By_ChapterNo`.
        mParams.put("chapter_no", chapterNo);
        mParams.put("book_id", bookId);
        manager.buyChapter(mParams, mResultCallBack);
    }


    /**
     * Sends "chapterID" and forwards the caller's callback unchanged to `manager`, so the callback
     * gets the full response wrapper.
     */
    public void getChapterCashData_By_ChapterID(String mChapterID, Consumer<WL_HttpResult<ChapterCashData>> mCallBack) {


        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("chapterID", mChapterID);

        manager.getChapterCashData_By_ChapterID(mParams, mCallBack);
    }


    /**
     * Sends only "bookID"; as with the other pass-through requests, the caller checks success on
     * the wrapper.
     */
    public void getBookTimeLimit(String mBookID, Consumer<WL_HttpResult<BookTimeLimit>> mCallBack){

        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("bookID", mBookID);

        manager.getBookTimeLimit(mParams, mCallBack);
    }
}
