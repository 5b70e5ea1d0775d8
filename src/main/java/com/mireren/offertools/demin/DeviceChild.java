package com.mireren.offertools.demin;

/**
 * One device of a catalogue category; the field names are the keys of the catalogue JSON.
 */
public class DeviceChild {
    public String name;
    public String unit;
    public String price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
