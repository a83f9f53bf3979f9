/*
 * Wraps the list of hot search words; each DatalistBean holds only a title string, read through
 * getTitle.
 */
package com.syvolin.tech.entity;

import java.util.List;

/**
 * Hot search words.
 */
public class SearchHotEntity {
    private List<DatalistBean> datalist;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public static class DatalistBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
