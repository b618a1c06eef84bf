/*
 * Describes one notification, with every field, including status and created_at, kept as a string;
 * equals and hashCode also take BaseEntity's equality into account.
 */
package com.brivinia.soft.vn.model.entities;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class Notify extends BaseEntity {

    private String id;

    private String title;

    private String content;

    private String type;

    private String status;

    private String order_id;

    private String created_at;

    /**
     * All seven arguments are Strings, so callers must keep this exact order, because a swap still
     * compiles.
     */
    public Notify(String id, String title, String content, String type, String status, String order_id, String created_at) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.type = type;
        this.status = status;
        this.order_id = order_id;
        this.created_at = created_at;
    }
}
