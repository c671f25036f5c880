/*
 * Declares a load-more entry point that receives a raw, untyped CallBack instance.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.ControlInterface;

public interface ILoadMoreListener {
    public void LoadMore(CallBack mCallBack);
}
