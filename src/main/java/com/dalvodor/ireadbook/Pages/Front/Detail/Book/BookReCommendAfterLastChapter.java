/*
 * Shows the recommendations screen reached after a book's last chapter. The caller supplies a
 * BookIntrodution through setData, and onCreateView inflates the layout, binds the views and then
 * starts each embedded control with that book. Professional comments, video, music and cosplay
 * lists receive the whole introduction, while the book list receives only its id. The back row and
 * the hardware back key both close the fragment, but only the key passes mResult on.
 */
package com.dalvodor.ireadbook.Pages.Front.Detail.Book;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.BookIntrodution;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.Comments.CommentProfessionalList_ViewControl_1;
import com.dalvodor.ireadbook.Pages.Front.Controls.Book.BookList_ViewControl_2;
import com.dalvodor.ireadbook.Pages.Front.Controls.Cosplay.CosplayList_ViewControl_2;
import com.dalvodor.ireadbook.Pages.Front.Controls.Music.MusicList_ViewControl_2;
import com.dalvodor.ireadbook.Pages.Front.Controls.Video.VideoList_ViewControl_2;
import com.dalvodor.ireadbook.R;

public class BookReCommendAfterLastChapter extends BaseFragment{

    /**
     * Must be set through setData before onCreateView. initData dereferences it with no null
     * check.
     */
    private BookIntrodution mBookIntrodution;
    /**
     * 顶部信息
     */
    @BindView(R.id.cpl)
    CommentProfessionalList_ViewControl_1 cpl;
    /**
     * 视频推荐
     */
    @BindView(R.id.video_list)
    VideoList_ViewControl_2 video_list;
    /**
     * 音乐推荐
     */
    @BindView(R.id.music_list)
    MusicList_ViewControl_2 music_list;
    /**
     * 同人作品
     */
    @BindView(R.id.cosplay_list)
    CosplayList_ViewControl_2 cosplay_list;
    /**
     * 书籍推荐
     */
    @BindView(R.id.book_list)
    BookList_ViewControl_2 book_list;


    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    private View layout;
    private  String mContent = "";

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public BookReCommendAfterLastChapter setData(BookIntrodution mBookIntrodution)
    {
        this.mBookIntrodution=mBookIntrodution;
        return this;
    }
    @Override
    protected View onCreateView() {

        layout = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_recommend_after_lastchapter, null);

        ButterKnife.bind(this, layout);

        init();
        return layout;
    }
    private void init() {
        initData();
        initEvents();
    }
    private void initData() {
         // Each control is given its data and then init, which is the order these chained calls
         // need.
         cpl.setBook(mBookIntrodution).init();
         video_list .setData(mBookIntrodution).init();
         music_list .setData(mBookIntrodution).init();
         cosplay_list .setData(mBookIntrodution).init();
         book_list.setBookID(mBookIntrodution.getID()).init();
    }
    private void initEvents() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen back row closes with a null result.
                finish(null);
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){

        boolean flag = true;
        // On the back key this finishes with mResult and returns false. Every other key returns
        // true.
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            flag =false;
            finish(mResult);
        }
        return flag;
    }
}
