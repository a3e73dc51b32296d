package ca.jalvabex.android.im.api.model;

/**
 * The role the IM user has in an order's chat; its id is sent when registering and querying.
 */
public enum PersonRoleEnum {
    CUSTOMER("customer"), HORSE_MAN("rider");

    private final String roleId;

    PersonRoleEnum(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleId() {
        return roleId;
    }
}
