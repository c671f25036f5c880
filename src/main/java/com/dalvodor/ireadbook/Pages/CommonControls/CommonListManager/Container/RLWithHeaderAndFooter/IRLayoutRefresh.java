package com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.Container.RLWithHeaderAndFooter;

//向RLayout提供刷新必要属性或方法
public interface IRLayoutRefresh {
    /*
   获取ListView第一个可见Item1的索引
    */
    public int getFirst_VisiblePosition();

    /*
    获取ListView最后一个可见Item1的索引
     */
    public int getLast_VisiblePosition();
    /*
    获取第一个Item1距离顶端的距离
     */
    public int get_FirstItem_Top();
    /*
    获取最后一个Item1距离顶部的距离
     */
    public int get_LastItem_Bottom();
    /*
    获取Item1数量
     */
    public int get_Item_Count();
    /*
    获取listView高度
     */
    public int get_ListView_Height();
    /*
    获取当前Y值
     */
    public int get_Y();
}
