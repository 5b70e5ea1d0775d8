/*
 * Holder whose constructor creates an empty material list and an empty string map, so neither
 * field starts out null.
 */
package com.mireren.offertools.demin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadInfo {

    public List<MaterialInfo> materialInfos;
    public Map<String, String> map;

    public ReadInfo() {
        materialInfos = new ArrayList<>();
        map = new HashMap<>();
    }

}
