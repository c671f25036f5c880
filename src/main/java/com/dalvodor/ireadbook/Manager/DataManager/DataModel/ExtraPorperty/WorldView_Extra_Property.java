package com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty;

import com.dalvodor.ireadbook.HttpBusiness.Http.UrlUtil;
import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

/**
 * One heading of a world view's lore, with its icon. The icon path is converted through UrlUtil
 * with mode 1, as WorldView's paths are.
 */
public class WorldView_Extra_Property implements ICommonViewItem {

    private String id_field = "";

    private String title = "";

    private String icon_file_path = "";

    /**
     * Returned raw; only the icon path is converted.
     */
    public String getId() {
        return id_field;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon_file_path() {
        // Converted on every call, with a new UrlUtil each time.
        return new UrlUtil().getValidUrl(icon_file_path, 1);
    }

    @Override
    public int getViewItemType() {
        // All headings share one layout.
        return 0;
    }
}
