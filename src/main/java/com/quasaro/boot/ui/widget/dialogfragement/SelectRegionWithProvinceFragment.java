package com.quasaro.boot.ui.widget.dialogfragement;

import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * SelectRegionFragment with the province fixed (the bound buyer account's province): only the
 * city and district are chosen. A province name may come with or without its suffix ("浙江" or
 * "浙江省"); if it is not in the list, every province is offered.
 */
public class SelectRegionWithProvinceFragment extends SelectRegionFragment {

    private String province;

    public void show(FragmentManager manager, RegionSelectedListener listener, String province) {
        this.province = province;
        show(manager, listener);
    }

    @Override
    protected List<Region> provincesToOffer(List<Region> all) {
        if (province != null) {
            String wanted = province.trim();
            for (Region region : all) {
                if (!wanted.isEmpty() && (region.name.startsWith(wanted) || wanted.startsWith(region.name))) {
                    List<Region> only = new ArrayList<>();
                    only.add(region);
                    return only;
                }
            }
        }
        return all;
    }
}
