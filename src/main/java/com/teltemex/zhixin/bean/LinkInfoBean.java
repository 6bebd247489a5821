/*
 * Carries no data itself: CommentBean only nests SonBean, a read-only comment with its time, text
 * and user name, all kept as strings, the time included.
 */
package com.teltemex.zhixin.bean;

public class LinkInfoBean {

    public static class CommentBean {

        public static class SonBean {

            private String comment_time;
            private String comment_text;
            private String user_name;

            public String getComment_time() {
                return comment_time;
            }

            public String getComment_text() {
                return comment_text;
            }

            public String getUser_name() {
                return user_name;
            }
        }
    }
}
