/*
 * Declares a one-method callback that is handed a single value of type T.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.ControlInterface;

/**
 * 泛型:在定义类的时候使用类型变量来表示数据类型
 */
public interface CallBack<T> {

    public void onCallBack(T parameter);
}
