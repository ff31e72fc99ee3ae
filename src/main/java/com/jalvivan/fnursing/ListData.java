/*
 * Carries one list row: a question number with its question, answer and explanation text. The
 * constructor stores them as given, and afterwards they can only be read back through getters.
 */
package com.jalvivan.fnursing;

public class ListData {

    private int qno;
    private String question;
    private String answer;
    private String exp;

    public ListData(int qno, String question, String answer, String exp) {
        this.qno = qno;
        this.question = question;
        this.answer = answer;
        this.exp = exp;
    }

    public int getQno() {
        return qno;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getExp() {
        return exp;
    }
}
