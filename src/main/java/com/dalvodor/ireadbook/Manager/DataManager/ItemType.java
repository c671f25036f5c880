package com.dalvodor.ireadbook.Manager.DataManager;

/**
 * Content categories an item can belong to; each item reports one of these through getItemType.
 */
public enum  ItemType {
    Book, //小说、图文
    ProfessionalArticle, //专业文章
    Music,//音乐
    Vedio,//视频
    Cosplay, //cosplay
}
