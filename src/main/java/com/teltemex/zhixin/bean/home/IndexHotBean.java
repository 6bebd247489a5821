/*
 * Holds a code and a list of hot entries, each with a title, deta_like, description, creation time
 * string and image address. Only the nested DataBean is Parcelable, so a single entry can be put
 * into an Android Bundle or Intent while the outer object cannot. writeToParcel and the Parcel
 * constructor must handle the five strings in the same order, because a Parcel stores values by
 * position, not by name.
 */
package com.teltemex.zhixin.bean.home;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class IndexHotBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {

        private String title;
        private String deta_like;
        private String desc;
        private String create_at;
        private String img_url;

        /**
         * Reads the fields back in exactly the order writeToParcel wrote them. A new field must be
         * added at the same position in both places, or every later field shifts.
         */
        protected DataBean(Parcel in) {
            title = in.readString();
            deta_like = in.readString();
            desc = in.readString();
            create_at = in.readString();
            img_url = in.readString();
        }

        /**
         * Android finds this static field by name to rebuild entries from a Parcel; newArray only
         * allocates an empty array of the given size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because none of the fields is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // flags is ignored. A null string is written as null, and readString returns it as
            // null.
            dest.writeString(title);
            dest.writeString(deta_like);
            dest.writeString(desc);
            dest.writeString(create_at);
            dest.writeString(img_url);
        }

        public String getTitle() {
            return title;
        }

        public String getDeta_like() {
            return deta_like;
        }

        public String getDesc() {
            return desc;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
