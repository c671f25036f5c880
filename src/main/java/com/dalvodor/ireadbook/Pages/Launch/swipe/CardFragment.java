/*
 * Shows a stack of swipeable cards, one per world view, on a layout whose background and music
 * follow the top card. Creation binds the views, attaches a UserAdapter over the shared mGrilList
 * and fills it through createData, which either converts the cached world views or fetches them
 * first. Each time a new top card settles, onTopCardViewFinish stops the previous track, blurs
 * that card's cover into the root background, starts its music and redraws the dot indicator.
 * Tapping a card stops the music, records the matching world view as selected and opens
 * HomeActivity with login flags chosen from the user's state.
 */
package com.dalvodor.ireadbook.Pages.Launch.swipe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.commonlibrary.litesuits.common.util.FastBlurUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.Tag;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.WorldView;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.MusicMediaManager;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.TestImageSourceManager;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.BaseFragment;
import com.dalvodor.ireadbook.Pages.CommonControls.MessageBox;
import com.dalvodor.ireadbook.Pages.HomeActivity;
import com.dalvodor.ireadbook.Pages.Launch.test.TestData;
import com.dalvodor.ireadbook.Pages.Launch.util.BaseModel;
import com.dalvodor.ireadbook.Pages.Launch.util.CardEntity;
import com.dalvodor.ireadbook.Pages.Launch.util.ImageLoaderHandler;
import com.dalvodor.ireadbook.Pages.Launch.util.RetrofitHelper;
import com.dalvodor.ireadbook.Pages.Launch.view.SwipeFlingBottomLayout;
import com.dalvodor.ireadbook.R;
import com.zc.swiple.SwipeFlingView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CardFragment extends BaseFragment implements SwipeFlingView.OnSwipeFlingListener,
        SwipeFlingBottomLayout.OnBottomItemClickListener, SwipeFlingView.OnItemClickListener {

    private static final String TAG = CardFragment.class.getSimpleName();
    private static final boolean DEBUG = true;

    @BindView(R.id.frame)
    SwipeFlingView mSwipeFlingView;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;

    @BindView(R.id.banner_indicator_container)
    LinearLayout mIndicatorContainer;

    /**
     * Always wraps mGrilList; updateListView replaces it with a new instance each time a batch
     * arrives.
     */
    private UserAdapter mAdapter;

    /**
     * Page number sent to getGirlList, starting at 2 and advanced after each batch that is added.
     */
    private int mPageIndex = 2;

    /**
     * Backing list of every card shown; batches are only appended, so it grows for the life of the
     * fragment and positions stay stable.
     */
    private ArrayList<CardEntity> mGrilList = new ArrayList<>();
    /**
     * Set while a batch is being loaded, so a second call to requestGirlList or requestGirlList_2
     * in that time returns without doing anything.
     */
    private boolean mIsRequestGirlList;

    /**
     * Holds the latest blurred background; written on the worker thread and then read by the
     * runnable posted to the UI thread.
     */
    private Drawable mTmp_Drawable;

    /**
     * Index 0 is the unselected dot and index 1 the selected one, as initIndicator uses them.
     */
    private int[] mIndicatorRes = new int[]{R.drawable.indicator_normal, R.drawable.indicator_selected};

    @Override
    protected View onCreateView() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.card_layout, null);
        // Binding has to come before initView, which uses mSwipeFlingView.
        ButterKnife.bind(this, rootView);
        initView();

        createData();

        return rootView;
    }


    private void initView() {
        mAdapter = new UserAdapter(getActivity(), mGrilList);

        mSwipeFlingView.setAdapter(mAdapter);
        mSwipeFlingView.setOnSwipeFlingListener(this);
        mSwipeFlingView.setOnItemClickListener(this);


        createData();


        /// 获取所有标签信息
        iReadBookApplication.getInstance().getItemManager().getBookManager().getAllTags(new Consumer<List<Tag>>() {
            @Override
            public void accept(List<Tag> tags) throws Exception {
            }
        });
    }

    private void updateListView(ArrayList<CardEntity> mList) {
        // A null or empty batch leaves the list, the image sources and the adapter untouched.
        if (mList == null || mList.size() == 0) {
            return;
        }

        List<String> mImageSourceList = new ArrayList<>();
        for (CardEntity mItem : mList) {
            mImageSourceList.add(mItem.url);
        }

        // The manager receives this batch's cover URLs in batch order.
        TestImageSourceManager.getInstance().setImageSourceList(mImageSourceList);

        // Each batch is appended four times, so a batch of 3 world views A B C adds 12 cards, A B
        // C A B C A B C A B C; later code maps a card position back to a world view with position
        // % count.
        mGrilList.addAll(mList);
        mGrilList.addAll(mList);
        mGrilList.addAll(mList);
        mGrilList.addAll(mList);
        // The adapter is replaced rather than only notified, and both listeners are set again on
        // the view afterwards.
        mAdapter = new UserAdapter(getActivity(), mGrilList);
        mSwipeFlingView.setAdapter(mAdapter);
        mSwipeFlingView.setOnSwipeFlingListener(CardFragment.this);
        mSwipeFlingView.setOnItemClickListener(CardFragment.this);
        mAdapter.notifyDataSetChanged();
    }

    private void requestGirlList() {
        // The guard flag is released on every outcome below, so a later call can request again.
        if (!mIsRequestGirlList) {
            mIsRequestGirlList = true;
            Call<BaseModel<ArrayList<CardEntity>>> call = RetrofitHelper.api().getGirlList(mPageIndex);
            RetrofitHelper.call(call, new RetrofitHelper.ApiCallback<ArrayList<CardEntity>>() {

                @Override
                public void onLoadSucceed(ArrayList<CardEntity> result) {
                    updateListView(result);
                    // The page advances only on success, so after a failure the next request asks
                    // for the same page.
                    mPageIndex++;
                    mIsRequestGirlList = false;
                }

                @Override
                public void onLoadFail(int state) {
                    mIsRequestGirlList = false;

                    // On failure the bundled test data fills the stack instead.
                    addTestData();
                }

                @Override
                public void onForbidden() {
                    // A forbidden response only releases the guard; no cards are added.
                    mIsRequestGirlList = false;
                }
            });
        }
    }

    private void requestGirlList_2(List<WorldView> mWorldViewList) {
        if (!mIsRequestGirlList) {
            // The whole conversion runs synchronously, so the flag is set and released within this
            // one call.
            mIsRequestGirlList = true;

            /// 将DM中的世界观数据，转换为原数据
            ArrayList<CardEntity> mConvertWorldViewList = new ArrayList<>();
            for (WorldView mItem : mWorldViewList) {
                CardEntity mCardEntity = new CardEntity();
                mCardEntity.url = mItem.getCover_file_path();
                // desc and who have no world-view counterpart and are left empty; url takes the
                // cover path and musicurl the music path.
                mCardEntity.desc = "";
                mCardEntity.who = "";
                mCardEntity.musicurl = mItem.getMusic_file_path();
                mConvertWorldViewList.add(mCardEntity);
            }


            updateListView(mConvertWorldViewList);
            // mPageIndex advances here as well, though no page is requested.
            mPageIndex++;
            mIsRequestGirlList = false;

        }
    }


    private void addTestData() {
        updateListView(TestData.getApiData(getActivity()));
    }

    @Override
    public void onStartDragCard() {
        Log.d(TAG, "SwipeFlingView onStartDragCard");
    }

    @Override
    public void onPreCardExit() {
        Log.d(TAG, "SwipeFlingView onPreCardExit");
    }

    @Override
    public void onTopCardViewFinish() {
        /// PS：当翻页后，把旧的音乐资源进行销毁
        if (mMusicMediaManager != null) {
            try
            {
                Log.e("CardMusic","mMusicMediaManager-01");
                mMusicMediaManager.stopPlayMusic();
                Log.e("CardMusic","mMusicMediaManager-02");
            }
            catch (Exception ex){
                Log.e("CardMusic","mMusicMediaManager-03:"+ ex.toString());
            }
        }


        /// 设置CCardFragment的背景
        List<WorldView> mWorldViews = iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getWorldViewTypes();

        // The cover is taken from card index curPosition % world-view count: with 3 world views
        // and current position 7, index 7 % 3 = 1 of mGrilList is used.
        ImageLoaderHandler.get().loadCardImage(getActivity(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Blurring with radius 10 runs on a new thread; only the final setBackground is
                // posted back to the UI thread.
                new Thread(new Runnable() {
                    public void run() {

                        Bitmap mBitmap = FastBlurUtil.toBlur(resource, 10);
                        mTmp_Drawable = new BitmapDrawable(mBitmap);
                        Activity mActivity = getActivity();
                        // If the fragment is no longer attached when the blur finishes, the result
                        // is dropped.
                        if (mActivity == null) {
                            return;
                        }
                        mActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                rl_root.setBackground(mTmp_Drawable);
                            }
                        });
                    }
                }).start();
            }
        },mGrilList.get(mSwipeFlingView.getCurPositon() % mWorldViews.size()).url);



        /// 创建并播放当前的音乐资源
        try
        {
            Log.e("CardMusic","mMusicMediaManager-04");
            // A new manager is created for each top card and kept in the static field, so finish,
            // onItemClicked and the next call here can stop it.
            mMusicMediaManager = new MusicMediaManager(getActivity());
            String mPath = mGrilList.get(mSwipeFlingView.getCurPositon() % mWorldViews.size()).musicurl;
            mMusicMediaManager.setPlayMusic(mPath);
            // The same path goes to setPlayMusic and then startPlayMusic; any failure is only
            // logged, leaving the card without music.
            mMusicMediaManager.startPlayMusic(mPath);
            Log.e("CardMusic","mMusicMediaManager-05");
        }
        catch (Exception ex){
            Log.e("CardMusic","mMusicMediaManager-06:"+ ex.toString());
        }

        /// PS：处理指示标签容器的业务
        initIndicator(mSwipeFlingView.getCurPositon() % mWorldViews.size());


        Log.d(TAG, "SwipeFlingView onTopCardViewFinish");
    }


    /**
     * Rebuilds the dot row from scratch with one dot per world view, selecting the one at mIndex;
     * an mIndex outside 0..count-1 leaves every dot unselected.
     */
    private void initIndicator(int mIndex) {


        int mCount = iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getWorldViewTypes().size();

        mIndicatorContainer.removeAllViews();

        for (int i = 0; i < mCount; i++) {
            ImageView imageView = new ImageView(getContext());
            // Each dot is 12dp square with 3dp of padding on its left and right and none above or
            // below.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(QMUIDisplayHelper.dp2px(getActivity(), 12),QMUIDisplayHelper.dp2px(getActivity(), 12)));
            imageView.setPadding(QMUIDisplayHelper.dp2px(getActivity(), 3) ,QMUIDisplayHelper.dp2px(getActivity(), 0),QMUIDisplayHelper.dp2px(getActivity(), 3),QMUIDisplayHelper.dp2px(getActivity(), 0));
            if (i == mIndex) {
                imageView.setImageResource(mIndicatorRes[1]);
            } else {
                imageView.setImageResource(mIndicatorRes[0]);
            }

            imageView.requestLayout();
            mIndicatorContainer.addView(imageView);
            imageView.requestLayout();
        }
    }

    @Override
    public boolean canLeftCardExit() {
        Log.d(TAG, "SwipeFlingView canLeftCardExit");
        // Both directions always return true, so any card can be swiped off either side.
        return true;
    }

    @Override
    public boolean canRightCardExit() {
        Log.d(TAG, "SwipeFlingView canRightCardExit");
        return true;
    }

    @Override
    public void onLeftCardExit(View view, Object object, boolean trigerAuto) {
        Log.d(TAG, "SwipeFlingView onLeftCardExit");

    }

    @Override
    public void onRightCardExit(View view, Object object, boolean trigerAuto) {
        Log.d(TAG, "SwipeFlingView onRightCardExit");
    }

    @Override
    public void onSuperLike(View view, Object object, boolean trigerAuto) {
        Log.d(TAG, "SwipeFlingView onSuperLike");
    }

    private void createData() {



        /// 判断DM中，是否有世界观


        if (iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getWorldViewTypes().size() > 0) {
            requestGirlList_2(iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getWorldViewTypes());

        } else {

            iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getWorldViewTpyes(new Consumer<WL_HttpResult<List<WorldView>>>() {


                @Override
                public void accept(WL_HttpResult<List<WorldView>> worldViews) throws Exception {
                    if (!worldViews.getHttpResult().getSuccess()) {
                        // A failed fetch shows a tip and adds no cards.
                        MessageBox.showFailedTip("获取世界观失败");
                    } else {
                        Activity mActivity = getActivity();
                        if (mActivity == null) {
                            return;
                        }
                        // Conversion is posted to the UI thread because it replaces the adapter on
                        // mSwipeFlingView.
                        mActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                requestGirlList_2(worldViews.getResult());
                            }
                        });
                    }
                }
            });

        }
    }


    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
        Log.d(TAG, "SwipeFlingView onAdapterAboutToEmpty");
        // Refilling calls createData again, which appends another converted batch, four copies, to
        // mGrilList.
        createData();
    }

    @Override
    public void onAdapterEmpty() {
        Log.d(TAG, "SwipeFlingView onAdapterEmpty");
    }

    @Override
    public void onScroll(View view, float scrollProgressPercent) {
        Log.d(TAG, "SwipeFlingView onScroll " + scrollProgressPercent);
    }

    @Override
    public void onEndDragCard() {
        Log.d(TAG, "SwipeFlingView onEndDragCard");
    }

    @Override
    public void onComeBackClick() {
        // Unlike the three buttons below, this one is not blocked while an animation runs.
        mSwipeFlingView.selectComeBackCard(true);
    }

    @Override
    public void onSuperLikeClick() {
        // The buttons ignore taps while a card animation runs, so a second swipe cannot start in
        // the middle of one.
        if (!mSwipeFlingView.isAnimationRunning()) {
            mSwipeFlingView.selectSuperLike(false);
        }
    }

    @Override
    public void onLikeClick() {
        if (!mSwipeFlingView.isAnimationRunning()) {
            mSwipeFlingView.selectRight(false);
        }
    }

    @Override
    public void onUnLikeClick() {
        if (!mSwipeFlingView.isAnimationRunning()) {
            mSwipeFlingView.selectLeft(false);
        }
    }

    @Override
    protected void popBackStack() {
        super.popBackStack();

    }

    @Override
    protected void finish(Object result) {
        // Music is stopped before the fragment finishes, because the static manager would
        // otherwise keep its track.
        if (mMusicMediaManager != null) {
            try
            {
                Log.e("CardMusic","mMusicMediaManager-01");
                mMusicMediaManager.stopPlayMusic();
                Log.e("CardMusic","mMusicMediaManager-02");
            }
            catch (Exception ex){
                Log.e("CardMusic","mMusicMediaManager-03:"+ ex.toString());
            }
        }

        super.finish(result);
    }

    /**
     * Static, so one manager and its track are shared by every instance and outlive a single
     * fragment; each new top card replaces it.
     */
    public static MusicMediaManager mMusicMediaManager;
    public static Object mLock = new Object();

    @Override
    public void onItemClicked(int itemPosition, Object dataObject) {
        Log.d(TAG, "onItemClicked itemPosition:" + itemPosition);

        // Music stops as soon as a card is tapped, before either callback below runs.
        if (mMusicMediaManager != null) {
            try
            {
                Log.e("CardMusic","mMusicMediaManager-01");
                mMusicMediaManager.stopPlayMusic();
                Log.e("CardMusic","mMusicMediaManager-02");
            }
            catch (Exception ex){
                Log.e("CardMusic","mMusicMediaManager-03:"+ ex.toString());
            }
        }




        // The re-logon callback selects the world view for the tapped card and opens HomeActivity
        // with both flags set for a fresh login.
        iReadBookApplication.getInstance().getItemManager().getUserDataManager().setRelogon(new Consumer<String>() {
            @Override
            public void accept(String code) throws Exception {
                Intent mIntent = new Intent(getActivity(), HomeActivity.class);
                List<WorldView> mWorldViews = iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getWorldViewTypes();
                // itemPosition % count maps the repeated cards back to one world view: with 2
                // world views, position 5 selects index 1.
                iReadBookApplication.getInstance().getItemManager().getWorldViewManager().setSelectedWorldView(mWorldViews.get(itemPosition % mWorldViews.size()));

                /// 标识：不管用户是否登录过，重新让用户登录
                mIntent.putExtra("isLogon", false);
                /// 标识：重新登陆
                mIntent.putExtra("isReLogon",true);

                getActivity().startActivity(mIntent);
            }
        });

        /// 判断用户
        iReadBookApplication.getInstance().getItemManager().getUserDataManager().checkState(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isLogon) throws Exception {
                /// 进行登录的判断
                if (isLogon) {
                    /// 如果用户之前已经选择过世界观，跳过登录页
                    if (iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getWorldViewTypes().size() > 0) {
                        Intent mIntent = new Intent(getActivity(), HomeActivity.class);
                        List<WorldView> mWorldViews = iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getWorldViewTypes();
                        iReadBookApplication.getInstance().getItemManager().getWorldViewManager().setSelectedWorldView(mWorldViews.get(itemPosition % mWorldViews.size()));
                        // A logged-in user with world views available goes in with isLogon true.
                        mIntent.putExtra("isLogon", true);
                        getActivity().startActivity(mIntent);
                    } else {
                        /// 进入主页
                        Intent mIntent = new Intent(getActivity(), HomeActivity.class);
                        List<WorldView> mWorldViews = iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getWorldViewTypes();
                        // Only this branch checks the list size before selecting a world view.
                        if (mWorldViews.size() > 0) {
                            iReadBookApplication.getInstance().getItemManager().getWorldViewManager().setSelectedWorldView(mWorldViews.get(itemPosition % mWorldViews.size()));
                        }
                        mIntent.putExtra("isLogon", false);
                        getActivity().startActivity(mIntent);
                    }

                } else {
                    /// 跳到登录界面，要去登录
                    Intent mIntent = new Intent(getActivity(), HomeActivity.class);
                    List<WorldView> mWorldViews = iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getWorldViewTypes();
                    iReadBookApplication.getInstance().getItemManager().getWorldViewManager().setSelectedWorldView(mWorldViews.get(itemPosition % mWorldViews.size()));
                    // A user who is not logged in gets isLogon false.
                    mIntent.putExtra("isLogon", false);
                    getActivity().startActivity(mIntent);
                }
            }
        });
    }
}
