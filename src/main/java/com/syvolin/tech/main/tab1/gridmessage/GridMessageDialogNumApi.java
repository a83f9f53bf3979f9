package com.syvolin.tech.main.tab1.gridmessage;

import com.hjq.http.config.IRequestApi;

/**
 * Counts of one grid's staff, stations, black list and buildings by its aoiId; answered as
 * GridMessageInfoNumEntity.
 */
public class GridMessageDialogNumApi implements IRequestApi {
    private String aoiId;

    public GridMessageDialogNumApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }

    @Override
    public String getApi() {
        return "ft/GridInfo/getCount";
    }
}
