/* Stand-in for the PandaEmoticon keyboard, not served by any registry: the panel's add and setting tabs. */
package com.pandaq.emoticonlib.listeners;

import android.view.View;

public interface IEmoticonMenuClickListener {
    void onTabAddClick(View view);

    void onTabSettingClick(View view);
}
