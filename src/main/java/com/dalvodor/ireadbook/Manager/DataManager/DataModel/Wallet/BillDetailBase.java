/*
 * A read-only list row for one wallet record. It holds the changed amount, the new cash value, a
 * description, a time and a type code, all strings that start empty.
 */
package com.dalvodor.ireadbook.Manager.DataManager.DataModel.Wallet;

import com.dalvodor.ireadbook.Pages.CommonControls.CommonListManager.List.ICommonViewItem;

/**
 * One wallet record. type is "1" top-up, "2" withdrawal, "3" award received, "4" award given,
 * "5" chapter bought or "6" withdrawal applied for.
 */
public class BillDetailBase implements ICommonViewItem {

    private String change_cash = "";

    private String cash_new = "";

    private String description = "";

    private String updated_at = "";

    private String type = "";

    public String getChange_cash() {
        return change_cash;
    }

    public String getCash_new() {
        return cash_new;
    }

    public String getDescription() {
        return description;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    /**
     * Passed on as the raw string, e.g. "5", so an unknown code reaches the caller unchanged.
     */
    public String getType() {
        return type;
    }

    @Override
    public int getViewItemType() {
        // Every record uses the same layout, type 0, whatever its type code.
        return 0;
    }
}
