package com.quasaro.boot.netwrok;

import android.app.Activity;
import android.content.Context;

import com.quasaro.boot.ui.widget.ZProgressHUD;

/**
 * A {@link SpotsCallBack} that makes its own loading dialog from the context (none when the
 * context is not an activity).
 */
public abstract class NewSpotCallBack<T> extends SpotsCallBack<T> {

    public NewSpotCallBack(Context context) {
        super(context, context instanceof Activity ? new ZProgressHUD(context) : null);
    }
}
