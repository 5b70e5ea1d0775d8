/*
 * Drives the spec dialog opened by btn_spec. Picking a device option, a spec chip and a capacity
 * enables confirm, and confirming has MainActivity.rebuildMaterialList replace the material list
 * with rows whose counts follow the spec. openSpec, flow and pick reach the chip containers, and
 * row reduces one list entry to name and quantity for compact assertions. A second test sets the
 * selection fields directly and calls rebuildMaterialList once per spec; a third covers the
 * video-tools and close buttons.
 */
package com.mireren.offertools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mireren.offertools.demin.MaterialInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Job 11: the spec dialog and the list that rebuildMaterialList makes from it. */
public class SpecDialogTest extends AppTest {
    /**
     * The dialog from the latest openSpec; each call replaces it.
     */
    AlertDialog spec;

    void openSpec() {
        click(R.id.btn_spec);
        spec = dialog();
    }

    /** The FlowLayout inside a parent of the spec dialog. */
    ViewGroup flow(int parentId) {
        // Option and capacity chips sit in a FlowLayout that is child 0 of their LinearLayout.
        // Spec chips are direct children of ll_specs, which is why pick reaches them without flow.
        return (ViewGroup) ((LinearLayout) spec.findViewById(parentId)).getChildAt(0);
    }

    /**
     * A capacity below zero leaves the capacity unpicked. idle then runs whatever the click
     * handlers posted.
     */
    void pick(int option, int specChip, int capacity) {
        flow(R.id.ll_options).getChildAt(option).performClick();
        ((LinearLayout) spec.findViewById(R.id.ll_specs)).getChildAt(specChip).performClick();
        if (capacity >= 0) {
            flow(R.id.ll_capacities).getChildAt(capacity).performClick();
        }
        idle();
    }

    String row(int i) {
        MaterialInfo m = activity.materials.get(i);
        return m.getName() + " x" + m.getNum();
    }

    @Test
    public void optionsSpecAndCapacityRebuildTheList() throws Exception {
        start();
        openSpec();
        Button ok = spec.findViewById(R.id.btn_spec_confirm);
        // The dialog offers 4 options, 18 specs and 5 capacities.
        assertEquals(4, flow(R.id.ll_options).getChildCount());
        assertEquals(18, ((LinearLayout) spec.findViewById(R.id.ll_specs)).getChildCount());
        assertEquals(5, flow(R.id.ll_capacities).getChildCount());
        assertFalse(ok.isEnabled());
        flow(R.id.ll_options).getChildAt(1).performClick();
        idle();
        assertFalse("an option alone is not enough", ok.isEnabled());
        ((LinearLayout) spec.findViewById(R.id.ll_specs)).getChildAt(5).performClick();
        flow(R.id.ll_capacities).getChildAt(2).performClick();
        idle();
        assertTrue(ok.isEnabled());
        ok.performClick();
        idle();
        assertEquals(12, activity.materials.size());
        assertEquals("4MP IP camera x6", row(0));
        assertEquals("3TB hard disk x1", row(1));
        assertEquals("spec 6 takes the 8-channel bucket", "8-channel NVR x1", row(2));
        assertEquals("8-port PoE switch x1", row(3));
        assertEquals("24\" Monitors x1", row(4));
        assertEquals("Camera installation x6", row(5));
        assertEquals("Camera bracket x6", row(6));
        assertEquals("RJ45 connector x20", row(7));
        assertEquals("Transport x1", row(11));
        // The six-per-spec rows give 6×260 = 1560, 6×80 = 480 and 6×20 = 120. Connectors add 20×1
        // + 20×0.5 = 30, and the fixed rows bring the sum to 5210.
        assertEquals("6×260 + 560 + 650 + 260 + 800 + 6×80 + 6×20 + 20×1 + 20×0.5 + 350 + 300 + 100",
                "5210.00", total());
        assertFalse(spec.isShowing());
        // Dismissing the dialog sets all three selection indexes back to -1.
        assertEquals("dismiss resets the selections", -1, activity.selectedDeviceIndex);
        assertEquals(-1, activity.selectedSpecIndex);
        assertEquals(-1, activity.selectedChildIndex);
        // The rebuilt list is written to cache.csv on a worker thread, so the test waits for the
        // file to show it.
        waitForFile(new File(CACHE, "cache.csv"), "4MP IP camera");

        // The list now holds rows, so confirm first shows a prompt, and the list stays at 12 until
        // confirm() accepts it.
        openSpec();
        pick(0, 0, -1);
        spec.findViewById(R.id.btn_spec_confirm).performClick();
        idle();
        assertEquals("a non-empty list is rebuilt only after confirm", 12, activity.materials.size());
        confirm();
        assertEquals("2MP IP camera x1", row(0));
        // With spec 1 the NVR is 4-channel, and with no capacity the disk row is gone, leaving 11
        // rows.
        assertEquals("no capacity, no disk row", "4-channel NVR x1", row(1));
        assertEquals(11, activity.materials.size());
    }

    @Test
    public void channelBucketsFollowTheSpecAndSkipTheCustomGroup() throws Exception {
        // A saved custom group with one item is present, yet the asserted first three rows come
        // from the spec alone.
        savedCustomGroup("", "{\"name\":\"Box\",\"unit\":\"pcs\",\"price\":\"3\"}");
        start();
        // Specs map to NVR channel buckets as 4→4, 5→8, 8→8, 16→16 and 18→32. The PoE port counts
        // differ, for example spec 5 gives a 6-port switch.
        int[] specs = {4, 5, 8, 16, 18};
        String[] nvr = {"4-channel NVR", "8-channel NVR", "8-channel NVR", "16-channel NVR", "32-channel NVR"};
        String[] poe = {"4-port PoE switch", "6-port PoE switch", "8-port PoE switch", "16-port PoE switch",
                "24-port PoE switch"};
        for (int i = 0; i < specs.length; i++) {
            // Device 3 gives the PTZ camera rows, the spec index is zero-based, and -1 means no
            // capacity.
            activity.selectedDeviceIndex = 3;
            activity.selectedSpecIndex = specs[i] - 1;
            activity.selectedChildIndex = -1;
            MainActivity.rebuildMaterialList(activity, true);
            assertEquals("PTZ camera x" + specs[i], row(0));
            assertEquals(nvr[i], activity.materials.get(1).getName());
            assertEquals(poe[i], activity.materials.get(2).getName());
            // Each rebuild saves the live list on a worker thread; let it finish before the next.
            waitForFile(new File(CACHE, "cache.csv"), "PTZ camera,," + specs[i] + ",");
        }
    }

    @Test
    public void videoToolsButtonToastsWhenTheAppIsMissingAndCloseDismisses() {
        start();
        openSpec();
        spec.findViewById(R.id.btn_video_tools).performClick();
        idle();
        // The button shows a prompt first; only after confirm() accepts it is the toast raised,
        // and the dialog stays open.
        confirm();
        assertEquals("app not find!", ShadowToast.getTextOfLatestToast());
        assertTrue(spec.isShowing());
        // view_close dismisses the dialog and clears the activity's dialogOpen flag.
        spec.findViewById(R.id.view_close).performClick();
        idle();
        assertFalse(spec.isShowing());
        assertFalse(activity.dialogOpen);
    }
}
