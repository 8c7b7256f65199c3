package com.tencent.game.LiteOrmTable;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * A chat red packet (红包) kept locally, stored by LiteOrm in table hongbao_model (database
 * chatHb.db): the packet's id and when it was stored, in epoch milliseconds. App deletes rows
 * whose time is more than 30 days old.
 */
@Table("hongbao_model")
public class HongBaoModel {

    @PrimaryKey(AssignType.BY_MYSELF)
    @Column("hongBaoId")
    public String hongBaoId;

    @Column("time")
    public long time;

    public HongBaoModel() {
    }
}
