package com.syvolin.tech.main.tab1.gridmessage;

import com.hjq.http.config.IRequestApi;

/**
 * Details of one grid (area of interest) by its aoiId; answered as GridMessageInfoEntity.
 */
public class GridMessageDialogApi implements IRequestApi {
    private String aoiId;

    public GridMessageDialogApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }

    @Override
    public String getApi() {
        return "ft/GridInfo/getInfo";
    }
}
