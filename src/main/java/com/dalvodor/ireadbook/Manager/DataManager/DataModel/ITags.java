package com.dalvodor.ireadbook.Manager.DataManager.DataModel;

import java.util.List;

/**
 * 所有具有Tag的对象 需要实现获取到Tags
 */
public interface ITags {
    /**
     * 获取所有Tags
     */
    List<String> getAllTags();
}
