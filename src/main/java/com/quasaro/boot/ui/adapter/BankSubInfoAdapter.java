/*
 * List adapter for SubBankInfo.ResDataBean rows, creating a BankSubInfoHolder per new row view;
 * BaseListAdapter does count, reuse and binding.
 */
package com.quasaro.boot.ui.adapter;

import com.quasaro.boot.bean.SubBankInfo;
import com.quasaro.boot.ui.adapter.records.BaseListViewHolder;

import java.util.ArrayList;

public class BankSubInfoAdapter  extends BaseListAdapter<SubBankInfo.ResDataBean> {

	public BankSubInfoAdapter(ArrayList<SubBankInfo.ResDataBean> list) {
		super(list);
	}

	@Override
	protected BaseListViewHolder initHolder(int pos) {
		return new BankSubInfoHolder();
	}
}
