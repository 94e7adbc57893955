/*
 * Menu row on the user page, also used by UserMenuBean; title and url default to empty strings,
 * and end stays false until setEnd marks a row.
 */
package com.garrilix.common.model.walk;

/** 我的页面菜单 */
public class ToolWalkUserModel {
    public static class Result {
        public static class MyList {
            private String title = "";
            private String url = "";
            /** 列表最后一项 */
            private boolean end;

            /**
             * Gson can build rows through this no-arg constructor, which keeps the field defaults.
             */
            public MyList() {
            }

            public MyList(String title, String url) {
                this.title = title;
                this.url = url;
            }

            public String getTitle() { return title; }
            public String getUrl() { return url; }
            public boolean getEnd() { return end; }
            public void setEnd(boolean end) { this.end = end; }
        }
    }
}
