package com.bradedex.ichain.network.bean;

/**
 * One line of the score history: the mission that gave the points, when (epoch milliseconds) and
 * how many.
 */
public class ScoreDetail {
    private String missionName;
    private long createDatetime;
    private int score;

    public String getMissionName() {
        return missionName;
    }

    public long getCreateDatetime() {
        return createDatetime;
    }

    public int getScore() {
        return score;
    }
}
