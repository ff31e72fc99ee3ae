/*
 * Serializable record of one answered quiz question: question number, quiz id, a correctness flag,
 * the correct and chosen option indices, and the chosen answer text. The result adapters read
 * correctoption, wrongOption and wronganswer by list position, treating option indices 0 to 3 as A
 * to D.
 */
package com.jalvivan.fnursing;

import java.io.Serializable;

public class Quizresult implements Serializable {

    /**
     * Fixed version id so serialized instances still deserialize after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;
    private int qno;
    private boolean isCorrectAnswer;
    private int quizid;
    private int correctoption;
    private int wrongOption;
    private String wronganswer;

    public void setWronganswer(String wronganswer) {
        this.wronganswer = wronganswer;
    }

    public String getWronganswer() {

        return wronganswer;
    }

    public int getQuizid() {

        return quizid;
    }

    public void setQuizid(int quizid) {

        this.quizid = quizid;
    }
    public boolean getIsCorrectAnswer() {
        return isCorrectAnswer;
    }

    public void setIsCorrectAnswer(boolean isCorrectAnswer) {
        this.isCorrectAnswer = isCorrectAnswer;
    }

    public int getQno() {
        return qno;
    }

    public void setQno(int qno) {
        this.qno = qno;
    }
    public int getCorrectoption() {
        return correctoption;
    }

    public void setCorrectoption(int correctoption) {
        this.correctoption = correctoption;
    }
    public int getWrongOption() {
        return wrongOption;
    }

    public void setWrongOption(int wrongOption) {
        this.wrongOption = wrongOption;
    }

}
