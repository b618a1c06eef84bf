/*
 * Declares a BaseEntity subtype that adds no fields or methods.
 */
package com.brivinia.soft.vn.model.entities.seldaVan;

import com.brivinia.soft.vn.model.entities.BaseEntity;

public class SaveContractData extends BaseEntity {
}
