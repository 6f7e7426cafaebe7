/*
 * Gives article rows an adapter item type chosen from the article's display type.
 */
package cn.pririrex.www.entities.home;

public class NewArticlesListItemEntity extends NewArticlesListItemInfo {

    @Override
    public int getItemType() {
        int itemType;
        // Maps the article display type to the list item type
        switch (getVt()) {
            case 2:
                itemType = -14;
                break;
            case 3:
                itemType = -12;
                break;
            case 4:
                itemType = -13;
                break;
            // Any display type other than 2, 3 or 4, including 0 or 1, falls back to -11.
            default:
                itemType = -11;
                break;
        }
        return itemType;
    }
}
