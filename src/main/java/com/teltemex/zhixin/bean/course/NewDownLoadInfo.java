/*
 * Groups download records first by course and then by subject. A CourseBeanList carries a course
 * title and a list of SubjectListData. Each SubjectListData carries a subject title, a subject id,
 * a num count and the DownloadInfo records from the com.bokecc.vod library that belong to it.
 * Every field is set and read through plain accessors with no checks.
 */
package com.teltemex.zhixin.bean.course;

import com.bokecc.vod.data.DownloadInfo;
import java.util.List;

/**
 * Has no fields or methods of its own and only encloses the nested types, which are referred to as
 * NewDownLoadInfo.CourseBeanList and so on.
 */
public class NewDownLoadInfo {

    public static class CourseBeanList {

        private String courseTitle;
        private List<SubjectListData> subjectListData;

        public String getCourseTitle() {
            return courseTitle;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public List<SubjectListData> getSubjectListData() {
            return subjectListData;
        }

        public void setSubjectListData(List<SubjectListData> subjectListData) {
            this.subjectListData = subjectListData;
        }

        public static class SubjectListData {

            private String subjecttitle;
            /**
             * Stored apart from downloadInfos, and nothing here keeps it equal to that list's
             * size, so a caller that changes one must update the other.
             */
            private int num;
            private String subjectId;
            private List<DownloadInfo> downloadInfos;

            public String getSubjecttitle() {
                return subjecttitle;
            }

            public void setSubjecttitle(String subjecttitle) {
                this.subjecttitle = subjecttitle;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public List<DownloadInfo> getDownloadInfos() {
                return downloadInfos;
            }

            public void setDownloadInfos(List<DownloadInfo> downloadInfos) {
                this.downloadInfos = downloadInfos;
            }
        }
    }
}
