/*
 * Pairs a member's DetailItem profile with that member's activity history.
 */
package com.brivinia.soft.vn.model.entities;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class DetailMemberItem {
	private DetailItem detail;
	private ActivityHistory activity_history;
}
