/*
 * Parcelable of an int, seven strings and four bytes in the d_2 field format, numbered 2 to 13 in
 * declaration order, so each field's name gives its number and no field 1 is written. CREATOR is a
 * MultiParcelCreator built with 14. Null strings are left out, while the int and the four bytes
 * are always present.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.ParcelBase;

public final class DetailParcel extends ParcelBase {
    public static final Parcelable.Creator<DetailParcel> CREATOR = new MultiParcelCreator(14);
    public final int number;
    public final String textThree;
    public final String textFour;
    public final String textFive;
    public final String textSix;
    public final String textSeven;
    public final String textEight;
    public final byte flagNine;
    public final byte flagTen;
    public final byte flagEleven;
    public final byte flagTwelve;
    public final String textThirteen;

    public DetailParcel(int number, String textThree, String textFour, String textFive, String textSix, String textSeven, String textEight, byte flagNine, byte flagTen, byte flagEleven, byte flagTwelve, String textThirteen) {
        this.number = number;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.flagNine = flagNine;
        this.flagTen = flagTen;
        this.flagEleven = flagEleven;
        this.flagTwelve = flagTwelve;
        this.textThirteen = textThirteen;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Every object starts with d_2.e0 and must end with g0 on the position e0 returned, or its
        // size placeholder stays 0.
        int e0 = com.bumptech.glide.d_2.e0(parcel, 20293);
        com.bumptech.glide.d_2.h0(parcel, 2, 4);
        parcel.writeInt(number);
        com.bumptech.glide.d_2.a0(parcel, 3, textThree);
        com.bumptech.glide.d_2.a0(parcel, 4, textFour);
        com.bumptech.glide.d_2.a0(parcel, 5, textFive);
        com.bumptech.glide.d_2.a0(parcel, 6, textSix);
        com.bumptech.glide.d_2.a0(parcel, 7, textSeven);
        com.bumptech.glide.d_2.a0(parcel, 8, textEight);
        // Each byte is widened to a full 4-byte int field; a flag of -1 goes out sign-extended as
        // 0xFFFFFFFF, and c_2.R truncates it back to -1.
        com.bumptech.glide.d_2.h0(parcel, 9, 4);
        parcel.writeInt(flagNine);
        com.bumptech.glide.d_2.h0(parcel, 10, 4);
        parcel.writeInt(flagTen);
        com.bumptech.glide.d_2.h0(parcel, 11, 4);
        parcel.writeInt(flagEleven);
        com.bumptech.glide.d_2.h0(parcel, 12, 4);
        parcel.writeInt(flagTwelve);
        com.bumptech.glide.d_2.a0(parcel, 13, textThirteen);
        com.bumptech.glide.d_2.g0(parcel, e0);
    }
}
