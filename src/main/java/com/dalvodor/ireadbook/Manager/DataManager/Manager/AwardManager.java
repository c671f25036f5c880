/*
 * Holds the award options loaded from the server, tracks which one is selected, and sends an award
 * to a work, an article or a media item. getAward replaces the list and marks the first option
 * selected. setSelected and getSelected then move and read that mark, while get and size give
 * index access. award picks the request by ItemType and forwards the HTTP result to the caller.
 * The InterfaceItemBase passed to the constructor is only stored and returned by getItem.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager;

import com.dalvodor.ireadbook.HttpBusiness.Service.WL_HttpResult;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Award;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.CommonResult;
import com.dalvodor.ireadbook.Manager.DataManager.InterfaceItemBase;
import com.dalvodor.ireadbook.Manager.DataManager.ItemType;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AwardManager extends BaseManager {
    /**
     * Starts as an empty list, so size is 0 and get throws until getAward has succeeded. Each
     * successful load replaces the list rather than clearing it.
     */
    private List<Award> mDataSource = new ArrayList<>();
    private InterfaceItemBase mItem;

    public AwardManager(InterfaceItemBase mItem) {
        this.mItem = mItem;
    }

    /**
     * Plain index access; an index outside 0 to size minus 1 throws IndexOutOfBoundsException.
     */
    public Award get(int i) {
        return mDataSource.get(i);
    }

    public int size() {
        return mDataSource.size();
    }

    public InterfaceItemBase getItem() {
        return mItem;
    }

    /**
     * Clears the mark on every loaded option, then sets it on the given one, so at most one listed
     * option stays selected. If the argument is not in the list, no listed option ends up
     * selected. A null argument throws after the clearing.
     */
    public void setSelected(Award mItem) {
        for (Award mTmp : mDataSource) {
            mTmp.setSeleced(false);
        }

        mItem.setSeleced(true);
    }

    /**
     * Returns the first selected option in list order, or null when none is selected or the list
     * is empty. Options passed over on the way are cleared again, which changes nothing because
     * they were already unselected.
     */
    public Award getSelected() {
        Award mResult = null;
        for (Award mTmp : mDataSource) {
            if (mTmp.getSeleced()) {
                mResult = mTmp;
                break;
            } else {
                mTmp.setSeleced(false);
            }
        }

        return mResult;
    }

    public void getAward(Consumer<List<Award>> mCallBack) {
        manager.getRewardItemList(new Consumer<WL_HttpResult<List<Award>>>() {
            @Override
            public void accept(WL_HttpResult<List<Award>> wl_mItems) throws Exception {
                // Everything runs in a try whose catch is empty, so an exception from the result,
                // the list or the callback itself is dropped without any signal to the caller.
                try {
                    // Only a successful result replaces the list and calls back. On failure the
                    // callback is never called and the old list stays.
                    if (wl_mItems.getHttpResult().getSuccess()) {
                        AwardManager.this.mDataSource = new ArrayList<>();
                        for (int i = 0; i < wl_mItems.getResult().size(); i++) {
                            // Each incoming option has its flag set as it is added, which leaves
                            // only index 0 selected; for example, three options come out as true,
                            // false, false. setSeleced returns the Award so add can take it
                            // directly.
                            if (i == 0) {
                                AwardManager.this.mDataSource.add(wl_mItems.getResult().get(0).setSeleced(true));
                            } else {
                                AwardManager.this.mDataSource.add(wl_mItems.getResult().get(i).setSeleced(false));
                            }
                        }
                        // The callback gets the manager's own list, so changes the caller makes to
                        // it also show in get and size.
                        if (mCallBack != null) {
                            mCallBack.accept(AwardManager.this.mDataSource);
                        }
                    }
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Routes by item type: Book goes to the work request, ProfessionalArticle to the article
     * request, and Vedio, Music or Cosplay to the media request. Any other type, or null, sends
     * nothing and never calls the callback.
     */
    public void award(ItemType mItemType, String Id, String cash, Consumer<WL_HttpResult<CommonResult>> mCallBack) {
        if (mItemType == ItemType.Book) {
            awardToWork(Id, cash, mCallBack);
        } else if (mItemType == ItemType.ProfessionalArticle) {
            awardToArticle(Id, cash, mCallBack);
        } else if (mItemType == ItemType.Vedio || mItemType == ItemType.Music || mItemType == ItemType.Cosplay) {
            awardToMedia(Id, cash, mCallBack);
        }
    }

    /**
     * Sends the cash amount together with the id under "book_id". The three private senders differ
     * only in this key and in the HTTP method they call.
     */
    private void awardToWork(String bookId, String cash, Consumer<WL_HttpResult<CommonResult>> mCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cash", cash);
        params.put("book_id", bookId);
        manager.awardToWork(params, new Consumer<WL_HttpResult<CommonResult>>() {
            @Override
            public void accept(WL_HttpResult<CommonResult> commonResultWL_httpResult) throws Exception {
                if (mCallBack != null) {
                    mCallBack.accept(commonResultWL_httpResult);
                }
            }
        });
    }

    private void awardToArticle(String book_article_id, String cash, Consumer<WL_HttpResult<CommonResult>> mCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cash", cash);
        params.put("book_article_id", book_article_id);
        manager.awardToArticle(params, new Consumer<WL_HttpResult<CommonResult>>() {
            @Override
            public void accept(WL_HttpResult<CommonResult> commonResultWL_httpResult) throws Exception {
                if (mCallBack != null) {
                    mCallBack.accept(commonResultWL_httpResult);
                }
            }
        });
    }

    private void awardToMedia(String media_id, String cash, Consumer<WL_HttpResult<CommonResult>> mCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cash", cash);
        params.put("media_id", media_id);
        manager.awardToMedia(params, new Consumer<WL_HttpResult<CommonResult>>() {
            @Override
            public void accept(WL_HttpResult<CommonResult> commonResultWL_httpResult) throws Exception {
                if (mCallBack != null) {
                    mCallBack.accept(commonResultWL_httpResult);
                }
            }
        });
    }

}
