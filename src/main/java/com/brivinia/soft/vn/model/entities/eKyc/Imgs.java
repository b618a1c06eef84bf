/*
 * Two image strings, Serializable so EkycData can parcel them.
 */
package com.brivinia.soft.vn.model.entities.eKyc;

import lombok.Data;

@Data
public class Imgs implements java.io.Serializable {
    private String img_face;
    private String img_front;
}
