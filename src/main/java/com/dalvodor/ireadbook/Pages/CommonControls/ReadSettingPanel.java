/*
 * Panel of three round buttons that pick a reading text size of 10, 15 or 20, stored under the
 * same "readSize" preference key that Multicontent_ViewControl reads. init reads the stored size
 * to highlight the matching button, then attaches click handlers. Each click selects its own
 * button alone, saves its size and passes it to the consumer. The consumer is looked up at click
 * time, so setConsumer may come before or after init, but while it is null a click only changes
 * the button states and saves nothing.
 */
package com.dalvodor.ireadbook.Pages.CommonControls;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.commonlibrary.litesuits.common.util.PreferencesUtils;
import com.dalvodor.ireadbook.Pages.CommonRoundButton;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

public class ReadSettingPanel extends RelativeLayout {
    private Context mContext;

    @BindView(R.id.font_1)
    CommonRoundButton font_1;
    @BindView(R.id.font_2)
    CommonRoundButton font_2;
    @BindView(R.id.font_3)
    CommonRoundButton font_3;

    /**
     * Used when no size has been stored yet.
     */
    private int mDefaultSize = 15;
    private int mCurrentSize = 15;

    /**
     * Receives the chosen size after it has been saved to the preferences.
     */
    private Consumer<Integer> consumer;

    public ReadSettingPanel(@NonNull Context context) {
        super(context);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_readsettingpanel, this);
        ButterKnife.bind(this, mView);
    }

    public ReadSettingPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.control_readsettingpanel, this);
        ButterKnife.bind(this, mView);
    }

    public Consumer<Integer> getConsumer() {
        return consumer;
    }

    public void setConsumer(Consumer<Integer> consumer) {
        this.consumer = consumer;
    }

    /**
     * Call after construction, once the buttons are bound; calling it again replaces the click
     * handlers.
     */
    public void init(){
        initData();
        initEvents();
    }

    private void initData(){
        mCurrentSize = PreferencesUtils.getInt(mContext, "readSize", mDefaultSize);
        // A stored value other than 10, 15 or 20 leaves every button unselected, and no button
        // state is cleared here first.
        if(mCurrentSize == 10){
            font_1.setState(true);
        }else if(mCurrentSize == 15){
            font_2.setState(true);
        }else if(mCurrentSize == 20){
            font_3.setState(true);
        }
    }

    private void initEvents(){
        font_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                font_1.setState(true);
                font_2.setState(false);
                font_3.setState(false);
                if(getConsumer() != null){
                    // Any exception is swallowed. If putInt throws, the consumer is not called; if
                    // accept throws, the size stays saved.
                    try {
                        PreferencesUtils.putInt(mContext, "readSize", 10);
                        getConsumer().accept(10);
                    }catch(Exception ex){

                    }

                }
            }
        });

        font_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                font_1.setState(false);
                font_2.setState(true);
                font_3.setState(false);
                // mDefaultSize is 15, so this matches the value saved and passed below.
                mCurrentSize = mDefaultSize;
                if(getConsumer() != null){
                    try {
                        PreferencesUtils.putInt(mContext, "readSize", 15);
                        getConsumer().accept(mCurrentSize);
                    }catch(Exception ex){

                    }

                }
            }
        });

        font_3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                font_1.setState(false);
                font_2.setState(false);
                font_3.setState(true);
                if(getConsumer() != null){
                    try {
                        PreferencesUtils.putInt(mContext, "readSize", 20);
                        getConsumer().accept(20);
                    }catch(Exception ex){

                    }

                }
            }
        });
    }
}
