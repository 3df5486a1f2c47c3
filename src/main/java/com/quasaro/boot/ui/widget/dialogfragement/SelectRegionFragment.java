/*
 * Shows three ListViews for province, city and district; choosing in one column refills the next
 * from the chosen node's children and empties any column after it. The dialog owns the three lists
 * behind the adapters, changes them in place and then calls notifyDataSetChanged. province and
 * city hold the current choice, which the district click reads when it reports the result.
 * provincesToOffer is the hook subclasses override to narrow the first column, and a result with
 * exactly one province is selected automatically.
 */
package com.quasaro.boot.ui.widget.dialogfragement;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quasaro.boot.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, a city and a district from the list in assets/region.json: three columns,
 * each filled by the choice in the column before it. Choosing a district hands the three names to
 * the RegionSelectedListener and closes the dialog.
 */
public class SelectRegionFragment extends BaseDialogFragment {

    /**
     * Receives the three names in the order province, city, district.
     */
    public interface RegionSelectedListener {
        void regionSelected(String province, String city, String town);
    }

    /**
     * Kept only as a field, so a fragment re-created by the framework has no listener;
     * selectDistrict then just closes the dialog.
     */
    private RegionSelectedListener listener;

    private ListView lvProvince;
    private ListView lvCity;
    private ListView lvDistrict;
    private TextView tvSelected;

    /**
     * Final because each adapter holds the same list instance; refills use clear/addAll plus a
     * notify rather than assigning a new list.
     */
    private final List<Region> provinces = new ArrayList<>();
    private final List<Region> cities = new ArrayList<>();
    private final List<Region> districts = new ArrayList<>();
    private ArrayAdapter<Region> cityAdapter;
    private ArrayAdapter<Region> districtAdapter;
    private Region province;
    private Region city;

    public void show(FragmentManager manager, RegionSelectedListener listener) {
        this.listener = listener;
        // Calling show again on an instance that is already added only swaps the listener and does
        // not add the fragment a second time.
        if (!isAdded()) {
            show(manager, getClass().getSimpleName());
        }
    }

    /** The provinces offered in the first column: all of them here. */
    protected List<Region> provincesToOffer(List<Region> all) {
        return all;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_region, container, false);
        lvProvince = view.findViewById(R.id.lv_region_province);
        lvCity = view.findViewById(R.id.lv_region_city);
        lvDistrict = view.findViewById(R.id.lv_region_district);
        tvSelected = view.findViewById(R.id.tv_region_selected);
        view.findViewById(R.id.tv_region_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All choice state is reset whenever the view is built, so reopening the same instance
        // starts with nothing selected.
        province = null;
        city = null;
        provinces.clear();
        provinces.addAll(provincesToOffer(Region.loadProvinces(getActivity())));
        cities.clear();
        districts.clear();

        // Only the province and city columns keep a checked row; a district click closes the
        // dialog, so that column needs no highlight.
        lvProvince.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        lvCity.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        lvProvince.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_select_region, provinces));
        cityAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_select_region, cities);
        lvCity.setAdapter(cityAdapter);
        districtAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_select_region, districts);
        lvDistrict.setAdapter(districtAdapter);

        lvProvince.setOnItemClickListener((parent, v, position, id) -> selectProvince(position));
        lvCity.setOnItemClickListener((parent, v, position, id) -> selectCity(position));
        lvDistrict.setOnItemClickListener((parent, v, position, id) -> selectDistrict(position));

        // A single province (see SelectRegionWithProvinceFragment) is chosen already.
        if (provinces.size() == 1) {
            // For example, one offered province gets row 0 checked and its cities listed at once.
            // Zero provinces, as from an unreadable asset, fall to the else branch and show only
            // the hint.
            lvProvince.setItemChecked(0, true);
            selectProvince(0);
        } else {
            showSelection();
        }
    }

    /**
     * Clearing city, the city check mark and the district list keeps rows that belonged to the
     * previous province from staying highlighted or clickable.
     */
    private void selectProvince(int position) {
        province = provinces.get(position);
        city = null;
        cities.clear();
        cities.addAll(province.children);
        cityAdapter.notifyDataSetChanged();
        lvCity.clearChoices();
        districts.clear();
        districtAdapter.notifyDataSetChanged();
        showSelection();
    }

    /**
     * The district column is replaced with this city's children, and the header gains the city
     * name.
     */
    private void selectCity(int position) {
        city = cities.get(position);
        districts.clear();
        districts.addAll(city.children);
        districtAdapter.notifyDataSetChanged();
        showSelection();
    }

    /**
     * province and city are non-null here because the district list is filled only by selectCity,
     * which in turn needs a province chosen. The listener runs before the dialog closes.
     */
    private void selectDistrict(int position) {
        Region district = districts.get(position);
        if (listener != null) {
            listener.regionSelected(province.name, city.name, district.name);
        }
        dismiss();
    }

    /**
     * Builds "A B" for province A and city B, just "A" before a city is chosen, and the hint when
     * nothing is chosen.
     */
    private void showSelection() {
        StringBuilder text = new StringBuilder();
        if (province != null) {
            text.append(province.name);
        }
        if (city != null) {
            text.append(' ').append(city.name);
        }
        tvSelected.setText(text.length() == 0 ? getString(R.string.select_region_hint) : text.toString());
    }
}
