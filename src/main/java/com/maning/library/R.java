package com.maning.library;

public final class R {
    public static final  class attr {
        public static final int mClearEditText_bottomLineColor = 2130903382;
        public static final int mClearEditText_bottomLineWidth = 2130903383;
        public static final int mClearEditText_disableClear = 2130903384;
        public static final int mClearEditText_leftDrawableSize = 2130903385;
        public static final int mClearEditText_rightDrawableSize = 2130903386;
        public static final int mClearEditText_showBottomLine = 2130903387;
    }
    public static final  class drawable {
        public static final int mn_mclearedittext_clear_icon = 2131165358;
    }
    public static final  class string {
        public static final int app_name = 2131623967;
    }
    public static final  class styleable {
        public static final int[] MClearEditText = {2130903382, 2130903383, 2130903384, 2130903385, 2130903386, 2130903387};
        public static final int MClearEditText_mClearEditText_bottomLineColor = 0;
        public static final int MClearEditText_mClearEditText_bottomLineWidth = 1;
        public static final int MClearEditText_mClearEditText_disableClear = 2;
        public static final int MClearEditText_mClearEditText_leftDrawableSize = 3;
        public static final int MClearEditText_mClearEditText_rightDrawableSize = 4;
        public static final int MClearEditText_mClearEditText_showBottomLine = 5;
    }
}
