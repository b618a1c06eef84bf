/*
 * Holds one action entry as an integer id, a display text and an integer drawable id.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model;

public class ForgetPasswordActionModel {
    private int id;
    private String text;
    private int drawableID;

    public ForgetPasswordActionModel(){}

    /**
     * Takes drawableID before text, unlike the field order; since id and drawableID are both int,
     * swapping them compiles without error.
     */
    public ForgetPasswordActionModel(int id, int drawableID, String text){
        this.id = id;
        this.drawableID = drawableID;
        this.text = text;
    }

    public int getDrawableID() {
        return drawableID;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setDrawableID(int drawableID) {
        this.drawableID = drawableID;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }
}
