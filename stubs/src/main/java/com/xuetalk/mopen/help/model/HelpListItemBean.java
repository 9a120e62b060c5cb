/* Stand-in for the mobile SDK's help-list row. */
package com.xuetalk.mopen.help.model;

/** A help row: id "1" hot-questions title, "2" common-questions title, empty a spacer, else a question. */
public class HelpListItemBean {
    private String id;
    private String title;

    public HelpListItemBean() {
    }

    public HelpListItemBean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
