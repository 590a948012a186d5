/*
 * Holds a mission listing: a sign-day count and a list of MissionListBean entries, one per
 * mission. Each entry stores its title, score, type, id, invite count and two state fields as
 * given, with no rule linking them, so code reading finishState or missionState has to apply its
 * own meaning.
 */
package com.bradedex.ichain.network.bean;

import java.util.List;

public class MissionContent {

    private int signDay;
    /**
     * Null until set, and the getter returns this same list, so edits made through it change this
     * object.
     */
    private List<MissionListBean> missionList;

    public List<MissionListBean> getMissionList() {
        return missionList;
    }

    public int getSignDay() {
        return signDay;
    }

    public void setMissionList(List<MissionListBean> missionList) {
        this.missionList = missionList;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public static class MissionListBean {
        /**
         * finishState is an int code while missionState is a boolean; the two are stored
         * separately and nothing here keeps them in agreement.
         */
        private int finishState;
        private int inviteNum;
        private boolean missionState;
        private int missionType;
        private int score;
        private String title;

        /**
         * Has a getter and setter like the other fields but is not printed by toString, so the
         * debug output of two missions that differ only in id looks the same.
         */
        private int missionId;

        public int getFinishState() {
            return finishState;
        }

        public int getInviteNum() {
            return inviteNum;
        }

        public int getMissionId() {
            return missionId;
        }

        public int getMissionType() {
            return missionType;
        }

        public int getScore() {
            return score;
        }

        public String getTitle() {
            return title;
        }

        public boolean isMissionState() {
            return missionState;
        }

        public void setFinishState(int finishState) {
            this.finishState = finishState;
        }

        public void setInviteNum(int inviteNum) {
            this.inviteNum = inviteNum;
        }

        public void setMissionId(int missionId) {
            this.missionId = missionId;
        }

        public void setMissionState(boolean missionState) {
            this.missionState = missionState;
        }

        public void setMissionType(int missionType) {
            this.missionType = missionType;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Prints the fields in declaration order and quotes the title, so a null title prints as
         * title='null'.
         */
        @Override
        public String toString() {
            return "MissionListBean{" +
                    "finishState=" + finishState +
                    ", inviteNum=" + inviteNum +
                    ", missionState=" + missionState +
                    ", missionType=" + missionType +
                    ", score=" + score +
                    ", title='" + title + '\'' +
                    '}';
        }
    }

}
