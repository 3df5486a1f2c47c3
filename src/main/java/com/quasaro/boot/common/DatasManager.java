/*
 * Keeps session-wide state in public static fields so any screen can read or replace it directly:
 * task lists, the task cart and task status, bound shop-account info, account, bank and Alipay
 * details, the current notice and a list of share images. The user is not stored here; both user
 * accessors pass through to User's own static getUser and setUser.
 */
package com.quasaro.boot.common;

import com.quasaro.boot.bean.AccountInfo;
import com.quasaro.boot.bean.BindingJDInfo;
import com.quasaro.boot.bean.BindingTaoBaoInfo;
import com.quasaro.boot.bean.Notice;
import com.quasaro.boot.bean.User;
import com.quasaro.boot.bean.jsonobject.AlipayBean;
import com.quasaro.boot.bean.jsonobject.BankBean;
import com.quasaro.boot.bean.task.AddTaskCart;
import com.quasaro.boot.bean.task.TaskListData;
import com.quasaro.boot.bean.task.TaskStatus;

import java.util.ArrayList;
import java.util.List;

public class DatasManager {
    public static List<TaskListData> taskList = new ArrayList<>();
    public static AddTaskCart addTaskCart = new AddTaskCart();

    public static List<TaskStatus> tasks = new ArrayList<>();
    public static List<TaskStatus> platform_tasks = new ArrayList<>();
    public static List<TaskStatus> merchant_tasks = new ArrayList<>();
    public static TaskStatus taskStatus = new TaskStatus();
    public static BindingTaoBaoInfo bindingTaoBaoInfo = new BindingTaoBaoInfo();
    public static BindingJDInfo bindingJDInfo = new BindingJDInfo();
    public static AccountInfo accountInfo = new AccountInfo();
    /**
     * Starts null and is not reset by clearData, so it keeps its value across a clear.
     */
    public static Notice.ResDataBean notice;
    public static BankBean bankBean = new BankBean();
    public static AlipayBean alipayBean = new AlipayBean();

    /**
     * Starts null and is set back to null by clearData, so readers must handle null.
     */
    public static List<String> RQZShareImgList;

    public static User getUser() {
        return User.getUser();
    }

    public static void setUser(User user) {
        User.setUser(user);
    }

    /**
     * Assigns new empty instances rather than emptying the old ones, so any reference a caller
     * took before the call still holds the old data.
     */
    public static void clearData() {
        taskList = new ArrayList<>();
        addTaskCart = new AddTaskCart();
        tasks = new ArrayList<>();
        platform_tasks = new ArrayList<>();
        merchant_tasks = new ArrayList<>();
        taskStatus = new TaskStatus();
        bindingTaoBaoInfo = new BindingTaoBaoInfo();
        bindingJDInfo = new BindingJDInfo();
        accountInfo = new AccountInfo();
        bankBean = new BankBean();
        alipayBean = new AlipayBean();
        RQZShareImgList = null;
        // Clearing the user goes through User.setUser(null), the same store that getUser reads.
        setUser(null);
    }

}
