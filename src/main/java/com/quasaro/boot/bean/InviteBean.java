/*
 * Maps the invite-page reply, whose resData holds only url. Nothing here assigns fields, so
 * resData and url can be null and should be checked before opening the page.
 */
package com.quasaro.boot.bean;

/**
 * Reply of activity/sign_invite_ninety: the page (relative to Constant.BASE_URL) to open.
 */
public class InviteBean {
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
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
