/*
 * The two pairing modes, each with its integer type: AP 0, EZ 1.
 */
package unnamed;

public enum ConnectMode {
    AP(0), EZ(1);

    private final int type;

    ConnectMode(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
