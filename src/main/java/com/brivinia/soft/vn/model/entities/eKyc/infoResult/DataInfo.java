/*
 * Holds one value of this package's Object type, not java.lang.Object.
 */
package com.brivinia.soft.vn.model.entities.eKyc.infoResult;

import lombok.Data;

@Data
public class DataInfo {
    private Object object;
}
