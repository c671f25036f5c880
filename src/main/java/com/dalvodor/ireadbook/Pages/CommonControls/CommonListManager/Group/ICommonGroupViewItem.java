package com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.Group;

/**
 * 分组视图列表项数据接口
 */
public interface ICommonGroupViewItem {

     /**
      *  获取视图分组类型
      * @return
      */
     String getViewGroupType();
     /**
      * 获取视图数据项类型
      *
      * @return
      */
     String getViewGroupItemType();
}
