/*
 * Builds a world view's front page inside a scroll view with pull-to-refresh. Construction
 * inflates and binds the layout. Then initData fires one request per section through the
 * application's item managers, and initEvents wires the history link and the refresh gesture.
 * Every result callback goes through runOnUIThread before touching its view. The selected world
 * view from the world view manager decides which sections are visible, and it supplies the
 * background image path and the id for the extra property request.
 */
package com.dalvodor.ireadbook.Pages.Front.WorldView;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.Book;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.RecommendBook_1;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.WorldView_Extra_Property;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.Cosplay;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.Music;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.Video;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.BookFilter;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.BookListType;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.CosplayFilter;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.MusicFilter;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.VideoFilter;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.Front.Controls.Book.BookList_ViewControl_1;
import com.dalvodor.ireadbook.Pages.Front.Controls.Cosplay.CosplayList_ViewControl_1;
import com.dalvodor.ireadbook.Pages.Front.Controls.LoopPlay.LoopPlayViewControl;
import com.dalvodor.ireadbook.Pages.Front.Controls.Music.MusicList_ViewControl_1;
import com.dalvodor.ireadbook.Pages.Front.Controls.Video.VideoList_ViewControl_1;
import com.dalvodor.ireadbook.Pages.Front.Controls.WorldViewExtraProperty.WorldView_Extra_Property_Col_FrontPage_ViewControl;
import com.dalvodor.ireadbook.Pages.Front.List.More.MoreBookListFragment;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.List;

public class WorldViewControl extends FrameLayout {

    private Consumer<BaseFragment> mClickEvent;

    /**
     * These fields are assigned by the generated binding class during ButterKnife.bind, which is
     * why they are package-private.
     */
    @BindView(R.id.scl)
    ScrollView scl;

    @BindView(R.id.tv_worldviewhistory)
    TextView tv_worldviewhistory;

    @BindView(R.id.iv_worldview_bg)
    ImageView iv_worldview_bg;

    @BindView(R.id.lpv_superworks)
    LoopPlayViewControl lpv_superworks;

    @BindView(R.id.bl_serialize_books)
    BookList_ViewControl_1 bl_serialize_books;

    @BindView(R.id.bl_hot_books)
    BookList_ViewControl_1 bl_hot_books;

    @BindView(R.id.cosplay_list)
    CosplayList_ViewControl_1 cosplay_list;

    @BindView(R.id.video_list)
    VideoList_ViewControl_1 video_list;

    @BindView(R.id.music_list)
    MusicList_ViewControl_1 music_list;

    @BindView(R.id.wv_property)
    WorldView_Extra_Property_Col_FrontPage_ViewControl wv_property;

    @BindView(R.id.ll_seed)
    LinearLayout ll_seed;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private Context mContext;
    /**
     * Stays true until the first measure or draw pass, whichever comes first, and is never set
     * back.
     */
    private Boolean fromCreate = true;

