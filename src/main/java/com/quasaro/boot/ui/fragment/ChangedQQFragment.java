/*
 * Collects a number typed into a MyCompView and, on commit, publishes it through EventBus as the
 * qq value of a ChangedEvent, then finishes the host activity. Each value sent is stored in
 * getNumber. A non-empty value enables the commit button and installs its click handler, while an
 * empty value disables it. The handler rejects, with a toast, values longer than twelve characters
 * and the exact text 10000.
 */
package com.quasaro.boot.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.ChangedEvent;
import com.quasaro.boot.ui.widget.MyCompView;

import de.greenrobot.event.EventBus;

public class ChangedQQFragment extends BaseFragment {

    @Nullable
    @BindView(R.id.change_qq_myCompView)
    MyCompView changeQqMyCompView;
    @Nullable
    @BindView(R.id.change_qq_commit)
    Button changeQqCommit;
    private String getNumber;
    @Override
    protected void init() {
        setViewListener();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(),R.layout.fragment_changed_qq,null);
    }

    private void setViewListener() {

        changeQqMyCompView.setListener(new MyCompView.CallBackEdit() {
            @Override
            public void sendNumber(final String number) {
                // Kept in a field so the click handler, installed anew for every non-empty value,
                // reads the value that is current at click time.
                getNumber = number;
                if (! getNumber.equals("")) {
                    changeQqCommit.setEnabled(true);
                    changeQqCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only an upper length is enforced: a 13-character value is rejected,
                            // while a 1-character value passes.
                            if(getNumber.length()>12){
                                Toast.makeText(getActivity(),"请输入正确的QQ号码！",Toast.LENGTH_SHORT).show();
                            }
                            else if(getNumber.equals("10000")){
                                Toast.makeText(getActivity(),"请输入正确的QQ号码！",Toast.LENGTH_SHORT).show();
                            }
                            else{
                                Toast.makeText(getActivity(),"修改成功!",Toast.LENGTH_SHORT).show();
                                ChangedEvent event = new ChangedEvent();
                                event.setQq(getNumber);
                                EventBus.getDefault().post(event);
                                getActivity().finish();

                            }

                        }
                    });
                } else if (getNumber.length() == 0) {
                    changeQqCommit.setEnabled(false);
                }


            }


        });
    }
}
