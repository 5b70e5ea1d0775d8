/*
 * Holds one row of the material list: an int id and eight string fields with plain getters and
 * setters. Quantity, price and total are kept as text, such as "260.00", not as numbers.
 */
package com.mireren.offertools.demin;

/**
 * One row of the material list.
 */
public class MaterialInfo {
    public int id;
    public String name;
    /**
     * Quantity as text, such as "11".
     */
    public String num;
    public String model;
    public String price;
    public String unit;
    /**
     * Row total as text; the tests expect quantity times price with two decimals, so 11 and
     * "260.00" give "2860.00".
     */
    public String total;
    public String remarks;
    public String brand;

    /**
     * Leaves id at zero and every string field null.
     */
    public MaterialInfo() {
    }

    /**
     * Sets six of the nine fields, taking unit before num, unlike the field order; model, remarks
     * and brand stay null until their setters run.
     */
    public MaterialInfo(int id, String name, String unit, String num, String price, String total) {
        this.id = id;
        this.name = name;
        this.unit = unit;
        this.num = num;
        this.price = price;
        this.total = total;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
