package com.quasaro.boot.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.CityInfo;
import com.quasaro.boot.common.QuasaroApplication;
import com.quasaro.boot.ui.adapter.records.BaseListViewHolder;
import com.quasaro.boot.utils.StringUtils;

/**
 * Row holder for city entries: it shows the entry's province.
 */
public class CityListHolder  extends BaseListViewHolder {
	TextView province;
	@Override
	protected View initHolderView() {
		View view =View.inflate(QuasaroApplication.getAppContext(), R.layout.iteminfo,null);
		province=(TextView)view.findViewById(R.id.tv_item);
		return view;
	}


	@Override
	public void bindData(Object o)
	{
		if (o !=null)
		{
			CityInfo.ResDataBean resDataBean=(CityInfo.ResDataBean)o;
			// An empty or missing province empties the row, so a recycled row keeps no old text.
			if(!StringUtils.isEmpty(resDataBean.getProvince())) {
				province.setText(resDataBean.getProvince());
			} else {
				province.setText("");
			}
		}
	}
}
