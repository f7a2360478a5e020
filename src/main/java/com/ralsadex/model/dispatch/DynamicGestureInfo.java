/*
 * Holds a list of integer move values; the setter stores and the getter returns the same list
 * reference.
 */
package com.ralsadex.model.dispatch;

import java.util.ArrayList;

public class DynamicGestureInfo {
    private ArrayList<Integer> moveInfo;

    public DynamicGestureInfo() {
    }

    public ArrayList<Integer> getMoveInfo() {
        return moveInfo;
    }

    public void setMoveInfo(ArrayList<Integer> moveInfo) {
        this.moveInfo = moveInfo;
    }

}
