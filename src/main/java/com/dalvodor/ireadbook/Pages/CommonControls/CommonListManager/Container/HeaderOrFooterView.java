/*
 * A LinearLayout holder for a list header or footer. Both constructors inflate a default layout
 * into it. setContentView can swap that default for a caller's view, and mIsValid records whether
 * a custom view is now installed. setData writes text into the default layout's TextView with id
 * tv, so it only has an effect while that default layout is still present.
 */
package com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.Container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.Container.RLWithHeaderAndFooter.IHeaderOrFooter;
import com.dalvodor.ireadbook.R;

public class HeaderOrFooterView extends LinearLayout implements IHeaderOrFooter{
    //is mView valid
    private Boolean mIsValid = false;
    //Get the boolean value whether mView valid
    public Boolean getIsValid() {
        return mIsValid;
    }
    //构造函数
    public HeaderOrFooterView(Context context){
        super(context);
       LayoutInflater.from(context).inflate(R.layout.control_headerorfooterview, this);
    }
    public HeaderOrFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.control_headerorfooterview, this);
    }
    //Function:Set Header or Footer content view
    //param mView The content view
    public void setContentView(View mView){
       try {
           // A null view only clears the flag and leaves the current children in place.
           if (mView != null) {
               //Remove all the child
               this.removeAllViews();
               // The caller's view is sized to fill the holder in both directions.
               LayoutParams lp=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
               mView.setLayoutParams(lp);
               this.addView(mView);
               if (mView != null) {
                   mIsValid = true;
               }
           } else {
               mIsValid = false;
           }
       }
       catch (Exception ex){
           // Any exception while swapping the content marks the holder as not valid.
           mIsValid=false;
       }
    }
    //Function:Implement interface method
    //param mContent The content
    @Override
    public void setData(String mContent) {
        try{
            // After setContentView has replaced the default layout, this lookup can fail, and the
            // resulting exception is ignored.
            TextView tv=findViewById(R.id.tv);
            tv.setText(mContent);
        }
        catch(Exception ex){

        }
    }
}
