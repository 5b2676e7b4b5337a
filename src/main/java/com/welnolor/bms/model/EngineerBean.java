/*
 * Holds one pickable engineer and turns it into a Parcel and back. writeToParcel writes the four
 * strings, an optional avatar block, a three-state checked byte and the two sort strings. The
 * Parcel constructor reads them back in the same order, and CREATOR lets the platform rebuild
 * single instances and arrays. Because checked is a Boolean, an engineer can be picked, not
 * picked, or neither.
 */
package com.welnolor.bms.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An engineer that can be picked for a case. Parcelable, because the pick screens pass the chosen
 * engineers back and forth in intents.
 */
public class EngineerBean implements Parcelable {

    private Avatar avatar;
    /**
     * A Boolean rather than a boolean, so null is a third state next to true and false, and the
     * parcel format keeps all three.
     */
    private Boolean checked;
    private String id;
    private String key;
    private String name;
    private String sex;
    private String sortAllLetters;
    private String sortLetters;

    /**
     * The platform looks up this public static field by the name CREATOR to rebuild parcelled
     * objects; newArray returns an array of the given size with every slot null.
     */
    public static final Creator<EngineerBean> CREATOR = new Creator<EngineerBean>() {
        @Override
        public EngineerBean createFromParcel(Parcel in) {
            return new EngineerBean(in);
        }

        @Override
        public EngineerBean[] newArray(int size) {
            return new EngineerBean[size];
        }
    };

    public EngineerBean() {
    }

    /**
     * The boolean argument is boxed into checked, so an engineer built here always has a non-null
     * checked, while sortLetters and sortAllLetters stay null.
     */
    public EngineerBean(String id, String key, String name, String sex, Avatar avatar, boolean checked) {
        this.id = id;
        this.key = key;
        this.name = name;
        this.sex = sex;
        this.avatar = avatar;
        this.checked = checked;
    }

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    protected EngineerBean(Parcel in) {
        id = in.readString();
        key = in.readString();
        name = in.readString();
        sex = in.readString();
        // Any nonzero presence byte means three avatar strings follow; when it is 0 nothing is
        // read for the avatar and it stays null.
        if (in.readByte() != 0) {
            avatar = new Avatar();
            avatar.id = in.readString();
            avatar.name = in.readString();
            avatar.user_id = in.readString();
        }
        byte state = in.readByte();
        // Decodes the state byte: 2 gives null, 1 gives true, and 0 or any other value gives
        // false; an engineer written with checked true sends 1 and comes back true.
        checked = state == 2 ? null : state == 1;
        // These two reads come last, as in writeToParcel; moving either one shifts every later
        // read onto the wrong value.
        sortLetters = in.readString();
        sortAllLetters = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The avatar goes as a presence byte and its three strings; checked as 0, 1, or 2 for null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(sex);
        // The reader has no other way to know whether the three avatar strings were written, so
        // this byte must come before them.
        dest.writeByte((byte) (avatar != null ? 1 : 0));
        if (avatar != null) {
            dest.writeString(avatar.id);
            dest.writeString(avatar.name);
            dest.writeString(avatar.user_id);
        }
        dest.writeByte((byte) (checked == null ? 2 : checked ? 1 : 0));
        dest.writeString(sortLetters);
        dest.writeString(sortAllLetters);
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns null for an engineer made by the no-argument constructor or parcelled with a null
     * flag, so unboxing the result directly can throw NullPointerException.
     */
    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public String getSortAllLetters() {
        return sortAllLetters;
    }

    public void setSortAllLetters(String sortAllLetters) {
        this.sortAllLetters = sortAllLetters;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * Only name has a getter; id and user_id can be set and travel through the parcel, but they
     * are not read back through this class.
     */
    public static class Avatar {

        private String id;
        private String name;
        private String user_id;

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
