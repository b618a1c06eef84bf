/*
 * A category group of DetailItem products with Lombok accessors; toString is overridden to print
 * the name first, then the id and products.
 */
package com.brivinia.soft.vn.model.entities.product;

import java.util.List;

import lombok.Data;

@Data
public class ProductItem {
    private Long category_id;
    private String category_name;
    private List<DetailItem> products;

    @Override
    public String toString() {
        return "ProductItem(category_name=" + getCategory_name() + ", category_id=" + getCategory_id()
                + ", products=" + getProducts() + ")";
    }
}
