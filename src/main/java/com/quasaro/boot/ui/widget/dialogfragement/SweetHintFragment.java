package com.quasaro.boot.ui.widget.dialogfragement;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quasaro.boot.R;

/**
 * "温馨提示" shown when the order's price could not be confirmed automatically (answer 6193 to a
 * bargain order's submit): the user is told to fill in the order number and the amount paid by
 * hand. Confirming calls AllManagerConfirmErrorListener.onConfirm() and closes the dialog.
 */
public class SweetHintFragment extends BaseDialogFragment {

    public interface AllManagerConfirmErrorListener {
        void onConfirm();
    }

    private AllManagerConfirmErrorListener listener;

    public void setAllManagerConfirmErrorListener(AllManagerConfirmErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sweet_hint, container, false);
        view.findViewById(R.id.bt_sweet_hint_confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        return view;
    }
}
