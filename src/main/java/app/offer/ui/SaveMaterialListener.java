/*
 * Builds a MaterialInfo from the edit dialog's fields and the activity's focused name field, then
 * appends it or replaces the selected row depending on isNew. Along the way it records new units
 * and remarks in persisted history lists and feeds the name, unit, price and model into the
 * user-defined category (id 7) kept at index 0 of the activity's category data, creating that
 * category the first time. It ends by saving the category JSON, recomputing the total and saving
 * the cache.
 */
package app.offer.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mireren.offertools.MainActivity;
import com.mireren.offertools.R;
import com.mireren.offertools.demin.Brand;
import com.mireren.offertools.demin.DeviceChild;
import com.mireren.offertools.demin.DevicesInfo;
import com.mireren.offertools.demin.MaterialInfo;

import app.excel.PreferenceListStore;

import java.util.ArrayList;

public class SaveMaterialListener implements View.OnClickListener {
    public final MainActivity activity;
    public final EditText numEdit;
    public final EditText priceEdit;
    public final EditText brandEdit;
    public final EditText modelEdit;
    public final EditText unitEdit;
    public final EditText remarksEdit;
    public final boolean isNew;
    public final AlertDialog dialog;

    public SaveMaterialListener(MainActivity activity, EditText numEdit, EditText priceEdit, EditText brandEdit, EditText modelEdit, EditText unitEdit, EditText remarksEdit, boolean isNew, AlertDialog dialog) {
        this.activity = activity;
        this.numEdit = numEdit;
        this.priceEdit = priceEdit;
        this.brandEdit = brandEdit;
        this.modelEdit = modelEdit;
        this.unitEdit = unitEdit;
        this.remarksEdit = remarksEdit;
        this.isNew = isNew;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String num = numEdit.getText().toString().trim();
        String price = priceEdit.getText().toString().trim();
        String brand = brandEdit.getText().toString().trim();
        String model = modelEdit.getText().toString().trim();
        String unit = unitEdit.getText().toString().trim();
        String remarks = remarksEdit.getText().toString().trim();
        if (brand == null || brand.equals("")) {
            brand = "";
        }

        if (model == null || model.equals("")) {
            model = "";
        }

        // The material name comes from activity.focusedEdit, not from the dialog fields; a blank
        // name shows a toast and saves nothing.
        if (activity.focusedEdit.getText().toString().trim().equals("")) {
            Toast.makeText(activity, activity.getString(R.string.null_no), Toast.LENGTH_LONG).show();
            return;
        }
        String materialName = activity.focusedEdit.getText().toString().trim();
        // Blank inputs get defaults: price "" or "." becomes "0.00" and quantity "" becomes "0".
        if (price.equals("") || price.equals(".")) {
            price = "0.00";
        }
        if (num.equals(""))
            num = "0";
        // Strips leading zeros but keeps the last digit, so "007" becomes "7" and "000" becomes
        // "0".
        while (num.indexOf("0") == 0 && num.length() > 1) {
            num = num.substring(1);
        }
        // The price goes through the activity's number format and is parsed back; the quantity
        // must parse as an int, and a NumberFormatException here escapes before any list is
        // changed.
        price = activity.numberFormat.format(Double.parseDouble(price));
        double priceF = Double.parseDouble(price);
        int numF = Integer.parseInt(num);
        MaterialInfo info = new MaterialInfo();
        info.setName(materialName);
        String tt = "";
        // Unit and remarks are stored as typed, untrimmed, while the history lists below use the
        // trimmed text.
        info.setUnit(tt + unitEdit.getText().toString());
        info.setNum(tt + num);
        info.setRemarks(tt + remarksEdit.getText().toString());
        info.setPrice(tt + price);
        info.setBrand(brand);
        info.setModel(model);
        // The line total is the formatted price times the quantity: price 12.5 with quantity 3
        // gives the formatted 37.5.
        price = activity.numberFormat.format((priceF * numF));
        info.setTotal(price);
        if (!isNew) {
            // When editing, the item replaces the row at the material adapter's selectedPosition,
            // which must point at an existing row.
            activity.materials.set(activity.materialAdapter.selectedPosition, info);
        } else {
            activity.materials.add(info);
        }
        // A new non-blank unit goes to the front of the history and the whole list is saved under
        // "units"; remarks follow the same rule under "remarks".
        if (!(unit.equals("")) && (!activity.unitNames.contains(unit))) {
            activity.unitNames.add(0, unit);
            PreferenceListStore.getInstance().saveList("units", activity.unitNames);
        }
        if (!(remarks.equals("")) && (!activity.remarkNames.contains(remarks))) {
            activity.remarkNames.add(0, remarks);
            PreferenceListStore.getInstance().saveList("remarks", activity.remarkNames);
        }
        activity.materialAdapter.setItems(activity.materials);
        dialog.dismiss();
        if (isNew) {
            activity.materialAdapter.selectedPosition = activity.materials.size() - 1;
            activity.materialAdapter.notifyDataSetChanged();
            activity.materialList.setSelection(activity.materials.size() - 1);
        }
        DevicesInfo userCategory = this.activity.jsInfo.getCategorys().get(0);
        String trimmedName = info.getName().trim();
        String trimmedModel = info.getModel().trim();
        DeviceChild child = new DeviceChild();
        child.setName(trimmedName);
        child.setUnit(info.getUnit());
        child.setPrice(info.getPrice());
        boolean hasSameName;
        // Index 0 holds the user-defined category only if its id is 7; otherwise the else branch
        // builds one and inserts it there.
        if(userCategory.getCategoryId() == 7) {
            ArrayList<DeviceChild> childs = userCategory.getChilds();
            hasSameName = false;

            // An existing child with the same name is removed and the new child put at the front,
            // so its unit and price take the new values; an unmatched name is prepended.
            for(int index = 0; index < childs.size(); ++index) {
                if(trimmedName.equals(childs.get(index).getName())) {
                    hasSameName = true;
                    if(!trimmedName.equals("")) {
                        childs.remove(index);
                        childs.add(0, child);
                    }
                    break;
                }
            }

            if(!hasSameName && !child.getName().equals("")) {
                childs.add(0, child);
            }

            // Uses the first brand's model list, which the else branch always creates; a known
            // model moves to the front, but a new model is appended at the end.
            if(!trimmedModel.equals("")) {
                ArrayList<String> models = userCategory.getBrands().get(0).getModels();
                if(models.contains(trimmedModel)) {
                    models.remove(trimmedModel);
                    models.add(0, trimmedModel);
                } else {
                    models.add(trimmedModel);
                }
            }
        } else {
            DevicesInfo devicesInfo = new DevicesInfo();
            if(this.activity.isChinese) {
                devicesInfo.setName("自定义");
            } else {
                devicesInfo.setName("user defined");
            }

            // The new category and its single brand both carry id 7 and a name chosen by
            // isChinese; GroupClickListener looks for this id at index 0.
            devicesInfo.setCategoryId(7);
            ArrayList childs = new ArrayList();
            childs.add(child);
            devicesInfo.setChilds(childs);
            ArrayList list = new ArrayList();
            Brand newBrand = new Brand();
            ArrayList models = new ArrayList();
            if(!trimmedModel.equals("")) {
                models.add(trimmedModel);
            }

            if(this.activity.isChinese) {
                newBrand.setName("自定义");
            } else {
                newBrand.setName("user defined");
            }

            newBrand.setModels(models);
            newBrand.setCategoryId(7);
            list.add(newBrand);
            devicesInfo.setBrands(list);
            this.activity.jsInfo.getCategorys().add(0, devicesInfo);

            // Prepends the user-defined brand to the brand list of every other category that has
            // one and does not already contain it, so it shows first wherever brands are listed.
            for(int i = 0; i < this.activity.jsInfo.getCategorys().size(); ++i) {
                DevicesInfo devices = this.activity.jsInfo.getCategorys().get(i);
                if(devices.getCategoryId() != 7) {
                    ArrayList brands = devices.getBrands();
                    if(brands != null && !brands.containsAll(list)) {
                        brands.addAll(0, list);
                    }
                }
            }
        }

        this.activity.saveCommonJson();
        activity.updateTotal();
        activity.saveCacheAsync();
        MainActivity.checkNotNull(activity);
    }
}
