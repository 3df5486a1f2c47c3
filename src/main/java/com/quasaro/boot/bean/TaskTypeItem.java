package com.quasaro.boot.bean;

/**
 * One platform cell of the home grid: platform ("taobao", "jd", "ali"), total tasks and tasks takeable today.
 */
public class TaskTypeItem {
    private String taskTotalnum;
    private String tasknum;
    private String taskType;

    public String getTaskTotalnum() {
        return taskTotalnum;
    }

    public void setTaskTotalnum(String taskTotalnum) {
        this.taskTotalnum = taskTotalnum;
    }

    public String getTasknum() {
        return tasknum;
    }

    public void setTasknum(String tasknum) {
        this.tasknum = tasknum;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }
}
