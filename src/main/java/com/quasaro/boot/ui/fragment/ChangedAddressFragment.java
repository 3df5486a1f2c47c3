/*
 * Lets the user type an address into a MyCompView and, on commit, publishes it through EventBus.
 * Each value MyCompView sends is stored in getNumber. A non-empty value enables the commit button
 * and installs its click handler, and an empty value disables the button. On click, values of four
 * characters or fewer get an error toast. Longer values are posted as the address of a
 * ChangedEvent, and the host activity finishes.
 */
package com.quasaro.boot.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.ChangedEvent;
import com.quasaro.boot.ui.widget.MyCompView;

import de.greenrobot.event.EventBus;

public class ChangedAddressFragment extends BaseFragment{

    @Nullable
    @BindView(R.id.change_adress_myCompView)
    MyCompView myCompView;
    @Nullable
    @BindView(R.id.change_adress_commit)
    Button mCommit;
    private String getNumber;
    @Override
    protected void init() {
        setViewListener();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(),R.layout.fragment_changed_address,null);
    }
    private void setViewListener() {
        // The edit field inside the composite view is found by its change_qq_editText id and
        // switched to plain text input, with its own hint.
        EditText myEditText = (EditText) myCompView.findViewById(R.id.change_qq_editText);
        myEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        myEditText.setHint("请输入地址");
        myEditText.setHighlightColor(getResources().getColor(R.color.gray_text_color));//设置高亮颜色
        myCompView.setListener(new MyCompView.CallBackEdit() {
            @Override
            public void sendNumber(final String number) {
                // Stored in a field because the click handler reads getNumber when clicked. A
                // click therefore always checks the most recent value sent.
                getNumber = number;
                if (! getNumber.equals("")) {
                    mCommit.setEnabled(true);
                    // A fresh listener replaces the previous one each time a non-empty value
                    // arrives; only the last one set is active.
                    mCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Worked example: "abcd" has length 4 and is rejected, while "abcde"
                            // has length 5 and is published.
                            if(getNumber.length() <= 4){
                                Toast.makeText(getActivity(),"请输入正确的地址！",Toast.LENGTH_SHORT).show();
                            }
                            else{
                                Toast.makeText(getActivity(),"修改成功!",Toast.LENGTH_SHORT).show();
                                ChangedEvent event = new ChangedEvent();
                                event.setAddress(getNumber);
                                EventBus.getDefault().post(event);
                                // Finishing the activity after posting means the edit screen
                                // closes as soon as the new address is sent out.
                                getActivity().finish();

                            }

                        }
                    });
                } else {
                    mCommit.setEnabled(false);
                }


            }


        });
    }
}
