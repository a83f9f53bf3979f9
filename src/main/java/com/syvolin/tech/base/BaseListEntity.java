package com.syvolin.tech.base;

import java.util.List;

/**
 * A paged list answer: {code, message, data: {page: {tp}, datalist: [...]}}; tp is the page count.
 */
public class BaseListEntity<T> {
    private Data<T> data;

    public Data<T> getData() {
        return data;
    }

    public static class Data<T> {
        private Page page;
        private List<T> datalist;

        public Page getPage() {
            return page;
        }

        public List<T> getDatalist() {
            return datalist;
        }
    }

    public static class Page {
        private int tp;

        public int getTp() {
            return tp;
        }
    }
}
