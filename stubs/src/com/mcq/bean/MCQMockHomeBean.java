package com.mcq.bean;

import java.io.Serializable;

/**
 * Stand-in for the MCQ engine's mock-test settings bean.
 */
public class MCQMockHomeBean implements Serializable {

    private int id;
    private String title;
    private int testTime;
    private int questMarks;
    private int testMarks;
    private int negativeMarking;
    private boolean seeAnswer;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTestTime() {
        return testTime;
    }

    public void setTestTime(int testTime) {
        this.testTime = testTime;
    }

    public void setQuestMarks(int questMarks) {
        this.questMarks = questMarks;
    }

    public void setTestMarks(int testMarks) {
        this.testMarks = testMarks;
    }

    public void setNegativeMarking(int negativeMarking) {
        this.negativeMarking = negativeMarking;
    }

    public void setSeeAnswer(boolean seeAnswer) {
        this.seeAnswer = seeAnswer;
    }
}
