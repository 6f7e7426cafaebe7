/*
 * Picks a chat-room list view type from getT() and the message content, returning fixed codes
 * 100–105 or 201–203, or deferring to LiveMessageInfo's own getItemType.
 */
package cn.pririrex.www.entities;

public class ChatRoomMessageInfo extends LiveMessageInfo {
    @Override
    public int getItemType() {
        ContentEntity contentEntity= getC();
        // Any exception here, such as a null content entity or selection list, is printed and
        // falls through to the superclass type.
        try {
            if (getT() == 0) {
                if(getUn()==null && contentEntity.getL()!=null){//聊天室提示消息
                    return 102;
                }else if(getF()){
                    return 201;//房间主播的话
                }else
                return 100;//普通聊天消息
            }else if(getT()==3){
                if("gif".equalsIgnoreCase(contentEntity.getF())){
                    return 203;
                }else
                return 202;//图片消息
            }else if(getT()==4){
                //单竞猜
                if(contentEntity.getSelections().size()==2){
                    return 104;
                }else if(contentEntity.getSelections().size()==3){
                    return  105;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getItemType();
    }

}
