package com.quasaro.boot.ui.adapter;

import android.content.Context;

import com.quasaro.boot.R;

public class ConditionAdapter extends BaseAdapter {
  /**
   * Create a new instance with the layout of {@code R.layout.item_condition}.
   */
  public ConditionAdapter(Context context) {
    super(context, R.layout.item_condition);
  }

  /**
   * convert binds nothing, so each row shows item_condition as inflated.
   */
  @Override protected void convert(BaseViewHolder holder, Object object, int position) {

  }
}
