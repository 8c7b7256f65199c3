/*
 * Extends ShowPlay with a public desc string, set by the constructor after the three inherited
 * arguments.
 */
package com.tencent.game.entity.cp;

//长虎彩种使用的StdPlay
public class ShowPlayWithDesc extends ShowPlay{
    public String desc;

    public ShowPlayWithDesc(String id, String play, String playname, String desc) {
        super(id, play, playname);
        this.desc = desc;
    }
}
