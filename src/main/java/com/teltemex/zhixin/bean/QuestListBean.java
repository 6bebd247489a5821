/*
 * Reply holding a code and a page whose list contains questions. Each question carries text, image
 * URLs, labels, an int at and its own qa_list of replies. Each reply carries its images, text, an
 * int at, a qa_type and a question_id. Everything is read-only, and any list left unfilled is null
 * rather than empty.
 */
package com.teltemex.zhixin.bean;

import java.util.ArrayList;
import java.util.List;

public class QuestListBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<QuesBean> list;

        /**
         * Null when the page's list field was not filled.
         */
        public List<QuesBean> getList() {
            return list;
        }

        public static class QuesBean {

            private List<String> image_urls;
            private String content;
            private int at;
            private String project_name;
            private String type_name;
            /**
             * A list of this kind is what SubComments wraps to make replies iterable.
             */
            private List<RepsBean> qa_list;
            private String title;

            public List<String> getImage_urls() {
                return image_urls;
            }

            public String getContent() {
                return content;
            }

            public int getAt() {
                return at;
            }

            public String getProject_name() {
                return project_name;
            }

            public String getType_name() {
                return type_name;
            }

            public List<RepsBean> getQa_list() {
                return qa_list;
            }

            public String getTitle() {
                return title;
            }

            public static class RepsBean {

                /**
                 * Declared as ArrayList, not List, so callers get the concrete type without
                 * copying.
                 */
                private ArrayList<String> images;
                private String content;
                private int at;
                private int qa_type;
                private int question_id;
                private String replyer;

                public ArrayList<String> getImages() {
                    return images;
                }

                public String getContent() {
                    return content;
                }

                public int getAt() {
                    return at;
                }

                public int getQa_type() {
                    return qa_type;
                }

                public int getQuestion_id() {
                    return question_id;
                }

                public String getReplyer() {
                    return replyer;
                }
            }
        }
    }
}
