package com.teltemex.zhixin.bean.course;

import com.bokecc.vod.data.DownloadInfo;
import java.util.List;

public class NewDownLoadInfo {

    public static class CourseBeanList {

        private String courseTitle;
        private List<SubjectListData> subjectListData;

        public String getCourseTitle() {
            return courseTitle;
        }

        public List<SubjectListData> getSubjectListData() {
            return subjectListData;
        }

        public static class SubjectListData {

            private String subjecttitle;
            private int num;
            private String subjectId;
            private List<DownloadInfo> downloadInfos;

            public String getSubjecttitle() {
                return subjecttitle;
            }

            public int getNum() {
                return num;
            }

            public String getSubjectId() {
                return subjectId;
            }

            public List<DownloadInfo> getDownloadInfos() {
                return downloadInfos;
            }
        }
    }
}
