// Stands for PopTabView's FilterTabBean (com.ccj.poptabview, not served): one choice of a filter tab: its label and its id.
package com.ccj.poptabview.bean;

public class FilterTabBean {
    private String tabName;
    private String tabId;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }
}
