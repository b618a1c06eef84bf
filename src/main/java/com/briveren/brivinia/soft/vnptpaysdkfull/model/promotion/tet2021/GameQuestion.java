/*
 * Holds one question as an int id, a title and a list of GameContent items. The list is stored and
 * returned by reference, so editing it through getContents changes this question; id starts at 0.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.tet2021;

import java.io.Serializable;
import java.util.List;

public class GameQuestion implements Serializable {
    private List<GameContent> contents;
    private int id;
    private String title;

    public List<GameContent> getContents() {
        return contents;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setContents(List<GameContent> contents) {
        this.contents = contents;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
