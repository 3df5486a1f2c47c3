/*
 * Shows a non-cancelable alert dialog built from a custom layout on a transparent window, with a
 * close image and an action button. onCreateDialog inflates the layout, makes the close image
 * dismiss the dialog, and wires the button only if a listener is already set. So setListener must
 * be called before the dialog is created, or the button does nothing. onCreateView only adjusts
 * the window and cancel behaviour and returns the default view.
 */
package com.quasaro.boot.ui.fragment.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.quasaro.boot.R;

public class DecemberActDialogFragment extends DialogFragment {


    ImageView clodeImg;
    Button goActBt;
    View.OnClickListener listener;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background lets only the inflated layout's own drawing show, with
        // no default dialog frame colour behind it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches are both turned off here, so the close image and the
        // action button are the ways the dialog's own views close it.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_december_act_dialog, null);
        clodeImg = view.findViewById(R.id.close_img);
        goActBt = view.findViewById(R.id.go_act_bt);
        if (listener != null) {
            // The dialog is dismissed first and only then is the click handed to the caller's
            // listener, with the button as its view.
            goActBt.setOnClickListener(v -> {
                dismiss();
                listener.onClick(v);
            });
        }
        clodeImg.setOnClickListener(v -> {
            dismiss();
        });
        builder.setView(view);
        return builder.create();
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
