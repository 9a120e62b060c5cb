/*
 * Holds one labelled row of user data: type and label are fixed at construction, while the value
 * and the edit flag can change.
 */
package com.fenvetia.android.bean;

/**
 * A labelled row of user data: a label, its value, the row type and whether the row may be
 * edited.
 */
public class CommonBaseData {

    private int type;
    private String label;
    /**
     * Starts as an empty string, so a new row shows no text rather than null.
     */
    private String value = "";
    private boolean edit;

    public CommonBaseData(int type, String label) {
        this.type = type;
        this.label = label;
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
