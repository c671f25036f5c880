package com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content;

/**
 * 内容模型基类
 */
public interface IBaseData {
}
