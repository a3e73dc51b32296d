package ca.jalvabex.android.im.api.model;

/**
 * The kind of app a chat message comes from or is pushed to.
 */
public enum ClientType {
    CUSTOMER(1), CB(2), HORSE_MAN(3);

    private final int clientType;

    ClientType(int clientType) {
        this.clientType = clientType;
    }

    public int getClientType() {
        return clientType;
    }
}
