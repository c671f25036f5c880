/*
 * LinearLayout that inflates the testcontrol layout into itself and binds its tv text view with
 * ButterKnife, whether created from code or from XML.
 */
package com.dalvodor.ireadbook.Pages.Front;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.ireadbook.R;

public class TestControl extends LinearLayout {

    public TestControl(Context context) {
        super(context);

        // Passing this as root attaches the inflated views to this layout. Binding must come after
        // inflation so that tv can be found.
        View mView = LayoutInflater.from(context).inflate(R.layout.testcontrol,this);
        ButterKnife.bind(this,mView);
    }

    public TestControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        View mView = LayoutInflater.from(context).inflate(R.layout.testcontrol,this);
        ButterKnife.bind(this,mView);
    }

    @BindView(R.id.tv)
    TextView tv;
}
