/*
 * Pairs an int res value with a type string, both set by the constructor.
 */
package com.brivinia.soft.vn.model.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class HomeIcon {

    private int res;

    private String type;
}
