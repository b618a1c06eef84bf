/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.brivinia.soft.vn.model.request;

public class BaseRequest {
}
