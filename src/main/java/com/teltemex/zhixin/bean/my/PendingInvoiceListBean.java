/*
 * Holds code, msg and a list of DataBean entries. DataBean implements Android Parcelable, so an
 * entry can be written to a Parcel and rebuilt from it.
 */
package com.teltemex.zhixin.bean.my;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class PendingInvoiceListBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {

        private String p_name;
        private String class_name;
        private String bill_no;
        private String real_price;
        private int id;

        /**
         * Reads the fields in exactly the order writeToParcel writes them: p_name, class_name,
         * bill_no, real_price, then id. Changing one method without the other misreads every later
         * field. This protected constructor is the only constructor shown.
         */
        protected DataBean(Parcel in) {
            p_name = in.readString();
            class_name = in.readString();
            bill_no = in.readString();
            real_price = in.readString();
            id = in.readInt();
        }

        /**
         * CREATOR is the static factory Android looks up to unparcel a DataBean. createFromParcel
         * defers to the Parcel constructor, and newArray allocates an array of the given size with
         * null slots.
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
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        /**
         * flags is not used. The write order of four strings and then one int is the contract
         * shared with the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(p_name);
            dest.writeString(class_name);
            dest.writeString(bill_no);
            dest.writeString(real_price);
            dest.writeInt(id);
        }

        public String getP_name() {
            return p_name;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getBill_no() {
            return bill_no;
        }

        public String getReal_price() {
            return real_price;
        }

        public int getId() {
            return id;
        }
    }
}
