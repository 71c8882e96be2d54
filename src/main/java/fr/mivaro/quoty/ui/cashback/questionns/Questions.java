/*
 * Mutable row model for the refund question list, holding the displayed text, the question id and
 * a check flag. QuestionsAdapter shows a row as checked when its flag is set or its id is already
 * in the view model's selection list.
 */
package fr.mivaro.quoty.ui.cashback.questionns;

public class Questions {

    private String questionText;
    private int cashQuestionId;
    private boolean check;

    public Questions(String questionText, int cashQuestionId, boolean check) {
        this.questionText = questionText;
        this.cashQuestionId = cashQuestionId;
        this.check = check;
    }

    public String getQuestionText() {
        return questionText;
    }

    public int getCashQuestionId() {
        return cashQuestionId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public void setCashQuestionId(int cashQuestionId) {
        this.cashQuestionId = cashQuestionId;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
