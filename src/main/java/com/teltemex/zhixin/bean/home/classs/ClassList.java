/*
 * Holds a code and a list of class entries, each with image strings, a name, a description, a
 * label, an integer price and an integer id. The nested DataItemBean is Parcelable, so an entry
 * can be handed between Android components. Its constructor and writeToParcel walk the nine fields
 * in one fixed order. Because ints and strings are mixed, an order mismatch would not just swap
 * values but read one type's data as another.
 */
package com.teltemex.zhixin.bean.home.classs;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class ClassList {

    private int code;
    private List<DataItemBean> data;

    public int getCode() {
        return code;
    }

    public List<DataItemBean> getData() {
        return data;
    }

    public static class DataItemBean implements Parcelable {

        private String carousel;
        private String name;
        private int a_price;
        private String descs;
        private String class_label;
        private int id;
        private String content_img;
        private String class_img;
        private String title_img;

        /**
         * Reads strings and ints in the same order writeToParcel writes them: carousel, name,
         * a_price, descs, class_label, id, then the three image strings. If a_price and descs were
         * swapped on one side only, the price's int slot would be read as a string, and every
         * field after it would come out wrong.
         */
        protected DataItemBean(Parcel in) {
            carousel = in.readString();
            name = in.readString();
            // a_price is a whole int, so a fractional price cannot be held here.
            a_price = in.readInt();
            descs = in.readString();
            class_label = in.readString();
            id = in.readInt();
            content_img = in.readString();
            class_img = in.readString();
            title_img = in.readString();
        }

        /**
         * The Android framework looks this field up by name to rebuild single entries and arrays
         * of entries.
         */
        public static final Creator<DataItemBean> CREATOR = new Creator<DataItemBean>() {
            @Override
            public DataItemBean createFromParcel(Parcel in) {
                return new DataItemBean(in);
            }

            @Override
            public DataItemBean[] newArray(int size) {
                return new DataItemBean[size];
            }
        };

        @Override
        public int describeContents() {
            // None of the fields is a file descriptor, so this returns 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(carousel);
            dest.writeString(name);
            dest.writeInt(a_price);
            dest.writeString(descs);
            dest.writeString(class_label);
            dest.writeInt(id);
            dest.writeString(content_img);
            dest.writeString(class_img);
            dest.writeString(title_img);
        }

        public String getCarousel() {
            return carousel;
        }

        public String getName() {
            return name;
        }

        public int getA_price() {
            return a_price;
        }

        public String getDescs() {
            return descs;
        }

        public String getClass_label() {
            return class_label;
        }

        public int getId() {
            return id;
        }

        public String getContent_img() {
            return content_img;
        }

        public String getClass_img() {
            return class_img;
        }

        public String getTitle_img() {
            return title_img;
        }
    }
}
