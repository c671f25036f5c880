/*
 * Declares one method that takes a raw, untyped CallBack as its only argument.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.ControlInterface;

public interface InvokeCall {
    public void onCallBack(CallBack mCallBack);
}
