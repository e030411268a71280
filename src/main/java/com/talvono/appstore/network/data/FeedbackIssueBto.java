/*
 * Mutable holder for one feedback issue option: an id, its text and a 0/1 selection flag that
 * setIsSelect can change later.
 */
package com.talvono.appstore.network.data;

public class FeedbackIssueBto {
    private int id;
    private String content; // 问题内容
    private int isSelect;   // 0:未选择，1:选择

    /**
     * The third argument goes straight into isSelect with no range check, so values other than 0
     * or 1 are stored as given.
     */
    public FeedbackIssueBto(int id, String content, int isSelectContent) {
        this.id = id;
        this.content = content;
        this.isSelect = isSelectContent;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
