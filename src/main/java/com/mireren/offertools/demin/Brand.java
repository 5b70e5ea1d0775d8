/*
 * Mutable holder for a brand: a category id, the brand name and the brand's model list. getName
 * and setName read and write the brandName field, and setModels keeps the passed list itself
 * rather than a copy.
 */
package com.mireren.offertools.demin;

import java.util.ArrayList;

public class Brand {
    /**
     * 工程的分类id
     */
    public int categoryId;
    /**
     * 品牌名称
     */
    public String brandName;
    /**
     * 设备对应的型号列表
     */
    public ArrayList<String> models;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public ArrayList<String> getModels() {
        return models;
    }

    public void setModels(ArrayList<String> models) {
        this.models = models;
    }

    public String getName() {
        return brandName;
    }

    public void setName(String name) {
        this.brandName = name;
    }
}
