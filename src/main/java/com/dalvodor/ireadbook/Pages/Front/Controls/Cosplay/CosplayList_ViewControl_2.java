/*
 * Shows a block of cosplay cards using the last-chapter layout, and loads its own data instead of
 * taking a list from the caller. init sets a fixed header label and requests cosplays through the
 * application's cosplay manager. On the main thread it then either hides the block or fills the
 * CommonListView with Cosplay_ViewControl_2 items. Tapping the header opens
 * MoreWorksFragment_Container with default type 2, and nothing is reloaded afterwards.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Book.BookIntrodution;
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

public class CosplayList_ViewControl_2 extends RelativeLayout{
	@BindView(R.id.tv_indicator) TextView tv_indicator;
	@BindView(R.id.ll_indicator) LinearLayout ll_indicator;
	@BindView(R.id.clv) CommonListView clv;

	private BookIntrodution mBookIntrodution;
	private List<Cosplay> mList;

	private Context mContext;

	public CosplayList_ViewControl_2(@NonNull Context context) {
		super(context);

		mContext = context;

		// Inflates into this view so ButterKnife can find tv_indicator, ll_indicator and clv among
		// its children.
		View mView = LayoutInflater.from(context).inflate(R.layout.control_cosplaylist_for_last_chapter,this);
		ButterKnife.bind(this,mView);
	}

	public CosplayList_ViewControl_2(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		mContext = context;

		View mView = LayoutInflater.from(context).inflate(R.layout.control_cosplaylist_for_last_chapter,this);
		ButterKnife.bind(this,mView);
	}

	public void init(){
		initData();
		initEvents();
	}

	private void initData() {
		// The header text is fixed here, unlike the front-page list, whose header is set through
		// setIndexBar.
		tv_indicator.setText("查看更多同人");
		// Asks for cosplays with a filter count of 2; the callback arrives asynchronously, so this
		// block may render after init has returned.
		iReadBookApplication.getInstance().getItemManager().getCosplayManager().getItems(new CosplayFilter().setCount(2), new Consumer<WL_HttpResult<List<Cosplay>>>() {
			@Override
			public void accept(final WL_HttpResult<List<Cosplay>> mList) throws Exception {
				// The list and visibility are changed only on the main looper, since views must
				// not be touched from another thread.
				new Handler(mContext.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						// A null response or an empty result hides the whole block; otherwise the
						// result list is handed to clv.
						if(mList==null || mList.getResult().size()==0){
							setVisibility(View.GONE);
							return;
						}
						// getView makes a new Cosplay_ViewControl_2 for each holder, and
						// fill_View_With_Data casts the holder's view back to that type, so both
						// callbacks must agree on it.
						clv.setData(mList.getResult(), new ICommonViewHolderCallback<Cosplay>() {
							@Override
							public View getView(ViewGroup parent, int mItem_Type) {
								return new Cosplay_ViewControl_2(mContext);
							}

							@Override
							public void fill_View_With_Data(CommonViewHolder mCommonViewHolder, View mView, Cosplay mItem) {
								((Cosplay_ViewControl_2) mCommonViewHolder.getView()).setData(mItem).init();
							}
						}, null);
					}
				});
			}
		});
	}

	private void initEvents() {
		ll_indicator.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					MoreWorksFragment_Container mMoreWorksFragment_Container = new MoreWorksFragment_Container();
					// Type 2 is the same default that the front-page list passes; no consumer is
					// set here, so this block is never refreshed from that fragment.
					mMoreWorksFragment_Container.setDefaultType(2);
					iReadBookApplication.getInstance().startFragment(mMoreWorksFragment_Container);
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Returns this so the call can chain with init.
	 */
	public CosplayList_ViewControl_2 setData(BookIntrodution mBookIntrodution){
		this.mBookIntrodution = mBookIntrodution;
		return this;
	}
}
