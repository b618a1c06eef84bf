/*
 * Carries a notification's content and title; the generated constructor takes content first,
 * following field order.
 */
package com.brivinia.soft.vn.model.entities;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor
@Builder
@Data
public class NotifyFireBase {

    private String content;

    private String title;
}
