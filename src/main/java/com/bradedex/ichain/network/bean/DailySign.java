/*
 * Holds a daily sign-in result: a day count, a score and a signed flag, each with plain accessors;
 * isSign and setSign both work on the isSign field.
 */
package com.bradedex.ichain.network.bean;

public class DailySign {

    private int dayCount;
    private boolean isSign;
    private int score;

    public int getDayCount() {
        return dayCount;
    }

    public int getScore() {
        return score;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }
}
