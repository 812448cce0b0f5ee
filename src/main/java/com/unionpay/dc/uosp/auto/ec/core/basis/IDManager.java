/*
 * Hands out integer IDs from a per-instance counter starting at zero; adjustID moves the counter
 * past an ID seen elsewhere, so after adjustID(7) the next getID returns 8.
 */
package com.unionpay.dc.uosp.auto.ec.core.basis;

public class IDManager {

    public int getID() {
        int id = UNIQUE_ID;
        UNIQUE_ID++;
        return id;
    }

    public int getPosition() {
        return UNIQUE_ID;
    }

    public void reset() {
        UNIQUE_ID = DEFAULT_INIT_ID;
    }

    public void adjustID(int theId) {
        int id = theId;
        if (id >= UNIQUE_ID) {
            UNIQUE_ID = id + 1;
        }
    }

    public void setPosition(int pos) {
        UNIQUE_ID = pos;
    }

    private int DEFAULT_INIT_ID = 0;
    private int UNIQUE_ID = 0;
}
