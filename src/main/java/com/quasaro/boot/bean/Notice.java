/*
 * Maps the headline list: resData is a list of rows, each holding a text and a url. Nothing here
 * assigns fields, so the list, a row's text and its url can all be null.
 */
package com.quasaro.boot.bean;

import java.util.List;

/**
 * Reply of banner/notice_list: the headlines shown on the home screen.
 */
public class Notice {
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
        private String contents;
        private String url;

        public String getContents() {
            return contents;
        }

        public String getUrl() {
            return url;
        }
    }
}
