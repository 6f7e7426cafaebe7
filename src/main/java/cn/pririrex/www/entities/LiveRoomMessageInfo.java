/*
 * Refines the parent's item type using t and the content body, returning one of the eight
 * constants below or deferring to LiveMessageInfo.
 */
package cn.pririrex.www.entities;

/**
 * 群聊使用
 */

public class LiveRoomMessageInfo extends LiveMessageInfo {

    public static final int BASEFOOTER_TYPE = 100;
    public static final int FOOTER_TYPE = 102;
    public static final int FOOTER_PIC_TYPE = 103;
    public static final int FOOTER_LURE_TYPE = 104;
    public static final int FOOTER_ARBITRAGE_TYPE = 105;
    public static final int FOOTER_GIF_TYPE = 303;
    public static final int FOOTER_LURE_GIF_TYPE = 302;
    public static final int GIF_TYPE = 301;


    @Override
    public int getItemType() {
        // t 1 gives 303 when c's f equals "gif" ignoring case, else 301. t 2 gives 104 for two
        // selections or 105 for three. t 0 gives 302 when un and c's l are both set, 102 when only
        // l is set, otherwise 103 if h is set or 100.
        ContentEntity contentEntity = getC();
        try {
            if (getT() == 1) {
                return "gif".equalsIgnoreCase(contentEntity.getF()) ?
                        FOOTER_GIF_TYPE : GIF_TYPE;
            }
            if (getT()==2){
                if (contentEntity.getSelections().size()==2){
                    return FOOTER_LURE_TYPE;

                }else if (contentEntity.getSelections().size()==3){
                    return FOOTER_ARBITRAGE_TYPE;
                }
            }
            if (getT() == 0) {
                return getUn() == null || contentEntity.getL() == null ?
                        getUn() == null && contentEntity.getL() != null ? FOOTER_TYPE :
                                (contentEntity.getH() != null ? FOOTER_PIC_TYPE : BASEFOOTER_TYPE) : FOOTER_LURE_GIF_TYPE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for other t values, for t 2 with other selection counts, and after any exception
        // such as a null c, e.g. 101 for t 0.
        return super.getItemType();
    }
}
