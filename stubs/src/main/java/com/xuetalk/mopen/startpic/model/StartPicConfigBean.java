/* Stand-in for the mobile SDK's ad configuration: the "ads" of stubs/data/mopen.json. */
package com.xuetalk.mopen.startpic.model;

import java.util.List;

/** The start ad (null when there is none) and the teacher and course banner ads (never null). */
public class StartPicConfigBean {
    private AdConfigBean start;
    private List<AdConfigBean> teachers;
    private List<AdConfigBean> coursepic;

    public AdConfigBean getStart() {
        return start;
    }

    public List<AdConfigBean> getTeachers() {
        return teachers;
    }

    public List<AdConfigBean> getCoursepic() {
        return coursepic;
    }
}
