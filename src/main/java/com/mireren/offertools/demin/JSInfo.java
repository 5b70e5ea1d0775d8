/*
 * Top-level holder that wraps the list of DevicesInfo categories. toString prints that list
 * through each category's own toString.
 */
package com.mireren.offertools.demin;

import java.util.ArrayList;

public class JSInfo {

    public ArrayList<DevicesInfo> categorys;

    public ArrayList<DevicesInfo> getCategorys() {
        return categorys;
    }

    public void setCategorys(ArrayList<DevicesInfo> categorys) {
        this.categorys = categorys;
    }

    @Override
    public String toString() {
        return "JSInfo{" +
                "categorys=" + categorys +
                '}';
    }
}
