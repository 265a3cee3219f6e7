/*
 * One labelled total of the team report, tagged with the type of the tab it belongs to. It is
 * parcelable so that lists of it can be stored in fragment arguments.
 */
package com.obrovan.test;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One total of the team (agency) report: its label, value and the report type ("1" or "2") whose tab shows it.
 */
public class AgencyReportBean implements Parcelable {
    private String name;
    private String value;
    /**
     * Compared as a string with the tab number, for example "1". Any other value, or null, puts
     * the bean in no tab.
     */
    private String type;

    public AgencyReportBean() {
    }

    /**
     * Reads name, value and type in the order writeToParcel writes them; the two must change
     * together.
     */
    protected AgencyReportBean(Parcel in) {
        name = in.readString();
        value = in.readString();
        type = in.readString();
    }

    public static final Creator<AgencyReportBean> CREATOR = new Creator<AgencyReportBean>() {
        @Override
        public AgencyReportBean createFromParcel(Parcel in) {
            return new AgencyReportBean(in);
        }

        @Override
        public AgencyReportBean[] newArray(int size) {
            return new AgencyReportBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(type);
    }
}
