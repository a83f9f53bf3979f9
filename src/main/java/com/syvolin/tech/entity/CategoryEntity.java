package com.syvolin.tech.entity;

/**
 * A choice in the filter and tab lists: its label, its value and whether it is picked.
 */
public class CategoryEntity {
    private String category_name;
    private String id;
    private boolean select;

    public CategoryEntity(String category_name, String id) {
        this.category_name = category_name;
        this.id = id;
    }

    public CategoryEntity(String category_name, boolean select) {
        this.category_name = category_name;
        this.select = select;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
