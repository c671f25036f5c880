/*
 * Provides a rounded button made of an icon and a text inflated into a LinearLayout, with a normal
 * and a selected background built from the same attribute set. XML attributes give the icon, text,
 * color, size and spacing for each state, and current_state (0 normal, 1 selected) picks which set
 * initData renders. A click toggles the state only when common_isSupport_Selected is true and then
 * calls the consumer; setState moves the state to a requested value. The XML constructors build
 * the backgrounds first, bind the child views, then read attributes and call init(), since
 * rendering needs the bound views and the attribute values.
 */
package com.dalvodor.ireadbook.Pages;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.dalvodor.ireadbook.R;

import io.reactivex.functions.Consumer;

public class CommonRoundButton extends LinearLayout {
    private Context mContext;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;

    /**
     * While false, neither clicks nor setState change current_state.
     */
    private Boolean common_isSupport_Selected=false;
    private int common_default_state = 0;//0：默认 1：按下
    /**
     * Holds the same 0/1 encoding as common_default_state, which it is set to in initAttributes.
     */
    private int current_state = 0;
    //默认
    private int common_normal_left_icon = -1;
    //按下
    private int common_selected_left_icon = -1;
    //图标高宽
    private int common_left_icon_height = -1;
    private int common_left_icon_width = -1;

    //按下字体样式
    private int common_selected_textcolor = -1;
    private String common_selected_text = "";

    //默认字体样式
    private int common_normal_textcolor = -1;
    /**
     * getString returns null for an attribute that is not set, so both texts can be null; initData
     * tests them with TextUtils.isEmpty.
     */
    private String common_normal_text = "";
    //文字大小
    private int common_text_size = -1;

    //文字左边距
    private int common_text_leftMargin =-1;

    /**
     * Created in init(Context, AttributeSet, int); the two differ only by the selected flag passed
     * to fromAttributeSet.
     */
    private CommonRoundButtonDrawable bg_normal=null;
    private CommonRoundButtonDrawable bg_selected=null;

    /**
     * Non-null only after initAttributes; the toggle code swaps backgrounds only when it is set,
     * so a button made with the one-argument constructor keeps its first background.
     */
    private AttributeSet attrs;
    /**
     * Called with an empty string on every click, after any state change.
     */
    private Consumer<String> consumer;

    /**
     * Returns true when the button is in the selected state.
     */
    public Boolean getCurrent_state() {
        return current_state==1;
    }

    /**
     * Code-only constructor: no attributes are read and init() is not called, so the fields keep
     * their defaults and there is no click listener until init() is called.
     */
    public CommonRoundButton(Context context) {
        super(context);
        this.mContext = context;
        init(context, null, 0);
        View mView = LayoutInflater.from(context).inflate(R.layout.control_common_round_button, this);
        ButterKnife.bind(this, mView);
    }

