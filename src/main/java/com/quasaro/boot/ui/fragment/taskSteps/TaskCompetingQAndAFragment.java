/*
 * Runs a task step in which the user answers a question taken from DatasManager.taskStatus and the
 * server checks the answer. A tap on the check button posts the trimmed answer together with the
 * question id. Only a "0001" reply sets idAnswered, which is all canSubmit returns, and that reply
 * also posts TaskCheckCanSubEvent and GoodCheckOkEvent. Other replies and errors just show a
 * message in a dialog.
 */
package com.quasaro.boot.ui.fragment.taskSteps;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.BaseBean;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.evenbus.GoodCheckOkEvent;
import com.quasaro.boot.evenbus.TaskCheckCanSubEvent;
import com.quasaro.boot.evenbus.WallEvent;
import com.quasaro.boot.evenbus.WorderEvent;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.widget.CustomDialog;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class TaskCompetingQAndAFragment extends TaskStepsBaseFragment {
	@BindView(R.id.tvStepName)
	TextView tvStepName;
	@BindView(R.id.tvQuestion)
	TextView tvQuestion;
	@BindView(R.id.etAnswer)
	EditText etAnswer;
	@BindView(R.id.btCheckAnswer)
	Button btCheckAnswer;

	/**
	 * Set true only by a "0001" reply and never reset in this class.
	 */
	boolean idAnswered;

	@Override
	public boolean canSubmit() {
		return idAnswered;
	}

	@Override
	public Map getSubmitDatas() {
		// The answer has already gone to the server in checkAnswer, so this step adds nothing to
		// the submit data.
		return null;
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_task_competing_q_a, container, false);
	}

	@Override
	protected void init() {
		int step = getArguments().getInt("step");
		tvStepName.setText(String.format("第%s步：%s", StringUtils.toChinese(step), tvStepName.getText().toString()));
		// Appends the question to the view's existing label text; taskStatus must already be set
		// or this throws.
		tvQuestion.setText(tvQuestion.getText().toString() + DatasManager.taskStatus.getCpt_question());
	}

	@OnClick({R.id.btCheckAnswer})
	void onClick() {
		// Whitespace-only input passes this first check but trims to empty, so both branches show
		// the same prompt.
		if (!TextUtils.isEmpty(etAnswer.getText().toString())) {
			String answer = etAnswer.getText().toString().trim();
			if (!StringUtils.isEmpty(answer)) {
				checkAnswer(answer);
			} else {
				NotifyDialog("请输入答案！", false);
			}
		} else {
			NotifyDialog("请输入答案！", false);
		}
	}

	private void checkAnswer(String answer) {
		Map valuesMap = new HashMap();
		valuesMap.put("cpt_question_id", DatasManager.taskStatus.getCpt_question_id());
		valuesMap.put("cpt_answer", answer);
		OkHttpHelper.getInstance().post(Constant.BASE_URL + "order/check_cpt_question ", valuesMap, new SpotsCallBack<BaseBean>(getContext(), loadDialog) {
			@Override
			public void onFailure(Request request, Exception e) {
				super.onFailure(request, e);
				NotifyDialog("网络异常，请稍后重试！", false);
			}

			@Override
			public void onSuccess(Response response, BaseBean reponse) {
				// A null body shows nothing and leaves idAnswered unchanged.
				if (reponse != null) {
					if (!StringUtils.isEmpty(reponse.getResBusCode()) && reponse.getResBusCode().equals("0001")) {//回答正确
						idAnswered = true;
						EventBus.getDefault().post(new TaskCheckCanSubEvent());
						EventBus.getDefault().post(new GoodCheckOkEvent());
						NotifyDialog("回答正确！", false);
					}else if (!StringUtils.isEmpty(reponse.getResBusCode()) && reponse.getResBusCode().equals("2222")) {//重复登录
						sameUserDialog();
					} else {
						NotifyDialog("回答错误！", false);
					}
				}
			}

			@Override
			public void onError(Response response, int code, Exception e) {
				// HTTP and token errors also show the wrong-answer message, so the user cannot
				// tell them apart from a rejected answer.
				NotifyDialog("回答错误！", false);
			}

			@Override
			public void onTokenError(Response response, int code) {
				NotifyDialog("回答错误！", false);
			}
		});
	}

	//弹出确认框
	public void  NotifyDialog(String msg, final boolean isOut) {
		// With isOut true the button posts WorderEvent and WallEvent, then finishes the activity.
		// Every call in this class passes false, so its listener does nothing here.
		CustomDialog.Builder builer = new CustomDialog.Builder(getMyActivity());
		builer.setTitle("");
		builer.setMessage(msg);
		builer.setNegativeButton("确定", (dialog, which) -> {
			if (isOut) {
				EventBus.getDefault().post(new WorderEvent());
				EventBus.getDefault().post(new WallEvent());
				getActivity().finish();
			}
		});
		CustomDialog normalDialog = builer.create( 1.6f);
		normalDialog.show();
	}

}
