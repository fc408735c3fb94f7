package tv.ralvenor.android;

import de.greenrobot.dao.Property;

public class RecentNoticeDao$Properties {
    public final static Property Id = new Property(0, Long.class, "id", true, "ID");
    public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
    public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
    public final static Property Addtime = new Property(3, Long.class, "addtime", false, "ADDTIME");
}
