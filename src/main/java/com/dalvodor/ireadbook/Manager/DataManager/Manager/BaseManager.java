/*
 * Base for the data managers. Each instance builds its own WL_HttpManager in the constructor, and
 * subclasses read the selected world view through a chain of getters starting at the
 * iReadBookApplication singleton.
 */
package com.dalvodor.ireadbook.Manager.DataManager.Manager;

import com.dalvodor.ireadbook.HttpBusiness.Manager.WL_HttpManager;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.WorldView;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;

/**
 * 管理器基类
 */
public abstract class BaseManager {
    protected WL_HttpManager manager;

    /**
     * 获取已经选择的世界观
     */
    protected WorldView getSelectedWorldView() {
        return iReadBookApplication.getInstance().getItemManager().getWorldViewManager().getSelectedWorldView();
    }

    public BaseManager() {
        this.manager = new WL_HttpManager();
    }
}
