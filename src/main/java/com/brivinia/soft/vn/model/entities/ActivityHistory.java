/*
 * Pairs chart labels with Revenue entries; Lombok generates accessors and equality, and canEqual
 * limits matches to ActivityHistory instances.
 */
package com.brivinia.soft.vn.model.entities;

import lombok.Data;

import java.util.ArrayList;

@Data
public class ActivityHistory {
    private ArrayList<String> label;
    private ArrayList<Revenue> data;

    public boolean canEqual(Object o) {
        return o instanceof ActivityHistory;
    }
}
