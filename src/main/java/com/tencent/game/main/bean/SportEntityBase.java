package com.tencent.game.main.bean;

/**
 * Common fields of sport match rows, with odds fields added by subclasses.
 */
public class SportEntityBase {

    public Integer EntityStatus;
    public Long gid;
    public String datetime;
    public Integer SortOrder;
    public String LastUpdate;
    public Long gnum_h;
    public Long gnum_c;
    public String team_h;
    public String team_c;
    public String league;
    public Boolean strong;
    public Boolean runningball;
    public int resourceId;
    public boolean isDistinct;
    public int redcard_h;
    public int redcard_c;

    public boolean isShow;

    public String checkBetType;// 当前选中投注选项

    public boolean isSelect=false;

    public boolean isChuan;

    /**
     * Reads a field declared on the runtime class or a superclass by name; returns "" when missing or null.
     */
    public String getValue(String key) {
        String resultValue = "";
        try {
            // The field is looked up on the runtime class first, then on each superclass.
            Object value = findField(key).get(this);
            if (value != null) {
                resultValue = value.toString();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return resultValue;
    }

    private java.lang.reflect.Field findField(String key) throws NoSuchFieldException {
        for (Class<?> c = this.getClass(); c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(key);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(key);
    }



}
