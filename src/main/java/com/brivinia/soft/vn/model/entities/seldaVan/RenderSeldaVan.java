package com.brivinia.soft.vn.model.entities.seldaVan;

import com.brivinia.soft.vn.model.entities.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class RenderSeldaVan extends BaseEntity {
}
