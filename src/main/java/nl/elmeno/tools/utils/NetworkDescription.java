/*
 * A mutable holder filled through setters. Fields that are never set stay null for the type and 0
 * for the numbers.
 */
package nl.elmeno.tools.utils;

/**
 * A snapshot of the connection: its type, its subtype code (see Network), and the serving cell's
 * LAC, CID and ARFCN.
 */
public class NetworkDescription {

    private ConnectionType type;
    private int subType;
    private int lac;
    private int cid;
    private int arfcn;

    public ConnectionType getType() {
        return type;
    }

    public void setType(ConnectionType type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getLac() {
        return lac;
    }

    public void setLac(int lac) {
        this.lac = lac;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getArfcn() {
        return arfcn;
    }

    public void setArfcn(int arfcn) {
        this.arfcn = arfcn;
    }

    @Override
    public String toString() {
        // Lists every field on one line for logs. A fresh instance, for example, gives
        // NetworkDescription{type=null, subType=0, lac=0, cid=0, arfcn=0}.
        return "NetworkDescription{type=" + type + ", subType=" + subType + ", lac=" + lac + ", cid=" + cid + ", arfcn=" + arfcn + '}';
    }
}
