package com.dalvodor.ireadbook.Pages.Login;

/**
 *@discription 绑定类型
 *Weixin, QQ, Weibo
 */
public enum  BindType {
    /**
     * Order of constants fixes their ordinal values; keep it if ordinals are stored or compared.
     */
    Weixin, // 微信
    QQ, // QQ
    Weibo // 微博

}