    /**
     * Binding must happen before init, because initData sets visibility and headers on the bound
     * views right away.
     */
    public WorldViewControl(@NonNull Context context) {
        super(context);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_worldviewcontrol,this);
        ButterKnife.bind(this,mView);
        init();
    }

    public WorldViewControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_worldviewcontrol,this);
        ButterKnife.bind(this,mView);
        init();
    }

    /**
     * Scrolls to the top once, on the first measure pass, so the page opens at its start. Clearing
     * the flag keeps later layout passes from overriding the user's scroll position.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(fromCreate) {
            scl.scrollTo(0, 0);
            fromCreate = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(fromCreate) {
            scl.scrollTo(0, 0);
            fromCreate = false;
        }
    }

    private void init(){
        initData();
        initEvents();
    }

    /**
     * Runs the task immediately when already on the main thread, and otherwise posts it to a
     * handler on the context's main looper. Either way it runs on the UI thread.
     */
    private void runOnUIThread(Runnable mRun){
        if(Looper.myLooper() == Looper.getMainLooper())
            mRun.run();
        else
            new Handler(mContext.getMainLooper()).post(mRun);
    }

    /**
     * Each section sets up its header or visibility, starts a request, and applies the result on
     * the UI thread. The requests are independent, so sections can fill in any order.
     */
    private void initData(){
        // Calling equals on the literal means a null flag falls to the else branch. A value of "1"
        // shows the property column and carousel and hides the seed tabs; any other value does the
        // reverse.
        if ("1".equals(iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getSelectedWorldView().getIs_mature())){
            ll_seed.setVisibility(View.GONE);
            wv_property.setVisibility(View.VISIBLE);
            lpv_superworks.setVisibility(View.VISIBLE);
        }else{
            ll_seed.setVisibility(View.VISIBLE);
            wv_property.setVisibility(View.GONE);
            lpv_superworks.setVisibility(View.GONE);
        }
        // Loads the selected world view's head image as the page background.
        ImageLoaderHandler.get().loadCardImage(iReadBookApplication.getInstance().getBaseFragmentActivity(),
                iv_worldview_bg,null,
                iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getSelectedWorldView().getHead_file_path(),false);
        // The carousel is filled only when the request reports success. On failure it keeps
        // whatever it showed before.
        iReadBookApplication.getInstance().getItemManager().getBookManager().getRecommendBooks_1(new Consumer<WL_HttpResult<List<RecommendBook_1>>>() {
            @Override
            public void accept(final WL_HttpResult<List<RecommendBook_1>> books) throws Exception {
                if (books.getHttpResult().getSuccess()){
                    runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            lpv_superworks.setDataList(books.getResult()).init();
                        }
                    });
                }
            }
        });
        //连载书籍
        bl_serialize_books.setIndexBar(R.mipmap.serial_books,"连载书籍", new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Tapping the header opens a MoreBookListFragment set to the serialized book list
                // type.
                MoreBookListFragment mBookListFragment = new MoreBookListFragment();
                mBookListFragment.setBookListType(BookListType.Serialize_books);
                iReadBookApplication.getInstance().startFragment(mBookListFragment);
            }
        });
        // Requests serialized books with a count of 8, and passes the result to the list on the UI
        // thread.
        iReadBookApplication.getInstance().getItemManager().getBookManager().getBookList(
                new BookFilter().setBookListType(BookListType.Serialize_books).setCount(8),
                new Consumer<WL_HttpResult<List<Book>>>() {
                    @Override
                    public void accept(final WL_HttpResult<List<Book>> books) throws Exception {
                        runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                bl_serialize_books.setData(books.getResult()).init();
                            }
                        });
                    }
                });
        //热门书籍
        bl_hot_books.setIndexBar(R.mipmap.hot_books,"热门书籍", new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                MoreBookListFragment mBookListFragment = new MoreBookListFragment();
                mBookListFragment.setBookListType(BookListType.Hot_books);
                iReadBookApplication.getInstance().startFragment(mBookListFragment);
            }
        });
        // Makes the same request for hot books, but here the list is only updated when the request
        // succeeds.
        iReadBookApplication.getInstance().getItemManager().getBookManager().getBookList(
                new BookFilter().setBookListType(BookListType.Hot_books).setCount(8),
                new Consumer<WL_HttpResult<List<Book>>>() {
                    @Override
                    public void accept(final WL_HttpResult<List<Book>> books) throws Exception {
                        if (books.getHttpResult().getSuccess()){
                            runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    bl_hot_books.setData(books.getResult()).init();
                                }
                            });
                        }
                    }
                });
        //相关COS
        cosplay_list.setIndexBar(R.mipmap.about_cos,"COS&同人");
        // The cosplay, music and video requests each ask for a count of 2 and apply their results
        // the same way.
        iReadBookApplication.getInstance().getItemManager().getCosplayManager().getItems(new CosplayFilter().setCount(2),
                new Consumer<WL_HttpResult<List<Cosplay>>>() {
            @Override
            public void accept(final WL_HttpResult<List<Cosplay>> mList) throws Exception {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        cosplay_list.setData(mList.getResult()).init();
                    }
                });
            }
        });
        //相关音乐
        music_list.setIndexBar(R.mipmap.about_musics,"原创音乐");
        iReadBookApplication.getInstance().getItemManager().getMusicManager().getItems(new MusicFilter().setCount(2),
                new Consumer<WL_HttpResult<List<Music>>>() {
            @Override
            public void accept(final WL_HttpResult<List<Music>> mList) throws Exception {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        music_list.setData(mList.getResult()).init();
                    }
                });
            }
        });
        video_list.setIndexBar(R.mipmap.about_videos,"相关视频");
        iReadBookApplication.getInstance().getItemManager().getVideoManager().getItems(new VideoFilter().setCount(2),
                new Consumer<WL_HttpResult<List<Video>>>() {
            @Override
            public void accept(final WL_HttpResult<List<Video>> mList) throws Exception {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        video_list.setData(mList.getResult()).init();
                    }
                });

            }
        });
        //世界观拓展属性
        Log.e("DevLog","getWorldView_Extra_Property_List-01");
        // Requests extra properties for the selected world view's id. Here the switch to the UI
        // thread comes before the success check, and the column is left unchanged on failure.
        iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getWorldView_Extra_Property_List(
                iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getSelectedWorldView().getId(),
                new Consumer<WL_HttpResult<List<WorldView_Extra_Property>>>() {
                    @Override
                    public void accept(final WL_HttpResult<List<WorldView_Extra_Property>> worldView_extra_properties) throws Exception {
                        runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("DevLog","getWorldView_Extra_Property_List-02");
                                if (worldView_extra_properties.getHttpResult().getSuccess()) {
                                    Log.e("DevLog", "getWorldView_Extra_Property_List-03");
                                    wv_property.setData(worldView_extra_properties.getResult()).init();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Because init calls this method, each refresh runs it again and sets both listeners anew.
     */
    private void initEvents(){
        //点击查看历史
        tv_worldviewhistory.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the history page from the activity's current fragment, which must be a
                // BaseFragment or the cast throws ClassCastException.
                WorldViewHistoryFragment mWorldViewHistoryFragment = new WorldViewHistoryFragment();
                ((BaseFragment) iReadBookApplication.getInstance().getBaseFragmentActivity().getCurrentFragment())
                        .startFragment(mWorldViewHistoryFragment);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-runs every section request and sets the listeners again. The scroll reset is
                // not repeated, because fromCreate stays false.
                init();
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // WorldViewControl.this is needed because the listener's parameter named
                        // refreshLayout shadows the field. finishRefresh(2000) ends the refresh
                        // indicator after a 2000 ms delay, not when the new data arrive.
                        WorldViewControl.this.refreshLayout.finishRefresh(2000);
                    }
                });
            }
        });
    }
}
