/*
 * Shows a tab strip over a swipeable pager, one page per sub world view type fetched from the
 * world view manager. Construction inflates the layout, binds the two views, then starts the
 * fetch. The fetch callback moves to the main looper. There it either fills the inner adapter with
 * page count, titles and the fetched list and then attaches it, or hides the whole control when
 * the fetch fails or returns an empty list.
 */
package com.dalvodor.ireadbook.Pages.Front.WorldView;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.SubWorldView;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class WorldViewColForSeedControl extends FrameLayout {

    /**
     * Both views are assigned by the generated binding class, so they stay package-private and are
     * set only after ButterKnife.bind.
     */
    @BindView(R.id.tl_seedworldview_titles)
    TabLayout tl_seedworldview_titles;

    @BindView(R.id.tl_seedworldview_content)
    ViewPager tl_seedworldview_content;

    private Context mContext;
    private PagerAdapter mPagerAdapter;

    /**
     * Both constructors inflate, bind and then init in that order, because the fetch callback in
     * initData touches the bound views.
     */
    public WorldViewColForSeedControl(@NonNull Context context) {
        super(context);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_worldviewcol_for_seed,this);
        ButterKnife.bind(this,mView);
        init();
    }

    public WorldViewColForSeedControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_worldviewcol_for_seed,this);
        ButterKnife.bind(this,mView);
        init();
    }

    private void init(){
        initData();
        initEvents();
    }

    /**
     * The adapter's getItem reads this list by position, so it is replaced before the adapter is
     * attached to the pager.
     */
    private List<SubWorldView> mSubWorldViewList = new ArrayList<>();
    private void initData(){
        // Uses the fragment manager of the application's base activity, not one belonging to a
        // parent fragment.
        mPagerAdapter = new PagerAdapter(iReadBookApplication.getInstance().getBaseFragmentActivity().getSupportFragmentManager(),mContext);
        iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getSubWorldViewTypes(new Consumer<WL_HttpResult<List<SubWorldView>>>() {
            @Override
            public void accept(final WL_HttpResult<List<SubWorldView>> listWL_httpResult) throws Exception {
                // Posts to the main looper so the view changes run on the UI thread whatever
                // thread delivers the result.
                new Handler(mContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Short-circuiting means size() is only read after a success, and an empty
                        // list hides the control the same way a failure does.
                        if (listWL_httpResult.getHttpResult().getSuccess() && listWL_httpResult.getResult().size() > 0 ){
                            // Count, list and titles all come from the same result. With three sub
                            // world views the pager gets three pages, titled in list order.
                            mPagerAdapter.setPageCount(listWL_httpResult.getResult().size());
                            mSubWorldViewList = listWL_httpResult.getResult();
                            List<String> mTmpList = new ArrayList<>();
                            for(int i=0; i<mSubWorldViewList.size(); i++)
                                mTmpList.add(mSubWorldViewList.get(i).getTitle());
                            mPagerAdapter.setTabTitles(mTmpList);
                            // Attached only after count and titles are set, so the first getCount
                            // and getPageTitle calls see final values. setupWithViewPager then
                            // builds the tabs from those titles.
                            tl_seedworldview_content.setAdapter(mPagerAdapter);
                            tl_seedworldview_titles.setTabMode(TabLayout.MODE_FIXED);
                            tl_seedworldview_titles.setupWithViewPager(tl_seedworldview_content);
                        }else{
                            setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    private void initEvents(){

    }

    /**
     * Declared as an inner, not static, class so that getItem can read the outer list.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        /**
         * The default of 2 is overwritten by setPageCount before the adapter is attached.
         */
        private int pageCount = 2;
        private List<String> tabTitles = new ArrayList<>();

        public PagerAdapter(FragmentManager fm,Context context){
            super(fm);
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public List<String> getTabTitles() {
            return tabTitles;
        }

        public void setTabTitles(List<String> tabTitles) {
            this.tabTitles = tabTitles;
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new page fragment for the sub world view at that position. The position
            // stays below the list size because the count was taken from the same list.
            return new WorldViewFragmentItemForSeed().setData(mSubWorldViewList.get(position));
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }
}
