/*
 * A RelativeLayout that lets a list child be pulled down or up to reveal a header or footer, by
 * growing the list's top or bottom margin, and that starts a refresh through InvokeCall on
 * release. Setup is expected to call setListView, setHeader, setFooter and setIRLayoutChildRefresh
 * before any touches arrive. The IRLayoutRefresh reports scroll position so the layout can tell
 * whether the list sits at its first or last item. dispatchTouchEvent tracks Y across down, move
 * and up events. is_In_Refresh is set on release and cleared by the refresh callback, and while it
 * is set the margin handling is suspended.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.Container.RLWithHeaderAndFooter;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.Container.HeaderOrFooterView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.ControlInterface.CallBack;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.ControlInterface.InvokeCall;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

//Function:RelativeLayout with header and footer,this layout suport pull refresh
public class RLayoutWithHeaderAndFooterForRecycleViewer extends RelativeLayout {
    //In refresh status flag
    private Boolean is_In_Refresh = false;
    //Is refresh flag
    private Boolean mIsReresh = false;
    //minHeight for header and footer
    private int minHeight = 150;
    //Y value start
    private float m_Y_Start = 0;
    //Y value move last
    private float m_Y_Move_Last = 0;
    //Y value move current
    private float m_Y_Move_Current = 0;
    //The maxwidth of content view which will add into this
    private int maxWidth = RelativeLayout.LayoutParams.MATCH_PARENT;
    //Touch sensitivity for delta Y
    private int sensitivity = 25;
    //Refresh invoke which interact with main view
    private InvokeCall mInvokeCall;
    //Content in refresh for refresh view interact with main view
    private IRLayoutRefresh mIRLayoutRefresh;
    //Header
    private HeaderOrFooterView mHeader;
    //Footer
    private HeaderOrFooterView mFooter;
    //The list view
    private View mListView;
    //The main context
    private Context mContext;
    //Get the interact refresh object which is interact with main view
    public InvokeCall getInvokeCall() {
        return mInvokeCall;
    }
    //Touch event forwarded to the listener before being handled
    public Consumer<MotionEvent> touchEvent;
    //Set touch event
    public void setTouchEvent(Consumer<MotionEvent> touchEvent) {
        this.touchEvent = touchEvent;
    }
    //Function:Constructed function
    public RLayoutWithHeaderAndFooterForRecycleViewer(Context context) {
        super(context);
        // mContext supplies the main looper that the release handling uses to post margin resets
        // back to the UI thread.
        mContext=context;
    }

    public RLayoutWithHeaderAndFooterForRecycleViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
    }

    //Function:Set Irefresh object which is interact with main view
    public void setInvokeCall(InvokeCall mInvokeCall) {
        // On release this object is asked to refresh, and the layout leaves refresh mode only when
        // it answers through the CallBack it is given.
        this.mInvokeCall = mInvokeCall;
    }
    //Function:Set refresh object which is interact with main view
    public void setIRLayoutChildRefresh(IRLayoutRefresh mIRLayoutRefresh) {
        // The refresh source is read on every processed move to test the list's position, so it
        // must be set before the first drag of 100 px or more.
        this.mIRLayoutRefresh = mIRLayoutRefresh;
    }

    //Get List View
    public View getListView() {
        return mListView;
    }
    //Set list view
    public void setListView(View mRecyclerView) {
        // This view's layout params must be RelativeLayout.LayoutParams, since its top and bottom
        // margins are cast and rewritten to open space for the header and footer.
        this.mListView = mRecyclerView;
    }
    //Function:Init views,called when touch event invoked
    private void initViews()
    {
        // Runs on every touch event outside a refresh. Only a holder that still shows its default
        // layout (not valid) gets the hint text, this layout's width and a minHeight taken from
        // its height. When both holders are in that state the footer's height wins, because it is
        // assigned last. getHeight returns 0 before layout, so minHeight can become 0 that early.
        if(mHeader!=null){
            if(!mHeader.getIsValid()) {
                if (mHeader instanceof IHeaderOrFooter) {
                    ((IHeaderOrFooter) mHeader).setData("下拉松开可刷新");
                }
                // The holder must be a direct child of this RelativeLayout for this cast to
                // succeed.
                LayoutParams mLayoutParams = (LayoutParams) mHeader.getLayoutParams();
                mLayoutParams.width = getWidth();
                mHeader.setLayoutParams(mLayoutParams);
                minHeight = mHeader.getHeight();
            }
        }
        if(mFooter!=null){
            if(!mFooter.getIsValid()) {
                if (mFooter instanceof IHeaderOrFooter) {
                    ((IHeaderOrFooter) mFooter).setData("上拉松开可刷新");
                }
                LayoutParams mLayoutParams = (LayoutParams) mFooter.getLayoutParams();
                mLayoutParams.width = getWidth();
                mFooter.setLayoutParams(mLayoutParams);
                minHeight = mFooter.getHeight();
            }
        }
    }
    //Function:Set header view
    //param mHeaderView The header view
    public void setHeader(View mHeaderView)
    {
        // The header holder is found by the id header inside this layout, so it must already be
        // inflated as a HeaderOrFooterView. A non-null view replaces its default content and marks
        // it valid.
        mHeader=(HeaderOrFooterView)findViewById(R.id.header);
        mHeader.setContentView(mHeaderView);

    }
    //Function:Set footer view
    //param mFooterView The footer view
    public void setFooter(View mFooterView)
    {
        // The footer holder follows the same rules, using the id footer.
        mFooter=(HeaderOrFooterView)findViewById(R.id.footer);
        mFooter.setContentView(mFooterView);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(touchEvent!=null){
            try {
                // The consumer sees every event first, including events during a refresh, and
                // anything it throws is discarded.
                touchEvent.accept(event);
            }
            catch(Exception ex){}
        }
        // While a refresh is pending, events go straight to the children, so the margins cannot be
        // dragged until the callback clears the flag.
        if(is_In_Refresh) {
            return super.dispatchTouchEvent(event);
        }
        else {
            initViews();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Each press resets both the start Y and the last processed Y, so later steps are
                // measured from the new finger position.
                m_Y_Start = event.getY();
                m_Y_Move_Last = m_Y_Start;
            }
            else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                m_Y_Move_Current = event.getY();
                Log.e("dispatchTouchEvent", "" + Math.abs(m_Y_Move_Current - m_Y_Move_Last));
                // A move is acted on only after the finger has travelled at least 100 px from the
                // last processed Y. Smaller steps leave m_Y_Move_Last unchanged, so they add up
                // across events.
                if (Math.abs(m_Y_Move_Current - m_Y_Move_Last) >= 100) {
                    // The list's own margins are used to show the header and footer, which sit
                    // behind it in this layout.
                    LayoutParams mLayoutParams = (LayoutParams) getListView().getLayoutParams();
                    //if view scroll up
                    if ((m_Y_Move_Current - m_Y_Move_Last) >= 0) {
                        //下拉
                        //if header is valid
                        if(mHeader.getIsValid())
                        {
                            //If reach first row top
                            if (mIRLayoutRefresh.getFirst_VisiblePosition() == 0
                                    && mIRLayoutRefresh.get_FirstItem_Top() == 0
                                    && mLayoutParams.topMargin <= minHeight) {
                                // The header opens only when the first item is at top offset 0.
                                // With minHeight 150 and topMargin 0, a 120 px pull gives 120. A
                                // further 100 px pull would give 220, so the margin is clamped to
                                // 150.
                                if (mLayoutParams.topMargin + (int) (m_Y_Move_Current - m_Y_Move_Last) >= minHeight)
                                    mLayoutParams.topMargin = minHeight;
                                else
                                    mLayoutParams.topMargin += (int) (m_Y_Move_Current - m_Y_Move_Last);
                                getListView().setLayoutParams(mLayoutParams);

                            }
                        }
                        //if footer is valid
                        if (mFooter.getIsValid()) {
                            //if last row is visible and the footer is shown
                            if (mIRLayoutRefresh.getLast_VisiblePosition() == mIRLayoutRefresh.get_Item_Count() - 1
                                    && mLayoutParams.bottomMargin > 0) {
                                // Pulling down while the footer is open shrinks the bottom margin
                                // by the step, never below 0. For example, 150 minus a 120 px step
                                // leaves 30.
                                if (mLayoutParams.bottomMargin - (int) Math.abs(m_Y_Move_Current - m_Y_Move_Last) >= 0) {
                                    mLayoutParams.bottomMargin -= (int) Math.abs(m_Y_Move_Current - m_Y_Move_Last);
                                } else {
                                    mLayoutParams.bottomMargin = 0;
                                }
                                getListView().setLayoutParams(mLayoutParams);
                            }
                        }
                    }
                    //if view scroll down
                    else {
                        //上拉
                        //if header is valid
                        if(mHeader.getIsValid()) {
                            //if first row and the top bigger than 0
                            if (mIRLayoutRefresh.getFirst_VisiblePosition() == 0 && mLayoutParams.topMargin > 0) {
                                // Pushing up while the header is open adds the negative step to
                                // the top margin and stops at 0.
                                if (mLayoutParams.topMargin + (int) (m_Y_Move_Current - m_Y_Move_Last) <= 0)
                                    mLayoutParams.topMargin = 0;
                                else
                                    mLayoutParams.topMargin += (int) (m_Y_Move_Current - m_Y_Move_Last);
                                getListView().setLayoutParams(mLayoutParams);
                            }
                        }
                        //if footer is valid
                        if(mFooter.getIsValid()) {
                            //if first visible position is 0 and last visible is the last item
                            //or if no enough item make scrollbar up
                            if ((mIRLayoutRefresh.getFirst_VisiblePosition() == 0
                                    && mIRLayoutRefresh.getLast_VisiblePosition() == mIRLayoutRefresh.get_Item_Count() - 1
                                    && mIRLayoutRefresh.get_LastItem_Bottom() <= mIRLayoutRefresh.get_ListView_Height()
                                    && mLayoutParams.topMargin <= 0)
                                    || (mIRLayoutRefresh.getLast_VisiblePosition() == mIRLayoutRefresh.get_Item_Count() - 1
                                    && mIRLayoutRefresh.get_LastItem_Bottom() == mIRLayoutRefresh.get_ListView_Height())) {
                                //Scroll up
                                if (mLayoutParams.bottomMargin + (int) Math.abs(m_Y_Move_Current - m_Y_Start) <= minHeight)
                                    mLayoutParams.bottomMargin += (int) Math.abs(m_Y_Move_Current - m_Y_Move_Last);
                                else
                                    mLayoutParams.bottomMargin = minHeight;
                                // The footer opens when the last item is visible and either the
                                // whole list fits with the header closed or the last item ends
                                // exactly at the list height. The cap test uses the total distance
                                // since the press, while the increment is only the step. Start 500
                                // and move to 380: 0+120 ≤ 150, so 120 is added. Move on to 270:
                                // 120+230 > 150, so the margin is set to 150.
                                getListView().setLayoutParams(mLayoutParams);
                            }
                        }
                    }
                    //reset last Y
                    m_Y_Move_Last = m_Y_Move_Current;

                }
            }
            else if (event.getAction() == MotionEvent.ACTION_UP) {
                // On release the margins decide the outcome: a margin over 30 px starts a refresh,
                // and a smaller positive margin snaps back to 0 at once.
                LayoutParams mLayoutParams = (LayoutParams) getListView().getLayoutParams();
                if(mLayoutParams.topMargin>0) {
                    if (mLayoutParams.topMargin > 30) {
                        if(mInvokeCall!=null) {
                            // The flag is set before calling out so that touches during the
                            // refresh skip the margin logic. It is cleared only inside the
                            // callback's posted runnable, so if the callback never fires the
                            // layout stays in refresh mode.
                            is_In_Refresh=true;
                            mInvokeCall.onCallBack(new CallBack() {
                                @Override
                                public void onCallBack(Object data) {
                                    if(mContext!=null) {
                                        // The callback may arrive on any thread, so the margin
                                        // reset and the flag clear are posted to the main looper,
                                        // where view changes are made.
                                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mLayoutParams.topMargin = 0;
                                                getListView().setLayoutParams(mLayoutParams);
                                                is_In_Refresh = false;
                                            }
                                        });
                                    }

                                }
                            });
                        }
                        else {
                            // Without an InvokeCall no refresh runs and the flag stays false, but
                            // the reset is still posted rather than applied directly.
                            if(mContext!=null) {
                                new Handler(mContext.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLayoutParams.topMargin = 0;
                                        getListView().setLayoutParams(mLayoutParams);
                                    }
                                });
                            }
                        }
                    }
                    else {
                        mLayoutParams.topMargin = 0;
                        getListView().setLayoutParams(mLayoutParams);
                    }
                }
                // The footer follows the same rules through the bottom margin, and its runnables
                // change the same LayoutParams object captured above.
                if(mLayoutParams.bottomMargin>0) {
                    if (mLayoutParams.bottomMargin > 30) {
                        if(mInvokeCall!=null) {
                            is_In_Refresh=true;
                            mInvokeCall.onCallBack(new CallBack() {
                                @Override
                                public void onCallBack(Object data) {
                                    if(mContext!=null) {
                                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mLayoutParams.bottomMargin = 0;
                                                getListView().setLayoutParams(mLayoutParams);
                                                is_In_Refresh = false;
                                            }
                                        });
                                    }

                                }
                            });
                        }
                        else {
                            if(mContext!=null) {
                                new Handler(mContext.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLayoutParams.bottomMargin = 0;
                                        getListView().setLayoutParams(mLayoutParams);
                                    }
                                });
                            }
                        }
                    }
                    else {
                        mLayoutParams.bottomMargin = 0;
                        getListView().setLayoutParams(mLayoutParams);
                    }
                }
            }
            // After the margin handling the event is always passed on to the children, so the list
            // keeps scrolling while the margin changes.
            return super.dispatchTouchEvent(event);
        }
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception is left to RelativeLayout's default, so all pull handling happens in
        // dispatchTouchEvent without taking events from the children.
        return super.onInterceptTouchEvent(ev);
    }
}
