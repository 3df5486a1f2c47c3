/*
 * List adapter for BankListBean.ResDataBean rows; each new row view gets a BankListViewHolder, and
 * BaseListAdapter does the counting, reuse and binding.
 */
package com.quasaro.boot.ui.adapter;

import com.quasaro.boot.bean.bankbean.BankListBean;
import com.quasaro.boot.ui.adapter.records.BaseListViewHolder;

import java.util.ArrayList;

public class BankListAdapter extends BaseListAdapter<BankListBean.ResDataBean> {
	public BankListAdapter(ArrayList<BankListBean.ResDataBean>	list)
	{
			super(list);
	}
	@Override
	protected BaseListViewHolder initHolder(int pos) {
		return new BankListViewHolder();
	}
}
