/*
 * Single-method callback interface that implementers answer through qnzgCommitFaled.
 */
package com.quasaro.boot.ui.activity.task.taobao;

public interface TaskStepIncludeQNZG {

	//QNZG提交失败
	void qnzgCommitFaled();

}
