/*
 * Carries a pushed message's title and content, and can travel in an Intent or Bundle because it
 * writes itself to and reads itself from a Parcel.
 */
package tv.ralvenor.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pushed message as the notification screen shows it.
 */
public class PushMessage implements Parcelable {

    public String title;
    public String content;

    public PushMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match createFromParcel: Java evaluates arguments left to right, so
        // the first readString becomes title and the second becomes content.
        dest.writeString(title);
        dest.writeString(content);
    }

    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in.readString(), in.readString());
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };
}
