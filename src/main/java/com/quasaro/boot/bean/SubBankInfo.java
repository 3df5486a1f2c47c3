/*
 * Maps a sub-branch list reply in which resData is a list of one-field rows, each holding one
 * sub_branch name. Nothing here assigns fields, so check the list for null before using it.
 */
package com.quasaro.boot.bean;

import java.util.List;

/**
 * Reply listing bank sub-branches.
 */
public class SubBankInfo {
    private String resBusCode;
    private String resultMessage;
    private List<ResDataBean> resData;

    public String getResBusCode() {
        return resBusCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public List<ResDataBean> getResData() {
        return resData;
    }

    public static class ResDataBean {
        private String sub_branch;

        public String getSub_branch() {
            return sub_branch;
        }
    }
}
