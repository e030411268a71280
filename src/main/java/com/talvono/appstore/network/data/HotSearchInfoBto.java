/*
 * Holds one hot-search entry that Gson fills from the search answer or that code builds with the
 * full constructor, and that can be passed through a Parcel. The Parcel constructor must read the
 * fields in the same order and with the same types as writeToParcel writes them. The nested app
 * goes through AppInfoBto's own parcel format, so a change in that format changes this one too.
 */
package com.talvono.appstore.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A hot-search entry: a plain word (type 0) or an app (type 1, with appInfo). hot 1 marks the
 * word with the hot icon; colorCode is the colour of the word's text ("#RRGGBB") when set.
 */
public class HotSearchInfoBto implements Parcelable {
    @Expose
    @SerializedName("text")
    private String text;

    @Expose
    @SerializedName("hot")
    private int hot;

    @Expose
    @SerializedName("type")
    private int type;

    @Expose
    @SerializedName("appInfo")
    private AppInfoBto appInfo;

    @Expose
    @SerializedName("colorCode")
    private String colorCode;

    /**
     * Gson creates the entry through this constructor, so a key missing from the answer leaves its
     * field null, or 0 for hot and type.
     */
    public HotSearchInfoBto() {
    }

    public HotSearchInfoBto(String text, int hot, int type, AppInfoBto appInfo, String colorCode) {
        this.text = text;
        this.hot = hot;
        this.type = type;
        this.appInfo = appInfo;
        this.colorCode = colorCode;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected HotSearchInfoBto(Parcel in) {
        text = in.readString();
        hot = in.readInt();
        type = in.readInt();
        // A null appInfo, as a plain word entry may carry, is written as a null marker and comes
        // back as null.
        appInfo = in.readParcelable(AppInfoBto.class.getClassLoader());
        colorCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(hot);
        dest.writeInt(type);
        // Must stay fourth, between type and colorCode, to match the reading constructor.
        dest.writeParcelable(appInfo, flags);
        dest.writeString(colorCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HotSearchInfoBto> CREATOR = new Creator<HotSearchInfoBto>() {
        @Override
        public HotSearchInfoBto createFromParcel(Parcel in) {
            return new HotSearchInfoBto(in);
        }

        @Override
        public HotSearchInfoBto[] newArray(int size) {
            return new HotSearchInfoBto[size];
        }
    };

    public String getText() {
        return text;
    }

    public int getHot() {
        return hot;
    }

    public int getType() {
        return type;
    }

    public AppInfoBto getAppInfo() {
        return appInfo;
    }

    public String getColorCode() {
        return colorCode;
    }

}
