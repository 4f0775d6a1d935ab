/*
 * Wraps a list of NUmberBean readings. Each reading has id, name, value, time and state strings
 * plus an app-set icon resource. It is Parcelable, so readings can travel in Intents or Bundles.
 */
package com.lantatra.mapapp.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EnvironMentBean {

    private List<NUmberBean> list;

    public List<NUmberBean> getList() {
        return list;
    }

    /**
     * The parcel layout is five strings followed by one int, and it must be kept the same in
     * CREATOR and in writeToParcel.
     */
    public static class NUmberBean implements Parcelable {
        private String id;
        private String name;
        private String value;
        private String time;
        private String state;
        // Icon set by the app, not part of the JSON.
        private int resource;

        /**
         * Fields are read back in exactly the order writeToParcel writes them. Adding a field
         * means changing both places at the same position.
         */
        public static final Creator<NUmberBean> CREATOR = new Creator<NUmberBean>() {
            @Override
            public NUmberBean createFromParcel(Parcel in) {
                NUmberBean bean = new NUmberBean();
                bean.id = in.readString();
                bean.name = in.readString();
                bean.value = in.readString();
                bean.time = in.readString();
                bean.state = in.readString();
                // resource goes through the parcel too, so an icon set on the sender's bean
                // survives the trip.
                bean.resource = in.readInt();
                return bean;
            }

            @Override
            public NUmberBean[] newArray(int size) {
                return new NUmberBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(value);
            dest.writeString(time);
            dest.writeString(state);
            dest.writeInt(resource);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the bean contains no file descriptors.
            return 0;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getTime() {
            return time;
        }

        public String getState() {
            return state;
        }

        public int getResource() {
            return resource;
        }

        /**
         * The only setter, so among these fields only the icon can be changed after the bean is
         * built.
         */
        public void setResource(int resource) {
            this.resource = resource;
        }
    }
}
