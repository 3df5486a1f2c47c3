/*
 * Row holder that inflates the single-text item layout and shows a bank entry's name in it.
 * bindData receives the list item as a plain Object and casts it to BankListBean.ResDataBean.
 */
package com.quasaro.boot.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.bankbean.BankListBean;
import com.quasaro.boot.common.QuasaroApplication;
import com.quasaro.boot.ui.adapter.records.BaseListViewHolder;
import com.quasaro.boot.utils.StringUtils;

public class BankListViewHolder  extends BaseListViewHolder {
	TextView bankname;
	@Override
	protected View initHolderView() {
		// Inflated with the application context and no parent; the text view is kept in a field so
		// bindData need not search again.
		View view =View.inflate(QuasaroApplication.getAppContext(), R.layout.iteminfo,null);
		bankname=(TextView)view.findViewById(R.id.tv_item);
		return view;
	}


	@Override
	public void bindData(Object o)
	{
		// A null item skips binding, so the row keeps whatever text it showed before.
		if (o !=null)
		{
			BankListBean.ResDataBean resDataBean=(BankListBean.ResDataBean)o;
			// An empty or missing bank name empties the row, so a recycled row keeps no old name.
			if(!StringUtils.isEmpty(resDataBean.getBank_name())) {
				bankname.setText(resDataBean.getBank_name());
			} else {
				bankname.setText("");
			}
		}
	}
}
