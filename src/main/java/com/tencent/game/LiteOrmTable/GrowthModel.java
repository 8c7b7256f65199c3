package com.tencent.game.LiteOrmTable;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * One daily check-in (签到) of a user, stored by LiteOrm in table growth_model. A row for a user
 * and a day ("yyyy-MM-dd") means that user has checked in on that day; guests are stored under
 * ConstantManager.YKID. The column names are the stored schema that queries use.
 */
@Table("growth_model")
public class GrowthModel {

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("_id")
    private long id;

    @Column("_userId")
    private Long userId;

    @Column("_date")
    private String date;

    public GrowthModel() {
    }

    public GrowthModel(Long userId, String date) {
        this.userId = userId;
        this.date = date;
    }
}