    public CommonRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // current_state is still 0 here because initAttributes runs later. So the first background
        // is bg_normal, and initAttributes swaps it once common_default_state is known.
        init(context, attrs, R.attr.QMUIButtonStyle);
        View mView = LayoutInflater.from(context).inflate(R.layout.control_common_round_button, this);
        ButterKnife.bind(this, mView);
        // initAttributes runs after the backgrounds exist so it can apply the default state's
        // background, and init() runs last because initData writes to the bound iv and tv.
        initAttributes(attrs, R.attr.QMUIButtonStyle);
        init();
    }

    public CommonRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // The defStyleAttr received here reaches init, which does not use it, and attributes are
        // still read against R.attr.QMUIButtonStyle as in the two-argument form.
        init(context, attrs, defStyleAttr);
        View mView = LayoutInflater.from(context).inflate(R.layout.control_common_round_button, this);
        ButterKnife.bind(this, mView);
        initAttributes(attrs, R.attr.QMUIButtonStyle);
        init();
    }

    /**
     * Both state texts are overwritten, so the same text shows whether selected or not, and the
     * view is re-rendered at once.
     */
    public void setText(String mText){
        this.common_normal_text=mText;
        this.common_selected_text=mText;
        initData();
    }

    public String getText(){
        return this.common_normal_text;
    }

    /**
     * Pixel defaults are 30 for the icon height and width, 14 for the text size and 5 for the
     * margin; color defaults of -1 are 0xFFFFFFFF, which is opaque white.
     */
    private void initAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray mAttrs = mContext.obtainStyledAttributes(attrs, R.styleable.CommonRoundButton, defStyleAttr, 0);

        common_isSupport_Selected=mAttrs.getBoolean(R.styleable.CommonRoundButton_common_isSupport_Selected,false);

        common_default_state = mAttrs.getInt(R.styleable.CommonRoundButton_common_default_state, 0);
        current_state = common_default_state;
        // Applies the background for the default state now that it is known, replacing the normal
        // one set in init.
        QMUIViewHelper.setBackgroundKeepingPadding(this, current_state == 0 ? bg_normal : bg_selected);
        //默认
        common_normal_left_icon = mAttrs.getResourceId(R.styleable.CommonRoundButton_common_normal_left_icon, -1);
        //按下
        common_selected_left_icon = mAttrs.getResourceId(R.styleable.CommonRoundButton_common_selected_left_icon, -1);
        //图标高宽
        common_left_icon_height = mAttrs.getDimensionPixelSize(R.styleable.CommonRoundButton_common_left_icon_height, 30);
        common_left_icon_width = mAttrs.getDimensionPixelSize(R.styleable.CommonRoundButton_common_left_icon_width, 30);

        //按下字体样式
        common_selected_textcolor =mAttrs.getColor(R.styleable.CommonRoundButton_common_selected_textcolor,-1);
        common_selected_text =mAttrs.getString(R.styleable.CommonRoundButton_common_selected_text);

        //默认字体样式
        common_normal_textcolor =mAttrs.getColor(R.styleable.CommonRoundButton_common_normal_textcolor,-1);
        common_normal_text =mAttrs.getString(R.styleable.CommonRoundButton_common_normal_text);

        //文字大小
        common_text_size =mAttrs.getDimensionPixelSize(R.styleable.CommonRoundButton_common_text_size,14);

        //文字左边距
        common_text_leftMargin =mAttrs.getDimensionPixelSize(R.styleable.CommonRoundButton_common_text_leftMargin,5);

        this.attrs=attrs;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // attrs may be null when called from the one-argument constructor.
        bg_normal=CommonRoundButtonDrawable.fromAttributeSet(mContext,attrs,0,false);
        bg_selected = CommonRoundButtonDrawable.fromAttributeSet(mContext, attrs, 0, true);

        if (current_state == 0) {
            QMUIViewHelper.setBackgroundKeepingPadding(this, bg_normal);
        } else {
            QMUIViewHelper.setBackgroundKeepingPadding(this, bg_selected);
        }
    }

    /**
     * Renders the current state and attaches the click listener; iv and tv must already be bound.
     */
    public void init(){
        initData();
        initEvents();
    }

    /**
     * The icon shows only for a resource id above 0, sized width by height with
     * common_text_leftMargin as its right margin; the text size is applied in pixels because it
     * was read as a pixel size.
     */
    private void initData() {
        if (current_state == 0) {
            if (common_normal_left_icon > 0) {
                iv.setVisibility(VISIBLE);
                iv.setImageResource(common_normal_left_icon);
                LinearLayout.LayoutParams layoutParamsForLightnessBar = new LayoutParams(common_left_icon_width, common_left_icon_height);
                layoutParamsForLightnessBar.rightMargin = common_text_leftMargin;
                iv.setLayoutParams(layoutParamsForLightnessBar);
            } else {
                iv.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(common_normal_text)) {
                tv.setVisibility(VISIBLE);
                tv.setTextColor(common_normal_textcolor);
                tv.setText(common_normal_text);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, common_text_size);
            } else {
                tv.setVisibility(GONE);
            }
        }else{
            if (common_selected_left_icon > 0) {
                iv.setVisibility(VISIBLE);
                iv.setImageResource(common_selected_left_icon);
                LinearLayout.LayoutParams layoutParamsForLightnessBar = new LayoutParams(common_left_icon_width, common_left_icon_height);
                layoutParamsForLightnessBar.rightMargin = common_text_leftMargin;
                iv.setLayoutParams(layoutParamsForLightnessBar);
            } else {
                iv.setVisibility(GONE);
            }

            // In the selected state the text's visibility follows common_normal_text while the
            // text shown is common_selected_text.
            if (!TextUtils.isEmpty(common_normal_text)) {
                tv.setVisibility(VISIBLE);
                tv.setTextColor(common_selected_textcolor);
                tv.setText(common_selected_text);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, common_text_size);
            } else {
                tv.setVisibility(GONE);
            }
        }
    }

    public void setItemClick(Consumer<String> consumer) {
        this.consumer = consumer;
    }

    /**
     * Acts only when selection is supported and the requested state differs, e.g. setState(true)
     * on state 0 moves to 1, re-renders and swaps the background; calling it again does nothing.
     */
    public void setState(Boolean mIsSelected){
        if(mIsSelected){
            if (current_state == 0&&common_isSupport_Selected) {   //当前未按下
                if (current_state == 0) {
                    current_state = 1;
                } else {
                    current_state = 0;
                }
                initData();
                if (attrs != null) {
                    QMUIViewHelper.setBackgroundKeepingPadding(this, current_state == 0 ? bg_normal : bg_selected);
                }
            }
        }else{
            if (current_state == 1&&common_isSupport_Selected) {   //当前已按下
                if (current_state == 0) {
                    current_state = 1;
                } else {
                    current_state = 0;
                }
                initData();
                if (attrs != null) {
                    QMUIViewHelper.setBackgroundKeepingPadding(this, current_state == 0 ? bg_normal : bg_selected);
                }
            }
        }
    }

    /**
     * The consumer is called on every click, whether or not the state toggled, and any exception
     * it throws is ignored.
     */
    private void initEvents() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(common_isSupport_Selected) {
                    if (current_state == 0) {
                        current_state = 1;
                    } else {
                        current_state = 0;
                    }
                    initData();
                    if (attrs != null) {
                        QMUIViewHelper.setBackgroundKeepingPadding(CommonRoundButton.this, current_state == 0 ? bg_normal : bg_selected);
                    }
                }
                try {
                    if (consumer != null) {
                        consumer.accept("");
                    }
                } catch (Exception e) {
                }
            }
        });
    }

}
