/*
 * Builds entities from JSON with Gson, sends each through an Android parcel with its own CREATOR,
 * and checks that fields held in nested objects come back unchanged. Robolectric supplies a
 * working Parcel on the JVM.
 */
package com.brivinia.soft.vn.model.entities;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivinia.soft.vn.model.entities.eKyc.EkycData;
import com.brivinia.soft.vn.model.entities.user.DetailUserItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Entities handed between screens keep their nested parts through a parcel. */
@RunWith(RobolectricTestRunner.class)
public class EntityParcelTest {
    /**
     * Writes the item, rewinds the parcel to offset 0 and reads it back with the creator; without
     * the rewind the read would start past the written data.
     */
    private static <T> T throughParcel(Parcelable item, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void anEkycResultKeepsItsFaceComparisonAndImages() {
        // The face image sits in imgs and the match score in object, both one level down, so both
        // nested types must be written and read by the parcel.
        EkycData read = throughParcel(new Gson().fromJson("{\"imgs\":{\"img_face\":\"f1\"},\"object\":{\"prob\":\"98\"},\"message\":\"ok\"}",
                EkycData.class), EkycData.CREATOR);
        assertEquals("f1", read.getImgs().getImg_face());
        assertEquals("98", read.getObject().getProb());
        assertEquals("ok", read.getMessage());
    }

    @Test
    public void aUserKeepsItsManager() {
        DetailUserItem read = throughParcel(new Gson().fromJson("{\"manager\":{\"fullname\":\"An\"},\"img_avatar\":\"a.png\"}",
                DetailUserItem.class), DetailUserItem.CREATOR);
        assertEquals("An", read.getManager().getFullname());
        assertEquals("a.png", read.getImg_avatar());
    }
}
