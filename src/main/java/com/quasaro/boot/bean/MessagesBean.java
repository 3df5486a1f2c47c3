/*
 * Maps one page of messages through three levels: the reply holds resData, which holds list_data
 * of message rows. is_reading is the only int and the only field with a setter, so a caller can
 * change a row's read state in memory without a new request.
 */
package com.quasaro.boot.bean;

import java.util.List;

/**
 * Reply of banner/message_list: one page of the user's messages.
 */
public class MessagesBean {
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
        private List<ListDataBean> list_data;

        public List<ListDataBean> getList_data() {
            return list_data;
        }

        public static class ListDataBean {
            /**
             * As a primitive int it defaults to 0 rather than null, so a value that was never set
             * reads as 0.
             */
            private int is_reading;
            private String id;
            private String url;
            private String contents;
            private String created_time;

            public int getIs_reading() {
                return is_reading;
            }

            /**
             * Changes only this in-memory row; nothing here sends the change to the server.
             */
            public void setIs_reading(int is_reading) {
                this.is_reading = is_reading;
            }

            public String getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }

            public String getContents() {
                return contents;
            }

            public String getCreated_time() {
                return created_time;
            }
        }
    }
}
