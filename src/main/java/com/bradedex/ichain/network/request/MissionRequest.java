/*
 * Adds mission id, name and score details to the inherited device fields. score is kept as text
 * while scoreType is an int, and nothing here parses or validates them, so the score string is
 * passed on exactly as set.
 */
package com.bradedex.ichain.network.request;

public class MissionRequest extends BaseRequest {
    private int missionId;
    private String missionName;
    private String score;
    private int scoreType;

    public int getMissionId() {
        return this.missionId;
    }

    public String getMissionName() {
        return this.missionName;
    }

    public String getScore() {
        return this.score;
    }

    public int getScoreType() {
        return this.scoreType;
    }

    public void setMissionId(int missionId) {
        this.missionId = missionId;
    }

    public void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setScoreType(int scoreType) {
        this.scoreType = scoreType;
    }
}
