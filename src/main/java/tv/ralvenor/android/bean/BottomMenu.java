/*
 * Data for a bottom menu entry, readable only: the class has no setters or constructor arguments,
 * so its strings stay null and default_page stays 0 unless filled from outside this code.
 */
package tv.ralvenor.android.bean;

import java.io.Serializable;

/**
 * 底部菜单
 */
public class BottomMenu implements Serializable {

    private String name;
    private String type;
    private String value;
    private String icon;
    private String engine;
    private int default_page;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getIcon() {
        return icon;
    }

    public String getEngine() {
        return engine;
    }

    public int getDefault_page() {
        return default_page;
    }
}
