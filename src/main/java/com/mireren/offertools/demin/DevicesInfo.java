/*
 * Mutable holder for one device category: its id, its display name, its brand entries with their
 * models, and its child entries. JSInfo holds a list of these. The setters keep the lists they are
 * given rather than copies.
 */
package com.mireren.offertools.demin;

import java.util.ArrayList;

public class DevicesInfo {
    public int categoryId;
    /**
     * 设备分类名称
     */
    public String name;

    /**
     * 品牌+型号
     */
    public ArrayList<Brand> brands;

    public ArrayList<DeviceChild> childs;


    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Brand> getBrands() {
        return brands;
    }

    public void setBrands(ArrayList<Brand> brands) {
        this.brands = brands;
    }

    public ArrayList<DeviceChild> getChilds() {
        return childs;
    }

    public void setChilds(ArrayList<DeviceChild> childs) {
        this.childs = childs;
    }

    @Override
    public String toString() {
        // The output has a comma right after the brace, as in DevicesInfo{, categoryId=3,
        // name='x', brands=[...], childs=[...]}. A null list prints as null.
        return "DevicesInfo{" +
                ", categoryId=" + categoryId +
                ", name='" + name + '\'' +
                ", brands=" + brands +
                ", childs=" + childs +
                '}';
    }
}
