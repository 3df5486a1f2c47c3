/*
 * Row holder for the commit-money layout that hands out its confirm button through
 * getConfirmTopay, so code outside the holder can reach it. bindData does nothing, so the row
 * never changes with its item.
 */
package com.quasaro.boot.ui.adapter;

import android.view.View;
import android.widget.Button;

import com.quasaro.boot.R;
import com.quasaro.boot.common.QuasaroApplication;
import com.quasaro.boot.ui.adapter.records.BaseListViewHolder;

public class CommitHolder extends BaseListViewHolder {
	Button confirmTopay;
	@Override
	protected View initHolderView() {
		View view =View.inflate(QuasaroApplication.getAppContext(), R.layout.commit_money,null);
		confirmTopay=(Button)view.findViewById(R.id.confirm_topay);
		return view;
	}
	public Button getConfirmTopay() {
		return confirmTopay;
	}

	@Override
	public void bindData(Object o) {

	}
}
