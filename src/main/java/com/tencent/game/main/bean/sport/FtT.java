/*
 * Adds four boxed Float odds fields: ior_T01, ior_T23, ior_T46 and ior_OVER.
 */
package com.tencent.game.main.bean.sport;

import com.tencent.game.main.bean.SportEntityBase;

public class FtT extends SportEntityBase {

    public Float ior_T01;
    public Float ior_T23;
    public Float ior_T46;
    public Float ior_OVER;
}
