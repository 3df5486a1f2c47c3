/*
 * Holds the user-info reply: a business code and message, then resData bundling the User, the
 * AccountInfo for withdrawal accounts and the marketing_QQ string. The nested types are parsed
 * whole from the JSON, and any field absent from the reply stays null.
 */
package com.quasaro.boot.bean.task;

import com.quasaro.boot.bean.AccountInfo;
import com.quasaro.boot.bean.User;

/**
 * Reply of member.user_info.get: the user, the withdrawal accounts and the service QQ.
 */
public class PersonInfo {
    private String resBusCode;
    private String resultMessage;
    private ResDataBean resData;

    public String getResBusCode() {
        return resBusCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public ResDataBean getResData() {
        return resData;
    }

    public static class ResDataBean {
        private User user;
        private AccountInfo account;
        private String marketing_QQ;

        public User getUser() {
            return user;
        }

        public AccountInfo getAccount() {
            return account;
        }

        public String getMarketing_QQ() {
            return marketing_QQ;
        }
    }
}
