/*
 * Adds no fields or behavior; it only gives BaseEntity a distinct type.
 */
package com.brivinia.soft.vn.model.entities;

public class LogoutData extends BaseEntity{

}
