/*
 * Holds a red-packet response made of three parts: a result string, one ActivityChatRedpacketBean
 * and a list of DetailsBean. It can be built from JSON with Gson or passed between Android
 * components as a Parcelable. Each of the three classes has objectFromData, which fills same-named
 * fields from JSON keys, and a Parcel constructor that reads fields back in the exact order its
 * writeToParcel wrote them. The outer class nests the bean with writeParcelable and the details
 * with writeList, so unparceling relies on each nested class's CREATOR and class loader. Beyond
 * parceling, the classes only get and set fields and never check or derive values.
 */
package com.tencent.game.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RedPacketEntity implements Parcelable {

    /**
     * Gson matches JSON keys to field names, so this field is filled only from a key spelled
     * exactly "reuslt"; renaming the field changes the key it reads.
     */
    private String reuslt;
    private ActivityChatRedpacketBean activityChatRedpacket;
    private List<DetailsBean> details;

    /**
     * Parses a whole response, including the nested bean and the details list, in one pass; each
     * call builds a new Gson instance.
     */
    public static RedPacketEntity objectFromData(String str) {

        return new Gson().fromJson(str, RedPacketEntity.class);
    }

    public String getReuslt() {
        return reuslt;
    }

    public void setReuslt(String reuslt) {
        this.reuslt = reuslt;
    }

    public ActivityChatRedpacketBean getActivityChatRedpacket() {
        return activityChatRedpacket;
    }

    public void setActivityChatRedpacket(ActivityChatRedpacketBean activityChatRedpacket) {
        this.activityChatRedpacket = activityChatRedpacket;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * Header of the red packet, stored both as JSON-mapped fields and as a fixed-order parcel
     * layout; money values are doubles and counts are ints, with nothing tying consumed values to
     * totals.
     */
    public static class ActivityChatRedpacketBean implements Parcelable {

        private int id;
        private String redpacketName;
        private double totalMoney;
        private double consumeMoney;
        private int count;
        private int consumeCount;
        private int roomId;
        private int activityId;
        private String createDatetime;
        private String deadTime;
        private String creater;

        /**
         * Parses a bean on its own, for when the JSON holds only the header object and not the
         * full response.
         */
        public static ActivityChatRedpacketBean objectFromData(String str) {

            return new Gson().fromJson(str, ActivityChatRedpacketBean.class);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRedpacketName() {
            return redpacketName;
        }

        public void setRedpacketName(String redpacketName) {
            this.redpacketName = redpacketName;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public double getConsumeMoney() {
            return consumeMoney;
        }

        public void setConsumeMoney(double consumeMoney) {
            this.consumeMoney = consumeMoney;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getConsumeCount() {
            return consumeCount;
        }

        public void setConsumeCount(int consumeCount) {
            this.consumeCount = consumeCount;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getCreateDatetime() {
            return createDatetime;
        }

        public void setCreateDatetime(String createDatetime) {
            this.createDatetime = createDatetime;
        }

        public String getDeadTime() {
            return deadTime;
        }

        public void setDeadTime(String deadTime) {
            this.deadTime = deadTime;
        }

        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        /**
         * Returns 0 because the parcel holds only primitives and strings, with no file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 11 values in a fixed sequence of ints, doubles and strings that the Parcel
         * constructor must mirror one for one; inserting, reordering or removing a field on one
         * side only shifts every later read onto the wrong bytes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.redpacketName);
            dest.writeDouble(this.totalMoney);
            dest.writeDouble(this.consumeMoney);
            dest.writeInt(this.count);
            dest.writeInt(this.consumeCount);
            dest.writeInt(this.roomId);
            dest.writeInt(this.activityId);
            dest.writeString(this.createDatetime);
            dest.writeString(this.deadTime);
            dest.writeString(this.creater);
        }

        /**
         * Gson and callers use this empty constructor; int and double fields keep their default of
         * 0 until set.
         */
        public ActivityChatRedpacketBean() {
        }

        /**
         * Reads the values in writeToParcel's order, for example id with readInt first, then
         * redpacketName with readString, then totalMoney with readDouble; each read call must
         * match the write call's type at the same position.
         */
        protected ActivityChatRedpacketBean(Parcel in) {
            this.id = in.readInt();
            this.redpacketName = in.readString();
            this.totalMoney = in.readDouble();
            this.consumeMoney = in.readDouble();
            this.count = in.readInt();
            this.consumeCount = in.readInt();
            this.roomId = in.readInt();
            this.activityId = in.readInt();
            this.createDatetime = in.readString();
            this.deadTime = in.readString();
            this.creater = in.readString();
        }

        /**
         * The platform finds this field by the name CREATOR when it unparcels the type; the outer
         * class's readParcelable call depends on it.
         */
        public static final Creator<ActivityChatRedpacketBean> CREATOR = new Creator<ActivityChatRedpacketBean>() {
            @Override
            public ActivityChatRedpacketBean createFromParcel(Parcel source) {
                return new ActivityChatRedpacketBean(source);
            }

            @Override
            public ActivityChatRedpacketBean[] newArray(int size) {
                return new ActivityChatRedpacketBean[size];
            }
        };
    }

    /**
     * One entry of the response's details list, with the same JSON and parcel pattern as the
     * header bean, using 13 fields.
     */
    public static class DetailsBean implements Parcelable {

        private int id;
        private int activityId;
        private String createDatetime;
        private double money;
        private String status;
        private String prize;
        private int ruleId;
        private String userId;
        private String account;
        private String settlementCreatetime;
        private String settlementType;
        private String activityRecordName;
        private String remark;

        /**
         * Parses a single detail entry from a JSON object string.
         */
        public static DetailsBean objectFromData(String str) {

            return new Gson().fromJson(str, DetailsBean.class);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getCreateDatetime() {
            return createDatetime;
        }

        public void setCreateDatetime(String createDatetime) {
            this.createDatetime = createDatetime;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPrize() {
            return prize;
        }

        public void setPrize(String prize) {
            this.prize = prize;
        }

        public int getRuleId() {
            return ruleId;
        }

        public void setRuleId(int ruleId) {
            this.ruleId = ruleId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getSettlementCreatetime() {
            return settlementCreatetime;
        }

        public void setSettlementCreatetime(String settlementCreatetime) {
            this.settlementCreatetime = settlementCreatetime;
        }

        public String getSettlementType() {
            return settlementType;
        }

        public void setSettlementType(String settlementType) {
            this.settlementType = settlementType;
        }

        public String getActivityRecordName() {
            return activityRecordName;
        }

        public void setActivityRecordName(String activityRecordName) {
            this.activityRecordName = activityRecordName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 13 values; the Parcel constructor below reads them in the same order and types,
         * so both lists change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.activityId);
            dest.writeString(this.createDatetime);
            dest.writeDouble(this.money);
            dest.writeString(this.status);
            dest.writeString(this.prize);
            dest.writeInt(this.ruleId);
            dest.writeString(this.userId);
            dest.writeString(this.account);
            dest.writeString(this.settlementCreatetime);
            dest.writeString(this.settlementType);
            dest.writeString(this.activityRecordName);
            dest.writeString(this.remark);
        }

        public DetailsBean() {
        }

        /**
         * Restores the fields in writeToParcel's order, for example createDatetime third, followed
         * by money read as a double.
         */
        protected DetailsBean(Parcel in) {
            this.id = in.readInt();
            this.activityId = in.readInt();
            this.createDatetime = in.readString();
            this.money = in.readDouble();
            this.status = in.readString();
            this.prize = in.readString();
            this.ruleId = in.readInt();
            this.userId = in.readString();
            this.account = in.readString();
            this.settlementCreatetime = in.readString();
            this.settlementType = in.readString();
            this.activityRecordName = in.readString();
            this.remark = in.readString();
        }

        /**
         * Used through the class loader passed to readList in the outer Parcel constructor, so
         * that each list element is rebuilt as a DetailsBean.
         */
        public static final Creator<DetailsBean> CREATOR = new Creator<DetailsBean>() {
            @Override
            public DetailsBean createFromParcel(Parcel source) {
                return new DetailsBean(source);
            }

            @Override
            public DetailsBean[] newArray(int size) {
                return new DetailsBean[size];
            }
        };
    }

    /**
     * Returns 0 because none of the nested contents carry file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order of result, bean and list is the order the Parcel constructor reads back, so
     * these three calls stay in step with it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.reuslt);
        // writeParcelable stores the bean's class name ahead of its fields, which readParcelable
        // needs to pick the matching CREATOR.
        dest.writeParcelable(this.activityChatRedpacket, flags);
        // writeList writes the element count followed by each DetailsBean as a tagged value.
        dest.writeList(this.details);
    }

    public RedPacketEntity() {
    }

    /**
     * Reads the three parts in the order writeToParcel wrote them.
     */
    protected RedPacketEntity(Parcel in) {
        this.reuslt = in.readString();
        // The bean's class loader lets readParcelable resolve the class name that was written with
        // the bean.
        this.activityChatRedpacket = in.readParcelable(ActivityChatRedpacketBean.class.getClassLoader());
        // A fresh list is created first because readList adds into an existing list, so details is
        // not null after unparceling.
        this.details = new ArrayList<DetailsBean>();
        // Each element is rebuilt through DetailsBean's CREATOR, found with this class loader.
        in.readList(this.details, DetailsBean.class.getClassLoader());
    }

    public static final Creator<RedPacketEntity> CREATOR = new Creator<RedPacketEntity>() {
        @Override
        public RedPacketEntity createFromParcel(Parcel source) {
            return new RedPacketEntity(source);
        }

        @Override
        public RedPacketEntity[] newArray(int size) {
            return new RedPacketEntity[size];
        }
    };
}
