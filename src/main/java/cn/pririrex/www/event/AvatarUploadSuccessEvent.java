package cn.pririrex.www.event;

/**
 * The user's avatar was uploaded; avatar is its new address.
 */
public class AvatarUploadSuccessEvent {
    private String avatar;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
