/*
 * Builds a partial profile update body, where only the setters that were called fill their fields.
 */
package profileupdate;

/** A change to some of a user's fields (pro, VIP), sent with the user's id. */
public class ProfileUpdateRequest {

    private String userId;
    /**
     * Boxed, so a flag that was never set stays null rather than false.
     */
    private Boolean pro;
    private Boolean vipUser;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPro(boolean pro) {
        this.pro = pro;
    }

    public void setVipUser(boolean vipUser) {
        this.vipUser = vipUser;
    }
}
