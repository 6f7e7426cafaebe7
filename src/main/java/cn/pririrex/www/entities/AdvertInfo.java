/*
 * One ad slot: content holds the link to open and the button text, and content is null when the
 * slot has none.
 */
package cn.pririrex.www.entities;

/**
 * 广告位
 */
public class AdvertInfo {
    private ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity {
        private String link;
        private String btnText;

        public String getLink() {
            return link;
        }

        public String getBtnText() {
            return btnText;
        }
    }
}
