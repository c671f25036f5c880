package com.dalvodor.ireadbook.Pages.Front.Controls.WorldViewExtraProperty;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.IBaseData;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Content.TextItem;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.WorldView_Extra_Property_Item;
import com.dalvodor.ireadbook.R;

/**
 * One row of a world view property list: the entry's title and, below it, the start of its first
 * text. The list itself handles the tap. Call setData before init.
 */
public class WorldView_Extra_Property_Listitem_ViewControl extends RelativeLayout {

  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.tv_content)
  TextView tv_content;

  private WorldView_Extra_Property_Item mItem;

  public WorldView_Extra_Property_Listitem_ViewControl(@NonNull Context context) {
    super(context);
    View mView = LayoutInflater.from(context).inflate(R.layout.control_worldview_extra_property_listitem, this);
    ButterKnife.bind(this, mView);
  }

  public void init() {
    initData();
  }

  /**
   * Returns this so the call can be chained as setData(item).init().
   */
  public WorldView_Extra_Property_Listitem_ViewControl setData(WorldView_Extra_Property_Item mItem) {
    this.mItem = mItem;
    return this;
  }

  /**
   * The text is the first text entry of the content without its markup; an entry of only
   * pictures, music or video shows none.
   */
  private void initData() {
    tv_title.setText(mItem.getTitle());
    String mText = "";
    // A null content list leaves the text empty, which hides it.
    if (mItem.getContent_Items() != null) {
      for (IBaseData mData : mItem.getContent_Items()) {
        if (mData instanceof TextItem) {
          // Only the first TextItem counts, even if it is empty once its markup is stripped; later
          // text entries are not tried.
          mText = Html.fromHtml(((TextItem) mData).getText()).toString().trim();
          break;
        }
      }
    }
    tv_content.setText(mText);
    // GONE rather than INVISIBLE, so a row without text shrinks to its title.
    tv_content.setVisibility(mText.isEmpty() ? GONE : VISIBLE);
  }
}
