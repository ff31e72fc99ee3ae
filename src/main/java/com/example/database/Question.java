/*
 * Holds one multiple-choice question record: an integer id, the question text, four option
 * strings, an answer, an explanation and a favourite marker. Only getters follow the constructor,
 * so every value is fixed once the object is built.
 */
package com.example.database;

public class Question {

    private int ID;
    private String QUESTION;
    private String OPTA;
    private String OPTB;
    private String OPTC;
    private String OPTD;
    private String ANSWER;
    private String EXPLANATION;
    /**
     * Kept as a String rather than a boolean, and this class never interprets its value.
     */
    private String isFav;

    public Question(int id, String question, String opta, String optb, String optc,
                    String optd, String answer, String explanation, String isFav) {
        ID = id;
        QUESTION = question;
        OPTA = opta;
        OPTB = optb;
        OPTC = optc;
        OPTD = optd;
        ANSWER = answer;
        EXPLANATION = explanation;
        this.isFav = isFav;
    }

    public int getID() {
        return ID;
    }

    public String getQUESTION() {
        return QUESTION;
    }

    public String getOPTA() {
        return OPTA;
    }

    public String getOPTB() {
        return OPTB;
    }

    public String getOPTC() {
        return OPTC;
    }

    public String getOPTD() {
        return OPTD;
    }

    public String getANSWER() {
        return ANSWER;
    }

    public String getEXPLANATION() {
        return EXPLANATION;
    }

    public String getIsFav() {
        return isFav;
    }
}
