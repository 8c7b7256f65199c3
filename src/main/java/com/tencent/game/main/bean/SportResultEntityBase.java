package com.tencent.game.main.bean;

/**
 * Common part of sport result rows. The result adapters group rows by league and fold them under
 * their league header through isShow and random.
 */
public class SportResultEntityBase {

    public String league;
    /**
     * Whether the row is shown; its league header toggles it.
     */
    public boolean isShow;
    /**
     * Tag of the league-header run the row belongs to, set by the adapter.
     */
    public String random;

    /**
     * Reads a field declared on the runtime class by name; returns "" when missing or null.
     */
    public String getValue(String key) {
        String resultValue = "";
        try {
            Object value = this.getClass().getDeclaredField(key).get(this);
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
}
