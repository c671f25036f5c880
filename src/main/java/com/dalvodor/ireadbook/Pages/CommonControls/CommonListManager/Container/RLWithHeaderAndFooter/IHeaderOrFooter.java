package com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.Container.RLWithHeaderAndFooter;

//Class supply header or footer necessary properties method
public interface IHeaderOrFooter {
    /*
    Function:Set the header or footer view values
    param mContent comtent want be show
     */
    void setData(String mContent);
}
