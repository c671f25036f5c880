/*
 * Custom layout that shows award options in a grid, along with the user's cash balance and a
 * confirm button. A caller first passes the options to setData, which selects the first option and
 * builds the grid adapter. The caller then calls init, which requests the account balance and
 * wires the button; init must come after setData because it attaches whatever adapter setData
 * created. Tapping a grid item makes it the AwardManager's selection and redraws the grid. The
 * confirm button hands that same AwardManager to the callback set by setCallBack.
 */
package com.dalvodor.ireadbook.Pages.CommonControls;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.AccountInfo;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Award;
import com.dalvodor.ireadbook.Manager.DataManager.InterfaceItemBase;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.AwardManager;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.WalletManager;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.CommonControls.Comments.AwardListItem_ViewControl;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

public class AwardPanel extends RelativeLayout
{
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.tv_cash)
    TextView tv_cash;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    /**
     * Receives the AwardManager when confirm is pressed; it stays null until setCallBack runs, and
     * until then a press does nothing.
     */
    private Consumer<AwardManager> consumer;
    /**
     * Holds the options and the current selection; the adapter reads this same instance, so a
     * selection change shows on the next redraw.
     */
    private AwardManager mAwardManager;
    private AwardPanel_GridView_Adpter mAwardPanel_GridView_Adpter;
    /**
     * Kept from the constructor for the main-thread Handler and for building each grid row view.
     */
    private Context mContext;

    public AwardPanel(@NonNull Context context)
    {
        super(context);
        inflateView(context);

    }

    public AwardPanel(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        inflateView(context);

    }

    private void inflateView(Context context)
    {
        mContext = context;
        // Inflating with this panel as root attaches the layout's views under it, which lets
        // ButterKnife bind gv, tv_cash and btn_confirm from it.
        View mView = LayoutInflater.from(context).inflate(R.layout.control_awardpanel, this);
        ButterKnife.bind(this, mView);

    }

    public void init()
    {
        initData();
        initEvents();
    }

    private void initData()
    {
        // The balance request does not block the grid setup below; tv_cash is filled in only when
        // the callback arrives.
        WalletManager walletManager = new WalletManager();
        walletManager.getAccountInfo(new Consumer<WL_HttpResult<AccountInfo>>() {
            @Override
            public void accept(final WL_HttpResult<AccountInfo> accountInfoWL_httpResult) throws Exception {
                // Posting to the main looper keeps the TextView update on the UI thread, whichever
                // thread runs the callback.
                new Handler(mContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if(accountInfoWL_httpResult.getIsSuccess()){
                            AccountInfo mAccountInfo = accountInfoWL_httpResult.getResult();
                            tv_cash.setText(mAccountInfo.getCash());
                        }else {
                            // When the request fails, the cash figure on the locally held user
                            // card is shown instead.
                            tv_cash.setText(iReadBookApplication.getInstance().getItemManager().getUserDataManager().getSelfUserCard().getCash());
                        }

                    }
                });
            }


        });
        // Attaches the adapter built by setData; if setData has not run yet, this field is still
        // null and the grid gets no adapter.
        gv.setAdapter(mAwardPanel_GridView_Adpter);

    }

    private void initEvents()
    {
        btn_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception thrown by the callback is caught and dropped here.
                try {
                    if(consumer != null){
                        consumer.accept(mAwardManager);
                    }
                }catch (Exception e){
                }
            }
        });
    }


    public void setCallBack(Consumer<AwardManager> mResultCallback)
    {
        this.consumer = mResultCallback;
    }


    public void setData(AwardManager mAwardManager)
    {
        this.mAwardManager = mAwardManager;
        // Starts with the first option selected, so confirm has a choice even before any tap.
        this.mAwardManager.setSelected(mAwardManager.get(0));
        mAwardPanel_GridView_Adpter = new AwardPanel_GridView_Adpter(mContext);
        mAwardPanel_GridView_Adpter.setData(mAwardManager);
        // A tap replaces the selection and refreshes the whole grid, so both the previously
        // selected row and the new one redraw.
        mAwardPanel_GridView_Adpter.setItemClickEvent(new Consumer<Award>() {
            @Override
            public void accept(Award award) throws Exception {
                mAwardManager.setSelected(award);
                mAwardPanel_GridView_Adpter.setData(mAwardManager);
                mAwardPanel_GridView_Adpter.notifyDataSetChanged();
            }
        });
        mAwardPanel_GridView_Adpter.notifyDataSetChanged();
    }



    /**
     * 储存控件Id
     *
     */
    private class ViewHolder
    {

        /**
         * The row view itself; the holder only forwards data to it.
         */
        private AwardListItem_ViewControl mAwardListItem_ViewControl;

        public void setBookViewControl(AwardListItem_ViewControl control)
        {
            this.mAwardListItem_ViewControl = control;
        }

        /**
         * Each bind pushes the row's data into the control and then calls its init, so init runs
         * again every time a row is recycled.
         */
        public void setData(InterfaceItemBase mItem, Award mAward, Consumer<Award> mItemClick)
        {
            mAwardListItem_ViewControl.setData(mItem,mAward,mItemClick);
            mAwardListItem_ViewControl.init();

        }
    }


    /**
     * 打赏选项的GridView适配器
     *
     */
    private class AwardPanel_GridView_Adpter extends BaseAdapter
    {
        /**
         * Null until setData runs; getCount and getView depend on it being set.
         */
        private AwardManager lists = null;
        private Context context;
        private Consumer<Award> mItemClick;
        public AwardPanel_GridView_Adpter(Context context)
        {
            this.context = context;
        }

        public AwardPanel_GridView_Adpter setData(AwardManager lists)
        {
            this.lists = lists;
            return this;
        }

        public AwardPanel_GridView_Adpter setItemClickEvent(Consumer<Award> mItemClickEvent)
        {
            this.mItemClick = mItemClickEvent;
            return this;
        }

        public int getCount()
        {
            return lists.size();
        }

        public Award getItem(int arg0)
        {
            return lists.get(arg0);
        }

        public long getItemId(int arg0)
        {
            return arg0;
        }

        public View getView(final int position, View view, ViewGroup group)
        {
            ViewHolder holder;
            // A new row is an AwardListItem_ViewControl tagged with its holder; a recycled row
            // gets its holder back from that tag.
            if (view == null)
            {
                holder = new ViewHolder();
                AwardListItem_ViewControl con = new AwardListItem_ViewControl(mContext);
                view = con;
                holder.setBookViewControl((AwardListItem_ViewControl) view);
                view.setTag(holder);
            } else
            {
                holder = (ViewHolder) view.getTag();
            }
            // Every row receives the manager's getItem() value together with its own Award and the
            // shared click consumer.
            holder.setData(lists.getItem(),lists.get(position),mItemClick);
            return view;
        }

    }

}
