/*
 * Holds a code and one DataBean answer with an id and a similarity_list of MoreListBean id and
 * question pairs; there is no msg field.
 */
package com.teltemex.zhixin.bean.my;

import java.util.List;

public class CustomerServiceAnswerBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * DataBean has setters for answer and id, so an instance can be built locally, as
     * ChatMessageBean does when it wraps one. MoreListBean is reused by
     * CustomerServiceAnswerPostionBean.
     */
    public static class DataBean {

        private String answer;
        private int id;
        private List<MoreListBean> similarity_list;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<MoreListBean> getSimilarity_list() {
            return similarity_list;
        }

        public static class MoreListBean {

            private int id;
            private String question;

            public int getId() {
                return id;
            }

            public String getQuestion() {
                return question;
            }
        }
    }
}
