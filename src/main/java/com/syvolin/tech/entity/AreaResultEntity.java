/*
 * Holds a score string, with no setter here, and one add-score flag that both setAddScore and
 * setIsAddScore write.
 */
package com.syvolin.tech.entity;

public class AreaResultEntity {
    private boolean isAddScore;

    public String getScore() {
        return score;
    }

    private String score;

    public void setAddScore(boolean addScore) {
        this.isAddScore = addScore;
    }


    public boolean isIsAddScore() {
        return isAddScore;
    }

    public void setIsAddScore(boolean isAddScore) {
        this.isAddScore = isAddScore;
    }
}
