/*
 * Row holder for sub-city entries. initHolderView inflates iteminfo with the application context
 * and keeps its one text view, and bindData then writes the entry's city name into that view.
 */
package com.quasaro.boot.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.bankbean.SubCityInfo;
import com.quasaro.boot.common.QuasaroApplication;
import com.quasaro.boot.ui.adapter.records.BaseListViewHolder;
import com.quasaro.boot.utils.StringUtils;

public class SubCityListHolder extends BaseListViewHolder {
    TextView city;

    @Override
    protected View initHolderView() {
        View view = View.inflate(QuasaroApplication.getAppContext(), R.layout.iteminfo, null);

        city =(TextView)view.findViewById(R.id.tv_item);

        return view;
    }

    @Override
    public void bindData(Object data) {

        // Null data leaves the text view unchanged; an empty city empties it, so a recycled row
        // keeps no old city.
        if(null != data){

            // Non-null data must be a SubCityInfo.ResDataBean. Any other type throws
            // ClassCastException.
            SubCityInfo.ResDataBean bean = (SubCityInfo.ResDataBean)data;
            if(!StringUtils.isEmpty(bean.getCity())){

                city.setText(bean.getCity());
            } else {
                city.setText("");
            }

        }





    }
}
