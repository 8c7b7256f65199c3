/*
 * A LinkedList whose add(T) appends only when no existing element is equal by equals, and returns
 * false otherwise. The scan makes each add linear. Only add(T) is filtered, so addFirst or
 * add(index, e) can still insert duplicates.
 */
package com.tencent.game.main.bean;

import java.util.LinkedList;

public class SetList<T> extends LinkedList<T> {
    private static final long serialVersionUID = 1434324234L;

    @Override
    public boolean add(T e) {

        if(this.size()==0){
            return super.add(e);
        }

        boolean isExist = false;
        for (T t : this) {
            if (t.equals(e)) {
                isExist = true;
                break;
            }
        }

        if (!isExist) {
            return super.add(e);
        } else {
            return false;
        }
    }
}
