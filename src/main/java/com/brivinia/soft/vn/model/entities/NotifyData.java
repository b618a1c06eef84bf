/*
 * Wraps a list of Notify items; equality also depends on BaseEntity's equals.
 */
package com.brivinia.soft.vn.model.entities;

import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class NotifyData extends BaseEntity {

    private ArrayList<Notify> items;
}
