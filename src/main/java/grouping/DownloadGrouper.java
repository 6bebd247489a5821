/*
 * groupByCourse works in two passes. It first files each record into nested LinkedHashMaps keyed
 * by proTitle and then by subjectId. It then turns each level into beans: one CourseBeanList per
 * title, holding one SubjectListData per subject id. For example, records A(p1,s1), B(p2,s1) and
 * C(p1,s2) yield p1 with subjects s1 and s2, then p2 with s1.
 */
package grouping;

import com.bokecc.vod.data.DownloadInfo;
import com.teltemex.zhixin.bean.course.NewDownLoadInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups download records by project (proTitle), and within a project by subject, in the order first met.
 */
public class DownloadGrouper {

    public List<NewDownLoadInfo.CourseBeanList> groupByCourse(List<DownloadInfo> infos) {
        Map<String, Map<String, List<DownloadInfo>>> courses = new LinkedHashMap<>();
        // A null list gives an empty result.
        if (infos != null) {
            for (DownloadInfo info : infos) {
                Map<String, List<DownloadInfo>> subjects = courses.get(info.getProTitle());
                if (subjects == null) {
                    subjects = new LinkedHashMap<>();
                    courses.put(info.getProTitle(), subjects);
                }
                // Subject ids are scoped to their project, so the same id under two titles forms
                // two groups.
                List<DownloadInfo> list = subjects.get(info.getSubjectId());
                if (list == null) {
                    list = new ArrayList<>();
                    subjects.put(info.getSubjectId(), list);
                }
                list.add(info);
            }
        }
        List<NewDownLoadInfo.CourseBeanList> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, List<DownloadInfo>>> course : courses.entrySet()) {
            List<NewDownLoadInfo.CourseBeanList.SubjectListData> subjectList = new ArrayList<>();
            for (Map.Entry<String, List<DownloadInfo>> subject : course.getValue().entrySet()) {
                NewDownLoadInfo.CourseBeanList.SubjectListData data = new NewDownLoadInfo.CourseBeanList.SubjectListData();
                data.setSubjectId(subject.getKey());
                // Every list here holds at least one record, so get(0) exists; the subject title
                // comes from the first record met.
                data.setSubjecttitle(subject.getValue().get(0).getSubject());
                data.setNum(subject.getValue().size());
                data.setDownloadInfos(subject.getValue());
                subjectList.add(data);
            }
            NewDownLoadInfo.CourseBeanList bean = new NewDownLoadInfo.CourseBeanList();
            bean.setCourseTitle(course.getKey());
            bean.setSubjectListData(subjectList);
            result.add(bean);
        }
        return result;
    }
}
