/*
 * One activity entry: a name, a cover image address and the address of the activity's page,
 * read-only after parsing.
 */
package com.caldebex.entity;

/**
 * 秀活动实体类
 */
public class ShowAct {
    private String activityName;
    private String activityFace;
    private String activityUrl;

    public String getActivityName() {
        return activityName;
    }

    public String getActivityFace() {
        return activityFace;
    }

    public String getActivityUrl() {
        return activityUrl;
    }
}
