/*
 * List adapter for CityInfo.ResDataBean rows; each new row view gets a CityListHolder, while
 * BaseListAdapter handles count, reuse and binding.
 */
package com.quasaro.boot.ui.adapter;

import com.quasaro.boot.bean.CityInfo;
import com.quasaro.boot.ui.adapter.records.BaseListViewHolder;

import java.util.ArrayList;

public class BankCityAdapter extends BaseListAdapter<CityInfo.ResDataBean> {
	public BankCityAdapter(ArrayList<CityInfo.ResDataBean>	list)
	{
		super(list);
	}
	@Override
	protected BaseListViewHolder initHolder(int pos) {
		return new CityListHolder();
	}
}
