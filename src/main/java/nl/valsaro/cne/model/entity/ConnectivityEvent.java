/*
 * Event that carries either a new serving tower or a new connection type, never both. Each
 * constructor sets the type tag and one payload field and leaves the other null. isTowerChange and
 * isNetworkChange read the tag, so receivers know which getter holds data.
 */
package nl.valsaro.cne.model.entity;

import nl.elmeno.tools.utils.ConnectionType;

public class ConnectivityEvent {
    public static final int TOWER_CHANGE = 0;
    public static final int NETWORK_CHANGE = 1;

    private CellTower tower;
    private ConnectionType connectionType;
    private int type;

    public ConnectivityEvent(CellTower tower) {
        this.type = TOWER_CHANGE;
        this.tower = tower;
    }

    public ConnectivityEvent(ConnectionType connectionType) {
        this.type = NETWORK_CHANGE;
        this.connectionType = connectionType;
    }

    public boolean isTowerChange() {
        return type == TOWER_CHANGE;
    }

    public boolean isNetworkChange() {
        return type == NETWORK_CHANGE;
    }

    public CellTower getTower() {
        return tower;
    }

    public ConnectionType getConnectionType() {
        return connectionType;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ConnectivityEvent{");
        sb.append("type=").append(type);
        // Any tag other than TOWER_CHANGE prints the connection type, which matches the two
        // constructors.
        if (type == TOWER_CHANGE) {
            sb.append(", tower=").append(tower);
        } else {
            sb.append(", connectionType=").append(connectionType);
        }
        sb.append('}');
        return sb.toString();
    }
}
