/*
 * Shows a front-page block of cosplay cards: a caller passes a list through setData, then init
 * renders it into the CommonListView and wires the header row. Each list item is a
 * Cosplay_ViewControl_1 that the list's getView callback builds and fill_View_With_Data fills.
 * Tapping the header opens MoreWorksFragment_Container. When that fragment fires its consumer, a
 * fresh set of cosplays is fetched and handed back through setData followed by init, which
 * re-renders this same block on the main thread. setData must come before init, because init reads
 * mList.
 */
package com.dalvodor.ireadbook.Pages.Front.Controls.Cosplay;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.MultiMedia.Cosplay;
import com.dalvodor.ireadbook.Manager.DataManager.Manager.Filter.CosplayFilter;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.CommonListView;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.CommonViewHolder;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewHolderCallback;
import com.dalvodor.ireadbook.Pages.Front.List.More.MoreWorksFragment_Container;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

import java.util.List;

public class CosplayList_ViewControl_1 extends RelativeLayout{
	@BindView(R.id.iv_indicator) ImageView iv_indicator;
	@BindView(R.id.tv_indicator) TextView tv_indicator;
	@BindView(R.id.ll_indicator) LinearLayout ll_indicator;
	@BindView(R.id.clv) CommonListView clv;

	/**
	 * Items to show; when this is null or empty, initData hides the whole block instead of
	 * rendering it.
	 */
	private List<Cosplay> mList;

	/**
	 * Kept so the list callbacks and the Handler can reach the context that created this view.
	 */
	private Context mContext;

	public CosplayList_ViewControl_1(@NonNull Context context) {
		super(context);

		mContext = context;

		// Inflating with this as root attaches the layout's children to this RelativeLayout and
		// returns this, so the bind below finds the ids among those children.
		View mView = LayoutInflater.from(context).inflate(R.layout.control_cosplaylist_for_front_page,this);
		ButterKnife.bind(this,mView);
	}

	public CosplayList_ViewControl_1(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		mContext = context;

		View mView = LayoutInflater.from(context).inflate(R.layout.control_cosplaylist_for_front_page,this);
		ButterKnife.bind(this,mView);
	}

	/**
	 * Sets the header icon from a drawable resource id and sets the header title; the views are
	 * bound in the constructor, so this can be called before or after init.
	 */
	public void setIndexBar(int ImageId,String mTitle){
		iv_indicator.setImageResource(ImageId);
		tv_indicator.setText(mTitle);
	}

	public void init(){
		initData();
		initEvents();
	}

	private void initData() {
		if(mList==null || mList.size()==0){
			setVisibility(View.GONE);
			return;
		}
		// getView creates a fresh item control for each holder; fill_View_With_Data casts the
		// holder's view back to Cosplay_ViewControl_1, so both callbacks must use the same type.
		clv.setData(mList, new ICommonViewHolderCallback<Cosplay>() {
            @Override
            public View getView(ViewGroup parent, int mItem_Type) {
                return new Cosplay_ViewControl_1(mContext);
            }

            @Override
            public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, Cosplay mItem) {
                ((Cosplay_ViewControl_1) mCommonViewHolder.getView()).setData(mItem).init();
            }
        }, null);
	}

	private void initEvents() {
		ll_indicator.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					MoreWorksFragment_Container mMoreWorksFragment_Container = new MoreWorksFragment_Container();
					mMoreWorksFragment_Container.setDefaultType(2);
                    // This consumer runs later, when the opened fragment fires it, and it reloads
                    // data for this block rather than for the fragment.
                    mMoreWorksFragment_Container.setConsumer(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Requests cosplays with a filter count of 2 and receives the wrapped
                            // result asynchronously.
                            iReadBookApplication.getInstance().getItemManager().getCosplayManager().getItems(new CosplayFilter().setCount(2), new Consumer<WL_HttpResult<List<Cosplay>>>() {
                                @Override
                                public void accept(final WL_HttpResult<List<Cosplay>> mList) throws Exception {
                                    // Views may only be changed on the main thread, so the result
                                    // is posted to the main looper before rebinding.
                                    // setData(...).init() re-runs both initData and initEvents, so
                                    // the header listener is replaced rather than added a second
                                    // time.
                                    new Handler(mContext.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            setData(mList.getResult()).init();
                                        }
                                    });
                                }
                            });
                        }
                    });
					iReadBookApplication.getInstance().startFragment(mMoreWorksFragment_Container);
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Returns this so calls can chain as setData(list).init().
	 */
	public CosplayList_ViewControl_1 setData(List<Cosplay> mList){
		this.mList = mList;
		return this;
	}
}
