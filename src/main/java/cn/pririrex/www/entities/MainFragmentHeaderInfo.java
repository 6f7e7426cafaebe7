/*
 * Plain header data with left and right image ints and title, more-title and id strings; the
 * strings start as "" and the images as 0, so an unset header reads as empty rather than null.
 */
package cn.pririrex.www.entities;

public class MainFragmentHeaderInfo {
    /**
     * The setters do not validate the image values, and HeaderInfoEntity's constructors set only
     * rightImage.
     */
    private int leftImage;
    private int rightImage;
    private String title = "";
    private String moreTitle = "";
    private String id = "";

    public String getTitle() {
        return title;
    }



    public int getLeftImage() {
        return leftImage;
    }

    public int getRightImage() {
        return rightImage;
    }

    public void setLeftImage(int leftImage) {
        this.leftImage = leftImage;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setRightImage(int rightImage) {
        this.rightImage = rightImage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }
}
